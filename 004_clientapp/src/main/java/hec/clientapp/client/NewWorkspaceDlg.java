/*
 * Builds and runs a dialog that gathers a new workspace's name, description, location, unit system
 * and time zone, with all input read back through getters once the dialog is hidden. Every
 * constructor ends in createControls, which lays out a GridBagLayout form once and, from a system
 * property, offers the location either as a combo box of predefined locations or as a button that
 * opens a folder chooser. OK runs isValidForm, which checks the required fields and then asks the
 * app server whether the workspace already exists; only a passing form hides the dialog with
 * _canceled false. Cancel or closing the window sets _canceled, so callers must check isCanceled
 * before using the getters.
 */
package hec.clientapp.client;

import hec.client.PanelEditor;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.gui.NameDescriptionPanel;
import hec.gui.TimeZonePanel;
import hec.io.Identifier;
import hec.lang.NamedType;
import hec.model.WatershedLocation;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.filechooser.FileSystemView;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;
import rma.swing.text.DssPathnamePartDocument;
import rma.util.RMAIO;

/**
 * Exactly one of _availableLocations and _selectLocationBtn is created, and the location getter
 * and validation branch on which one is non-null.
 */
public class NewWorkspaceDlg extends RmaJDialog {

    static final String DEFAULT_TZ_BUTTON_TEXT = "Time Zones...";
    String[] timeZones = null;
    int[] gmtOffsets = {-9,-8,-7,-6,-5,-4,0};
    NameDescriptionPanel nameDescPanel;
    JLabel unitsLabel;
    JLabel timeZoneLabel;
    JLabel _locationsLabel;
    JRadioButton englishRadio;
    JRadioButton siRadio;
    TimeZoneButton timeZoneButton;
    RmaJComboBox _availableLocations;
    ButtonCmdPanel cmdPanel;
    /**
     * Set by addNotify so the inset adjustment is applied only once, even if the peer is created
     * again.
     */
    boolean fComponentsAdjusted = false;
    private boolean _controlsCreated = false;
    /**
     * Stays false until Cancel or a window close sets it, and is reset to false only by a
     * successful OK.
     */
    private boolean _canceled = false;
    /**
     * Built on the first time-zone click and reused afterwards, so the panel keeps its last
     * selection between openings.
     */
    PanelEditor _timeZoneEditor;
    private JPanel _accessoriesPanel;
    private JButton _selectLocationBtn;
    /**
     * Records every panel passed to addAccessoryPanel, in the order it was added.
     */
    private List<DefaultJPanel> _accPanels=new ArrayList<DefaultJPanel>();

    /**
     * Every constructor reaches one of the two base constructors, and each of those builds the
     * controls before returning.
     */
    public NewWorkspaceDlg(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("New Workspace");
        createControls();
    }

    public NewWorkspaceDlg(Dialog parent, boolean modal) {
        super(parent, modal);
        setTitle("New Workspace");
        createControls();
    }

    /**
     * Delegates first so the controls exist, then replaces the default "New Workspace" title.
     */
    public NewWorkspaceDlg(Dialog parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    public NewWorkspaceDlg(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    public NewWorkspaceDlg(Frame parent) {
        this(parent, false);
    }

    public NewWorkspaceDlg(Dialog parent) {
        this(parent, false);
    }

    public NewWorkspaceDlg(String title) {
        this();
        setTitle(title);
    }

    /**
     * A null Frame owner with the single-argument chain gives a modeless dialog with no owner.
     */
    public NewWorkspaceDlg() {
        this((Frame) null);
    }


    /**
     * Does nothing in browse-folder mode, where the combo box is never created; in combo mode a
     * null vector just empties the list, otherwise the first entry becomes the selection.
     */
    public void setWatershedLocations(Vector locations) {
        if( _availableLocations!=null){
        ((RmaListModel)_availableLocations.getModel()).clear();
        if (locations != null) {
            ((RmaListModel)_availableLocations.getModel()).addAll(locations);
            if (_availableLocations.getItemCount() > 0) {
                _availableLocations.setSelectedIndex(0);
            }
        }}
    }

    /**
     * Returns 1 for English and 2 otherwise, so the neither-selected case also reads as 2; these
     * are the same codes setDefaultUnits accepts.
     */
    public int getUnitSystemId() {
        if (englishRadio.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Gives -1 while no time zone has been chosen, because TimeZoneButton uses -1 as its unset
     * marker.
     */
    public int getGmtOffset() {
        return timeZoneButton.getTimeZoneOffset();
    }

    public boolean isCanceled() {
        return _canceled;
    }

    public String getDescription() {
        return nameDescPanel.getDescription();
    }

    /**
     * Overrides Component.getName, so any caller asking this dialog for its component name gets
     * the workspace name typed in the panel.
     */
    public String getName() {
        return nameDescPanel.getName();
    }

    /**
     * In browse mode the button's component name holds the full chosen path, set in
     * selectWatershedDirectory, not the possibly shortened button text.
     */
    public String getWatershedLocation() {
        if( _availableLocations==null){
            return _selectLocationBtn.getName();
        }else{
        Object obj = _availableLocations.getSelectedItem();
        if (obj instanceof WatershedLocation) {
            String dir = ((WatershedLocation) obj).getDirectory();

            // Strips every trailing slash, e.g. "C:/data/ws//" becomes "C:/data/ws"; null is
            // returned when the selection is not a WatershedLocation, including when nothing is
            // selected.
            while (dir.endsWith("/")) {
                dir = dir.substring(0, dir.length() - 1);
            }
            return dir;
        } else {
            return null;
        }
    }
    }

    /**
     * The size is captured before super.addNotify so that it is the content size before insets are
     * known; the dialog then grows by the insets and each content-pane child shifts right and down
     * by the left and top insets.
     */
    public void addNotify() {
        Dimension d = getSize();
        super.addNotify();

        if (fComponentsAdjusted) {
            return;
        }

        // Adjust components according to the insets

        Insets ins = getInsets();
        setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
        Component components[] = getContentPane().getComponents();

        for(int i=0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(ins.left, ins.top);
            components[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }


    /**
     * Guarded so a second call adds nothing; the grid rows are 0 name/description, 1 location, 3
     * units, 4 time zone, 5 accessory panels and 6 command buttons, leaving row 2 empty.
     */
    protected void createControls() {
        if (_controlsCreated) {
            return;
        }

        getContentPane().setLayout(new GridBagLayout());

        nameDescPanel = new NameDescriptionPanel();
        getContentPane().add(nameDescPanel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                   GridBagConstraints.HORIZONTAL, RmaInsets.insets(0, 5, 0, 5),
                                                                   0, 0));
        nameDescPanel.setNameDocument(new DssPathnamePartDocument());

        timeZones = new String[]{"(GMT -09:00) Alaska","(GMT -08:00) Pacific Time","(GMT -07:00) Mountain Time",
                                       "(GMT -06:00) Central Time","(GMT -05:00) Eastern Time",
                                       "(GMT -04:00) Atlantic Time","(GMT -00:00) Greenwich Mean Time"};


        unitsLabel = new JLabel("Units:");
        siRadio = new JRadioButton("SI");
        englishRadio = new JRadioButton("English");
        ButtonGroup bg=new ButtonGroup();

        bg.add(siRadio);
        bg.add(englishRadio);

        timeZoneLabel = new JLabel("          ");
        timeZoneButton = new TimeZoneButton();
        timeZoneLabel.setLabelFor(timeZoneButton);

        _locationsLabel = new JLabel("Location:");
        // the NO_PREDEFINED_WKSP system property lets the user browse for a folder
        // instead of choosing one of the predefined locations
        getContentPane().add(_locationsLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                     GridBagConstraints.HORIZONTAL,RmaInsets.insets( 5, 10, 0, 0), 0, 0));
        // Boolean.getBoolean is true only when the system property equals "true" ignoring case, so
        // an absent property gives the combo-box mode.
        if( Boolean.getBoolean("NO_PREDEFINED_WKSP")){
            _selectLocationBtn = new JButton("Select Location");
            _selectLocationBtn.setMnemonic('S');
            getContentPane().add(_selectLocationBtn, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                          GridBagConstraints.HORIZONTAL, RmaInsets.insets( 5, 10, 0, 10), 0, 0));

        }
        else{

            _availableLocations = new RmaJComboBox(new RmaListModel(true))
            {
                @Override
                public String getToolTipText() {
                    Object obj = getSelectedItem();
                    if (obj instanceof WatershedLocation) {
                        return ((WatershedLocation) obj).getDirectory();
                    } else {
                        return null;
                    }
                }
            };
            // A non-null tool tip text registers the combo with the Swing tool tip manager, so the
            // overridden getToolTipText above can show the selected directory.
            _availableLocations.setToolTipText("");
            getContentPane().add(_availableLocations, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                          GridBagConstraints.HORIZONTAL, RmaInsets.insets( 5, 10, 0, 10), 0, 0));

            _locationsLabel.setLabelFor(_availableLocations);
        }

        getContentPane().add(unitsLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                GridBagConstraints.NONE, RmaInsets.insets(5, 10, 0, 0), 0, 0));
        JPanel unitsRadioButtons = new JPanel(new GridBagLayout());
        englishRadio.setMargin(RmaInsets.INSETS0000);
        siRadio.setMargin(RmaInsets.INSETS0000);

        unitsRadioButtons.add(englishRadio, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                                                  GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 0), 0, 0));
        unitsRadioButtons.add(siRadio, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                                             GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));
        getContentPane().add(unitsRadioButtons, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                       GridBagConstraints.HORIZONTAL, RmaInsets.insets(0, 0, 0, 0), 0, 0));


        getContentPane().add(timeZoneLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                   GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 35, 0));
        getContentPane().add(timeZoneButton, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 8, 0, 10), 0, 0));


        _controlsCreated = true;

        _accessoriesPanel=new JPanel(new GridBagLayout());
        getContentPane().add(_accessoriesPanel, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
                                                            GridBagConstraints.HORIZONTAL, RmaInsets.insets(0, 0, 0, 0), 0, 0));
        cmdPanel = new ButtonCmdPanel(12);
        getContentPane().add(cmdPanel, new GridBagConstraints(0, 6, 2, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
                                                              GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 10, 10)
                                                              , 0, 0));
        // Cancel hides the dialog at once, while OK hides it only when isValidForm passes;
        // otherwise the dialog stays open with the focus on the first faulty field.
        cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {
            public void buttonCmdActionPerformed(ActionEvent e) {
                switch (e.getID()) {
                case 4: // cancel
                    _canceled = true;
                    setVisible(false);
                    break;
                case 8: // ok
                    if (isValidForm()) {
                        _canceled = false;
                        setVisible(false);
                    }
                    break;
                }
}
}
                                
                );
    					


        // set label mnemonics and associate controls with labels
        _locationsLabel.setDisplayedMnemonic('L');

        unitsLabel.setLabelFor(englishRadio);
        unitsLabel.setDisplayedMnemonic('U');

        timeZoneLabel.setLabelFor(timeZoneButton);
        timeZoneLabel.setDisplayedMnemonic('T');


        // The first pack measures the preferred size, the width is raised to at least 400 (e.g.
        // 320x260 becomes 400x260), and that size goes to setDefaultSize before packing again.
        pack();
        Dimension d=this.getPreferredSize();
        if(d.width<400){
          d.width=400;
        }
        setDefaultSize(d.width, d.height);
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);
        
        // Closing the window counts as a cancel, so isCanceled reports true even though no button
        // was pressed.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                _canceled = true;
            }
        });
        
        timeZoneButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                selectTimeZone();
            }
            
        });
        // The browse listener is attached only in browse mode, where the button exists.
        if( _selectLocationBtn!=null){
            _selectLocationBtn.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e){
                    selectWatershedDirectory();
                }
                
            });
        }
    }
    /**
     * Opens a directories-only chooser that starts in the application's default watershed folder,
     * with a shortcuts accessory that allows no file shortcuts, and preselects the previously
     * chosen folder if there is one.
     */
    protected void selectWatershedDirectory(){
        JFileChooser chooser=new JFileChooser();
        FileSystemView.getFileSystemView();
        ShortcutsAccessory shortcuts=new ShortcutsAccessory(chooser,"demo");
        
        chooser.setAccessory(shortcuts);
        chooser.setCurrentDirectory(ClientApp.app().getDefaultWatershedFolder());
        shortcuts.setFileShortcutAllowed(false);

        // The button's component name is the stored path; "Select Location" is treated the same as
        // no earlier choice.
        String path=_selectLocationBtn.getName();
        if( path!=null && !"Select Location".equals(path)){
            path+="/x"; // an x in the name is needed to make it look like a file
            chooser.setSelectedFile(new File(path));
        }
        Dimension d=new Dimension(600,400);
        chooser.setMinimumSize(d );
        chooser.setPreferredSize(d);

        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Select Watershed Folder");
        int opt=chooser.showOpenDialog(ClientApp.frame());
        if( opt==JFileChooser.APPROVE_OPTION){
            File wkspFile=chooser.getSelectedFile();
            
            // When the path is wider than the button less 5 pixels, it counts how many of the wide
            // 'W' glyph fit, starting at 8 and adding one per pass for up to 100 passes, and uses
            // that count as the character limit for shortening. For example, with a 200 pixel
            // button and 12 pixel glyphs, 17 W's (204) first exceed 195, giving a limit of 17; if
            // no count ever exceeds, the limit stays 50.
            int width=_selectLocationBtn.getWidth();
            int maxWidth=50;
            // shorten path to display, does not change name
            Font f=_selectLocationBtn.getFont();
            FontMetrics fm=_selectLocationBtn.getFontMetrics(f);
            String str="WWWWWWWW";
            path=wkspFile.getAbsolutePath();
            // Backslashes become forward slashes, so both the displayed text and the stored name
            // use '/'.
            path=path.replace('\\',"/".charAt(0));

            if( fm.stringWidth(path)> (width-5)){
                // it won't fit the button, grow one char at a time, up to 100 times
                for(int i=0;i<100;i++){
                    if( fm.stringWidth(str)>(width-5)){
                        maxWidth=str.length();
                        break;
                    }
                    str+="W";
                }
                _selectLocationBtn.setText(RMAIO.getShortenedPathname(path,maxWidth));
            }else{
                _selectLocationBtn.setText(path);
            }
            _selectLocationBtn.setMnemonic(-1);
            // The full path goes into the name and the tool tip while the text may be shortened;
            // getWatershedLocation and the next chooser both read this name.
            _selectLocationBtn.setName(path);
            _selectLocationBtn.setToolTipText(path);
        }
    }

    void NewWorkspaceDlg_WindowClosing(WindowEvent event) {
        dispose();
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: name, units, time zone,
     * then location. The failing control gets the focus before the message is shown.
     */
    private boolean isValidForm() {
        Component c = null;
        String msg = null;

        if (nameDescPanel.getName().length() == 0) {
            msg = "Please enter a Watershed name";
            c = nameDescPanel;
        } else if (!englishRadio.isSelected() && !siRadio.isSelected()) {
            msg = "Please select the Watershed Units";
            c = englishRadio;
        } else if (timeZoneButton.getText().equals(DEFAULT_TZ_BUTTON_TEXT)) {
            msg = "Please select the Watershed Timezone";
            c = timeZoneButton;
        } else if( _availableLocations!=null){

            if (_availableLocations.getSelectedItem() == null) {
                msg = "Please select a Watershed location";
                c = _availableLocations;
            }
        }else { // _selectLocationBtn!=null
            // In browse mode the button text stays "Select Location" until a folder is approved,
            // so that text means no location was chosen.
            if( "Select Location".equals(_selectLocationBtn.getText())){
                msg ="Please select the Watershed's Location";
                c=_selectLocationBtn;
            }
        }

        if (c != null) {
            c.requestFocus();
        }

        if (msg != null) {
            JOptionPane.showMessageDialog(this, msg, "Incomplete Information", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // check for existing watershed
        RmiApp rmiApp = ClientApp.app().getAppServer();
        // The duplicate check runs only when an app server is connected, and a RemoteException is
        // printed but lets the form pass.
        if (rmiApp != null) {
            try {
                String dir = getWatershedLocation();
                String baseDir = ClientApp.app().getBaseWkspDirectory();
                if (baseDir != null) {
                    // The base directory is appended to the location as is, with no separator
                    // added between them.
                    dir = dir.concat(baseDir);
                }
                Identifier id = new Identifier();
                // The typed name is converted with userNameToFileName before the lookup, so the
                // server is asked about the file form of the name, not the display text.
                id.setName(RMAIO.userNameToFileName(nameDescPanel.getName()));
                if (rmiApp.workspaceExists(id, dir)) {
                    JOptionPane.showMessageDialog(this,
                                                  "Watershed '" + nameDescPanel.getName() + "' already exists at\n" + dir,

                                                  "Watershed already Exists", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            } catch (RemoteException re) {
                System.out.println("RMI Error checking for existing workspace " + re);
            }
        }
        return true;
    }

    /**
     * The raw offset in milliseconds is divided by 3600000 in integer arithmetic, so -18000000
     * gives -5 and a +5:30 zone (19800000) gives 5; null resets the button to its unset text, and
     * the result is false in every case.
     */
    public boolean setDefaultTimeZone(TimeZone tz) {
        if (tz == null) {
            timeZoneButton.setTimeZone(null, -1);
        } else {
            // only the raw offset is used, daylight time is ignored
            int offset = tz.getRawOffset() / 3600000;
            timeZoneButton.setTimeZone(tz.getDisplayName(), offset);
        }
        return false;
    }

    /**
     * Codes 1 and 2 select English and SI; any other code tries to clear both buttons and returns
     * false, which leaves the units check in isValidForm to fail.
     */
    public boolean setDefaultUnits(int units) {
        switch (units) {
        case 1: // English
            englishRadio.setSelected(true);
            break;
        case 2: // SI
            siRadio.setSelected(true);
            break;
        default:
            siRadio.setSelected(false);
            englishRadio.setSelected(false);
            return false;
        }
        return true;
    }

    /**
     * Hiding the controls does not remove them from validation, so a caller that hides them must
     * preset the units with setDefaultUnits or OK can never pass.
     */
    public void setUnitsComboBoxVisible(boolean b) {
        siRadio.setVisible(b);
        englishRadio.setVisible(b);
        unitsLabel.setVisible(b);
    }

    /**
     * As with units, the time zone is still required by isValidForm when hidden, so a default
     * should be set through setDefaultTimeZone.
     */
    public void setTimeZoneComboBoxVisible(boolean b) {
        timeZoneButton.setVisible(b);
        timeZoneLabel.setVisible(b);
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
    }




    /**
     * The editor and its panel are built on the first call, placed relative to the main frame's
     * map panel and filled with no initial object; later calls only show the same editor again.
     */
    private void selectTimeZone() {
        if (_timeZoneEditor == null) {
            _timeZoneEditor = new PanelEditor(this, false);
            TimeZonePanel tzp = new TimeZonePanel() {
                // Only when the base panel saves successfully are the selected combo text and hour
                // offset pushed into the button, which is what clears the unset state checked by
                // isValidForm.
                public boolean savePanel(NamedType nt) {
                    if (!super.savePanel(nt)) {
                        return false;
                    }
                    NewWorkspaceDlg.this.timeZoneButton.setTimeZone(timeZoneCombo.getSelectedItem().toString(),
                                               getHoursOffset());
                    return true;
                }
            };
            _timeZoneEditor.setLocationRelativeTo(ClientApp.frame().getMapPanel());


            _timeZoneEditor.setTitle("Select a Time Zone");
            _timeZoneEditor.addPanel(tzp);
            _timeZoneEditor.fillForm(null);
            _timeZoneEditor.pack();
        }

        _timeZoneEditor.setVisible(true);

    }
    // Inner Classes

    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();

            if (object == NewWorkspaceDlg.this) {
                NewWorkspaceDlg_WindowClosing(event);
            }
        }
    }

    public String getTimeZoneText() {
        return timeZoneButton.getText();
    }

    /**
     * Keeps the chosen offset next to the button text; the DEFAULT_TZ_BUTTON_TEXT label together
     * with offset -1 marks the unset state.
     */
    class TimeZoneButton extends JButton {

        private int _timeZoneOffset = -1;

        TimeZoneButton() {
            super(DEFAULT_TZ_BUTTON_TEXT);
        }

        /**
         * A null label or an offset of -1 puts both the text and the offset back to the unset
         * state, so no partial choice is kept.
         */
        void setTimeZone(String label, int offset) {
            setText(label);
            _timeZoneOffset = offset;


            if (label == null || offset == -1) {
                setText(DEFAULT_TZ_BUTTON_TEXT);
                _timeZoneOffset = -1;
            }
        }

        int getTimeZoneOffset() {
            return _timeZoneOffset;
        }
    }
	
    /**
     * Add a panel to the accessories JPanel, which sits above the OK and Cancel buttons,
     * and resize the dialog to fit.
     * @param accessoryPanel the panel to add; ignored if null
     */
    public void addAccessoryPanel(DefaultJPanel accessoryPanel){
        if( accessoryPanel==null){
            return;
        }
        // RELATIVE placement with REMAINDER width puts each added panel on its own row below the
        // ones before it, and the dialog is then resized with the same 400-pixel minimum width
        // that createControls uses.
        GridBagConstraints gbc=new GridBagConstraints();
        gbc.gridx=GridBagConstraints.RELATIVE;
        gbc.gridy=GridBagConstraints.RELATIVE;
        gbc.gridwidth=GridBagConstraints.REMAINDER;
        gbc.weightx=1.0;
        gbc.weighty=1.0;
        gbc.anchor=GridBagConstraints.NORTHWEST;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=RmaInsets.INSETS0000;
        _accessoriesPanel.add(accessoryPanel,gbc);
        _accPanels.add(accessoryPanel);
        this.pack();
        Dimension d=this.getPreferredSize();
        if(d.width<400){
            d.width=400;
        }
        setDefaultSize(d.width, d.height);
        this.pack();
    }
}
