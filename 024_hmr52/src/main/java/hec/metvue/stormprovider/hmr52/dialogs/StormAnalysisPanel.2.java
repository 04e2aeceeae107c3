package hec.metvue.stormprovider.hmr52.dialogs;

import hec.data.Units;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.stormprovider.hmr52.StormAnalysis;
import hec.metvue.stormprovider.hmr52.StormAnalysisOptions;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.common.EnumsAndConstants;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.FileHelper;
import hec.metvue.util.util.UnitConversion;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Panel for editing the storm analysis options.
 */
public class StormAnalysisPanel extends javax.swing.JPanel {

	private StormAnalysisOptions _stormOptions = null;
	private TreeMap<Long, TreeMap<Double, Double>> _dadCurvesAtCentroid = null;
	private final ICoordinateConversion _cc;
	private final boolean _showPatternOption;
	private final TimeZone _timezone;
	private double _minArea = Double.MIN_VALUE;
	private double _maxArea = Double.MAX_VALUE;
	/**
	 * SHPfiles that can potentially be run on (which shapefiles have been loaded
	 * into the project).<br>
	 * Cannot remove a shapefile from this list once added.
	 */
	private final Vector<IVectorDataReader> _shapefilePickList = new Vector<>();
	private CachedShapefileGeometry _shapefileGeometry = null;
	/**
	 * If this is 'true' then some of the GUI controls need to NOT respond to their
	 * actions because
	 * they are being initialized and not used by the user.
	 */
	public boolean _initializing = false;
	private JCheckBox jCheckBoxApplyPMPRatio;
	private JCheckBox jCheckBoxHyetographPostStorm;
	private JCheckBox jCheckBoxHyetographPreStorm;
	private JCheckBox jCheckBoxLimitMultipleMaxima;
	private JCheckBox jCheckBoxLogToFile;
	private JCheckBox jCheckBoxLogToScreen;
	private JCheckBox jCheckBoxRunOnceIgnoreStormOrientation;
	private JCheckBox jCheckBoxRunPattRotationContraint;
	private JCheckBox jCheckBoxRunPatternRectConstraint;
	private JCheckBox jCheckBoxStormSizeForceEntireCurve;
	private JCheckBox jCheckBoxTemporalDistributionSub6Hr;
	private JComboBox<IVectorDataReader> jComboBoxBasinFiles;
	private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPostStorm;
	private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPreStorm;
	private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxPMPRatio;
	private JComboBox<TinEllipseMetaDataHMR52.Isohyet> jComboBoxSearchLimitIsohyet;
	private JComboBox<Double> jComboBoxStormSizeArea;
	private JComboBox<EnumsAndConstants.AllowableSub6Intervals> jComboBoxTemporalDistributionSubInterval;
	private JRadioButton jRadioButton1To6HrRatioUseDADCurveLoc;
	private JRadioButton jRadioButton1To6HrRatioUseSpecificValue;
	private JRadioButton jRadioButtonAppendLogfile;
	private JRadioButton jRadioButtonDADCurveArea;
	private JRadioButton jRadioButtonDADCurveCentroid;
	private JRadioButton jRadioButtonDADCurveSpecificLocation;
	private JRadioButton jRadioButtonDADCurveUnique;
	private JRadioButton jRadioButtonDADCurveUserDefined;
	private JRadioButton jRadioButtonDefineMultipleMaximums;
	private JRadioButton jRadioButtonDefineSingleMaximum;
	private JRadioButton jRadioButtonReplaceLogfile;
	private JRadioButton jRadioButtonRunOnce;
	private JRadioButton jRadioButtonRunOnceAutoRotate;
	private JRadioButton jRadioButtonRunOnceManualRotate;
	private JRadioButton jRadioButtonRunOnceUseDADCurveLocation;
	private JRadioButton jRadioButtonRunOnceUseSpecifiedPosition;
	private JRadioButton jRadioButtonRunPattern;
	private JRadioButton jRadioButtonSearchLimitIsohyet;
	private JRadioButton jRadioButtonSearchLimitStormCenter;
	private JRadioButton jRadioButtonStormSizeSpecificSize;
	private JRadioButton jRadioButtonStormSizeUnique;
	private JSpinner jSpinner1To6HrRatioUseSpecificValue;
	private JSpinner jSpinnerConstrainRotation1;
	private JSpinner jSpinnerConstrainRotation2;
	private JSpinner jSpinnerCpuCores;
	private JSpinner jSpinnerHyetographPostStorm;
	private JSpinner jSpinnerHyetographPreStorm;
	private JSpinner jSpinnerPMPRatio;
	private JSpinner jSpinnerRotationIncrement;
	private JSpinner jSpinnerRotationTolerance;
	private JSpinner jSpinnerRunOnceAngle;
	private JSpinner jSpinnerSaveMultipleMaximums;
	private JSpinner jSpinnerStormSizeTimeIntervals;
	private JSpinner jSpinnerTemporalDistributionPeriodCount;
	private JTable jTableUserDADCurves;
	private JTextField jTextFieldDADCurveLatitude;
	private JTextField jTextFieldDADCurveLongitude;
	private JTextField jTextFieldDistIncrement;
	private JTextField jTextFieldDistTolerance;
	private JTextField jTextFieldLogfile;
	private JTextField jTextFieldOutputTinFile;
	private JTextField jTextFieldPMPRatio;
	private JTextField jTextFieldPreferredOrientation;
	private JTextField jTextFieldRunOnceLatitude;
	private JTextField jTextFieldRunOnceLongitude;
	private JTextField jTextFieldRunPatternLat1;
	private JTextField jTextFieldRunPatternLat2;

	/** Creates new form StormAnalysisPanel */
	@SuppressWarnings("this-escape")
	public StormAnalysisPanel(StormAnalysisOptions stormOptions,
			List<IVectorDataReader> shapefilePickList,
			ICoordinateConversion cc,
			boolean showPatternOption,
			TimeZone timezoneForDisplay) {
		try {
			// Set before anything else so that listeners fired while controls are filled in can
			// tell the change did not come from the user. The finally block clears it again, even
			// after an early return or an exception.
			_initializing = true;
			_stormOptions = stormOptions;
			// A null pick list leaves the list empty. The list itself is copied into the field, so
			// later changes to the caller's list are not seen here.
			if (shapefilePickList != null) {
				_shapefilePickList.addAll(shapefilePickList);
			}
			_cc = cc;
			_showPatternOption = showPatternOption;
			// A null display zone falls back to the JVM default time zone.
			_timezone = (timezoneForDisplay == null) ? TimeZone.getDefault() : timezoneForDisplay;
			initComponents();
			((DefaultCellEditor) this.jTableUserDADCurves.getDefaultEditor(Double.class)).setClickCountToStart(1);
			jTableUserDADCurves.setDefaultRenderer(Double.class, new MyDepthCellRenderer());
			// so don't have to click off cell to get value...
			jTableUserDADCurves.putClientProperty("terminateEditOnFocusLost", true);
			// Column order is fixed so that the columns keep matching the area and depth data.
			jTableUserDADCurves.getTableHeader().setReorderingAllowed(false);
			// With no options or no coordinate conversion, the controls keep the defaults set by
			// initComponents.
			if (_stormOptions == null) {
				return;
			}
			if (_cc == null) {
				// must use a coord conversion object
				return;
			}
			File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
			_dadCurvesAtCentroid = _stormOptions.getDADCurveAtCentroid();
			// Only the Albers Equal Area projection is accepted. Any other projection makes the
			// constructor throw IllegalArgumentException.
			if (_cc.getProjectionType() != ICoordinateConversion.PROJECTION.AlbersEqualArea) {
				throw new java.lang.IllegalArgumentException("Storm Analysis must use Albers Equal Area projection");
			}
			try {
				// Converting one project unit to miles must give 1 within FLOAT_EPSILON. Feet, for
				// example, give about 0.000189 and are rejected. A failed conversion is reported
				// with the same miles message.
				if (Math.abs(Units.convertUnits(1, _cc.getUnits(),
						UnitConversion.MILE_NAME) - 1) > Util.FLOAT_EPSILON) {
					throw new Exception();
				}
			} catch (Exception e) {
				throw new java.lang.IllegalArgumentException("Storm Analysis must use miles coordinate system for X-Y");
			}
			DecimalFormat latlonFmt = new DecimalFormat("##0.00000");
			int defaultShapefileIndex = -1;
			boolean setForDropdownShapefile = false;
			if (_stormOptions.getShapefile() != null) {
				// When the options already name a shapefile, that shapefile decides the selected
				// index. Otherwise the first polygon shapefile in the pick list is used, and its
				// defaults are applied later through shapefileChanged.
				defaultShapefileIndex = adjustShapefileList(_stormOptions.getShapefile());
			} else {
				defaultShapefileIndex = getFirstPolygonShapefileInList();
				if (defaultShapefileIndex >= 0) {
					setForDropdownShapefile = true;
				}
			}
			// The model wraps the pick list as it stands after adjustShapefileList, so the index
			// returned above refers to this list.
			javax.swing.DefaultComboBoxModel<IVectorDataReader> shapefileModel =
					new javax.swing.DefaultComboBoxModel<>(_shapefilePickList);
			jComboBoxBasinFiles.setModel(shapefileModel);
			// select whatever is the current catchment, hopefully it is
			// in the list
			if (defaultShapefileIndex >= 0) {
				jComboBoxBasinFiles.setSelectedIndex(defaultShapefileIndex);
			}
			// this resets some defaults, but may reassign based on previous values.
			if (_stormOptions.getShapefile() != null) {
				defaultShapefileIndex = adjustShapefileList(_stormOptions.getShapefile());
				_shapefileGeometry = new CachedShapefileGeometry(_stormOptions.getShapefile(), _cc, null);
				ILatLonPoint llpnt = _shapefileGeometry.getCentroid().getLatLon(cc);
				// A NaN option means no saved value, so the shapefile centroid is shown instead.
				// Five decimals are kept, for example -97.123456 shows as "-97.12346".
				jTextFieldDADCurveLongitude.setText(Double.isNaN(_stormOptions.getDadCurveOptionLongitude())
						? latlonFmt.format(llpnt.getLon())
						: latlonFmt.format(_stormOptions.getDadCurveOptionLongitude()));
				jTextFieldDADCurveLatitude.setText(Double.isNaN(_stormOptions.getDadCurveOptionLatitude())
						? latlonFmt.format(llpnt.getLat())
						: latlonFmt.format(_stormOptions.getDadCurveOptionLatitude()));
				jTextFieldRunOnceLongitude.setText(Double.isNaN(_stormOptions.getRunOnceLongitude())
						? latlonFmt.format(llpnt.getLon())
						: latlonFmt.format(_stormOptions.getRunOnceLongitude()));
				jTextFieldRunOnceLatitude.setText(Double.isNaN(_stormOptions.getRunOnceLatitude())
						? latlonFmt.format(llpnt.getLat())
						: latlonFmt.format(_stormOptions.getRunOnceLatitude()));
				// With no saved azimuth, the default angle is the minimum inertia axis of the
				// shapefile. It is rounded to whole degrees and then converted from
				// counterclockwise to azimuth.
				jSpinnerRunOnceAngle.setValue(Double.isNaN(_stormOptions.getRunOnceRotationAzimuth())
						? Degrees.CCToAzimuth(Math.round(_shapefileGeometry.getMinInertiaAxisAngleDegreesCC()))
						: _stormOptions.getRunOnceRotationAzimuth());
				if (_stormOptions.getTinFile() != null) {
					jTextFieldOutputTinFile.setText(_stormOptions.getTinFile());
				} else {
					// The default TIN file name is the shapefile name with its last extension
					// replaced. "basin.shp" gives "basin.HMR52". A name starting with a dot, such
					// as ".shp", is kept whole and gives ".shp.HMR52". The name is resolved
					// against the project directory, and if that fails the field stays empty.
					File f = new File(_stormOptions.getShapefile().toString());
					String name = f.getName();
					int idx = name.lastIndexOf(".");
					if (idx > 0) {
						name = name.substring(0, idx);
					}
					name += ".HMR52";
					try {
						name = FileHelper.getAbsolutePath(projectDir, name);
						jTextFieldOutputTinFile.setText(name);
					} catch (Exception e) {
					}
				}
				// set default preferred angle (in Azimuth)
				try {
					// Used only to suggest a preferred orientation at the centroid. Any failure
					// leaves the field as initComponents set it.
					StormAnalysis sa = new StormAnalysis(_stormOptions.getLogSourceId(),
							_shapefileGeometry.getShapefile(),
							null, true, _cc, false, true);
					long optimalAngle =
							Math.round(sa.getOptimalStormAngleAzimuthForLocation(_shapefileGeometry.getCentroid()
									.getLatLon(_cc)));
					jTextFieldPreferredOrientation.setText(Long.toString(optimalAngle));
				} catch (Exception e) {
				}
				try {
					// Unsaved pattern limits default to the lat/lon bounding box of the shapefile,
					// with minimum X and Y as corner 1 and maximum X and Y as corner 2.
					Rectangle2D mapExtentsLL = _shapefileGeometry.getShapefile().getMapExtentsLL();
					jTextFieldRunPatternLon1.setText(Double.isNaN(_stormOptions.getRunPattLimitLon1()) ? latlonFmt
							.format(mapExtentsLL.getMinX()) : latlonFmt.format(_stormOptions.getRunPattLimitLon1()));
					jTextFieldRunPatternLat1.setText(Double.isNaN(_stormOptions.getRunPattLimitLat1()) ? latlonFmt
							.format(mapExtentsLL.getMinY()) : latlonFmt.format(_stormOptions.getRunPattLimitLat1()));
					jTextFieldRunPatternLon2.setText(Double.isNaN(_stormOptions.getRunPattLimitLon2()) ? latlonFmt
							.format(mapExtentsLL.getMaxX()) : latlonFmt.format(_stormOptions.getRunPattLimitLon2()));
					jTextFieldRunPatternLat2.setText(Double.isNaN(_stormOptions.getRunPattLimitLat2()) ? latlonFmt
							.format(mapExtentsLL.getMaxY()) : latlonFmt.format(_stormOptions.getRunPattLimitLat2()));
				} catch (Exception e) {
				}
			} else {
				// With no saved shapefile there is nothing to fall back on, so fields without a
				// saved value are shown empty and the angle is shown as 0.
				jTextFieldDADCurveLongitude.setText(Double.isNaN(_stormOptions.getDadCurveOptionLongitude())
						? ""
						: latlonFmt.format(_stormOptions.getDadCurveOptionLongitude()));
				jTextFieldDADCurveLatitude.setText(Double.isNaN(_stormOptions.getDadCurveOptionLatitude())
						? ""
						: latlonFmt.format(_stormOptions.getDadCurveOptionLatitude()));
				jTextFieldRunOnceLongitude.setText(Double.isNaN(_stormOptions.getRunOnceLongitude())
						? ""
						: latlonFmt.format(_stormOptions.getRunOnceLongitude()));
				jTextFieldRunOnceLatitude.setText(Double.isNaN(_stormOptions.getRunOnceLatitude())
						? ""
						: latlonFmt.format(_stormOptions.getRunOnceLatitude()));
				jSpinnerRunOnceAngle.setValue(Double.isNaN(_stormOptions.getRunOnceRotationAzimuth())
						? 0
						: _stormOptions.getRunOnceRotationAzimuth());
				jTextFieldPreferredOrientation.setText("");
				try {
					jTextFieldRunPatternLon1.setText(Double.isNaN(_stormOptions.getRunPattLimitLon1()) ? ""
							: latlonFmt.format(_stormOptions.getRunPattLimitLon1()));
					jTextFieldRunPatternLat1.setText(Double.isNaN(_stormOptions.getRunPattLimitLat1()) ? ""
							: latlonFmt.format(_stormOptions.getRunPattLimitLat1()));
					jTextFieldRunPatternLon2.setText(Double.isNaN(_stormOptions.getRunPattLimitLon2()) ? ""
							: latlonFmt.format(_stormOptions.getRunPattLimitLon2()));
					jTextFieldRunPatternLat2.setText(Double.isNaN(_stormOptions.getRunPattLimitLat2()) ? ""
							: latlonFmt.format(_stormOptions.getRunPattLimitLat2()));
				} catch (Exception e) {
				}
				// Only when the default came from the dropdown. This fills in values from that
				// shapefile in place of the blanks set above.
				if (setForDropdownShapefile) {
					shapefileChanged(); // assigns defaults based on the selected shapefile
				}
			}
			jRadioButtonDADCurveCentroid.setSelected(_stormOptions.getDadCurveOption() == StormAnalysisOptions.PositionOption.basinCentroid);
			jRadioButtonDADCurveSpecificLocation
					.setSelected(_stormOptions.getDadCurveOption() == StormAnalysisOptions.PositionOption.explicit);
			jRadioButtonDADCurveUnique.setSelected(_stormOptions.getDadCurveOption() == StormAnalysisOptions.PositionOption.stormCenterPosition);
			jRadioButtonDADCurveArea.setSelected(_stormOptions.getDadCurveOption() == StormAnalysisOptions.PositionOption.basinAverage);
			jRadioButtonDADCurveUserDefined.setSelected(_stormOptions.getDadCurveOption() == StormAnalysisOptions.PositionOption.userOverride);
			populateOverrideDADCurves(_stormOptions.getDADCurveOverride());
			// populate the temporal distribution pattern
			populatePatternComboBox(_stormOptions.getHyet6Distribution());
			// collection from AllowableSub6Intervals
			jComboBoxTemporalDistributionSubInterval.setModel(
					new javax.swing.DefaultComboBoxModel<>(EnumsAndConstants.AllowableSub6Intervals.values()));
			jComboBoxTemporalDistributionSubInterval
					.setSelectedItem(EnumsAndConstants.AllowableSub6Intervals.getMsValue(_stormOptions.getHyetSub6IntervalMs()));
			jCheckBoxTemporalDistributionSub6Hr.setSelected(_stormOptions.isHyetWantSub6Distribution());
			jSpinnerTemporalDistributionPeriodCount.setValue(_stormOptions.getHyetSub6PeriodsToSubdivide());
			//
			jRadioButton1To6HrRatioUseDADCurveLoc
					.setSelected(
							_stormOptions.getHyetRatio1To6Option() == StormAnalysisOptions.PositionOption.followsDADCurve);
			jRadioButton1To6HrRatioUseSpecificValue
					.setSelected(_stormOptions.getHyetRatio1To6Option() == StormAnalysisOptions.PositionOption.explicit);
			// A NaN ratio keeps the spinner's initial value.
			if (!Double.isNaN(_stormOptions.getHyetRatio1To6Value())) {
				jSpinner1To6HrRatioUseSpecificValue.setValue(_stormOptions.getHyetRatio1To6Value());
			}
			// The Unique button is selected for every storm size option except explicit.
			jRadioButtonStormSizeUnique.setSelected(_stormOptions.getStormSizeOption() != StormAnalysisOptions.PositionOption.explicit);
			jRadioButtonStormSizeSpecificSize
					.setSelected(_stormOptions.getStormSizeOption() == StormAnalysisOptions.PositionOption.explicit);
			// The area dropdown offers values from 10 to 20000 square miles. The TreeSet keeps
			// them sorted and drops duplicates, so a saved value equal to a nomograph area appears
			// only once.
			_minArea = 10;
			_maxArea = 20000;
			TreeSet<Double> dropdownValues = new TreeSet<>();
			dropdownValues.add(_minArea);
			dropdownValues.add(_maxArea);
			// add the saved value if it exists and lies within the min/max bounds
			if (!Double.isNaN(_stormOptions.getStormSizeArea()) && _minArea <= _stormOptions.getStormSizeArea()
					&& _maxArea >= _stormOptions.getStormSizeArea()) {
				dropdownValues.add(_stormOptions.getStormSizeArea());
			}
			// Only the standard isohyet areas inside the min/max range are offered.
			for (int i = 0; i < TinEllipseMetaDataHMR52.Isohyet.values().length; i++) {
				if (_minArea <= TinEllipseMetaDataHMR52.Isohyet.values()[i].getArea()
						&& _maxArea >= TinEllipseMetaDataHMR52.Isohyet.values()[i].getArea()) {
					dropdownValues.add(TinEllipseMetaDataHMR52.Isohyet.values()[i].getArea());
				}
			}
			jComboBoxStormSizeArea.setToolTipText(
					"<html>Choices for all the standard nomograph values are shown although any value from "
							+
							_minArea + " - " + _maxArea + " sq. miles is acceptable</html>");
			Vector<Double> areas = new Vector<>();
			areas.addAll(dropdownValues);
			jComboBoxStormSizeArea.setModel(new javax.swing.DefaultComboBoxModel<>(areas));
			if (!Double.isNaN(_stormOptions.getStormSizeArea())) {
				jComboBoxStormSizeArea.setSelectedItem(_stormOptions.getStormSizeArea());
			}
			jCheckBoxStormSizeForceEntireCurve.setSelected(_stormOptions.isStormSizeForceEntireCurve());
			jSpinnerStormSizeTimeIntervals.setValue(_stormOptions.getStormSizeTimeIntervalsToUse());
			//
			if (!_showPatternOption) {
				_stormOptions.setRunOption(StormAnalysisOptions.RunOption.once);
			}
			// Run once is also selected whenever there is no shapefile geometry, because pattern
			// runs are never selected without it.
			jRadioButtonRunOnce
					.setSelected(_stormOptions.getRunOption() == StormAnalysisOptions.RunOption.once || _shapefileGeometry == null);
			jRadioButtonRunPattern
					.setSelected(_stormOptions.getRunOption() == StormAnalysisOptions.RunOption.pattern && _shapefileGeometry != null);
			jRadioButtonRunOnceUseDADCurveLocation
					.setSelected(_stormOptions.getRunOnceOption() == StormAnalysisOptions.PositionOption.followsDADCurve);
			jRadioButtonRunOnceUseSpecifiedPosition
					.setSelected(_stormOptions.getRunOnceOption() == StormAnalysisOptions.PositionOption.explicit);
			//
			jRadioButtonRunOnceManualRotate.setSelected(!_stormOptions.isRunOnceAutoRotate());
			jRadioButtonRunOnceAutoRotate.setSelected(_stormOptions.isRunOnceAutoRotate());
			jCheckBoxRunOnceIgnoreStormOrientation.setSelected(!_stormOptions.isRunOnceAdjDepthForRotation());
			// set cpu core limit
			SpinnerNumberModel cpuModel = (SpinnerNumberModel) jSpinnerCpuCores.getModel();
			// The core count cannot exceed the processors available to this JVM.
			cpuModel.setMaximum(Runtime.getRuntime().availableProcessors());
			jSpinnerCpuCores.setValue(_stormOptions.getRunPattCpuCoresToUtilize());
			//
			jCheckBoxRunPatternRectConstraint.setSelected(_stormOptions.isRunPattConstrainLatLon());
			jCheckBoxRunPattRotationContraint.setSelected(_stormOptions.isRunPattConstrainRotation());
			if (!Double.isNaN(_stormOptions.getRunPattRotationConstraint1())) {
				jSpinnerConstrainRotation1.setValue(_stormOptions.getRunPattRotationConstraint1());
			}
			if (!Double.isNaN(_stormOptions.getRunPattRotationConstraint2())) {
				jSpinnerConstrainRotation2.setValue(_stormOptions.getRunPattRotationConstraint2());
			}
			//
			jRadioButtonSearchLimitStormCenter
					.setSelected(_stormOptions.getRunPattLimitStormOption() == StormAnalysisOptions.RunPatternLimitStorm.stormCenter);
			jRadioButtonSearchLimitIsohyet
					.setSelected(_stormOptions.getRunPattLimitStormOption() == StormAnalysisOptions.RunPatternLimitStorm.isohyet);
			jComboBoxSearchLimitIsohyet.setModel(
					new javax.swing.DefaultComboBoxModel<>(TinEllipseMetaDataHMR52.Isohyet.values()));
			if (_stormOptions.getRunPattLimitStormIsohyet() != null) {
				jComboBoxSearchLimitIsohyet.setSelectedItem(_stormOptions.getRunPattLimitStormIsohyet());
			}
			jTextFieldDistIncrement.setText(Double.toString(_stormOptions.getRunPattDistBetweenTrials()));
			jTextFieldDistTolerance.setText(Double.toString(_stormOptions.getRunPattDistReqPrecision()));
			jSpinnerRotationIncrement.setValue(_stormOptions.getRunPattRotationBetweenTrials());
			jSpinnerRotationTolerance.setValue(_stormOptions.getRunPattRotationReqPrecision());
			//
			jRadioButtonDefineSingleMaximum.setSelected(!_stormOptions.isRunPattMutlipleMaxima());
			jRadioButtonDefineMultipleMaximums.setSelected(_stormOptions.isRunPattMutlipleMaxima());
			jCheckBoxLimitMultipleMaxima.setSelected(_stormOptions.getRunPattSaveLimitLocalMaximaCount());
			// The spinner never shows fewer than 2 maxima. A saved 0 or 1 is displayed as 2.
			jSpinnerSaveMultipleMaximums
					.setValue((_stormOptions.getRunPattSaveLocalMaximaCount() < 2) ? 2
							: _stormOptions.getRunPattSaveLocalMaximaCount());
			//
			jCheckBoxLogToFile.setSelected(_stormOptions.isLogToFile());
			//
			setLogLevel(_stormOptions.getLogLevel());
			//
			if (_stormOptions.getLogFile() != null) {
				jTextFieldLogfile.setText(_stormOptions.getLogFile());
			} else {
				// The default log file name is derived the same way as the TIN name but ends in
				// ".log". It is resolved against the project directory, and a failure leaves the
				// field unset.
				String name = null;
				if (_stormOptions.getShapefile() != null) {
					File f = new File(_stormOptions.getShapefile().toString());
					name = f.getName();
					int idx = name.lastIndexOf(".");
					if (idx > 0) {
						name = name.substring(0, idx);
					}
					name += ".log";
				}
				try {
					name = FileHelper.getAbsolutePath(projectDir, name);
					jTextFieldLogfile.setText(name);
				} catch (Exception e) {
				}
			}
			jRadioButtonAppendLogfile.setSelected(_stormOptions.isLogFileAppend());
			jRadioButtonReplaceLogfile.setSelected(!_stormOptions.isLogFileAppend());
			jCheckBoxLogToScreen.setSelected(_stormOptions.isLogtoscreen());
			//
			jComboBoxHyetographPreStorm.setModel(new DefaultComboBoxModel<>(IDateTimeHelper.DURATIONCHOICES.values()));
			jComboBoxPMPRatio.setModel(new DefaultComboBoxModel<>(IDateTimeHelper.DURATIONCHOICES.values()));
			jComboBoxHyetographPostStorm.setModel(new DefaultComboBoxModel<>(IDateTimeHelper.DURATIONCHOICES.values()));
			//
			jCheckBoxHyetographPreStorm.setSelected(_stormOptions.isOutputHyetPreStormOrdinals());
			// Each stored millisecond duration is shown as a count in the spinner plus a unit in
			// the dropdown, so the models must be set before this call.
			setDurationForSpinnerAndDropdown(_stormOptions.getOutputHyetPreStormDurationMs(),
					jSpinnerHyetographPreStorm, jComboBoxHyetographPreStorm);
			jCheckBoxApplyPMPRatio.setSelected(_stormOptions.isOutputPmpRatio());
			jTextFieldPMPRatio.setText(Double.toString(_stormOptions.getOutputPmpRatioRatio()));
			setDurationForSpinnerAndDropdown(_stormOptions.getOutputPmpRatioTimespanOffsetMs(), jSpinnerPMPRatio,
					jComboBoxPMPRatio);
			militaryDateTimeFieldPMPStart.setDate(_stormOptions.getOutputPmpStartDate());
			jCheckBoxHyetographPostStorm.setSelected(_stormOptions.isOutputHyetPostStormOrdinals());
			setDurationForSpinnerAndDropdown(_stormOptions.getOutputHyetPostStormDurationMs(),
					jSpinnerHyetographPostStorm, jComboBoxHyetographPostStorm);
			// Cleared before setVisualCues so that the enable and visibility update runs with the
			// flag off, the same as after a user change.
			_initializing = false;
			setVisualCues();
		} finally {
			_initializing = false;
		}
	}

}
