/*
 * Builds, edits, saves and runs MetCalculator scripts kept as JSON files in a per-session scripts
 * directory. A palette tree on the left holds prototype functions; double-clicking one adds a node
 * to the outline, a tree-table whose root operation block holds the script's function stack. Each
 * change there is written back to JSON in the JSON tab and drawn again as a wire diagram. The
 * combo box picks the script file, and a new selection rebuilds the outline model, the JSON text
 * and the graph together. Outline and graph selections follow each other, and the
 * ignoringSelectedCell flag breaks the loop between their listeners.
 */
package hec.metvue.nb.ui.metcalculator;

import com.mxgraph.layout.hierarchical.mxHierarchicalLayout;
import com.mxgraph.model.mxCell;
import com.mxgraph.model.mxGraphModel;
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.util.mxEvent;
import com.mxgraph.util.mxPoint;
import com.mxgraph.view.mxGraph;
import com.rma.swing.RmaFileChooserField;

import hec.metvue.gui.metcalculator.MetCalculatorPanel;
import hec.metvue.gui.metcalculator.MetCalculatorPanelListener;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.consumers.SpatialDataWriter;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.BasinAverageComputer;
import hec.metvue.metcalculator.functions.implementation.processors.AddTin;
import hec.metvue.metcalculator.functions.implementation.processors.CalibrateTin;
import hec.metvue.metcalculator.functions.implementation.processors.ChangeTimeZone;
import hec.metvue.metcalculator.functions.implementation.processors.ClipDataSpatially;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.implementation.processors.FillMissingData;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.ReplaceValues;
import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScaleTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScreenValues;
import hec.metvue.metcalculator.functions.implementation.processors.SetParameterName;
import hec.metvue.metcalculator.functions.implementation.processors.ShiftTinTemporally;
import hec.metvue.metcalculator.functions.implementation.processors.TranslateTin;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.MultiplyZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeAverageForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeMaximumForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeMinimumForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeTotalForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.filters.AbsoluteTimeWindowTrimmer;
import hec.metvue.metcalculator.functions.implementation.processors.filters.DurationFilter;
import hec.metvue.metcalculator.functions.implementation.processors.filters.RelativeTimeWindowTrimmer;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeAverageData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeCumulativeData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeInstantaneousData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.FillTemporalGaps;
import hec.metvue.metcalculator.functions.implementation.suppliers.GridReader;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;
import hec.metvue.nb.ui.metcalculator.tree.FunctionNode;
import hec.metvue.nb.ui.metcalculator.tree.GenericFunctionNode;
import hec.metvue.nb.ui.metcalculator.tree.MapWindowConsumerNode;
import hec.metvue.nb.ui.metcalculator.tree.OperationBlockNode;
import hec.metvue.scripting.python.PythonScriptMetCalculatorFunction;
import hec.metvue.scripting.python.ValueFunctionPythonFragment;
import hec.metvue.scripting.python.ValueFunctionPythonScript;
import hec.metvue.scripting.util.MathExpressionAdapter;
import hec.metvue.scripting.util.PythonScriptAdapter;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.prefs.scripts.NameExistsException;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.netbeans.swing.outline.DefaultOutlineModel;
import org.netbeans.swing.outline.Outline;
import org.netbeans.swing.outline.OutlineModel;
import org.netbeans.swing.outline.RowModel;
import org.openide.awt.Mnemonics;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class MetCalculatorDialog extends JFrame
{
	/**
	 * True only while the constructor runs its setup steps. The combo's item listener returns
	 * early in that time, so filling the combo with the first scripts never raises the
	 * unsaved-changes prompt.
	 */
	private boolean isInitializing;
	/**
	 * Row model shared by every outline model built from a script root. getRowModel creates it on
	 * first use and then hands back the same instance.
	 */
	private RowModel rowModel;
	/**
	 * Card names already added to cardPanel, one per editor panel hash code. A panel is added to
	 * the card layout the first time it is shown and only shown again after that.
	 */
	private List<String> loadedPanels = new ArrayList<>();
	private Outline _outline;
	private OutlineModel _outlineModel;
	private mxGraphComponent mxGraphComponent;
	/**
	 * Set while this class itself changes the outline or graph selection. The graph selection
	 * listener checks it, so that change is not fed back into the outline; see
	 * addGraphMouseListener and deleteSelectedFunction.
	 */
	private boolean ignoringSelectedCell = false;
	private IWorkSession session;
	/**
	 * Tree model behind the outline model now shown. createModel(rootNode) replaces it, and moves,
	 * deletes and inserts fire their structure events through it, so it must belong to the model
	 * the outline shows.
	 */
	private DefaultTreeModel treeModel;
	/**
	 * Attached to an editor panel when its function row is selected, so edits made in that panel
	 * write the stack out again through functionStackUpdated.
	 */
	private final MetCalculatorPanelListener panelListener = this::functionStackUpdated;

	/**
	 * The parent supplies the icon and position and must not be null. The session must not be null
	 * either, since the palette builders throw without one and the cell renderers read its display
	 * time zone. The outline and the wire diagram component must exist before
	 * initScriptFileChooser runs, because it fills the combo, whose listener then loads the first
	 * script into both.
	 */
	public MetCalculatorDialog(Frame parent, IWorkSession session)
	{	
		setIconImage(parent.getIconImage());
		setTitle("MetCalculator");
		this.session = session;
		// Raised before setup so the combo's item listener stays silent while
		// initScriptFileChooser fills the combo.
		isInitializing = true;
		initComponents();
		initFunctionsTree();
		initOutline();
		// The combo listeners are registered before the combo is filled, so selecting the first
		// script already runs loadScript.
		initTabbedPanelListeners();
		initWireDiagramPanel();
		// This listener is attached to the model created by initOutline. Models built later by
		// createModel(rootNode) attach the same listener themselves.
		_outlineModel.addTableModelListener(evt -> functionStackUpdated());
		// Lists the scripts of the directory field; the first one, if any, becomes selected and is
		// loaded through loadScript.
		initScriptFileChooser();
		setAlwaysOnTop(true);
		setLocationRelativeTo(parent);
		saveButton.setEnabled(false);
		updateRunButtonEnabledState();
		isInitializing = false;

		setButtonIcons();
		updateFunctionsTableButtonsEnabled();
	}

	/**
	 * Icons are looked up through the ClassLoader registered in the NetBeans Lookup. When a
	 * resource is not found, that button is left unchanged rather than given an empty text and no
	 * icon.
	 */
	private void setButtonIcons()
	{
		ClassLoader systemClassLoader = Lookup.getDefault().lookup(ClassLoader.class);
		URL downArrow = systemClassLoader.getResource("hec/metvue/util/resources/icons/DownArrow.png");
		if (downArrow != null)
		{
			ImageIcon moveDownIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(downArrow));
			downButton.setText("");
			downButton.setIcon(moveDownIcon);
		}
		URL upArrow = systemClassLoader.getResource("hec/metvue/util/resources/icons/UpArrow.png");
		if (upArrow != null)
		{
			ImageIcon upIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(upArrow));
			upButton.setText("");
			upButton.setIcon(upIcon);
		}
		URL delete = systemClassLoader.getResource("hec/metvue/nb/resources/icons/delete.png");
		if (delete != null)
		{
			ImageIcon deleteIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(delete));
			deleteButton.setText("");
			deleteButton.setIcon(deleteIcon);
		}
	}

	/**
	 * Row 0 is handled as the root block and is never deleted or moved, so all three buttons need
	 * a selected row above 0. Up also needs a row above 1 so nothing moves into row 0, and down
	 * needs a row before the last one. Example: with 4 rows and row 3 selected, delete and up are
	 * enabled and down is not, since 3 < 3 fails.
	 */
	private void updateFunctionsTableButtonsEnabled()
	{
		int selectedRow = _outline.getSelectedRow();
		if (selectedRow > 0)
		{
			deleteButton.setEnabled(true);
			upButton.setEnabled(selectedRow > 1);
			downButton.setEnabled(selectedRow < _outline.getRowCount() - 1);
		}
		else
		{
			deleteButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		}
	}

	/**
	 * Run is enabled only when the stack, searched into nested blocks, opens with a supplier and
	 * closes with a consumer; the tooltip tells the user which case applies. Nothing changes while
	 * the root is not an OperationBlockNode, as with the one-column model from the static
	 * createModel.
	 */
	private void updateRunButtonEnabledState()
	{
		if (_outlineModel != null && _outlineModel.getRoot() instanceof OperationBlockNode)
		{
			List<LoadableFunction> functions = ((OperationBlockNode) _outlineModel.getRoot()).getLoadableFunctions();
			boolean startsWithSupplier = startsWithSupplier(functions);
			boolean endsWithConsumer = endsWithConsumer(functions);
			runScriptButton.setEnabled(startsWithSupplier && endsWithConsumer);
			if (startsWithSupplier && endsWithConsumer)
			{
				runScriptButton.setToolTipText("Run the script");
			}
			else
			{
				runScriptButton.setToolTipText("Script must start with a supplier and end with a consumer");
			}
		}
	}

	/**
	 * Determines if a list of functions starts with a TinSupplier.
	 * 
	 * @param functions
	 *            A list of objects that extend MetCalculatorFunction.
	 * @return true if the list is not empty and the first object is a TinSupplier, or an OperationBlock that starts
	 *         with one. False otherwise.
	 */
	private boolean startsWithSupplier(List<? extends MetCalculatorFunction> functions)
	{
		if (!functions.isEmpty())
		{
			if (functions.get(0) instanceof TinSupplier)
			{
				return true;
			}
			else if (functions.get(0) instanceof OperationBlock)
			{
				// A leading block is searched recursively, e.g. [Block1[GridReader, ScaleTin],
				// SpatialDataWriter] counts as starting with a supplier through Block1, while an
				// empty Block1 gives false.
				return startsWithSupplier(((OperationBlock) functions.get(0)).getFunctions());
			}
		}
		return false;
	}

	/**
	 * Determines if a list of functions ends with a TinConsumer.
	 * 
	 * @param functions
	 *            A list of objects that extend MetCalculatorFunction.
	 * @return true if the list is not empty and the last object is a TinConsumer, or an OperationBlock that ends
	 *         with one. False otherwise.
	 */
	private boolean endsWithConsumer(List<? extends MetCalculatorFunction> functions)
	{
		if (!functions.isEmpty())
		{
			if (functions.get(functions.size() - 1) instanceof TinConsumer)
			{
				return true;
			}
			else if (functions.get(functions.size() - 1) instanceof OperationBlock)
			{
				// Trailing blocks are searched the same way, e.g. [GridReader, Block2[ScaleTin,
				// SpatialDataWriter]] ends with a consumer through Block2.
				return endsWithConsumer(((OperationBlock) functions.get(functions.size() - 1)).getFunctions());
			}
		}
		return false;
	}

	/**
	 * The root's first loadable function is taken as the single top-level OperationBlock. It is
	 * handed to a fresh MetCalculatorReadWrite and written to a StringWriter with the current
	 * script's absolute path, or an empty path when no script is selected. The output is
	 * prettified into the JSON tab, Save is enabled and the Run state refreshed. The root must be
	 * an OperationBlockNode whose first function is an OperationBlock, or the casts fail.
	 */
	private void functionStackUpdated()
	{
		List<LoadableFunction> nodeFunctions = ((OperationBlockNode) _outlineModel.getRoot()).getLoadableFunctions();
		List<OperationBlock> operationBlocks = List.of((OperationBlock) nodeFunctions.get(0));

		MetCalculatorReadWrite manager = new MetCalculatorReadWrite();
		manager.getOperationBlocks().addAll(operationBlocks);
		StringWriter writer = new StringWriter();
		String filePath = "";
		MetCalcScript currentScript = getCurrentScript();
		if (currentScript != null)
		{
			filePath = currentScript.getJsonFile().getAbsolutePath();
		}
		manager.write(writer, filePath);

		jsonTextArea.setText(MetCalcScript.getPrettifiedJsonString(new StringReader(writer.toString())));
		saveButton.setEnabled(true);
		updateRunButtonEnabledState();
	}

	/**
	 * Creates the widgets and their GroupLayouts. The outer split holds the palette tree and an
	 * inner split. The inner split's left side is the script panel: a tab pane with the function
	 * list and JSON text, placed above the editor card panel. Its right side is the wire diagram.
	 * Script selection controls form the top row and import, save and run the bottom row.
	 */
	private void initComponents()
	{

		jLabel2 = new JLabel();

		_outerSplitPane = new JSplitPane();
		_innerSplitPane = new JSplitPane();

		_wireDiagramPanel = new JPanel();
		wireDiagramPanel = new JPanel();
		_scriptPanel = new JPanel();
		_scriptSplitPane = new JSplitPane();
		jTabbedPane1 = new JTabbedPane();
		functionsScriptPanel = new JPanel();
		functionScriptScrollPane = new JScrollPane();
		upButton = new JButton();
		downButton = new JButton();
		deleteButton = new JButton();
		jPanel7 = new JPanel();
		jScrollPane2 = new JScrollPane();
		jsonTextArea = new JTextArea();
		cardPanel = new JPanel();
		_functionsScrollPane = new JScrollPane();
		_functionsTree = new JTree();
		importScriptButton = new JButton();
		runScriptButton = new JButton();
		scriptComboBox = new JComboBox<>();
		jLabel1 = new JLabel();
		newScriptButton = new JButton();
		deleteScriptButton = new JButton();
		copyScriptButton = new JButton();
		renameScriptButton = new JButton();
		_scriptsDirectoryChooser = new RmaFileChooserField();
		saveButton = new JButton();

		Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.jLabel2.text")); // NOI18N
		jLabel2.setVerticalAlignment(SwingConstants.TOP);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		_outerSplitPane.setDividerLocation(250);

		_innerSplitPane.setDividerLocation(600);

		_wireDiagramPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog._wireDiagramPanel.border.title")));

		wireDiagramPanel.setLayout(new BorderLayout());

		GroupLayout _wireDiagramPanelLayout = new GroupLayout(_wireDiagramPanel);
		_wireDiagramPanel.setLayout(_wireDiagramPanelLayout);
		_wireDiagramPanelLayout
				.setHorizontalGroup(
						_wireDiagramPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(_wireDiagramPanelLayout.createSequentialGroup().addContainerGap()
								.addComponent(wireDiagramPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

		_wireDiagramPanelLayout.setVerticalGroup(_wireDiagramPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(_wireDiagramPanelLayout.createSequentialGroup()
				.addComponent(wireDiagramPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

		_innerSplitPane.setRightComponent(_wireDiagramPanel);

		_scriptPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog._scriptPanel.border.title")));

		_scriptSplitPane.setDividerLocation(450);
		_scriptSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

		upButton.setMaximumSize(new Dimension(30, 22));
		upButton.setMinimumSize(new Dimension(30, 22));
		upButton.setPreferredSize(new Dimension(30, 22));
		upButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				upButtonActionPerformed(evt);
			}
		});

		downButton.setMaximumSize(new Dimension(30, 22));
		downButton.setMinimumSize(new Dimension(30, 22));
		downButton.setPreferredSize(new Dimension(30, 22));
		downButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				downButtonActionPerformed(evt);
			}
		});

		deleteButton.setMaximumSize(new Dimension(30, 22));
		deleteButton.setMinimumSize(new Dimension(30, 22));
		deleteButton.setPreferredSize(new Dimension(30, 22));
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				deleteButtonActionPerformed(evt);
			}
		});

		GroupLayout functionsScriptPanelLayout = new GroupLayout(functionsScriptPanel);
		functionsScriptPanel.setLayout(functionsScriptPanelLayout);
		functionsScriptPanelLayout.setHorizontalGroup(functionsScriptPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(functionsScriptPanelLayout.createSequentialGroup()
				.addComponent(functionScriptScrollPane, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(functionsScriptPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING,
								functionsScriptPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(downButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(upButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addComponent(deleteButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
				.addContainerGap()

		));

		functionsScriptPanelLayout.setVerticalGroup(
				functionsScriptPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(functionScriptScrollPane, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
						.addGroup(functionsScriptPanelLayout.createSequentialGroup().addContainerGap().addComponent(upButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(downButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jTabbedPane1.addTab(NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.functionsScriptPanel.TabConstraints.tabTitle"), functionsScriptPanel); // NOI18N

		jsonTextArea.setColumns(20);
		jsonTextArea.setRows(5);
		jScrollPane2.setViewportView(jsonTextArea);

		GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel7Layout.createSequentialGroup().addContainerGap()
				.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)));

		jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel7Layout.createSequentialGroup().addContainerGap()
				.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE).addContainerGap()));

		jTabbedPane1.addTab(NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.jPanel7.TabConstraints.tabTitle"), jPanel7); // NOI18N

		_scriptSplitPane.setTopComponent(jTabbedPane1);

		// The "blank" card is shown whenever no function row is selected; updateCardPanel adds
		// editor panels next to it under their own keys.
		cardPanel.setLayout(new CardLayout());

		_scriptSplitPane.setRightComponent(cardPanel);

		blankPanel = new JPanel();
		blankPanel.add(new JLabel("Select a Function"));
		cardPanel.add(blankPanel, "blank");

		CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
		cardLayout.show(cardPanel, "blank");


		GroupLayout _scriptPanelLayout = new GroupLayout(_scriptPanel);
		_scriptPanel.setLayout(_scriptPanelLayout);
		_scriptPanelLayout.setHorizontalGroup(_scriptPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(_scriptSplitPane, GroupLayout.Alignment.TRAILING));

		_scriptPanelLayout.setVerticalGroup(_scriptPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(_scriptSplitPane));

		_innerSplitPane.setLeftComponent(_scriptPanel);

		_outerSplitPane.setRightComponent(_innerSplitPane);

		DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
		_functionsTree.setModel(new DefaultTreeModel(treeNode1));
		_functionsScrollPane.setViewportView(_functionsTree);

		_outerSplitPane.setLeftComponent(_functionsScrollPane);

		Mnemonics.setLocalizedText(importScriptButton, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.importScriptButton.text")); // NOI18N
		importScriptButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				importScriptButtonActionPerformed(evt);
			}
		});


		Mnemonics.setLocalizedText(runScriptButton, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.runScriptButton.text")); // NOI18N
		runScriptButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				runScriptButtonActionPerformed(evt);
			}
		});


		// This first item is removed when loadScripts clears the combo and refills it from the
		// scripts directory.
		scriptComboBox.setModel(new DefaultComboBoxModel<MetCalcScript>(new MetCalcScript[]
		{ new MetCalcScript(new File("ExampleScript.json")) }));

		Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.jLabel1.text")); // NOI18N


		Mnemonics.setLocalizedText(newScriptButton, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.newScriptButton.text")); // NOI18N
		newScriptButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				newScriptButtonActionPerformed(evt);
			}
		});


		Mnemonics.setLocalizedText(deleteScriptButton, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.deleteScriptButton.text")); // NOI18N
		deleteScriptButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				deleteScriptButtonActionPerformed(evt);
			}
		});


		Mnemonics.setLocalizedText(copyScriptButton, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.copyScriptButton.text")); // NOI18N
		copyScriptButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				copyScriptButtonActionPerformed(evt);
			}
		});


		Mnemonics.setLocalizedText(renameScriptButton, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.renameScriptButton.text")); // NOI18N
		renameScriptButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				renameScriptButtonActionPerformed(evt);
			}
		});


		_scriptsDirectoryChooser.setText(NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog._scriptsDirectoryChooser.text")); // NOI18N
		_scriptsDirectoryChooser.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				_scriptsDirectoryChooserActionPerformed(evt);
			}
		});


		Mnemonics.setLocalizedText(saveButton, NbBundle.getMessage(MetCalculatorDialog.class, "MetCalculatorDialog.saveButton.text")); // NOI18N
		saveButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				saveButtonActionPerformed(evt);
			}
		});


		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);

		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addGap(12, 12, 12).addComponent(importScriptButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(saveButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(runScriptButton))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(_outerSplitPane, GroupLayout.DEFAULT_SIZE, 1264, Short.MAX_VALUE))
								.addGroup(layout.createSequentialGroup().addGap(14, 14, 14).addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(scriptComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(_scriptsDirectoryChooser, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(newScriptButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(copyScriptButton).addGap(7, 7, 7)
										.addComponent(renameScriptButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteScriptButton)))
						.addContainerGap()

		));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(scriptComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel1).addComponent(newScriptButton).addComponent(deleteScriptButton).addComponent(copyScriptButton).addComponent(renameScriptButton)
						.addComponent(_scriptsDirectoryChooser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(_outerSplitPane).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(importScriptButton).addComponent(runScriptButton).addComponent(saveButton)).addContainerGap()

		));

		pack();
	}

	private void _scriptsDirectoryChooserActionPerformed(ActionEvent evt)
	{
		// scripts are reloaded by the listener added in initScriptFileChooser
	}

	private void saveButtonActionPerformed(ActionEvent evt)
	{
		saveScript();
	}

	private void runScriptButtonActionPerformed(ActionEvent evt)
	{
		runScript();
	}

	private void newScriptButtonActionPerformed(ActionEvent evt)
	{
		newScript();
	}

	private void copyScriptButtonActionPerformed(ActionEvent evt)
	{
		copyScript();
	}

	private void renameScriptButtonActionPerformed(ActionEvent evt)
	{
		renameScript();
	}

	private void deleteScriptButtonActionPerformed(ActionEvent evt)
	{
		deleteScript();
	}

	private void importScriptButtonActionPerformed(ActionEvent evt)
	{
		importScript();
	}

	private void deleteButtonActionPerformed(ActionEvent evt)
	{
		deleteSelectedFunction();
	}

	private void downButtonActionPerformed(ActionEvent evt)
	{
		moveSelectedFunctionDown();
	}

	private void upButtonActionPerformed(ActionEvent evt)
	{
		moveSelectedFunctionUp();
	}

	/**
	 * Builds the window on the event dispatch thread with a new frame as parent and a null
	 * session, and ends the JVM when the window is closed.
	 */
	public static void main(String args[])
	{

		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				MetCalculatorDialog dialog = new MetCalculatorDialog(new JFrame(), null);
				dialog.addWindowListener(new WindowAdapter()
				{

					public void windowClosing(WindowEvent e)
					{
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}

	/**
	 * Builds the first model, shown before any script loads. It has a plain root node named
	 * "OperationBlock", a tree column titled "Function" and one "Date Range" column whose cells
	 * show an empty string for function nodes and are never editable. loadScript and fillOutline
	 * replace it with models from createModel(rootNode).
	 */
	public static OutlineModel createModel()
	{
		DefaultOutlineModel model = null;

		DefaultMutableTreeNode root = new DefaultMutableTreeNode("OperationBlock");

		RowModel rowModel = new RowModel()
		{
			public int getColumnCount()
			{
				return 1;
			}

			public Object getValueFor(Object node, int column)
			{
				if (node instanceof FunctionNode)
				{
					switch (column)
					{
						case 0:
							return "";
						case 1:
							return ((FunctionNode) node).getFunction();
						default:
							return "";
					}
				}
				return null;
			}

			public Class getColumnClass(int column)
			{
				if (column == 1)
				{
					return MetCalculatorFunction.class;
				}
				return String.class;
			}

			public boolean isCellEditable(Object node, int column)
			{
				return false;
			}

			public void setValueFor(Object node, int column, Object value)
			{
			}

			public String getColumnName(int column)
			{
				switch (column)
				{
					case 0:
						return "Date Range";
					default:
						return "";
				}
			}
		};

		model = (DefaultOutlineModel) DefaultOutlineModel.createOutlineModel(new DefaultTreeModel(root), rowModel, true, "Function");

		return model;
	}

	/**
	 * Builds an outline model on the given root with the shared row model and stores its tree
	 * model in treeModel for later structural edits. It attaches functionStackUpdated so every
	 * table change writes the stack out again.
	 */
	private OutlineModel createModel(DefaultMutableTreeNode rootNode)
	{
		DefaultOutlineModel model = null;


		RowModel rowModel = getRowModel();

		treeModel = new DefaultTreeModel(rootNode);

		model = (DefaultOutlineModel) DefaultOutlineModel.createOutlineModel(treeModel, rowModel, true, "Function");
		model.addTableModelListener(evt -> functionStackUpdated());

		return model;
	}

	/**
	 * Creates the outline with the first model. The renderer and editor are registered for
	 * MetCalculatorFunction, the class getRowModel reports for column 0, so they draw and edit the
	 * Date Range cells. The time zone they use comes from the session.
	 */
	private void initOutline()
	{
		_outlineModel = createModel();
		_outline = new Outline();
		_outline.setModel(_outlineModel);

		_outline.setDefaultRenderer(MetCalculatorFunction.class, new MetCalculatorDateRangeConstraintCellRenderer(this, session.getTimeZoneForDisplay()));
		_outline.setDefaultEditor(MetCalculatorFunction.class, new MetCalculatorDateRangeConstraintCellEditor(this, session.getTimeZoneForDisplay()));
		_outline.setRowSelectionAllowed(true);
		_outline.setAutoCreateRowSorter(false);
		_outline.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Selection changes are handled only once settled. A function row shows its editor panel
		// in the card panel, hooks panelListener to it and selects the matching graph cell; any
		// other row shows the blank card. Button states are refreshed in both cases.
		_outline.getSelectionModel().addListSelectionListener(e ->
		{
			if (!e.getValueIsAdjusting())
			{
				final int selectedRow = _outline.getSelectedRow();
				final DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) _outlineModel.getValueAt(selectedRow, 0);
				if (selectedNode instanceof FunctionNode)
				{
					MetCalculatorPanel editorPanel = ((FunctionNode) selectedNode).getEditorPanel(this);
					editorPanel.addListener(panelListener);
					updateCardPanel(editorPanel);
					selectCellByValue(selectedNode);
				}
				else
				{
					updateCardPanel(null);
				}
				updateFunctionsTableButtonsEnabled();
			}

		});

		addOutlineListeners();

		functionScriptScrollPane.setViewportView(_outline);
		functionsScriptPanel.revalidate();
		_outline.setVisible(true);

		pack();
	}

	/**
	 * One popup serves every row. Its items are added in the order delete, move up, move down, so
	 * components 0, 1 and 2 below refer to them in that order. The trigger is checked on both
	 * press and release because platforms differ in which event is the popup trigger. The popup
	 * opens only with a row above 0 selected.
	 */
	private void addOutlineListeners()
	{

		final JPopupMenu menu = new JPopupMenu();

		addDeleteMenuItemToOutline(menu);
		addMoveUpMenuItemToOutline(menu);
		addMoveDownMenuItemToOutline(menu);

		_outline.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				if (e.isPopupTrigger() && _outline.getSelectedRow() > 0)
				{
					// Same enabling rules as updateFunctionsTableButtonsEnabled applies to the
					// buttons.
					menu.getComponent(0).setEnabled(_outline.getSelectedRow() > 0);
					menu.getComponent(1).setEnabled(_outline.getSelectedRow() > 1);
					menu.getComponent(2).setEnabled(_outline.getSelectedRow() < _outline.getRowCount() - 1);
					menu.show(e.getComponent(), e.getX(), e.getY());
				}
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				if (e.isPopupTrigger() && _outline.getSelectedRow() > 0)
				{
					menu.getComponent(0).setEnabled(_outline.getSelectedRow() > 0);
					menu.getComponent(1).setEnabled(_outline.getSelectedRow() > 1);
					menu.getComponent(2).setEnabled(_outline.getSelectedRow() < _outline.getRowCount() - 1);
					menu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
	}

	private void addMoveDownMenuItemToOutline(final JPopupMenu menu)
	{
		JMenuItem moveDownItem = new JMenuItem("Move Down");
		menu.add(moveDownItem);
		moveDownItem.addActionListener(e ->
		{
			moveSelectedFunctionDown();
		});
	}

	/**
	 * Moves the selected node one place later among its siblings by removing and reinserting it,
	 * e.g. children [A, B, C] with B selected become [A, C, B]. A last child or row 0 stays put,
	 * and a node never leaves its parent block. nodeStructureChanged refreshes the outline, the
	 * graph is rebuilt and the selection moves to the next row.
	 */
	private void moveSelectedFunctionDown()
	{
		int selectedRow = _outline.getSelectedRow();
		if (selectedRow > 0)
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) _outlineModel.getValueAt(selectedRow, 0);
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
			int index = parentNode.getIndex(selectedNode);
			if (index < parentNode.getChildCount() - 1)
			{
				parentNode.remove(selectedNode);
				parentNode.insert(selectedNode, index + 1);
				treeModel.nodeStructureChanged(parentNode);
				updateGraph();
				_outline.getSelectionModel().setSelectionInterval(selectedRow + 1, selectedRow + 1);
				saveButton.setEnabled(true);
				updateRunButtonEnabledState();
			}
		}
	}

	private void addMoveUpMenuItemToOutline(final JPopupMenu menu)
	{
		JMenuItem moveUpItem = new JMenuItem("Move Up");
		menu.add(moveUpItem);
		moveUpItem.addActionListener(e ->
		{
			moveSelectedFunctionUp();
		});
	}

	/**
	 * Mirror of moveSelectedFunctionDown: children [A, B, C] with C selected become [A, C, B]. A
	 * first child stays where it is.
	 */
	private void moveSelectedFunctionUp()
	{
		int selectedRow = _outline.getSelectedRow();
		if (selectedRow > 0)
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) _outlineModel.getValueAt(selectedRow, 0);
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
			int index = parentNode.getIndex(selectedNode);
			if (index > 0)
			{
				parentNode.remove(selectedNode);
				parentNode.insert(selectedNode, index - 1);
				treeModel.nodeStructureChanged(parentNode);

				updateGraph();
				_outline.getSelectionModel().setSelectionInterval(selectedRow - 1, selectedRow - 1);
				saveButton.setEnabled(true);
				updateRunButtonEnabledState();
			}
		}
	}

	private void addDeleteMenuItemToOutline(final JPopupMenu menu)
	{
		JMenuItem deleteItem = new JMenuItem("Delete");
		menu.add(deleteItem);
		deleteItem.addActionListener(e ->
		{
			deleteSelectedFunction();
		});
	}

	/**
	 * Removes the selected node and its children from its parent block, then rebuilds the graph.
	 * The selection goes to the same row index if it still exists, otherwise to the row before it.
	 * For example, deleting row 4 of rows 0 to 4 leaves 4 rows, so row 3 is selected. When only
	 * the root row remains, nothing is selected.
	 */
	private void deleteSelectedFunction()
	{
		int selectedRow = _outline.getSelectedRow();

		if (selectedRow > 0)
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) _outlineModel.getValueAt(selectedRow, 0);
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
			selectedNode.removeAllChildren();
			// The outline moves its selection while it removes the row. The flag keeps the graph
			// listener's setSelectedTreeNode, which collapses and expands the outline, out of that.
			ignoringSelectedCell = true;
			treeModel.removeNodeFromParent(selectedNode);
			ignoringSelectedCell = false;
			// Refreshes the parent's subtree in the outline after the removal event.
			treeModel.nodeStructureChanged(parentNode);

			updateGraph();
			saveButton.setEnabled(true);
			updateRunButtonEnabledState();
			int rowCount = _outline.getRowCount();
			if (rowCount > 1)
			{
				if (selectedRow < rowCount)
				{
					_outline.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
				}
				else
				{
					_outline.getSelectionModel().setSelectionInterval(selectedRow - 1, selectedRow - 1);
				}
			}
		}
	}

	/**
	 * Shows the given editor panel, or the blank card for null. Panels are keyed by hash code,
	 * added to the layout the first time, and shown from then on by that key.
	 */
	private void updateCardPanel(JPanel panel)
	{
		CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
		if (panel == null)
		{
			cardLayout.show(cardPanel, "blank");
		}
		else
		{
			// each editor panel is added to the card layout once, keyed by its hash code
			String panelHash = "" + panel.hashCode();
			if (!loadedPanels.contains(panelHash))
			{
				cardPanel.add(panel, panelHash);
				loadedPanels.add(panelHash);
			}
			cardLayout.show(cardPanel, panelHash);
		}
	}

	/**
	 * Builds the row model once and caches it in rowModel. Column 0, titled Date Range, returns
	 * the LoadableFunction for a GenericFunctionNode and getFunction otherwise. It is typed as
	 * MetCalculatorFunction so the date-range renderer and editor handle it. Nodes that are not
	 * FunctionNodes give null.
	 */
	private RowModel getRowModel()
	{
		if (rowModel == null)
		{
			rowModel = new RowModel()
			{
				public int getColumnCount()
				{
					return 1;
				}

				public Object getValueFor(Object node, int column)
				{
					if (node instanceof FunctionNode)
					{
						FunctionNode functionNode = (FunctionNode) node;
						switch (column)
						{
							case 0:
								if (functionNode instanceof GenericFunctionNode)
								{
									return ((GenericFunctionNode) functionNode).getLoadableFunction();
								}
								return functionNode.getFunction();
							case 1:
								return functionNode.getFunction();
							default:
								return "";
						}
					}
					return null;
				}

				public Class getColumnClass(int column)
				{
					if (column == 0)
					{
						return MetCalculatorFunction.class;
					}
					return String.class;
				}

				public boolean isCellEditable(Object node, int column)
				{
					// Only column 0 of a GenericFunctionNode can be edited, and only when its
					// function is not a supplier, a block or a consumer. That limits the
					// date-range editor to processing steps.
					return column == 0 && node instanceof GenericFunctionNode && !(((GenericFunctionNode) node).getLoadableFunction() instanceof TinSupplier)
							&& !(((GenericFunctionNode) node).getLoadableFunction() instanceof OperationBlock) && !(((GenericFunctionNode) node).getLoadableFunction() instanceof TinConsumer);
				}

				// Values are not stored through the row model; setValueFor ignores them.
				public void setValueFor(Object node, int column, Object value)
				{
				}

				public String getColumnName(int column)
				{
					switch (column)
					{
						case 0:
							return "Date Range";
						default:
							return "";
					}
				}
			};
		}
		return rowModel;
	}

	private void initFunctionsTree()
	{
		initTreeNodes();
		initTreeMouseListeners();
	}

	/**
	 * Rebuilds the palette with its categories in a fixed order: operation block 0, suppliers 1,
	 * filters 2, vertical adjustments 3, coincident statistics 4, metadata 5, spatial 6, temporal
	 * 7, missing data 8, scripting 9, consumers 10. getSuppliersNode and getConsumersNode reach
	 * nodes by index 1 and 10, so adding or reordering a category means changing them too. A
	 * double-click turns an entry into a new outline node.
	 */
	private void initTreeNodes()
	{
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("MetCalculator Functions");
		OperationBlockNode operationBlockNode = new OperationBlockNode();
		rootNode.add(operationBlockNode);
		rootNode.add(buildSuppliersNode());
		rootNode.add(buildFiltersNode());
		rootNode.add(buildPointVerticalAdjustmentsNode());
		rootNode.add(buildCoincidentPointStatisticsNode());
		rootNode.add(buildMetadataFunctionNodes());
		rootNode.add(buildSpatialTransformationNode());
		rootNode.add(buildTemporalTransformationsNode());
		rootNode.add(buildMissingDataNode());
		rootNode.add(buildScriptingNodes());
		rootNode.add(buildConsumersNode());

		_functionsTree.setModel(new DefaultTreeModel(rootNode));
		_functionsScrollPane.setViewportView(_functionsTree);
	}

	/**
	 * Holds SpatialDataWriter and BasinAverageComputer, plus one MapWindowConsumerNode per active
	 * map panel of the session. A null session throws IllegalStateException.
	 */
	private MutableTreeNode buildConsumersNode()
	{
		DefaultMutableTreeNode consumersNode = new DefaultMutableTreeNode("Consumers");
		consumersNode.add(new GenericFunctionNode(new SpatialDataWriter()));
		consumersNode.add(new GenericFunctionNode(new BasinAverageComputer()));
		if (session != null)
		{
			List<IMapPanelSettings> mapPanels = session.getMapPanels();
			for (IMapPanelSettings mapPanel : mapPanels)
			{
				if (mapPanel.isActive())
				{
					consumersNode.add(new MapWindowConsumerNode(new MapWindowConsumer(session.getName(), mapPanel.getName())));
				}
			}
		}
		else
		{
			throw new IllegalStateException("Session is null");
		}
		return consumersNode;
	}

	/**
	 * Two entries: an expression fragment and a value function from getIntroScript. A double-click
	 * replaces each with a fresh instance; see getFunctionNode.
	 */
	private MutableTreeNode buildScriptingNodes()
	{
		DefaultMutableTreeNode scriptingAndExpressions = new DefaultMutableTreeNode("Scripting and Expressions");
		scriptingAndExpressions.add(new GenericFunctionNode(new ValueFunctionPythonFragment()));
		scriptingAndExpressions.add(new GenericFunctionNode(getIntroScript()));
		return scriptingAndExpressions;
	}

	/**
	 * @return a <code>ValueFunction</code> built from the first available python script, or from a new script that
	 *         simply returns the value passed to it if no scripts are available
	 */
	private PythonScriptMetCalculatorFunction<?> getIntroScript()
	{
		// The directory comes from the directory field. When it does not exist, the project's
		// Scripts/<session name> directory is used instead and created if needed.
		File dir = new File(getCurrentScriptsDirectory());
		if (!dir.exists())
		{
			dir = new File(WorkstationManager.getWorkstationManager().getProjectDirectory().getAbsolutePath() + "/Scripts/" + session.getName());
			if (!dir.exists())
			{
				dir.mkdirs();
			}
		}
		FilenameFilter filter = (dir1, name) -> name.toLowerCase().endsWith(".py");
		File[] files = dir.listFiles(filter);
		List<String> pythonFiles = new ArrayList<>();
		for (File file : files)
		{
			pythonFiles.add(file.getName());
		}

		String proposedName = "PythonScript.py";
		int i = 1;
		while (pythonFiles.contains(proposedName))
		{
			proposedName = "PythonScript" + i + ".py";
			i++;
		}

		// With no registered Python scripts, a script named PythonScript is built that returns its
		// input unchanged and reports units 'in', and its contents are stored with the script
		// manager. Otherwise the first name from the set's iterator is used, and a Set gives no
		// order in general. NameExistsException is rethrown unchecked.
		PythonScriptContainer script;
		Set<String> scripts = WorkstationManager.getWorkstationManager().getPythonScripts().getAvailableScripts();
		if (scripts.isEmpty())
		{
			try
			{
				script = WorkstationManager.getWorkstationManager().getPythonScripts().buildExpression("PythonScript",
						"def operate(value):\n   return value\n\ndef getUnits():\n   return 'in'\n", ValueFunction.class.getName());
				WorkstationManager.getWorkstationManager().getPythonScripts().setScriptContents("PythonScript", script.getScriptContents());
			}
			catch (NameExistsException e)
			{
				throw new RuntimeException(e);
			}
		}
		else
		{
			script = WorkstationManager.getWorkstationManager().getPythonScripts().getScript(scripts.iterator().next());
		}
		// The adapter pairs the script with its file path and yields the ValueFunction placed in
		// the palette.
		String filePath = WorkstationManager.getWorkstationManager().getPythonScripts().getFilePathForScript(script.getScriptName());
		return new PythonScriptAdapter(script, filePath).getUserDefinedValueFunction();
	}

	private MutableTreeNode buildMissingDataNode()
	{
		DefaultMutableTreeNode missingDataNode = new DefaultMutableTreeNode("Missing Data");
		missingDataNode.add(new GenericFunctionNode(new FillMissingData()));
		missingDataNode.add(new GenericFunctionNode(new FillTemporalGaps()));
		return missingDataNode;
	}

	private MutableTreeNode buildTemporalTransformationsNode()
	{
		DefaultMutableTreeNode temporalTransformationsNode = new DefaultMutableTreeNode("Temporal Transformations");
		temporalTransformationsNode.add(new GenericFunctionNode(new AddTin()));
		// Temporal transformations are written (so cloned) only with a time window and step.
		temporalTransformationsNode.add(new GenericFunctionNode(new ComputeAverageData(new Date(), new Date(), new TimeStep(TimeUtil.TimeUnit.HOURS, 1))));
		temporalTransformationsNode.add(new GenericFunctionNode(new ComputeCumulativeData(new Date(), new Date(), new TimeStep(TimeUtil.TimeUnit.HOURS, 1))));
		temporalTransformationsNode.add(new GenericFunctionNode(new ComputeInstantaneousData(new Date(), new Date(), new TimeStep(TimeUtil.TimeUnit.HOURS, 1))));
		// The ShiftTinTemporally entry carries a shift step of one day.
		ShiftTinTemporally shiftTinTemporally = new ShiftTinTemporally();
		shiftTinTemporally.setShiftTimeStep(new TimeStep(TimeUtil.TimeUnit.DAYS, 1));
		temporalTransformationsNode.add(new GenericFunctionNode(shiftTinTemporally));
		return temporalTransformationsNode;
	}

	private MutableTreeNode buildSpatialTransformationNode()
	{
		DefaultMutableTreeNode spatialTransformationNode = new DefaultMutableTreeNode("Spatial Transformations");
		// The ProjectTin entry carries these settings: regular source method, bilinear
		// interpolation, resolution 1.0, a Geographic converter and a box from (0, 0) to (1, 1).
		ProjectTin projectTin = new ProjectTin();
		projectTin.setProjectionMethods(ProjectTin.SourceMethod.Regular, ProjectTin.Interpolation.Bilinear);
		projectTin.setResolution(1.0);
		projectTin.setCoordinateConverter(new Geographic());
		projectTin.setMinMaxBox(new MinMaxBox(new XYPoint(0.0, 0.0), new XYPoint(1.0, 1.0)));
		spatialTransformationNode.add(new GenericFunctionNode(projectTin));
		spatialTransformationNode.add(new GenericFunctionNode(new RotateTin()));
		spatialTransformationNode.add(new GenericFunctionNode(new ScaleTin()));
		spatialTransformationNode.add(new GenericFunctionNode(new TranslateTin()));
		return spatialTransformationNode;
	}

	private MutableTreeNode buildCoincidentPointStatisticsNode()
	{
		DefaultMutableTreeNode coincidentPointStatisticsNode = new DefaultMutableTreeNode("Coincident Point Statistics");
		coincidentPointStatisticsNode.add(new GenericFunctionNode(new ComputeAverageForCoincidentPointsFromDifferentSuppliers()));
		coincidentPointStatisticsNode.add(new GenericFunctionNode(new ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers()));
		coincidentPointStatisticsNode.add(new GenericFunctionNode(new ComputeMaximumForCoincidentPointsFromDifferentSuppliers()));
		coincidentPointStatisticsNode.add(new GenericFunctionNode(new ComputeMinimumForCoincidentPointsFromDifferentSuppliers()));
		coincidentPointStatisticsNode.add(new GenericFunctionNode(new ComputeTotalForCoincidentPointsFromDifferentSuppliers()));
		return coincidentPointStatisticsNode;
	}

	private MutableTreeNode buildMetadataFunctionNodes()
	{
		DefaultMutableTreeNode metadataManipulation = new DefaultMutableTreeNode("Metadata Manipulation");
		metadataManipulation.add(new GenericFunctionNode(new ConvertTinZUnits()));
		metadataManipulation.add(new GenericFunctionNode(new SetParameterName()));
		metadataManipulation.add(new GenericFunctionNode(new ChangeTimeZone()));
		return metadataManipulation;
	}

	private MutableTreeNode buildPointVerticalAdjustmentsNode()
	{
		DefaultMutableTreeNode pointVerticalAdjustmentsNode = new DefaultMutableTreeNode("Point Vertical Adjustments");
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new AddZValue()));
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new AddZValueDisaggregated()));
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new MultiplyZValue()));
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new SetZValue()));
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new SetZValueDisaggregated()));
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new CalibrateTin()));
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new ReplaceValues()));
		pointVerticalAdjustmentsNode.add(new GenericFunctionNode(new ScreenValues()));
		return pointVerticalAdjustmentsNode;
	}

	private MutableTreeNode buildFiltersNode()
	{
		DefaultMutableTreeNode filtersNode = new DefaultMutableTreeNode("Filters");
		// The absolute trimmer starts with a zero-length range at the current time, and the
		// relative trimmer with "+0D" offsets at both ends.
		AbsoluteTimeWindowTrimmer absoluteTimeWindowTrimmer = new AbsoluteTimeWindowTrimmer();
		absoluteTimeWindowTrimmer.setDateRange(new DateRange(new Date(), new Date()));
		filtersNode.add(new GenericFunctionNode(absoluteTimeWindowTrimmer));
		RelativeTimeWindowTrimmer relativeTimeWindowTrimmer = new RelativeTimeWindowTrimmer();
		relativeTimeWindowTrimmer.setStartOffset("+0D");
		relativeTimeWindowTrimmer.setEndOffset("+0D");
		filtersNode.add(new GenericFunctionNode(relativeTimeWindowTrimmer));
		filtersNode.add(new GenericFunctionNode(new ClipDataSpatially()));
		filtersNode.add(new GenericFunctionNode(new DurationFilter()));
		return filtersNode;
	}

	/**
	 * GridReader is always listed. Map window suppliers need a session; a null session throws
	 * IllegalStateException.
	 */
	private DefaultMutableTreeNode buildSuppliersNode()
	{
		DefaultMutableTreeNode suppliersNode = new DefaultMutableTreeNode("Suppliers");
		suppliersNode.add(new GenericFunctionNode(new GridReader()));
		if (session != null)
		{
			addMapWindowSupplierNodes(suppliersNode);
		}
		else
		{
			throw new IllegalStateException("Session is null");
		}
		return suppliersNode;
	}

	/**
	 * Adds one MapWindowSupplier for each map panel that is active and has a TIN grid right now.
	 * The palette build uses it, and so does update after a session change.
	 */
	private void addMapWindowSupplierNodes(DefaultMutableTreeNode suppliersNode)
	{
		List<IMapPanelSettings> mapPanels = session.getMapPanels();
		for (IMapPanelSettings mapPanel : mapPanels)
		{
			if (mapPanel.getTinProviderManager().getTinGrid() != null && mapPanel.isActive())
			{
				suppliersNode.add(new GenericFunctionNode(new MapWindowSupplier(session.getName(), mapPanel.getName())));
			}
		}
	}


	/**
	 * A double-click on a palette function adds it to the outline. getFunctionNode makes the node
	 * and getOperationBlockNode inserts it; the block is then expanded and refreshed through
	 * treeModel. The new row is found by equality and selected, which opens its editor, and then
	 * the graph is rebuilt and the stack written out again. Category nodes and the palette root
	 * are not FunctionNodes and are ignored.
	 */
	private void initTreeMouseListeners()
	{
		_functionsTree.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent me)
			{
				if (me.getClickCount() == 2)
				{
					Object lastSelectedPathComponent = _functionsTree.getLastSelectedPathComponent();
					if (lastSelectedPathComponent instanceof FunctionNode)
					{
						FunctionNode newNode = getFunctionNode(lastSelectedPathComponent);

						OperationBlockNode operationBlockNode = getOperationBlockNode(newNode);

						_outline.expandPath(new TreePath(operationBlockNode.getPath()));

						treeModel.nodeStructureChanged(operationBlockNode);

						// Linear scan of the visible rows; it finds the node because the expansion
						// above made it visible.
						for (int i = 0; i < _outline.getRowCount(); i++)
						{
						    if (newNode.equals(_outlineModel.getValueAt(i, 0)))
						    {
						        _outline.getSelectionModel().setSelectionInterval(i, i);
						        break;
						    }
						}

						updateGraph();

						functionStackUpdated();
					}
				}
			}

			/**
			 * Inserts the new node into the selected operation block, after the selected function, or into the root
			 * block when nothing is selected, and returns the operation block node that now holds it.
			 */
			private OperationBlockNode getOperationBlockNode(FunctionNode newNode)
			{
				OperationBlockNode operationBlockNode;
				DefaultMutableTreeNode selectedOutlineNode = (DefaultMutableTreeNode)_outlineModel.getRoot();
				int selectedRow = _outline.getSelectedRow();
				// Examples: with a plain function selected as the second child of Block1, the new
				// node becomes Block1's third child; with Block1 itself selected, it becomes
				// Block1's last child; with row 0 or nothing selected (row -1), it is appended to
				// the root. The parent of a selected non-block function is cast to
				// OperationBlockNode, so function nodes must sit directly inside blocks.
				if (selectedRow > 0)
				{
				    selectedOutlineNode = (DefaultMutableTreeNode) _outlineModel.getValueAt(selectedRow, 0);
				    if (selectedOutlineNode instanceof FunctionNode && ((FunctionNode) selectedOutlineNode).getLoadableFunction() instanceof OperationBlock)
				    {
				    	selectedOutlineNode.add(newNode);
				    	operationBlockNode = (OperationBlockNode) selectedOutlineNode;
				    }
				    else
				    {
				    	operationBlockNode = (OperationBlockNode) selectedOutlineNode.getParent();
	                    int index = selectedOutlineNode.getParent().getIndex(selectedOutlineNode);
						((DefaultMutableTreeNode)selectedOutlineNode.getParent()).insert(newNode, index + 1);
				    }
				}
				else
				{
				    selectedOutlineNode.add(newNode);
				    operationBlockNode = (OperationBlockNode) selectedOutlineNode;
				}
				return operationBlockNode;
			}
			
			// Collects, depth first, the names of every block nested in the given block; the given
			// block's own name is not added. Example: Block1 holding Block2, which holds Block3,
			// gives [Block2, Block3] for Block1.
			private void getAllOperationBlockNames(OperationBlock block, List<String> strings)
            {
                for(MetCalculatorFunction child: block.getFunctions())
                {
                    if(child instanceof OperationBlock)
                    {
                        strings.add(child.getName());
                        getAllOperationBlockNames((OperationBlock) child, strings);
                    }
                }
                
            }

			/**
			 * Creates a new node for the function selected in the functions tree.
			 */
			private FunctionNode getFunctionNode(Object lastSelectedPathComponent)
			{
				FunctionNode newNode;
				LoadableFunction function = ((FunctionNode) lastSelectedPathComponent).getLoadableFunction();
				if (function instanceof OperationBlock)
				{
				    List<String> blockNames = new ArrayList<>();
				    if(getCurrentScript() != null)
				    {
				        getAllOperationBlockNames((OperationBlock) ((OperationBlockNode)getCurrentScript().getTreeRoot())
				                .getLoadableFunctions().get(0),blockNames);
				    }
				    // Takes the first name from Block1 up to Block10 not already used by a nested
				    // block of the current script, e.g. with Block1 and Block2 taken the new block
				    // is Block3. Only nested blocks are checked, not the script's top block.
				    int i = 1;
				    String blockName = "Block";
				    while(i < 10 && blockNames.contains(blockName+i) ) 
				    {
				        i++;
				    }
				    newNode = new OperationBlockNode(new OperationBlock(blockName+i));
				}
				else if (lastSelectedPathComponent instanceof MapWindowConsumerNode)
				{
				    // Map window consumers keep the palette's function instance.
				    newNode = new MapWindowConsumerNode((MapWindowConsumer) function);
				}
				else
				{
			        // Python script entries get a fresh intro script, and fragment entries get a
			        // new expression "X" named MathFunction. Everything else goes through
			        // MetCalculatorReadWrite.cloneFunction.
			        LoadableFunction introScript;
					if (function instanceof ValueFunctionPythonScript)
					{
					    introScript = getIntroScript();
					}
					else if (function instanceof ValueFunctionPythonFragment)
					{
					    introScript = new MathExpressionAdapter(new PythonExpressionContainer("MathFunction", "X"))
					            .getUserDefinedValueFunction();
					}
					else
					{
					    introScript = MetCalculatorReadWrite.cloneFunction(function);
					}
				    
				    newNode = new GenericFunctionNode(introScript);
				}
				return newNode;
			}
		});
	}

	/**
	 * The folder defaults to the project's Scripts/<session name>, or Scripts alone without a
	 * session; the fixed path is used only when there is no workstation manager. Any change to the
	 * field reloads the scripts.
	 */
	private void initScriptFileChooser()
	{
		String defaultScriptFolder = "J:/metvue/scripts";
		IWorkstationManager workstationManager = WorkstationManager.getWorkstationManager();
		if (workstationManager != null)
		{
			File projectDirectory = workstationManager.getProjectDirectory();
			if (session != null)
			{
				defaultScriptFolder = projectDirectory.getAbsolutePath() + "/Scripts/" + session.getName();
			}
			else
			{
				defaultScriptFolder = projectDirectory.getAbsolutePath() + "/Scripts";
			}
		}
		_scriptsDirectoryChooser.setText(defaultScriptFolder);
		_scriptsDirectoryChooser.addActionListener(e ->
		{
			loadScripts();

		});

		loadScripts();
	}

	/**
	 * Refills the combo with the .json files of the chosen directory. The suffix match here is
	 * case sensitive, unlike the .py filter in getIntroScript. A missing directory makes listFiles
	 * return null and leaves the combo empty. Clearing and filling the combo fires its action
	 * listener, so the first script is loaded through loadScript; the order is whatever listFiles
	 * returns, which is unspecified.
	 */
	private void loadScripts()
	{
		File scriptDirectory = new File(_scriptsDirectoryChooser.getText());
		File[] scriptFiles = scriptDirectory.listFiles((dir, name) -> name.endsWith(".json"));

		scriptComboBox.removeAllItems();
		if (scriptFiles != null && scriptFiles.length > 0)
		{
			for (File scriptFile : scriptFiles)
			{
				MetCalcScript script = new MetCalcScript(scriptFile);
				scriptComboBox.addItem(script);
			}
			scriptComboBox.setSelectedIndex(0);
		}
		copyScriptButton.setEnabled(scriptComboBox.getSelectedItem() != null);
		renameScriptButton.setEnabled(scriptComboBox.getSelectedItem() != null);
		deleteScriptButton.setEnabled(scriptComboBox.getSelectedItem() != null);
	}

	/**
	 * Each selection change loads the newly selected script. The item listener handles the script
	 * being left: if it has unsaved changes, Save writes it and Don't Save reloads it from its
	 * file, while closing the prompt keeps the edits in memory. showOptionDialog returns the
	 * chosen option's index, so Save at index 0 and Don't Save at 1 match YES_OPTION and
	 * NO_OPTION.
	 */
	private void initTabbedPanelListeners()
	{
		scriptComboBox.addActionListener(e -> loadScript());
		scriptComboBox.addItemListener(e ->
		{
			if (isInitializing)
			{
				return;
			}


			if (e.getStateChange() == ItemEvent.DESELECTED)
			{
				if (((MetCalcScript) e.getItem()).isModified())
				{
					int response = JOptionPane.showOptionDialog(MetCalculatorDialog.this, "The current script has unsaved changes. Do you want to save the changes?", "Confirm",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[]
							{ "Save", "Don't Save" }, "Save");
					switch (response)
					{
						case JOptionPane.YES_OPTION:
							// Save the changes
							((MetCalcScript) e.getItem()).writeJsonFile();
							break;
						case JOptionPane.NO_OPTION:
							// Discard the changes
							((MetCalcScript) e.getItem()).reloadFromFile();
							break;
						default:
							break;
					}
				}
			}
		});
	}

	/**
	 * Brings the whole window in line with the selected script: buttons, JSON text, outline and
	 * graph, with Save off until something changes. With no script, the outline gets an empty
	 * OperationBlockNode, the JSON text is cleared and the palette and script panel are disabled.
	 * The Run state is refreshed either way.
	 */
	private void loadScript()
	{
		MetCalcScript selectedScript = (MetCalcScript) scriptComboBox.getSelectedItem();
		copyScriptButton.setEnabled(selectedScript != null);
		renameScriptButton.setEnabled(selectedScript != null);
		deleteScriptButton.setEnabled(selectedScript != null);
		saveButton.setEnabled(false);
		if (selectedScript != null)
		{
			fillJsonPanel(selectedScript);
			fillOutline(selectedScript);
			loadGraph(selectedScript);
			_functionsTree.setEnabled(true);
			_scriptPanel.setEnabled(true);
			_functionsScrollPane.setEnabled(true);
		}
		else
		{
			_outlineModel = createModel(new OperationBlockNode());
			_outline.setModel(_outlineModel);
			_outline.setDefaultRenderer(MetCalculatorFunction.class, new MetCalculatorDateRangeConstraintCellRenderer(this, session.getTimeZoneForDisplay()));
			_outline.setDefaultEditor(MetCalculatorFunction.class, new MetCalculatorDateRangeConstraintCellEditor(this, session.getTimeZoneForDisplay()));
			jsonTextArea.setText("");
			_functionsTree.setEnabled(false);
			_scriptPanel.setEnabled(false);
			_functionsScrollPane.setEnabled(false);
		}
		updateRunButtonEnabledState();
	}

	/**
	 * Builds a new outline model on the script's tree root; the renderer and editor are registered
	 * again with the session's display time zone.
	 */
	private void fillOutline(MetCalcScript selectedScript)
	{
		DefaultMutableTreeNode root = selectedScript.getTreeRoot();
		_outlineModel = createModel(root);
		_outline.setModel(_outlineModel);
		_outline.setDefaultRenderer(MetCalculatorFunction.class, new MetCalculatorDateRangeConstraintCellRenderer(this, session.getTimeZoneForDisplay()));
		_outline.setDefaultEditor(MetCalculatorFunction.class, new MetCalculatorDateRangeConstraintCellEditor(this, session.getTimeZoneForDisplay()));
	}

	/**
	 * Shows the script file's prettified JSON, or an error text when reading fails.
	 */
	private void fillJsonPanel(MetCalcScript selectedScript)
	{
		try
		{
			String prettifiedJsonString = selectedScript.getPrettifiedJsonString();
			jsonTextArea.setText(prettifiedJsonString);
		}
		catch (IOException ex)
		{
			jsonTextArea.setText("Error reading script file");
		}
	}

	/**
	 * On the function list tab (index 0), the script writes its JSON file and the JSON tab is
	 * reloaded from that file. On the JSON tab, the text as typed is saved instead. Save is
	 * disabled afterwards in both cases.
	 */
	private void saveScript()
	{
		MetCalcScript selectedScript = getCurrentScript();
		if (jTabbedPane1.getSelectedIndex() == 0)
		{
			selectedScript.writeJsonFile();
			fillJsonPanel(selectedScript);
		}
		else
		{
			if (selectedScript != null)
			{
				selectedScript.saveScript(jsonTextArea.getText());
			}
		}
		saveButton.setEnabled(false);
	}

	/**
	 * Does nothing when no script is selected.
	 */
	private void runScript()
	{
		MetCalcScript selectedScript = getCurrentScript();
		if (selectedScript != null)
		{
			selectedScript.runCompute();
		}
	}

	/**
	 * The new script is placed at <directory>/<name>.json and selected. Selecting it runs
	 * loadScript, which disables Save, so Save is turned back on afterwards to let the new script
	 * be written. A cancelled prompt returns null and also shows the empty-name error.
	 */
	private void newScript()
	{
		String fileName = JOptionPane.showInputDialog(this, "Enter file name");
		if (fileName != null && !fileName.isEmpty())
		{
			String filePath = _scriptsDirectoryChooser.getText() + "/" + fileName + ".json";
			MetCalcScript metCalcScript = new MetCalcScript(new File(filePath));
			scriptComboBox.addItem(metCalcScript);
			scriptComboBox.setSelectedItem(metCalcScript);
			saveButton.setEnabled(true);
			updateRunButtonEnabledState();
		}
		else
		{
			JOptionPane.showMessageDialog(this, "File Name cannot be empty", "Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * A modified script must be saved before copying, and declining cancels the copy. With no
	 * script at all, this acts like New. The copy is placed in the directory field's folder as
	 * <name>.json and becomes selected.
	 */
	private void copyScript()
	{
		MetCalcScript currentScript = getCurrentScript();
		if (currentScript != null)
		{
			if (currentScript.isModified())
			{
				int response = JOptionPane.showConfirmDialog(this, "The current script has unsaved changes. Can't copy unsaved scripts. Do you want to save the changes?", "Confirm",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (response == JOptionPane.YES_OPTION)
				{
					saveScript();
				}
				else
				{
					return;
				}
			}
			String fileName = JOptionPane.showInputDialog(this, "Enter Copy file name");
			if (fileName != null && !fileName.isEmpty())
			{
				String copyFilePath = _scriptsDirectoryChooser.getText() + "/" + fileName + ".json";
				MetCalcScript copyScript = currentScript.copy(copyFilePath);

				scriptComboBox.addItem(copyScript);
				scriptComboBox.setSelectedItem(copyScript);
			}
			else
			{
				JOptionPane.showMessageDialog(this, "File Name cannot be empty", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		else
		{
			newScript();
		}
	}

	/**
	 * Same unsaved-changes rule as copyScript. The entered name becomes the whole file name in the
	 * script's own folder; unlike newScript and copyScript, no .json is appended, and loadScripts
	 * lists only names ending in .json. On success the script points to the new file and the combo
	 * is repainted. When File.renameTo returns false, an error is shown.
	 */
	private void renameScript()
	{
		MetCalcScript selectedScript = (MetCalcScript) scriptComboBox.getSelectedItem();
		if (selectedScript != null)
		{
			if (selectedScript.isModified())
			{
				int response = JOptionPane.showConfirmDialog(this, "The current script has unsaved changes. Can't rename unsaved scripts. Do you want to save the changes?", "Confirm",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (response == JOptionPane.YES_OPTION)
				{
					saveScript();
				}
				else
				{
					return;
				}
			}
			String newName = JOptionPane.showInputDialog(this, "Enter new name for the script:", selectedScript.getJsonFile().getName());
			if (newName != null && !newName.isEmpty())
			{
				File oldFile = selectedScript.getJsonFile();
				File newFile = new File(oldFile.getParent(), newName);
				if (oldFile.renameTo(newFile))
				{
					selectedScript.setJsonFile(newFile);
					scriptComboBox.repaint();
				}
				else
				{
					JOptionPane.showMessageDialog(this, "Error renaming script!", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * After confirmation, the file is deleted if present and the script is removed from the combo.
	 * The combo then selects another item or none, which reloads the window through loadScript. An
	 * IOException leaves the item in the combo.
	 */
	private void deleteScript()
	{
		MetCalcScript selectedScript = (MetCalcScript) scriptComboBox.getSelectedItem();
		if (selectedScript != null)
		{
			int response = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete the selected script: " + selectedScript.toString(), "Confirm", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (response == JOptionPane.YES_OPTION)
			{
				try
				{
					// the file does not exist yet if the script was never saved
					if (Files.exists(selectedScript.getJsonFile().toPath())) 
					{
						Files.delete(selectedScript.getJsonFile().toPath());
					}
					scriptComboBox.removeItem(selectedScript);
					JOptionPane.showMessageDialog(this, "Script deleted successfully!");
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
					JOptionPane.showMessageDialog(this, "Error deleting script!");
				}
			}
		}
	}

	/**
	 * Null when the combo is empty.
	 */
	private MetCalcScript getCurrentScript()
	{
		if (scriptComboBox.getItemCount() > 0)
		{
			return (MetCalcScript) scriptComboBox.getSelectedItem();
		}
		return null;
	}

	/**
	 * Copies the chosen file into the directory field's folder under its own name and selects it.
	 * Files.copy without REPLACE_EXISTING fails when that name is already there, and that is
	 * reported like any other failure.
	 */
	private void importScript()
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnValue = fileChooser.showOpenDialog(null);
		if (returnValue == JFileChooser.APPROVE_OPTION)
		{
			try
			{
				Path sourcePath = fileChooser.getSelectedFile().toPath();
				Path destinationPath = Paths.get(getCurrentScriptsDirectory(), sourcePath.getFileName().toString());
				Files.copy(sourcePath, destinationPath);
				JOptionPane.showMessageDialog(this, "File imported successfully!");
				MetCalcScript script = new MetCalcScript(destinationPath.toFile());
				scriptComboBox.addItem(script);
				scriptComboBox.setSelectedItem(script);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, "Error importing file!");
			}
		}
	}

	/**
	 * Starts with an empty graph; loadGraph and updateGraph later show the script's own graph.
	 */
	private void initWireDiagramPanel()
	{
		mxGraphComponent = new mxGraphComponent(new mxGraph());
		wireDiagramPanel.add(mxGraphComponent, BorderLayout.CENTER);
	}


	/**
	 * Asks the script to update its graph, lays it out hierarchically, adjusts it through
	 * WireGraphHelper and shifts the view 25 pixels down before showing it. The selection listener
	 * is attached again because the graph shown may be a different object.
	 */
	private void updateGraph()
	{
		MetCalcScript selectedScript = getCurrentScript();
		if (selectedScript != null)
		{
			selectedScript.updateMxGraph();  

			mxGraph graph = selectedScript.getMxGraph();
 
			mxHierarchicalLayout layout = new mxHierarchicalLayout(graph); 
			layout.execute(graph.getDefaultParent()); 
			
			WireGraphHelper.adjustWireDiagramLayout(graph); 
			graph.getView().setTranslate(new mxPoint(0.0, 25.0) );
			mxGraphComponent.setGraph(graph);
			addGraphMouseListener();
			mxGraphComponent.refresh();
		}
	}

	/**
	 * Shows the script's stored graph without asking the script to update it; layout runs only
	 * when that graph is not null. Overlays and selection are cleared so no earlier highlight
	 * carries over.
	 */
	private void loadGraph(MetCalcScript selectedScript)
	{  
		mxGraph  graph = selectedScript.getMxGraph();
		mxGraphComponent.setGraph(graph);
		
		if (graph != null)
		{
			mxHierarchicalLayout layout = new mxHierarchicalLayout(graph); 
			layout.execute(graph.getDefaultParent());			 
			WireGraphHelper.adjustWireDiagramLayout(graph); 
			graph.getView().setTranslate(new mxPoint(0.0, 25.0) );
		}
		  
		mxGraphComponent.clearCellOverlays();
		mxGraphComponent.getGraph().clearSelection();
        addGraphMouseListener();
		mxGraphComponent.refresh(); 
	}

	/**
	 * Graph selection drives outline selection: each selected cell's value is the tree node shown
	 * there, and setSelectedTreeNode selects its row. The flag is set before and reset in finally.
	 * It keeps the outline's selection listener, which selects graph cells, from leading back in
	 * here.
	 */
	private void addGraphMouseListener()
	{
		mxGraphComponent.getGraph().getSelectionModel().addListener(mxEvent.CHANGE, (source, event) ->
		{
			if (!ignoringSelectedCell)
			{
				ignoringSelectedCell = true;
				try
				{
					Object[] cells = mxGraphComponent.getGraph().getSelectionCells();
					for (Object cell : cells)
					{
						if (cell instanceof mxCell)
						{
							mxCell graphCell = (mxCell) cell;
							setSelectedTreeNode((DefaultMutableTreeNode) graphCell.getValue());
						}
					}
				}
				finally
				{
					ignoringSelectedCell = false;
				}
			}
		});

	}

	private String getCurrentScriptsDirectory()
	{
		return _scriptsDirectoryChooser.getText();
	}


	/**
	 * Searches the outline's tree breadth first for an equal node. The collapse and expand of its
	 * path leave its ancestors expanded so its row can be computed, and that row is selected.
	 * Without a match, the selection stays as it was.
	 */
	private void setSelectedTreeNode(DefaultMutableTreeNode node)
	{
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) _outlineModel.getRoot();
		Enumeration e = rootNode.breadthFirstEnumeration();
		while (e.hasMoreElements())
		{
			DefaultMutableTreeNode current = (DefaultMutableTreeNode) e.nextElement();
			if (current.equals(node))
			{
				TreeNode[] pathToRoot = current.getPath();
				TreePath path = new TreePath(pathToRoot);
				// expand the parent nodes of the target node
				_outline.collapsePath(path);
				_outline.expandPath(path);
				// select the target node in the tree
				int rowIndex = _outline.getLayoutCache().getRowForPath(path);
				_outline.setRowSelectionInterval(rowIndex, rowIndex);
				break;
			}
		}
	}


	/**
	 * Selects the first cell directly under the graph's default parent whose value equals the
	 * given node. Cells nested deeper are not searched, and without a match the graph selection is
	 * unchanged.
	 */
	public void selectCellByValue(Object value)
	{
        mxGraph graph = mxGraphComponent.getGraph();
        mxGraphModel model = (mxGraphModel) graph.getModel();
        Object parent = graph.getDefaultParent();

        int childCount = model.getChildCount(parent);
        
        for (int i = 0; i < childCount; i++)
        {
            Object cell = model.getChildAt(parent, i);
            if (model.getValue(cell).equals(value))
            {
                graph.setSelectionCell(cell);
                break;
            }
        }
    }


	/**
	 * With the same session, the palette is rebuilt only when its map window entries no longer
	 * match the panels. A different session rebuilds the palette and offers to save a modified
	 * script. It then points the directory field to that session's Scripts folder, reloads the
	 * scripts and rebuilds the map window supplier and consumer entries.
	 */
	public void update(IWorkSession session)
	{
		if (this.session == session)
		{
			if (isSessionInconsistentWithTreeNodes())
			{
				initTreeNodes();
			}
			return;
		}
		this.session = session;
		initTreeNodes();
		MetCalcScript currentScript = getCurrentScript();
		if (currentScript != null && currentScript.isModified() && JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(MetCalculatorDialog.this,
					"The current script has been modified. Do you want to save it before switching to another session?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE))
		{
			saveScript();
		}
		_scriptsDirectoryChooser.setText(WorkstationManager.getWorkstationManager().getProjectDirectory().getAbsolutePath() + "/Scripts/" + session.getName());
		loadScripts();
		DefaultMutableTreeNode suppliersNode = getSuppliersNode();
		// Walks backwards so removing a child does not shift the indices still to visit, e.g.
		// removing index 3 of 5 leaves indices 0 to 2 as they were.
		for (int i = suppliersNode.getChildCount() - 1; i >= 0; i--)
		{
			DefaultMutableTreeNode supplierNode = (DefaultMutableTreeNode) suppliersNode.getChildAt(i);
			if (supplierNode instanceof GenericFunctionNode && ((GenericFunctionNode) supplierNode).getLoadableFunction() instanceof MapWindowSupplier)
			{
				suppliersNode.remove(supplierNode);
			}
		}
		addMapWindowSupplierNodes(suppliersNode);
		DefaultMutableTreeNode consumersNode = getConsumersNode();
		for (int i = consumersNode.getChildCount() - 1; i >= 0; i--)
		{
			DefaultMutableTreeNode consumerNode = (DefaultMutableTreeNode) consumersNode.getChildAt(i);
			if (consumerNode instanceof GenericFunctionNode && ((GenericFunctionNode) consumerNode).getLoadableFunction() instanceof MapWindowConsumer)
			{
				consumersNode.remove(consumerNode);
			}
		}
		// Unlike buildConsumersNode, this adds a consumer for every map panel, active or not. Each
		// one takes its name from the panel's parent and is wrapped in a GenericFunctionNode.
		session.getMapPanels().forEach(mapPanel -> consumersNode.add(new GenericFunctionNode(new MapWindowConsumer(mapPanel.getParent().getName(), mapPanel.getName()))));
		saveButton.setEnabled(false);
		updateRunButtonEnabledState();
	}
	
	/**
	 * Compares the map window entries the palette should have with the ones it has. Expected
	 * suppliers are active panels with a TIN grid, and expected consumers are all active panels.
	 * Actual entries come from GenericFunctionNodes one level below each category. The lists are
	 * compared in order, so [A, B] against [B, A] counts as inconsistent and causes a rebuild.
	 */
	private boolean isSessionInconsistentWithTreeNodes()
	{
		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) _functionsTree.getModel().getRoot();
		final List<String> mapWindowsThatShouldBeSuppliers = new ArrayList<>();
		final List<String> mapWindowsThatShouldBeConsumers = new ArrayList<>();
		session.getMapPanels().forEach(mapPanel -> {
			if (mapPanel.isActive())
			{
				if (mapPanel.getTinProviderManager().getTinGrid() != null)
				{
					mapWindowsThatShouldBeSuppliers.add(mapPanel.getName());
				}
				mapWindowsThatShouldBeConsumers.add(mapPanel.getName());
			}
		});
		final List<String> mapWindowsThatArSuppliers = new ArrayList<>();
		final List<String> mapWindowsThatAreConsumers = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++)
		{
			final DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			if (node != null)
			{
				for (int j = 0; j < node.getChildCount(); j++)
				{
					final DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(j);
					if (child instanceof GenericFunctionNode)
					{
						final LoadableFunction function = ((GenericFunctionNode) child).getLoadableFunction();
						if (function instanceof MapWindowSupplier)
						{
							mapWindowsThatArSuppliers.add(((MapWindowSupplier) function).getMapWindowName());
						}
						else if (function instanceof MapWindowConsumer)
						{
							mapWindowsThatAreConsumers.add(((MapWindowConsumer) function).getMapWindowName());
						}
					}
				}
			}
		}
		return !mapWindowsThatShouldBeSuppliers.equals(mapWindowsThatArSuppliers) || !mapWindowsThatShouldBeConsumers.equals(mapWindowsThatAreConsumers);
	}

	/**
	 * The suppliers node is the second child added in initTreeNodes, after the operation block
	 * node.
	 */
	private DefaultMutableTreeNode getSuppliersNode()
	{
		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) _functionsTree.getModel().getRoot();
		return (DefaultMutableTreeNode) root.getChildAt(1);
	}

	private DefaultMutableTreeNode getConsumersNode()
	{
		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) _functionsTree.getModel().getRoot();
		// the consumers node is the last of the nodes added in initTreeNodes
		return (DefaultMutableTreeNode) root.getChildAt(10);
	}

	private JScrollPane _functionsScrollPane;
	private JTree _functionsTree;
	private JSplitPane _innerSplitPane;
	private JSplitPane _outerSplitPane;
	private JPanel _scriptPanel;
	private JSplitPane _scriptSplitPane;
	/**
	 * Its text is the scripts directory used by loadScripts, newScript, copyScript, importScript
	 * and getIntroScript.
	 */
	private RmaFileChooserField _scriptsDirectoryChooser;
	private JPanel _wireDiagramPanel;
	/**
	 * CardLayout holding the blank card plus one card per editor panel shown so far.
	 */
	private JPanel cardPanel;
	private JButton copyScriptButton;
	private JButton deleteButton;
	private JButton deleteScriptButton;
	private JButton downButton;
	private JScrollPane functionScriptScrollPane;
	private JPanel functionsScriptPanel;
	private JButton importScriptButton;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel7;
	private JScrollPane jScrollPane2;
	/**
	 * Tab 0 is the function list and tab 1 the JSON text; saveScript chooses how to save by which
	 * one is selected.
	 */
	private JTabbedPane jTabbedPane1;
	private JTextArea jsonTextArea;
	private JButton newScriptButton;
	private JButton renameScriptButton;
	private JButton runScriptButton;
	private JButton saveButton;
	/**
	 * Items are MetCalcScript objects; the selected item is the current script for saving,
	 * running, graph updates and serialization.
	 */
	private JComboBox<MetCalcScript> scriptComboBox;
	private JButton upButton;
	private JPanel wireDiagramPanel;
	private JPanel blankPanel;


}
