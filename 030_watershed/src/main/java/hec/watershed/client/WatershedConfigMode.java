/*
 * Runs the watershed setup mode of the map client. It builds the mode's menus, the map tool column
 * and the configuration combo, and turns map clicks and menu picks into editors, imports, exports
 * and reports for the stream alignment, the study, its configurations, projects, impact areas,
 * computation points and stations. Workspace resets and mode opening load the StreamAlignment
 * manager and the open Study, lock them through the remote file manager and fill the combo; mode
 * closing unlocks them and drops the cached editors. The Allow Editing and Allow Stream Alignment
 * Editing check items hold the shared edit state: editors, popups and hasWriteLock read them, the
 * toolbar lock buttons share their models, and lock failures or remote unlock notices clear them.
 * Modified data lists and the alignment are saved or reloaded together through
 * checkSaveConfiguration before the mode switches or the workspace closes.
 */
package hec.watershed.client;

import hec.appInterface.AppDaddy;
import hec.clientapp.client.AiShapeFileSelector;
import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.client.HecClientFrame;
import hec.clientapp.model.DataListContainer;
import hec.clientapp.model.StreamAlignment;
import hec.clientapp.supplemental.SupplementalRmiWorkspace;
import hec.clientapp.supplemental.client.ProgramOrderJDialog;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.gui.AbstractEditorPanel;
import hec.gui.RenameDlg;
import hec.io.FileLock;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.lang.NamedType;
import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;
import hec.map.MouseZoomAdapter;
import hec.map.PointerMouseAdapter;
import hec.map.WorldPt;
import hec.map.aishape.AiShapeGlyph;
import hec.map.aishape.stream.ShapeStreamAlignmentDialog;
import hec.map.aishape.stream.StreamAlignmentToShapefile;
import hec.map.appInterface.MapApplicationFrame;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentAdapter;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.map.streamAlignment.StreamEditor;
import hec.map.streamAlignment.StreamJunctionEditor;
import hec.map.streamAlignment.StreamModule;
import hec.map.streamAlignment.StreamNodeAdapter;
import hec.model.CommonDataList;
import hec.model.DataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.StreamElement;
import hec.model.StreamNode;
import hec.watershed.importer.ccp.ImportCCPSDialog;
import hec.watershed.map.StationMouseTool;
import hec.watershed.map.impactArea.ImpactAreaToShapefile;
import hec.watershed.map.impactArea.ShapeImpactAreaDialog;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointDataList;
import hec.watershed.model.ComputationPointHolder;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.ComputationPointLayerDataList;
import hec.watershed.model.Condition;
import hec.watershed.model.ConditionContainer;
import hec.watershed.model.ConditionDataList;
import hec.watershed.model.Diversion;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Station;
import hec.watershed.model.StationSet;
import hec.watershed.model.StationSetDataList;
import hec.watershed.model.StationSetDataObject;
import hec.watershed.model.StoragePool;
import hec.watershed.model.Study;
import hec.watershed.model.StudyDataList;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import mil.peldaren.usace.hec.rmi.client.FileLockInfoJDialog;
import mil.peldaren.usace.hec.rmi.client.RmiFileDialog;
import mil.peldaren.usace.hec.rmi.csinterface.CallBackInterface;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.io.HecFileImpl;
import mil.peldaren.usace.hec.rmi.security.HecSecurityManager;
import mil.peldaren.usace.hec.rmi.server.RmiFileCallBackImpl;

import rma.swing.ClosableDialog;
import rma.swing.DefaultJPanel;
import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.RmaJFrame;
import rma.swing.RmaJMenuLabel;
import rma.swing.RmaJObjectCheckBoxMenuItem;
import rma.swing.RmaJObjectMenuItem;
import rma.swing.RmaJPopupMenu;
import rma.swing.event.ReflectMultiListener;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;
import rma.util.RMASort;

/**
 * The top level class for the watershed config module.
 */
public class WatershedConfigMode extends ClientMode
        implements ActionListener, CallBackInterface, WatershedDisplayMode, DataListListener, ConditionListContainer, StreamModule {

    /**
     * Bit positions in the set returned by getAvailableOptions; each gates one map tool button in
     * createModeToolbar and, for several, menu items in createModeMenu. The buttons are added in
     * this bit order, top to bottom. Bits 1 to 11 are set in every case, bit 0 only when the
     * HasTsIcons system property is true.
     */
    protected static final int TIME_SERIES_ICON_TOOL_BIT = 0; //plot time series mouse adaptor
    protected static final int STREAM_TOOL_BIT = 1; //draw streams
    protected static final int STREAM_NODE_TOOL_BIT = 2; //draw streams node
    protected static final int RESERVOIR_TOOL_BIT = 3; //draw reservoir projects
    protected static final int LEVEE_TOOL_BIT = 4; //draw levee projects
    protected static final int DIVERSION_TOOL_BIT = 5; //draw diversion projects
    protected static final int CHANNEL_MOD_TOOL_BIT = 6; //draw channel modification projects
    protected static final int OFF_CHANNEL_TOOL_BIT = 7; //storages pool projects
    protected static final int OTHER_PROJ_TOOL_BIT = 8; //draw other projects
    protected static final int IMPACT_TOOL_BIT = 9; //draw impact area
    protected static final int COMP_POINT_TOOL_BIT = 10; //draw computation points
    protected static final int STATION_SET_TOOL_BIT = 11;  //draw stations

    /**
     * Stream alignment manager opened or created by openStreamAlignment; null until a workspace is
     * loaded, and set back to null at the start of resetWorkspace. Most stream actions below
     * return early while it is null.
     */
    protected StreamAlignment _alignment = null;
    /**
     * The open Study taken from the workspace study list; it is set to null when locking it fails
     * in openStudy, modeOpening or canOpen, so later checks treat the study as unavailable.
     */
    protected Study _study;
    /**
     * True until the first resetWorkspace that runs while this mode is current; that reset forces
     * the pointer tool once and clears the flag.
     */
    boolean _first = true;

    /**
     * Condition list behind the combo. ConditionComboListener, openStudy and resetConditionList
     * push the combo's selection into it as the current condition.
     */
    ConditionDataList _conditionList;
    RmaJComboBox _conditioncombo;

    /**
     * Editor dialogs are created lazily on first use and reused afterward. modeClosing sets each
     * of them to null so the next use builds a fresh one, and updateGUIState pushes the edit state
     * into whichever of them are visible.
     */
    ProjectsListEditor _ple;
    protected ConditionEditor _conditionEditor;
    ImpactAreaLocationsEditor _iale;
    ConditionNotesEditor _cne;
    ImpactAreaEditor _iae;
    ProjectNotesJDialog _notesDialog;
    ComputationPointReport _cpr;
    WatershedDataEditor _dataDialog;
    StreamEditor _streamEditor;
    StudyMapSelectionEditor _compPtEditor;
    /**
     * Project editors cached by the value of Project.getType, so each project type keeps one
     * editor; modeClosing clears the table and updateGUIState walks it.
     */
    Hashtable _projectEditors = new Hashtable();
    /**
     * Selected while configuration editing is allowed. Its model is shared with the study lock
     * toggle button, and dialogs, popup menus and hasWriteLock for the study glyph all read its
     * state.
     */
    protected JCheckBoxMenuItem _editConfigMenuItem;
    protected boolean _showIconToolbarThisApp = false;
    /**
     * Stream counterpart of _editConfigMenuItem, sharing its model with the stream lock button.
     * hasWriteLock reads it for the stream alignment glyph, and saveConfiguration saves the
     * alignment only while the shared state is on.
     */
    JCheckBoxMenuItem _editStreamsMenuItem;

    ImageIcon _streamLockIcon, _streamUnlockIcon;

    JToggleButton _studyLockButton, _streamLockButton;

    JMenuItem _updateCompPtMenuItem;
    JMenuItem _saveConfigurationMenuItem;

    /**
     * Callbacks installed on locked files; _studyCallBack is set when lockStudy takes a type 4
     * lock and is removed again in unlockStudy.
     */
    RmiFileCallBackImpl _studyCallBack, _streamCallBack;

    /**
     * Record that the stream alignment or the study already holds a type 3 lock, so modeOpening,
     * canOpen and lockStudy do not ask the server again; each is cleared when its file is
     * released.
     */
    boolean _streamReadLocked = false;
    boolean _studyReadLocked = false;

    /**
     * Routes menu items to methods of this mode that are named by string in createModeMenu; those
     * strings must match the method names below, so renaming a method disconnects its menu item.
     */
    ReflectMultiListener _listener;

    /**
     * One-slot holder; getConfigToolTipText reports the icons as locked whenever its slot is
     * non-null.
     */
    protected RmiFileCallBackImpl[] _tsLocationCallback = new RmiFileCallBackImpl[1];
    /**
     * Add-in models submenu, created only when allowProgramSetup returns true; fillModelAltMenu is
     * the hook that fills it.
     */
    protected JMenu _modelAltMenu;

    private JMenuItem _editCompPtLayersMenuItem;
    /**
     * Layers editor, rebuilt each time editCompPtLayersAction runs while no editor is visible.
     */
    private CompPtLayerEditor _ccpLayerEditor;
    /**
     * View submenu holding one check item per computation point layer, rebuilt by
     * fillCompPtLayersMenu; each item's check state turns its layer on or off on the study glyph.
     */
    private JMenu _ccpLayersMenu;

    //  **************************************************
    //  Constructor and creation methods
    //  **************************************************
    /**
     * Constructor
     */
    public WatershedConfigMode( HecClientFrame frame ) {
        // The mode name passed here matches the module name used in the permission checks of this
        // class.
        super(frame, "watershedConfigModule");
        // Icons must be loaded before createFrameToolBar, which builds the two lock toggle buttons
        // from them.
        _streamUnlockIcon = RmaImage.getImageIcon("Images/smallBlueUnLock.gif");
        _streamLockIcon = RmaImage.getImageIcon("Images/smallBlueLock.gif");
        _unlockIcon = RmaImage.getImageIcon("Images/smallUnLock.gif");
        // The listener must exist before createModeMenu, which registers most menu items with it.
        _listener = new ReflectMultiListener();

        // createModeMenu has to run before createFrameToolBar, because the toolbar lock buttons
        // take their models from the two editing check items created there.
        createModeMenu();
        // the map draws the study with the drawing attributes registered for this mode's name
        StudyDrawingAttributeSet.register(toString());
        createModePanel();
        // Builds the map tool column from the map panel of the frame passed to the superclass.
        createModeToolbar();
        createFrameToolBar();
        frame.scriptEditor.setVisible(true);
    }

    //  **************************************************
    //  Creation methods
    //  **************************************************
    /**
     * Put menu items for this mode on the menu bar.
     */
    protected void createModeMenu() {
        // Every group of items below is gated by getAvailableOptions, so a bit left clear hides
        // its menu items as well as its tool button.
        setMenuName("Watershed Setup");
        JMenu menu;
        JMenuItem menuItem;
        JMenu menu2;

        menu = new JMenu("Watershed");
        menu.setMnemonic('w');
        BitSet bitSet = getAvailableOptions();
        // Program Sequence and Add-in Models appear only when allowProgramSetup is overridden to
        // return true; this class returns false.
        if ( allowProgramSetup() ) {
            menuItem = new JMenuItem("Program Sequence...", KeyEvent.VK_P);
            menuItem.setName("ProgramOrder");
            menuItem.addActionListener(_listener.add(this, menuItem, "programOrder"));
            menu.add(menuItem);

            _modelAltMenu = new JMenu("Add-in Models");
            menu.add(_modelAltMenu);
        }
        menuItem = new JMenuItem("Configuration Editor...", KeyEvent.VK_C);
        menuItem.setName("conditionEditor");
        menuItem.addActionListener(_listener.add(this, menuItem, "editCondition"));
        menu.add(menuItem);

        // _updateCompPtMenuItem stays null when the computation point bit is clear, which is why
        // updateGUIState checks it for null before enabling it.
        if ( bitSet.get(COMP_POINT_TOOL_BIT) ) {
            _updateCompPtMenuItem =
                    new JMenuItem("Update Computation Points", KeyEvent.VK_U);
            _updateCompPtMenuItem.setName("updatecomputationpoints");
            _updateCompPtMenuItem.addActionListener(
                    _listener.add(this, _updateCompPtMenuItem, "updateComputationPoints"));
            menu.add(_updateCompPtMenuItem);
        }
        // Import and Export items use this mode as listener directly; actionPerformed tells them
        // apart by the names given with setName.
        menu2 = new JMenu("Import");
        menu2.setMnemonic('I');
        if ( bitSet.get(STREAM_TOOL_BIT) ) {
            menuItem = new JMenuItem("Stream Alignment ...", 'a');
            menuItem.setName("importstreamalignment");
            menuItem.addActionListener(this);
            menu2.add(menuItem);
        }
        if ( bitSet.get(IMPACT_TOOL_BIT) ) {
            menuItem = new JMenuItem("Impact Areas ...", 'i');
            menuItem.setName("importimpactareas");
            menuItem.addActionListener(this);
            menu2.add(menuItem);
        }
        if ( bitSet.get(COMP_POINT_TOOL_BIT) ) {
            menuItem = new JMenuItem("Computation Points ...", KeyEvent.VK_C);
            menuItem.setName("importcomputationpoint");
            menuItem.addActionListener(this);
            menu2.add(menuItem);
        }
        // The Import submenu is added only when at least one option put an item into it.
        if ( menu2.getMenuComponentCount() > 0 ) {
            menu.add(menu2);
        }
        menu2 = new JMenu("Export");
        menu2.setMnemonic('E');
        if ( bitSet.get(STREAM_TOOL_BIT) ) {
            menuItem = new JMenuItem("Stream Alignment ...", 'a');
            menuItem.setName("exportstreamalignment");
            menuItem.addActionListener(this);
            menu2.add(menuItem);
        }
        //  Impact area export is enabled by a system property
        if ( bitSet.get(IMPACT_TOOL_BIT) &&
            Boolean.getBoolean("WatershedConfig.HasIAExporter") ) {
            menuItem = new JMenuItem("Impact Areas ...", 'i');
            menuItem.setName("exportimpactareas");
            menuItem.addActionListener(this);
            menu2.add(menuItem);
        }

        // Configuration Elements is added unconditionally, so the Export submenu always holds at
        // least one item and the count check below always passes.
        menuItem = new JMenuItem("Configuration Elements ...", KeyEvent.VK_C);
        menuItem.setName("exportProjects");
        menuItem.addActionListener(this);
        menu2.add(menuItem);
        if ( menu2.getMenuComponentCount() > 0 ) {
            menu.add(menu2);
        }

        menu.addSeparator();

        // Kept in a field because updateGUIState enables it only while editing is allowed.
        _saveConfigurationMenuItem =
                new JMenuItem("Save Configuration", KeyEvent.VK_S);
        _saveConfigurationMenuItem.setName("saveConfiguration");
        _saveConfigurationMenuItem.addActionListener(
                _listener.add(this, _saveConfigurationMenuItem, "saveConfiguration"));
        menu.add(_saveConfigurationMenuItem);

        addMenu(menu);

        menu = new JMenu("Reports");
        menu.setMnemonic('R');

        menu2 = new JMenu("General Reports");
        menu2.setMnemonic('g');

        // These report items go straight onto the Reports menu; each one calls its named display
        // method through _listener.
        if ( bitSet.get(STREAM_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of Streams", 's');
            menuItem.setName("listofstreams");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayStreamList"));
            menu.add(menuItem);
        }
        if ( bitSet.get(IMPACT_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of Impact Areas", 'i');
            menuItem.setName("listofimpactareas");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayImpactAreaList"));
            menu.add(menuItem);
        }

        menuItem = new JMenuItem("List of All Configurations", 'c');
        menuItem.setName("listofconditions");
        menuItem.addActionListener(_listener.add(this, menuItem, "displayConditionsList"));
        menu.add(menuItem);

        if ( bitSet.get(COMP_POINT_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of Computation Points", 'i');
            menuItem.setName("listofcomputationpoints");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayComputationPointList"));
            menu.add(menuItem);
        }
        JMenu projectsMenu = new JMenu("Projects");
        projectsMenu.setMnemonic('p');
        menu.add(projectsMenu);

        menuItem = new JMenuItem("All", 'a');
        menuItem.setName("listofprojects");
        menuItem.addActionListener(_listener.add(this, menuItem, "displayProjectsList"));
        projectsMenu.add(menuItem);

        if ( bitSet.get(LEVEE_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of All Levees", 'l');
            // All project report items share the name listofprojects; they differ only in the
            // method each is bound to.
            menuItem.setName("listofprojects");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayLeveeList"));
            projectsMenu.add(menuItem);
        }
        if ( bitSet.get(RESERVOIR_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of All Reservoirs", 'r');
            menuItem.setName("listofprojects");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayReservoirList"));
            projectsMenu.add(menuItem);
        }
        if ( bitSet.get(DIVERSION_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of All Diversions", 'd');
            menuItem.setName("listofprojects");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayDiversionList"));
            projectsMenu.add(menuItem);
        }
        if ( bitSet.get(CHANNEL_MOD_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of All Channel Modificaitons", 'c');
            menuItem.setName("listofprojects");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayChannelModList"));
            projectsMenu.add(menuItem);
        }
        if ( bitSet.get(OFF_CHANNEL_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of All Off Channel Storage Areas", 'c');
            menuItem.setName("listofprojects");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayOffChannelList"));
            projectsMenu.add(menuItem);
        }
        if ( bitSet.get(OTHER_PROJ_TOOL_BIT) ) {
            menuItem = new JMenuItem("List of All Other Projects", 'c');
            menuItem.setName("listofprojects");
            menuItem.addActionListener(_listener.add(this, menuItem, "displayOtherProjectList"));
            projectsMenu.add(menuItem);
        }
        // Hidden when created, so its two items are not shown unless the submenu is made visible
        // elsewhere.
        menu2 = new JMenu("Data Management Reports");
        menu2.setVisible(false);
        menu2.setMnemonic('D');
        menu.add(menu2);
        menuItem = new JMenuItem("By Watershed", 'w');
        menuItem.setName("watershedsummary");
        menuItem.addActionListener(this);
        menu2.add(menuItem);

        menuItem = new JMenuItem("By Configuration", 'c');
        menuItem.setName("conditionsummary");
        menuItem.addActionListener(this);
        menu2.add(menuItem);

        addMenu(menu);

        //Edit Menu
        menuItem = new JMenuItem("Watershed Properties...", 'w');
        menuItem.setName("watersheddata");
        menuItem.addActionListener(_listener.add(this, menuItem, "editWatershedData"));
        addEditMenuItem(menuItem);

        if ( bitSet.get(IMPACT_TOOL_BIT) ) {
            menuItem = new JMenuItem("Impact Areas ...");
            menuItem.setMnemonic('A');
            menuItem.setName("editimpactarea");
            menuItem.addActionListener(this);
            addEditMenuItem(menuItem);
        }
        menuItem = new JMenuItem("Projects...", 'p');
        menuItem.setName("projectlisteditor");
        menuItem.addActionListener(_listener.add(this, menuItem, "editProjectList"));
        addEditMenuItem(menuItem);

        menuItem = new JMenuItem("Drawing Properties...", 'd');
        menuItem.setName("drawingProperties");
        menuItem.addActionListener(_listener.add(this, menuItem, "displayDrawingPropertiesDialog"));
        addEditMenuItem(menuItem);

        // Opens the layer editor; the same method is bound to the View submenu below.
        _editCompPtLayersMenuItem = new JMenuItem("Computation Point Layers");
        _editCompPtLayersMenuItem.setName("editCompPtLayers");
        _editCompPtLayersMenuItem.addActionListener(
                _listener.add(this, _editCompPtLayersMenuItem, "editCompPtLayersAction"));
        addEditMenuItem(_editCompPtLayersMenuItem);

        // Both check items start selected. Their action handlers are attached only when the
        // permission check returns 4; otherwise toggling them runs no handler of this mode.
        _editConfigMenuItem = new JCheckBoxMenuItem("Allow Editing", true);
        _editStreamsMenuItem = new JCheckBoxMenuItem("Allow Stream Alignment Editing", true);
        if ( HecSecurityManager.getSecurityManager().checkPermission("watershedConfigModule", "configure")
                == 4 ) {
            _editConfigMenuItem.setMnemonic('e');
            _editConfigMenuItem.setName("editconfiguration");
            _editConfigMenuItem.addActionListener(_listener.add(this, _editConfigMenuItem, "editConfiguration"));

            _editStreamsMenuItem.setMnemonic('e');
            _editStreamsMenuItem.setName("editstreamsconfiguration");
            _editStreamsMenuItem.addActionListener(_listener.add(this, _editStreamsMenuItem, "editStreamConfiguration"));
        }

        _ccpLayersMenu = new JMenu("Computation Point Layer");
        _ccpLayersMenu.addActionListener(_listener.add(this, _ccpLayersMenu, "editCompPtLayersAction"));
        addViewMenuItem(_ccpLayersMenu);

        //Tools Menu
        Action[] actions = ClientApp.app().getModeToolBarActions(getClass().getName());
        if ( actions != null ) {
            for ( int i = 0; i < actions.length; i++ ) {
                addToolsMenuItem(new JMenuItem(actions[i]));
            }
        }

    }

    /**
     * Condition combo action listener.
     */
    private class ConditionComboListener implements ItemListener {

        @Override
        public void itemStateChanged( ItemEvent e ) {
            // A combo selection change fires DESELECTED for the old item and SELECTED for the new
            // one; returning on DESELECTED makes the work below run once per change.
            if ( e.getStateChange() == ItemEvent.DESELECTED ) {
                return;
            }
            // Clears the map selection before the configuration changes, then repaints the map.
            StudySystemGlyph g = (StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName());
            if ( g != null ) {
                g.clearSelection();
            }
            _frame.getMapPanel().paintMap();
            // _conditionList is null until openStudy or resetConditionList has run, so early
            // selections only clear and repaint.
            if ( _conditionList != null ) {
                _conditionList.setCurrentCondition((Condition) _conditioncombo.getSelectedItem());
            }
        }
    }
    /**
     * A single listener instance, so openStudy can detach and reattach this same object around
     * model changes.
     */
    ConditionComboListener _conditionComboListener = new ConditionComboListener();
    private StreamJunctionEditor _sjeDialog;

    //  **************************************************
    //  FrameToolBar methods
    //  **************************************************
    /**
     * Create frame toolbar
     */
    public void createFrameToolBar() {
        //SPACER
        JLabel l = new JLabel("          ");
        // Blank label used as a spacer in front of the configuration label and combo.
        addToolBarComponent(l);
        //CONDITIONFIELD
        l = new JLabel("Configuration");
        addToolBarComponent(l);
        _conditioncombo = new RmaJComboBox();
        _conditioncombo.addItemListener(_conditionComboListener);
        // Fixes the combo at 125 pixels wide by setting both minimum and preferred width while
        // keeping the preferred height.
        Dimension d = _conditioncombo.getPreferredSize();
        d.width = 125;
        _conditioncombo.setMinimumSize(d);
        _conditioncombo.setPreferredSize(d);
        addToolBarComponent(_conditioncombo);

        // The tooltip is computed on every hover, so it always shows the current lock states from
        // getConfigToolTipText.
        _studyLockButton = new JToggleButton(_unlockIcon, true) {

            @Override
            public String getToolTipText( MouseEvent event ) {
                return getConfigToolTipText("Configuration Locked Status");
            }
        };
        Insets insets = RmaInsets.insets(0, 0, 0, 0);
        _studyLockButton.setMargin(insets);
        _studyLockButton.setSelectedIcon(_lockIcon);
        _studyLockButton.setToolTipText("Configuration Locked Status");

        _streamLockButton = new JToggleButton(_streamUnlockIcon);
        _streamLockButton.setMargin(insets);
        _streamLockButton.setSelectedIcon(_streamLockIcon);
        _streamLockButton.setToolTipText("Stream Configuration Locked Status");

        if ( HecSecurityManager.getSecurityManager().checkPermission("watershedConfigModule", "configure")
                == 4 ) {
        }
        // Sharing models makes each button's selected state always equal its menu item's;
        // saveConfiguration reads the stream button as the stream editing state.
        _streamLockButton.setModel(_editStreamsMenuItem.getModel());
        _studyLockButton.setModel(_editConfigMenuItem.getModel());
    }

    protected void createModePanel() {
    }

    /**
     * Second row of the toolbar.
     */
    protected void createModeToolbar() {
        // _mapTools is set here and used by forceSelectButton below and again in resetWorkspace.
        setMapTools(new MapToolPanel(_frame.getMapPanel()));

        // One constraints object is reused for every button: gridy RELATIVE stacks them in a
        // single column, and insets or weighty set for one button carry over to the next until
        // changed.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.;
        gbc.weighty = 0.;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.NONE;

        JToggleButton tb = new JToggleButton();
        ButtonGifStrings bgstr = new ButtonGifStrings();
        bgstr.up = "Images/Point.gif";
        bgstr.down = "Images/Point.gif";
        bgstr.over = "Images/Point.gif";
        bgstr.on = "Images/Point.gif";
        bgstr.toolTipText = "Pointer Tool";
        bgstr.borderPainted = true;
        // Each button names the mouse adapter class used while that tool is selected.
        bgstr.adapter = PointerMouseAdapter.class.getName();
        _mapTools.addToolButton(tb, bgstr, gbc);

        //Zoom Tool
        tb = new JToggleButton();
        bgstr = new ButtonGifStrings();
        bgstr.up = "Images/ZoomUp.gif";
        bgstr.down = "Images/ZoomDown.gif";
        bgstr.over = "Images/ZoomUp.gif";
        bgstr.on = "Images/ZoomDown.gif";
        bgstr.toolTipText = "Zoom Tool";
        bgstr.borderPainted = true;
        bgstr.adapter = MouseZoomAdapter.class.getName();
        _mapTools.addToolButton(tb, bgstr, gbc);

        //Pan Tool
        tb = new JToggleButton();
        bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
        gbc.insets = new Insets(0, 0, 0, 0);

        _mapTools.addToolButton(tb, bgstr, gbc);

        // Each tool below is added only if its bit is set. The last tool added gets weighty 1,
        // which takes the spare vertical space below it so that, with the NORTH anchor, the column
        // stays packed at the top. With default options, bits 1 to 11, the station tool is last
        // and is the only one with weighty 1.
        BitSet options = getAvailableOptions();
        //Stream Alignment tool
        if ( options.get(STREAM_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/stream.gif";
            bgstr.down = "Images/Icons/stream.gif";
            bgstr.over = "Images/Icons/stream.gif";
            bgstr.on = "Images/Icons/stream.gif";
            bgstr.adapter = StreamAlignmentAdapter.class.getName();
            bgstr.toolTipText = "Stream Alignment Tool";

            bgstr.borderPainted = true;
            if ( noOptionsAfter(options, STREAM_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            // The 10 pixel top inset separates the stream tools from the three navigation tools;
            // later insets mark the next groups, 10 before the reservoir, 20 before the impact
            // area and 10 before the computation point tool.
            gbc.insets = new Insets(10, 0, 0, 0);
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //Stream Node Tool Button
        if ( options.get(STREAM_NODE_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/streamNode.gif";
            bgstr.down = "Images/Icons/streamNode.gif";
            bgstr.over = "Images/Icons/streamNode.gif";
            bgstr.on = "Images/Icons/streamNode.gif";
            bgstr.toolTipText = "Stream Node Tool";

            bgstr.adapter = StreamNodeAdapter.class.getName();
            bgstr.borderPainted = true;
            if ( noOptionsAfter(options, STREAM_NODE_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }

            // Resets the inset to zero so the node button sits directly under the stream button.
            gbc.insets = new Insets(0, 0, 0, 0);
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //Reservoir Tool
        if ( options.get(RESERVOIR_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/rss/reservoir.gif";
            bgstr.down = "Images/Icons/rss/reservoirSel.gif";
            bgstr.over = "Images/Icons/rss/reservoir.gif";
            bgstr.on = "Images/Icons/rss/reservoirSel.gif";

            bgstr.adapter = StudyResMouseAdapter.class.getName();
            gbc.insets = new Insets(10, 0, 0, 0);
            bgstr.toolTipText = "Reservoir Tool";
            if ( noOptionsAfter(options, RESERVOIR_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //Levee Tool
        if ( options.get(LEVEE_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/fdaLevee.gif";
            bgstr.down = "Images/Icons/fdaLeveeSel.gif";
            bgstr.over = "Images/Icons/fdaLevee.gif";
            bgstr.on = "Images/Icons/fdaLeveeSel.gif";

            bgstr.adapter = StudyLeveeMouseAdapter.class.getName();
            gbc.insets = new Insets(0, 0, 0, 0);
            bgstr.toolTipText = "Levee Tool";
            if ( noOptionsAfter(options, LEVEE_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //Diversion Tool
        if ( options.get(DIVERSION_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/rss/diversion.gif";
            bgstr.down = "Images/Icons/rss/diversion.gif";
            bgstr.over = "Images/Icons/rss/diversion.gif";
            bgstr.on = "Images/Icons/rss/diversion.gif";

            // No inset is set here, so this button keeps whatever the previous tool left, zero
            // when the levee tool was added; the off channel and other project tools likewise keep
            // the inset of the tool before them.
            bgstr.adapter = StudyDiversionMouseAdapter.class.getName();
            bgstr.toolTipText = "Diversion Tool";
            if ( noOptionsAfter(options, DIVERSION_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //Channel Mod Tool
        if ( options.get(CHANNEL_MOD_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/channelMod.gif";
            bgstr.down = "Images/Icons/channelMod.gif";
            bgstr.over = "Images/Icons/channelMod.gif";
            bgstr.on = "Images/Icons/channelMod.gif";

            bgstr.adapter = StudyChannelModMouseAdapter.class.getName();
            gbc.insets = new Insets(0, 0, 0, 0);
            bgstr.toolTipText = "Channel Modification Tool";
            if ( noOptionsAfter(options, CHANNEL_MOD_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //Off Channel Storage Areas Tool
        if ( options.get(OFF_CHANNEL_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/offChannel.gif";
            bgstr.down = "Images/Icons/offChannelSel.gif";
            bgstr.over = "Images/Icons/offChannel.gif";
            bgstr.on = "Images/Icons/offChannelSel.gif";

            bgstr.toolTipText = "Off Channel Storage Tool";
            bgstr.adapter = StudyOffChannelMouseAdapter.class.getName();
            if ( noOptionsAfter(options, OFF_CHANNEL_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //Other Project Tool
        if ( options.get(OTHER_PROJ_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/otherProj.gif";
            bgstr.down = "Images/Icons/otherProj.gif";
            bgstr.over = "Images/Icons/otherProj.gif";
            bgstr.on = "Images/Icons/otherProj.gif";

            bgstr.toolTipText = "Other Project Tool";
            bgstr.adapter = StudyOtherProjectMouseAdapter.class.getName();
            if ( noOptionsAfter(options, OTHER_PROJ_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //IMPACT AREA Tool
        if ( options.get(IMPACT_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/impact.gif";
            bgstr.down = "Images/Icons/impactSel.gif";
            bgstr.over = "Images/Icons/impact.gif";
            bgstr.on = "Images/Icons/impactSel.gif";

            bgstr.toolTipText = "Impact Area Tool";
            bgstr.adapter = StudyImpactAreaMouseAdapter.class.getName();
            if ( noOptionsAfter(options, IMPACT_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            gbc.insets = new Insets(20, 0, 0, 0);
            _mapTools.addToolButton(tb, bgstr, gbc);
        }

        //COMMPUTATION POINT TOOL
        if ( options.get(COMP_POINT_TOOL_BIT) ) {
            tb = new JToggleButton();
            bgstr = new ButtonGifStrings();
            bgstr.up = "Images/Icons/compPoint.gif";
            bgstr.down = "Images/Icons/compPoint.gif";
            bgstr.over = "Images/Icons/compPoint.gif";
            bgstr.on = "Images/Icons/compPoint.gif";

            bgstr.toolTipText = "Computation Point Tool";
            bgstr.adapter = StudyComputationPointMouseAdapter.class.getName();
            if ( noOptionsAfter(options, COMP_POINT_TOOL_BIT) ) {
                gbc.weighty = 1.;
            }
            bgstr.borderPainted = true;
            gbc.insets = new Insets(10, 0, 0, 0);
            _mapTools.addToolButton(tb, bgstr, gbc);
        }
        //STATION TOOL
        if ( options.get(STATION_SET_TOOL_BIT) ) {
            tb = new JToggleButton();
            // StationMouseTool is a ButtonGifStrings subtype, so the images, tooltip and adapter
            // come from it instead of being set here.
            bgstr = new StationMouseTool();

            // weighty is set to 0 and then 1; the final value 1 applies, and the station tool is
            // always the last possible button.
            gbc.weighty = 0;
            bgstr.borderPainted = true;
            gbc.insets = new Insets(10, 0, 0, 0);
            gbc.weighty = 1.;
            _mapTools.addToolButton(tb, bgstr, gbc);
        }

        // Index 0 is the pointer tool, the first button added, so the mode starts in pointer mode.
        _mapTools.forceSelectButton(0);
    }

    /**
     * Get what options are available and put in bitset
     */
    protected BitSet getAvailableOptions() {
        // Bits 1 through 11 are set in every case; bit 0 is added only when Boolean.getBoolean
        // finds the system property WatershedSetupModule.HasTsIcons set to true. An override that
        // leaves bits clear hides the matching tools and menu items.
        BitSet bitSet = new BitSet(12);
        int start = STREAM_TOOL_BIT;
        // Stream Alignment tool will be  first
        if ( Boolean.getBoolean("WatershedSetupModule.HasTsIcons") ) {
            start = TIME_SERIES_ICON_TOOL_BIT;
        }
        for ( int i = start; i < 12; ++i ) {
            bitSet.set(i);
        }
        return bitSet;
    }

    /**
     * Returns true when no bit above opt is set. BitSet.size is the allocated bit count, at least
     * 12 here, so every bit above opt is scanned. Example: with bits 1 to 11 set, opt 10 finds bit
     * 11 and returns false, while opt 11 finds nothing and returns true.
     */
    protected boolean noOptionsAfter( BitSet options, int opt ) {
        for ( int i = opt + 1; i < options.size(); ++i ) {
            if ( options.get(i) ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Name of this mode for scripting.
     */
    public String getScriptableName() {
        // Name scripts use to address this mode; it matches the menu name set in createModeMenu.
        return "Watershed Setup";
    }

    //  **************************************************
    //  Event-handling
    //  **************************************************

    /**
     * Handle events.
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        // Object menu items from the map popups carry the clicked object and are routed by the
        // prefix of their label; other menu items are routed by component name and then by action
        // command.
        Object obj = e.getSource();
        if ( obj instanceof RmaJObjectMenuItem ) {
            RmaJObjectMenuItem item = (RmaJObjectMenuItem) obj;
            Object mObj = item.getObject();
            String label = item.getText();
            if ( mObj instanceof StreamElement ) {
                StreamElement elem = (StreamElement) mObj;
                // Edit and View share one handler; the opened editor takes its editability from
                // the editing check item.
                if ( label.startsWith("Edit") || label.startsWith("View") ) {
                    editStreamElement(elem);
                } else if ( label.startsWith("Delete") ) {
                    deleteStreamElement(elem);
                } else if ( label.startsWith("Rename") ) {
                    renameStreamElement(elem);
                } else if ( label.startsWith("Insert Stream Node") ) {
                    insertStreamNode(elem, getPopupPoint());
                } else if ( label.equals("Disconnect Upstream") ) {
                    disconnectUpstream(elem);
                } else if ( label.equals("Disconnect Downstream") ) {
                    disconnectDownstream(elem);
                } else if ( label.equals("Reverse Direction") ) {
                    reverseStreamElement(elem);
                }
            } else if ( mObj instanceof DataObject ) {
                DataObject dobj = (DataObject) mObj;
                // Configuration Notes is tested first only for impact areas; for projects it is
                // reached after the Rename, Delete and Edit tests, none of which its label
                // matches.
                if ( label.startsWith("Configuration Notes") && mObj instanceof ImpactArea ) {
                    editConditionNotes(dobj);
                } else if ( label.startsWith("Rename") ) {
                    renameObject(label, dobj);
                } else if ( label.startsWith("Delete") ) {
                    deleteObject(dobj, label);
                } else if ( label.startsWith("Edit") || label.startsWith("View") ) {
                    // The label carries the type given to getPopupMenu: View Impact Area... goes
                    // to editImpactArea, Edit Computation Point... to editComputationPoint, and
                    // Edit Levee... falls through to editProject.
                    if ( label.indexOf("Impact Area") > -1 ) {
                        editImpactArea(dobj, false);
                    } else if ( label.indexOf("Computation Point") > -1 ) {
                        editComputationPoint(dobj);
                    } else {
                        editProject(dobj);
                    }
                } else if ( label.startsWith("Configuration Notes") && mObj instanceof Project ) {
                    editProjectNotes(dobj);
                } else if ( label.equals("Disconnect Outflow") ) {
                    // Only the diversion popup builds this label, so the object is a Diversion
                    // here.
                    disconnectOutFlow((Diversion) dobj);
                } else if ( label.equals("Remove from Configuration") ) {
                    removeProjectFromCondition((NamedType) dobj);
                }
            }
        } else if ( obj instanceof JMenuItem ) {
            // Plain items: the Import, Export and Edit menu items match by name, while stream node
            // popup items carry station text as their name and match by action command instead.
            JMenuItem item = (JMenuItem) obj;
            String name = item.getName();
            String cls = item.getActionCommand();
            String label = item.getText();
            if ( name.equals("editimpactarea") ) {
                editImpactAreas();
            } else if ( name.equals("importstreamalignment") ) {
                importStreamAlignment();
            } else if ( name.equals("exportstreamalignment") ) {
                exportStreamAlignment();
            } else if ( name.equals("importimpactareas") ) {
                importImpactAreas();
            } else if ( name.equals("importcomputationpoint") ) {
                importComputationPoints();
            } else if ( name.equals("exportimpactareas") ) {
                exportImpactAreas();
            } else if ( "editJunction".equals(cls) ) {
                editStreamJunction();
            } else if ( "editNode".equals(cls) ) {
                editStreamNode();
            } else if ( "deleteNode".equals(cls) ) {
                deleteStreamNode();
            } else if ( "exportProjects".equals(name) ) {
                exportStudyProjects();
            }
        }
    }

    /**
     * Export the study projects
     */
    //See ExportStudyProjectsDialog
    private void exportStudyProjects() {
        ExportStudyProjectsDialog dlg = new ExportStudyProjectsDialog(_frame, true);
        dlg.setVisible(true);
    }

    /**
     * Delete this stream node from stream reach.
     */
    private void deleteStreamNode() {
        // The node was stored as popup object by objectPopupMenu(StreamNode) when the popup was
        // built.
        MapApplicationFrame frame = (MapApplicationFrame) AppDaddy.getFrame();
        StreamAlignmentGlyph g = (StreamAlignmentGlyph) frame.getMapPanel()
                .findGlyphOfClass(StreamAlignmentGlyph.class.getName());
        if ( g == null ) {
            return;
        }
        StreamNode node = (StreamNode) getPopupObject();
        // Delete Node is disabled for reach end nodes and while stream editing is off, so only
        // interior nodes reach this call.
        g.deleteNode(node, true);
    }

    /**
     * bring up stream junction edit dialog
     */
    private void editStreamJunction() {
        MapApplicationFrame frame = (MapApplicationFrame) AppDaddy.getFrame();
        StreamAlignmentGlyph g = (StreamAlignmentGlyph) frame.getMapPanel()
                .findGlyphOfClass(StreamAlignmentGlyph.class.getName());
        if ( g == null ) {
            return;
        }
        StreamNode node = (StreamNode) getPopupObject();
        // Reached only for nodes on a junction, because the popup sets the editJunction command
        // just in that case.
        g.creatingJunctionEditingDialog(node.getJunction());
    }

    /**
     * bring up stream node editor dialog
     */
    private void editStreamNode() {
        MapApplicationFrame frame = (MapApplicationFrame) AppDaddy.getFrame();
        StreamAlignmentGlyph g = (StreamAlignmentGlyph) frame.getMapPanel()
                .findGlyphOfClass(StreamAlignmentGlyph.class.getName());
        if ( g == null ) {
            return;
        }
        g.createNodeEditDialog((StreamNode) getPopupObject());
    }

    /**
     * Get the AiShapeGlyph list for importing
     */
    protected Vector<ShapeSource> getImportShapeSourceList( String msg, int... validShapetypes ) {
        // Walks the glyph list from last to first, so the vector lists visible layers of the given
        // shape types in reverse glyph-list order. Returns null without a message when there is no
        // map panel, and null after posting msg when shapeGlyph is still null after the scan;
        // callers treat null as abort.
        AiShapeGlyph shapeGlyph = null;
        MapPanel mapPanel = getFrame().getMapPanel();
        Vector<ShapeSource> sourceList = new Vector<>();
        if ( mapPanel == null ) {
            return null;
        }
        List glyphVector = mapPanel.glyphList();
        for ( int ii = glyphVector.size() - 1; ii >= 0; --ii ) {
            Object o = glyphVector.get(ii);
            if ( o instanceof AiShapeGlyph ) {
                shapeGlyph = (AiShapeGlyph) o;
                if ( shapeGlyph.isShown() && isValidShapeGlyph(shapeGlyph, validShapetypes) ) {
                    sourceList.add(shapeGlyph);
                }
            }
        }
        if ( sourceList.size() > 0 ) {
            shapeGlyph = (AiShapeGlyph) sourceList.get(0);
        }
        if ( shapeGlyph == null ) {
            RMAIO.postError(getFrame(),
                    msg);
            return null;
        }
        return sourceList;
    }

    /**
     * Is this a valid shape glyph?
     */
    private boolean isValidShapeGlyph( AiShapeGlyph shapeGlyph, int... validShapeTypes ) {
        // True when the glyph's map type equals any listed type; with no types given the result is
        // false.
        int type = shapeGlyph.getMapType();
        for ( int i = 0; i < validShapeTypes.length; ++i ) {
            if ( type == validShapeTypes[i] ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the stream alignment glyph
     */
    protected StreamAlignmentGlyph getStreamAlignmentGlyph() {
        // Searches the manager glyphs, newest first, and returns the first StreamAlignmentGlyph;
        // when there is none it posts the import error and returns null.
        MapPanel mapPanel = getFrame().getMapPanel();
        if ( mapPanel == null ) {
            return null;
        }
        List managerGlyphVector = mapPanel.managerGlyphList();
        StreamAlignmentGlyph streamGlyph = null;
        for ( int ii = managerGlyphVector.size() - 1; ii >= 0; --ii ) {
            Object o = managerGlyphVector.get(ii);
            if ( o instanceof StreamAlignmentGlyph ) {
                streamGlyph = (StreamAlignmentGlyph) o;
                return streamGlyph;
            }
        }
        RMAIO.postError(getFrame(),
                "Unable to locate Stream Alignment Glyph, cannot import.");
        return null;
    }

    /**
     * action event for stream align menu.
     */
    private void importStreamAlignment() {
        //turns on configuration editing if it is off
        editConfiguration(true);

        AiShapeGlyph shapeGlyph = null;
        // shape types 3 and 13: arc line shapes
        Vector<ShapeSource> sourceList = getImportShapeSourceList("There are no visible arc line shapefile layers, cannot import.",
                3, 13);
        if ( sourceList == null ) {
            return;
        }
        if ( sourceList.size() > 0 ) {
            // The first entry, the last visible line layer in glyph-list order, is passed to the
            // dialog along with the whole list.
            shapeGlyph = (AiShapeGlyph) sourceList.get(0);
        }

        StreamAlignmentGlyph streamGlyph = getStreamAlignmentGlyph();

        // hasWriteLock reads _editStreamsMenuItem for this glyph. It is on after
        // editConfiguration(true) clicked Allow Editing, whose handler clicked the stream item to
        // match; a null glyph fails here after its error was already posted.
        if ( hasWriteLock(streamGlyph) ) {
            ShapeStreamAlignmentDialog shapeStreamAlignmentDialog =
                    new ShapeStreamAlignmentDialog(_frame, true, sourceList, shapeGlyph, streamGlyph,
                    new AiShapeFileSelector(new int[]{3, 13}));
            shapeStreamAlignmentDialog.setLocationRelativeTo(_frame);
            shapeStreamAlignmentDialog.setVisible(true);
        }
    }

    /**
     * Import computation points.
     */
    private void importComputationPoints() {
        // Unlike the other imports it does not turn editing on or test hasWriteLock; it needs only
        // a map panel, a stream alignment glyph and the computation point list.
        AiShapeGlyph shapeGlyph = null;
        MapPanel mapPanel = _frame.getMapPanel();
        if ( mapPanel == null ) {
            return;
        }
        List glyphVector = mapPanel.glyphList();
        List<ShapeSource> sourceGlyphs = new ArrayList<>();
        // Collects visible layers of the point shape types, newest first; an empty list is allowed
        // and goes to the dialog with a null initial glyph.
        for ( int ii = glyphVector.size() - 1; ii >= 0; --ii ) {
            Object o = glyphVector.get(ii);
            if ( o instanceof AiShapeGlyph ) {
                shapeGlyph = (AiShapeGlyph) o;
                if ( shapeGlyph.isShown() ) {
                    // point shape types
                    if ( shapeGlyph.getMapType() == 1
                            || shapeGlyph.getMapType() == 8
                            || shapeGlyph.getMapType() == 11 ) {
                        sourceGlyphs.add(shapeGlyph);
                    }
                }
            }
        }
        if ( sourceGlyphs.size() > 0 ) {
            shapeGlyph = (AiShapeGlyph) sourceGlyphs.get(0);
        } else {
            shapeGlyph = null;
        }
        StreamAlignmentGlyph streamGlyph = null;
        List managerGlyphVector = mapPanel.managerGlyphList();
        for ( int ii = managerGlyphVector.size() - 1; ii >= 0; --ii ) {
            Object o = managerGlyphVector.get(ii);
            if ( o instanceof StreamAlignmentGlyph ) {
                streamGlyph = (StreamAlignmentGlyph) o;
                break;
            }
        }
        if ( streamGlyph == null ) {
            // Always-on-top is set around the message and cleared in finally, so the frame does
            // not stay on top if showing the message throws.
            _frame.setAlwaysOnTop(true);
            try {
                JOptionPane.showMessageDialog(_frame,
                        "Unable to locate Stream Alignment Glyph, cannot import.");
            } finally {
                _frame.setAlwaysOnTop(false);
            }
            return;
        }
        ComputationPointDataList cpdl = (ComputationPointDataList) ClientApp.Workspace().getDataListContainer().getDataList(ComputationPoint.class.getName());
        ImportCCPSDialog importCcpsDialog =
                new ImportCCPSDialog(_frame, true, sourceGlyphs, shapeGlyph, streamGlyph, cpdl, new AiShapeFileSelector(new int[]{1, 8, 11}));
        importCcpsDialog.setLocationRelativeTo(_frame);
        importCcpsDialog.setVisible(true);
    }

    /**
     * Import Impact Areas.
     */
    private void importImpactAreas() {
        // Turns editing on, which also turns stream editing on, before hasWriteLock tests the
        // study glyph below.
        editConfiguration(true);

        AiShapeGlyph shapeGlyph = null;
        MapPanel mapPanel = getFrame().getMapPanel();
        if ( mapPanel == null ) {
            return;
        }
        StudySystemGlyph studySystemGlyph = null;
        // The study system glyph is looked up among manager glyphs; when absent, the import stops
        // with an error after the polygon layers have been checked.
        List managerGlyphVector = mapPanel.managerGlyphList();
        for ( int ii = managerGlyphVector.size() - 1; ii >= 0; --ii ) {
            Object o = managerGlyphVector.get(ii);
            if ( o instanceof StudySystemGlyph ) {
                studySystemGlyph = (StudySystemGlyph) o;
                break;
            }
        }
        // shape type 5: polygon shapes
        Vector<ShapeSource> sourceList = getImportShapeSourceList("There are no visible polygon shapefile layers, cannot import.", 5);
        if ( sourceList == null ) {
            return;
        }
        if ( sourceList.size() > 0 ) {
            shapeGlyph = (AiShapeGlyph) sourceList.get(0);
        }

        StreamAlignmentGlyph streamAlignmentGlyph = getStreamAlignmentGlyph();
        if ( studySystemGlyph == null ) {
            RMAIO.postError(getFrame(),
                    "Unable to locate Study System Glyph, cannot import.");
            return;
        }
        // hasWriteLock for a StudySystemGlyph reads the Allow Editing item.
        if ( hasWriteLock(studySystemGlyph) ) {
            DataList dataList = ClientApp.Workspace().getDataListContainer().getDataList(ImpactArea.class.getName());
            ShapeImpactAreaDialog dialog = new ShapeImpactAreaDialog(
                    _frame, sourceList, dataList, shapeGlyph, studySystemGlyph, streamAlignmentGlyph,
                    new AiShapeFileSelector(new int[]{5}));
            dialog.setLocationRelativeTo(_frame);
            dialog.setVisible(true);
        }
    }

    /**
     * Action for exporting stream alignment
     */
    private void exportStreamAlignment() {
        // Save dialog filtered to shapefiles and starting in the maps folder under the workspace
        // path.
        RmiFileDialog dialog = new RmiFileDialog(getFrame(), true);
        dialog.setSaveTitle();
        Vector fileMaskVector = new Vector(1);
        fileMaskVector.add("*.shp");
        dialog.setFileMask(fileMaskVector);
        dialog.setStartDir(ClientApp.Workspace().getWorkspacePath() + "/maps");
        dialog.setVisible(true);
        if ( dialog.isCanceled() ) {
            return;
        }
        Identifier saveAsId = dialog.getIdentifier();
        if ( saveAsId == null ) {
            return;
        }
        // Appends .shp only when the path contains it nowhere: maps/rivers becomes
        // maps/rivers.shp, while maps/rivers.shp.old is left as it is.
        if ( saveAsId.getPath().indexOf(".shp") == -1 ) {
            saveAsId.setPath(saveAsId.getPath() + ".shp");
        }
        // Reuses an existing remote file id and creates a new one only when opening returns null.
        Identifier fileId = ClientApp.Workspace().openRemoteFileID(saveAsId);
        if ( fileId == null ) {
            fileId = ClientApp.Workspace().newRemoteFileID(saveAsId);
        }
        StreamAlignmentIfc streamAlignment = getAlignment();
        // The success message is posted only when the exporter returns true.
        if ( StreamAlignmentToShapefile.exportToShapefile(streamAlignment, fileId) ) {
            RMAIO.postInfo(getFrame(),
                    "Stream Alignment exported to: " + fileId.getPath());
        }
    }

    /**
     * Export the impact areas
     */
    private void exportImpactAreas() {
        DataList dataList = ClientApp.Workspace().getDataListContainer().getDataList(ImpactArea.class.getName());
        // Stops before the file dialog when the impact area list holds no objects.
        if ( dataList.getObjectCount() < 1 ) {
            RMAIO.postError(getFrame(),
                    "There are no impact areas to export. Aborting export.");
            return;
        }
        RmiFileDialog dialog = new RmiFileDialog(getFrame(), true);
        dialog.setSaveTitle();
        Vector fileMaskVector = new Vector(1);
        fileMaskVector.add("*.shp");
        dialog.setFileMask(fileMaskVector);
        dialog.setStartDir(ClientApp.Workspace().getWorkspacePath() + "/maps");
        dialog.setVisible(true);
        if ( dialog.isCanceled() ) {
            return;
        }
        Identifier saveAsId = dialog.getIdentifier();
        if ( saveAsId == null ) {
            return;
        }
        if ( saveAsId.getPath().indexOf(".shp") == -1 ) {
            saveAsId.setPath(saveAsId.getPath() + ".shp");
        }
        Identifier fileId = ClientApp.Workspace().openRemoteFileID(saveAsId);
        if ( fileId == null ) {
            fileId = ClientApp.Workspace().newRemoteFileID(saveAsId);
        }
        StreamAlignmentIfc streamAlignment = getAlignment();
        // The exporter receives the stream alignment together with the impact areas and the target
        // file.
        if ( ImpactAreaToShapefile.exportToShapefile(getFrame(), dataList, streamAlignment, fileId) ) {
            RMAIO.postInfo(getFrame(),
                    "Impact Areas exported to: " + fileId.getPath());
        }
    }

    /**
     * Called when the workspace switches. Reset all values.
     *
     */
    @Override
    public void resetWorkspace() {
        // The superclass reset runs first; with no workspace nothing more is done.
        super.resetWorkspace();
        ClientWorkspace wksp = ClientApp.Workspace();
        if ( wksp == null ) {
            return;
        }
        // Drops the old alignment so openStreamAlignment loads the one of the new workspace; if
        // that fails, the rest of the reset is skipped.
        _alignment = null;
        if ( !openStreamAlignment(false) ) {
            return;
        }
        // The pointer tool is forced only on the first reset that happens while this mode is
        // showing.
        if ( _frame.getCurrentMode() == this ) {
            if ( _first ) {
                _mapTools.forceSelectButton(0);
                _first = false;
            }
        }
        // Opens the study without locking it; locks are taken in modeOpening or canOpen.
        openStudy(false);
        // Pushes the current editing state into visible editors and the save and update items.
        updateGUIState(_editConfigMenuItem.isSelected());

        fillModelAltMenu();

        // true rebuilds the layer menu with the default layer checked when the menu is empty;
        // workspaceClosing empties it, so a reset after a workspace switch takes that first-time
        // path.
        fillCompPtLayersMenu(true);
    }

    /**
     * Fill the menu with the potential layers available.
     * @param resetToDefault If true, then the default layers is checked,
     * other wise the current state of the menu is retreived
     */
    protected void fillCompPtLayersMenu( boolean resetToDefault ) {
        if ( _ccpLayersMenu == null ) {
            return;
        }
        if ( ClientApp.Workspace() == null ) {
            return;
        }
        ComputationPointLayerDataList dl = (ComputationPointLayerDataList) ClientApp.Workspace()
                .getCommonDataList(ComputationPointLayer.class.getName(), "");
        if ( dl == null ) {
            return;
        }
        // An empty menu marks the first fill: items then take their check state from
        // isDefaultLayer rather than from the previous menu.
        boolean firstTime = _ccpLayersMenu.getMenuComponentCount() == 0;

        List<ComputationPointLayer> selected = new ArrayList<>();
        // When state is kept, the checked layers are collected before the menu is cleared; indexOf
        // matches them against the new list, so equal layers keep their checks across the rebuild.
        if ( !resetToDefault ) {
            for ( int i = 0; i < _ccpLayersMenu.getMenuComponentCount(); ++i ) {
                RmaJObjectCheckBoxMenuItem menuItem =
                        (RmaJObjectCheckBoxMenuItem) _ccpLayersMenu.getMenuComponent(i);
                if ( menuItem.isSelected() ) {
                    selected.add((ComputationPointLayer) menuItem.getObject());
                }
            }
        }

        _ccpLayersMenu.removeAll();

        // The sorted list from getCompPointLayers(false) gets the default layer inserted at index
        // 0, so the default is always the first item.
        List<ComputationPointLayer> layers = dl.getCompPointLayers(false);
        RMASort.quickSort(layers);
        ComputationPointLayer defaultLayer = dl.getDefaultLayer();
        layers.add(0, defaultLayer);
        ButtonGroup bg = new ButtonGroup();
        // One listener shared by all items forwards each toggle to compPtLayerMenuAction with the
        // item's layer and its new check state.
        ActionListener al = new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent e ) {
                Object obj = e.getSource();
                if ( obj instanceof RmaJObjectCheckBoxMenuItem ) {
                    RmaJObjectCheckBoxMenuItem mi = (RmaJObjectCheckBoxMenuItem) obj;
                    compPtLayerMenuAction((ComputationPointLayer) mi.getObject(), mi.isSelected());
                }
            }
        };
        for ( int i = 0; i < layers.size(); ++i ) {
            ComputationPointLayer cpl = layers.get(i);
            boolean on = selected.indexOf(cpl) > -1;
            RmaJObjectCheckBoxMenuItem menuItem;
            // Example with layers Default, A and B: the first fill checks only Default. A later
            // fill with resetToDefault false and A checked keeps A checked; a later fill with
            // resetToDefault true starts from an empty selection, so every item is rebuilt
            // unchecked.
            if ( firstTime ) {
                menuItem = new RmaJObjectCheckBoxMenuItem(cpl, cpl.isDefaultLayer());
                if ( cpl.isDefaultLayer() && resetToDefault ) {
                    menuItem.setSelected(true);
                }
            } else {
                menuItem = new RmaJObjectCheckBoxMenuItem(cpl, on);
            }
            menuItem.addActionListener(al);
            _ccpLayersMenu.add(menuItem);
        }
    }

    /**
     * Reset the computation points layers
     */
    public void resetComputationPointLayers() {
        if ( _ccpLayersMenu == null ) {
            return;
        }
        // Rebuilds the menu keeping the current checks, then applies every item's state to the
        // study glyph so the glyph matches the menu.
        fillCompPtLayersMenu(false);
        int cnt = _ccpLayersMenu.getMenuComponentCount();
        for ( int i = 0; i < cnt; ++i ) {
            Object obj = _ccpLayersMenu.getMenuComponent(i);
            if ( obj instanceof RmaJObjectCheckBoxMenuItem ) {
                RmaJObjectCheckBoxMenuItem menuItem = (RmaJObjectCheckBoxMenuItem) obj;
                obj = menuItem.getObject();
                if ( obj instanceof ComputationPointLayer ) {
                    ComputationPointLayer ccpl = (ComputationPointLayer) obj;
                    compPtLayerMenuAction(ccpl, menuItem.isSelected());
                }
            }
        }
    }

    /**
     * Turn on and off a computation point layer.
     */
    protected void compPtLayerMenuAction( ComputationPointLayer ccpl, boolean selected ) {
        // Does nothing until the study system glyph is on the map.
        StudySystemGlyph glyph = (StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName());
        if ( glyph == null ) {
            return;
        }
        glyph.setComputationLayerOn(ccpl, selected);

    }

    /**
     * Update the stream alignment glyph.
     *
     */
    public void updateManagerMaps() {
        // Only the current mode drives the map. The manager list holds the alignment and then the
        // study, leaving out whichever is null.
        Vector vec = new Vector();
        if ( _frame.getCurrentMode() == this ) {
            if ( _alignment != null ) {
                vec.addElement(_alignment);
            }
            if ( _study != null ) {
                vec.addElement(_study);
            }
            _frame.getMapPanel().resetManagerMaps(vec);
            _frame.getMapPanel().paintMap();
            // Waits for the map paint to finish before repainting the frame.
            _frame.getMapPanel().waitforPaintComplete();
            _frame.repaint();

            // Queued on the event thread so the layer states are reapplied after this method and
            // the current event have completed.
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    resetComputationPointLayers();
                }
            });

        }
    }

    /**
     * Bring up the watershed data editor.
     */
    public void editWatershedData() {
        try {
            _frame.setWaitCursor();
            // A hidden dialog is replaced by a new one, so each opening starts from fresh form
            // state; a visible one is reused.
            if ((_dataDialog == null) || (!_dataDialog.isVisible())) {
                _dataDialog = new WatershedDataEditor(_frame, true);
            }
            // The frame's accessory panel, when there is one, is added on every call before the
            // form is filled.
            DefaultJPanel accPanel = ClientApp.frame().getWatershedDataAccessoryPanel();
            if (accPanel != null) {
                _dataDialog.addAccessoryPanel(accPanel);
            }
            _dataDialog.fillForm();
            _dataDialog.setEditable(_editConfigMenuItem.isSelected());
            _dataDialog.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up the condition editor dialog
     */
    public void editCondition() {
        try {
            _frame.setWaitCursor();
            if (_conditionEditor == null) {
                // Built once and reused until modeClosing clears it.
                _conditionEditor = new ConditionEditor(_frame, true, allowProgramSetup(), true);
            }
            // The condition list and editability are set on every opening, before the form is
            // filled.
            _conditionEditor.setConditionList((ConditionContainer) ClientApp.Workspace().getDataListContainer().getDataList(Condition.class.getName()));
            _conditionEditor.setEditable(_editConfigMenuItem.isSelected());
            _conditionEditor.fillForm();
            // A study-level configuration leaves the form on its default contents; any other
            // selected configuration is shown directly.
            Condition c = getSelectedCondition();
            if ((c != null) && (!c.isStudyCondition())) {
                _conditionEditor.fillForm(getSelectedCondition());
            }
            _conditionEditor.setVisible(true);
            // Runs after setVisible returns and refreshes the combo so it reflects changes made in
            // the editor.
            updateConditionList();
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Get all the conditions and put in list.
     *
     */
    protected void updateConditionList() {
        // The list stays null until a study has been opened.
        if ( _conditionList == null ) {
            return;
        }
        // The previous selection is reselected by object after the model is replaced; with none,
        // the first entry is chosen. Each selection change goes through ConditionComboListener.
        Object o = _conditioncombo.getSelectedItem();
        Object[] objs = _conditionList.getObjects();
        _conditioncombo.setModel(new RmaListModel(true, objs));
        if ( o != null ) {
            _conditioncombo.setSelectedItem(o);
        } else if ( _conditioncombo.getItemCount() > 0 ) {
            _conditioncombo.setSelectedIndex(0);
        }
        _frame.getMapPanel().paintMap();
    }

    /**
     * Set selected condition
     */
    public void setSelectedCondition( Condition c ) {
        // null selects the list's study condition.
        if ( c == null ) {
            Condition study = _conditionList.getStudyCondition();
            _conditioncombo.setSelectedItem(study);
        } else {
            _conditioncombo.setSelectedItem(c);
        }
    }

    /**
     * Get selected condition from combo box
     */
    @Override
    public Condition getSelectedCondition() {
        return (Condition) _conditioncombo.getSelectedItem();
    }

    /**
     * Add listener to combo box
     */
    @Override
    public void addConditionListListener( ItemListener il ) {
        // Listeners added here see every combo selection change, both the DESELECTED and the
        // SELECTED event.
        _conditioncombo.addItemListener(il);
    }

    /**
     * Remove listener
     */
    public void removeConditionListListener( ItemListener il ) {
        _conditioncombo.removeItemListener(il);
    }

    /**
     * Double click does properties dialog
     */
    @Override
    public boolean objectDoubleClick( NamedType obj, LocalPt pt ) {
        // Returns true when an editor was opened; any other type falls through to false.
        if ( obj == null ) {
            return false;
        }
        if ( obj instanceof ImpactArea ) {
            editImpactArea((ImpactArea) obj, false);
            return true;
        } else if ( obj instanceof ComputationPoint ) {
            editComputationPoint((ComputationPoint) obj);
            return true;
        } else if ( obj instanceof Project ) {
            editProject((Project) obj);
            return true;
        }
        return false;
    }

    /**
     * Station double click: opens the station editor and reports the click as handled.
     */
    public boolean objectDoubleClick( Station station, LocalPt pt ) {
        if ( station == null ) {
            return false;
        }
        editStation(station);
        return true;
    }

    /**
     * object popup menu.
     */
    @Override
    public boolean objectPopupMenu( NamedType obj, LocalPt pt ) {
        // The click point is stored first so node insertion and node actions can use the location
        // the user clicked.
        setPopupPoint(pt);
        // Dispatches to the typed overloads; a StationWrapper is unwrapped to its station, and any
        // other type returns false.
        if ( obj instanceof ImpactArea ) {
            return objectPopupMenu((ImpactArea) obj, pt);
        } else if ( obj instanceof ChannelMod ) {
            return objectPopupMenu((ChannelMod) obj, pt);
        } else if ( obj instanceof StoragePool ) {
            return objectPopupMenu((StoragePool) obj, pt);
        } else if ( obj instanceof ComputationPoint ) {
            return objectPopupMenu((ComputationPoint) obj, pt);
        } else if ( obj instanceof OtherProject ) {
            return objectPopupMenu((OtherProject) obj, pt);
        } else if ( obj instanceof Reservoir ) {
            return objectPopupMenu((Reservoir) obj, pt);
        } else if ( obj instanceof Diversion ) {
            return objectPopupMenu((Diversion) obj, pt);
        } else if ( obj instanceof StreamElement ) {
            return objectPopupMenu((StreamElement) obj, pt);
        } else if ( obj instanceof StreamNode ) {
            return objectPopupMenu((StreamNode) obj, pt);
        } else if ( obj instanceof Levee ) {
            return objectPopupMenu((Levee) obj, pt);
        } else if ( obj instanceof StationWrapper ) {
            return objectPopupMenu(((StationWrapper) obj).getStation(), pt);
        }
        return false;
    }

    /**
     * Popup menu for stream node
     */
    public boolean objectPopupMenu( StreamNode node, LocalPt pt ) {
        if ( _alignment == null || pt == null || node == null ) {
            return false;
        }
        // The node is kept as popup object; editStreamNode, editStreamJunction and
        // deleteStreamNode read it back.
        setPopupObject(node);
        String station = RMAIO.setPrecision2(node.getStation(), 3);
        String stationName =  "Station: " + station;
        JPopupMenu menu = new RmaJPopupMenu("SN");
        JMenuItem mitem = new JMenuItem(stationName);
        mitem.setName(stationName);
        menu.add(mitem);
        menu.addSeparator();
        // locked is true while stream editing is allowed; it picks Edit or View and gates Delete.
        boolean locked = this._editStreamsMenuItem.isSelected();
        mitem = new JMenuItem(locked ? "Edit Node..." : "View Node...");
        mitem.setName(stationName);
        // Nodes on a junction open the junction editor and other nodes the node editor;
        // actionPerformed matches these two commands.
        mitem.setActionCommand(node.getJunction() != null ? "editJunction" : "editNode");
        mitem.addActionListener(this);
        menu.add(mitem);
        mitem = new JMenuItem("Delete Node");
        // Disabled when stream editing is off or the node sits at a reach end: coordinate 0.00005
        // or 0.99995 disables it, 0.5 leaves it enabled.
        if ( !locked || node.getStreamCoord() < .0001 || node.getStreamCoord() > .9999 ) {
            mitem.setEnabled(false);
        }
        mitem.setName(stationName);
        mitem.setActionCommand("deleteNode");
        mitem.addActionListener(this);
        menu.add(mitem);

        setPopupPoint(pt);
        menu.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return true;
    }

    /**
     * stream element menu stuff.
     */
    public boolean objectPopupMenu( StreamElement elem, LocalPt pt ) {
        if ( elem == null ) {
            return false;
        }

        // Labels built here start with Edit, View, Rename, Delete, Disconnect or Reverse, the
        // texts actionPerformed uses to route StreamElement items.
        String element = "Stream Element";
        JPopupMenu menu = new RmaJPopupMenu(elem.getName());
        RmaJObjectMenuItem mitem = new RmaJObjectMenuItem(elem.getName(), elem);
        menu.add(mitem);
        menu.addSeparator();
        boolean locked = this._editStreamsMenuItem.isSelected();
        mitem = new RmaJObjectMenuItem((locked ? "Edit " : "View ") + element + "...", elem);
        mitem.setName(elem.getName());
        mitem.addActionListener(this);
        menu.add(mitem);
        mitem = new RmaJObjectMenuItem("Rename " + element + "...", elem);
        mitem.setName(elem.getName());
        mitem.setEnabled(locked);
        mitem.addActionListener(this);
        menu.add(mitem);

        mitem = new RmaJObjectMenuItem("Delete " + element, elem);
        mitem.setName(elem.getName());
        mitem.setEnabled(locked);
        mitem.addActionListener(this);
        menu.add(mitem);
        menu.addSeparator();

        mitem = new RmaJObjectMenuItem("Disconnect Upstream", elem);
        mitem.setName(elem.getName());
        mitem.addActionListener(this);
        menu.add(mitem);
        StreamNode node = elem.getUpstreamNode();
        // Disconnect Upstream is usable only while stream editing is allowed and the upstream node
        // sits on a junction; the downstream item below follows the same rule.
        if ( node == null || node.getJunction() == null || !locked ) {
            mitem.setEnabled(false);
        }
        mitem = new RmaJObjectMenuItem("Disconnect Downstream", elem);
        mitem.setName(elem.getName());
        mitem.addActionListener(this);
        menu.add(mitem);
        node = elem.getDownstreamNode();
        if ( node == null || node.getJunction() == null || !locked ) {
            mitem.setEnabled(false);
        }

        setPopupPoint(pt);
        mitem = new RmaJObjectMenuItem("Reverse Direction", elem);
        mitem.setName(elem.getName());
        mitem.addActionListener(this);
        mitem.setEnabled(locked);
        menu.add(mitem);
        menu.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return true;
    }

    public boolean objectPopupMenu( Levee levee, LocalPt pt ) {
        // Standard project popup from getPopupMenu, shown at the click point in the map viewport.
        JPopupMenu popup = getPopupMenu("Levee", levee);
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return false;
    }

    public boolean objectPopupMenu( Reservoir op, LocalPt pt ) {
        JPopupMenu popup = getPopupMenu("Reservoir", op);
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return false;
    }

    public boolean objectPopupMenu( OtherProject op, LocalPt pt ) {
        JPopupMenu popup = getPopupMenu("Other Project", op);
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return false;
    }

    public boolean objectPopupMenu( ImpactArea ia, LocalPt pt ) {
        JPopupMenu popup = getPopupMenu("Impact Area", ia);
        // Adds Configuration Notes, which actionPerformed sends to editConditionNotes for impact
        // areas.
        RmaJObjectMenuItem menuItem = new RmaJObjectMenuItem("Configuration Notes...", ia);
        menuItem.setName(ia.getName());
        menuItem.addActionListener(this);
        popup.add(menuItem);
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return false;
    }

    public boolean objectPopupMenu( Station station, LocalPt pt ) {
        JPopupMenu menu = new JPopupMenu();
        boolean locked = this._editConfigMenuItem.isSelected();

        RmaJMenuLabel label = new RmaJMenuLabel(station.getName());
        menu.add(label);
        menu.addSeparator();

        // Edit, Rename and Delete are Actions bound to this station; Rename and Delete are enabled
        // only while Allow Editing is checked, and the edit entry is drawn bold as in
        // getPopupMenu.
        JMenuItem menuItem = new JMenuItem(new EditStationAction(station));
        Font f = menuItem.getFont();
        menuItem.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        menu.add(menuItem);

        menu.add(new RenameStationAction(station));
        menu.addSeparator();
        menu.add(new DeleteStationAction(station));

        menu.show(_frame.getMapPanel().viewport(), pt.x, pt.y);

        return true;
    }

    /**
     * Channel Mod Popup menu
     */
    public boolean objectPopupMenu( ChannelMod cm, LocalPt pt ) {
        JPopupMenu popup = getPopupMenu("Channel Modification", cm);
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return false;
    }

    /**
     * storage pool popup menu
     */
    public boolean objectPopupMenu( StoragePool sp, LocalPt pt ) {
        JPopupMenu popup = getPopupMenu("Off Channel Storage Area", sp);
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return false;
    }

    /**
     * computation point popup
     */
    public boolean objectPopupMenu( ComputationPoint cp, LocalPt pt ) {
        JPopupMenu popup = getPopupMenu("Computation Point", cp);
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return true;
    }

    /**
     * Diversion popup menu
     */
    public boolean objectPopupMenu( Diversion div, LocalPt pt ) {
        JPopupMenu popup = getPopupMenu("Diversion", div);
        // Disconnect Outflow appears only when the diversion has a downstream node, and is enabled
        // only while editing is allowed.
        if ( div.getDownstreamNode() != null ) {
            popup.addSeparator();
            RmaJObjectMenuItem menuItem = new RmaJObjectMenuItem("Disconnect Outflow", div);
            menuItem.setName(div.getName());
            menuItem.setEnabled(_editConfigMenuItem.isSelected());
            menuItem.addActionListener(this);
            popup.add(menuItem);
        }
        popup.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
        return true;
    }

    /**
     * Builds the shared popup for map objects. Items read Edit or View, Rename, Remove from
     * Configuration, Delete and Configuration Notes plus the type text, which actionPerformed
     * routes by prefix; each carries obj, its class name as action command and its name. Rename,
     * Remove and Delete are enabled only while Allow Editing is checked.
     */
    protected JPopupMenu getPopupMenu( String type, NamedType obj ) {
        String name = obj.getName();
        String cls = obj.getClass().getName();
        JPopupMenu popup = new RmaJPopupMenu(type);
        RmaJMenuLabel label = new RmaJMenuLabel(obj.getName());
        popup.add(label);
        popup.addSeparator();
        boolean locked = this._editConfigMenuItem.isSelected();
        RmaJObjectMenuItem menuItem = new RmaJObjectMenuItem((locked ? "Edit " : "View ") + type + "...", obj);
        Font f = menuItem.getFont();
        menuItem.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        menuItem.setActionCommand(cls);
        menuItem.setName(name);

        menuItem.addActionListener(this);
        popup.add(menuItem);

        menuItem = new RmaJObjectMenuItem("Rename " + type + "...", obj);
        menuItem.setActionCommand(cls);
        menuItem.setName(name);
        menuItem.setEnabled(locked);
        menuItem.addActionListener(this);
        popup.add(menuItem);

        Condition c = getSelectedCondition();

        popup.addSeparator();
        // Remove from Configuration is offered only for projects while a non-study configuration
        // is selected.
        if ( obj instanceof Project && c != null && !c.isStudyCondition() ) {
            menuItem = new RmaJObjectMenuItem("Remove from Configuration", obj);
            menuItem.setActionCommand(cls);
            menuItem.setName(name);
            menuItem.setEnabled(locked);
            menuItem.addActionListener(this);
            popup.add(menuItem);
        }

        boolean addDeleteMenu = true;
        if ( obj instanceof ComputationPoint ) {
            ComputationPoint cp = (ComputationPoint) obj;
            if ( cp.isAutoGenerated() || cp.getProjects().size() > 0 ) {
                //can't delete if it is auto-generated
                //can't delete if it is used
                addDeleteMenu = false;
            }
        }
        if ( addDeleteMenu ) {
            menuItem = new RmaJObjectMenuItem("Delete " + type, obj);
            menuItem.setActionCommand(cls);
            menuItem.setName(name);
            menuItem.setEnabled(locked);
            menuItem.addActionListener(this);
            popup.add(menuItem);
        }

        // Notes for projects appear when no configuration is selected or the selected one is not
        // the study condition.
        if ( obj instanceof Project && (c == null || !c.isStudyCondition()) ) {
            popup.addSeparator();
            menuItem = new RmaJObjectMenuItem("Configuration Notes...", obj);
            menuItem.setActionCommand(cls);
            menuItem.setName(name);
            menuItem.addActionListener(this);
            popup.add(menuItem);
        }
        return popup;
    }

    /**
     * Confirms, clears the station from the map selection, then removes it from the station set of
     * the first StationSet data object. Answering No repaints and returns.
     */
    private void deleteStation( final Station selectedStation ) {

        int opt = JOptionPane.showConfirmDialog(_frame,
                "<html>Are you sure you want to delete <b>" + selectedStation.getName() + "</b> from the watershed?</html>",
                "Confirm Deletion",
                JOptionPane.YES_NO_OPTION);
        if ( opt == JOptionPane.NO_OPTION ) {
            _frame.repaint();
            return;
        }

        ClientWorkspace wksp = ClientApp.Workspace();
        if ( wksp == null ) {
            return;
        }

        StudySystemGlyph glyph = (StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName());
        if ( glyph != null ) {
            glyph.clearSelectionObject(selectedStation);
        }

        StationSetDataList sdl = (StationSetDataList) wksp.getDataListContainer().getDataList(StationSet.class.getName());
        // Only the first data object's station set is used; an empty list leaves stationset null
        // and nothing is removed.
        DataStruct[] objectArray = sdl.getObjectArray();
        StationSet stationset = null;
        if ( objectArray != null && objectArray.length > 0 ) {
            stationset = ((StationSetDataObject) objectArray[0]).getStationSet();
        }
        if ( stationset != null ) {
            stationset.removeFeature(selectedStation);
        }
        _frame.getMapPanel().paintMap();
    }

    /**
     * Prompts until the name is unique within the station set or the user cancels; keeping the
     * current name needs no duplicate check. On success the station data list is marked modified.
     */
    private void renameStation( final Station selectedStation ) {
        ClientWorkspace wksp = ClientApp.Workspace();
        if ( wksp == null ) {
            return;
        }
        StationSetDataList sdl = (StationSetDataList) wksp.getDataListContainer().getDataList(StationSet.class.getName());
        DataStruct[] objectArray = sdl.getObjectArray();
        StationSet stationset = null;
        if ( objectArray != null && objectArray.length > 0 ) {
            stationset = ((StationSetDataObject) objectArray[0]).getStationSet();
        }

        RenameDlg dlg = new RenameDlg(_frame, true);
        dlg.setFileNameVisible(false);
        dlg.setTitle("Rename Station");
        boolean found = false;
        do {
            found = false;
            dlg.setName(selectedStation.getName());
            dlg.setDescription(selectedStation.getDescription());
            dlg.setVisible(true);
            if ( dlg.getCanceled() ) {
                return;
            }
            String newName = dlg.getName();
            if ( !newName.equals(selectedStation.getName()) ) {
                // The predicate finds any station already carrying the new name; a match shows a
                // message and the loop reopens the dialog reset to the station's current name and
                // description.
                Predicate<Station> p = (Station s) -> s.getName().equals(newName);
                List<Station> stations = stationset.getFeatures(p);
                if ( !stations.isEmpty() ) {
                    JOptionPane.showMessageDialog(_frame, "Station " + newName + " already exists.\nPlease enter a different name", "Duplicate Name", JOptionPane.INFORMATION_MESSAGE);
                    found = true;
                } else {
                    found = false;
                }
            }
        } while (found);
        selectedStation.setName(dlg.getName());
        selectedStation.setDescription(dlg.getDescription());
        sdl.setModified(true);
        _frame.getMapPanel().paintMap();
    }

    /**
     * Opens the station editor over all stations of the first station set with this one selected
     * and editability from Allow Editing, then repaints the map.
     */
    private void editStation( final Station selectedStation ) {
        ClientWorkspace wksp = ClientApp.Workspace();
        if ( wksp == null ) {
            return;
        }
        StationSetDataList sdl = (StationSetDataList) wksp.getDataListContainer().getDataList(StationSet.class.getName());
        DataStruct[] objectArray = sdl.getObjectArray();
        StationSet stationset = null;
        if ( objectArray != null && objectArray.length > 0 ) {
            stationset = ((StationSetDataObject) objectArray[0]).getStationSet();
        }
        // Accepts every station, so the editor lists the whole set.
        Predicate<Station> p = (Station s) -> true;
        List<Station> stations = stationset.getFeatures(p);
        StationEditorDialog dialog = new StationEditorDialog(_frame, Dialog.ModalityType.APPLICATION_MODAL);
        // Lets the dialog snap a point to the nearest reach: it returns the station along that
        // reach, the reach name and the snapped point, or null when no reach is found. It reads
        // _alignment when called.
        dialog.setStreamCoordinateProvider(new StationEditorDialog.StreamCoordinateProvider() {

            @Override
            public Object[] computeStreamInformation( WorldPt pt ) {
                WorldPt best = new WorldPt();
                StreamElement findNearestReach = _alignment.findNearestReach(pt, best);
                if ( findNearestReach == null ) {
                    return null;
                }
                double stationByLocation = findNearestReach.getStationByLocation(best);
                Object[] obj = {stationByLocation, findNearestReach.getName(), best};
                return obj;
            }
        });
        dialog.setEditable(_editConfigMenuItem.isSelected());
        dialog.fillPanel(stations, selectedStation, wksp.getUnitSystem());
        dialog.setTitle("Station Properties Editor");
        dialog.pack();
        // Packs first, then sets the minimum size to the packed size so the dialog cannot shrink
        // below its layout.
        dialog.setMinimumSize(dialog.getPreferredSize());
        dialog.setLocationRelativeTo(_frame);
        dialog.setVisible(true);
        _frame.getMapPanel().paintMap();
    }

    /**
     * Edit Impact Areas
     */
    public void editImpactAreas() {
        _frame.setWaitCursor();
        try {
            // Created once with the impact area list of that time; later calls only refresh the
            // alignment, form and editability.
            if (_iale == null) {
                CommonDataList cdl = ClientApp.Workspace().getDataListContainer().getDataList(ImpactArea.class.getName());
                _iale = new ImpactAreaLocationsEditor(_frame, false, cdl);
            }
            _iale.setAlignment(_alignment);
            _iale.fillForm();
            _iale.setEditable(_editConfigMenuItem.isSelected());
            _iale.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Edit condition notes
     */
    public void editConditionNotes( DataObject dobj ) {

        // Only impact areas open the notes editor here; other objects are ignored.
        if ( dobj instanceof ImpactArea ) {
            _frame.setWaitCursor();
            try {
                if (_cne == null) {
                    _cne = new ConditionNotesEditor(_frame, true);
                }
                // The impact area list and current configuration are set on every call, before the
                // form is filled and the area selected.
                _cne.setImactAreaDataList(ClientApp.Workspace().getDataListContainer().getDataList(ImpactArea.class.getName()));
                _cne.setCurrentCondition(getSelectedCondition());
                _cne.fillForm();
                _cne.setEditable(_editConfigMenuItem.isSelected());
                _cne.setSelectedImpactArea((ImpactArea) dobj);
                _cne.setVisible(true);
                _frame.repaint();
            } finally {
                _frame.setDefaultCursor();
            }
        }
    }

    /**
     * edit impact area
     */
    public void editImpactArea( DataObject obj, boolean showAllTabs ) {
        if ( obj instanceof ImpactArea ) {
            try {
                _frame.setWaitCursor();
                // Reused editor; each call refreshes its data container and study glyph before
                // filling the form and selecting the area.
                if ( _iae == null ) {
                    _iae = new ImpactAreaEditor(_frame, false);
                }
                _iae.setCommonDataListContainer(ClientApp.Workspace().getDataListContainer());
                _iae.setStudyGlyph((StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName()));
                _iae.fillForm();
                _iae.setEditable(_editConfigMenuItem.isSelected());
                _iae.setSelectedImpactArea((ImpactArea) obj);
                _iae.setVisible(true);
                _frame.repaint();
            } finally {
                _frame.setDefaultCursor();
            }
        }
    }

    /**
     * Edit Computation point
     */
    public void editComputationPoint( DataObject obj ) {
        if (obj instanceof ComputationPoint) {
            try {
                _frame.setWaitCursor();
                // The editor and its computation point panel are built once and reused on later
                // calls.
                if (_compPtEditor == null) {
                    _compPtEditor = new StudyMapSelectionEditor(_frame, false);
                    _compPtEditor.addPanel(new ComputationPointPanel(_compPtEditor));
                }
                _compPtEditor.setTitle("Computation Point Properties Editor");
                _compPtEditor.setStreamAlignment(_alignment);
                DataList dl = ClientApp.Workspace().getDataListContainer().getDataList(ComputationPoint.class.getName());
                // Returns without showing anything when there is no computation point list; the
                // finally block still restores the cursor.
                if (dl == null) {
                    return;
                }
                _compPtEditor.setCommonDataListContainer(ClientApp.Workspace().getDataListContainer());
                _compPtEditor.setStudyGlyph((StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName()));
                // Every computation point goes into the editor's selection list, with the clicked
                // one filled into the form.
                Object[] cpList = dl.getObjects();
                _compPtEditor.setSelectionList(cpList);
                _compPtEditor.fillForm((NamedType) obj);
                _compPtEditor.setEditable(_editConfigMenuItem.isSelected());
                _compPtEditor.pack();
                _compPtEditor.setVisible(true);
                _frame.repaint();
            } finally {
                _frame.setDefaultCursor();
            }
        }
    }

    /**
     * Edit project dialog
     */
    public void editProject( DataObject dobj ) {
        if ( dobj instanceof Project ) {
            try {
                _frame.setWaitCursor();
                Project proj = (Project) dobj;
                // Editors are cached per project type; a new one gets the panel
                // ProjectEditorPanelFactory returns for the object, titled with the type's label
                // name.
                ProjectEditor pe = (ProjectEditor) _projectEditors.get(proj.getType());
                if ( pe == null ) {
                    pe = new ProjectEditor(_frame, false);
                    AbstractEditorPanel panel = ProjectEditorPanelFactory.getPanelForObject(dobj, pe);
                    pe.addPanel(panel);
                    if ( panel != null ) {
                        panel.setBorder(BorderFactory.createTitledBorder(proj.getLabelName() + " Information:"));
                    }

                    pe.getSelectorPanel().setNameLabel(proj.getLabelName() + " Name:");
                    _projectEditors.put(proj.getType(), pe);
                }
                pe.setCommonDataListContainer(ClientApp.Workspace().getDataListContainer());
                pe.setStudyGlyph((StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName()));
                Condition c = getSelectedCondition();
                String title = proj.getLabelName() + " Properties Editor";

                pe.setTitle(title);
                pe.setStreamAlignment(_alignment);

                // The selection list is the selected configuration's projects of this type.
                Vector v = c.getProjects(proj.getType());
                pe.setSelectionList(v);
                pe.fillForm((NamedType) dobj);
                pe.setEditable(_editConfigMenuItem.isSelected());
                pe.pack();
                pe.setVisible(true);
                _frame.repaint();
            } finally {
                _frame.setDefaultCursor();
            }
        }
    }

    /**
     * bring up project notes
     */
    public void editProjectNotes( DataObject dobj ) {
        if ( !(dobj instanceof Project) ) {
            return;
        }
        try {
            _frame.setWaitCursor();
            if (_notesDialog == null) {
                _notesDialog = new ProjectNotesJDialog(_frame, true);
            }
            Condition c = getSelectedCondition();
            _notesDialog.setEditable(_editConfigMenuItem.isSelected());
            _notesDialog.fillForm(c);

            // Notes are shown only for a non-study configuration; otherwise the dialog hides them.
            if ((c != null) && (!c.isStudyCondition())) {
                _notesDialog.setNotesVisible(true);
            } else {
                _notesDialog.setNotesVisible(false);
            }

            _notesDialog.setSelectedProject((Project) dobj);
            _notesDialog.setVisible(true);
            _frame.repaint();
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Return stream alignment.
     */
    StreamAlignment getAlignment() {
        return _alignment;
    }

    /**
     * Update all Computation Points in the watershed.
     *
     */
    public void updateComputationPoints() {
        try {
            _frame.setWaitCursor();
            // Runs in order: each impact area updates its computation point, then each project of
            // the selected configuration that is a ComputationPointHolder, then
            // cleanComputationPoints on the point list.
            DataList impactAreaList = ClientApp.Workspace().getDataListContainer().getDataList(ImpactArea.class.getName());
            if (impactAreaList != null) {
                Object[] objs = impactAreaList.getObjects();
                for (int i = 0; i < objs.length; ++i) {
                    ImpactArea area = (ImpactArea) objs[i];
                    if (area != null) {
                        area.updateComputationPoint();
                    }
                }
            }
            // No selected configuration, no project list or no point list ends the run early,
            // skipping the later steps and the repaint.
            Condition c = getSelectedCondition();
            if (c == null) {
                return;
            }

            Vector projects = c.getProjects();
            if (projects == null) {
                return;
            }
            int size = projects.size();
            for (int i = 0; i < size; ++i) {
                Project proj = (Project) projects.elementAt(i);
                if (proj != null) {
                    if (proj instanceof ComputationPointHolder) {
                        ((ComputationPointHolder) proj).updateComputationPoint();
                    }
                }
            }
            ComputationPointDataList cpdl =
                    (ComputationPointDataList) ClientApp.Workspace().getDataListContainer().getDataList(ComputationPoint.class.getName());
            if (cpdl == null) {
                return;
            }
            cpdl.cleanComputationPoints();
            _frame.getMapPanel().paintMap();
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up computation point reports dialog.
     */
    public void displayComputationPointList() {
        try {
            _frame.setWaitCursor();
            // Report dialog built once and given the current alignment on every call.
            if (_cpr == null) {
                _cpr = new ComputationPointReport(_frame, true);
            }
            _cpr.setAlignment(_alignment);

            _cpr.fillForm();
            _cpr.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Stream List Report.
     */
    public void displayStreamList() {
        try {
            _frame.setWaitCursor();
            // Each list report opens in a new ReportsFrame; only the stream report is handed the
            // alignment. The wait cursor is restored in finally for all of them.
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeStreamReport(_alignment);
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Impact Area List Report.
     */
    public void displayImpactAreaList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            // The impact area report allows several rows to be selected at once.
            rf.reportTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            rf.makeImpactAreaReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Channel Mod List Report.
     */
    public void displayChannelModList() {
        // Same pattern as the other reports: new frame, build the report, show it.
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeChannelModificationReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Diversion List Report.
     */
    public void displayDiversionList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeDiversionReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Off Channel Storage Areas List Report.
     */
    public void displayOffChannelList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeOffChannelStorageReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Other Projects List Reports.
     */
    public void displayOtherProjectList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeOtherProjectReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Reservoir List Report.
     */
    public void displayReservoirList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeReserviorReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Levee List Report.
     */
    public void displayLeveeList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeLeveeReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Projects List Report.
     */
    public void displayProjectsList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeProjectsReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Condition List Report.
     */
    public void displayConditionsList() {
        try {
            _frame.setWaitCursor();
            ReportsFrame rf = new ReportsFrame(_frame);
            rf.makeConditionReport();
            rf.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Bring up Projects List Editor
     */
    public void editProjectList() {
        try {
            _frame.setWaitCursor();
            if (_ple == null) {
                _ple = new ProjectsListEditor(_frame, true);
            }
            // The list editor is given the current alignment each time before its form is filled.
            _ple.setAlignment(_alignment);
            _ple.fillForm();
            _ple.setEditable(_editConfigMenuItem.isSelected());
            _ple.setVisible(true);
            _frame.repaint();
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Check to validate managers
     *
     */
    public boolean validateManagers() {
        // Returns true whether or not a workspace is loaded.
        ClientWorkspace wksp = ClientApp.Workspace();
        if ( wksp == null ) {
            return true;
        }
        return true;
    }

    /**
     * Bring up drawing properties dialog
     */
    public void displayDrawingPropertiesDialog() {
        try {
            _frame.setWaitCursor();
            // A new properties editor on each call; it is sized before the form is filled.
            StudyPropertiesEditor spe = new StudyPropertiesEditor(_frame, true);
            spe.setLocationRelativeTo(_frame);
            spe.pack();
            spe.setMinimumSize(spe.getPreferredSize());
            spe.fillForm();
            spe.setVisible(true);
            _frame.repaint();
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * rename stream element
     */
    public void renameStreamElement( StreamElement res ) {
        if ( res == null || _alignment == null ) {
            return;
        }
        boolean found = false;
        // Uses the RenameDlg of the client package named in full, not the imported one used for
        // stations and objects.
        hec.client.RenameDlg dlg = new hec.client.RenameDlg(_frame, true);
        dlg.setFileNameVisible(false);
        dlg.setTitle("Rename Stream");
        do {
            dlg.setName(res.getName());
            dlg.setDescription(res.getDescription());
            dlg.setVisible(true);
            _frame.repaint();
            if ( dlg.getCanceled() ) {
                return;
            }
            String newName = dlg.getName();
            // A name counts as taken only when findReach returns a different reach; getting this
            // same reach back means the name is unchanged and is accepted.
            StreamElement existingStream = _alignment.findReach(newName);
            if ( existingStream == null || existingStream == res ) {
                found = false;
            } else {
                JOptionPane.showMessageDialog(_frame,
                        "Stream " + newName + " already exists.\nPlease enter a different name",
                        "Duplicate Name", JOptionPane.INFORMATION_MESSAGE);
                found = true;
            }
        } while (found);
        res.setName(dlg.getName());
        res.setDescription(dlg.getDescription());
        // Both the alignment and the element are marked modified; isConfigurationModified sees the
        // change through the alignment.
        _alignment.setModified(true);
        res.setModified(true);
        _frame.getMapPanel().paintMap();
    }

    /**
     * handle edit event for stream alignment.
     */
    public void editStreamElement( StreamElement elem ) {
        try {
            _frame.setWaitCursor();
            if (_streamEditor == null) {
                _streamEditor = new StreamEditor(_frame, true);
                // Station text is set only when the editor is created; getStationText can be
                // overridden to change it.
                _streamEditor.setStationText(getStationText());
            }
            // Every reach of the alignment is offered in the editor's selection list.
            _streamEditor.setSelectionList(_alignment.getElementVector());
            _streamEditor.setEditable(_editConfigMenuItem.isSelected());
            _streamEditor.fillForm(elem);
            _streamEditor.pack();
            _streamEditor.setVisible(true);
            _frame.repaint();
        } finally {
            _frame.setDefaultCursor();
        }
    }

    protected String getStationText() {
        return "Station";
    }

    /**
     * Delete a stream element
     *
     */
    public void deleteStreamElement( StreamElement elem ) {
        if ( _alignment == null ) {
            return;
        }
        if ( elem == null ) {
            return;
        }
        String regionName = elem.getName();
        int i = JOptionPane.showConfirmDialog(_frame,
                "Warning: do not delete a stream that is used by any model configuration.  Are you sure you want to delete Stream " + regionName + "?",
                "Confirm Delete", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (i == JOptionPane.YES_OPTION) {
            // Clears the selection by name before the reach is deleted by index, then marks the
            // alignment modified; the map is repainted whatever the answer.
            StreamAlignmentGlyph g = (StreamAlignmentGlyph) _frame.getMapPanel().findGlyphOfClass(StreamAlignmentGlyph.class.getName());
            if (g != null) {
                g.clearSelection(regionName);
            }
            _alignment.deleteReach(elem.getIndex());
            _alignment.setModified(true);
        }
        _frame.getMapPanel().paintMap();
        _frame.getMapPanel().waitforPaintComplete();
        _frame.repaint();
    }

    /**
     * create stream node
     */
    public void insertStreamNode( StreamElement stream, LocalPt pt ) {
        if ( _alignment == null ) {
            return;
        }
        if ( stream == null ) {
            return;
        }
        StreamNode node = _alignment.newStreamNode(stream);
        MapPanel mapPanel = _frame.getMapPanel();
        // Converts the click point from screen to world coordinates, then projects it onto the
        // reach to get the node's stream coordinate.
        WorldPt wpt = mapPanel.scale().lp2wp(pt);

        node.setLocation(wpt);
        double coord = stream.getCoordByLocation(wpt);
        node.setStreamCoord(coord);
        stream.addNode(node);
        _alignment.setModified(true);
        _frame.getMapPanel().paintMap();
        _frame.getMapPanel().waitforPaintComplete();
        _frame.repaint();
    }

    /**
     * disconnect from upstream junction
     */
    public void disconnectUpstream( StreamElement elem ) {
        if ( _alignment == null || elem == null ) {
            return;
        }
        // true detaches the upstream end from its junction; disconnectDownstream passes false.
        _alignment.removeReachFromJunction(elem.getName(), true);
        _frame.getMapPanel().paintMap();
    }

    /**
     * disconnect from downstream junction.
     */
    public void disconnectDownstream( StreamElement elem ) {
        if ( _alignment == null || elem == null ) {
            return;
        }
        _alignment.removeReachFromJunction(elem.getName(), false);
        _frame.getMapPanel().paintMap();
    }

    /**
     * reverse stream element downstream direction.
     * Warning do not reverse a stream that is used by any model configuration.
     */
    public void reverseStreamElement( StreamElement elem ) {
        if ( elem == null ) {
            return;
        }
        String regionName = elem.getName();
        int i = JOptionPane.showConfirmDialog(_frame,
                "Warning: reversing the steam direction will reverse default stationing of the stream,\n which may cause problems with other model data relying on the Stream Alignment.\n"
                + "Are you sure you want to reverse the direction of Stream " + regionName + "?",
                "Confirm Reverse Direction", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if ( i == JOptionPane.YES_OPTION ) {
            // Only a Yes answer reverses the reach and marks the alignment modified; the map
            // repaints either way.
            elem.reverseDirection();
            if ( _alignment != null ) {
                _alignment.setModified(true);
            }
        }
        _frame.getMapPanel().paintMap();
        _frame.getMapPanel().waitforPaintComplete();
        _frame.repaint();
    }

    /**
     * Disconnect from downstream junction
     */
    public void disconnectOutFlow( Diversion div ) {
        if ( div == null ) {
            return;
        }
        div.disconnectDownstream(10., 10.);

        _frame.getMapPanel().paintMap();
    }

    /**
     * remove project from study.
     */
    public void removeProjectFromCondition( NamedType nt ) {
        Condition c = getSelectedCondition();
        if ( c == null ) {
            return;
        }
        // Study-level configurations are skipped; only a non-study configuration drops a project,
        // and only after confirmation.
        if ( nt instanceof Project && !c.isStudyCondition() ) {
            int opt =
                    JOptionPane.showConfirmDialog(_frame,
                    "Are you sure you want to remove " + ((Project) nt).getUserDisplayedType() + " " + nt.getName() + " from Configuration " + c.getName() + "?",
                    "Confirm Removal",
                    JOptionPane.YES_NO_OPTION);
            if ( opt == JOptionPane.NO_OPTION ) {
                _frame.repaint();
                return;
            }
            c.removeProject((Project) nt);
            StudySystemGlyph glyph = (StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName());
            if ( glyph != null ) {
                glyph.clearSelection();
            }
            _frame.getMapPanel().paintMap();
        }
    }

    /**
     * removes the object from its database file.
     */
    public void deleteObject( DataObject dobj, String label ) {
        // Objects that belong to no data list are ignored.
        CommonDataList dl = dobj.getDataList();
        if ( dl == null ) {
            return;
        }
        int opt = JOptionPane.showConfirmDialog(_frame,
                "<html>Are you sure you want to delete <b>" + dobj.getName() + "</b> from the watershed?</html>",
                "Confirm Deletion",
                JOptionPane.YES_NO_OPTION);
        if ( opt == JOptionPane.NO_OPTION ) {
            _frame.repaint();
            return;
        }
        // Removal is by id; if the list refuses, the user is told and nothing else changes.
        if ( !dl.removeObject(dobj.getId()) ) {
            JOptionPane.showMessageDialog(_frame, "Failed to remove " + dobj.getName());
            return;
        }
        dl.setModified(true);

        StudySystemGlyph glyph = (StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName());
        if ( glyph != null ) {
            glyph.clearSelection((NamedType) dobj);
        }
        // Deleted projects are also passed to the condition list's deleteProject.
        if ( dobj instanceof Project ) {

            ConditionDataList cdl = (ConditionDataList) ClientApp.Workspace().getDataListContainer().getDataList(Condition.class.getName());
            if ( cdl != null ) {
                cdl.deleteProject((Project) dobj);
            }
        }
        _frame.getMapPanel().paintMap();
    }

    /**
     * Called when mode activated. Ask for files if they have not been done yet.
     *
     */
    @Override
    public void modeOpening() {
        // checkModePermission(3) controls whether the New Watershed menu item is shown.
        if ( checkModePermission(3) ) {
            _frame.setNewWatershedMenuVisible(true);
        }
        // The alignment is opened or created when absent; otherwise it takes a type 3 lock once,
        // and _streamReadLocked prevents repeat requests.
        if ( _alignment == null ) {
            if ( !openStreamAlignment(true) ) {
                return;
            }
        } else {
            if ( !_streamReadLocked ) {
                if ( _alignment.setLocked(3) ) {
                    _streamReadLocked = true;
                }
            }
        }
        // The study is opened with locking when absent; an existing one goes through lockStudy,
        // which returns at once if a type 3 lock is already held. A failed lock drops the study
        // and skips the superclass opening.
        if ( _study == null ) {
            openStudy(true);
        } else {
            Identifier id = _study.getLockIdentifier();
            FileLock fLock = new FileLock(ClientApp.app().getUser(), 3);
            if ( !lockStudy(_study, "openStudy:Failed to lock Study", fLock) ) {
                _study = null;
                return;
            }
        }
        super.modeOpening();
    }

    /**
     * Asks to save a modified configuration before the mode switches.
     *
     */
    public boolean switchModeOk() {
        // Returns false only when the user cancels the save prompt.
        return checkSaveConfiguration();
    }

    /**
     * Called when a mode closes. Unlock all files.
     *
     */
    public void modeClosing() {
        // Releases the study with a type 1 lock request and the alignment with setLocked(1); the
        // stream flag is cleared here and the study flag inside unlockStudy.
        _frame.setNewWatershedMenuVisible(false);
        if ( _study != null ) {
            Identifier id = _study.getLockIdentifier();
            FileLock fLock = new FileLock(ClientApp.app().getUser(), 1);
            unlockStudy(_study, "Failed to unlock Study", fLock);
        }
        if ( _alignment != null ) {
            _alignment.setLocked(1);
            _streamReadLocked = false;
        }
        //close all open RmaJDialogs
        Vector v = RmaJDialog.getOpenWindows();
        RmaJDialog dialog;
        int size = v.size();
        for ( int i = 0; i < size; ++i ) {
            dialog = (RmaJDialog) v.get(i);
            if ( dialog == null || !dialog.isVisible() ) {
                continue;
            }
            if ( dialog.isModified() && dialog instanceof ClosableDialog ) {
                ((ClosableDialog) dialog).closeDialog();
            } else if ( dialog.isSystemClosable() ) {
                dialog.setVisible(false);
            }
        }
        //close all open windows
        v = RmaJFrame.getOpenWindows();
        RmaJFrame frame;
        size = v.size();
        for ( int i = 0; i < size; ++i ) {
            frame = (RmaJFrame) v.get(i);
            if ( frame == null || !frame.isVisible() ) {
                continue;
            }
            if ( frame.isSystemClosable() ) {
                frame.setVisible(false);
            }
        }

        // Cached editors are dropped so none carries over into the next opening of the mode.
        _projectEditors.clear();
        _ple = null;
        _conditionEditor = null;
        _iale = null;
        _cne = null;
        _iae = null;
        _notesDialog = null;
        _cpr = null;
        _dataDialog = null;
        _streamEditor = null;
        _compPtEditor = null;
    }

    /**
     * renames object.  Checks uniqueness of name.   Forces caller to rename it or cancel out.
     */
    public void renameObject( String title, DataObject dobj ) {
        if ( dobj == null ) {
            return;
        }
        // Cuts the menu label at the ellipsis for the dialog title: Rename Levee... becomes Rename
        // Levee.
        int index = -1;
        if ( title != null ) {
            if ( (index = title.indexOf("...")) >= 0 ) {
                title = title.substring(0, index).trim();
            }
        }
        RenameDlg dlg = new RenameDlg(_frame, title, true);
        boolean found = false;
        do {
            dlg.setName(dobj.getName());
            dlg.setDescription(dobj.getDescription());
            dlg.setFileNameVisible(false);
            dlg.setVisible(true);
            _frame.getMapPanel().paintMap();
            if ( dlg.getCanceled() ) {
                return;
            }
            String newName = dlg.getName();
            // Looks the name up in the object's own data list; no match or the object itself is
            // accepted, any other object reopens the prompt.
            DataObject existingObj = dobj.getDataList().getObject(newName);
            if ( existingObj == null || existingObj == dobj ) {
                found = false;
            } else {
                JOptionPane.showMessageDialog(_frame, "Element " + newName + " already exists.\nPlease enter a different name",
                        "Duplicate Name", JOptionPane.INFORMATION_MESSAGE);
                found = true;
            }
        } while (found);
        String newName = dlg.getName();
        dobj.setName(newName);
        dobj.setDescription(dlg.getDescription());

        _frame.getMapPanel().paintMap();
    }

    /**
     * handler for edit stream configuration menu item.
     *
     */
    public void editStreamConfiguration() {
        // Handler for the stream editing item; lockStreamConfiguration returns true, so toggling
        // only changes the check state that other methods read.
        boolean selected = _editStreamsMenuItem.isSelected();
        lockStreamConfiguration(selected);
    }

    /**
     * Stream configuration locking is not performed; always succeeds.
     *
     */
    public boolean lockStreamConfiguration( boolean lockit ) {
        return true;
    }

    /**
     * handler for edit  configuration menu item.
     *
     */
    public void editConfiguration( boolean lockit ) {
        // Without permission value 4 nothing changes. Otherwise the item is clicked only when its
        // state differs from lockit, so its handler editConfiguration() runs; for example, with
        // editing off, editConfiguration(true) clicks it on and the handler clicks the stream item
        // on too.
        if ( HecSecurityManager.getSecurityManager().checkPermission("watershedConfigModule", "configure")
                != 4 ) {
            return;
        }
        if ( _editConfigMenuItem.isSelected() != lockit ) {
            _editConfigMenuItem.doClick();
        }
    }

    /**
     * Handler for the allow editing menu item; keeps stream editing in step.
     */
    public void editConfiguration() {

        // Keeps stream editing equal to configuration editing by clicking the stream item when
        // they differ, which also runs editStreamConfiguration.
        boolean selected = _editConfigMenuItem.isSelected();
        lockConfiguration(selected);
        if ( _editStreamsMenuItem.isSelected() != selected ) {
            _editStreamsMenuItem.doClick();
        }
    }

    /**
     * Study configuration locking is not performed; always succeeds.
     *
     */
    public boolean lockConfiguration( boolean lockit ) {
        return true;
    }

    /**
     * Check available to see if configuration data needs saving, ask user if he wants to save.  If yes, then save it. "return false" if his answer was "Cancel".
     */
    protected boolean checkSaveConfiguration() {

        //----Check if study configuration has been modified
        if ( isConfigurationModified() ) {
            // The frame is kept on top during the prompt and released in finally.
            _frame.setAlwaysOnTop(true);
            // Starting value that the dialog's answer replaces.
            int opt = JOptionPane.NO_OPTION;
            try {
                opt = JOptionPane.showConfirmDialog(_frame, "Configuration has changed. Save Changes?", "Save",
                        JOptionPane.YES_NO_CANCEL_OPTION);
            } finally {
                _frame.setAlwaysOnTop(false);
            }
            // Yes saves all lists, No reloads them to discard the edits, and Cancel or closing the
            // dialog returns false so the caller stays put.
            if ( opt == JOptionPane.YES_OPTION ) {
                saveConfiguration();
            } else if ( opt == JOptionPane.NO_OPTION ) {
                reloadConfiguration();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Check to see if configuration is modified
     *
     */
    boolean isConfigurationModified() {
        if ( ClientApp.Workspace() == null ) {
            return false;
        }

        // Checks in order the study, each known project type list, the condition, impact area and
        // computation point lists, and the alignment; the first modified one returns true and,
        // except the alignment, is printed to standard output.
        if ( _study != null && _study.isModified() ) {
            System.out.println("isConfigurationModified: Study");
            return true;
        }
        DataListContainer dlc = ClientApp.Workspace().getDataListContainer();
        // A list that is absent or unmodified is skipped; reaching the return below means this
        // list is modified.
        for ( int i = 0; i < Project.KNOWN_PROJECT_TYPES.length; ++i ) {
            DataList dl = dlc.getDataList(Project.KNOWN_PROJECT_TYPES[i]);
            if ( dl == null || !dl.isModified() ) {
                continue;
            } else {
                System.out.println("isConfigurationModified: " + Project.KNOWN_PROJECT_TYPES[i]);
            }
            return true;
        }
        DataList dl = dlc.getDataList(Condition.class.getName());
        if ( dl != null && dl.isModified() ) {
            System.out.println("isConfigurationModified: Condition");
            return true;
        }
        dl = dlc.getDataList(ImpactArea.class.getName());
        if ( dl != null && dl.isModified() ) {
            System.out.println("isConfigurationModified: ImpactArea");
            return true;
        }
        dl = dlc.getDataList(ComputationPoint.class.getName());
        if ( dl != null && dl.isModified() ) {
            System.out.println("isConfigurationModified:  ComputationPoint");
            return true;
        }
        if ( _alignment != null && _alignment.isModified() ) {
            return true;
        }
        return false;
    }

    /**
     * Reload the configuration data lists so that changes will be discarded.
     *
     */
    void reloadConfiguration() {
        DataListContainer dlc = ClientApp.Workspace().getDataListContainer();
        String user = ClientApp.app().getUser();
        // Each list reloads for the current user, discarding unsaved edits; a project type with no
        // list is only reported.
        for ( int i = 0; i < Project.KNOWN_PROJECT_TYPES.length; ++i ) {
            DataList dl = dlc.getDataList(Project.KNOWN_PROJECT_TYPES[i]);
            if ( dl != null ) {
                System.out.println("reloadConfiguration: reloading " + Project.KNOWN_PROJECT_TYPES[i]);
                dl.reload(user);
            } else {
                System.out.println("reloadConfiguration: failed to find DataList for " + Project.KNOWN_PROJECT_TYPES[i]);
            }
        }
        DataList dl = dlc.getDataList(Condition.class.getName());
        if ( dl != null ) {
            dl.reload(user);
        }
        dl = dlc.getDataList(ImpactArea.class.getName());
        if ( dl != null ) {
            dl.reload(user);
        }
        dl = dlc.getDataList(ComputationPoint.class.getName());
        if ( dl != null ) {
            dl.reload(user);
        }
        dl = dlc.getDataList(StationSet.class.getName());
        if ( dl != null ) {
            dl.reload(user);
        }

        // The study list is reloaded last, then initStudy rebuilds the configuration combo from
        // the reloaded data.
        dl = dlc.getDataList(Study.class.getName());
        if ( dl != null ) {
            dl.reload(user);
        }
        initStudy();
    }

    /**
     * Initialization of watershed.
     */
    void initStudy() {
        DataListContainer dlc = ClientApp.Workspace().getDataListContainer();
        DataList dl = dlc.getDataList(Study.class.getName());
        StudySystemGlyph glyph = (StudySystemGlyph) _frame.getMapPanel().findGlyphOfClass(StudySystemGlyph.class.getName());
        if ( glyph != null ) {
            glyph.clearSelection();
        }
        // Rebuilds the configuration combo keeping the selection by name, then waits for the
        // repaint to finish.
        resetConditionList(true);
        _frame.getMapPanel().paintMap();
        _frame.getMapPanel().waitforPaintComplete();
    }

    /**
     * Save all data with modifications.
     *
     */
    public void saveConfiguration() {
        if ( ClientApp.Workspace() == null ) {
            return;
        }
        DataListContainer dlc = ClientApp.Workspace().getDataListContainer();
        String user = ClientApp.app().getUser();
        // Saves the study, computation point, each project type, condition and impact area lists
        // for the current user, each only when it exists.
        DataList dl = dlc.getDataList(Study.class.getName());
        if ( dl != null ) {
            dl.saveAll(user);
        }
        dl = dlc.getDataList(ComputationPoint.class.getName());
        if ( dl != null ) {
            dl.saveAll(user);
        }
        for ( int i = 0; i < Project.KNOWN_PROJECT_TYPES.length; ++i ) {
            dl = dlc.getDataList(Project.KNOWN_PROJECT_TYPES[i]);
            if ( dl != null ) {
                dl.saveAll(user);
            }
        }
        dl = dlc.getDataList(Condition.class.getName());
        if ( dl != null ) {
            dl.saveAll(user);
        }
        dl = dlc.getDataList(ImpactArea.class.getName());
        if ( dl != null ) {
            dl.saveAll(user);
        }
        // The alignment is saved only when modified and the stream lock button, which shares the
        // stream editing item's model, is selected.
        if ( _alignment != null && _alignment.isModified() && _streamLockButton.isSelected() ) {
            ClientApp.Workspace().saveManager(_alignment);
        }
    }

    /**
     * calls fileManager to lock file.
     * Clears the allow editing check box if the lock fails.
     *
     */
    private boolean lockStudy( Study study, String errString, FileLock fLock ) {
        RmiFileManager fm = (RmiFileManager) ClientApp.app().getFileManager().getRemote();
        if ( study == null ) {
            return false;
        }
        // A type 3 request while the flag already records one returns true without a server call.
        if ( _studyReadLocked && fLock.getLockType() == 3 ) {
            return true;
        }

        boolean b = false;

        try {
            Identifier id = study.getLockIdentifier();

            // On refusal the Allow Editing item is cleared and the user may ask for More Info,
            // which lists the current lockers; either way the result is false.
            b = fm.lockFile(id, fLock);   //------Lock study
            if ( !b ) {
                System.out.println(errString + study.getName());

                _editConfigMenuItem.setSelected(false);
                int opt = JOptionPane.showOptionDialog(_frame,
                        errString + study.getName(),
                        "Lock Failed",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE,
                        null,
                        new Object[]{"OK", "More Info"}, "OK");
                // OK is option 0, equal to OK_OPTION; More Info is 1, and closing the dialog gives
                // -1, both of which open the lock info dialog.
                if ( opt == JOptionPane.OK_OPTION ) {
                    return false;
                }
                FileLockInfoJDialog dialog = new FileLockInfoJDialog(_frame);
                dialog.setFileManager((RmiFileManager) ClientApp.app().getFileManager().getRemote());
                dialog.setUserId(ClientApp.app().getUser());
                Vector v = null;
                // A failure to fetch the lockers still opens the info dialog with a null list.
                try {
                    v = fm.getLockers(id);
                } catch (RemoteException re) {
                    System.out.println("Failed to get Lock info for Study " + re);
                }
                dialog.fillForm(id, v);
                dialog.pack();
                dialog.setVisible(true);
                return false;
            }
            // A type 3 lock sets the study flag; a type 4 lock installs a file callback through
            // setCallback.
            if ( fLock.getLockType() == 3 ) {
                _studyReadLocked = true;
            }
            if ( fLock.getLockType() == 4 ) {
                _studyCallBack = setCallback(study);
            }

            return true;
        } catch (RemoteException re) {
            System.out.println("RMI Error with FileManager locking Study " + re);
            _editConfigMenuItem.setSelected(false);
            return false;
        }
    }

    /**
     * Release the file lock.
     */
    private boolean unlockStudy( Study study, String errString, FileLock fLock ) {
        if ( study == null ) {
            return false;
        }

        RmiFileManager fm = (RmiFileManager) ClientApp.app().getFileManager().getRemote();
        try {
            Identifier id = study.getLockIdentifier();
            // A refused unlock sets Allow Editing back on and returns false; the callback is
            // removed only after a successful unlock.
            if ( !fm.unlockFile(id, fLock) ) {
                System.out.println(errString + study.getName());
                _editConfigMenuItem.setSelected(true);
                return false;
            }
            removeCallback(_studyCallBack, id);
            // Types 1 and 2 clear the study flag, so the next type 3 request goes to the server
            // again.
            if ( fLock.getLockType() == 1 || fLock.getLockType() == 2 ) {
                _studyReadLocked = false;
            }
            return true;
        } catch (RemoteException re) {
            System.out.println("RMI Error with FileManager unlocking " + study.getName() + " " + re);
            _editConfigMenuItem.setSelected(true);
            return false;
        }
    }

    /**
     * set callback on file.
     *
     */
    private RmiFileCallBackImpl setCallback( Study study ) {
        RmiFileCallBackImpl callBack;
        // Returns null unless the lock identifier's file is an HecFileImpl; then a new callback
        // built around this mode is attached to the file through its remote reference.
        Identifier id = study.getLockIdentifier();
        if ( id == null ) {
            return null;
        }
        HecFile file = id.getFile();
        if ( file == null ) {
            return null;
        }
        if ( file instanceof HecFileImpl ) {
            System.out.println("setCallback: adding callback for " + id.getPath());
            try {
                callBack = new RmiFileCallBackImpl(this);
            } catch (RemoteException e) {
                System.out.println("Error creating callback exception: " + e);
                e.printStackTrace();
                return null;
            }
            ((HecFileImpl) file).setCallBack(callBack.getRemoteReference());
            return callBack;

        }
        return null;
    }

    /**
     * Called from server.  Updates config modes' checkbox
     * when some external process (via RMI) has unlocked a file.
     *
     */
    public void notify( String msg ) {  //msg is "fileName|command|userId"
        // Ignored while neither editing item is checked.
        if ( _editConfigMenuItem.isSelected() == false
                && _editStreamsMenuItem.isSelected() == false ) {
            return;
        }
        System.out.println("WatershedConfigMode.notify:" + msg);
        // Message layout is fileName|command|userId: ws\study.dat|Unlocked|user2 gives file
        // ws/study.dat after backslashes become slashes, command Unlocked and user user2. Fewer
        // than three fields are ignored.
        StringTokenizer tokenizer = new StringTokenizer(msg, "|");
        if ( tokenizer.countTokens() < 3 ) {
            return;
        }
        final String fileName = tokenizer.nextToken().replace('\\', '/');
        final String cmd = tokenizer.nextToken();
        final String userId = tokenizer.nextToken();
        // Only Unlocked, in any letter case, sent by a different user is acted on.
        if ( cmd.equalsIgnoreCase("Unlocked") == false ) {
            return;
        }
        if ( userId.equals(ClientApp.app().getUser()) ) {
            return;
        }
        System.out.println(fileName + " " + cmd + " " + userId);
        final String userName = ClientApp.app().getUserFromUserId(userId);

        Runnable run = null;
        // The study lock path and the alignment path get the same slash conversion before
        // comparing; when both match, the study branch wins.
        if ( _study != null
                && _study.getLockIdentifier().getPath().replace('\\', '/').equals(fileName) ) {  //Unlock config
            System.out.println("Configuration has been unlocked");
            // The UI change runs later on the Swing event thread: the matching item is cleared, a
            // warning shown and the editors switched to read only.
            run = new Runnable() {

                @Override
                public void run() {
                    _editConfigMenuItem.setSelected(false);
                    JOptionPane.showMessageDialog(_frame,
                            "Study Configuration has been unlocked by " + userName + "(" + userId + ")",
                            "Warning", JOptionPane.WARNING_MESSAGE);
                    updateGUIState(false);
                    return;
                }
            };
        } else if ( _alignment != null
                && _alignment.getIdentifier().getPath().replace('\\', '/').equals(fileName) ) {   //Unlock stream alignment
            System.out.println("Stream Alignment unlocked");
            run = new Runnable() {

                @Override
                public void run() {
                    _editStreamsMenuItem.setSelected(false);
                    JOptionPane.showMessageDialog(_frame,
                            "Stream Configuration has been unlocked by " + userName + "(" + userId + ")",
                            "Warning", JOptionPane.WARNING_MESSAGE);
                    updateGUIState(false);
                    return;
                }
            };
        }
        // When no tracked file matches, nothing happens.
        if ( run != null ) {
            SwingUtilities.invokeLater(run);
        }
    }

    /**
     * Update gui elements enabled state , primarily called when file is locked or unlocked.
     *
     */
    public void updateGUIState( boolean editable ) {
        //Update the editable state of every editor dialog that is currently visible
        checkEditor(_ple, editable);
        checkEditor(_conditionEditor, editable);
        checkEditor(_iale, editable);
        checkEditor(_cne, editable);
        checkEditor(_iae, editable);
        checkEditor(_notesDialog, editable);
        checkEditor(_dataDialog, editable);
        checkEditor(_streamEditor, editable);
        checkEditor(_compPtEditor, editable);
        // Cached project editors are included; checkEditor skips any that are hidden.
        for ( Enumeration e = _projectEditors.elements() ; e.hasMoreElements() ; ) {
            checkEditor((RmaJDialog) e.nextElement(), editable);
        }
        // Null when the computation point bit was clear at menu creation.
        if ( _updateCompPtMenuItem != null ) {
            _updateCompPtMenuItem.setEnabled(editable);
        }
        _saveConfigurationMenuItem.setEnabled(editable);
    }

    /**
     * Check the editor.
     *
     */
    public void checkEditor( Window dialog, boolean editable ) {
        // Hidden or absent windows are skipped; only RmaJFrame and RmaJDialog windows carry an
        // editable flag.
        if ( dialog == null || !dialog.isVisible() ) {
            return;
        }
        if ( dialog instanceof RmaJFrame ) {
            ((RmaJFrame) dialog).setEditable(editable);
        } else if ( dialog instanceof RmaJDialog ) {
            ((RmaJDialog) dialog).setEditable(editable);
        }
    }

    /**
     * Checks edit menu item selected state.
     */
    @Override
    public boolean hasWriteLock( MapGlyph g ) {
        // Write access is just the matching check item: stream editing for the alignment glyph,
        // configuration editing for the study glyph, false for null or any other glyph.
        if ( g == null ) {
            return false;
        }
        if ( g instanceof StreamAlignmentGlyph )
        {
            return _editStreamsMenuItem.isSelected();
        } else if ( g instanceof StudySystemGlyph ) {
            return _editConfigMenuItem.isSelected();
        }
        return false;
    }

    /**
     * Workspace is closing so clean up.
     */
    @Override
    public boolean workspaceClosing() {
        super.workspaceClosing();
        // The layer menu is emptied even if the close is cancelled, so the next fill takes the
        // first-time path.
        _ccpLayersMenu.removeAll();
        // A cancelled save prompt returns false and leaves the mode open; otherwise files are
        // unlocked, editors dropped and the combo emptied.
        if ( switchModeOk() ) {
            modeClosing();
            if ( _conditioncombo.getItemCount() > 0 ) {
                _conditioncombo.removeAllItems();
            }
            return true;
        }
        return false;
    }

    /**
     * Called before a mode switch. Also called before resetWorkspace.
     * Check to see if all modes can switch fine.
     *
     */
    public boolean canOpen() {
        //Make sure Alignment can be opened in read mode
        ClientWorkspace wksp = ClientApp.Workspace();
        // No workspace yet counts as openable; a workspace without an alignment does not.
        if ( wksp == null ) {
            return true;
        }

        if ( _alignment == null ) {
            return false;
        }
        if ( !_streamReadLocked )
        {
            // When the alignment cannot take a type 3 lock, the user is told it is being edited,
            // its manager is unloaded and opening is refused.
            if ( !_alignment.setLocked(3) ) {
                JOptionPane.showMessageDialog(_frame, "Unable to display Stream Alignment.\nCurrently being edited.");
                wksp.unloadManager("main", _alignment.getIdentifier());
                return false;
            }
            _streamReadLocked = true;
        }

        // Same study handling as modeOpening, except that a lock failure returns false.
        if ( _study == null ) {
            openStudy(true);
        } else {
            Identifier id = _study.getLockIdentifier();

            FileLock fLock = new FileLock(ClientApp.app().getUser(), 3);
            if ( !lockStudy(_study, "openStudy:Failed to lock Study", fLock) ) {
                _study = null;
                return false;
            }
        }
        return true;
    }

    /**
     * Open the workspace stream alignment, creating it if there is none.
     */
    private boolean openStreamAlignment( boolean lockit ) {
        ClientWorkspace wksp = ClientApp.Workspace();
        if ( wksp == null ) {
            return false;
        }
        // With no alignment manager in the workspace a new one is created at stream.align under
        // the workspace path, filled from that file if it exists, and saved so later calls find it
        // in the id list.
        Vector idlist = wksp.getManagerIDList(StreamAlignment.class.getName());
        if ( idlist.size() <= 0 ) {
            _alignment = (StreamAlignment) wksp.newManager(StreamAlignment.class.getName());
            _alignment.setName("Stream Alignment");
            Identifier id = _alignment.getIdentifier();
            id.setName("Stream Alignment");
            id.setPath(wksp.getWorkspacePath() + "/stream.align");
            try {
                RmiFileManager fm = (RmiFileManager) ClientApp.app().getFileManager().getRemote();
                if ( fm.fileExists(id.getPath()) ) {
                    System.out.println("found existing stream.align file.  reading...");
                    Identifier newId = fm.openFile(ClientApp.app().getUser(), id);
                    if ( newId != null ) {
                        _alignment.readFile(newId);
                    }
                }
            } catch (RemoteException re) {
                // A read error is only printed; the empty or partly read alignment is still saved.
                System.out.println("openStreamAlignment: error reading stream.align file " + re);
            }
            wksp.saveManager(_alignment);
        } else {
            // Otherwise the first listed alignment is opened; if that yields null the user is told
            // and false is returned.
            Identifier id = (Identifier) idlist.elementAt(0);
            if ( id != null ) {
                _alignment = (StreamAlignment) wksp.openManager(id);
                if ( _alignment == null ) {
                    _frame.setAlwaysOnTop(true);
                    try {
                        JOptionPane.showMessageDialog(_frame, "Failed to Open Stream Alignment");
                    } finally {
                        _frame.setAlwaysOnTop(false);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Read the study data.
     */
    private void openStudy( boolean lockit ) {
        ClientWorkspace wksp = ClientApp.Workspace();
        if ( wksp == null ) {
            return;
        }
        StudyDataList sdl = (StudyDataList) wksp.getDataListContainer().getDataList(Study.class.getName());
        if ( sdl != null ) {
            // The mode listens on the study list, so its changes reach dataListChanged and from
            // there initStudy.
            _study = (Study) sdl.getOpenStudy();
            sdl.addDataListListener(this);
        } else {
            System.out.println("openStudy: Failed to find StudyDataList");
        }
        if ( _study == null ) {
            return;
        }
        // lockit true takes a type 3 lock; a refusal leaves _study null and the combo unchanged.
        if ( lockit ) {
            Identifier id = _study.getLockIdentifier();
            FileLock fLock = new FileLock(ClientApp.app().getUser(), 3);
            if ( !lockStudy(_study, "openStudy:Failed to lock Study", fLock) ) {
                _study = null;
                return;
            }
        }
        resetConditionList(false);
        _conditionList = (ConditionDataList) wksp.getDataListContainer().getDataList(Condition.class.getName());
        if ( _conditionList != null ) {
            Object[] objs = _conditionList.getObjects();
            // The combo listener is detached while the model is replaced and the first entry
            // selected, so ConditionComboListener does not clear the map selection; the current
            // condition is then set directly.
            _conditioncombo.removeItemListener(_conditionComboListener);

            _conditioncombo.setModel(new RmaListModel(true, objs));
            if ( _conditioncombo.getItemCount() > 0 ) {
                _conditioncombo.setSelectedIndex(0);
            }
            _conditioncombo.addItemListener(_conditionComboListener);
            _conditionList.setCurrentCondition((Condition) _conditioncombo.getSelectedItem());
        }
    }

    void resetConditionList( boolean restoreSelection ) {

        ClientWorkspace wksp = ClientApp.Workspace();
        _conditionList = (ConditionDataList) wksp.getDataListContainer().getDataList(Condition.class.getName());
        // Removing before adding keeps this mode registered once on the condition list.
        _conditionList.removeDataListListener(this);
        _conditionList.addDataListListener(this);

        String name = null;
        // With restoreSelection the old selection is remembered by its name and looked up again
        // after init.
        if ( restoreSelection ) {
            Object obj = _conditioncombo.getSelectedItem();
            if ( obj != null ) {
                name = obj.toString();
            }
        }
        if ( _conditionList != null ) {
            _conditionList.init(_study);
            Object[] objs = _conditionList.getObjects();
            _conditioncombo.setModel(new RmaListModel(true, objs));
            if ( name != null ) {
                Condition c = _conditionList.getObject(name);
                if ( c != null ) {
                    _conditioncombo.setSelectedItem(c);
                }
            }
            // The combo's selection, restored or the model's default, becomes the current
            // condition.
            _conditionList.setCurrentCondition((Condition) _conditioncombo.getSelectedItem());

        }
    }

    /**
     * Set order of model execution.
     */
    public void programOrder() {
        ProgramOrderJDialog pod = new ProgramOrderJDialog(_frame, true);
        try {
            // Model order comes from the supplemental child workspace for this app type; on an RMI
            // failure the dialog still opens without it, and the add-in menu is refilled after
            // setVisible returns.
            SupplementalRmiWorkspace smWksp = (SupplementalRmiWorkspace) ClientApp.Workspace().getChildWorkspace("supplemental");
            if (smWksp != null) {
                Vector modelOrder = smWksp.getOrderedModels(ClientApp.app().getAppType());
                pod.fillForm(modelOrder);
            }
        } catch (RemoteException re) {
            System.out.println("programOrder: failed to get model execution order from Suppplemental RmiWorkspace " + re);
        }
        pod.setVisible(true);
        fillModelAltMenu();
    }


    /**
     * Get the tool tip text showing the lock states.
     *
     */
    String getConfigToolTipText( String baseString ) {
        // Builds an HTML tooltip: the base text, then Config, Icons and Stream Alignment states on
        // separate lines, e.g. Config: Locked. Locked means the editing item or stream button is
        // selected, or for icons that the callback slot is filled.
        StringBuffer buf = new StringBuffer("<html>");
        buf.append(baseString);
        buf.append("<BR>");
        buf.append("Config: " + (_editConfigMenuItem.isSelected() ? "Locked" : "Unlocked"));
        buf.append("<BR>");
        buf.append("Icons : " + (_tsLocationCallback[0] != null ? "Locked" : "Unlocked"));
        buf.append("<BR>");
        if ( _streamLockButton != null ) {
            buf.append("Stream Alignment: " + (_streamLockButton.isSelected() ? "Locked" : "Unlocked"));
        }
        buf.append("</html>");
        return buf.toString();
    }

    /**
     * data list change listener.
     *
     */
    @Override
    public void dataListChanged( DataListEvent event ) {
        System.out.println("dataListChanged: " + event);

        // Only events of type 4 act: on the condition list they rebuild the combo keeping the
        // selection by name; on any other list this mode listens to, the study list, they run
        // initStudy.
        if ( event.getDataList() == _conditionList ) {
            if ( event.getType() == 4 ) {
                resetConditionList(true);
                _frame.getMapPanel().paintMap();
                _frame.getMapPanel().waitforPaintComplete();
            }
        } else if ( event.getType() == 4 ) {
            initStudy();
        }
    }

    /**
     * Hook gating the Program Sequence and Add-in Models items; false here.
     */
    protected boolean allowProgramSetup() {
        return false;
    }

    /**
     * Hook called after workspace reset and program ordering to fill the add-in models menu; empty
     * here.
     */
    protected void fillModelAltMenu() {
    }

    public void editScriptList() {
    }

    /**
     * Show the computation point layers editor
     */
    public void editCompPtLayersAction() {
        // A visible editor only gets focus, so a second one is not opened.
        if (_ccpLayerEditor != null && _ccpLayerEditor.isVisible()) {
            _ccpLayerEditor.requestFocusInWindow();
            return;
        }
        CommonDataList dataList = ClientApp.Workspace().getDataListContainer().getDataList(ComputationPointLayer.class.getName());

        _ccpLayerEditor = new CompPtLayerEditor(_frame, true);
        boolean locked = _editConfigMenuItem.isSelected();
        // Editability follows Allow Editing at the time the editor opens.
        _ccpLayerEditor.setEditable(locked);
        _ccpLayerEditor.fillForm(dataList);
        // When the layer list changes, the View submenu and the glyph are brought up to date
        // through resetComputationPointLayers.
        dataList.addDataListListener(new DataListListener() {

            @Override
            public void dataListChanged( DataListEvent event ) {
                resetComputationPointLayers();
            }
        });
        _ccpLayerEditor.setVisible(true);
    }

    /**
     * Popup action bound to one station, enabled only if Allow Editing was checked when the popup
     * was built.
     */
    public class DeleteStationAction extends AbstractAction {

        private final Station station;

        public DeleteStationAction( Station station ) {
            this.station = station;
            putValue("Name", "Delete Station");
            boolean locked = WatershedConfigMode.this._editConfigMenuItem.isSelected();
            setEnabled(locked);
        }

        @Override
        public void actionPerformed( ActionEvent e ) {
            // Deferred with invokeLater so the popup menu's event completes before the confirm
            // dialog opens.
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    deleteStation(station);
                }
            };
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * Rename counterpart of DeleteStationAction, enabled by the same rule and deferred the same
     * way.
     */
    private class RenameStationAction extends AbstractAction {

        private final Station station;

        public RenameStationAction( Station station ) {
            this.station = station;
            putValue("Name", "Rename Station...");
            boolean locked = WatershedConfigMode.this._editConfigMenuItem.isSelected();
            setEnabled(locked);
        }

        @Override
        public void actionPerformed( ActionEvent e ) {
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    renameStation(station);
                }
            };
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * Always enabled; its label reads Edit or View depending on Allow Editing when the action is
     * created.
     */
    private class EditStationAction extends AbstractAction {

        private final Station station;

        public EditStationAction( Station station ) {
            this.station = station;
            boolean locked = WatershedConfigMode.this._editConfigMenuItem.isSelected();
            putValue("Name", (locked ? "Edit" : "View") + " Station...");

        }

        @Override
        public void actionPerformed( ActionEvent e ) {
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    editStation(station);
                }
            };
            SwingUtilities.invokeLater(r);
        }

    }
}
