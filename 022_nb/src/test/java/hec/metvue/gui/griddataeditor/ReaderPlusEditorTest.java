package hec.metvue.gui.griddataeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.metcalculator.griddataeditor.compute.DataProductMerger;
import hec.metvue.metcalculator.griddataeditor.settings.GridDataPreprocessingSettings;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.ui.griddataeditor.ReaderPlusProvider;
import hec.metvue.util.interfaces.tin.ITINProvider;

import java.io.File;
import java.nio.file.Path;
import java.util.ServiceLoader;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReaderPlusEditorTest
{
	@Test
	void editorStoresItsFieldsForNewProductsAndSavesTheMergerFile(@TempDir Path dir) throws Exception
	{
		TestSupport.init();
		// ReaderPlusProvider must be registered as an ITINProvider service.
		assertTrue(ServiceLoader.load(ITINProvider.class).stream().anyMatch(p -> p.type() == ReaderPlusProvider.class));
		File file = dir.resolve("Radar.JSON").toFile();
		DataProductMerger merger = new DataProductMerger();
		merger.setTolerance(0.25);
		ReaderPlusEditor editor = new ReaderPlusEditor(null, file.getPath(), merger, null, dir.toFile(), TimeZone.getTimeZone("GMT"), null);

		assertTrue(editor.storeSettings());
		// a data product added now takes a copy of these settings
		assertEquals("1 HOURS", new GridDataPreprocessingSettings(merger.getDataProcessingSettings()).getTimeStep().toString());
		assertTrue(editor.save());
		// Parsing into a fresh merger shows that the tolerance survives the file.
		DataProductMerger read = new DataProductMerger();
		read.parseFromFile(file);
		assertEquals(0.25, read.getTolerance(), 1e-9);
		editor.dispose();
	}
}
