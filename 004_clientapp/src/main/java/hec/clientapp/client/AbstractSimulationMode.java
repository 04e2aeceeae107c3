package hec.clientapp.client;

import com.google.common.flogger.FluentLogger;

import hec.client.RunObserver;
import hec.clientapp.model.ManagerProxy;
import hec.clientapp.model.Simulation;
import hec.clientapp.model.SimulationExtract;
import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;
import hec.clientapp.model.SimulationTrialRun;
import hec.clientapp.model.StreamAlignment;
import hec.dssgui.ListSelection;
import hec.event.ActiveRunChangeListener;
import hec.heclib.util.HecTime;
import hec.io.Identifier;
import hec.lang.NamedType;
import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;
import hec.model.RunInfo;
import hec.model.RunTimeWindow;
import hec.properties.HECProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mil.peldaren.usace.hec.rmi.client.RMIProgressDisplay;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.msgsystem.Msg;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;
import mil.peldaren.usace.hec.rmi.server.RmiFileCallBackImpl;

import rma.swing.DefaultJPanel;
import rma.swing.ProgressIndicator;
import rma.swing.RmaInsets;
import rma.swing.event.NodeSelectedListener;
import rma.swing.event.ReflectMultiListener;
import rma.swing.tree.CheckBoxNode;
import rma.swing.tree.NodeSelectionListener;
import rma.util.RMAIO;

/**
 * This class is the abstract super class used to define a Simulation Mode
 * Presented in the Client Application
 * GUI.
 */
public abstract class AbstractSimulationMode extends ClientMode
	implements SimulationMode, ActiveRunChangeListener, 
		ActionListener, RunObserver, NodeSelectedListener
{
    public static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    
	public final static String RELOAD_LAST_SIMULATION_PROP = "SimulationModule.reloadLastSim";
	public final static String DONT_SAVE_TREE_STATE_PROP = "SimulationModule.dontSaveTreeState";
	public final static String ALWAYS_RECOMPUTE_PROP = "SimulationModule.forceRecompute";
	public final static String REUSE_COMPUTE_DIALOG_PROP = "SimulationModule.reuseComputeDialog";
	
	// the labels with the simulation description and time window
	protected JLabel			_startLabel;
	protected JLabel			_lookbackLabel;
	protected JLabel			_labelLookback;
	protected JLabel			_endLabel;
	protected JLabel			_simulationNameLabel;
	protected JLabel 			_simulationLabel;
	protected JLabel 			_modeLabel;
	// the button that causes the simulation to be run
	protected JButton			_executeButton;
	// the menu items to change the active run and edit, delete and close
	protected JMenuItem 		_editMenuItem;
	protected JMenuItem 		_activeRunMenuItem;
	protected JMenuItem			_editAlternativeMenuItem;
	protected JMenuItem 		_saveMenuItem;
	protected JMenuItem 		_runManagerMenuItem;
	protected JMenuItem 		_infoMenuItem;
	// menus 
	protected JMenu				_reportsMenu;
	protected JMenu				_alternativeMenu;
	protected JMenu				_simMenu;
	protected ReopenMenu		_reopenMenu;
	protected JMenuItem			_closeMenuItem;

	protected CreateSimulationDialog	m_simulationDialog = null;
	/** RMI interface used to call back to the simulation */
	protected RmiFileCallBackImpl 		_simulationCallback;
	/** Simulation tree node listener */
	protected NodeSelectionListener		_nodeSelectionListener;
	/** Simulation tree root node */
	protected SimulationTreeNode 		_rootNode;
	/** Simulation tree */
	protected SimulationTree 			_simulationTree;
	/** the active simulation */
	protected SimulationPeriod 			_simulation;
	/** The status window for computations */
	protected RmiProgressImpl 			_progress;
	/** interface for viewing simulation info */
	protected WorkspaceInfoDialog 		_infoDialog;	
	/** the networks opened by this simulation*/
	protected Vector					_openedNetworks = new Vector();	
	/** the active Stream Alignment */
	protected StreamAlignment			_alignment;
	/** status of the last computation */
	protected Object					_lastComputeStatus;
	protected ReflectMultiListener		_listener;
	SimModeOptionsPanel					_optionsPanel;
	protected boolean 					_simTreeOptionsInitd = false;
	protected boolean 					_saveSimTreeSettings = false;
	protected boolean					_forceRecompute = false;
	protected boolean					_reuseComputeDialog = false;
	private String				 		_simType;	
	private List<RunObserver>	 		_runObservers = new ArrayList<RunObserver>();
	private List <ActiveRunChangeListener>	_activeRunListeners = new ArrayList <ActiveRunChangeListener> ();
	private SimRunManagerWindow			_runManagerWindow;
	private boolean						_stopRuns;
	private Map							_popupMenuMap = new HashMap();
	private SimulationRunDetailsPanel	_simRunDetailsPanel;

	
	/**************************************
	 * Constructors
	 **************************************/

	public AbstractSimulationMode(HecClientFrame frame, String simType)
	{
		super(frame);
        _simType = simType;
		_listener = new ReflectMultiListener();
		createModeMenu();
		createModePanel();
		createModeToolbar();
	}
	
	public AbstractSimulationMode(HecClientFrame frame)
	{
		this(frame, "Simulation");
	}

	/**************************************
	 * User Interface setup
	 **************************************/

	protected void createModeMenu()
	{
		JMenuItem menuItem = new JMenuItem("Script List ...", 'L');
		menuItem.setName("Script_List");
		menuItem.addActionListener(_listener.add(this, menuItem, 
									"editScriptList"));
		addEditMenuItem(menuItem);
		addEditMenuSeparator();
		_activeRunMenuItem = new JMenuItem("Set Active Alternative", 'A');
		_activeRunMenuItem.addActionListener(_listener.add(this, _activeRunMenuItem, 
									"selectActiveRun"));
		addEditMenuItem(_activeRunMenuItem);
		// create the simulation menu
		_simMenu = new JMenu("Simulation");
		_simMenu.setMnemonic('S');
		
		menuItem = new JMenuItem("New...", 'N');
		menuItem.setName("SimPer_New");
		menuItem.addActionListener(_listener.add(this, menuItem, 
									"displayCreateSimulationDialog"));
		_simMenu.add(menuItem);
		
		menuItem = new JMenuItem("Open...", 'O');
		menuItem.setName("SimPer_Open");
		menuItem.addActionListener(_listener.add(this, menuItem,
									"menuSimulationOpenAction"));
		_simMenu.add(menuItem);
		
		_reopenMenu = new ReopenMenu("Re-Open", 5);
		_reopenMenu.setMnemonic('R');
		_reopenMenu.setName("SimPer_ReOpen");
		_reopenMenu.setVisible(false);
		_simMenu.add(_reopenMenu);
		
		_closeMenuItem = new JMenuItem("Close", 'C');
		_closeMenuItem.addActionListener(_listener.add(this, _closeMenuItem,
									"menuSimulationCloseAction"));
		_simMenu.add(_closeMenuItem);
		_simMenu.addSeparator();
		_editMenuItem = new JMenuItem("Edit...", 'E');
		_editMenuItem.addActionListener(_listener.add(this, _editMenuItem,
										"editSimulation"));
		_simMenu.add(_editMenuItem);

		_saveMenuItem = new JMenuItem("Save", 'S');
		_saveMenuItem.addActionListener(_listener.add(this, _saveMenuItem, 
										"saveSimulation"));
		_simMenu.add(_saveMenuItem);

		menuItem = new JMenuItem("Delete...", 'D');
		menuItem.setName("SimPer_Delete");
		menuItem.addActionListener(_listener.add(this, menuItem,
												 "menuSimulationDeleteAction"));
		_simMenu.add(menuItem);

		_infoMenuItem = new JMenuItem("Info...", 'I');
		_infoMenuItem.addActionListener(_listener.add(this, _infoMenuItem,
												"menuSimulationInfoAction"));
		_simMenu.add(_infoMenuItem);

		_runManagerMenuItem = new JMenuItem("Run Manager...", 'R');
		_runManagerMenuItem.setName("runManager");
		_runManagerMenuItem.setEnabled(false);
		_runManagerMenuItem.addActionListener(_listener.add(this, _runManagerMenuItem,
												"displayRunManagerDialog"));
		_simMenu.add(_runManagerMenuItem);
		
		addMenu(_simMenu);
		// Alteranative menu
		_alternativeMenu = new JMenu("Alternative");
		_alternativeMenu.setMnemonic('A');
		
		_editAlternativeMenuItem = new JMenuItem("Edit...", 'E');
		_editAlternativeMenuItem.setName("Sim_Alternative");
		_editAlternativeMenuItem.addActionListener(
				_listener.add(this, _editAlternativeMenuItem,
								"displayAlternativeEditor"));
		_alternativeMenu.add(_editAlternativeMenuItem);
		
		addMenu(_alternativeMenu);
		// Create the report menu
		_reportsMenu = new JMenu("Reports");
		_reportsMenu.setMnemonic('R');
	}
	
	protected void createModePanel()
	{
		JPanel simulationControlPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc;
		//================================================
		// Simulation Control Panel
		//================================================
		_modeLabel = new JLabel("    Simulation Control    ");
		_modeLabel.setOpaque(true);
		_modeLabel.setBackground(new Color(0, 128, 128));
		_modeLabel.setForeground(Color.white);
		_modeLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		_modeLabel.setHorizontalAlignment(SwingConstants.CENTER);

		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weighty = 0.0;
		gbc.insets = RmaInsets.insets(5, 0, 0, 5);
		gbc.weighty = 0.0;		
		gbc.weightx = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
		simulationControlPanel.add(_modeLabel, gbc);
		_simulationNameLabel = new JLabel("Simulation: ", SwingConstants.RIGHT);
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.insets = RmaInsets.insets(0, 0, 0, 0);
		gbc.weighty = 0.0;	
		gbc.weightx = 0;
		gbc.gridheight = 1;
		simulationControlPanel.add(_simulationNameLabel, gbc);
		_startLabel = new JLabel("                                    ");
		_startLabel.setName("");
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.insets = RmaInsets.insets(0, 0, 0, 0);
		gbc.weighty = 0.0;	
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		simulationControlPanel.add(_startLabel, gbc);
		//
		// lookback date
		_labelLookback = new JLabel("Lookback: ", SwingConstants.RIGHT);
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.insets = RmaInsets.insets(0, 0, 0, 0);	
		gbc.weighty = 0.0;			
		gbc.weightx = 0;
		gbc.gridheight = 1;
		simulationControlPanel.add(_labelLookback, gbc);
		_lookbackLabel = new JLabel("     ");
		_lookbackLabel.setName("");
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.insets = RmaInsets.insets(0, 0, 0, 0);	
		gbc.weighty = 0.0;	
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		simulationControlPanel.add(_lookbackLabel, gbc);
		//
		// end date
		JLabel label = new JLabel("End: ", SwingConstants.RIGHT);
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.insets = RmaInsets.insets(0, 0, 0, 0);	
		gbc.weighty = 0.0;			
		gbc.weightx = 0;
		gbc.gridheight = 1;
		simulationControlPanel.add(label, gbc);
		_endLabel = new JLabel("     ");
		_endLabel.setName("");
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.insets = RmaInsets.insets(0, 0, 0, 0);	
		gbc.weighty = 0.0;	
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		simulationControlPanel.add(_endLabel, gbc);
		JSeparator separator = new JSeparator();
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weighty = 0.0;
		gbc.insets = RmaInsets.insets(5, 0, 0, 0);		
		gbc.weighty = 0.0;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
		simulationControlPanel.add(separator, gbc);
		
		// Create the simulation tree view
        _rootNode = createRootNode();
        _simulationTree = createSimulationTree(_rootNode);
		_simulationTree.addActiveRunChangeListener(this);
		_rootNode.setTree(_simulationTree);
		_simulationTree.addActiveRunChangeListener(this);
		// node selection listener that ignores mouse presses while no watershed is open
		_nodeSelectionListener = new NodeSelectionListener(_simulationTree) {
			// Presses are ignored while no watershed is open, so node selection never acts on an
			// empty workspace.
			public void mousePressed(MouseEvent e) {
				if(ClientApp.Workspace() == null) return;
				super.mousePressed(e);
			}
		};
		_nodeSelectionListener.addNodeSelectedListener(this);
		_simulationTree.addMouseListener(_nodeSelectionListener);
		_simulationTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// Keeps the details panel in step with the tree selection. A trial-run node is
				// checked before the plain run node because it is more specific. Any selection
				// that is not a run, including no selection, clears the panel.
				Object lastPathComponent = null;
				TreePath path = _simulationTree.getSelectionPath();
				if(path != null)
					lastPathComponent = path.getLastPathComponent();
				if(lastPathComponent instanceof SimulationRunTreeNode) {
					SimulationRun run = null;
					if(lastPathComponent instanceof SimTrialRunTreeNode) {
						SimTrialRunTreeNode treeNode = (SimTrialRunTreeNode)lastPathComponent;
						run = treeNode.getTrialSimulationRun();
					} else {
						SimulationRunTreeNode treeNode = (SimulationRunTreeNode)lastPathComponent;
						run = treeNode.getSimulationRun();
					}
					SimulationPeriod period = ((SimulationRunTreeNode)lastPathComponent).getSimulation();
					if(_simRunDetailsPanel != null)
						_simRunDetailsPanel.fillPanel(period, run);
				} else if(_simRunDetailsPanel != null){
					_simRunDetailsPanel.fillPanel(null, null);
				}
			}
		});
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weighty = 0.0;	
		gbc.insets = RmaInsets.insets(2, 0, 2, 0);		
		gbc.weighty = 1.1;
		gbc.weightx = 1.0;
		gbc.gridheight = 1;
        simulationControlPanel.add(new JScrollPane(_simulationTree), gbc);
        _simRunDetailsPanel = createSimulationRunDetailsPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.insets(2, 0, 2, 0);		
        simulationControlPanel.add(_simRunDetailsPanel, gbc);
		// Create the execute button
        _executeButton = new JButton("Compute");
        _executeButton.setToolTipText("Hold Ctrl key to force recompute");
		_executeButton.setMnemonic('C');
		_executeButton.setName("ForecastRun");
		// Clicks are handled on mousePressed, not through an action listener, so that the Ctrl
		// state of the click can be read. If the force-recompute option is set, Ctrl is added to
		// the modifiers, and actionPerformed then treats the click as a recompute of everything.
		_executeButton.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if(_executeButton.isEnabled() && SwingUtilities.isLeftMouseButton(e)) {
					int modifiers = e.getModifiers();
					if(getForceRecompute()) {
						modifiers |= ActionEvent.CTRL_MASK;
					}
					actionPerformed(new ActionEvent(_executeButton, 
									ActionEvent.ACTION_PERFORMED, 
									_executeButton.getActionCommand(),
									modifiers));
				}
			}
		});
		Dimension d = new Dimension();
		d.height = 25;
		d.width = 200;
		_executeButton.setPreferredSize(d);
		_executeButton.setMaximumSize(d);
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = RmaInsets.insets(0, 0, 2, 0);	
		gbc.weighty = 0.0;
		gbc.weightx = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
        simulationControlPanel.add(_executeButton, gbc);

        //------------------------------------------------
        // Add in the scripting panel
        //------------------------------------------------
        JPanel panel = new JPanel(new BorderLayout()) {
        	// The preferred size is measured once and cached. Later changes to the script list do
        	// not change it, so the split pane is not resized as scripts are added.
        	Dimension dd = null;
        	public Dimension getPreferredSize() {
        		if(dd == null)
        			dd = super.getPreferredSize();
        		return dd;
        	}
        };
        createScriptPanel();
        _scriptPanel.setBorderWhenActive(new TitledBorder("Scripts"));
        panel.add(_scriptPanel.getScrollPane(), BorderLayout.CENTER);
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        										simulationControlPanel, panel);
        // Gives 40% of any extra height to the control panel and 60% to the scripts panel.
        splitPane.setResizeWeight(.4);
        simulationControlPanel.setBorder(null);
        panel.setBorder(null);
        splitPane.setBorder(null);
        //------------------------------------------------
        gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS0000;
		addControlPanelComponent(splitPane, gbc);
		
		// Both the popup trigger and a plain right-button release are accepted, because the
		// platforms differ in which mouse event reports the popup trigger.
		MouseListener ml = new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger() 
					|| SwingUtilities.isRightMouseButton(e)) {
                   displayTimeWindowPopup(e);
                }
			}
		};
		_simulationNameLabel.addMouseListener(ml);
		_startLabel.addMouseListener(ml);
		_endLabel.addMouseListener(ml);
		_lookbackLabel.addMouseListener(ml);
		_labelLookback.addMouseListener(ml);
		label.addMouseListener(ml);
	}
	
	/**
	 * Creates the simulation run details panel displayed in the simulation control panel of the client.
	 * Shows details about the selected simulation run in the simulation run tree.
	 * @return default Run details panel
	 */
	protected SimulationRunDetailsPanel createSimulationRunDetailsPanel() {
		return new DefaultSimulationRunDetailsPanel();
	}
	
	/**
	 * Displays a popup menu over the start time, end time and lookback time to allow for
	 * copying of the time window to the clipboard.
	 * @param e click event
	 */
	protected void displayTimeWindowPopup(MouseEvent e) {
		if(getSimulation() == null ) return;
    	JPopupMenu popup = new JPopupMenu();
		JMenuItem mi = new JMenuItem("Copy TimeWindow");
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyTimeWindow();
			}
		});
		popup.add(mi);
		popup.show(e.getComponent(), e.getX(), e.getY());
	}
	
	/**
	 * Copies the three shown times, one per line, in the order lookback, start, end. All spaces
	 * are removed, so "01 Jan 2020, 1200" becomes "01Jan2020,1200".
	 */
	protected void copyTimeWindow() {
    	Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
    	StringSelection s = null; 
		StringBuffer buf = new StringBuffer();
		buf.append("TimeWindow:");
		buf.append("\n");
		buf.append(RMAIO.removeChar(_lookbackLabel.getText(), ' '));
		buf.append("\n");
		buf.append(RMAIO.removeChar(_startLabel.getText(), ' '));
		buf.append("\n");
		buf.append(RMAIO.removeChar(_endLabel.getText(), ' '));
		buf.append("\n");
		s = new StringSelection(buf.toString());	
    	cb.setContents(s, s);
		
	}
	
	/**
	 * Adds the Pointer, Zoom, and Pan tool buttons for the map.
	 * 
	 * @see hec.map.MapToolPanel
	 */
	protected void createModeToolbar() {
		JToggleButton button;
		ButtonGifStrings bgstr;
		setMapTools(new MapToolPanel(_frame.getMapPanel()));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.NONE;

		// Pointer tool button
		button = new JToggleButton();
		bgstr = new ButtonGifStrings();
		bgstr.up = "Images/Point.gif";
		bgstr.down = "Images/Point.gif";
		bgstr.over = "Images/Point.gif";
		bgstr.on = "Images/Point.gif";
		bgstr.toolTipText = "Pointer Tool";
		bgstr.borderPainted = true;
		bgstr.adapter = "hec.map.PointerMouseAdapter";
		_mapTools.addToolButton(button, bgstr);

		// Zoom tool button
		button = new JToggleButton();
		bgstr = new ButtonGifStrings();
		bgstr.up = "Images/ZoomUp.gif";
		bgstr.down = "Images/ZoomDown.gif";
		bgstr.over = "Images/ZoomUp.gif";
		bgstr.on = "Images/ZoomDown.gif";
		bgstr.toolTipText = "Zoom Tool"; 
		bgstr.borderPainted = true;
		bgstr.adapter = "hec.map.MouseZoomAdapter";
		bgstr.cursorType = java.awt.Cursor.CROSSHAIR_CURSOR;
		_mapTools.addToolButton(button, bgstr);

		// Pan tool button
		button = new JToggleButton();
		bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
		gbc.weighty = 1;
		_mapTools.addToolButton(button, bgstr);

		// select the pointer tool
		_mapTools.forceSelectButton(0);
	}


	/**
	 * Create the tree view.  This method will only be needed if the tree
	 * is to be populated with different nodes or needs to be initialized
	 * differently.  
	 */
    protected SimulationTree createSimulationTree(SimulationTreeNode rootNode) {
		SimulationTree tree = new SimulationTree(rootNode);
		tree.setCellRenderer(new SimulationTreeCellRenderer());
		return tree;
	}

	/**
	 * Create a simulation root node for a particular client mode.
	 */
	protected SimulationTreeNode createRootNode() {
		return new SimulationTreeNode();
	}

	/**************************************
	 * ActionListener interface implementation
	 **************************************/
	
	/**
	 * Handles the execute button and menu items
	 * @param e the action event that triggered this method
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj == _executeButton) {
			boolean recomputeAll = 
				(e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
			computeRun(getActiveRun(), -1, recomputeAll);
		} else if (obj instanceof JMenuItem) {
			JMenuItem mitem = (JMenuItem) obj;
			// Reopen items keep the simulation path in their component name. An item without a
			// name is ignored.
			if ("reopen".equals(mitem.getActionCommand())) {
				String path = mitem.getName();
				if (path == null) {
					return;
				}
				Identifier id = new Identifier(path);
				id.setName(mitem.getText());
				openSimulation(id);
			}
		}
	}
	
	public boolean objectPopupMenu(NamedType obj, LocalPt pt) {	
		PopupMenuHandler handler = getPopupMenuHandler(obj);
		if(handler != null) {
			handler.objectPopupMenu(new NamedType[] {obj}, pt);
			return true;
		}
		return false;
	}
	
	public boolean objectPopupMenu(NamedType[] objs, LocalPt pt) {
		PopupMenuHandler handler = getPopupMenuHandler(objs[0]);
		if(handler == null)
			return false;
		return handler.objectPopupMenu(objs, pt);
	}
	
	/**************************************
	 * Abstract Methods
	 **************************************/
	 
	protected abstract void updateMenus();
	
	/**
	 * Returns the popup menu handler for the mode.
	 * @return popup menu handler or null if no popup menu is supported
	 */
	public abstract PopupMenuHandler getPopupMenuHandler();
	

	/**
	 * Returns a popup menu handler for the specified object
	 * @param obj the object requesting the popup menu
	 * @return popup menu handler
	 */
	public PopupMenuHandler getPopupMenuHandler(hec.lang.NamedType obj) {
		// The lookup uses the exact runtime class of the object. A handler registered for a
		// superclass is not found, and the mode's default handler is used instead.
		if(obj == null)
			return null;
		Object popupObj = _popupMenuMap.get(obj.getClass());
		if(!(popupObj instanceof PopupMenuHandler))
			return getPopupMenuHandler();
		return (PopupMenuHandler)popupObj;
	}
	
	/**
	 * Add custom popup menu handler for specified data class
	 * @param dataClass the class of the DataReference objects
	 * that will use this popup menu handler
	 * @param handler the popup menu handler
	 */
	public void addPopupMenuHandler(Class dataClass, PopupMenuHandler handler) {
		_popupMenuMap.put(dataClass, handler);
	}
	
	/**
	 * Removes the handler registered for the object's exact class. A null object is ignored.
	 */
	public void removePopupMenuHandler(hec.lang.NamedType obj) {
		if(obj == null)
			return;
		_popupMenuMap.remove(obj.getClass());
	}
	
    /**
     * Closes the alternative editor.
     */
    protected abstract void closeAlternativeEditor();
	
	
	/**
	 * Returns the workspace type as implemented by the sub-class.
	 * @return workspace type
	 */
	protected abstract String getWorkspaceType();
	
	/**
	 * Returns the simulation type as implemented by the sub-class.
	 * @return simulation type
	 */	
 	protected abstract String getSimulationType();
		
	/**
	 * Returns the Extract model as implemented by the sub-class.
	 * @return Simulation Extract model
	 */
	protected abstract SimulationExtract getExtractModel();
	
		
	/**************************************
	 * Workspace interface implementation
	 **************************************/
	 
 	public void updateWorkspace() {
		super.updateWorkspace();
		updateManagerMaps();
	}
	
	/**
	 * Prepares this mode for the current workspace.
	 */
	public void resetWorkspace()
	{
		ClientWorkspace wksp = ClientApp.Workspace();
		if (wksp == null) {
			return;
		}
		_alignment = null;
		setActiveSimRun(null);
		super.resetWorkspace();
		_reopenMenu.setWorkspacePath(wksp.getWorkspacePath());
		_reopenMenu.loadMenus();
		// check to see if we should reopen simulation
		if ("true".equalsIgnoreCase(ClientApp.app().getAppProp(
				RELOAD_LAST_SIMULATION_PROP)) 
					&& _reopenMenu.getMenuComponentCount() > 0) {
			JMenuItem mitem = (JMenuItem) _reopenMenu.getMenuComponent(0);
			String path = mitem.getName();
			if (path == null) {
				return;
			}
			Identifier id = new Identifier(path);
			id.setName(mitem.getText());
			openSimulation(id);
		}
		_reportsMenu.setEnabled(false);
		loadScripts();
	}
	
	/**
	 * Indicates if the watershed can be closed. This is accomplished by 
	 * checking for unsaved work, prompting the user to save.
	 * @return to indicate if close operation was successful or not
	 */
	public boolean workspaceClosing()
	{
		// Closing the workspace is refused when the user does not allow the current simulation to
		// be closed.
		if (!setSimulation((SimulationPeriod) null)) {
			return false;
		}
		_reopenMenu.saveMenus();
		modeClosing();
		return true;
	}
	
	/**************************************
	 * Simulation specific methods
	 **************************************/
	 
  	/**
	 * Updates the active run, the compute button, the displayed time window,
	 * the manager maps and the menus, then repaints the map.
	 */
	public void updateManagerMaps()
	{
		// This does nothing while another mode is current. The map and menus are updated the next
		// time this mode becomes current.
		if(!isCurrentMode())
			return;
		setActiveSimRun(_simulationTree.getActiveRun());
		
		// enable or disable the compute button based upon if there is an active run
		updateComputeButton();
		// update times
		Simulation sim = getSimulation();
		setSimulationDisplayTimes(sim);
		addManagerMaps();
		updateMenus();
		_frame.getMapPanel().paintMap();

	}
	
	/**
	 * The stream alignment, if present, is added first and the active run second. Either one can
	 * be missing.
	 */
	public void addManagerMaps() {
		Vector vec = new Vector();
		if(_alignment != null) 
			vec.addElement(_alignment);
		if(getActiveRun() != null)
			vec.addElement(getActiveRun());
		_frame.getMapPanel().resetManagerMaps(vec);
		_frame.setGlyphStateFromToolbar();
	}
	
	/**
	 * Returns the simulation being used by this mode
	 * @return the simulation or null if none is being used
	 */
	public SimulationPeriod getSimulation() {
		return _simulation;
	}
	
    /**
	 * Sets the simulation being used by this mode.
	 * @param period The simulation.
	 * @return false if the pending changes of the current simulation were not handled
	 */
	public boolean setSimulation(SimulationPeriod period) {
		// Switches the active simulation. Pending changes are saved or handled, the old simulation
		// is unloaded and unlocked, the new one is locked, and the tree and menus are rebuilt. It
		// returns false only when the save prompt is refused. In that case the old simulation
		// stays open. Passing null closes the simulation.
		try {
			_frame.setWaitCursor();
			SimulationPeriod simulation = getSimulation();
			
			// The alternative editor is closed first, even when the same simulation is set again,
			// so it never edits a simulation that is about to be unloaded.
			this.closeAlternativeEditor();
			if (simulation != null && period != simulation) {
				// Save any pending manager changes before proceeding.
				int firstInput;
				firstInput = checkAndSaveManagerChanges(ClientApp.app().getAppType(),
					simulation, simulation.getClass().getName(),
					"Simulation", false);
	
				// A result below 1 means the user chose not to go on, for example by cancelling
				// the save prompt. The switch is abandoned before anything has been unloaded.
				if (firstInput < 1) {
					return false;
				}
				if(isCurrentMode()) {
					_frame.getMapPanel().resetManagerMaps(null);
				}
				ClientApp.Workspace().unloadManager(ClientApp.app().getAppType(),
												simulation.getIdentifier());
				simulation.unloading();
				// Unloading can free a large model, so a collection is requested straight away.
				System.gc();
			}
			
			// The lock is released even when the same simulation is passed in again. The lock
			// taken further down then replaces it, which is how editSimulation refreshes the
			// display after its edits.
			if (simulation != null) {
				unlockManager(simulation, "Failed to unlock Simulation " + simulation.getName(), 
							  _simulationCallback, null, 
							  2);
			}
            if(isCurrentMode())
                _frame.getMapPanel().resetManagerMaps(null);
			_alignment = null;
			setActiveSimRun(null);
			if (period != null) {
				RmiFileCallBackImpl[] callbackHolder = new RmiFileCallBackImpl[1];
				// If locking fails, no simulation is left open.
				if(lockManager(period, "Failed to lock Simulation " + period.getName(), null, 
								null, callbackHolder, 3)) {
					_simulationCallback = callbackHolder[0];
					_simulation = period;
					_frame.printStatus("Loading Simulation...");
					_runManagerMenuItem.setEnabled(true);
					_alignment = _simulation.getStreamAlignment();
				} else {
					_simulation = null;
				}
			} else {
				_simulation = null;
			}
			// Both nodeChanged and nodeStructureChanged are needed. The root's own label and its
			// whole set of child runs may both have changed.
			_rootNode.setSimulation(_simulation);
			DefaultTreeModel model = (DefaultTreeModel)_simulationTree.getModel();
			model.nodeChanged(_rootNode);
			model.nodeStructureChanged(_rootNode);
			_simulationTree.revalidate();
			_reportsMenu.setEnabled(_simulation != null);
			// fake a active run change on the simulation tree since we
			// probably loaded a new active run or flagged an existing one.	
			activeRunChanged(new ChangeEvent(_simulationTree));
			SimulationRun activeRun = getActiveRun();
			// The loaded active run is marked unmodified, so simply opening a simulation does not
			// count as a pending change. It is also selected in the tree. When there is no active
			// run, the first run is selected instead.
			if(activeRun != null) {
				activeRun.setModified(false);
				SimulationRunTreeNode node = _rootNode.getActiveNode();
				if(node != null) {
					TreeNode[] path = node.getPath();
					_simulationTree.setSelectionPath(new TreePath(path));
				}
			} else if(_rootNode.getChildCount() > 0) {
				TreeNode[] path = ((DefaultMutableTreeNode)_rootNode.getChildAt(0)).getPath();
				_simulationTree.setSelectionPath(new TreePath(path));
			}
			_alternativeMenu.setEnabled(_simulation != null);
			// An open run manager window is refilled for the new simulation. A hidden one is
			// dropped, so the next display creates a fresh window.
			if(_runManagerWindow != null && _runManagerWindow.isVisible())
				_runManagerWindow.fillForm(this);
			else 
				_runManagerWindow = null;
			if(isCurrentMode()) {
				updateManagerMaps();
				_frame.validate();
				_frame.invalidate();
				_frame.repaint();
			}
		} finally {
			// The cursor is reset in finally, so it is restored on the early return and on
			// exceptions too.
			_frame.setDefaultCursor();
		}
		return true;
	}
   
	/**
	 * Shows the lookback, start and end times in the client time zone. The simulation's date
	 * strings are read as watershed-zone times.
	 */
	protected void setSimulationDisplayTimes(Simulation simulation) {
		if (simulation == null) {
			_lookbackLabel.setText("");
			_startLabel.setText("");
			_endLabel.setText("");
		} else {
			// .. Setup the simulation date formatters
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd MMM yyyy, HHmm");
			HecTime temp = new HecTime();
			// The watershed zone is used only as a fixed raw offset in minutes. Daylight saving
			// time is not applied to the data times. For example, a raw offset of -18000000 ms
			// divided by 60000 gives -300 minutes.
			TimeZone dataTimeZone = ClientApp.Workspace().getWatershedTimeZone();
			TimeZone displayTimeZone = ClientApp.app().getClientTimeZone();
			// The display zone applies to formatting only. The same instant is shown in the
			// client's zone.
			dateFormat.setTimeZone(displayTimeZone);
			// .. Lookback time
			temp.set(simulation.getLookbackDateString());
			Date date = temp.getJavaDate(dataTimeZone.getRawOffset()/60000);
			_lookbackLabel.setText(dateFormat.format(date));
			//.. start time
			temp.set(simulation.getStartDateString());
			date = temp.getJavaDate(dataTimeZone.getRawOffset()/60000);
			_startLabel.setText(dateFormat.format(date));
			//.. end time
			temp.set(simulation.getEndDateString());
			date = temp.getJavaDate(dataTimeZone.getRawOffset()/60000);
			_endLabel.setText(dateFormat.format(date));
		}	
	}
	
	/**
	 * Refreshes the displayed time window for the new client time zone.
	 */
	public void setClientTimeZone(TimeZone tz) {
		setSimulationDisplayTimes(getSimulation());
	}
	
	
    //------------------------------------------------------------------------
    // Open, Save, Create and Edit Methods
    //------------------------------------------------------------------------
    
    /**
     * This method opens a simulation.
     */
    public void openSimulation() {
    	menuSimulationOpenAction();
    }
    
	/**
	 * opens the simulation with the specified name. If the simulation 
	 * is already opened then nothing is done
	 * 
	 * @param simulationName the name of the simulation to open
	 * @return true if the simulation was opened or already open, 
	 *  false if the simulation could not be found
	 */
	public boolean openSimulation(String simulationName) {
		if (simulationName == null) return false;
		// first determine if the simulation is already opened
		Simulation currentSim = getSimulation();
		// If the named simulation is already open, nothing is reloaded and the method still
		// returns true.
		if(currentSim != null && simulationName.equals(currentSim.getName()))
			return true;
		Vector idList = ClientApp.Workspace().getManagerIDList(
			ClientApp.app().getAppType(), SimulationPeriod.class.getName());
		if(idList == null || idList.size() == 0) {
			System.out.println("openSimulation: no Simulations in watershed");
			return false;
		}
		// now try and load the simulation
		for (int i = 0; i < idList.size(); i++) {
			Identifier id = (Identifier)idList.get(i);
			// is this the one we are looking for
			if (simulationName.equals(id.getName())) {
				this.openSimulation(id);
				// we found and opened it, we are done now
				return true;
			}
		}
		System.out.println("openSimulation: simulation " + simulationName + " not found");
		return false;
	}
	
	/**
	 * Opens a simulation.
	 */
	public void menuSimulationOpenAction() {
		if (ClientApp.Workspace() == null) {
			ClientApp.app().postError("You must first open a Watershed", "Error");
			return;
		}
		SimulationPeriod newmanager = (SimulationPeriod)
			chooseManager(getWorkspaceType(), getSimulation(), 
					"hec.clientapp.model.SimulationPeriod", _simType);
		
		// A read-only simulation is refused just as a failed load is, so the mode only works on
		// simulations it can write.
		if (newmanager == null  || newmanager.getReadOnly()) {
            LOGGER.atWarning().log("Failed to load Simulation: " + newmanager);
			ClientApp.app().postError("Failed to load Simulation: " + 
					newmanager + ". See Console Log for more details.", "Error");
			return;
		}
		
		// Choosing the simulation that is already open does nothing.
		if (_simulation == newmanager) {
			return;
		}
        String[] stringArrayBindingSites = null;
		try {
			_frame.setWaitCursor();
			try {
                stringArrayBindingSites = ClientApp.app().getAppServer()
                    .getBindingSites();
            } catch (RemoteException e) {}
            // With networking on, the first binding site is used. The binding sites are fetched
            // from the server first; a remote failure there is ignored.
            newmanager.loadWorkspace(!ClientApp.app().networked ? null 
                : stringArrayBindingSites[0], 
                ClientApp.Workspace().getWorkspacePath());
            setSimulation(newmanager);
            _reopenMenu.addMenuItem(newmanager.getIdentifier());
		} catch(RuntimeException rte) {
			String msg = rte.getMessage();
			String msg2 = new MessageFormat(msg).format(new Object[]{"simulation", "Simulation"});
			ClientApp.app().errMsgBox(new Msg("Error opening Simulation  " + msg2, 1));
		} finally {
			_frame.setDefaultCursor();
		}
	}
	
	/**
	 * Opens a simulation.   This is not the same as the menuSimulationOpenAction.
	 * @param newid the identifier of the simulation to open.
	 */
	private void openSimulation(Identifier newid) {
		_frame.setWaitCursor();
		try {
			SimulationPeriod newSimulation = (SimulationPeriod)
				ClientApp.Workspace().openManager(ClientApp.app().getAppType(), newid);
			if (newSimulation == null || newSimulation.getReadOnly()) {
                LOGGER.atWarning().log("Failed to load Simulation: " + newSimulation);
                ClientApp.app().postError("Failed to load Simulation: " + 
										  newSimulation + ". See Console Log for more details.", "Error");
				// An entry that can no longer be opened is removed from the reopen menu.
				_reopenMenu.deleteMenuItem(newid);
				return;
			}

            String[] stringArrayBindingSites = null;
			try {
                stringArrayBindingSites = ClientApp.app().getAppServer()
                    .getBindingSites();
            } catch (RemoteException e) {}
            try {
                newSimulation.loadWorkspace(!ClientApp.app().networked ? null 
                    : stringArrayBindingSites[0], 
                    ClientApp.Workspace().getWorkspacePath());
            } catch(RuntimeException rte) {
				String msg = rte.getMessage();
				String msg2 = new MessageFormat(msg).format(new Object[]{"simulation", "Simulation"});
				ClientApp.app().errMsgBox(new Msg("Error opening Simulation  " + msg2, 1));
				return;
            } 
            setSimulation(newSimulation);
            _reopenMenu.addMenuItem(newid);
            updateManagerMaps();
		} finally {
			_frame.setDefaultCursor();
		}
	}
	
	/**
	 * Creates a new simulation. This displays the simulation creator dialog and
	 * updates the workspsace.
	 */
	public void createNewSimulation() {
		displayCreateSimulationDialog();
	}
	
	/**
	 * Create a new simulation programatically
	 * @param name the name of the simulation
	 * @param desc the description of the simulation
	 * @param lookbackDateTime the lookback date and time
	 * @param startDateTime the simulation start date and time
	 * @param endDateTime the simulation end date and time
	 * @param timeStep the time step as a number
	 * @param timeStepIncrement the type of time step
	 * @param selectedAlternatives array of alternatives to include in the simulation
	 * @return the simulation that was created or null if it was not successfully created
	 */
    public SimulationPeriod createSimulation(String name, String desc, 
		String lookbackDateTime, String startDateTime, String endDateTime, 
		int timeStep, int timeStepIncrement, String[] selectedAlternatives)
	{
		if(ClientApp.Workspace() == null) {
			System.out.println("createSimulation:no Watershed opened");
			return null;
		}
		// Names must be unique among the simulations in the workspace. An existing name makes this
		// return null without creating anything.
		if(simulationExists(name)) {
			System.out.println("createSimulation:Simulation " + name + " already exists");
			return null;
		}
		// ensure the dates are ok
		HecTime lbTime = new HecTime(lookbackDateTime);
		HecTime sdTime = new HecTime(startDateTime);
		HecTime edTime = new HecTime(endDateTime);
		if(lbTime.greaterThan(sdTime)) {
			System.out.println("createSimulation:Invalid lookback/start date-time lookback=" + 
					lbTime + " start=" + sdTime);
			return null;
		} else if(edTime.lessThan(sdTime)) {
			System.out.println("createSimulation:Invalid start/end date-time start=" + 
					sdTime + " end=" + edTime);
			return null;
		}
		Vector<Identifier> idList = ClientApp.Workspace().getManagerIDList(getWorkspaceType(),
						"hec.clientapp.model.SimulationPeriod");
		SimulationPeriod simulation = 
			(SimulationPeriod) super.createNewManager(getWorkspaceType(), null,
									"hec.clientapp.model.SimulationPeriod",
									SimulationPeriod.FILE_EXT,
									this.getSimulationType(), idList, name);
		if (simulation != null) {
			System.out.println("createSimulation:created simulation " + simulation.getName());
			// If a simulation was successfully created, finish with it.
			finishCreatingSimulation(simulation, desc, lookbackDateTime, startDateTime,
									 endDateTime, timeStep, timeStepIncrement,
									 selectedAlternatives, true);
			// The programmatic path always runs the extract and then saves the manager in the
			// workspace.
			ClientApp.Workspace().saveManager(simulation);
		} else {
			System.out.println("createSimulation:failed to create simulation " + name);
		}
		return simulation;
	}
	
	/**
	 * Create a simulation based upon user responses in the simulation 
	 * dialog.
	 */
	public void displayCreateSimulationDialog() {
		if (ClientApp.Workspace() == null) {
			ClientApp.app().postError("You must first open a Watershed", "Error");
			return;
		}
		System.out.println("displayCreateSimulationDialog:*** starting new simulation ***");
		Vector idList = ClientApp.Workspace().getManagerIDList(getWorkspaceType(),
                        "hec.clientapp.model.SimulationPeriod");
		SimulationPeriod simulation = (SimulationPeriod)
            super.createNewManager(getWorkspaceType(), null,
                                   "hec.clientapp.model.SimulationPeriod",
                                   SimulationPeriod.FILE_EXT,
									this.getSimulationType(), idList);
		
		if (simulation == null) {
			// The simulation was not created. 
             _frame.repaint();
			 return;
		}
		finishCreatingSimulation(simulation, m_simulationDialog.getDescription(), 
								 m_simulationDialog.getLookbackDate(), 
								 m_simulationDialog.getStartDate(), 
								 m_simulationDialog.getEndDate(),
								 m_simulationDialog.getTimestep(), 
								 m_simulationDialog.getTimeStepType(),
								 m_simulationDialog.getSelectedRuns(),
								 m_simulationDialog.runSimulationExtract());
	}
	
	/**
	 * Finished creating the simulation making sure all of the alternatives
	 * are created ok and runnning a simulation extract
	 * @param simulation the simulation to finish creating
	 * @param description the description
	 * @param lookbackDate lookback time for the simulation
	 * @param startDate the start time for the simulation
	 * @param endDate the end time for the simulation
	 * @param timeStep the time step for the simulation
	 * @param timeStepIncrement the time step type
	 * @param selectedRuns selected alternatives to include in the simulation
	 * @param runSimulationExtract to run the simulation extract or not
	 */
	protected void finishCreatingSimulation(final SimulationPeriod simulation, 
			final String description, final String lookbackDate, 
			final String startDate, final String endDate, final int timeStep, 
			final int timeStepIncrement, final String[] selectedRuns, 
			final boolean runSimulationExtract)
	{
		// The work runs as the progress indicator's runnable, off the event thread. Each failure
		// path must call computeComplete, or the indicator would stay open.
		_frame.setWaitCursor();
		simulation.setSimulationRunClass(this.getSimulationRunClass());
		simulation.setSimulationAppType(ClientApp.app().getAppType());
		simulation.setKeyLength(getAlternativeKeyLength());
		simulation.setMaxAlternativeNameLength(getMaxAlternativeKeyLength());
		final ProgressIndicator pi = new ProgressIndicator(_frame, 100, "Creating " + _simType);
		simulation.setUserInterface(pi);
		// The reopen entry is added before the runnable starts. It is not removed if creation
		// later fails.
		_reopenMenu.addMenuItem(simulation.getIdentifier());

		// Create the alternatives and extract that data working with the progress indicator
		// in a new thread so we don't clutter up the AWT thread.
		pi.setRunnable(new Runnable() {
			public void run() {
				try {
					pi.printMessage("Setting " + _simType + " Information...");
					pi.setProgress(5);
					simulation.setDescription(description);
					simulation.getIdentifier().setDescription(description);
					simulation.setStartDate(startDate);
					simulation.setEndDate(endDate);
					simulation.setLookbackDate(lookbackDate);
					pi.setProgress(10);
					pi.printMessage("Loading " + _simType + " Workapce to Copy");
					simulation.setModified(true);
					simulation.setTimeStep(timeStep, timeStepIncrement);
					// Load the workspace for the simulation
					String[] stringArrayBindingSites = null;
					try {
						stringArrayBindingSites = ClientApp.app().getAppServer()
							.getBindingSites();
					} catch (RemoteException e) {}
					// Loads from the application start directory, not from the workspace path that
					// the open actions use. With networking on, the first binding site is used.
					try {
						simulation.loadWorkspace(!ClientApp.app().networked ? null 
								: stringArrayBindingSites[0],
								ClientApp.app().getAppStartDir());
					} catch(RuntimeException rte) {
						pi.setProgress(100);
						pi.computeComplete();
						String msg = rte.getMessage();
						String msg2 = new MessageFormat(msg).format(new Object[]{"simulation", "Simulation"});
						ClientApp.app().errMsgBox(new Msg("Error opening Simulation  " + msg2, 1));
						return;
					} 

					// Log the runs being added
					if (selectedRuns != null) {
						for (int i = 0; i < selectedRuns.length; i++) {
							System.out.println("adding " + _simType + " run "
									+ selectedRuns[i]);
						}
					} else {
						System.out.println("run:no SimulationRuns to add to " + simulation.getName());
					}

					// Set the simulation runs, alternatives for the simulation.
					try {
						// The run class is set again just before the alternatives, since the runs
						// are built from it.
						simulation.setSimulationRunClass(getSimulationRunClass());
						simulation.setAlternatives(selectedRuns);
					} catch(Exception e) {
						System.out.println("Error setting alternatives in new Simulation " + e);
						ClientApp.app().postError("Error occurred during creation of " + 
								_simType, "Error");
						e.printStackTrace();
						_frame.setDefaultCursor();
						pi.computeComplete();
						return;
					}
					// force a general save of the file.
					pi.setProgress(50);
					simulation.setSimulationRunClass(getSimulationRunClass());
					// The file is written before setSimulation, so the unload and lock steps there
					// work with what is stored on disk.
					simulation.writeFile(simulation.getIdentifier());
					simulation.setReloadOk(false);
					simulation.setUserInterface(_frame);
					setSimulation(simulation);
					// default the active run to the first run in this sim
					Object root = _simulationTree.getModel().getRoot();
					if(root instanceof SimulationTreeNode) {
						SimulationTreeNode simNode = ((SimulationTreeNode)root);
						if(simNode.getChildCount() > 0) {
							SimulationRunTreeNode child = (SimulationRunTreeNode)simNode.getChildAt(0);
							SimulationRun simRun = child.getSimulationRun();
							setActiveRun(simRun);
						}
					}
					pi.setProgress(75);
					if (runSimulationExtract) {
						pi.printMessage("Running Time Series Extract");
						runSimulationExtract();
					}
					createModelRunFiles(simulation);
					pi.setProgress(100);
					_frame.setDefaultCursor();
					pi.computeComplete();
					System.out.println("finishCreatingSimulation:*** new Simulation Created ***");
				} catch (Throwable t) {
					System.out.println("finishCreatingSimulation: error creating simulation " + t);
					pi.computeComplete();
					// The dialog is shown on the event thread because this code runs on the
					// progress indicator's thread.
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							JOptionPane.showMessageDialog(_frame, "Error creating Simulation " + t,
									"Error", JOptionPane.ERROR_MESSAGE);
						}
					});
				}
			}
		});
        pi.setVisible(true);
        _frame.repaint();
	}
	
	protected void createModelRunFiles(SimulationPeriod simulation) {
	}
	
	/**
	 * Closes the simulation.
	 */
	public void closeSimulation() {
		SimulationPeriod simulation = getSimulation();
		if(simulation == null) return;
		
		setSimulation((SimulationPeriod)null);
	}
	
	/**
	 * Closes the simulation.
	 */
	public void menuSimulationCloseAction() {
        closeSimulation();
	}
	
	/**
	 * Runs the simulation Extract model that should be implemented by the subclasses.
	 */
	public abstract void runSimulationExtract();
	
	public void editSimulation() {
		SimulationPeriod simulation = getSimulation();
		if(simulation == null) {
			ClientApp.app().postWarning("Please open a Simulation first", "");
			return;
		}
		// The simulation is locked only while the edit dialog is open. The edits themselves are
		// applied after it is unlocked, and setSimulation then takes a new lock.
		RmiFileCallBackImpl[] callbackHolder = new RmiFileCallBackImpl[1];
		if(!lockManager(simulation, "Failed to lock Simulation " + simulation.getName() + 
						" for editing.", null, null, callbackHolder)) {
			return;
		}
		_simulationCallback = callbackHolder[0];
		if (m_simulationDialog == null) {
			m_simulationDialog = this.getSimulationDialog(_frame, true);
		}
		m_simulationDialog.setEditMode(1);
		m_simulationDialog.setTablePanelBorderTitle(getTablePanelBorder());
		m_simulationDialog.fillForm(simulation);
		m_simulationDialog.setVisible(true);
		unlockManager(simulation, "Failed to unlock Simulation " + simulation.getName(), 
					  _simulationCallback, null);
		if(m_simulationDialog.isCanceled()) return;
		// apply the edits with a progress indicator
		final ProgressIndicator pi = new ProgressIndicator(_frame, 100, "Updating " 
														   + _simType);
		simulation.setUserInterface(pi);
		pi.setRunnable(new Runnable() {
			public void run() {
	  			pi.printMessage("Updating " + _simType + " Information...");
				// Changing the lookback or the end time forces every model to recompute. Changing
				// the description, time step or alternatives does not.
				RunTimeWindow rtw = simulation.getRunTimeWindow();
				boolean recomputeAll = false;
				if(!m_simulationDialog.getLookbackDate().equals(rtw.getLookbackTime())) {
					recomputeAll = true;
				} else if (!m_simulationDialog.getEndDate().equals(rtw.getEndTime())) {
		  			recomputeAll = true;
				}
				simulation.setDescription(m_simulationDialog.getDescription());
				simulation.getIdentifier().setDescription(simulation.getDescription());
				// Make sure that we override the compute all flag
				simulation.setComputeAll(recomputeAll);
				simulation.setModified(true);
				simulation.setTimeStep(m_simulationDialog.getTimestep(),
						m_simulationDialog.getTimeStepType());
 				ClientApp.app().getAppStartDir();
				String[] selectedRuns = m_simulationDialog.getSelectedRuns();
				pi.setProgress(5);
				pi.printMessage("Setting Selected " + _simType + " Runs...");
				simulation.setAlternatives(selectedRuns);
				simulation.setLookbackDate(m_simulationDialog.getLookbackDate());
				simulation.setEndDate(m_simulationDialog.getEndDate());
				// force a general save of the file.
				simulation.writeFile(simulation.getIdentifier());
				simulation.setUserInterface(ClientApp.frame());
				// Setting the same simulation again refreshes the tree and the display. The
				// pending-changes prompt is skipped because the period is unchanged.
				setSimulation(simulation);
				pi.setProgress(10);
				if (m_simulationDialog.runSimulationExtract()) {
					pi.printMessage("Running Time Series Extract");
					runSimulationExtract();
				}
				_frame.setDefaultCursor();
				pi.computeComplete();
				simulationEditComplete();
			}
		});
		pi.setVisible(true);
		_simulationTree.revalidate();
		_frame.repaint();
	}
	
	protected void simulationEditComplete() {
	}
	
	public void saveSimulation() {
		SimulationPeriod simulation = getSimulation();
		if(simulation == null) return;
		if(!ClientApp.Workspace().saveManager(ClientApp.app().getAppType(), simulation))
            menuSimulationSaveAsAction();
	}

	/**
	 * Any selected simulation that is currently open is closed before anything is deleted, so no
	 * open manager is deleted from under the mode.
	 */
	public void menuSimulationDeleteAction() {
		ManagerChooser chooser = new ManagerChooser(_frame, true);
		chooser.setMode(2);
		chooser.setMultipleSelectionsAllowed(true);
		chooser.setTitle("Delete " + _simType);
		chooser.setManagerType(ClientApp.app().getAppType(), 
							   "hec.clientapp.model.SimulationPeriod",
							   _simType, _simType.toLowerCase());
		chooser.setDeleteConfirmMessage("<html>Do you really want to delete " +
										_simType + " <br><b>", 
										"</b> and all its files?</html>");
		chooser.setVisible(true);
		if (!chooser.ok()) {
			return;
		}
		Vector idList = chooser.getIdentifierList();
		int size = idList.size();
		if (size == 0) {
			System.out.println("No " + _simType + " selected to delete");
			return;
		}
		for(int i=0; i<size; i++) {
			Identifier id = (Identifier)idList.get(i);
			SimulationPeriod current = getSimulation();
			if( current != null) {
				if(current.getIdentifier().getPath().equals(id.getPath())
						&& !setSimulation((SimulationPeriod)null))
					return;
			}
		}
		for (int i=0; i<size; i++) {
			try {
				// The DSS files are closed and cleared before each delete so that no open file
				// handle blocks removal. If closing fails, it is only logged and the delete is
				// still attempted.
				ClientApp.Workspace().getDssFileManager().closeAndClear();
			} catch(RemoteException e) {
				System.out.println("menuSimulationDeleteAction: RemoteException closing DSS files" + e);
			}
			Identifier id = (Identifier)idList.get(i);
			boolean success = ClientApp.Workspace().deleteManager(ClientApp.app().getAppType(), id);
			if (!success) {
				System.out.println("Unable to delete specified system " + id.getPath());
			} else {
				// The reopen entry is removed only when the delete succeeded.
				_reopenMenu.deleteMenuItem(id);
			}
		}
		updateManagerMaps();
	}
	
	/**
	 * Deletes the simulation with the specified name or returns
	 * false if the simulation could not be found
	 * @param simulationName the name of the simulation to delete
	 * @return true if the simulation could be found and deleted
	 */
	public boolean deleteSimulation(String simulationName) {
		// Only a manager proxy that is already loaded is compared with the current simulation. If
		// the same simulation is open, it is closed first.
		if(simulationName == null) return false;
		ManagerProxy proxy = findSimulationProxy(simulationName);
		if(proxy == null) {
            System.out.println("deleteSimulation:failed to find ManagerProxy for " + simulationName);
            return false;
        }
		SimulationPeriod currentSim = getSimulation();
		if(currentSim != null) {
			if(currentSim == proxy.getManager()) {
				if(!this.setSimulation((SimulationPeriod)null))
					return false;
			}
		}
		Identifier id = proxy.getId();
		return ClientApp.Workspace().deleteManager(getWorkspaceType(), id);
	}
	
	/**
	 * Finds the ManagerProxy object in the currently open workspace 
	 * for the specified simulation name.
	 * @param simulationName the name of the simulation
	 * @return the ManagerProxy for the specified simulation name, 
	 * null if not found or if a simulation class is not found in the workspace
	 */
	private ManagerProxy findSimulationProxy(String simulationName) {
		if(simulationName == null) return null;
		if(ClientApp.Workspace() == null) {
			return null;
		}
		List simProxyList = 
			ClientApp.Workspace().getManagerProxyList(getWorkspaceType(),
						SimulationPeriod.class.getName());
		if(simProxyList == null) {
			return null;
		}
		for(int i=0; i<simProxyList.size(); i++) {
			ManagerProxy proxy = (ManagerProxy)simProxyList.get(i);
			if(proxy != null) {
				// The first proxy with a matching name wins. Null entries are skipped.
				if(simulationName.equals(proxy.getName())) {
					return proxy;
				}
			}
		}
		return null;
	}
	
	/**
	 * Determines if the specified simulation is already created in the
	 * currently open workspace.
	 * @param simulationName the simulation name to search for
	 * @returns true if the simulation already created, false if not or if
	 * the simulation name is null
	 */
	public boolean simulationExists(String simulationName) {
		return findSimulationProxy(simulationName) != null;
	}
	
	void menuSimulationSaveAsAction() {
		ManagerChooser chooser = new ManagerChooser(_frame, true);
		chooser.setMode(1);
		chooser.setTitle("Save " + _simType);
		chooser.setManagerType(ClientApp.app().getAppType(),
							   "hec.clientapp.model.SimulationPeriod",
							   ClientApp.app().getAppType(), _simType);
		chooser.setVisible(true);
		
		Identifier id = chooser.getIdentifier();
		if (id == null) {
			return;
		}

		boolean success = ClientApp.Workspace().saveManagerAs(getSimulation(), id);
		if (!success) {
			System.out.println("Unable to save system");
			return;
		}
	}
	
	/*
	 * This method is called when the active run status or the active
	 * run has changed on the simulation tree. It handles the update
	 * of the GUI in addition to the last run made active in the 
	 * simulation. 
	 */
  	public void activeRunChanged(ChangeEvent evt) {
  		// if this change actually occurred on the simulation tree
  		// and if the active run on the simulation tree is different 
  		// from the run we set as active simulation run, then, update
  		// the simulation code appropriately
		if(evt.getSource() == _simulationTree && 
			(_simulationTree.getActiveRun() == null 
			|| _simulationTree.getActiveRun() != getActiveRun()))
		{
			// enable/disable the compute button
	    	updateComputeButton();
	  		// re-add the glyphs to the map to reflect the change
			updateManagerMaps();	
			// Listeners are notified only when the tree's active run is null or differs from the
			// run this mode holds as active.
			fireActiveRunChanged();
		}
    }
  	
  	protected void fireActiveRunChanged() {
  		// The listener count is read before the loop. Listeners added while the event is being
  		// sent are not notified this time.
  		int size=_activeRunListeners.size();
  		getActiveRun();
  		ChangeEvent e = new ChangeEvent(this);
  		for(int i=0; i<size; i++) {
  			ActiveRunChangeListener listener = 
  				_activeRunListeners.get(i);
  			listener.activeRunChanged(e);
  		}
  	}
  	
  	public void addActiveRunChangedListener(
  			ActiveRunChangeListener listener) 
  	{
  		// Null listeners are ignored. The same listener added twice is notified twice.
  		if(listener == null) return;
  		_activeRunListeners.add(listener);
  	}
  	
  	public void removeActiveRunChangedListener(
  			ActiveRunChangeListener listener) 
  	{
  		_activeRunListeners.remove(listener);
  	}

	 /**
	  * Returns an identifier for a new simulation, using the default name
	  * when one is given or asking the user otherwise.
	  */
	 protected Identifier getUserSpecifiedName(String typename, Vector idlist,
			 								   String defaultname) {
	 	// A default name is used as given, with no dialog. Types other than the simulation type
	 	// get no identifier at all.
	 	if (typename.equals(getSimulationType())) {
	 		if(defaultname != null) {
	 			Identifier newid = new Identifier();
	 			newid.setName(defaultname);
	 			newid.setDescription("");
	 			return newid;
	 		} else
	 			return getUserSpecifiedSimulationName(typename, idlist, defaultname);
	 	} else {
	 		return null;
	 	}
	 }
	
	 /**
	  *  
	  * @param typename This is not used at present.
	  * @param idlist	This is not used at present.
	  * @param defaultname This is not used at present.
	  * @return An identifier with the name entered in the simulation dialog,
	  * 		or null if the dialog was canceled.
	  */
	protected Identifier getUserSpecifiedSimulationName(String typename, Vector idlist,
			 				   String defaultname) {
		if (m_simulationDialog == null) {
			m_simulationDialog = this.getSimulationDialog(ClientApp.frame(), true);
			m_simulationDialog.setTitle(getSimulationEditorTitle());
		}	
		// Edit mode 0 is used to create a simulation; editSimulation uses 1 to edit one.
		m_simulationDialog.setEditMode(0);
		m_simulationDialog.fillForm(ClientApp.app().getAppType(), 
									getSimulationRunClass());
		if(getDefaultTimeStep() != null)
			m_simulationDialog.setDefaultTimeStep(getDefaultTimeStep());
		m_simulationDialog.setLocationRelativeTo(ClientApp.frame().getMapPanel());
		m_simulationDialog.setVisible(true);
		if (m_simulationDialog.isCanceled()) {
			return null;
		}
		Identifier newid = new Identifier();
		newid.setName(m_simulationDialog.getName());
		newid.setDescription("");
		return newid;
	}
	
	/**
	 * Gets the title for the simulation editor. May be
	 * overridden by the subclasses.
	 * @return the title for the simulation editor
	 */
	protected  String getSimulationEditorTitle() {
		return _simType + " Editor";
	}
		
	
	//-------------------------------------------------------
	// Compute methods
	//-------------------------------------------------------
	

    public RMIProgressDialog getComputeDialog() {
        if (_progress == null) {
			return null;
		}
		return _progress.getDialog();
      }
      
      /**
       * Forcibly stops multiple simulation run computations.
       * 
       */
      public void stopSimRunComputes() {
    	  // The flag stops computeRuns before its next run. Closing the progress dialog handles
    	  // the run in progress.
    	  _stopRuns = true;
      		RMIProgressDisplay display = _progress.getDisplay();
      		if(display instanceof RMIProgressDialog) {
    			RMIProgressDialog dlg = (RMIProgressDialog)display;
          		dlg.closeButtonAction();
      		}
      }
    
    public void computeRuns(SimulationRun[] runs, int lastModel, boolean recomputeAll) {
        computeRuns(runs, lastModel, recomputeAll, null);
    }

	/**
	 * Runs the given runs one after another on a background thread, so the caller returns at once.
	 * Each run that really starts is waited for before the next begins. A null array only logs and
	 * returns. An empty array still reaches the final save of the simulation file.
	 */
	public void computeRuns(SimulationRun[] runs, int lastModel, boolean recomputeAll,
            				final RunObserver runObs) {
		if(runs == null) {
			System.out.println("computeRuns: no runs to compute");
			return;
		}
		// Guards the hand-off between the compute thread and the run observer below. The compute
		// thread holds this monitor while it waits, and the observer must take it before it calls
		// notify.
		final Object lock = new Object();
        // Reset on every batch, so a stop request from an earlier batch does not cancel this one.
        _stopRuns = false;
		// Called when one run finishes. It hides the progress dialog and wakes the compute thread
		// so the next run can start.
		final boolean[] done = new boolean[1];
		RunObserver ro = new RunObserver() {
        	public void runComplete(Object obj) {
        		synchronized(lock) {
					_progress.getDialog().setVisible(false);
					done[0] = true;
					lock.notify();
				}
        	}
		};
		Thread runThread = new Thread("Simulation Compute") {
			public synchronized void run() {
				// The observer is registered with the mode, so computeRun attaches it to each new
				// progress object before that compute starts. The lock is taken only to wait, so a
				// completion reported while computeRun is still running is not blocked.
				addRunObserver(ro);
				// The stop flag is checked only between runs. A run already in progress is not
				// cut short by the flag itself.
				for(int i=0; i<runs.length; i++) {
					if(_stopRuns) break;
					done[0] = false;
					// Only a run that computeRun actually started is waited for. A false
					// return, such as a busy dialog or no open simulation, moves straight on,
					// because no completion callback would ever come.
					if(computeRun(runs[i], lastModel, recomputeAll)) {
						synchronized(lock) {
							try {
								// wait releases the lock, which lets the observer enter its
								// synchronized block and notify. The flag covers a run that
								// completed before the wait began. An interrupt is only logged,
								// and the loop goes on to the next run.
								while(!done[0])
									lock.wait();
							} catch(InterruptedException ie) {
								System.out.println("InterruptedException " + ie);
							}
						}
					}
				}
				removeRunObserver(ro);
				if (runObs != null) {
					runObs.runComplete(null);
				}
				// force a general save of the file
				_simulation.writeFile(_simulation.getIdentifier());
			}
		};
		// One step below normal priority, so the batch compute yields to the event thread and the
		// GUI stays responsive.
		runThread.setPriority(Thread.NORM_PRIORITY - 1);
		runThread.start();
	}
	
	public boolean computeRun(SimulationRun run, int lastModel, 
		boolean recomputeAll) 
	{
		return computeRun(run, lastModel, recomputeAll, false);
	}
	
	protected Font getComputeWindowFont() {
	    return null;
	}
	
	/**
	 * Starts one compute of the run. It returns false, without computing, when no simulation is
	 * open or when a visible compute dialog may not be reused. It returns true once the compute
	 * has been started. When waitForCompute is true, the progress display is created without a
	 * parent frame and no dialog font is set.
	 */
	public boolean computeRun(final SimulationRun run, final int lastModel, 
		final boolean recomputeAll, boolean waitForCompute) 
	{
		// Cleared first, so getComputeStatus reports null until this compute completes and
		// runComplete stores its status.
		_lastComputeStatus = null;
		if (_simulation == null) {
			return false;
		}
		System.out.println("computeRun: run=" + run + " lastModel=" + lastModel +
                           " recomputeAll=" + recomputeAll);
		Dimension size = null;
		Point location = null;
		// A dialog still on screen means a compute is shown or running. Unless the reuse option is
		// on, it is brought to the front and this request is dropped. With reuse on, its size and
		// location are kept and applied to the new dialog.
		if(_progress != null && _progress.getDialog() != null) {
			if(_progress.getDialog().isVisible()) {
				// The default is not to reuse the dialog, so a second compute request only brings
				// the busy dialog to the front.
				if(!_reuseComputeDialog) {
					_progress.getDialog().toFront();
					return false;
				}
				size = _progress.getDialog().getSize();
				location = _progress.getDialog().getLocation();
				_progress.getDialog().setVisible(false);
			}
		}
		RemoteWrapper _pdWrap = new RemoteWrapper();
		try {
		// A new progress object replaces the old one on every compute. Observers added to the
		// previous one do not carry over; they are added again below.
		_progress  = createComputeProgress(run, waitForCompute ? null : _frame);
		if(!waitForCompute)
            _progress.getDialog().setTextAreaFont(getComputeWindowFont());
		 // The task count is set only for runs with more than one alternative. A
		 // single-alternative run keeps the progress default.
		 if (run.getAltList().size() > 1)
		 	_progress.setNumberTasks(run.getAltList().size());
		} catch(RemoteException postexc) {
		}
		
		// The execute button stays disabled until runComplete enables it again, so it cannot start
		// a second compute while this one runs.
		if(_progress.getDialog() != null)
			_executeButton.setEnabled(false);
		_progress.makeCall();
		if(_progress.getDialog() != null) {
			if(size != null)
				_progress.getDialog().setSize(size);
			if(location != null)
				_progress.getDialog().setLocation(location);
		}
		// The workspace is saved before the compute so that work done on the compute side starts
		// from the current state on disk.
		ClientApp.Workspace().saveWorkspace(false);
		/**
		 * This is the break that is required to enable callback from this
		 * code to the client when we are in a networked environment. Any object
		 * which implements the remote interface and is to be used to make a callback
		 * from this code to the client needs to be exported as part of a RemoteWrapper
		 */
		if (ClientApp.app().networked) {
			// In a networked setup the progress object has to be exported before it is wrapped.
			// Otherwise the remote side could not call back into it.
			_progress.exportServer();
			_pdWrap.setExported(true);
		}
		// Now prepare the remote wrapper and set the user interface to it.
		_pdWrap.setRemote(_progress);
		 
		/**
		 * Set the client application frame up as a callback reference from the 
		 * remote wrapper
		 */
		_progress.addRemoteWrapper(_pdWrap);
		
		// make the run observers for this class an observer
		// of the compute i.e. so we can enable the compute
		// button when done
		_progress.setRunObserver(this);
		// add the other run observers
		for(int i=0; i<_runObservers.size(); i++)
			_progress.addRunObserver(_runObservers.get(i));

		_simulation.setUserInterface(_pdWrap);
		// This sets the compute-all flag the simulation uses for this run. editSimulation may have
		// set it earlier, and this call overrides that value.
		_simulation.setComputeAll(recomputeAll);

		String title = ClientApp.Workspace().getName() + "-" +
					   run.toString();
		_progress.setCompute( 
			new Runnable() {
				public void run() {
					// Runs inside the progress compute. The simulation file is written after each
					// single run, and computeRuns writes it once more after the whole batch.
					_simulation.setComputeDisplay(_progress.getDisplay());
					_simulation.computeRun(run, lastModel);
					_simulation.writeFile(_simulation.getIdentifier());
				}
			},	
			title
		);

		_progress.makeCall();
		
		// A file-based progress display runs its own thread. The call blocks for up to 60 * 10 *
		// 1000 = 600000 ms, which is ten minutes, waiting for that thread. If the thread is still
		// running after that, true is returned anyway.
		if (_progress._pd instanceof RMIProgressFile) {
			RMIProgressFile rpf = (RMIProgressFile) _progress._pd;
	
			Thread t = rpf.getThread();
			if (t != null) {
				try {
					t.join(60 * 10 * 1000);
				}
				catch (Exception e) {
					System.out.println("computeRun: Exception on Join()" + e);
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns null if the progress object cannot be created. The caller goes on to use _progress,
	 * so an override should not return null.
	 */
	protected RmiProgressImpl createComputeProgress(SimulationRun run, Frame parent) {
		try {
			return new RmiProgressImpl(parent);
		} catch (RemoteException e) {
			return null;
		}
	}
	
	
	/**
	 * Displays the alternative editor so that the user can edit the alternative
	 * overrides.
	 * 
	 */
	public void displayAlternativeEditor() {
		displayAlternativeEditor(null);
	}
	
	public abstract void displayAlternativeEditor(String alternative);
	
	/**
	 * Gets the fully qualified name of the simulation run class
	 * @return the name of the simulation run class
	 */
	protected abstract String getSimulationRunClass();


	
	/**
	 * Displays a DSS file selection window opened on the simulation DSS file,
	 * or on the application directory if no simulation is open.
	 */
	public void dssVue_Action() {
		_frame.setWaitCursor();
		try {
			boolean networked = ClientApp.app().networked;
			ListSelection selectFrame = new ListSelection("", 2, 
														  true, false, networked);
			String basePath = ClientApp.app().getAppStartDir();
			SimulationPeriod sim = getSimulation();
			if( sim != null) {
				String simPath = sim.getSimulationPath();
				String path = simPath + "/simulation.dss";
				selectFrame.setDSSFilename(path);
			} else {
				selectFrame.setDirectory(basePath);
			}
			selectFrame.setVisible(true);
		} finally {
			_frame.setDefaultCursor();
		}
	}
	
	/**
	 * This method gets the model run names for the currently open simulation,
	 * each paired with the name of its simulation run.
	 * 
	 * @param onlySelectedNames denotes to return either just the selected runs
	 * or ALL of the runs for the simulation
	 * @param model Used to specify the model name the simulation run goes with
	 * @return Vector of run names
	 */
	protected Vector getRunNames(boolean onlySelectedNames, String model) {
		// create a vector to hold the run names
		Vector runNames = new Vector(); // this will be the names of the runs
		
		// get the workspace
		ClientWorkspace wksp = ClientApp.Workspace();
		if(wksp == null) return runNames;	// return an empty vector
		
		// get the currently active simulation
		Simulation sim = this.getSimulation();	
		if (sim == null) return runNames;
		 
		Vector runs;
		if(onlySelectedNames)
			runs = _simulationTree.getSelectedRuns();
		else
			runs = _simulationTree.getSimulationRuns();
		for(int i=0; i<runs.size(); i++) {
			SimulationRun run = (SimulationRun)runs.get(i);
			if(run != null) {
				String simRunName = run.toString();
				Vector v = run.getModelNames(model);
				for(int j=0; j<v.size(); j++) {
					RunInfo ri = 
						new RunInfo((String)v.get(j), simRunName);
					if(!runNames.contains(v.get(j)))
						runNames.add(ri);
				}
			}
		}
		
		return runNames;
	}
	
	public boolean hasWriteLock() {
		return getActiveRun() != null;
	}
     
	public void getMenuLogFiles(JMenu menu, String directory, String filter, 
			String actionCommand, boolean useTreeCheckboxes, 
			boolean convertNames) {
		SimulationPeriod simulation = getSimulation();
		menu.removeAll();

		if (simulation == null) {
			System.out.println("getMenuLogsFiles: no " + _simType + " selected");
			return;
		}

		RmiFileManager fileMgr = (RmiFileManager) ClientApp.app().getFileManager()
			.getRemote();
		if (fileMgr == null) {
			System.out
				.println("getMenuLogsFiles: ERROR no RmiFileManager! ");
			return;
		}
		try {
			// get filter vector
			Vector v = new Vector();
			// The filter is a comma-separated list. Each token is passed on unchanged, with no
			// trimming.
			StringTokenizer tokenizer = new StringTokenizer(filter, ",");
			while (tokenizer.hasMoreTokens()) {
				v.add(tokenizer.nextToken());
			}

			// get directory
			String dir = simulation.getSimulationPath() + "/" + directory;

			// get file id list
			Vector idList = fileMgr.getRemoteFileIDList(ClientApp.app()
				.getUser(), dir, v);

			if (idList == null) {
				return;
			}

			for (int i = 0; i < idList.size(); i++) {
				// get identifier
				Identifier id = (Identifier) idList.get(i);

				if (id != null) {
					String name = id.getName();
					// get name without extension
					name = RMAIO.getFileNameNoExtension(name);
					JMenuItem menuItem = new JMenuItem(name);
					// The menu item's name holds the file path, and the action command tells
					// actionPerformed how to handle the item.
					menuItem.setName(id.getPath());
					menuItem.setActionCommand(actionCommand);
					menuItem.addActionListener(this);
					menu.add(menuItem);
				}
			}

		} catch (RemoteException re) {
			System.out
				.println("getMenuLogFiles: RMI Error getting directory listing from FileManager "
					+ re);
			return;
		}

	}

	  	/**
	  	 * Updates the execute button to reflect if there is a simulation
	  	 * run in the tree that is active and therefore ready to be computed
	  	 *
	  	 */
  	protected void updateComputeButton() {
    	Simulation simulation = getSimulation();
    	// is there a simulation active ?
    	if(simulation==null) {
    		_executeButton.setText("Compute");
    		_executeButton.setEnabled(false);
    		_editMenuItem.setEnabled(false);
    		_activeRunMenuItem.setEnabled(false);
    		_saveMenuItem.setEnabled(false);
    		_infoMenuItem.setEnabled(false);
    		_runManagerMenuItem.setEnabled(false);
    		_closeMenuItem.setEnabled(false);
     	} else {
    		// is there a simulation run that is active?
    		SimulationRun run = _simulationTree.getActiveRun();
    		// if so, enable the compute button only
    		boolean enabled = (run != null);
			_editMenuItem.setEnabled(true);
			_activeRunMenuItem.setEnabled(true);
			_saveMenuItem.setEnabled(true);
			_infoMenuItem.setEnabled(true);
			_closeMenuItem.setEnabled(true);
			_runManagerMenuItem.setEnabled(true);
    		_executeButton.setEnabled(enabled);
			// The button is enabled only when the tree has an active run. Its label then names
			// that run.
			if(!enabled) {
				_executeButton.setText("Compute");
			} else {
				_executeButton.setText("Compute " + run.getUserName());
			}
    	}
  	}

   /**
    * Selects the active simulation run from the simulation
    * 
    */
    public void selectActiveRun() {
    	SelectActiveRunDialog dialog = new SelectActiveRunDialog(_frame, true);
    	dialog.setSimulation(getSimulation());
    	dialog.setActiveRun(getActiveRun());
    	dialog.setVisible(true);
    	
    	if(dialog.isCanceled()) return;
    	
    	SimulationRun run = dialog.getSelectedSimulationRun();
    	if(run == null) return;
    	
    	_simulationTree.setActiveRun(run);
    }
    
	/**
	 * Activates the specified run.
	 * @param run the run to activate
	 */
    public void setActiveRun(SimulationRun run) {
    	// A null run is ignored, so this method cannot clear the active run.
    	if(run == null) return;
    	_simulationTree.setActiveRun(run);
    }
    
    /**
     * Gets all of the simulation run objects
     * @return array of simulation runs
     */
    public SimulationRun[] getSimulationRuns() {
    	Vector v = _simulationTree.getSimulationRuns();
		SimulationRun [] runs = new SimulationRun[v.size()];
		v.copyInto(runs);
		return runs;
    }
    
    /**
     * Gets all of the selected simulation run objects
     * @return array of selected simulation runs
     */
    public SimulationRun[] getSelectedSimulationRuns() {
    	Vector v = _simulationTree.getSelectedRuns();
		SimulationRun [] runs = new SimulationRun[v.size()];
		// An empty selection returns an empty array, not null.
		if(v.size() == 0) return runs;
		v.copyInto(runs);
		return runs;
    }
    
    /**
     * Looks up the simulation run object given a string representation
     * of a simulation run name 
     * @param simRun the simulation run name
     * @return simulation run object or null if it is not found
     */
    public SimulationRun getSimulationRun(String simRun) {
    	Vector v = _simulationTree.getSimulationRuns();
		SimulationRun [] runs = new SimulationRun[v.size()];
		v.copyInto(runs);
		// Runs are matched by their toString text. The first match is returned.
		for(int x=0; x<v.size(); x++) {
			String comp = v.get(x).toString();
			if(comp.equals(simRun)) {
				return (SimulationRun)v.get(x);
			}
		}
    	return null;
    }
    
    /**
     * Displays the contents of the specified log file in a viewer window
     * @param logName the log filename to view
     */
     public void viewLog(String logName) {
     	if(logName == null) return;
     	_frame.setWaitCursor();
     	try {
	     	Identifier id = new Identifier(logName);
	     	RmiTextFileReaderJDialog logDisplayDialog = 
	     		new RmiTextFileReaderJDialog(_frame, false, id.getName());
	     	// determine if we should display with HTML viewer
	     	logDisplayDialog.setHTTPText(id.getPath().endsWith(".html"));
	     	logDisplayDialog.fillForm(id);
	     	logDisplayDialog.setLocationRelativeTo(_frame);
	     	logDisplayDialog.setVisible(true);
     	} finally {
     		_frame.setDefaultCursor();
     	}
    }
    
    
    /********************************************************
     * Event Interface RunObserver
     ********************************************************/
    
		public void runComplete(Object obj) {
			System.out.println("" + obj);
			_lastComputeStatus = obj;
			_executeButton.setEnabled(true);
			updateMenus();
			
		}
		
		/**
		 * Gets the status of the last compute that was run in the simulation
		 * mode.
		 * @return status of last compute or null if no computes were made yet
		 */
		public Object getComputeStatus() {
			return _lastComputeStatus;
		}
		
    /**
     * Gets the time window string of the active simulation
     */
    public String getTimeWindowString() { 
   	    String tsstr = null;
   	    if(getSimulation() == null) return null;
   		HecTime startTime = new HecTime();
   		HecTime endTime = new HecTime();
   		if(getTimeWindow(startTime, endTime)) {
   			tsstr = startTime.dateAndTime(104) + ";" + endTime.dateAndTime(104);
   			
   		}
   		return tsstr;
    }
    
    public boolean getTimeWindow(HecTime start, HecTime end) {
    	SimulationPeriod simulation = getSimulation();
		if(simulation == null) {
			return false;
		}
   		// The simulation fills in the start and end first. They are then stored on the mode before
   		// the superclass fills its result.
   		simulation.getTimeWindow(start, end);
   		setStartTime(start);
   		setEndTime(end);
   		return super.getTimeWindow(start, end);
    }

    //------------------------------------------------------------------------
	/**
	 * This method is called when this mode
	 * becomes active or current.
	 */
	public void modeOpening() {
		boolean enabled = getSimulation() != null;
		_alternativeMenu.setEnabled(enabled);
		_reportsMenu.setEnabled(enabled);
		super.modeOpening();
	}
	
	/**
	 * Gets the number of characters required to define an alternative key
	 * @return the number of chars in an alternative key
	 */
	protected int getAlternativeKeyLength() {
		// An alternative key uses 11 characters, while the maximum alternative name length passed
		// on is 10.
		return 11;
	}
	
  protected int getMaxAlternativeKeyLength() {
  	return 10;
  }

  
  /**
   * Gets the default time step for the mode or null to allow
   * the simulation dialog to determine the time step
   * @return the default time step or null
   */
  protected String getDefaultTimeStep() {
	return null;
  }
	
	
  public void nodeSelected(CheckBoxNode node) {
  }
    

	public String getDSSFilename() {
		SimulationPeriod sp = getSimulation();
		if(sp == null)
			return null;
		else
			return sp.getOutputDSSFilePath();
	}

	public String [] getFParts() {
		Vector runs = _simulationTree.getSimulationRuns();
		int size = runs.size();
		String[] fparts = new String[size];
		for(int i=0; i<size; i++) {
			SimulationRun run = (SimulationRun)runs.elementAt(i);
			fparts[i] = run.getName();
		}
		return fparts;
	}

	public String[] getSelectedFParts() {
		Vector runs = _simulationTree.getSelectedRuns();
		int size = runs.size();
		String[] fparts = new String[size];
		for(int i=0; i<size; i++) {
			SimulationRun run = (SimulationRun)runs.elementAt(i);
			fparts[i] = run.getName();
		}
		return fparts;
	}
	
	/**
	 * Get the run currently selected on this mode. 
	 * @return SimulationRun
	 */
	public abstract SimulationRun getActiveRun();
	
	protected abstract void setActiveSimRun(SimulationRun run);
	
	public void managerInfo() {
		SimulationPeriod sim = getSimulation();
		if(sim != null) {
			Object[] options = {"Watershed", _simType };
			int opt = JOptionPane.showOptionDialog(_frame, 
					"Do you want to see " + 
					"Manager information for the Watershed or the " + _simType + "?", 
					"Select Manager Information Location",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,     
					options,  
					options[0]);
			// Option 0 is the watershed and option 1 is the simulation. Closing the dialog selects
			// neither option, so nothing is shown.
			if(opt == 0) {
				super.managerInfo();
			} else if (opt == 1) {
				ManagerInfoDialog dialog = 
					new ManagerInfoDialog(ClientApp.frame(), sim);
				dialog.setVisible(true);
			}
		} else {
			super.managerInfo();
		}
	}
	
	public void menuSimulationInfoAction() {
		
		SimulationPeriod sim = getSimulation();
		if(sim == null) return;
		if(_infoDialog == null) {
			_infoDialog = new WorkspaceInfoDialog(_frame, false);
		}
		_infoDialog.fillForm(sim.getManagerRmiWorkspace());
		_infoDialog.setTitle(_simType + " Information");
		_infoDialog.setVisible(true);
	}
	
   protected CreateSimulationDialog getSimulationDialog(Frame parent, boolean modal) {
		CreateSimulationDialog dialog = new CreateSimulationDialog(parent, modal);
		dialog.setTablePanelBorderTitle(this.getTablePanelBorder());
		return dialog;
	}
   
   /**
    * Gets the title to use in the simulation dialog for the table that shows
    * which alternatives are included in the simulation
    * @return the panel border title
    */
   protected String getTablePanelBorder() {
	return "Alternatives";
   }
   
   protected SimModeOptionsPanel getOptionsPanel() {
  		return _optionsPanel;
  	}
  	
  	protected void setOptionsPanel(SimModeOptionsPanel op) {
  		_optionsPanel = op;
  	}
  	
  	/**********************************************************
  	 * Client Mode Options Panel Interface
  	 **********************************************************/
  	
  	/**
  	 * Gets the options panel to show options for the simulation mode
  	 * @return array containing the simulation mode options panel
  	 */
  	public DefaultJPanel[] getModuleOptionsPanels() {
		// The options are marked as unread so that the next getter reads the properties again,
		// after the user may have changed them in this panel.
		DefaultJPanel []panels = new DefaultJPanel[1];
		if(_optionsPanel == null) 
			_optionsPanel = new SimModeOptionsPanel();
		panels[0] = _optionsPanel;
		_simTreeOptionsInitd = false;
		return panels;
  	}
  	
  	/**************************************************************
  	 * Layout saving
  	 **************************************************************/
  	
    public boolean getSaveSimTreeState() {
    	if(!_simTreeOptionsInitd) initSimOptions();
    	return _saveSimTreeSettings;
    }
    
    /**
     * Gets state of the force recompute flag.
     * @return true if models should be forced to recompute or
     * false if not
     */
    public boolean getForceRecompute() {
    		if(!_simTreeOptionsInitd) initSimOptions();
			return _forceRecompute;
    }
  	
  	/**
  	 * Reads the options from the application properties once. The getters load them lazily, and
  	 * opening the options panel clears the flag so they are read again. If there are no
  	 * properties, nothing is set and the flag stays false, so every later call tries again.
  	 */
  	protected void initSimOptions() {
  		HECProperties props = ClientApp.app().getProperties();
  		if(props == null) return;
  		String s= props.getProp(DONT_SAVE_TREE_STATE_PROP);
  		// The property is named "don't save", so its meaning is inverted. A missing value or
  		// "false" means the tree state is saved. Any other value, "true" included, turns saving
  		// off.
  		if(s == null) {
			_saveSimTreeSettings = true;
		} else {
			_saveSimTreeSettings = s.equalsIgnoreCase("false")?true:false;
		}
  		s = props.getProp(ALWAYS_RECOMPUTE_PROP);
  		// Only a case-insensitive "true" turns these options on. A missing or other value leaves
  		// them off.
  		_forceRecompute = "true".equalsIgnoreCase(s);
  		s = props.getProp(REUSE_COMPUTE_DIALOG_PROP);
  		_reuseComputeDialog = "true".equalsIgnoreCase(s);
  	}
  	
  	public SimulationRunTreeNode newSimulationRunTreeNode(SimulationRun run, JTree tree) {
  		// Trial runs get their own node type. The selection listener checks for this type before
  		// the plain run node.
  		if(run instanceof SimulationTrialRun) {
  			return new SimTrialRunTreeNode((SimulationTrialRun)run, tree);
  		}
  		return new SimulationRunTreeNode(run, tree);
  	}
  	
  	public SimulationTree getSimulationTree() {
  		return _simulationTree;
  	}
  	
  	/**
  	 * Adds the specified menu to the simulation reports menu
  	 * @param menu the menu to add to the reports menu
  	 */
  	public void addMenuToReports(JMenu menu) {
  		if(menu == null) return;
  		_reportsMenu.add(menu);
  	}
  	
  	/**
  	 * Adds the specified menu item to the simulation menu
  	 * @param menu the menu item to add to the simulation menu
  	 */
  	public void addMenuToSimulation(JMenuItem menu) {
  		if(menu == null) return;
  		_simMenu.add(menu);
  	}
  	
  	/**
  	 * Add a run observer
  	 * @param ro the run observer to add to this mode
  	 */
  	public void addRunObserver(RunObserver ro) {
  		if(ro == null) return;
  		_runObservers.add(ro);
  	}
  	
  	/**
  	 * Removes a run observer
  	 * @param ro the run observer to remove
  	 */
  	public void removeRunObserver(RunObserver ro) {
  		_runObservers.remove(ro);
  		if(_progress != null) {
  			_progress.removeRunObserver(ro);
  		}
  	}
  	
  	public void displayRunManagerDialog() {
  		if(_runManagerWindow != null && _runManagerWindow.isVisible()) {
  			_runManagerWindow.setExtendedState(Frame.NORMAL);
  			_runManagerWindow.toFront();
  		} else {
  			_runManagerWindow = new SimRunManagerWindow(getSimulationType());
			_runManagerWindow.fillForm(this);
			_runManagerWindow.setVisible(true);
  		}
  	}
  	

  	
  	protected SimulationRunDetailsPanel getSimRunDetailsPanel() {
  		return _simRunDetailsPanel;
  	}
}
