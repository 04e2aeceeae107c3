/*
 * Builds metcalculator panels without a window and works their Swing fields directly. The first
 * test sends valid and invalid angles through a factory-made rotate panel. The second checks that
 * a project panel shows its function's settings. Two tests make math expression panels store and
 * show expressions through helper stubs. The last creates a Python script through the New...
 * dialog and runs it. The find helper returns every component of a type in tree order, and the
 * tests pick fields by index. A change in the order in which a panel adds its components therefore
 * breaks these tests.
 */
package hec.metvue.gui.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.ui.metcalculator.MetCalculatorFunctionPanelFactory;
import hec.metvue.scripting.python.PythonFragmentContainerHelper;
import hec.metvue.scripting.python.PythonFragmentMetCalculatorFunction;
import hec.metvue.scripting.python.PythonScriptContainerHelper;
import hec.metvue.scripting.util.MathExpressionAdapter;
import hec.metvue.scripting.util.PythonScriptAdapter;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionManager;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetCalculatorPanelTest
{
	/**
	 * JUnit injects a new temporary directory for each test; the script manager uses it as its
	 * folder.
	 */
	@TempDir
	Path dir;

	/**
	 * Collects matches in depth-first pre-order, so a matching container is both added and
	 * searched; returns an empty list, not null, when nothing matches.
	 */
	static <T extends Component> List<T> find(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
			{
				found.add(type.cast(child));
			}
			if (child instanceof Container)
			{
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	@Test
	void panelFromFactoryEditsItsFunctionAndTellsTheCalculation()
	{
		RotateTin rotate = new RotateTin();
		// The supplier hands back the same RotateTin, so panel edits can be checked on that
		// object; the assert below checks that the factory chose RotateTinPanel for it.
		MetCalculatorPanel panel = MetCalculatorFunctionPanelFactory.createPanel(() -> rotate, f -> { }, List.of(), null);
		assertInstanceOf(RotateTinPanel.class, panel);
		AtomicInteger updates = new AtomicInteger();
		panel.addListener(updates::incrementAndGet);
		// The angle field is taken to be the panel's first JTextField.
		JTextField angle = find(panel, JTextField.class).get(0);

		// JTextField.setText fires its document events before it returns, so the function and
		// listener are updated by the next line.
		angle.setText("30");
		assertEquals(30, rotate.getRotationInDegrees(), 1e-9);
		// The count after a valid edit is the baseline for showing that invalid text notifies no
		// one.
		int told = updates.get();

		// Unparseable text keeps the last good angle (30), adds no listener call and turns the
		// field pink.
		angle.setText("thirty");
		assertEquals(30, rotate.getRotationInDegrees(), 1e-9);
		assertEquals(told, updates.get());
		assertEquals(Color.PINK, angle.getBackground());
	}

	@Test
	void projectTinPanelShowsTheMethodsOfItsFunction()
	{
		ProjectTin project = new ProjectTin();
		// The distance is shown back as "2.0", the double form of the 2 set here.
		project.setNearestNeighborDistance(2);
		project.setProjectionMethods(ProjectTin.SourceMethod.Irregular, ProjectTin.Interpolation.NearestNeighbor);
		ProjectTinPanel panel = new ProjectTinPanel(project, null, null, null);
		@SuppressWarnings("rawtypes")
		List<JComboBox> combos = find(panel, JComboBox.class);
		// The first combo holds the source method and the second the interpolation; the fourth
		// text field (index 3) holds the nearest-neighbour distance.
		assertEquals(ProjectTin.SourceMethod.Irregular, combos.get(0).getSelectedItem());
		assertEquals(ProjectTin.Interpolation.NearestNeighbor, combos.get(1).getSelectedItem());
		assertEquals("2.0", find(panel, JTextField.class).get(3).getText());
	}

	@Test
	void mathExpressionIsStoredByNameAndHandedToTheFunction() throws Exception
	{
		PythonExpressionManager manager = new PythonExpressionManager();
		manager.buildExpression("double", "X*2", false);
		List<PythonExpressionContainer> handedOn = new ArrayList<>();
		// Stub that reads from the manager and records each container handed on, so the test can
		// see what apply passes to the function.
		PythonFragmentContainerHelper helper = new PythonFragmentContainerHelper()
		{
			@Override
			public PythonExpressionContainer getExpression()
			{
				return manager.getExpression("double");
			}

			@Override
			public void setExpression(PythonExpressionContainer expression)
			{
				handedOn.add(expression);
			}
		};
		MathExpressionPanel panel = new MathExpressionPanel(List.of("radar"), helper, manager);
		find(panel, JTextArea.class).get(0).setText("X*3");
		// apply both rewrites the stored expression under its name and passes the container to
		// setExpression; handedOn.get(0) is the first one passed.
		panel.apply();
		assertEquals("X*3", manager.getExpression("double").getExpression());
		assertEquals("X*3", handedOn.get(0).getExpression());
	}

	@Test
	void mathExpressionBoxShowsTheExpressionOfTheFunctionsScript()
	{
		PythonExpressionContainer expression = new PythonExpressionContainer("double", "X*2");
		// The helper reads the container back out of the function, so the text area can only show
		// what the function carries.
		PythonFragmentMetCalculatorFunction<?> function = new MathExpressionAdapter(expression).getUserDefinedValueFunction();
		PythonFragmentContainerHelper helper = new PythonFragmentContainerHelper()
		{
			@Override
			public PythonExpressionContainer getExpression()
			{
				return MathExpressionAdapter.getPythonExpressionContainer(function);
			}

			@Override
			public void setExpression(PythonExpressionContainer e)
			{
			}
		};
		// An empty name list and a fresh, empty manager leave the helper as the only source for
		// "X*2".
		assertEquals("X*2", find(new MathExpressionPanel(List.of(), helper, new PythonExpressionManager()), JTextArea.class).get(0).getText());
	}

	/**
	 * A script made with New... in the Python Script panel runs as it is given: it names the units it
	 * works in, which the calculation asks of every value function, and gives each value back unchanged.
	 */
	@Test
	void newPythonScriptRunsAsGiven() throws Exception
	{
		PythonScriptManager manager = new PythonScriptManager(dir.toString());
		// A helper that returns no script starts the panel with nothing selected; setScript is
		// ignored.
		PythonFunctionPanel panel = new PythonFunctionPanel(List.of(), new PythonScriptContainerHelper()
		{
			@Override
			public PythonScriptContainer getScript()
			{
				return null;
			}

			@Override
			public void setScript(PythonScriptContainer scriptContainer)
			{
			}
		}, manager);
		JButton add = find(panel, JButton.class).stream().filter(b -> b.getText().equals("New...")).findFirst().get();
		// The click is posted, not waited on, so the test thread stays free to find and fill the
		// name dialog even if the click blocks until the dialog closes.
		EventQueue.invokeLater(add::doClick);
		Window[] dialog = new Window[1];
		MapWindowSupport.waitFor("the name dialog", () -> {
			for (Window w : Window.getWindows())
			{
				// The panel has no window, so the showing window with a text field is taken to be
				// the name dialog; if several match, the last one found is kept.
				dialog[0] = w.isShowing() && !find(w, JTextField.class).isEmpty() ? w : dialog[0];
			}
			return dialog[0] != null;
		}, 30);
		EventQueue.invokeAndWait(() -> {
			find(dialog[0], JTextField.class).get(0).setText("same");
			find(dialog[0], JButton.class).stream().filter(b -> b.getText().equals("OK")).findFirst().get().doClick();
		});
		// The script may appear only after the dialog has closed, so the manager is polled for the
		// name "same".
		MapWindowSupport.waitFor("the new script", () -> manager.getScript("same") != null, 30);

		// Builds the value function from the stored script and its file path, as the calculation
		// would.
		ValueFunction function = (ValueFunction) new PythonScriptAdapter(manager.getScript("same"), manager.getFilePathForScript("same"))
				.getUserDefinedValueFunction();
		assertEquals("in", function.getUnits());
		assertEquals(2.5, function.operate(2.5), 1e-12);
	}
}
