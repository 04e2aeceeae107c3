package hec.metvue.stormprovider.hmr52.dialogs;
import hec.metvue.gui.dialogs.hyetograph.HyetographPanel;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.stormprovider.hmr52.StormAnalysisOptions;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.common.EnumsAndConstants;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.CardLayout;
import java.util.List;
import java.util.Vector;
import java.util.prefs.Preferences;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Swing panel for the HMR52 storm analysis options. Enabling of controls is driven from the
 * current selections and from whether _shapefileGeometry is set; while _initializing is true every
 * setVisualCues method returns without touching any control.
 */
public class StormAnalysisPanel extends JPanel
{
private StormAnalysisOptions _stormOptions;
private final ICoordinateConversion _cc;
private final boolean _showPatternOption;
private final Vector<IVectorDataReader> _shapefilePickList = new Vector<>();
private CachedShapefileGeometry _shapefileGeometry = null;
public  boolean _initializing=false;
private HyetographPanel hyetographPanel1;
public JButton jButtonBrowseForLogfile;
private JButton jButtonPopulateUserDADCurves;
private JButton jButtonTemporalDistribution6Hr;
private JCheckBox jCheckBoxApplyPMPRatio;
private JCheckBox jCheckBoxHyetographPostStorm;
private JCheckBox jCheckBoxHyetographPreStorm;
private JCheckBox jCheckBoxLimitMultipleMaxima;
private JCheckBox jCheckBoxLogToFile;
private JCheckBox jCheckBoxRunPattRotationContraint;
private JCheckBox jCheckBoxRunPatternRectConstraint;
private JCheckBox jCheckBoxStormSizeForceEntireCurve;
private JCheckBox jCheckBoxTemporalDistributionSub6Hr;
private JComboBox<TinEllipseMetaDataHMR52.Isohyet> jComboBoxSearchLimitIsohyet;
private JComboBox<Double> jComboBoxStormSizeArea;
private JComboBox<PatternDef> jComboBoxTemporalDistribution6Hr;
private JComboBox<EnumsAndConstants.AllowableSub6Intervals> jComboBoxTemporalDistributionSubInterval;
private JLabel jLabelConstrainRotation2;
private JLabel jLabelConstrainRotation3;
private JLabel jLabelDADCurveLatitude;
private JLabel jLabelDADCurveLongitude;
private JLabel jLabelRunOnceAnglePostfix;
private JLabel jLabelRunOnceLatitude;
private JLabel jLabelRunOnceLongitude;
private JLabel jLabelRunPatternLat1;
private JLabel jLabelRunPatternLat2;
private JLabel jLabelRunPatternLon1;
private JLabel jLabelRunPatternLon2;
private JLabel jLabelSaveMultipleMaximumsPostfix;
private JLabel jLabelSearchLimit1;
private JLabel jLabelSearchLimit2;
private JLabel jLabelStormSizeArea;
private JLabel jLabelStormSizeAreaPostfix;
private JLabel jLabelStormSizeTimeIntervals;
private JLabel jLabelTemporalDistribution1To6HrRatio;
private JLabel jLabelTemporalDistribution6Hr;
private JLabel jLabelTemporalDistributionPeriodCount;
private JLabel jLabelTemporalDistributionSub6HrInterval;
private JPanel jPanelRunOptionsCardpanel;
private JPanel jPanelTemporalDistribution;
private JRadioButton jRadioButton1To6HrRatioUseDADCurveLoc;
private JRadioButton jRadioButton1To6HrRatioUseSpecificValue;
private JRadioButton jRadioButtonDADCurveArea;
private JRadioButton jRadioButtonDADCurveCentroid;
private JRadioButton jRadioButtonDADCurveSpecificLocation;
private JRadioButton jRadioButtonDADCurveUnique;
private JRadioButton jRadioButtonDADCurveUserDefined;
private JRadioButton jRadioButtonDefineMultipleMaximums;
private JRadioButton jRadioButtonRunOnce;
private JRadioButton jRadioButtonRunOnceAutoRotate;
private JRadioButton jRadioButtonRunOnceManualRotate;
private JRadioButton jRadioButtonRunOnceUseSpecifiedPosition;
private JRadioButton jRadioButtonRunPattern;
private JRadioButton jRadioButtonSearchLimitIsohyet;
private JRadioButton jRadioButtonSearchLimitStormCenter;
private JRadioButton jRadioButtonStormSizeSpecificSize;
private JRadioButton jRadioButtonStormSizeUnique;
private JSpinner jSpinner1To6HrRatioUseSpecificValue;
private JSpinner jSpinnerConstrainRotation1;
private JSpinner jSpinnerConstrainRotation2;
private JSpinner jSpinnerRunOnceAngle;
private JSpinner jSpinnerSaveMultipleMaximums;
private JSpinner jSpinnerStormSizeTimeIntervals;
private JSpinner jSpinnerTemporalDistributionPeriodCount;
private JTable jTableUserDADCurves;
private JTextArea jTextAreaFeedback;
private JTextField jTextFieldDADCurveLatitude;
private JTextField jTextFieldDADCurveLongitude;
private JTextField jTextFieldRunOnceLatitude;
private JTextField jTextFieldRunOnceLongitude;
private JTextField jTextFieldRunPatternLat1;
private JTextField jTextFieldRunPatternLat2;
private JTextField jTextFieldRunPatternLon1;
private JTextField jTextFieldRunPatternLon2;


	/**
	 * Returns the index of the shapefile in the pick list, matching entries by toString() rather
	 * than by identity. If no entry matches, the argument is appended and the new last index is
	 * returned, so the result is never -1 once the loop has run.
	 */
	private int adjustShapefileList(IVectorDataReader shapefile)
	{
	int retval = -1;
	boolean	foundShapefileInList = false;
		for (int i = 0; i < _shapefilePickList.size(); ++i)
		{
		IVectorDataReader	sf = _shapefilePickList.get(i);
			if (!sf.toString().equals(shapefile.toString()))
				continue;
			foundShapefileInList = true;
			retval = i;
			// When a different object with the same name is found, it is removed and put back at
			// the same index. The object already in the list stays in place and the argument is
			// never inserted, so the list keeps at most one entry per name from this method.
			if (sf != shapefile)
			{
				_shapefilePickList.removeElementAt(i);
				_shapefilePickList.add(i, sf);
			}
			break;
		}
		if (!foundShapefileInList)
		{
			_shapefilePickList.add(shapefile);
			retval = _shapefilePickList.size() - 1;
		}
	return retval;
	}

	/**
	 * Returns the index of the first pick-list entry whose reader reports a polygon, or -1 if none
	 * does or the list is empty.
	 */
	private int getFirstPolygonShapefileInList()
	{
		for (int i = 0; i < _shapefilePickList.size(); ++i)
		{
		IVectorDataReader	sf = _shapefilePickList.get(i);
			try {
				if (sf.containsPolygon())
					return i;
			}
			catch (Exception e) {}
		}
	// A shapefile that cannot be read is treated as containing no polygon.
	return -1;
	}

	/**
	 * Rebuilds the 6-hour temporal distribution combo from the stored pattern preferences and
	 * selects the pattern named selectedPatternName. A null name selects "HMR52 standard".
	 */
	private void populatePatternComboBox(String selectedPatternName)
	{
	String	rootPreferencesPath = WorkstationManager.getWorkstationManager().getRootPreferencesPath();
	Preferences	prefsRoot =
			java.util.prefs.Preferences.userRoot().node(rootPreferencesPath).node("patterns");
	List<PatternDef>	patternDefs = PatternDef.getPatternDefs(prefsRoot);
	boolean	foundHMR52Default = false, foundDefinedPattern = false;
		for (PatternDef patternDef : patternDefs)
		{
			// Both flags are found by exact, case-sensitive name matches against the stored
			// patterns.
			if (patternDef.getName().equals("HMR52 standard"))
				foundHMR52Default = true;
			if (patternDef.getName().equals(_stormOptions.getHyet6Distribution()))
				foundDefinedPattern = true;
		}
		// The built-in "HMR52 standard" entry is always present in the model, at index 0 when it
		// was not stored, and it cannot be edited.
		if (!foundHMR52Default)
		{
		PatternDef  pd = new PatternDef();
			pd.setName("HMR52 standard");
			pd.setModified(false);
			pd.setValid(true);
			pd.setEditable(false);
			patternDefs.add(0, pd);
		}
		// A pattern named in the options but absent from preferences is rebuilt from the stored
		// ordinal order. The "HMR52 standard" test here ignores case, unlike the match above. The
		// rebuilt pattern is added only if valid and is marked modified, and being inserted last
		// at index 0 it sits ahead of the standard entry.
		if (!foundDefinedPattern && !"HMR52 standard".equalsIgnoreCase(_stormOptions.getHyet6Distribution()))
		{
		PatternDef  pd = new PatternDef(_stormOptions.getHyet6Distribution(),
						_stormOptions.getHyet6OrdinalOrder());
			if (pd.isValid())
			{
				pd.setModified(true);
				patternDefs.add(0, pd);
			}
		}
	Vector<PatternDef>	patternDefsForModel = new Vector<>(patternDefs);
		jComboBoxTemporalDistribution6Hr.setModel(new DefaultComboBoxModel<>(patternDefsForModel));
		// If no pattern matches the name, the combo keeps its model default and the hyetograph
		// decay array is left unchanged.
		if (selectedPatternName == null)
			selectedPatternName = "HMR52 standard";
		for (PatternDef pd : patternDefs)
		{
			if (pd.getName().equals(selectedPatternName))
			{
				jComboBoxTemporalDistribution6Hr.setSelectedItem(pd);
				hyetographPanel1.setDecayArray(pd.getOrdinalOrdering());
				break;
			}
		}
	}

	/**
	 * Refreshes all three groups of controls. Each called method repeats the _initializing check,
	 * so they can also be called on their own.
	 */
	private void setVisualCues()
	{
		if (_initializing)
			return;
		setVisualCuesComputationPanel();
		setVisualCuesRunPanel();
		setVisualCuesOutputPanel();
	}

	/**
	* Enable or disable parts of the panel based on user selections
	*/
	private void setVisualCuesComputationPanel()
	{
		if (_initializing)
			return;
		// DAD curve source choices need loaded shapefile geometry. The dependent coordinate fields
		// and table are enabled only when their radio button is both enabled and selected, so
		// losing the geometry also disables them.
		jRadioButtonDADCurveCentroid.setEnabled(_shapefileGeometry != null);
		jRadioButtonDADCurveArea.setEnabled(_shapefileGeometry != null);
		jRadioButtonDADCurveUnique.setEnabled(_shapefileGeometry != null);
		jRadioButtonDADCurveSpecificLocation.setEnabled(_shapefileGeometry != null);
		jRadioButtonDADCurveUserDefined.setEnabled(_shapefileGeometry != null);
		jTextFieldDADCurveLongitude.setEnabled(jRadioButtonDADCurveSpecificLocation.isEnabled() && jRadioButtonDADCurveSpecificLocation.isSelected());
		jTextFieldDADCurveLatitude.setEnabled(jRadioButtonDADCurveSpecificLocation.isEnabled() && jRadioButtonDADCurveSpecificLocation.isSelected());
		jLabelDADCurveLongitude.setEnabled(jRadioButtonDADCurveSpecificLocation.isEnabled() && jRadioButtonDADCurveSpecificLocation.isSelected());
		jLabelDADCurveLatitude.setEnabled(jRadioButtonDADCurveSpecificLocation.isEnabled() && jRadioButtonDADCurveSpecificLocation.isSelected());
		jTableUserDADCurves.setEnabled(jRadioButtonDADCurveUserDefined.isEnabled() && jRadioButtonDADCurveUserDefined.isSelected());
		jButtonPopulateUserDADCurves.setEnabled(jRadioButtonDADCurveUserDefined.isEnabled() && jRadioButtonDADCurveUserDefined.isSelected()
			&& _shapefileGeometry != null);

		// With no 6-hour pattern selected, the whole temporal distribution panel is disabled
		// except the controls needed to pick or define a pattern.
		if (jComboBoxTemporalDistribution6Hr.getSelectedIndex() < 0)
		{	// Variable temporal distribution disabled
			hec.metvue.gui.util.Util.cascadeDisableChildComponents(jPanelTemporalDistribution);
			jLabelTemporalDistribution6Hr.setEnabled(true);
			jComboBoxTemporalDistribution6Hr.setEnabled(true);
			jButtonTemporalDistribution6Hr.setEnabled(true);
		}
		else
		{	// Variable temporal distribution enabled
			hec.metvue.gui.util.Util.cascadeEnableChildComponents(jPanelTemporalDistribution);
			jLabelTemporalDistributionSub6HrInterval.setEnabled(jCheckBoxTemporalDistributionSub6Hr.isSelected());
			jLabelTemporalDistributionPeriodCount.setEnabled(jCheckBoxTemporalDistributionSub6Hr.isSelected());
			jSpinnerTemporalDistributionPeriodCount.setEnabled(jCheckBoxTemporalDistributionSub6Hr.isSelected());
			jLabelTemporalDistribution1To6HrRatio.setEnabled(jCheckBoxTemporalDistributionSub6Hr.isSelected());
			jComboBoxTemporalDistributionSubInterval.setEnabled(jCheckBoxTemporalDistributionSub6Hr.isSelected());
			jRadioButton1To6HrRatioUseDADCurveLoc.setEnabled(jCheckBoxTemporalDistributionSub6Hr.isSelected());
			jRadioButton1To6HrRatioUseSpecificValue.setEnabled(jCheckBoxTemporalDistributionSub6Hr.isSelected());
			// This spinner follows only its own radio button, not the sub-6-hour checkbox, so it
			// can stay enabled while the radio buttons beside it are disabled.
			jSpinner1To6HrRatioUseSpecificValue.setEnabled(jRadioButton1To6HrRatioUseSpecificValue.isSelected());
		}
		jRadioButtonStormSizeUnique.setEnabled(_shapefileGeometry != null);
		jLabelStormSizeArea.setEnabled(jRadioButtonStormSizeSpecificSize.isSelected());
		jComboBoxStormSizeArea.setEnabled(jRadioButtonStormSizeSpecificSize.isSelected());
		jLabelStormSizeAreaPostfix.setEnabled(jRadioButtonStormSizeSpecificSize.isSelected());
		jCheckBoxStormSizeForceEntireCurve.setEnabled(jRadioButtonStormSizeUnique.isSelected());
		jLabelStormSizeTimeIntervals.setEnabled(jRadioButtonStormSizeUnique.isSelected());
		jSpinnerStormSizeTimeIntervals.setEnabled(jRadioButtonStormSizeUnique.isSelected());
	}

	/**
	* Enable or disable parts of the panel based on user selections
	*/
	private void setVisualCuesRunPanel()
	{
		if (_initializing)
			return;
	// The card names must match those the card panel was built with; any selection other than
	// run-once shows the pattern card.
	CardLayout	layout = (CardLayout)jPanelRunOptionsCardpanel.getLayout();
		layout.show(jPanelRunOptionsCardpanel, (jRadioButtonRunOnce.isSelected() ? "RunOncePanel"
				: "RunPatternPanel"));
		// The search-limit controls are always hidden here, so their enabling below has no visible
		// effect.
		jRadioButtonRunOnce.setVisible(_showPatternOption);
		jRadioButtonRunPattern.setVisible(_showPatternOption);
		jLabelSearchLimit1.setVisible(false);
		jLabelSearchLimit2.setVisible(false);
		jRadioButtonSearchLimitIsohyet.setVisible(false);
		jRadioButtonSearchLimitStormCenter.setVisible(false);
		jComboBoxSearchLimitIsohyet.setVisible(false);

	/**
	* Run-once control enable/disable...
	*/
		jRadioButtonRunPattern.setEnabled(_shapefileGeometry != null);
		jLabelRunOnceLongitude.setEnabled(jRadioButtonRunOnceUseSpecifiedPosition.isSelected());
		jTextFieldRunOnceLongitude.setEnabled(jRadioButtonRunOnceUseSpecifiedPosition.isSelected());
		jLabelRunOnceLatitude.setEnabled(jRadioButtonRunOnceUseSpecifiedPosition.isSelected());
		jTextFieldRunOnceLatitude.setEnabled(jRadioButtonRunOnceUseSpecifiedPosition.isSelected());
		jRadioButtonRunOnceAutoRotate.setEnabled(_shapefileGeometry != null);
		jSpinnerRunOnceAngle.setEnabled(jRadioButtonRunOnceManualRotate.isSelected());
		jLabelRunOnceAnglePostfix.setEnabled(jRadioButtonRunOnceManualRotate.isSelected());

	/**
	* Run-pattern control enable/disable...
	*/
		jLabelRunPatternLon1.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jLabelRunPatternLon2.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jLabelRunPatternLat1.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jLabelRunPatternLat2.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jTextFieldRunPatternLon1.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jTextFieldRunPatternLon2.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jTextFieldRunPatternLat1.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jTextFieldRunPatternLat2.setEnabled(jCheckBoxRunPatternRectConstraint.isSelected());
		jSpinnerConstrainRotation1.setEnabled(jCheckBoxRunPattRotationContraint.isSelected());
		jSpinnerConstrainRotation2.setEnabled(jCheckBoxRunPattRotationContraint.isSelected());
		jLabelConstrainRotation2.setEnabled(jCheckBoxRunPattRotationContraint.isSelected());
		jLabelConstrainRotation3.setEnabled(jCheckBoxRunPattRotationContraint.isSelected());

	/**
	* Search limit control enable/disable...
	*/
		jComboBoxSearchLimitIsohyet.setEnabled(jRadioButtonSearchLimitIsohyet.isSelected());

	/**
	* Multiple maxima control enable/disable...
	*/
		jCheckBoxLimitMultipleMaxima.setEnabled(jRadioButtonDefineMultipleMaximums.isSelected());
		// The spinner also requires the checkbox to be enabled, so turning off multiple maxima
		// disables it even if the checkbox is still ticked.
		jSpinnerSaveMultipleMaximums.setEnabled(jCheckBoxLimitMultipleMaxima.isSelected()
			&& jCheckBoxLimitMultipleMaxima.isEnabled());
		jLabelSaveMultipleMaximumsPostfix.setEnabled(jCheckBoxLimitMultipleMaxima.isSelected()
			&& jCheckBoxLimitMultipleMaxima.isEnabled());

	/**
	* Iteration information text area...
	*/
	StormAnalysisOptions saveOptions = _stormOptions;
		try {
			_stormOptions = new StormAnalysisOptions(_stormOptions);  // Work on a copy; the original is restored below
			updateStormOptions();
		StormAnalysisOptions.StormPatternInfo	stormPatternInfo = _stormOptions.getStormPatternInfo(_cc);
		StringBuilder	sb = new StringBuilder();
			// Estimated count = columns x rows x angles, e.g. 20 x 15 x 12 = 3600 iterations.
			sb.append("Estimated iteration count during initial search: ").append(stormPatternInfo._xRun * stormPatternInfo._yRun * stormPatternInfo._aRun).append('\n');
			sb.append("Columns : Rows : Angles - ").append(stormPatternInfo._xRun).append(" : ").append(stormPatternInfo._yRun).append(" : ").append(stormPatternInfo._aRun);
			jTextAreaFeedback.setText(sb.toString());
		}
		catch (Exception e)
		{	// Iteration info not available, clear the feedback
			jTextAreaFeedback.setText("");
			return;
		}
		finally {
			_stormOptions = saveOptions;
		}
	}

	/**
	 * Logging controls follow the log-to-file checkbox. Each hyetograph padding control and each
	 * PMP ratio control follows its own checkbox.
	 */
	private void setVisualCuesOutputPanel()
	{
		if (_initializing)
			return;
		jComboBoxLogLevel.setEnabled(jCheckBoxLogToFile.isSelected());
		jTextFieldLogfile.setEnabled(jCheckBoxLogToFile.isSelected());
		jButtonBrowseForLogfile.setEnabled(jCheckBoxLogToFile.isSelected());
		jLabelAppendOrReplaceLogfile.setEnabled(jCheckBoxLogToFile.isSelected());
		jRadioButtonAppendLogfile.setEnabled(jCheckBoxLogToFile.isSelected());
		jRadioButtonReplaceLogfile.setEnabled(jCheckBoxLogToFile.isSelected());
		jSpinnerHyetographPreStorm.setEnabled(jCheckBoxHyetographPreStorm.isSelected());
		jComboBoxHyetographPreStorm.setEnabled(jCheckBoxHyetographPreStorm.isSelected());
		jSpinnerPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
		jComboBoxPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
		jTextFieldPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
		jSpinnerPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
		jComboBoxPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
		jLabelPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
		jLabelPMPRatio2.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
		jSpinnerHyetographPostStorm.setEnabled(jCheckBoxHyetographPostStorm.isSelected());
		jComboBoxHyetographPostStorm.setEnabled(jCheckBoxHyetographPostStorm.isSelected());
	}
}
