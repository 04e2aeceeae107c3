/*
 * Shows and edits the open study's title, description and monetary units, plus workspace settings:
 * directory, unit system, time zone and stream alignment units. The constructor lays out the outer
 * grid and a titled sub-panel. fillPanel reads the open Study from the workspace's data list and
 * caches it in _study, then copies study and workspace values into the controls. savePanel writes
 * the edited values back to the study and workspace and saves the study. savePanel does nothing
 * unless an earlier fillPanel found an open study, because _study is its only link to the model.
 */
package hec.watershed.client;

import hec.clientapp.client.ClientApp;
import hec.watershed.model.StreamAlignmentUnits;
import hec.watershed.model.Study;
import hec.watershed.model.StudyDataList;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDescriptionField;
import rma.swing.RmaJTextField;

public class WatershedInfoPanel extends DefaultJPanel
{
	RmaJTextField studyTitle;
	RmaJDescriptionField studyDescription;
	RmaJTextField watershedDir;	
    RmaJComboBox monetaryUnits;
    JLabel systemUnits;
    JLabel timeZone;
	// our study
	Study _study;
    /**
     * Holds every StreamAlignmentUnits constant; a selected index of -1 means no units are known,
     * and savePanel then leaves the stored value alone.
     */
    private RmaJComboBox<StreamAlignmentUnits> _streamAlignUnitsCombo;


	/**
	 * Display information about a watershed.  This shows the title, description,
	 * directory, system units, time zone and stream alignment units.
	 */
	public WatershedInfoPanel()
	{
		// The outer grid has three columns: labels in column 0, fields in column 1 and a widening
		// spacer in column 2.
		super(new GridBagLayout());

		JLabel label = new JLabel("Title:");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		add(label,gbc);
		
		studyTitle = new RmaJTextField() {
			
			// ignore editability changes so the title always stays editable
			@Override
			public void setEditable(boolean tf) {
			}
		};
		studyTitle.setEditable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		gbc.weightx = 1.0;
		add(studyTitle,gbc);
		
        // Load the spacer to help things layout better
		label = new JLabel("             ");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		gbc.weightx = 1.0;
		add(label,gbc);

		label = new JLabel("Description:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		add(label,gbc);

		studyDescription = new RmaJDescriptionField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		// Spans two columns so the description stretches across both the field column and the
		// spacer column.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		gbc.weightx = 1.0;
		add(studyDescription,gbc);
		

		// the currency units are built but not added to the panel
		label = new JLabel("Monetary Units:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		

		// fillPanel selects an entry by matching the study's stored monetary-units string against
		// these display strings.
		String[] mUnits = {"$'s","$1,000's","$1,000,000's"};
		monetaryUnits = new RmaJComboBox(mUnits);
        monetaryUnits.setModifiable(true);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		gbc.weightx = 1.0;
		

		// add the border for this other information
		JPanel watershedInfoPanel = new JPanel(new GridBagLayout());
		watershedInfoPanel.setBorder(BorderFactory.createTitledBorder("Watershed Information:"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// Row 4 is left for the monetary units row, so the bordered sub-panel goes in row 5;
		// weighty 1.0 lets it take the panel's extra height.
		gbc.gridy = 5;
		gbc.gridwidth = 3;
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		add(watershedInfoPanel,gbc);
		
		// add the directory
		label = new JLabel("Directory Location:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(label,gbc);
		
		// Read-only display of the workspace path, which fillPanel fills in.
		watershedDir = new RmaJTextField(20);
		watershedDir.setEditable(false);
		watershedDir.setModifiable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(watershedDir,gbc);
		
		// system units
		label = new JLabel("System Units:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(label,gbc);
		
		systemUnits = new JLabel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(systemUnits,gbc);
		
		// time zone
		label = new JLabel("Time Zone:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(label,gbc);
		
		timeZone = new JLabel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(timeZone,gbc);
		
        // StreamAlignment Units
        label = new JLabel("Stream Alignment Units:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0.0;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(label, gbc);
		
        _streamAlignUnitsCombo = new RmaJComboBox<>(StreamAlignmentUnits.values());
        _streamAlignUnitsCombo.setModifiable(true);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(_streamAlignUnitsCombo, gbc);
        
		// filler that takes the remaining vertical space
		label = new JLabel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 1.0;
		gbc.insets = RmaInsets.insets(5,5,0,0);
		watershedInfoPanel.add(label,gbc);		
	}

	@Override
	public void fillPanel() 
	{
		// The study list is looked up by the Study class name; if no such list exists, the method
		// returns at once and _study keeps any earlier value.
		StudyDataList dl = (StudyDataList)ClientApp.Workspace().getDataListContainer().getDataList(Study.class.getName());
		
		if (dl == null) {
			return;
		}
		
		_study = (Study)dl.getOpenStudy();
		
		// With no open study, _study is now null, so a later savePanel returns without writing
		// anything.
		if (_study == null) {
			return;
		}
		
		studyTitle.setText(_study.getName());
		studyDescription.setText(_study.getDescription());
		monetaryUnits.setSelectedItem(_study.getMonetaryUnits());

        ClientApp.app();
        // Only unit-system value 2 shows as SI; every other value, including any unexpected one,
        // shows as English.
        if (ClientApp.Workspace().getUnitSystem() == 2) // SI
		{
			systemUnits.setText("SI");
		}
		else
			systemUnits.setText("English");
		
        TimeZone tz = ClientApp.Workspace().getWatershedTimeZone();
        // A null time zone leaves the label's previous text in place.
        if ( tz != null )
			timeZone.setText(tz.getDisplayName());
		
        watershedDir.setText(ClientApp.Workspace().getWorkspacePath());

        // A stored string is converted with fromString. A null or empty value, or a remote
        // failure, clears the selection to -1, so savePanel later sees null and does not overwrite
        // the stored units.
        String saUnits = null;
        try {
            saUnits = ClientApp.Workspace().getData().getStreamAlignmentUnits();
            if(saUnits !=null  && !saUnits.isEmpty()){
                _streamAlignUnitsCombo.setSelectedItem(StreamAlignmentUnits.fromString(saUnits));
            } else {
                _streamAlignUnitsCombo.setSelectedIndex(-1);
            }
        } catch (RemoteException ex) {
            _streamAlignUnitsCombo.setSelectedIndex(-1);
        }
	}

	/**
	 * Does nothing; controls are only updated through fillPanel.
	 */
	public void refresh() {}

	@Override
	public boolean savePanel() 
	{
		// Reports success without saving when no study was loaded.
		if (_study == null)
			return true;
		
		_study.setName(studyTitle.getText());
		_study.setDescription(studyDescription.getText());
		// The description is also copied to the workspace, so the study and the workspace carry
		// the same text.
		ClientApp.Workspace().setDescription(studyDescription.getText());
		
		// A null selection leaves the study's monetary units as they were.
		if (monetaryUnits.getSelectedItem() != null)
			_study.setMonetaryUnits(monetaryUnits.getSelectedItem().toString());
        
        // A null selection skips the update. A remote failure is only logged: the study is still
        // saved below and the method still returns true.
        StreamAlignmentUnits saUnits = (StreamAlignmentUnits)_streamAlignUnitsCombo.getSelectedItem();
        if(saUnits != null){
            try {
                ClientApp.Workspace().getData().setStreamAlignmentUnits(saUnits.toString());
            } catch (RemoteException ex) {
            Logger.getLogger(WatershedInfoPanel.class.getName()).warning("Failed to save Stream Alignment Units "+ex);
            }
        }

		_study.save();
		
		return true;
		
	}
}
