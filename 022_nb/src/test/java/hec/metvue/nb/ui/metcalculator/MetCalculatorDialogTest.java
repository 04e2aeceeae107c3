package hec.metvue.nb.ui.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeCumulativeData;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.ui.metcalculator.tree.FunctionNode;
import hec.metvue.scripting.python.ValueFunctionPythonScript;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetCalculatorDialogTest
{
	/**
	 * A double-click on Compute Cumulative Data in the function list adds it to the open script (its
	 * time window is then set in its panel).
	 */
	@Test
	void computeCumulativeDataIsAddedFromTheFunctionList(@TempDir Path dir) throws Exception
	{
		TestSupport.init();
		// A fresh project with one session, S1, is made for each run.
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("p.metvue").toFile(), true);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "S1", new ArrayList<ErrorMessage>());
		wm.addWorkSession(session);
		// The script is written into the folder of session S1 before the dialog opens, so the
		// dialog has an open script for the added function to go into.
		Files.writeString(Files.createDirectories(dir.resolve("Scripts/S1")).resolve("s.json"),
				"[{\"OperationBlock\":{\"root\":[{\"SpatialDataWriter\":{\"provider\":\"NativeFile\",\"outfile\":\"./out.tin\"}}]}}]");
		EventQueue.invokeAndWait(() -> {
			MetCalculatorDialog dialog = new MetCalculatorDialog(new JFrame(), session);
			JTree tree = (JTree) MetCalcScriptTest.first(dialog.getContentPane(), JTree.class);
			// get() fails the test when the function list offers no Compute Cumulative Data entry.
			DefaultMutableTreeNode entry = Collections.list(((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration()).stream()
					.map(DefaultMutableTreeNode.class::cast)
					.filter(n -> n instanceof FunctionNode && ((FunctionNode) n).getLoadableFunction() instanceof ComputeCumulativeData).findFirst().get();
			// The click carries position 0,0, not the entry's, so the entry is selected first.
			tree.setSelectionPath(new TreePath(entry.getPath()));
			// A click count of 2 makes this a double-click.
			MouseEvent doubleClick = new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 2, false);
			// The listeners are called directly; no real mouse event is dispatched.
			for (MouseListener listener : tree.getMouseListeners())
			{
				listener.mouseClicked(doubleClick);
			}
			MetCalcScript script = (MetCalcScript) ((JComboBox<?>) MetCalcScriptTest.first(dialog.getContentPane(), JComboBox.class)).getSelectedItem();
			// An added function is appended as the last child of the script's root.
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
		TestSupport.init();
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("p.metvue").toFile(), true);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "S1", new ArrayList<ErrorMessage>());
		wm.addWorkSession(session);
		// Holds the function so the lambda can hand it out, since captured locals must be
		// effectively final.
		ValueFunctionPythonScript[] offered = new ValueFunctionPythonScript[1];
		EventQueue.invokeAndWait(() -> {
			MetCalculatorDialog dialog = new MetCalculatorDialog(new JFrame(), session);
			JTree tree = (JTree) MetCalcScriptTest.first(dialog.getContentPane(), JTree.class);
			// No script file is written in this project, so this is the script the list offers by
			// itself.
			offered[0] = (ValueFunctionPythonScript) Collections.list(((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration()).stream()
					.filter(n -> n instanceof FunctionNode && ((FunctionNode) n).getLoadableFunction() instanceof ValueFunctionPythonScript)
					.map(n -> ((FunctionNode) n).getLoadableFunction()).findFirst().get();
			dialog.dispose();
		});
		// It runs after the dialog is gone, so it runs from its own file. The offered script
		// returns its input unchanged (2.0 gives 2.0) with units "in".
		assertEquals(2.0, offered[0].operate(2.0));
		assertEquals("in", offered[0].getUnits());
	}
}
