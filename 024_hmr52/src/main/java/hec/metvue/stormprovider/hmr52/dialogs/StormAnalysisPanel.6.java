package hec.metvue.stormprovider.hmr52.dialogs;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.stormprovider.hmr52.StormAnalysis;
import hec.metvue.stormprovider.hmr52.StormAnalysisOptions;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.common.EnumsAndConstants;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.FileHelper;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

public class StormAnalysisPanel extends JPanel
{

    private StormAnalysisOptions _stormOptions;
    private TreeMap<Long, TreeMap<Double, Double>> _dadCurvesAtCentroid;

    private final ICoordinateConversion _cc;
    private CachedShapefileGeometry _shapefileGeometry = null;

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
    private JComboBox<IVectorDataReader> jComboBoxBasinFiles;
    private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPostStorm;
    private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPreStorm;
    private JComboBox<String> jComboBoxLogLevel;
    private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxPMPRatio;
    private JComboBox<TinEllipseMetaDataHMR52.Isohyet> jComboBoxSearchLimitIsohyet;
    private JComboBox<Double> jComboBoxStormSizeArea;
    private JComboBox<PatternDef> jComboBoxTemporalDistribution6Hr;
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
    private JRadioButton jRadioButtonRunOnce;
    private JRadioButton jRadioButtonRunOnceAutoRotate;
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
    private JTextField jTextFieldRunPatternLon1;
    private JTextField jTextFieldRunPatternLon2;
    private MilitaryDateTimeField militaryDateTimeFieldPMPStart;

    /**
     * user changed shapefiles and the new shapefile is received
     */
    public final void shapefileChanged()
    {
        Object o = this.jComboBoxBasinFiles.getSelectedItem();
        if (o == null)
        {
            _shapefileGeometry = null;
            setVisualCues();
            return;
        }

        if (_shapefileGeometry != null)
        {
            // Skips the reload when the selection names the same shapefile already loaded,
            // comparing both the item's text and the item itself against the shapefile's text.
            if (o.toString().equals(_shapefileGeometry.getShapefile().toString())
                    || o.equals(_shapefileGeometry.getShapefile().toString()))
            {
                return;
            }
        }

        try
        {
            _shapefileGeometry = new CachedShapefileGeometry((IVectorDataReader) o, _cc, null);
        }
        catch (Exception e)
        {
            _shapefileGeometry = null;
            Logger.getLogger(StormAnalysisPanel.class.getName()).log(Level.SEVERE, "Error getting shapefile geometry.", e);
            JOptionPane.showMessageDialog(this, e.getMessage());
            return;
        }

        // Basins under 10 sq mi are rejected and removed from the list. _shapefileGeometry keeps
        // the rejected basin here, so the next selection of the same file is not caught by the
        // early return above.
        if (_shapefileGeometry.getAreaSqMiles() < 10)
        {
            JOptionPane.showMessageDialog(this, "HMR52 doesn't support basins with less than 10 sq mi of area. "
                    + "This basin file has an area of "
                    + new DecimalFormat("#.00").format(_shapefileGeometry.getAreaSqMiles()) + " sq mi.");
            // Removing the item can change the selection and fire another selection event, which
            // runs this method again for the new item.
            this.jComboBoxBasinFiles.removeItem(o);
            return;
        }

        // During initialization the defaults are applied without asking; otherwise the user must
        // confirm before the lat/lon fields and the angle are overwritten.
        if (_initializing || (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,
                "Do you want to set lat/lon fields and optimal angles within the form to their defaults for the new shapefile?",
                "Lat/Lon reset", JOptionPane.YES_NO_OPTION)))
        {
            DecimalFormat latlonFmt = new DecimalFormat("##0.00000");
            ILatLonPoint llPnt = _shapefileGeometry.getCentroid().getLatLon(_cc);

            this.jTextFieldDADCurveLongitude.setText(latlonFmt.format(llPnt.getLon()));
            this.jTextFieldDADCurveLatitude.setText(latlonFmt.format(llPnt.getLat()));
            this.jTextFieldRunOnceLongitude.setText(latlonFmt.format(llPnt.getLon()));
            this.jTextFieldRunOnceLatitude.setText(latlonFmt.format(llPnt.getLat()));

            // The inertia angle is counter-clockwise degrees, rounded to a whole degree before
            // being turned into an azimuth for the spinner.
            this.jSpinnerRunOnceAngle.setValue(Degrees.CCToAzimuth(Math.round(_shapefileGeometry.getMinInertiaAxisAngleDegreesCC())));
            try
            {
                Rectangle2D mapExtentsLL = _shapefileGeometry.getShapefile().getMapExtentsLL();

                this.jTextFieldRunPatternLon1.setText(latlonFmt.format(mapExtentsLL.getMinX()));
                this.jTextFieldRunPatternLat1.setText(latlonFmt.format(mapExtentsLL.getMinY()));
                this.jTextFieldRunPatternLon2.setText(latlonFmt.format(mapExtentsLL.getMaxX()));
                this.jTextFieldRunPatternLat2.setText(latlonFmt.format(mapExtentsLL.getMaxY()));
            }
            catch (Exception e)
            {
            }

        }

        try
        {

            // The DAD curves and the optimal angle are computed only after the geometry is
            // accepted. Any failure leaves the previous curves and preferred orientation in place.
            StormAnalysis sa = new StormAnalysis(_stormOptions.getLogSourceId(), _shapefileGeometry.getShapefile(), null, true, _cc, false, true);
            _dadCurvesAtCentroid = sa.computeRawDADCurvesForShapefile();

            long optimalAngle = Math.round(sa.getOptimalStormAngleAzimuthForLocation(_shapefileGeometry.getCentroid().getLatLon(_cc)));
            this.jTextFieldPreferredOrientation.setText(Long.toString(optimalAngle));
            // Repaints the table so it picks up the newly computed curves at the centroid.
            this.jTableUserDADCurves.repaint();

        }
        catch (Exception ex)
        {
            //ignore
        }

        // These run after the geometry checks, so the output names derive from the basin just
        // selected. They only fill fields that are still empty.
        checkTinFile();
        checkLogFile();
        setVisualCues();
    }

    /**
     * If empty, sets the output TIN file to one in the project folder named after the basin file
     */
    private void checkTinFile()
    {
        // The extension is cut at the last dot only when that dot is not the first character. For
        // example "basin.shp" becomes "basin.HMR52", while ".shp" becomes ".shp.HMR52".
        if (this.jTextFieldOutputTinFile.getText().isEmpty())
        {
            // Expects a selected basin file. With none selected, getSelectedItem() returns null
            // and toString() throws.
            File f = new File(this.jComboBoxBasinFiles.getSelectedItem().toString());
            String name = f.getName();
            int idx = name.lastIndexOf(".");
            if (idx > 0)
            {
                name = name.substring(0, idx);
            }
            name += ".HMR52";
            try
            {
                File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                name = FileHelper.getAbsolutePath(projectDir, name);
                this.jTextFieldOutputTinFile.setText(name);
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * If empty, sets the log file to one in the project folder named after the basin file
     */
    private void checkLogFile()
    {
        // Follows the same naming rule as checkTinFile, but with a ".log" extension.
        if (this.jTextFieldLogfile.getText().isEmpty())
        {
            File f = new File(this.jComboBoxBasinFiles.getSelectedItem().toString());
            String name = f.getName();
            int idx = name.lastIndexOf(".");
            if (idx > 0)
            {
                name = name.substring(0, idx);
            }
            name += ".log";
            try
            {
                File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                name = FileHelper.getAbsolutePath(projectDir, name);
                this.jTextFieldLogfile.setText(name);
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Returns null and changes nothing when validation fails. Otherwise it copies every panel into
     * _stormOptions and returns that same object.
     */
    public StormAnalysisOptions updateStormOptions()
    {

        if (!validateOptions(new ArrayList<>()))
        {
            return null;
        }

        updateComputationPanelOptions();
        updateRunPanelOptions();
        updateOutputOptions();

        return _stormOptions;
    }

    private void updateComputationPanelOptions()
    {

        _stormOptions.setShapefile(_shapefileGeometry == null ? null : _shapefileGeometry.getShapefile());
        // The override is cleared first, so it stays null unless the user-defined curves below
        // pass their check.
        _stormOptions.setDADCurveOverride(null);
        _stormOptions.setDADCurveAtCentroid(_dadCurvesAtCentroid);

        if (this.jRadioButtonDADCurveCentroid.isSelected())
        {
            _stormOptions.setDadCurveOption(StormAnalysisOptions.PositionOption.basinCentroid);
        }
        else if (this.jRadioButtonDADCurveSpecificLocation.isSelected())
        {
            _stormOptions.setDadCurveOption(StormAnalysisOptions.PositionOption.explicit);
        }
        else if (this.jRadioButtonDADCurveUnique.isSelected())
        {
            _stormOptions.setDadCurveOption(StormAnalysisOptions.PositionOption.stormCenterPosition);
        }
        else if (this.jRadioButtonDADCurveArea.isSelected())
        {
            _stormOptions.setDadCurveOption(StormAnalysisOptions.PositionOption.basinAverage);
        }
        else if (this.jRadioButtonDADCurveUserDefined.isSelected())
        {
            _stormOptions.setDadCurveOption(StormAnalysisOptions.PositionOption.userOverride);
        }

        List<ErrorMessage> e = new ArrayList<>();
        // checkDadCurveOverrides returns false when it finds no errors. Only then are the table's
        // curves stored as the override.
        if (!checkDadCurveOverrides(e))
        {
            _stormOptions.setDADCurveOverride(getDADCurveOverrides());
        }

        try
        {
            // A coordinate that does not parse leaves the earlier option value unchanged. If only
            // the latitude fails, the longitude has already been set.
            _stormOptions.setDadCurveOptionLongitude(Double.parseDouble(this.jTextFieldDADCurveLongitude.getText().trim()));
            _stormOptions.setDadCurveOptionLatitude(Double.parseDouble(this.jTextFieldDADCurveLatitude.getText().trim()));
        }
        catch (Exception ex)
        {
            //ignore
        }

        PatternDef patternDef = (PatternDef) this.jComboBoxTemporalDistribution6Hr.getSelectedItem();
        // Expects a 6-hour pattern to be selected. A null selection throws here.
        _stormOptions.setHyet6Distribution(patternDef.getName());
        _stormOptions.setHyet6OrdinalOrder(patternDef.getOrdinalOrdering());

        _stormOptions.setHyetSub6PeriodsToSubdivide(((Integer) this.jSpinnerTemporalDistributionPeriodCount.getValue()).intValue());

        EnumsAndConstants.AllowableSub6Intervals interval = (EnumsAndConstants.AllowableSub6Intervals) this.jComboBoxTemporalDistributionSubInterval.getSelectedItem();
        // The sub-6-hour interval is optional. With none selected, the previous interval in the
        // options is kept.
        if (interval != null)
        {
            _stormOptions.setHyetSub6IntervalMs(interval.getMs());
        }

        if (this.jRadioButton1To6HrRatioUseDADCurveLoc.isSelected())
        {
            _stormOptions.setHyetRatio1To6Option(StormAnalysisOptions.PositionOption.followsDADCurve);
        }
        else if (this.jRadioButton1To6HrRatioUseSpecificValue.isSelected())
        {
            _stormOptions.setHyetRatio1To6Option(StormAnalysisOptions.PositionOption.explicit);
        }
        // The specific 1-to-6-hour ratio is stored whichever radio button is chosen, so the value
        // survives switching modes.
        _stormOptions.setHyetRatio1To6Value(((Double) this.jSpinner1To6HrRatioUseSpecificValue.getValue()).doubleValue());

        if (this.jRadioButtonStormSizeSpecificSize.isSelected())
        {
            _stormOptions.setStormSizeOption(StormAnalysisOptions.PositionOption.explicit);
        }
        else if (this.jRadioButtonStormSizeUnique.isSelected())
        {
            _stormOptions.setStormSizeOption(StormAnalysisOptions.PositionOption.stormCenterPosition);
        }
        _stormOptions.setStormSizeArea((Double) this.jComboBoxStormSizeArea.getSelectedItem());
        _stormOptions.setStormSizeForceEntireCurve(this.jCheckBoxStormSizeForceEntireCurve.isSelected());
        _stormOptions.setStormSizeTimeIntervalsToUse(((Integer) this.jSpinnerStormSizeTimeIntervals.getValue()).intValue());

    }

    private void updateRunPanelOptions()
    {

        // Without a basin geometry the run is always forced to once, since pattern runs need a
        // basin.
        if (this.jRadioButtonRunOnce.isSelected() || _shapefileGeometry == null)
        {
            _stormOptions.setRunOption(StormAnalysisOptions.RunOption.once);
        }
        else if (this.jRadioButtonRunPattern.isSelected())
        {
            _stormOptions.setRunOption(StormAnalysisOptions.RunOption.pattern);
        }

        if (this.jRadioButtonRunOnceUseDADCurveLocation.isSelected())
        {
            _stormOptions.setRunOnceOption(StormAnalysisOptions.PositionOption.followsDADCurve);
        }
        else if (this.jRadioButtonRunOnceUseSpecifiedPosition.isSelected())
        {
            _stormOptions.setRunOnceOption(StormAnalysisOptions.PositionOption.explicit);
        }
        try
        {
            _stormOptions.setRunOnceLongitude(Double.parseDouble(this.jTextFieldRunOnceLongitude.getText().trim()));
            _stormOptions.setRunOnceLatitude(Double.parseDouble(this.jTextFieldRunOnceLatitude.getText().trim()));
        }
        catch (Exception ex)
        {
            //ignore
        }

        _stormOptions.setRunOnceAutoRotate(this.jRadioButtonRunOnceAutoRotate.isSelected());
        _stormOptions.setRunOnceRotationAzimuth(((Double) this.jSpinnerRunOnceAngle.getValue()).doubleValue());
        _stormOptions.setRunOnceAdjDepthForRotation(!this.jCheckBoxRunOnceIgnoreStormOrientation.isSelected());

        _stormOptions.setRunPattCpuCoresToUtilize(((Integer) this.jSpinnerCpuCores.getValue()).intValue());

        _stormOptions.setRunPattConstrainLatLon(this.jCheckBoxRunPatternRectConstraint.isSelected());
        try
        {
            double d1 = Double.parseDouble(this.jTextFieldRunPatternLon1.getText().trim());
            double d2 = Double.parseDouble(this.jTextFieldRunPatternLon2.getText().trim());
            // Each pair is stored as min then max, so the user may type the corners in either
            // order. For example, longitudes -90 and -95 are stored as -95 and -90.
            _stormOptions.setRunPattLimitLon1(d1 < d2 ? d1 : d2);
            _stormOptions.setRunPattLimitLon2(d1 < d2 ? d2 : d1);

            // Longitude and latitude share one try. A bad latitude leaves the new longitude limits
            // already applied, and a bad longitude skips both.
            d1 = Double.parseDouble(this.jTextFieldRunPatternLat1.getText().trim());
            d2 = Double.parseDouble(this.jTextFieldRunPatternLat2.getText().trim());
            _stormOptions.setRunPattLimitLat1(d1 < d2 ? d1 : d2);
            _stormOptions.setRunPattLimitLat2(d1 < d2 ? d2 : d1);
        }
        catch (Exception ex)
        {
            //ignore
        }

        _stormOptions.setRunPattConstrainRotation(this.jCheckBoxRunPattRotationContraint.isSelected());
        try
        {
            _stormOptions.setRunPattRotationConstraint1(((Double) this.jSpinnerConstrainRotation1.getValue()).doubleValue());
            _stormOptions.setRunPattRotationConstraint2(((Double) this.jSpinnerConstrainRotation2.getValue()).doubleValue());
        }
        catch (Exception ex)
        {
            //ignore
        }

        if (this.jRadioButtonSearchLimitStormCenter.isSelected())
        {
            _stormOptions.setRunPattLimitStormOption(StormAnalysisOptions.RunPatternLimitStorm.stormCenter);
        }
        else if (this.jRadioButtonSearchLimitIsohyet.isSelected())
        {
            _stormOptions.setRunPattLimitStormOption(StormAnalysisOptions.RunPatternLimitStorm.isohyet);
        }
        _stormOptions.setRunPattLimitStormIsohyet((TinEllipseMetaDataHMR52.Isohyet) this.jComboBoxSearchLimitIsohyet.getSelectedItem());

        try
        {
            // A bad distance increment also skips the tolerance, because both are parsed in the
            // same try.
            _stormOptions.setRunPattDistBetweenTrials(Double.parseDouble(this.jTextFieldDistIncrement.getText().trim()));
            _stormOptions.setRunPattDistReqPrecision(Double.parseDouble(this.jTextFieldDistTolerance.getText().trim()));
        }
        catch (Exception ex)
        {
            //ignore
        }

        _stormOptions.setRunPattRotationBetweenTrials(((Double) this.jSpinnerRotationIncrement.getValue()).doubleValue());
        _stormOptions.setRunPattRotationReqPrecision(((Double) this.jSpinnerRotationTolerance.getValue()).doubleValue());

        // Multiple maxima are enabled only when the user explicitly chooses to define them.
        _stormOptions.setRunPattMutlipleMaxima(this.jRadioButtonDefineMultipleMaximums.isSelected());
        _stormOptions.setRunPattSaveLimitLocalMaximaCount(this.jCheckBoxLimitMultipleMaxima.isSelected());
        _stormOptions.setRunPattSaveLocalMaximaCount(((Integer) this.jSpinnerSaveMultipleMaximums.getValue()).intValue());
    }

    private void updateOutputOptions()
    {
        _stormOptions.setTinFile(this.jTextFieldOutputTinFile.getText().trim());

        _stormOptions.setLogToFile(this.jCheckBoxLogToFile.isSelected());
        _stormOptions.setLogLevel(getLogLevel());
        _stormOptions.setLogFile(this.jTextFieldLogfile.getText().trim());
        _stormOptions.setLogFileAppend(this.jRadioButtonAppendLogfile.isSelected());
        _stormOptions.setLogtoscreen(this.jCheckBoxLogToScreen.isSelected());

        _stormOptions.setOutputHyetPreStormOrdinals(this.jCheckBoxHyetographPreStorm.isSelected());
        _stormOptions.setOutputHyetPreStormDurationMs(getDurationForSpinnerAndDropdown(this.jSpinnerHyetographPreStorm, this.jComboBoxHyetographPreStorm));

        _stormOptions.setOutputPmpRatio(this.jCheckBoxApplyPMPRatio.isSelected());
        try
        {
            // A ratio text that does not parse is stored as 0 rather than left at its old value.
            _stormOptions.setOutputPmpRatioRatio(Double.parseDouble(this.jTextFieldPMPRatio.getText().trim()));
        }
        catch (Exception ex)
        {
            _stormOptions.setOutputPmpRatioRatio(0);
        }
        _stormOptions.setOutputPmpRatioTimespanOffsetMs(getDurationForSpinnerAndDropdown(this.jSpinnerPMPRatio, this.jComboBoxPMPRatio));

        // With no start date entered, the deprecated Date constructor yields 1 Jan 2000 local
        // time, because its year is an offset from 1900.
        _stormOptions.setOutputPmpStartDate(this.militaryDateTimeFieldPMPStart.getDate() == null ? new Date(100, 0, 1) : this.militaryDateTimeFieldPMPStart.getDate());
        _stormOptions.setOutputHyetPostStormOrdinals(this.jCheckBoxHyetographPostStorm.isSelected());
        _stormOptions.setOutputHyetPostStormDurationMs(getDurationForSpinnerAndDropdown(this.jSpinnerHyetographPostStorm, this.jComboBoxHyetographPostStorm));
    }

    /**
     * using the duration, sets the spinner and unit combo box to the largest integral
     * unit of time.
     *
     * @param durMs (duration)
     * @param spinner
     * @param comboBox
     */
    private void setDurationForSpinnerAndDropdown(long durMs, JSpinner spinner, JComboBox<IDateTimeHelper.DURATIONCHOICES> comboBox)
    {
        // For example, 7,200,000 ms with hours as the largest integral unit puts 2 in the spinner
        // and selects hours.
        IDateTimeHelper.DURATIONCHOICES dur = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(durMs);
        long value = durMs / dur.getMilliseconds();

        // The spinner gets a Long, and getDurationForSpinnerAndDropdown casts the value back to
        // Long.
        spinner.setValue(value);
        comboBox.setSelectedItem(dur);
    }

    /**
     * Gets the milliseconds represented by the value in the spinner and unit combobox.
     *
     * @param spinner spinner with quantity unit in it
     * @param comboBox combo box that selects the unit.
     * @return the duration in milliseconds
     */
    private long getDurationForSpinnerAndDropdown(JSpinner spinner, JComboBox<IDateTimeHelper.DURATIONCHOICES> comboBox)
    {
        // Expects the spinner model to hold Long values and a unit to be selected. Otherwise the
        // cast or the multiplication throws.
        long value = ((Long) spinner.getValue()).longValue();
        IDateTimeHelper.DURATIONCHOICES dur = (IDateTimeHelper.DURATIONCHOICES) comboBox.getSelectedItem();
        // The product is not overflow-checked.
        return value * dur.getMilliseconds();
    }

    private Level getLogLevel()
    {

        Level l;

        // Matching is case-insensitive. Any unrecognized text falls back to INFO, and a null
        // selection throws.
        String sel = this.jComboBoxLogLevel.getSelectedItem().toString();
        switch (sel.toLowerCase())
        {
            case "detailed":
                l = Level.FINE;
                break;
            case "debug":
                l = Level.FINEST;
                break;
            case "normal":
            default:
                l = Level.INFO;
                break;
        }

        return l;

    }
}
