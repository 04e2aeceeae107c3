package hec.metvue.stormprovider.hmr52.dialogs;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.dialogs.hyetograph.HyetographPanel;
import hec.metvue.gui.dialogs.maplayers.MapFileFilter;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.stormprovider.hmr52.StormAnalysis;
import hec.metvue.stormprovider.hmr52.StormAnalysisOptions;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.storms.common.dialogs.PatternEditorDialog;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.ErrorMessage;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

/**
 * Panel for the HMR52 storm analysis tool.
 */
public class StormAnalysisPanel extends JPanel
{
  ////////////////// Local vars
  private StormAnalysisOptions _stormOptions;
  // Raw DAD curves for the basin shapefile, computed on first request.
  private TreeMap<Long, TreeMap<Double, Double>> _dadCurvesAtCentroid;
  private final ICoordinateConversion _cc;
  private final TimeZone _timezone;
  private CachedShapefileGeometry _shapefileGeometry=null;
  private boolean _hyet6HrSelectionChanged=false;
  public boolean _initializing=false;
  // Interfaces
  private HyetographPanel hyetographPanel1;
  private JCheckBox jCheckBoxApplyPMPRatio;
  private JCheckBox jCheckBoxHyetographPostStorm;
  private JCheckBox jCheckBoxHyetographPreStorm;
  private JComboBox<IVectorDataReader> jComboBoxBasinFiles;
  private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPostStorm;
  private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPreStorm;
  private JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxPMPRatio;
  private JComboBox<PatternDef> jComboBoxTemporalDistribution6Hr;
  private JSpinner jSpinnerHyetographPostStorm;
  private JSpinner jSpinnerHyetographPreStorm;
  private JSpinner jSpinnerPMPRatio;
  private JTable jTableUserDADCurves;
  private JTextField jTextFieldLogfile;
  private JTextField jTextFieldOutputTinFile;
  private JTextField jTextFieldPMPRatio;
  private JTextPane jTextPane1;
  private MilitaryDateTimeField militaryDateTimeFieldPMPStart;

  private void jTabbedPaneOptionsStateChanged(ChangeEvent evt)
  {
    JTabbedPane tabPane=(JTabbedPane) evt.getSource();
    int index=tabPane.getSelectedIndex();
    // Tabs are matched by lowercase title, so renaming a tab silently stops its visual cues from
    // refreshing.
    switch (tabPane.getTitleAt(index).toLowerCase())
    {
      case "computation options":
        setVisualCuesComputationPanel();
        break;
      case "run options":
        setVisualCuesRunPanel();
        break;
      case "output options":
        setVisualCuesOutputPanel();
        break;
      default:
        break;
    }
  }

  private void jRadioButtonDefineMultipleMaximumsActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonDefineSingleMaximumActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jCheckBoxRunPattRotationContraintActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jCheckBoxRunPatternRectConstraintActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonSearchLimitIsohyetActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonSearchLimitStormCenterActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonRunOnceManualRotateActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonRunOnceAutoRotateActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonRunPatternActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonRunOnceActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonDADCurveSpecificLocationActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jRadioButtonDADCurveCentroidActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jRadioButtonDADCurveUniqueActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jButtonBasinFileActionPerformed(ActionEvent evt)
  {
    IVectorDataReader newShapefile=null;
    File fParent=null;
    // Starts the chooser in the folder of the current basin shapefile; if its identifier is not a
    // path string the cast fails and the project directory is used.
    if (_shapefileGeometry!=null)
    {
      try
      {
        fParent=new File((String) _shapefileGeometry.getShapefile().getMapIdentifier()).getParentFile();
      }
      catch (Exception e)
      {
        // fall back to the project directory
      }
    }
    if (fParent==null)
    {
      fParent=WorkstationManager.getWorkstationManager().getProjectDirectory();
    }
    JFileChooser fc=new JFileChooser();
    if (fParent!=null)
    {
      fc.setCurrentDirectory(fParent);
    }
    fc.setMultiSelectionEnabled(false);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setFileFilter(new MapFileFilter());
    if (fc.showDialog(this, "Select ShapeFile")==JFileChooser.APPROVE_OPTION)
    {
      File file=fc.getSelectedFile();
      try
      {
        newShapefile=VectorDataFactory.getGeoDataProcessor(file.getAbsolutePath());
        if (newShapefile==null)
        {
          JOptionPane.showMessageDialog(this, file.getAbsolutePath()+" is not a valid shape file.", "Error", JOptionPane.ERROR_MESSAGE);
          // Clears the selection so the rejected file is not left looking selected.
          jComboBoxBasinFiles.setSelectedIndex(-1);
        }
        else
        {
          int idx=adjustShapefileList(newShapefile);
          // A negative index leaves the current selection unchanged.
          if (idx>=0)
          {
            jComboBoxBasinFiles.setSelectedIndex(idx);
          }
        }
      }
      catch (Exception e)
      {
        Logger.getLogger(StormAnalysisPanel.class.getName()).log(Level.SEVERE, file.getAbsolutePath()+" could not be processed.", e);
        JOptionPane.showMessageDialog(this, file.getAbsolutePath()+" could not be processed. Error is: "+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  private void jRadioButtonStormSizeUniqueActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jRadioButtonStormSizeSpecificSizeActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jRadioButtonRunOnceUseSpecifiedPositionActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonRunOnceUseDADCurveLocationActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jTextFieldRunPatternLon1FocusLost(FocusEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jTextFieldRunPatternLat1FocusLost(FocusEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jTextFieldRunPatternLon2FocusLost(FocusEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jTextFieldRunPatternLat2FocusLost(FocusEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jSpinnerConstrainRotation1StateChanged(ChangeEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jSpinnerConstrainRotation2StateChanged(ChangeEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jComboBoxSearchLimitIsohyetActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jTextFieldDistIncrementFocusLost(FocusEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jTextFieldDistToleranceFocusLost(FocusEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jSpinnerRotationIncrementStateChanged(ChangeEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jSpinnerRotationToleranceStateChanged(ChangeEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jCheckBoxLogToFileActionPerformed(ActionEvent evt)
  {
    setVisualCuesOutputPanel();
  }

  private void jButtonBrowseForLogfileActionPerformed(ActionEvent evt)
  {
    JFileChooser fc=new JFileChooser();
    fc.setMultiSelectionEnabled(false);
    try
    {
      File fTest=new File(jTextFieldLogfile.getText().trim());
      // An existing file is preselected; otherwise its parent folder is used, and a blank or
      // parentless path makes getParentFile return null, which the catch absorbs.
      if (fTest.exists())
      {
        fc.setSelectedFile(fTest);
      }
      else if (fTest.getParentFile().exists())
      {
        fc.setSelectedFile(fTest.getParentFile());
      }
      else
      {
        File projectDir=WorkstationManager.getWorkstationManager().getProjectDirectory();
        if (projectDir!=null)
        {
          fc.setCurrentDirectory(projectDir);
        }
      }
    }
    catch (Exception e)
    {
      // keep the chooser's default location
    }
    if (JFileChooser.APPROVE_OPTION==fc.showDialog(this, "Select log file"))
    {
      File selectedFile=fc.getSelectedFile();
      jTextFieldLogfile.setText(selectedFile.getAbsolutePath());
    }
  }

  private void jCheckBoxHyetographPreStormActionPerformed(ActionEvent evt)
  {
    updateOutputTextInfo();
    setVisualCuesOutputPanel();
  }

  private void jCheckBoxApplyPMPRatioActionPerformed(ActionEvent evt)
  {
    updateOutputTextInfo();
    setVisualCuesOutputPanel();
  }

  private void jCheckBoxHyetographPostStormActionPerformed(ActionEvent evt)
  {
    updateOutputTextInfo();
    setVisualCuesOutputPanel();
  }

  private void jSpinnerHyetographPreStormStateChanged(ChangeEvent evt)
  {
    updateOutputTextInfo();
  }

  private void jComboBoxHyetographPreStormActionPerformed(ActionEvent evt)
  {
    updateOutputTextInfo();
  }

  private void jSpinnerPMPRatioStateChanged(ChangeEvent evt)
  {
    updateOutputTextInfo();
  }

  private void jComboBoxPMPRatioActionPerformed(ActionEvent evt)
  {
    updateOutputTextInfo();
  }

  private void jSpinnerHyetographPostStormStateChanged(ChangeEvent evt)
  {
    updateOutputTextInfo();
  }

  private void jComboBoxHyetographPostStormActionPerformed(ActionEvent evt)
  {
    updateOutputTextInfo();
  }

  private void militaryDateTimeFieldPMPStartFocusLost(FocusEvent evt)
  {
    updateOutputTextInfo();
  }

  private void jTextFieldPMPRatioFocusLost(FocusEvent evt)
  {
    updateOutputTextInfo();
  }

  private void jCheckBoxLimitMultipleMaximaActionPerformed(ActionEvent evt)
  {
    setVisualCuesRunPanel();
  }

  private void jRadioButtonDADCurveAreaActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jRadioButtonDADCurveUserDefinedActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jButtonBrowseForOutputTinFileActionPerformed(ActionEvent evt)
  {
    JFileChooser fc=new JFileChooser();
    fc.setMultiSelectionEnabled(false);
    try
    {
      File fTest=new File(jTextFieldOutputTinFile.getText().trim());
      // Same lookup as for the log file: existing file, then its parent folder, then the project
      // directory.
      if (fTest.exists())
      {
        fc.setSelectedFile(fTest);
      }
      else if (fTest.getParentFile().exists())
      {
        fc.setSelectedFile(fTest.getParentFile());
      }
      else
      {
        File projectDir=WorkstationManager.getWorkstationManager().getProjectDirectory();
        if (projectDir!=null)
        {
          fc.setCurrentDirectory(projectDir);
        }
      }
    }
    catch (Exception e)
    {
      // keep the chooser's default location
    }
    if (JFileChooser.APPROVE_OPTION==fc.showDialog(this, "Select output file"))
    {
      File selectedFile=fc.getSelectedFile();
      jTextFieldOutputTinFile.setText(selectedFile.getAbsolutePath());
    }
  }

  private void jButtonPopulateUserDADCurvesActionPerformed(ActionEvent evt)
  {
    try
    {
      if (_dadCurvesAtCentroid==null)
      {
        // DAD curves are computed only once per panel and cached; this needs a loaded basin
        // shapefile, otherwise the resulting exception is reported in the dialog below.
        StormAnalysis sa=new StormAnalysis(_stormOptions.getLogSourceId(), _shapefileGeometry.getShapefile(), null, true, _cc, false, true);
        _dadCurvesAtCentroid=sa.computeRawDADCurvesForShapefile();
      }
      // The overwrite prompt comes after the computation, so a failed lookup never asks the user;
      // declining leaves the table untouched but keeps the cached curves.
      if (!isDADTableEmpty() && JOptionPane.YES_OPTION!=JOptionPane.showConfirmDialog(this,
          "<html>The table already has depth values.<br>If you continue these values will be overwritten<br><br><b>Do you wish to continue?</b></html>",
          "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
      {
        return;
      }
      populateOverrideDADCurves(_dadCurvesAtCentroid);
    }
    catch (Exception exception)
    {
      Logger.getLogger(StormAnalysisPanel.class.getName()).log(Level.SEVERE, "Could not lookup curve values.", exception);
      JOptionPane.showMessageDialog(this, "Could not lookup curve values. Error is "+exception.getMessage());
    }
  }

  private void jTableUserDADCurvesFocusLost(FocusEvent evt)
  {
    // Clearing the selection when focus leaves keeps a stale highlighted row from looking like it
    // is still being edited.
    jTableUserDADCurves.getSelectionModel().clearSelection();
  }

  private void jRadioButton1To6HrRatioUseSpecificValueActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jRadioButton1To6HrRatioUseDADCurveLocActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jCheckBoxTemporalDistributionSub6HrActionPerformed(ActionEvent evt)
  {
    setVisualCuesComputationPanel();
  }

  private void jButtonTemporalDistribution6HrActionPerformed(ActionEvent evt)
  {
    String rootPreferencesPath=WorkstationManager.getWorkstationManager().getRootPreferencesPath();
    PatternDef pd=(PatternDef) jComboBoxTemporalDistribution6Hr.getSelectedItem();
    PatternEditorDialog ped=new PatternEditorDialog(SwingUtilities.windowForComponent(this), true, pd,
        Preferences.userRoot().node(rootPreferencesPath), 12, true);
    ped.setLocationRelativeTo(this);
    ped.setVisible(true);
    // An exit option of 0 means the editor was accepted; the combo box is rebuilt so edits show up
    // and the same pattern name stays selected.
    if (ped.getExitOption()==0)
    {
      populatePatternComboBox(pd.getName());
    }
    setVisualCuesComputationPanel();
  }

  private void jComboBoxTemporalDistribution6HrActionPerformed(ActionEvent evt)
  {
    // During initialization the combo box fires while being filled; skipping then avoids
    // overwriting the hyetograph decay array and marking the selection as changed.
    if (_initializing)
    {
      return;
    }
    PatternDef pdSel=(PatternDef) jComboBoxTemporalDistribution6Hr.getSelectedItem();
    hyetographPanel1.setDecayArray(pdSel.getOrdinalOrdering());
    // Records that the user picked a different 6-hour pattern after initialization.
    _hyet6HrSelectionChanged=true;
  }

  private void jComboBoxBasinFilesActionPerformed(ActionEvent evt)
  {
    // Ignored during initialization so filling the list does not trigger a shapefile reload.
    if (_initializing)
    {
      return;
    }
    // The reload is deferred until the current combo box event has finished, so the new selection
    // is in place when shapefileChanged runs.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        StormAnalysisPanel.this.shapefileChanged();
      }
    });
  }

  /**
   * Describes the hyetograph output periods in the info pane and collects the setting errors.
   */
  private List<ErrorMessage> updateOutputTextInfo()
  {
    List<ErrorMessage> errors=new ArrayList<>();
    try
    {
      StringBuilder sb=new StringBuilder();
      sb.append("<html>");
      Date pmpDateStart=militaryDateTimeFieldPMPStart.getDate();
      if (pmpDateStart==null)
      {
        String s="The starting date for the PMP hyetograph generation must be specified.";
        errors.add(new ErrorMessage(Level.SEVERE, s));
        sb.append("<b>").append(s).append("</b>");
      }
      else
      {
        Date preHyetDateStart=null;
        Date ratioPmpStartDate=null;
        Date ratioPmpEndDate=null;
        // the PMP spans three days
        Date pmpDateEnd=new Date(pmpDateStart.getTime()+IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds()*3L);
        Date postHyetDateEnd=null;
        double ratio=Double.NaN;
        if (jCheckBoxApplyPMPRatio.isSelected())
        {
          long timeMs=getDurationForSpinnerAndDropdown(jSpinnerPMPRatio, jComboBoxPMPRatio);
          // The ratioed storm is placed the spinner/dropdown duration before the PMP start and
          // also lasts three days, so any offset shorter than three days makes it overlap the PMP
          // and trips the error further down.
          ratioPmpStartDate=new Date(pmpDateStart.getTime()-timeMs);
          ratioPmpEndDate=new Date(ratioPmpStartDate.getTime()+IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds()*3L);
          try
          {
            ratio=Double.parseDouble(jTextFieldPMPRatio.getText().trim());
          }
          catch (Exception e)
          {
            // ratio stays NaN and is reported below
          }
        }
        if (jCheckBoxHyetographPreStorm.isSelected())
        {
          long timeMs=getDurationForSpinnerAndDropdown(jSpinnerHyetographPreStorm, jComboBoxHyetographPreStorm);
          // When a ratioed storm is configured the pre-storm padding is measured back from the
          // ratioed start, not the PMP start, so the zeroed period always precedes every storm
          // period shown.
          if (ratioPmpStartDate!=null)
          {
            preHyetDateStart=new Date(ratioPmpStartDate.getTime()-timeMs);
          }
          else
          {
            preHyetDateStart=new Date(pmpDateStart.getTime()-timeMs);
          }
        }
        if (jCheckBoxHyetographPostStorm.isSelected())
        {
          long timeMs=getDurationForSpinnerAndDropdown(jSpinnerHyetographPostStorm, jComboBoxHyetographPostStorm);
          postHyetDateEnd=new Date(pmpDateEnd.getTime()+timeMs);
        }
        SimpleDateFormat sdf=new SimpleDateFormat("ddMMMyyyy HHmm z");
        sdf.setTimeZone(_timezone);
        // A zero-length pre-storm period (duration 0) produces no message, since the start would
        // equal the first storm start.
        if (preHyetDateStart!=null && !preHyetDateStart.equals(ratioPmpStartDate==null ? pmpDateStart : ratioPmpStartDate))
        {
          sb.append("Hyetograph ordinals from ").append(sdf.format(preHyetDateStart)).append(" up to ")
              .append(sdf.format(ratioPmpStartDate==null ? pmpDateStart : ratioPmpStartDate))
              .append(" will be set to 0.0.<br>");
        }
        if (ratioPmpStartDate!=null)
        {
          // A NaN ratio means the text field could not be parsed or the ratio option is off; since
          // this branch only runs with a ratioed start, NaN here is always a parse failure and is
          // reported as a severe error.
          if (Double.isNaN(ratio))
          {
            sb.append("<b>Error. Hyetograph ratio is invalid</b><br>");
            errors.add(new ErrorMessage(Level.SEVERE, "The hyetograph ratio on the output tab is invalid."));
            sb.append("Hyetograph ordinals from ").append(sdf.format(ratioPmpStartDate)).append(" up to ")
                .append(sdf.format(ratioPmpEndDate)).append(" will be ratioed.<br>");
          }
          else
          {
            // A ratio other than 0.5 is allowed but flagged as a note, not an error; the
            // comparison uses an epsilon so values such as 0.50 parsed from text still count as
            // 0.5.
            if (Math.abs(ratio-0.5)>Util.FLOAT_EPSILON)
            {
              sb.append("<b>Note. Hyetograph ratio is usually .5</b><br>");
            }
            // The ratio is shown as a percentage with two decimals, e.g. 0.5 is written as 50.00%.
            sb.append("Hyetograph ordinals from ").append(sdf.format(ratioPmpStartDate)).append(" up to ")
                .append(sdf.format(ratioPmpEndDate)).append(" will be ratioed to ")
                .append(String.format("%.2f", Double.valueOf(ratio*100.0)))
                .append("% of the PMP.<br>");
          }
          // The ratioed window must end at or before the PMP start; e.g. an offset of 2 days with
          // a 3-day window ends one day into the PMP and is reported as severe.
          if (ratioPmpEndDate.after(pmpDateStart))
          {
            String s="The ending date for the ratioed hyetograph occurs after the start date for the actual PMP hyetograph.";
            sb.append("<b>").append(s).append("</b><br>");
            errors.add(new ErrorMessage(Level.SEVERE, s));
          }
        }
        sb.append("Hyetograph ordinals from ").append(sdf.format(pmpDateStart)).append(" up to ")
            .append(sdf.format(pmpDateEnd)).append(" will contain the PMP<br>");
        // A zero-length post-storm period yields no message, matching the pre-storm check above.
        if (postHyetDateEnd!=null && !postHyetDateEnd.equals(pmpDateEnd))
        {
          sb.append("Hyetograph ordinals after ").append(sdf.format(pmpDateEnd)).append(" up to ")
              .append(sdf.format(postHyetDateEnd)).append(" will be set to 0.0.<br>");
        }
      }
      sb.append("</html>");
      jTextPane1.setText(sb.toString());
    }
    catch (Exception e)
    {
      String s="Invalid hyetograph output settings";
      jTextPane1.setText("<html>"+s+"</html>");
      errors.add(new ErrorMessage(Level.SEVERE, s));
    }
    return errors;
  }
}
