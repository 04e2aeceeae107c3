package hec.metvue.nb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * The snapshot tool run as from its command line on a project made here: the image of a map window
 * showing a TIN, a world file placing it over the TIN, and the .prj of the map window.
 */
class ImageSnapshotTest
{
	@Test
	void snapshotWritesImageWorldFileAndPrj() throws Exception
	{
		TestSupport.init();
		Path dir = Files.createTempDirectory("snapshot");
		// four gages at 40-41 N, 99-100 W
		File tin = MapWindowSupport.makeTin(dir, "hour0", 0, 1.0);
		File project = dir.resolve("snap.metvue").toFile();
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(project, true);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", errors);
		wm.addWorkSession(session);
		session.addMapPanel(WorkspaceObjectsFactory.createMapPanel(session, "Radar", errors));
		// Saved to file because the snapshot tool runs in another process and reads the project
		// from disk.
		wm.saveSettings();

		Path out = dir.resolve("snap.png");
		// A separate JVM with this test's java and class path, as from the command line. inheritIO
		// sends its output to the test log.
		Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
				ImageSnapshot.class.getName(), "-projectfile", project.toString(), "-session", "Storm", "-mapwindow", "Radar", "-tinfile", tin.toString(),
				"-format", "png", "-resolution", "300,200", "-outputfile", out.toString()).inheritIO().start();
		// waitFor returns false when the tool has not ended within 120 s.
		assertTrue(run.waitFor(120, TimeUnit.SECONDS));
		BufferedImage image = ImageIO.read(out.toFile());
		assertEquals(300, image.getWidth());
		assertEquals(200, image.getHeight());
		// the legend at the top left: its colour boxes lie left of the TIN (x 50..250)
		long legendColours = java.util.stream.IntStream.range(0, 40 * 200).map(i -> image.getRGB(i % 40, i / 40))
				.filter(p -> (p >>> 24) > 0 && (p >> 16 & 255) != (p & 255)).count();
		assertTrue(legendColours > 100, "legend colour boxes: " + legendColours);

		// World file lines: pixel width, two rotation terms, pixel height (negative when north is
		// up), then the centre of the top-left pixel. Half a pixel back gives the image's outer
		// corner.
		List<String> world = Files.readAllLines(dir.resolve("snap.pnw"));
		assertEquals(6, world.size());
		double dx = Double.parseDouble(world.get(0));
		double dy = Double.parseDouble(world.get(3));
		double west = Double.parseDouble(world.get(4)) - dx / 2;
		double north = Double.parseDouble(world.get(5)) - dy / 2;
		assertTrue(dx > 0 && dy < 0, dx + " " + dy);
		// 300 pixels of width dx must reach from at or west of -100 to at or east of -99, allowing
		// 1e-9 for rounding.
		assertTrue(west <= -100 + 1e-9 && west + 300 * dx >= -99 - 1e-9, world.toString());
		assertTrue(north >= 41 - 1e-9 && north + 200 * dy <= 40 + 1e-9, world.toString());
		// GEOGCS marks a geographic coordinate system in the written projection text.
		assertTrue(Files.readString(dir.resolve("snap.prj")).contains("GEOGCS"));
	}
}
