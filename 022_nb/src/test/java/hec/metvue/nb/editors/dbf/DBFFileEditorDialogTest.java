/*
 * Checks the round trip of the attribute table editor for shapefiles. A dialog built from a
 * polygon, with no map window, creates a new shapefile, gets a NOTE column, sets that column in
 * its one row and saves. A second dialog opened on the saved file reads the value, edits it, sees
 * the cell marked modified and saves again. A third dialog then reads the new value.
 */
package hec.metvue.nb.editors.dbf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.primitives.LatLonPoint;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBFFileEditorDialogTest
{
	/**
	 * A closed one-degree square with its lower-left corner at lon, lat; the last point repeats
	 * the first.
	 */
	static GeoreferencedPolygon<ILatLonPoint> square(double lon, double lat)
	{
		return new GeoreferencedPolygon<>(List.of(new LatLonPoint(lon, lat), new LatLonPoint(lon + 1, lat), new LatLonPoint(lon + 1, lat + 1),
				new LatLonPoint(lon, lat + 1), new LatLonPoint(lon, lat)), "square");
	}

	@Test
	void polygonIsSavedToANewShapefileAndItsTableEdited(@TempDir Path dir)
	{
		String shp = dir.resolve("zones.shp").toString();
		DBFFileEditorDialog save = new DBFFileEditorDialog(null, false, (IMapPanelSettings) null, square(-100, 40));
		save.load(shp);
		save.addColumn("NOTE", 0);
		DBFTableModel model = save.getModel();
		model.setValueAt("first", 0, model.findColumn("NOTE"));
		assertTrue(save.save());

		DBFFileEditorDialog edit = new DBFFileEditorDialog(null, false, shp);
		DBFTableModel saved = edit.getModel();
		assertEquals(1, saved.getRowCount());
		// Trimmed because DBF character fields are fixed-width and padded with spaces.
		assertEquals("first", String.valueOf(saved.getValueAt(0, saved.findColumn("NOTE"))).trim());

		saved.setValueAt("second", 0, saved.findColumn("NOTE"));
		// The edited cell must be marked modified before the save.
		assertTrue(saved.isCellModified(0, saved.findColumn("NOTE")));
		assertTrue(edit.save());
		DBFTableModel reread = new DBFFileEditorDialog(null, false, shp).getModel();
		assertEquals("second", String.valueOf(reread.getValueAt(0, reread.findColumn("NOTE"))).trim());
	}
}
