/*
 * Writes a project file by hand holding one pattern, Front, opens it, and shows a session with one
 * map window in a frame. Once the map window appears, the test loads a one-hour TIN and sets the
 * tool to split it into 30-minute TINs by that pattern. The task's input step runs on the event
 * thread while click presses OK in its options dialog. The task then runs on the test thread, and
 * both output TINs are read back point by point.
 */
package hec.metvue.nb.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.gui.dialogs.hyetograph.HyetographSurfaceOptionsDialog;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.tasks.hyetadj.HyetographAdjustmentTask;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IHyetographSurfaceToolSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * The hyetograph surface tool (options dialog and task) in its pattern mode: a pattern kept in the project file spreads the
 * map window's one-hour TIN over two half-hour TINs holding 3/4 and 1/4 of it.
 */
class HyetographSurfaceToolTest
{
	@Test
	void projectPatternSpreadsTheTinOverTime() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		Path dir = Files.createTempDirectory("hyetsurface");
		TinFileObject tin = new TinFileObject(MapWindowSupport.makeTin(dir, "storm", 0, 10.0));
		// The pattern entry sits under the patterns node of workstationSettings_v1. Its value
		// lists the name, then the weights 3.0 and 1.0, which out of a total of 4 give the
		// expected shares 0.75 and 0.25.
		Files.writeString(dir.resolve("hyet.metvue"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><map/><node name=\"metvue\"><map/>"
				+ "<node name=\"workstationSettings_v1\"><map/><node name=\"patterns\"><map><entry key=\"Front\" value=\"Front,3.0,1.0,\"/></map>"
				+ "</node></node></node></root>");
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("hyet.metvue").toFile(), false);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Hyet", new ArrayList<>());
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "Storm", new ArrayList<>());
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		JFrame[] frame = new JFrame[1];
		// The frame is built and shown on the event dispatch thread. The one-element array lets
		// the lambda hand it back for disposal.
		EventQueue.invokeAndWait(() -> {
			frame[0] = new JFrame("session");
			frame[0].getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			frame[0].setSize(800, 600);
			frame[0].setVisible(true);
		});
		try
		{
			// The map window is taken once an entry appears under the component's preferred id in
			// the map panel settings' weak properties.
			MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
			MapPanel map = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
			EventQueue.invokeAndWait(() -> map.setTinGrid(List.of(tin), true));
			// The tool is only configured after both the grid and its time-based editor are set.
			MapWindowSupport.waitFor("the TIN", () -> map.getTinGrid() != null && map.getTimeBasedTinEditor() != null, 30);

			IHyetographSurfaceToolSettings hsts = mp.getHyetographSurfaceToolSettings();
			hsts.setTemporalAdjustmentType(IHyetographSurfaceToolSettings.TemporalAdjustmentType.UsePatterns);
			hsts.setPatternName("Front");
			hsts.setIncrementalSurfaceTinDurationInMs(30 * 60000L);
			// Null providers are skipped. Each other provider names its TINs by end time as HHmm,
			// so the half-hour pieces of the 00:00 to 01:00 TIN become out_0030.tin and
			// out_0100.tin.
			hsts.getTINProviderManager().getAllWriteSettingsProviders().values().forEach(ws -> {
				if (ws != null)
				{
					ws.setDiscreteTINFilename(dir.resolve("out_%e:HHmm%.tin").toString());
				}
			});
			// as the tool's action runs it, with the log kept off the Output window, which a test lacks
			HyetographAdjustmentTask task = new HyetographAdjustmentTask(map, false, map.getCoordinateConverter());
			boolean[] accepted = new boolean[1];
			// gatherInput is queued on the event thread rather than waited for. This thread stays
			// free to find the options dialog and press OK, and accepted records the answer.
			EventQueue.invokeLater(() -> accepted[0] = task.gatherInput());
			click(w -> w instanceof HyetographSurfaceOptionsDialog);
			MapWindowSupport.waitFor("the options taken", () -> accepted[0], 20);
			task.run();
			assertEquals(true, task.getTaskSucceeded());

			ITINGrid aggregate = map.getTinGrid();
			String[] names = { "out_0030.tin", "out_0100.tin" };
			double[] share = { 0.75, 0.25 };
			for (int t = 0; t < 2; t++)
			{
				ITINGrid part = TINFactory.readTINObject(TINFactory.getTinReadOptions(new LogSourceIdentifier(), aggregate.getGridZUnits(), true, true, null),
						new TinFileObject(dir.resolve(names[t]).toFile()), null, null, null);
				for (int i = 0; i < aggregate.getTinPoints().size(); i++)
				{
					// Point i of each part must hold its share of point i of the aggregate; for
					// example, a point of 15 must read 11.25 in the first file.
					assertEquals(share[t] * aggregate.getTinPointZForPoint(i), part.getTinPointZForPoint(i), 1e-4);
				}
			}
		}
		finally
		{
			// Disposing in finally, on the event thread, removes the frame even when a check does
			// not hold.
			EventQueue.invokeAndWait(() -> frame[0].dispose());
		}
	}

	/** Waits for a showing window that the test accepts and presses its OK button. */
	private static void click(Predicate<Window> accept) throws Exception
	{
		// The condition stores the button it finds in found[0] while testing each showing window,
		// and gives up after 60 seconds.
		AbstractButton[] found = new AbstractButton[1];
		MapWindowSupport.waitFor("the dialog", () -> {
			for (Window w : Window.getWindows())
			{
				if (w.isShowing() && accept.test(w) && (found[0] = find(w, "OK")) != null)
				{
					return true;
				}
			}
			return false;
		}, 60);
		// The click is queued on the event thread and not waited for.
		EventQueue.invokeLater(found[0]::doClick);
	}

	/**
	 * Depth-first search that returns the first button whose text equals text, or null. Calling
	 * equals on text keeps a button with null text from throwing.
	 */
	private static AbstractButton find(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
			{
				return (AbstractButton) child;
			}
			AbstractButton b = child instanceof Container ? find((Container) child, text) : null;
			if (b != null)
			{
				return b;
			}
		}
		return null;
	}
}
