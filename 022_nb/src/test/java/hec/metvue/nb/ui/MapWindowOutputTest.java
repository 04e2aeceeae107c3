/*
 * Shares one map window among all its tests. setUp builds a project with one session and one panel
 * in a temporary directory, shows it in a frame, waits for the map window and loads one generated
 * TIN. tearDown closes the top component and then disposes the frame. The tests save the TIN
 * through the save action and write basin averages to a DSS file. They also check that cancelling
 * the progress dialog is reported, and they save the window as a PNG and print it onto an
 * in-memory page. All state is held in static fields and one shared directory, so every test
 * depends on setUp having completed.
 */
package hec.metvue.nb.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.dialogs.filesavers.provider.SaveTinDialog;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.actions.CreateImageAction;
import hec.metvue.nb.actions.SaveTimeSeriesAction;
import hec.metvue.nb.actions.SaveTinAction;
import hec.metvue.nb.actions.map.MapModifyAction;
import hec.metvue.nb.helpers.PrintHelper;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.ErrorMessage;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * What a map window with a TIN writes out: the TIN (to a TIN file), the basin average
 * time series of a basin map, and an image and a print of the window.
 */
class MapWindowOutputTest
{
	/**
	 * The shared temporary directory; every copied input and every output file of the tests is
	 * written here.
	 */
	private static Path _dir;
	private static JFrame _frame;
	private static ViewRainSessionTopComponent _tc;
	private static IMapPanelSettings _mp;
	/**
	 * The map window taken from the panel settings' weak properties; the save actions use it as
	 * their source.
	 */
	private static MapInternalFrame _mapFrame;

	@BeforeAll
	static void setUp() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		_dir = Files.createTempDirectory("outputs");
		// One TIN for hour 0, with 1.0 as the last argument.
		File tin = MapWindowSupport.makeTin(_dir, "hour0", 0, 1.0);
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(_dir.resolve("outputs.metvue").toFile(), false);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Outputs", errors);
		wm.addWorkSession(session);
		_mp = WorkspaceObjectsFactory.createMapPanel(session, "Window", errors);
		session.addMapPanel(_mp);
		session.setActive(true);
		_mp.setActive(true);
		EventQueue.invokeAndWait(() -> {
			_tc = new ViewRainSessionTopComponent(session);
			_frame = new JFrame("session");
			_frame.getContentPane().add(_tc, BorderLayout.CENTER);
			_frame.setSize(900, 700);
			_frame.setVisible(true);
		});
		MapWindowSupport.waitFor("the map window", () -> _mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
		_mapFrame = (MapInternalFrame) _mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID);
		MapPanel panel = _mapFrame.getMapPanel();
		List<ITINIdentifier> ids = List.of(new TinFileObject(tin));
		EventQueue.invokeAndWait(() -> panel.setTinGrid(ids, true));
		MapWindowSupport.waitFor("the TIN in the map window", () -> panel.getTinGrid() != null, 30);
	}

	@AfterAll
	static void tearDown() throws Exception
	{
		// closed, so that its session's logs are not printed again when another window is activated
		EventQueue.invokeAndWait(() -> {
			_tc.close();
			_frame.dispose();
		});
	}

	/**
	 * Picks the write settings whose provider name equals provider exactly; orElseThrow raises
	 * NoSuchElementException when none matches. The caller changes the returned object in place,
	 * and the save then writes to the file named there.
	 */
	private static ITINProviderWriteSettings writeSettings(String provider)
	{
		return _mp.getTinProviderManager().getAllWriteSettingsProviders().entrySet().stream()
				.filter(e -> e.getKey().getProviderName().equals(provider)).findFirst().orElseThrow().getValue();
	}

	/** The first component of the type in the container, or null. */
	private static <T> T find(Container c, Class<T> type)
	{
		// Depth-first search: a child of the type is returned before any of its own children are
		// searched, and earlier siblings' subtrees are searched before later siblings.
		for (Component child : c.getComponents())
		{
			T found = type.isInstance(child) ? type.cast(child) : child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	@Test
	void tinIsSavedToATinFile() throws Exception
	{
		// the save dialog offers the TIN file format (it writes with the generic file settings) and shows the format's own panel
		SaveTinDialog dialog = new SaveTinDialog(null, false, _mp.getTinProviderManager(), _mapFrame.getMapPanel().getTinGrid(), true, true, false,
				TimeZone.getTimeZone("UTC"), null);
		// Collects the item texts of the first combo box in the dialog. The check uses a prefix,
		// so any suffix on the NativeFile entry is accepted. The dialog is disposed once it has
		// been inspected.
		List<String> formats = new ArrayList<>();
		javax.swing.JComboBox<?> box = find(dialog.getContentPane(), javax.swing.JComboBox.class);
		for (int j = 0; j < box.getItemCount(); j++)
		{
			formats.add(String.valueOf(box.getItemAt(j)));
		}
		assertTrue(formats.stream().anyMatch(f -> f.startsWith("NativeFile")), formats.toString());
		assertTrue(find(dialog.getContentPane(), SaveableJPanel.class) != null);
		dialog.dispose();

		// These settings drive the save below: one aggregate TIN, no discrete TINs, written to
		// saved.tin in the shared directory.
		ITINProviderWriteSettings file = writeSettings("NativeFile");
		file.setSaveAggregateTIN(true);
		file.setSaveDiscreteTINs(false);
		file.setAggregateTINFilename(_dir.resolve("saved.tin").toString());
		// Runs on the event thread; the only result checked is that the file has non-zero length
		// afterwards.
		EventQueue.invokeAndWait(() -> SaveTinAction.saveTinFromMapPanel(_mapFrame, true, true, false, false, true, "NativeFile", new AtomicBoolean(), null, false));
		assertTrue(_dir.resolve("saved.tin").toFile().length() > 0);
	}

	@Test
	void basinAverageTimeSeriesOfABasinMapIsWrittenToDss() throws Exception
	{
		// Copies the shapefile's four parts into the shared directory; Files.copy throws if they
		// already exist there.
		for (String ext : new String[] { "shp", "shx", "dbf", "prj" })
		{
			try (InputStream in = MapWindowOutputTest.class.getResourceAsStream("basin." + ext))
			{
				Files.copy(in, _dir.resolve("basin." + ext));
			}
		}
		List<IVectorDataReader> maps = new ArrayList<>(VectorDataFactory.getGeoDataProcessors(null, _dir.resolve("basin.shp").toString(), null,
				VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false));
		// The shapefile is loaded as a border layer first; makeAvg on that same reader must then
		// yield exactly one basin average layer.
		_mp.setBordersAndLayers(maps);
		// made a basin average map as the map's pop-up menu does it
		new MapModifyAction(MapModifyAction.ActionType.makeAvg, MapModifyAction.MapLayerType.Border, _mp, maps.get(0)).actionPerformed(null);
		assertEquals(1, _mp.getBasinAverageBordersAndLayers().size());

		// Collects the text written for the screen, which becomes the failure message if the DSS
		// check fails.
		StringWriter screen = new StringWriter();
		String dss = _dir.resolve("series.dss").toString();
		// Reads the file as ISO-8859-1 so every byte decodes to one character, then looks for the
		// pathname part /B1/PRECIP-INC/ in it.
		SaveTimeSeriesAction.saveTimeSeriesData(new SaveTimeSeriesAction.SavePolygonAveragesActionEvent(_mapFrame.getMapPanel(), _mapFrame, 0, null,
				new PrintWriter(screen, true), false), true, null, 0, dss, null, null);
		assertTrue(Files.readString(Path.of(dss), java.nio.charset.StandardCharsets.ISO_8859_1).contains("/B1/PRECIP-INC/"), screen.toString());

		// with the progress dialog: Cancel pressed while the time series are written to the screen
		_mp.getTimeSeriesSaveOptions().setWriteHyetToScreen(true);
		// On each write(String, int, int) call, this writer waits for a ProgressDialog to show and
		// then clicks its Cancel button on the event thread. The text is dropped, and a checked
		// exception is rethrown unchecked because write declares none.
		Writer cancelling = new StringWriter()
		{
			@Override
			public void write(String str, int off, int len)
			{
				try
				{
					MapWindowSupport.waitFor("the progress dialog", () -> showing(ProgressDialog.class) != null, 20);
					EventQueue.invokeAndWait(() -> button(showing(ProgressDialog.class), "Cancel").doClick());
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			}
		};
		SaveTimeSeriesAction.SavePolygonAveragesActionEvent evt = new SaveTimeSeriesAction.SavePolygonAveragesActionEvent(_mapFrame.getMapPanel(),
				_mapFrame, 0, null, new PrintWriter(cancelling, true), false);
		// The outcome is recorded on the event object, which the next two assertions read.
		EventQueue.invokeAndWait(() -> SaveTimeSeriesAction.saveTimeSeriesData(evt, false, null, 0, null, null, null));
		assertFalse(evt.isRetval(), "a cancelled save is not reported as done");
		assertEquals("Cancelled", evt.getErrorMsg());
	}

	/**
	 * Returns the first showing window of the type in Window.getWindows order, or null; windows
	 * that exist but are hidden are skipped.
	 */
	private static <T extends Window> T showing(Class<T> type)
	{
		return Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast).findFirst().orElse(null);
	}

	/**
	 * Depth-first search for a button whose text equals text exactly; a matching button is
	 * returned before its children are searched, and null means none was found.
	 */
	private static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			AbstractButton b = child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) ? (AbstractButton) child
					: child instanceof Container ? button((Container) child, text) : null;
			if (b != null)
			{
				return b;
			}
		}
		return null;
	}

	@Test
	void mapWindowIsSavedAsAnImageAndPrinted() throws Exception
	{
		// Sets these options on the workstation manager before the action runs: no printed legend,
		// a fixed name window.png instead of one from the TIN name or a unique one, PNG format,
		// and the shared directory.
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		wm.setPrintingIncludeLegend(false);
		wm.setImageFilenameGeneratedFromTinName(false);
		wm.setGenerateUniqueImageFilename(false);
		wm.setImageSaveDirectory(_dir.toString());
		wm.setDefaultImageFilename("window.png");
		wm.setImageSaveType("png");
		// getInstance is cast to CreateImageAction to reach createImage, which runs for the top
		// component on the event thread.
		EventQueue.invokeAndWait(() -> ((CreateImageAction) CreateImageAction.getInstance()).createImage(_tc));
		assertTrue(_dir.resolve("window.png").toFile().length() > 0);

		// The graphics of a 600 by 800 RGB image serve as the page. print is called directly with
		// a default PageFormat for page 0, so no printer job is made.
		BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		AtomicReference<Integer> printed = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			try
			{
				// print can throw a checked exception, so it is wrapped; the AtomicReference
				// carries the result out of the lambda.
				printed.set(new PrintHelper(_tc, false).print(page.createGraphics(), new PageFormat(), 0));
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		});
		// PAGE_EXISTS for page index 0 means the window produced a page.
		assertEquals(Printable.PAGE_EXISTS, printed.get());
	}
}
