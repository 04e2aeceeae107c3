package hec.metvue.nb.ui.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.ui.metcalculator.tree.FunctionNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetCalcScriptTest {

    @TempDir
    Path dir;

    /**
     * A saved script whose output file is kept relative to the script counts as unmodified once
     * loaded, so leaving it (New, or choosing another script) asks nothing.
     */
    @Test
    void savedUnchangedScriptIsNotModified() throws Exception {
        Path json = Files.createDirectories(dir.resolve("Scripts")).resolve("s1.json");
        Files.writeString(json, "[{\"OperationBlock\":{\"root\":[{\"SpatialDataWriter\":"
            + "{\"provider\":\"NativeFile\",\"outfile\":\"../x/out.tin\"}}]}}]");
        assertFalse(new MetCalcScript(json.toFile()).isModified());
    }

    /**
     * A saved script with two named blocks (as a difference of two suppliers has) loads each block
     * with its functions, which a run rebuilds the calculation from.
     */
    @Test
    void savedNestedBlocksLoadWithTheirFunctions() throws Exception {
        Path json = Files.writeString(dir.resolve("diff.json"), "[{\"OperationBlock\":{\"root\":["
            + "{\"OperationBlock\":{\"Block1\":[{\"GridReader\":{\"infile\":\"./p.txt\"}}]}},"
            + "{\"OperationBlock\":{\"Block2\":[{\"GridReader\":{\"infile\":\"./p.txt\"}},{\"MultiplyZValue\":{\"Multiply\":3.0}}]}},"
            + "{\"SpatialDataWriter\":{\"provider\":\"NativeFile\",\"outfile\":\"./out.tin\"}}]}}]");
        MetCalcScript script = new MetCalcScript(json.toFile());
        assertEquals(1, script.getTreeRoot().getChildAt(0).getChildCount());
        assertEquals(2, script.getTreeRoot().getChildAt(1).getChildCount());
    }

    /**
     * A saved script that loads its results into a map window the session does not have makes that
     * window, so the script's functions end with the window's consumer.
     */
    @Test
    void savedMapWindowConsumerMakesItsWindow() throws Exception {
        TestSupport.init();
        WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("p.metvue").toFile(), true);
        wm.addWorkSession(WorkspaceObjectsFactory.createWorkSession(wm, "S1", new ArrayList<>()));
        Path json = Files.writeString(dir.resolve("mw.json"), "[{\"OperationBlock\":{\"root\":["
            + "{\"MapWindowConsumer\":{\"mapPanelName\":\"Out\",\"sessionName\":\"S1\"}}]}}]");
        List<LoadableFunction> functions = new ArrayList<>();
        EventQueue.invokeAndWait(() -> functions.addAll(((FunctionNode) new MetCalcScript(json.toFile()).getTreeRoot()).getLoadableFunctions()));
        assertEquals("Out", ((MapWindowConsumer) ((OperationBlock) functions.get(0)).getFunctions().get(1)).getMapWindowName());
    }

    /**
     * A saved script's Python function shows its own script name and text in its panel, also when
     * the project's script store does not hold it (a program started again, or an imported script).
     */
    @Test
    void savedPythonFunctionShowsItsOwnScript() throws Exception {
        WorkstationManager.setProjectFile(dir.resolve("project.metvue").toFile());
        WorkstationManager.createWorkstationManager(true);
        Files.writeString(dir.resolve("p.py"), "def operate(value):\n    return value * 10\n");
        Path json = Files.writeString(dir.resolve("py.json"), "[{\"OperationBlock\":{\"root\":["
            + "{\"ValueFunctionPythonScript\":{\"pythonScript\":\"./p.py\",\"pythonScriptName\":\"p\"}}]}}]");
        FunctionNode node = (FunctionNode) new MetCalcScript(json.toFile()).getTreeRoot().getChildAt(0);
        Container panel = node.getEditorPanel(null);
        assertEquals("p", ((JComboBox<?>) first(panel, JComboBox.class)).getSelectedItem());
        assertTrue(((JTextArea) first(panel, JTextArea.class)).getText().contains("value * 10"));
    }

    static Component first(Container container, Class<?> type) {
        for (Component child : container.getComponents()) {
            Component found = type.isInstance(child) ? child : child instanceof Container ? first((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
