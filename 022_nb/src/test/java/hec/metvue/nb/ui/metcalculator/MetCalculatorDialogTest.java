/*
 * Opens the calculator dialog on a new project in each test and drives it through its Swing parts:
 * a double-click sent to the function tree, the Python function that tree offers, and the delete
 * button after collapsed operation blocks. The session helper resets the workstation manager to a
 * project in the test's temporary directory. It can save a script JSON under Scripts/S1 before the
 * dialog is made, and the dialog's selected script then holds its functions. Components are found
 * with the depth-first first method of MetCalcScriptTest.
 */
package hec.metvue.nb.ui.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeTotalForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeCumulativeData;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.ui.metcalculator.tree.FunctionNode;
import hec.metvue.scripting.python.ValueFunctionPythonScript;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import com.mxgraph.swing.mxGraphComponent;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.swing.outline.Outline;

class MetCalculatorDialogTest
{
	/**
	 * A double-click on Compute Cumulative Data in the function list adds it to the open script (its
	 * time window is then set in its panel).
	 */
	@Test
	void computeCumulativeDataIsAddedFromTheFunctionList(@TempDir Path dir) throws Exception
	{
		// The saved script holds only a writer, so after the click the added function must be the
		// root's last child.
		IWorkSession session = session(dir,
				"[{\"OperationBlock\":{\"root\":[{\"SpatialDataWriter\":{\"provider\":\"NativeFile\",\"outfile\":\"./out.tin\"}}]}}]");
		EventQueue.invokeAndWait(() -> {
			MetCalculatorDialog dialog = new MetCalculatorDialog(new JFrame(), session);
			JTree tree = (JTree) MetCalcScriptTest.first(dialog.getContentPane(), JTree.class);
			// Takes the first FunctionNode in depth-first order (children before parents) whose
			// function is ComputeCumulativeData; get throws if the tree offers none.
			DefaultMutableTreeNode entry = Collections.list(((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration()).stream()
					.map(DefaultMutableTreeNode.class::cast)
					.filter(n -> n instanceof FunctionNode && ((FunctionNode) n).getLoadableFunction() instanceof ComputeCumulativeData).findFirst().get();
			tree.setSelectionPath(new TreePath(entry.getPath()));
			// A MOUSE_CLICKED event with click count 2 at 0,0 is passed straight to every mouse
			// listener of the tree instead of being posted, so the selection set just above
			// decides what is added.
			MouseEvent doubleClick = new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 2, false);
			for (MouseListener listener : tree.getMouseListeners())
			{
				listener.mouseClicked(doubleClick);
			}
			// The open script is the selected item of the first combo box in the dialog.
			MetCalcScript script = (MetCalcScript) ((JComboBox<?>) MetCalcScriptTest.first(dialog.getContentPane(), JComboBox.class)).getSelectedItem();
			FunctionNode added = (FunctionNode) script.getTreeRoot().getLastChild();
			assertTrue(added.getLoadableFunction() instanceof ComputeCumulativeData);
			dialog.dispose();
		});
	}

	/**
	 * The Python Script offered in the function list of a project without scripts runs as shown: it
	 * runs from its file, which is written when it is made.
	 */
	@Test
	void offeredPythonScriptRuns(@TempDir Path dir) throws Exception
	{
		IWorkSession session = session(dir, null);
		// A one-element array lets the lambda pass the function out of the event thread.
		ValueFunctionPythonScript[] offered = new ValueFunctionPythonScript[1];
		EventQueue.invokeAndWait(() -> {
			MetCalculatorDialog dialog = new MetCalculatorDialog(new JFrame(), session);
			JTree tree = (JTree) MetCalcScriptTest.first(dialog.getContentPane(), JTree.class);
			offered[0] = (ValueFunctionPythonScript) Collections.list(((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration()).stream()
					.filter(n -> n instanceof FunctionNode && ((FunctionNode) n).getLoadableFunction() instanceof ValueFunctionPythonScript)
					.map(n -> ((FunctionNode) n).getLoadableFunction()).findFirst().get();
			dialog.dispose();
		});
		// Called after the dialog is disposed: the offered function returns 2.0 for 2.0 and
		// reports its units as in.
		assertEquals(2.0, offered[0].operate(2.0));
		assertEquals("in", offered[0].getUnits());
	}

	/**
	 * The delete button on the function after two collapsed operation blocks removes it from the
	 * script and the diagram, reselects its row and leaves the blocks collapsed.
	 */
	@Test
	void deletingTheFunctionAfterCollapsedBlocksRedrawsTheDiagram(@TempDir Path dir) throws Exception
	{
		// Root children: Block1, Block2, the coincident total, the writer and the coincident
		// difference. With the root at row 0 and both blocks collapsed, row 3 is the total.
		IWorkSession session = session(dir, "[{\"OperationBlock\":{\"root\":["
				+ "{\"OperationBlock\":{\"Block1\":[{\"GridReader\":{\"infile\":\"./p.txt\"}}]}},"
				+ "{\"OperationBlock\":{\"Block2\":[{\"GridReader\":{\"infile\":\"./p.txt\"}},{\"MultiplyZValue\":{\"Multiply\":3.0}}]}},"
				+ "{\"ComputeTotalForCoincidentPointsFromDifferentSuppliers\":{}},"
				+ "{\"SpatialDataWriter\":{\"provider\":\"NativeFile\",\"outfile\":\"./out.tin\"}},"
				+ "{\"ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers\":{}}]}}]");
		MetCalculatorDialog[] dialog = new MetCalculatorDialog[1];
		EventQueue.invokeAndWait(() -> dialog[0] = new MetCalculatorDialog(new JFrame(), session));
		// deleteButton is a private field read by reflection; renaming it makes getDeclaredField
		// throw NoSuchFieldException.
		Field deleteButton = MetCalculatorDialog.class.getDeclaredField("deleteButton");
		deleteButton.setAccessible(true);
		JButton delete = (JButton) deleteButton.get(dialog[0]);
		Outline outline = (Outline) MetCalcScriptTest.first(dialog[0].getContentPane(), Outline.class);
		mxGraphComponent graph = (mxGraphComponent) MetCalcScriptTest.first(dialog[0].getContentPane(), mxGraphComponent.class);
		EventQueue.invokeAndWait(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) outline.getOutlineModel().getRoot();
			// Only the root is expanded, so both blocks stay collapsed when row 3 is selected.
			outline.expandPath(new TreePath(root.getPath()));
			outline.setRowSelectionInterval(3, 3);
			delete.doClick();
			for (Object cell : graph.getGraph().getChildVertices(graph.getGraph().getDefaultParent()))
			{
				assertFalse(((FunctionNode) graph.getGraph().getModel().getValue(cell)).getLoadableFunction() instanceof ComputeTotalForCoincidentPointsFromDifferentSuppliers);
			}
			// root.getChildAt(1) is Block2, which must still be collapsed after the diagram is
			// redrawn.
			assertFalse(outline.isExpanded(new TreePath(((DefaultMutableTreeNode) root.getChildAt(1)).getPath())));
			// After removal the root's children are Block1, Block2, the writer and the difference,
			// so child 2, the writer, now fills row 3 and must be the selected row's value.
			assertEquals(root.getChildAt(2), outline.getOutlineModel().getValueAt(outline.getSelectedRow(), 0));
			dialog[0].dispose();
		});
	}

	/** Session S1 of a new project in dir; a given script is saved in its scripts folder. */
	private static IWorkSession session(Path dir, String script) throws Exception
	{
		// Each call runs TestSupport.init and resets the workstation manager to a new p.metvue in
		// dir.
		TestSupport.init();
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("p.metvue").toFile(), true);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "S1", new ArrayList<ErrorMessage>());
		wm.addWorkSession(session);
		// A null script leaves the project with no saved scripts, which the Python script test
		// relies on.
		if (script != null)
		{
			// createDirectories also makes Scripts and returns the S1 folder, in which the script
			// is written as s.json.
			Files.writeString(Files.createDirectories(dir.resolve("Scripts/S1")).resolve("s.json"), script);
		}
		return session;
	}
}
