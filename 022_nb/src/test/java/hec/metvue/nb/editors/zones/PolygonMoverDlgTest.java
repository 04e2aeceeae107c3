/*
 * Checks that a polygon picked by double-click on the map becomes the only member of the zone the
 * dialog creates. Two adjoining unit squares are written to a temporary shapefile and read back
 * through one reader. A proxy hands that reader to the dialog as its settings. The test then fills
 * the dialog's text field and passes the selection as a map from reader to polygon index. Finally
 * it compares the new zone's name and single child with the second available polygon.
 */
package hec.metvue.nb.editors.zones;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.shp.IVectorDataWriter;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PolygonMoverDlgTest
{
	@Test
	void polygonDoubleClickedOnTheMapGoesIntoTheNewZone(@TempDir Path dir) throws Exception
	{
		String shp = dir.resolve("basins.shp").toString();
		IVectorDataWriter writer = VectorDataFactory.getGeoDataWriter(shp);
		for (int i = 0; i < 2; i++)
		{
			// Corners (i,0), (i+1,0), (i+1,1), (i,1), closed by repeating the first, so square 0
			// and square 1 share an edge and are named b0 and b1.
			GeoreferencedPolygon<ILatLonPoint> square = new GeoreferencedPolygon<>(List.of(new LatLonPoint(i, 0), new LatLonPoint(i + 1, 0),
					new LatLonPoint(i + 1, 1), new LatLonPoint(i, 1), new LatLonPoint(i, 0)), "b" + i);
			writer.addPolygon(square, Map.of("Name", "basin" + i));
		}
		writer.saveFiles();
		IVectorDataReader reader = VectorDataFactory.getGeoDataProcessor(shp);
		// The proxy answers only getBordersAndLayers, with the one reader; every other call
		// returns null.
		ICommonWorkspaceSettings settings = (ICommonWorkspaceSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ICommonWorkspaceSettings.class}, (p, m, a) -> m.getName().equals("getBordersAndLayers") ? List.of(reader) : null);

		// Every constructor argument except the settings is null, so the proxy is the dialog's
		// only data source.
		PolygonMoverDlg dlg = new PolygonMoverDlg(null, null, settings, null);
		assertEquals(2, PolygonMoverDlg.getAvailablePolygons(settings).size());
		textField(dlg.getContentPane()).setText("Upper");
		// Index 1 selects the reader's second polygon, which get(1) of the available list is
		// compared with below.
		dlg.polygonSelectionMadeInMapWindowDoubleClick(Map.of(reader, 1));

		ZoneTreeNode zone = dlg.createNewZone();
		assertEquals("Upper", zone.getZone().getName());
		assertEquals(1, zone.getChildCount());
		assertEquals(PolygonMoverDlg.getAvailablePolygons(settings).get(1), ((PolygonTreeNode) zone.getChildAt(0)).getPolygon());
		dlg.dispose();
	}

	/**
	 * Depth-first search for the first JTextField anywhere under c, returning null when there is
	 * none; a nested container that holds one is searched a second time to return it.
	 */
	private static JTextField textField(Container c)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JTextField)
			{
				return (JTextField) child;
			}
			if (child instanceof Container && textField((Container) child) != null)
			{
				return textField((Container) child);
			}
		}
		return null;
	}
}
