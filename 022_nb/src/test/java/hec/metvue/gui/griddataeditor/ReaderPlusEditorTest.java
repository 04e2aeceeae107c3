/*
 * Drives a ReaderPlusEditor directly, without a host window. One test stores the settings, saves,
 * and reads the merger file back into a fresh DataProductMerger to check the tolerance. The other
 * clicks From Data on the event thread and checks that the editor disables itself until that work
 * ends. Each test calls TestSupport.init first. The button helper locates controls by their
 * visible label.
 */
package hec.metvue.gui.griddataeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.metcalculator.griddataeditor.compute.DataProductMerger;
import hec.metvue.metcalculator.griddataeditor.settings.GridDataPreprocessingSettings;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.ui.griddataeditor.ReaderPlusProvider;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Path;
import java.util.ServiceLoader;
import java.util.TimeZone;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReaderPlusEditorTest
{
	/**
	 * Depth-first search that returns the first AbstractButton whose text equals the given text,
	 * or null if there is none; a button with null text is skipped, because text.equals is called
	 * on the argument, not on the button.
	 */
	private static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			// A match on the child itself wins; otherwise a child that is a Container is searched
			// before the loop moves to the next sibling.
			AbstractButton found = child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) ? (AbstractButton) child
					: child instanceof Container ? button((Container) child, text) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	@Test
	void editorStoresItsFieldsForNewProductsAndSavesTheMergerFile(@TempDir Path dir) throws Exception
	{
		TestSupport.init();
		// ServiceLoader.stream yields providers whose type() is the class, so this checks that
		// ReaderPlusProvider is registered as an ITINProvider without creating one.
		assertTrue(ServiceLoader.load(ITINProvider.class).stream().anyMatch(p -> p.type() == ReaderPlusProvider.class));
		File file = dir.resolve("Radar.JSON").toFile();
		DataProductMerger merger = new DataProductMerger();
		// The 0.25 set here is the value expected after the file is read back.
		merger.setTolerance(0.25);
		ReaderPlusEditor editor = new ReaderPlusEditor(null, file.getPath(), merger, null, dir.toFile(), TimeZone.getTimeZone("GMT"), null);

		assertTrue(editor.storeSettings());
		// a data product added now takes a copy of these settings
		assertEquals("1 HOURS", new GridDataPreprocessingSettings(merger.getDataProcessingSettings()).getTimeStep().toString());
		// The check after save parses a new merger from the file, so the tolerance can only come
		// through what was written, not through the shared object.
		assertTrue(editor.save());
		DataProductMerger read = new DataProductMerger();
		read.parseFromFile(file);
		assertEquals(0.25, read.getTolerance(), 1e-9);
		// Disposing keeps the editor window from staying open into later tests.
		editor.dispose();
	}

	@Test
	void editorTakesNoInputWhileItsWorkRuns(@TempDir Path dir) throws Exception
	{
		TestSupport.init();
		DataProductMerger merger = new DataProductMerger();
		merger.getDataProcessingSettings().setCoordinateConversion(new Geographic());
		ReaderPlusEditor editor = new ReaderPlusEditor(null, dir.resolve("Radar.JSON").toString(), merger, null, dir.toFile(), TimeZone.getTimeZone("GMT"), null);
		// Clicking and checking in one event-thread task means nothing else queued on that thread
		// can run between the two, so the editor cannot be re-enabled before the assert.
		EventQueue.invokeAndWait(() -> {
			// From Data reads the data products in the background, as Compute merges them
			button(editor.getContentPane(), "From Data").doClick();
			assertFalse(editor.isEnabled(), "the editor takes input while its work runs");
		});
		// Polls until the editor is enabled again, passing 30 as the helper's limit; the test
		// fails if the work never ends.
		MapWindowSupport.waitFor("the work done", editor::isEnabled, 30);
		editor.dispose();
	}
}
