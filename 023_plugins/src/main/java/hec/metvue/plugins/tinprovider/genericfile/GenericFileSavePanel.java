/*
 * Swing panel for choosing whether to save an aggregate TIN, the base TINs it was built from, or
 * both, and the filename pattern for each. As the user types a pattern, the panel renders a sample
 * filename from it through PatternMatch. The constructor builds the widgets, resolves the timezone
 * used for samples, attaches the pattern listeners, loads values from the write settings and then
 * applies enable state, validation text and tooltips. Validation works on the rendered sample text
 * fields, so samples must be filled before setVisualCues or isValid can give a meaningful result.
 * saveSettings copies the widget state back into the same settings object.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.client.util.PatternMatch;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GenericFileSavePanel extends SaveableJPanel {

  /**
   * HTML tooltip shared by both pattern fields; setVisualCues swaps the leading "<html>" for one
   * that also names the sample timezone, so any other "<html>" added to this text would be
   * replaced as well.
   */
  private static final String FILETOOLTIP = "<html>"
          + "Use a Java Date format string to act as a placeholder for the filename.<br>"
          + "An example would be as %ddMMMyyyy%<br>"
          + "It is possible to segregate the images into different directories<br>"
          + "by using a format string such as 'C:\\%yyyy_MM%\\%ddMMMyyyyHHmm%<br>"
          + "Use:<br>"
          + "%nnn% for sequence number (number of n's sets width of number)<br>"
          + "%t% for temporary directory<br>"
          + "%durfmt1% for duration such as 1HR<br>"
          + "%durfmt2% for duration that follows the XML schema 'duration' standard<br>"
          + "%s:[any valid java date format]% to use the start time of the TIN<br>"
          + "%e:[any valid java date format]% to use the end  time of the TIN (the 'e:' is optional)<br>"
          + "</html>";
  
  private final ITINGrid _tingrid;
  private final ITINProviderManager _tinProviderManager;
  /**
   * Number of images behind the edited TIN, never zero after construction; it divides the time
   * span for the base TIN sample and, when above 1, enables the base TIN checkbox.
   */
  private final int _imageCount;
  /**
   * Source of the initial checkbox and pattern values in setDefaults and target of saveSettings;
   * null when the no-argument constructor is used.
   */
  private final GenericFileProviderWriteSettings _settings;
  /**
   * When only one of these two flags is true, that option's checkbox is hidden and its controls
   * stay enabled; when both are true, the user picks with the checkboxes.
   */
  private final boolean _includeAggregateTinSaveOption;
  private final boolean _includeDiscreteTinSaveOption;

  /**
   * Timezone used for both sample renderings and the tooltip header; it stays the JVM default
   * unless the constructor resolves one or timeZoneChanged supplies one.
   */
  private TimeZone _tzForSamples = TimeZone.getDefault();

  /**
   * Passes null grid, manager and settings, so the main constructor stops right after building the
   * widgets: no listeners, defaults or visual cues are installed.
   */
  public GenericFileSavePanel() {
    this(null, 0, null, null, true, true);
  }

  public GenericFileSavePanel(ITINGrid tingrid, int imageCount,
                              ITINProviderManager tinProviderManager, 
                              GenericFileProviderWriteSettings settings,
                              boolean includeAggregateTinSaveOption,
                              boolean includeDiscreteTinSaveOption) {
    _tingrid = tingrid;
    // A count of 0 becomes 1 so the span division in setSampleDiscretePattern cannot divide by
    // zero and the base TIN checkbox stays disabled.
    _imageCount = (imageCount == 0 ? 1 : imageCount);
    _tinProviderManager = tinProviderManager;
    _settings = settings;
    _includeAggregateTinSaveOption = includeAggregateTinSaveOption;
    _includeDiscreteTinSaveOption = includeDiscreteTinSaveOption;
    initComponents();
    // Everything below dereferences the grid, manager or settings, so with any of them missing the
    // panel is left as bare widgets.
    if (_tinProviderManager == null || _tingrid == null || _settings == null) {
      return;
    }

    if(_tinProviderManager != null) {
      // The write constraints' override timezone is used when flagged; otherwise the zone the TIN
      // data was encoded in is used, and if that is null the parent's display timezone is the
      // fallback on the next line.
      _tzForSamples = _tinProviderManager.getWriteConstraints().isTzOverridden() ? _tinProviderManager.getWriteConstraints().getTzOverrideForWrite() : _tingrid.getTINMetaData().getTimezoneOfDataEncoding();
      _tzForSamples = (_tzForSamples == null ? _tinProviderManager.getParent().getTimeZoneForDisplay() : _tzForSamples);
    }

    // Listeners go on before setDefaults so the setText calls there fire them and fill both sample
    // fields; isValid in setVisualCues then checks real samples rather than empty text.
    jTextFieldAggregateFilenamePattern.getDocument().addDocumentListener(
            new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        setSampleAggregatePattern();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        setSampleAggregatePattern();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        setSampleAggregatePattern();
      }
    });
    jTextFieldDiscreteFilenamePattern.getDocument().addDocumentListener(
            new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        setSampleDiscretePattern();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        setSampleDiscretePattern();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        setSampleDiscretePattern();
      }
    });
    // Order matters: defaults must load before setVisualCues reads the checkbox selections and the
    // sample fields.
    setDefaults();
    setVisualCues();
  }

  /**
   * Renders the aggregate pattern using the TIN's full image begin and end times in the sample
   * timezone, shows the result in the read-only sample field and returns it.
   */
  private String setSampleAggregatePattern() {
    String s = PatternMatch.getStringFromPattern(jTextFieldAggregateFilenamePattern.getText(),
            _tingrid.getTINMetaData().getImageBegTime(),
            _tingrid.getTINMetaData().getImageEndTime(),
            0,
            _tzForSamples, false);
    jTextFieldSampleAggregateFilename.setText(s);
    return s;
  }
  
  private String setSampleDiscretePattern() {
    
    // Splits the full span into equal slots, one per image, so the sample shows the first base
    // TIN; e.g. 00:00 to 06:00 with 6 images gives a 1 hour delta and a sample ending at 01:00.
    // The division is on milliseconds and truncates.
    long timeDelta = (_tingrid.getTINMetaData().getImageEndTime().getTime() - _tingrid.getTINMetaData().getImageBegTime().getTime())/_imageCount;
    Date d2 = new Date(_tingrid.getTINMetaData().getImageBegTime().getTime() + timeDelta);
    String s = PatternMatch.getStringFromPattern(jTextFieldDiscreteFilenamePattern.getText(),
            _tingrid.getTINMetaData().getImageBegTime(),
            d2,
            0,
            _tzForSamples, false);
    jTextFieldSampleDiscreteFilename.setText(s);
    return s;
  }

  /**
   * Copies saved checkbox and pattern values into the widgets, which also triggers the sample
   * listeners, then sets visibility from the two include flags.
   */
  private void setDefaults() {
    if (_tingrid == null || _settings == null) {
      return;
    }

    jCheckBoxSaveAggregateTIN.setSelected(_settings.isSaveAggregateTIN());
    jTextFieldAggregateFilenamePattern.setText(_settings.getAggregateTINFilePattern());
    jCheckBoxSaveDiscreteTINs.setSelected(_settings.isSaveDiscreteTINs());
    jTextFieldDiscreteFilenamePattern.setText(_settings.getDiscreteTINFilePattern());
   
    
    // The checkboxes only appear when both options are offered; with a single option there is
    // nothing to choose between.
    jCheckBoxSaveAggregateTIN.setVisible(_includeAggregateTinSaveOption && _includeDiscreteTinSaveOption);
    jCheckBoxSaveDiscreteTINs.setVisible(_includeAggregateTinSaveOption && _includeDiscreteTinSaveOption);
    
    jLabeAggregatelFilenamePattern.setVisible(_includeAggregateTinSaveOption );
    jTextFieldAggregateFilenamePattern.setVisible(_includeAggregateTinSaveOption );
    jLabelSampleAggregateFilename.setVisible(_includeAggregateTinSaveOption );
    jTextFieldSampleAggregateFilename.setVisible(_includeAggregateTinSaveOption );
    jButtonSetDefaultAggregatePattern.setVisible(_includeAggregateTinSaveOption );

    
    
    jLabeDiscretelFilenamePattern.setVisible(_includeDiscreteTinSaveOption );
    jTextFieldDiscreteFilenamePattern.setVisible(_includeDiscreteTinSaveOption );
    jLabelSampleDiscreteFilename.setVisible(_includeDiscreteTinSaveOption );
    jTextFieldSampleDiscreteFilename.setVisible(_includeDiscreteTinSaveOption );
    jButtonSetDefaultDiscretePattern.setVisible(_includeDiscreteTinSaveOption );
    
    if((_includeAggregateTinSaveOption && !_includeDiscreteTinSaveOption)){
      
    }
    
    
  }

  /**
   * Recomputes enabled state from the include flags and checkbox selections, then refreshes the
   * error text and tooltips; it runs at construction, on every checkbox click and on timezone
   * changes.
   */
  private void setVisualCues() {
    
    boolean forceEnableAggregateControls = (_includeAggregateTinSaveOption && !_includeDiscreteTinSaveOption);
    boolean forceEnableDiscreteControls = (!_includeAggregateTinSaveOption && _includeDiscreteTinSaveOption);
    
    jLabeAggregatelFilenamePattern.setEnabled(forceEnableAggregateControls || jCheckBoxSaveAggregateTIN.isSelected());
    jTextFieldAggregateFilenamePattern.setEnabled(forceEnableAggregateControls || jCheckBoxSaveAggregateTIN.isSelected());
    jButtonSetDefaultAggregatePattern.setEnabled(forceEnableAggregateControls || jCheckBoxSaveAggregateTIN.isSelected());
    jLabelSampleAggregateFilename.setEnabled(forceEnableAggregateControls || jCheckBoxSaveAggregateTIN.isSelected());
    
    
    // The base TIN checkbox is usable only when more than one image was combined; with a single
    // image there are no separate base TINs.
    boolean imageIsAggregate = (_imageCount > 1);
    jCheckBoxSaveDiscreteTINs.setEnabled(imageIsAggregate);
    
    
    // Base TIN controls need the checkbox both selected and enabled, so a selection loaded from
    // settings has no effect while _imageCount is 1 unless base TINs are the only option offered.
    jLabeDiscretelFilenamePattern.setEnabled(forceEnableDiscreteControls||
            (jCheckBoxSaveDiscreteTINs.isSelected() && jCheckBoxSaveDiscreteTINs.isEnabled()));
    jTextFieldDiscreteFilenamePattern.setEnabled(forceEnableDiscreteControls||
            (jCheckBoxSaveDiscreteTINs.isSelected() && jCheckBoxSaveDiscreteTINs.isEnabled()));
    jLabelSampleDiscreteFilename.setEnabled(forceEnableDiscreteControls||
            (jCheckBoxSaveDiscreteTINs.isSelected() && jCheckBoxSaveDiscreteTINs.isEnabled()));
    jButtonSetDefaultDiscretePattern.setEnabled(forceEnableDiscreteControls||
            (jCheckBoxSaveDiscreteTINs.isSelected() && jCheckBoxSaveDiscreteTINs.isEnabled()));
    

    // Validation runs after the enable changes because isValid looks at isEnabled on the
    // checkboxes.
    List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
    isValid(errors);
    jTextAreaErrors.setText(ErrorMessage.errorsToString(errors));

    //set tooltips
    String tooltipTZAdder = "<html><b>Filename times will be in " + _tzForSamples.getDisplayName() + "</b><br>";
    // Example: a sample timezone named Coordinated Universal Time gives a tooltip opening with a
    // bold line saying filename times will be in that zone.
    String toolTip = FILETOOLTIP.replace("<html>", tooltipTZAdder);
    jTextFieldAggregateFilenamePattern.setToolTipText(toolTip);
    jTextFieldDiscreteFilenamePattern.setToolTipText(toolTip);
  }

  /**
   * Clears the caller's list, then adds a warning for each enabled and selected option whose
   * sample filename is blank or contains "#invalid" in any letter case. A panel that is not
   * visible counts as valid with no errors. Checkbox visibility is not checked, so in
   * single-option mode the result follows the hidden checkbox's selected state.
   */
  public boolean isValid(List<ErrorMessage> errors) {
    errors.clear();
    if(!isVisible()){
      return true;
    }
    
    if (jCheckBoxSaveAggregateTIN.isEnabled() && jCheckBoxSaveAggregateTIN.isSelected()) {
      String s = jTextFieldSampleAggregateFilename.getText();
      if(s.trim().isEmpty() || s.toLowerCase().contains("#invalid")){ //may need to localize
          errors.add(new ErrorMessage(Level.WARNING, "The sample pattern for the "
                  + "aggregate TIN filename is invalid."));
      }
    }
    if(jCheckBoxSaveDiscreteTINs.isEnabled() && jCheckBoxSaveDiscreteTINs.isSelected()) {
      String s2 = jTextFieldSampleDiscreteFilename.getText();
      if(s2.trim().isEmpty() || s2.toLowerCase().contains("#invalid")){ 
          errors.add(new ErrorMessage(Level.WARNING, "The sample pattern for the "
                  + "base TINs filename is invalid."));
      }
    }
    return errors.isEmpty();
  }

  /**
   * Writes to settings when validate is false, or when it is true and isValid passes. The returned
   * list is empty in the first case and holds the warnings when validation fails, in which case
   * nothing is written.
   */
  public List<ErrorMessage> saveSettings(boolean validate) {
    List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
    if ((validate && isValid(errors)) || !validate) {
      _settings.setSaveAggregateTIN(jCheckBoxSaveAggregateTIN.isSelected());
      _settings.setAggregateTINFilePattern(jTextFieldAggregateFilenamePattern.getText());
      _settings.setSaveDiscreteTINs(jCheckBoxSaveDiscreteTINs.isSelected());
      _settings.setDiscreteTINFilePattern(jTextFieldDiscreteFilenamePattern.getText());
    }
    return errors;
  }
  
  /**
   * Updates the sample timezone and refreshes tooltips, enable state and error text; the sample
   * filename fields keep their text until the next pattern edit or default button press.
   */
  public void timeZoneChanged(TimeZone timezone) {
    _tzForSamples = timezone;
    setVisualCues();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is always
   * regenerated by the Form Editor.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    buttonGroup3 = new javax.swing.ButtonGroup();
    buttonGroup4 = new javax.swing.ButtonGroup();
    // The sample fields are set read-only below; only setSampleAggregatePattern and
    // setSampleDiscretePattern write them, and isValid reads them back.
    jCheckBoxSaveAggregateTIN = new javax.swing.JCheckBox();
    jLabeAggregatelFilenamePattern = new javax.swing.JLabel();
    jTextFieldAggregateFilenamePattern = new javax.swing.JTextField();
    jLabelSampleAggregateFilename = new javax.swing.JLabel();
    jTextFieldSampleAggregateFilename = new javax.swing.JTextField();
    jButtonSetDefaultAggregatePattern = new javax.swing.JButton();
    jCheckBoxSaveDiscreteTINs = new javax.swing.JCheckBox();
    jLabeDiscretelFilenamePattern = new javax.swing.JLabel();
    jTextFieldDiscreteFilenamePattern = new javax.swing.JTextField();
    jLabelSampleDiscreteFilename = new javax.swing.JLabel();
    jTextFieldSampleDiscreteFilename = new javax.swing.JTextField();
    jButtonSetDefaultDiscretePattern = new javax.swing.JButton();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTextAreaErrors = new javax.swing.JTextArea();

    setPreferredSize(new java.awt.Dimension(850, 319));

    jCheckBoxSaveAggregateTIN.setText("Save aggregate TIN");
    // Each checkbox click only re-runs setVisualCues; the selection is not stored in the settings
    // until saveSettings.
    jCheckBoxSaveAggregateTIN.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxSaveAggregateTINActionPerformed(evt);
      }
    });

    jLabeAggregatelFilenamePattern.setText("Aggregate TIN file pattern:");

    jLabelSampleAggregateFilename.setText("Aggregate TIN sample filename:");

    jTextFieldSampleAggregateFilename.setEditable(false);
    jTextFieldSampleAggregateFilename.setToolTipText("This shows a sample of the filename that would be created for the given file pattern.");

    jButtonSetDefaultAggregatePattern.setText("Default pattern");
    jButtonSetDefaultAggregatePattern.setToolTipText("Press this to set the fileanme pattern back to default");
    jButtonSetDefaultAggregatePattern.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSetDefaultAggregatePatternActionPerformed(evt);
      }
    });

    // The base TIN checkbox's label and tooltip describe it as applying edits to the images that
    // were aggregated into the edited one.
    jCheckBoxSaveDiscreteTINs.setText("Apply edit changes to base TINs");
    jCheckBoxSaveDiscreteTINs.setToolTipText("Edited image was created from an aggregation of other images");
    jCheckBoxSaveDiscreteTINs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxSaveDiscreteTINsActionPerformed(evt);
      }
    });

    jLabeDiscretelFilenamePattern.setText("Base TIN file pattern:");

    jLabelSampleDiscreteFilename.setText("Base TIN sample filename:");

    jTextFieldSampleDiscreteFilename.setEditable(false);
    jTextFieldSampleDiscreteFilename.setToolTipText("This shows a sample of the filename that would be created for the given file pattern.");

    jButtonSetDefaultDiscretePattern.setText("Default pattern");
    jButtonSetDefaultDiscretePattern.setToolTipText("Press this to set the fileanme pattern back to default");
    jButtonSetDefaultDiscretePattern.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSetDefaultDiscretePatternActionPerformed(evt);
      }
    });

    jTextAreaErrors.setEditable(false);
    jTextAreaErrors.setMinimumSize(new java.awt.Dimension(4, 94));
    jScrollPane1.setViewportView(jTextAreaErrors);

    // Three columns for labels, pattern and sample fields, and default buttons, with the
    // checkboxes on their own rows and the error area at a fixed 105 pixel height beneath.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane1)
      .addGroup(layout.createSequentialGroup()
        .addGap(10, 10, 10)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(jLabeAggregatelFilenamePattern, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jLabeDiscretelFilenamePattern, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabelSampleDiscreteFilename, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addComponent(jLabelSampleAggregateFilename)
            .addGap(5, 5, 5)))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jTextFieldSampleDiscreteFilename, javax.swing.GroupLayout.DEFAULT_SIZE, 513, Short.MAX_VALUE)
          .addComponent(jTextFieldDiscreteFilenamePattern)
          .addComponent(jTextFieldSampleAggregateFilename)
          .addComponent(jTextFieldAggregateFilenamePattern))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jButtonSetDefaultAggregatePattern, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jButtonSetDefaultDiscretePattern, javax.swing.GroupLayout.Alignment.TRAILING)))
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jCheckBoxSaveAggregateTIN)
          .addComponent(jCheckBoxSaveDiscreteTINs))
        .addGap(0, 0, Short.MAX_VALUE))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(jCheckBoxSaveAggregateTIN)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jTextFieldAggregateFilenamePattern, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabeAggregatelFilenamePattern)
          .addComponent(jButtonSetDefaultAggregatePattern))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabelSampleAggregateFilename)
          .addComponent(jTextFieldSampleAggregateFilename, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(18, 18, 18)
        .addComponent(jCheckBoxSaveDiscreteTINs)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jTextFieldDiscreteFilenamePattern, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabeDiscretelFilenamePattern)
          .addComponent(jButtonSetDefaultDiscretePattern))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabelSampleDiscreteFilename)
          .addComponent(jTextFieldSampleDiscreteFilename, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

    /**
     * Re-applies enable state and validation whenever the aggregate checkbox is toggled.
     */
    private void jCheckBoxSaveAggregateTINActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxSaveAggregateTINActionPerformed
      setVisualCues();
    }//GEN-LAST:event_jCheckBoxSaveAggregateTINActionPerformed

    /**
     * Re-applies enable state and validation whenever the base TIN checkbox is toggled.
     */
    private void jCheckBoxSaveDiscreteTINsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxSaveDiscreteTINsActionPerformed
      setVisualCues();
    }//GEN-LAST:event_jCheckBoxSaveDiscreteTINsActionPerformed

    private void jButtonSetDefaultDiscretePatternActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSetDefaultDiscretePatternActionPerformed
      // Default pattern per the tooltip key: temporary directory, duration in the first format,
      // then the end time as yyyyMMMdd_HHmm with a .tin extension. The listener already renders
      // the sample on setText, and the next line renders it once more.
      jTextFieldDiscreteFilenamePattern.setText("%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin");
      setSampleDiscretePattern();
    }//GEN-LAST:event_jButtonSetDefaultDiscretePatternActionPerformed

    private void jButtonSetDefaultAggregatePatternActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSetDefaultAggregatePatternActionPerformed
      // Same default pattern as the base TIN button, so both outputs share naming unless the user
      // edits one.
      jTextFieldAggregateFilenamePattern.setText("%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin");
      setSampleAggregatePattern();
    }//GEN-LAST:event_jButtonSetDefaultAggregatePatternActionPerformed
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.ButtonGroup buttonGroup2;
  private javax.swing.ButtonGroup buttonGroup3;
  private javax.swing.ButtonGroup buttonGroup4;
  private javax.swing.JButton jButtonSetDefaultAggregatePattern;
  private javax.swing.JButton jButtonSetDefaultDiscretePattern;
  public javax.swing.JCheckBox jCheckBoxSaveAggregateTIN;
  public javax.swing.JCheckBox jCheckBoxSaveDiscreteTINs;
  public javax.swing.JLabel jLabeAggregatelFilenamePattern;
  public javax.swing.JLabel jLabeDiscretelFilenamePattern;
  private javax.swing.JLabel jLabelSampleAggregateFilename;
  private javax.swing.JLabel jLabelSampleDiscreteFilename;
  private javax.swing.JScrollPane jScrollPane1;
  /**
   * Filled by setVisualCues with the warnings from isValid; empty when all checked samples pass.
   */
  private javax.swing.JTextArea jTextAreaErrors;
  public javax.swing.JTextField jTextFieldAggregateFilenamePattern;
  public javax.swing.JTextField jTextFieldDiscreteFilenamePattern;
  private javax.swing.JTextField jTextFieldSampleAggregateFilename;
  private javax.swing.JTextField jTextFieldSampleDiscreteFilename;
  // End of variables declaration//GEN-END:variables
}
