/*
 * Swing panel that edits the read constraints held by an ITINProviderReadSettings: a rectangle
 * constraint, an alternate time zone for reading, and overrides for the temporal and spatial TIN
 * combine methods. Each control's handler writes its value into getReadConstraints() and then
 * calls update(), which reloads every control from those constraints, so the settings object holds
 * the state and the widgets only mirror it. A toggle button collapses the panel to a one-line HTML
 * summary of the active constraints, or expands it to show the controls, switching the panel's
 * height between 25 and 152 pixels. Time zone changes also ask the ITinSelector to restart its
 * background selection.
 */
package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.gui.util.TimeZonePickerDialog;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.temporaltransformation.DefaultAggregationOptions;

import java.awt.Dimension;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import rma.swing.RmaJComboBox;

public class ReadConstraintsPanel extends javax.swing.JPanel{
	
	/**
	 * Used only to hand to the extents dialog opened by the "Define Constraint Extents..." button.
	 */
	private IMapPanel _associatedMapPanel;
	/**
	 * Supplies the data type for the temporal default hint and the default time zone. It is asked
	 * to restart its background selection whenever the read time zone setting changes.
	 */
	private ITinSelector _selector;
	/**
	 * Never null after the full constructor, because a null argument is replaced by the JVM
	 * default. It is the zone the time zone picker opens with.
	 */
	private TimeZone _displayTimeZone;
	/**
	 * Holds every value this panel edits; the handlers and update() dereference it with no null
	 * check, so the full constructor must receive a non-null instance.
	 */
	private ITINProviderReadSettings _tinProviderReadSettings;
	/**
	 * Stay null when the icon resource is not found, in which case the toggle button is shown with
	 * no icon.
	 */
	private javax.swing.Icon _upIcon = null;
	private javax.swing.Icon _downIcon = null;
	
    /**
     * Builds and lays out the controls only. The selector, settings, time zone and map panel stay
     * null, no icons are loaded and the controls are not loaded from any settings.
     */
    public ReadConstraintsPanel() {
	
    	initComponents();
    }
    
    /**
     * Order matters here: the icons must exist before the final toggle call sets one, and
     * initComponents() must create the widgets before setVisualCues() loads them from the
     * settings.
     */
    public ReadConstraintsPanel(ITinSelector selector, ITINProviderReadSettings tinProviderReadSettings, TimeZone displayTimeZone, IMapPanel associatedMapPanel) {
	
    	_selector = selector;
    	_tinProviderReadSettings = tinProviderReadSettings;
    	_displayTimeZone = displayTimeZone==null?TimeZone.getDefault():displayTimeZone;
    	_associatedMapPanel = associatedMapPanel;
    	initializeIcons();
    	initComponents();
    	setVisualCues();
    	
    	// The toggle button starts unselected, so this call runs the collapse branch: it hides the
    	// options panel, sets the 25-pixel size and builds the summary label from the values just
    	// loaded.
    	jToggleButtonExpandCollapseReadOptionsActionPerformed(null);
    }
    
    private void initializeIcons()
    {
        // The class loader comes from the default NetBeans Lookup rather than this class, and the
        // icon resources are resolved through it.
        ClassLoader classLoader = Lookup.getDefault().lookup(ClassLoader.class);
        java.net.URL imgURL = classLoader.getResource("hec/metvue/util/resources/icons/DownArrow.png");
		if ( imgURL != null )
		{				
			_downIcon = new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(imgURL));
		} 

        imgURL = classLoader.getResource("hec/metvue/util/resources/icons/UpArrow.png");
		if ( imgURL != null )
		{				
			_upIcon = new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(imgURL));
		} 
    }

    /**
     * Creates every widget, routes each listener to its handler method below and builds the two
     * GroupLayouts. No value is read from the settings here; update() does that afterwards.
     */
    private void initComponents() {

    	jLabelExpandCollapseReadOptions = new JLabel();
        jToggleButtonExpandCollapseReadOptions = new JToggleButton();
        jPanelReadOptions = new JPanel();
        jCheckBoxOverrideTemporalAggMethod = new JCheckBox();
        jComboBoxTemporalAggMethod = new RmaJComboBox();
        jCheckBoxOverrideReadTimezone = new JCheckBox();
        jCheckBoxConstrainToRectangle = new JCheckBox();
        jButtonOverrideReadTimezone = new JButton();
        jButtonConstrainToRectangle = new JButton();
        jCheckBoxOverrideSpatialAggMethod = new JCheckBox();
        jComboBoxSpatialAggMethod = new RmaJComboBox();
        jLabelTemporalOverrideHint = new JLabel();

        // The starting size matches the collapsed state that the constructor's final toggle call
        // sets.
        setMaximumSize(new Dimension(500, 152));
        setMinimumSize(new Dimension(500, 25));
        setName(""); // NOI18N
        setPreferredSize(new Dimension(500, 25));

        jLabelExpandCollapseReadOptions.setText("Read Options...");

        jToggleButtonExpandCollapseReadOptions.setMaximumSize(new Dimension(22, 22));
        jToggleButtonExpandCollapseReadOptions.setMinimumSize(new Dimension(22, 22));
        jToggleButtonExpandCollapseReadOptions.setPreferredSize(new Dimension(22, 22));
        jToggleButtonExpandCollapseReadOptions.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonExpandCollapseReadOptionsActionPerformed(evt);
            }
        }));

        jPanelReadOptions.setMinimumSize(new Dimension(0, 100));
        jPanelReadOptions.setPreferredSize(new Dimension(500, 120));

        jCheckBoxOverrideTemporalAggMethod.setText("Override TIN Temporal Combine Method");
        jCheckBoxOverrideTemporalAggMethod.setToolTipText("<html>\nThis controls how TINs are combined temporally.<br>\nWhen TINs are combined both spatially and temporally<br>\nthe spatial combining is always done first. \n</html>");
        jCheckBoxOverrideTemporalAggMethod.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxOverrideTemporalAggMethodActionPerformed(evt);
            }
        }));

        // Both combos list every COINCIDENTPOINTACTION value, so any stored override method can be
        // shown.
        jComboBoxTemporalAggMethod.setModel(new javax.swing.DefaultComboBoxModel<ITINGrid.COINCIDENTPOINTACTION>(ITINGrid.COINCIDENTPOINTACTION.values()));
        jComboBoxTemporalAggMethod.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxTemporalAggMethodActionPerformed(evt);
            }
        }));

        jCheckBoxOverrideReadTimezone.setText("Override Default Timezone (GMT) Used to Read Source Data");
        jCheckBoxOverrideReadTimezone.setToolTipText("<html>\nMost DSS records do not have timezone information defined.<br>\nFor these cases the reader will use a GMT timezone. For<br>\nrecords that do have a timezone defined the reader will<br>\nuse it unless overridden by selecting this option\n</html>");
        jCheckBoxOverrideReadTimezone.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxOverrideReadTimezoneActionPerformed(evt);
            }
        }));

        jCheckBoxConstrainToRectangle.setText("Constrain Imported TIN to Defined Rectangle");
        jCheckBoxConstrainToRectangle.setToolTipText("<html>\nThis option is typically used to process only a small section of the dataset.<br>\nFor example, if the paths being read contain TIN/grid data with coverage over<be>\nthe entire U.S. and the area of interest is the state of New Mexico, constraining<br>\nthe coverage will save memory and speed computations considerably.\n</html>");
        jCheckBoxConstrainToRectangle.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxConstrainToRectangleActionPerformed(evt);
            }
        }));

        jButtonOverrideReadTimezone.setText("TimeZone for Reading...");
        jButtonOverrideReadTimezone.setToolTipText("<html>\nThis button shows the timezone that will be used to read all new paths selected<br>\nAll paths shown in the 'selected paths' list displays the timezone that was<br>\nin effect when the path was selected. Changing the timezone setting only<br>\nimpacts the timezone for newly selected paths.\n</html>");
        jButtonOverrideReadTimezone.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOverrideReadTimezoneActionPerformed(evt);
            }
        }));

        jButtonConstrainToRectangle.setText("Define Constraint Extents...");
        jButtonConstrainToRectangle.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConstrainToRectangleActionPerformed(evt);
            }
        }));

        jCheckBoxOverrideSpatialAggMethod.setText("Override TIN Spatial Combine Method");
        jCheckBoxOverrideSpatialAggMethod.setToolTipText("<html>\nThis controls how TINs are combined spatially.<br>\nWhen TINs are combined both spatially and temporally<br>\nthe spatial combining is always done first. \n</html>");
        jCheckBoxOverrideSpatialAggMethod.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxOverrideSpatialAggMethodActionPerformed(evt);
            }
        }));

        jComboBoxSpatialAggMethod.setModel(new javax.swing.DefaultComboBoxModel<ITINGrid.COINCIDENTPOINTACTION>(ITINGrid.COINCIDENTPOINTACTION.values()));
        jComboBoxSpatialAggMethod.addActionListener((new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSpatialAggMethodActionPerformed(evt);
            }
        }));

        // Inner layout: the four check boxes form a left column, with the extents button, the two
        // combos and the time zone button in a right column on the same rows, and the temporal
        // hint label to the right of the temporal combo.
        javax.swing.GroupLayout jPanelReadOptionsLayout = new javax.swing.GroupLayout(jPanelReadOptions);
        jPanelReadOptions.setLayout(jPanelReadOptionsLayout);
        jPanelReadOptionsLayout.setHorizontalGroup(
            jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelReadOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jCheckBoxConstrainToRectangle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 295, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBoxOverrideSpatialAggMethod, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBoxOverrideReadTimezone, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBoxOverrideTemporalAggMethod, javax.swing.GroupLayout.Alignment.LEADING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jButtonConstrainToRectangle, javax.swing.GroupLayout.PREFERRED_SIZE, 173, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jComboBoxTemporalAggMethod, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jComboBoxSpatialAggMethod, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonOverrideReadTimezone)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelTemporalOverrideHint, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(215, 215, 215))
        );
        jPanelReadOptionsLayout.setVerticalGroup(
            jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelReadOptionsLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxConstrainToRectangle)
                    .addComponent(jButtonConstrainToRectangle))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxOverrideReadTimezone)
                    .addComponent(jButtonOverrideReadTimezone))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelTemporalOverrideHint, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jCheckBoxOverrideTemporalAggMethod)
                        .addComponent(jComboBoxTemporalAggMethod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelReadOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxOverrideSpatialAggMethod)
                    .addComponent(jComboBoxSpatialAggMethod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Outer layout: a row with the toggle button and the summary label sits above the options
        // panel, which is hidden while collapsed.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanelReadOptions, javax.swing.GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jToggleButtonExpandCollapseReadOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabelExpandCollapseReadOptions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelExpandCollapseReadOptions)
                    .addComponent(jToggleButtonExpandCollapseReadOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelReadOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }                        

    /**
     * Also called directly from the constructor with a null event; evt is never read, so both
     * paths behave the same and depend only on the toggle's selected state.
     */
    private void jToggleButtonExpandCollapseReadOptionsActionPerformed(java.awt.event.ActionEvent evt) {                                                                       
    	
        if (jToggleButtonExpandCollapseReadOptions.isSelected())
        {
        	
        	jToggleButtonExpandCollapseReadOptions.setIcon(_upIcon);
        	jLabelExpandCollapseReadOptions.setText("Hide Read Options...");
        	// Minimum, preferred and maximum are all set to the same size so that a layout manager
        	// cannot stretch or shrink the panel away from the expanded height.
        	setPreferredSize(new java.awt.Dimension(500,152));
        	setMaximumSize(new java.awt.Dimension(500,152));
        	setMinimumSize(new java.awt.Dimension(500,152));
        }
        else
        {
        	// The hint beside the temporal combo is refreshed only in this collapse branch, so it
        	// shows the data type the selector reported the last time the panel collapsed.
        	String dataType = _selector.getDataType();
            ITINGrid.COINCIDENTPOINTACTION defaultTemporalCombineAction;
        	if ( dataType==null )
        	{
                // The cast makes the null argument bind to the String parameter type of
                // getCoincidentPointAction.
                defaultTemporalCombineAction = DefaultAggregationOptions.getCoincidentPointAction((String)null);
                jLabelTemporalOverrideHint.setText("Default -> " + defaultTemporalCombineAction.toString());
        	}
        	else
        	{
                defaultTemporalCombineAction = DefaultAggregationOptions.getCoincidentPointAction(dataType);
                jLabelTemporalOverrideHint.setText(dataType + " -> " + defaultTemporalCombineAction.toString() + " by default");
        	}
            
        	
	        jToggleButtonExpandCollapseReadOptions.setIcon(_downIcon);
	        // The summary is HTML; each entry is preceded by non-breaking spaces to separate it,
	        // and a constraint that is actually active is shown in bold.
	        String filterText = "";
	        if ( jCheckBoxConstrainToRectangle.isSelected() )
	        {
	        	filterText+="&nbsp;&nbsp;<b>Rectangle</b>";
	        }
	        if ( jCheckBoxOverrideReadTimezone.isSelected() )
	        {
	        	filterText+="&nbsp;&nbsp;&nbsp;<b>Time Zone</b>";
	        }
	        
	        
	        // An override is reported only if the aggregation type is Temporal or Both and its
	        // check box is set. Example: with aggregation type Spatial and a stored temporal
	        // override, the check box is checked but disabled, and the summary still reports the
	        // default.
	        if ( (ITINProviderReadSettings.AggregationType.Temporal.equals(_tinProviderReadSettings.getAggregationType())
	        		|| ITINProviderReadSettings.AggregationType.Both.equals(_tinProviderReadSettings.getAggregationType())) && 
	        	 jCheckBoxOverrideTemporalAggMethod.isSelected() )
	        {
	        	filterText+="&nbsp;&nbsp;&nbsp;<b>Temporal Combine (" + jComboBoxTemporalAggMethod.getSelectedItem().toString() + ")</b>";
	        }
	        else
	        {
	        	// The default shown comes from DefaultAggregationOptions for the selector's data
	        	// type, not from the Aggregate value the combo is reset to.
	        	filterText+="&nbsp;&nbsp;&nbsp;Temporal Combine Default(" + defaultTemporalCombineAction + ")";
	        }
	        if ( (ITINProviderReadSettings.AggregationType.Spatial.equals(_tinProviderReadSettings.getAggregationType())
	        		|| ITINProviderReadSettings.AggregationType.Both.equals(_tinProviderReadSettings.getAggregationType())) && 
	        		jCheckBoxOverrideSpatialAggMethod.isSelected() )
	        {
	        	filterText+="&nbsp;&nbsp;&nbsp;<b>Spatial Combine (" + jComboBoxSpatialAggMethod.getSelectedItem().toString() + ")</b>";
	        }
	        else
	        {
	        	// The spatial default is fixed at Average, the same value the spatial combo is
	        	// reset to when its override is turned off.
	        	filterText+="&nbsp;&nbsp;&nbsp;Spatial Combine Default (" + ITINGrid.COINCIDENTPOINTACTION.Average.toString() + ")";
	        }
	        String moreFilters;
	        // Example: with only the rectangle active and no combine overrides, the label reads
	        // "Active Read Constraints/Overrides:" followed by a bold Rectangle, then Temporal
	        // Combine Default and Spatial Combine Default (Average).
	        if ( !filterText.isEmpty() )
	        {
	        	moreFilters = "<html>Active Read Constraints/Overrides: ";
	        	moreFilters +=  filterText;
	        }
	        else
	        {
	        	moreFilters = "<html>Read Options...";
	        }
	        moreFilters += "</html>";
	        jLabelExpandCollapseReadOptions.setText(moreFilters);
        	setPreferredSize(new java.awt.Dimension(500,25));
        	setMaximumSize(new java.awt.Dimension(500,25));
        	setMinimumSize(new java.awt.Dimension(500,25));
        }
        
        // Both branches end here, so the options panel's visibility always follows the toggle's
        // selected state.
        jPanelReadOptions.setVisible( jToggleButtonExpandCollapseReadOptions.isSelected() );
    }                                                                      

    /**
     * Stores the chosen spatial method whether or not the override check box is set. Whether it is
     * used is decided by the separate override flag.
     */
    private void jComboBoxSpatialAggMethodActionPerformed(java.awt.event.ActionEvent evt) {                                                          
    	
    	_tinProviderReadSettings.getReadConstraints().setTinSpatialAggregationOverrideMethod((ITINGrid.COINCIDENTPOINTACTION) jComboBoxSpatialAggMethod.getSelectedItem());
    }                                                         

    /**
     * Writes the flag first and then reads it back from the settings, so the reset below follows
     * the stored value.
     */
    private void jCheckBoxOverrideSpatialAggMethodActionPerformed(java.awt.event.ActionEvent evt) {                                                                  
    	
    	_tinProviderReadSettings.getReadConstraints().setTinSpatialAggregationOverride(jCheckBoxOverrideSpatialAggMethod.isSelected());
    	
    	if ( !_tinProviderReadSettings.getReadConstraints().getTinSpatialAggregationOverride())
    	{
    		// When the override is turned off, the combo is reset to Average. update() then
    		// selects it again from the stored override method.
    		jComboBoxSpatialAggMethod.setSelectedItem(ITINGrid.COINCIDENTPOINTACTION.Average);
    	}
    	setVisualCues();
    }                                                                 

    /**
     * The extents dialog receives the settings and the map panel and edits the rectangle through
     * them. Nothing here refreshes this panel after the dialog closes.
     */
    private void jButtonConstrainToRectangleActionPerformed(java.awt.event.ActionEvent evt) {                                                            
    	
    	
    	ReadConstraintsExtentsDialog readConstraintsDialog = new ReadConstraintsExtentsDialog( WindowManager.getDefault().getMainWindow(), true, _tinProviderReadSettings, _associatedMapPanel);
    	readConstraintsDialog.setLocationRelativeTo(this);
    	readConstraintsDialog.setVisible(true);
    }                                                           

    /**
     * The picker opens on the display time zone with the stored selection type, and is read right
     * after setVisible returns.
     */
    private void jButtonOverrideReadTimezoneActionPerformed(java.awt.event.ActionEvent evt) {                                              
    	
        TimeZonePickerDialog timeZonePickerDialog =
                new TimeZonePickerDialog( WindowManager.getDefault().getMainWindow(), true, _displayTimeZone, _tinProviderReadSettings.getReadConstraints().getTimeZoneSelectionType() );
	   	timeZonePickerDialog.setLocationRelativeTo(this);
    	timeZonePickerDialog.setVisible(true);
		// Only an exit option of 0 stores the picked selection type and zone; any other exit
		// leaves the settings unchanged.
		if (timeZonePickerDialog.getExitOption( ) == 0)
		{
			_tinProviderReadSettings.getReadConstraints().setTimeZoneSelectionType(timeZonePickerDialog.getTimeZoneSelectionType());
			_tinProviderReadSettings.getReadConstraints().setTzData(timeZonePickerDialog.getSelectedTimeZone());
            jButtonOverrideReadTimezone.setText(timeZonePickerDialog.getSelectedTimeZone().getDisplayName());
            // Per the button's tooltip, the new zone applies only to paths selected from now on,
            // which is why the selector is restarted.
            _selector.startBackgroundSelector();
    	}
    }                                                             

    /**
     * Only the on/off flag is stored here; the rectangle itself is edited through the extents
     * dialog.
     */
    private void jCheckBoxConstrainToRectangleActionPerformed(java.awt.event.ActionEvent evt) {                                                              
        
    	_tinProviderReadSettings.getReadConstraints().setSubImageConstraintActive(jCheckBoxConstrainToRectangle.isSelected());
        setVisualCues();
    }                                                             

    /**
     * Turning the option on when no zone is stored seeds the selector's default time zone, so a
     * later read has a zone to use and update() can label the button with it.
     */
    private void jCheckBoxOverrideReadTimezoneActionPerformed(java.awt.event.ActionEvent evt) {                                                              
    	
    	_tinProviderReadSettings.getReadConstraints().setUseAlternateTimeZoneForRead(jCheckBoxOverrideReadTimezone.isSelected());
        if ( (_tinProviderReadSettings.getReadConstraints().isUseAlternateTimeZoneForRead()) && (_tinProviderReadSettings.getReadConstraints().getTzData() == null))
        {
            _tinProviderReadSettings.getReadConstraints().setTzData(_selector.getDefaultTimeZone());
        }
        // Restarted both when the option is turned on and when it is turned off.
        _selector.startBackgroundSelector();
        setVisualCues();
    }                                                             

    /**
     * Like the spatial combo, it stores the method independently of the override flag.
     */
    private void jComboBoxTemporalAggMethodActionPerformed(java.awt.event.ActionEvent evt) {                                                           
    
    	_tinProviderReadSettings.getReadConstraints().setTinTemporalAggregationOverrideMethod((ITINGrid.COINCIDENTPOINTACTION) jComboBoxTemporalAggMethod.getSelectedItem());
    }                                                          

    /**
     * Same pattern as the spatial override, but the combo falls back to Aggregate rather than
     * Average.
     */
    private void jCheckBoxOverrideTemporalAggMethodActionPerformed(java.awt.event.ActionEvent evt) {                                                                   

    	_tinProviderReadSettings.getReadConstraints().setTinTemporalAggregationOverride(jCheckBoxOverrideTemporalAggMethod.isSelected());
    	
    	if ( !_tinProviderReadSettings.getReadConstraints().getTinTemporalAggregationOverride())
    	{
    		jComboBoxTemporalAggMethod.setSelectedItem(ITINGrid.COINCIDENTPOINTACTION.Aggregate);
    	}
    	setVisualCues();
    }                
    

    /**
     * Kept as a separate private entry point that the handlers call; it only delegates to
     * update().
     */
    private void setVisualCues() {

    	update();
    }
    
    /**
     * Public so that callers can reload the controls after changing the settings from elsewhere.
     * Calling setSelected on a check box fires no ActionEvent, so reloading the boxes does not run
     * their handlers again.
     */
    public void update()
    {
    	// Each button or combo is enabled only while its check box is selected, so the action
    	// button can only be used after its option is turned on.
    	jCheckBoxConstrainToRectangle.setSelected(_tinProviderReadSettings.getReadConstraints().isSubImageConstraintActive());
    	jButtonConstrainToRectangle.setEnabled(jCheckBoxConstrainToRectangle.isSelected());

    	jCheckBoxOverrideReadTimezone.setSelected(_tinProviderReadSettings.getReadConstraints().isUseAlternateTimeZoneForRead());
    	jButtonOverrideReadTimezone.setEnabled(jCheckBoxOverrideReadTimezone.isSelected());
        // The button keeps its previous text when no zone is stored, such as its initial "TimeZone
        // for Reading..." label.
        if (_tinProviderReadSettings.getReadConstraints().getTzData() != null) {
            jButtonOverrideReadTimezone.setText(_tinProviderReadSettings.getReadConstraints().getTzData().getDisplayName());
        }

        // The temporal override can be changed only when the aggregation type is Temporal or Both.
        // The check box still shows the stored flag while it is disabled.
        jCheckBoxOverrideTemporalAggMethod.setEnabled(
                ITINProviderReadSettings.AggregationType.Temporal.equals(_tinProviderReadSettings.getAggregationType()) || 
                ITINProviderReadSettings.AggregationType.Both.equals(_tinProviderReadSettings.getAggregationType()));
    	jCheckBoxOverrideTemporalAggMethod.setSelected(_tinProviderReadSettings.getReadConstraints().getTinTemporalAggregationOverride());
    	// The combo needs both conditions: a disabled but checked box, for example under Spatial
    	// aggregation, still leaves the combo disabled.
    	jComboBoxTemporalAggMethod.setEnabled(jCheckBoxOverrideTemporalAggMethod.isEnabled() && jCheckBoxOverrideTemporalAggMethod.isSelected());
    	// A stored override method that is null or not in the list is handled by the combo model,
    	// not by this code.
    	jComboBoxTemporalAggMethod.setSelectedItem(_tinProviderReadSettings.getReadConstraints().getTinTemporalAggregationOverrideMethod());

       	// Mirrors the temporal rules above, with Spatial or Both enabling the override.
       	jCheckBoxOverrideSpatialAggMethod.setEnabled(
                ITINProviderReadSettings.AggregationType.Spatial.equals(_tinProviderReadSettings.getAggregationType()) || 
                ITINProviderReadSettings.AggregationType.Both.equals(_tinProviderReadSettings.getAggregationType()));
       	jCheckBoxOverrideSpatialAggMethod.setSelected(_tinProviderReadSettings.getReadConstraints().getTinSpatialAggregationOverride());
    	jComboBoxSpatialAggMethod.setEnabled(jCheckBoxOverrideSpatialAggMethod.isEnabled() && jCheckBoxOverrideSpatialAggMethod.isSelected());
    	jComboBoxSpatialAggMethod.setSelectedItem(_tinProviderReadSettings.getReadConstraints().getTinSpatialAggregationOverrideMethod());
    }

    // Variables declaration - do not modify                     
    
    private javax.swing.JButton jButtonConstrainToRectangle;
    private javax.swing.JButton jButtonOverrideReadTimezone;
    private javax.swing.JCheckBox jCheckBoxConstrainToRectangle;
    private javax.swing.JCheckBox jCheckBoxOverrideReadTimezone;
    private javax.swing.JCheckBox jCheckBoxOverrideSpatialAggMethod;
    private javax.swing.JCheckBox jCheckBoxOverrideTemporalAggMethod;
    private RmaJComboBox jComboBoxSpatialAggMethod;
    private RmaJComboBox jComboBoxTemporalAggMethod;
    /**
     * Shows "Hide Read Options..." while expanded and the HTML summary of active constraints while
     * collapsed.
     */
    private javax.swing.JLabel jLabelExpandCollapseReadOptions;
    
    /**
     * Sits beside the temporal combo and shows the data type's default temporal combine method,
     * set only on collapse.
     */
    private javax.swing.JLabel jLabelTemporalOverrideHint;

    private javax.swing.JPanel jPanelReadOptions;
    /**
     * Its selected state is the expanded state; nothing but the user's click and the constructor's
     * call to its handler changes it.
     */
    private javax.swing.JToggleButton jToggleButtonExpandCollapseReadOptions;
}
