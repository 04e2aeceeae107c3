/*
 * Drives a ConstrainedTimeBasedTinEditor through a map window built from dynamic proxies, and
 * checks undo, replacement of the work TIN and the adding of several edits at once. Each test
 * triangulates a small gage file or builds a regular grid and gives it to the editor as the map
 * window's TIN. It then reads the editor's work TIN back point by point. The Editor subclass turns
 * off listeners, dynamic data and discrete suppliers and consumers, so only the editing runs.
 */
package hec.metvue.metcalculator.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Undo in the editor of a map window's aggregate TIN: the remaining edits are applied once to the
 * original, and the undone one is gone.
 */
class ConstrainedTimeBasedTinEditorTest
{
	@Test
	void undoLeavesTheOriginalWithTheRemainingEditOnce(@TempDir Path dir) throws Exception
	{
		Path points = dir.resolve("gages.txt");
		StringBuilder sb = new StringBuilder("Nine gages\nunits: mm\nlabel: PRECIP\nbtime: 01Jun2021:0000\netime: 01Jun2021:0100\n");
		for (int i = 0; i < 9; i++)
		{
			// Gage i sits at latitude 35 + i/3 + 0.07(i mod 3) and longitude -98 + i mod 3 +
			// 0.11(i/3), with value 10 + 5i. For i = 4 that gives 36.07, -96.89 and 30. The nine
			// points lie near, but not exactly on, a square lattice.
			sb.append(String.format("G%d %.2f %.2f %d 1%n", i, 35 + i / 3 + 0.07 * (i % 3), -98 + i % 3 + 0.11 * (i / 3), 10 + 5 * i));
		}
		Files.writeString(points, sb.toString());
		ITINGrid original = new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0,
				null);
		// a polygon drawn round gage 4 (-96.89, 36.07)
		GeoreferencedPolygon<ILatLonPoint> polygon = new GeoreferencedPolygon<>();
		polygon.add(new LatLonPoint(-97.2, 35.8));
		polygon.add(new LatLonPoint(-96.6, 35.8));
		polygon.add(new LatLonPoint(-96.6, 36.4));
		polygon.add(new LatLonPoint(-97.2, 36.4));
		// The first corner is repeated to close the ring. Only gage 4 lies inside it: gage 3
		// (-97.89) and gage 5 (-95.89) fall outside in longitude, and gages 1 and 7 (35.07, 37.07)
		// fall outside in latitude.
		polygon.add(new LatLonPoint(-97.2, 35.8));
		Editor editor = new Editor(mapPanel(original, polygon));

		TinEditCreator.createAddZValueEditForPolygon(editor, 1.0);
		TinEditCreator.createDeletePointEdit(editor, 1);
		// Undo removes the later edit, the point deletion, so the work TIN should hold the
		// original with only the add applied.
		editor.undo();

		ITINGrid tin = editor.getWorkTin();
		for (int i = 0; i < 9; i++)
		{
			// Gage 4 must be exactly 1.0 higher, not 2.0. An undo that re-applied the remaining
			// edit onto the already edited TIN would add it twice.
			assertEquals(original.getTinPointZForPoint(i) + (i == 4 ? 1.0 : 0.0), tin.getTinPointZForPoint(i), 1e-9, "gage " + i);
			// Every deleted flag matches the original, so the undone deletion left nothing behind.
			assertEquals(original.isPointDeleted(i), tin.isPointDeleted(i), "gage " + i);
		}
	}

	@Test
	void aTinOfAnotherKindIsNotCopiedIntoTheOldWorkTin(@TempDir Path dir) throws Exception
	{
		// a map window that showed a regular (TRN) grid, as HMR55a's storms are, is given a TIN of another kind
		ITINGrid grid = GenericTRNMetadata.getDefaultTin(new MinMaxBoxLL(new LatLonPoint(-106, 38), new LatLonPoint(-104, 40)), "PRECIP",
				DssDataType.PER_CUM, "MM", 5.0);
		// Gives the grid a one-hour image window that starts at epoch 0.
		grid.getTINMetaData().setImageBegTime(new Date(0));
		grid.getTINMetaData().setImageEndTime(new Date(3600000));
		Editor editor = new Editor(mapPanel(grid, null));
		Path points = dir.resolve("gages.txt");
		Files.writeString(points, "Three gages\nunits: mm\nlabel: PRECIP\nbtime: 01Jun2021:0000\netime: 01Jun2021:0100\n"
				+ "G1 38.0 -98.0 1 1\nG2 38.0 -97.0 2 1\nG3 39.0 -97.5 3 1\n");
		ITINGrid tin = new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0, null);

		// The new TIN comes from a gage triangulation, while the editor still holds the regular
		// grid.
		editor.updateTin(tin);

		// Equal spatial checksums show that the work TIN now has the new TIN's layout and not the
		// old grid's.
		assertEquals(tin.getTinSpatialDefinitionCheckSum(), editor.getWorkTin().getTinSpatialDefinitionCheckSum());
	}

	@Test
	void editsAddedTogetherAreAllAppliedInTheirOrder(@TempDir Path dir) throws Exception
	{
		Path points = dir.resolve("gages.txt");
		Files.writeString(points, "Three gages\nunits: mm\nlabel: PRECIP\nbtime: 01Jun2021:0000\netime: 01Jun2021:0100\n"
				+ "G1 38.0 -98.0 1 1\nG2 38.0 -97.0 2 1\nG3 39.0 -97.5 3 1\n");
		ITINGrid original = new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0,
				null);
		Editor editor = new Editor(mapPanel(original, null));
		// two whole-TIN edits handed over at once, as the edits for several zones are
		Edit addOne = new Edit(TinEditCreator.getAddFunction(editor, 1.0), editor.getCurrentTimeWindow(), List.of(), true);
		Edit addTwo = new Edit(TinEditCreator.getAddFunction(editor, 2.0), editor.getCurrentTimeWindow(), List.of(), true);

		// Both edits go in through one call, and the edit list keeps them in the order given.
		editor.addEdits(List.of(addOne, addTwo));

		assertEquals(List.of(addOne, addTwo), editor.getEdits());
		// The index is zero-based, so 1 points at the second edit and both count as applied.
		assertEquals(1, editor.getCurrentEditIndex());
		for (int i = 0; i < 3; i++)
		{
			// Each gage gains 1.0 + 2.0 = 3.0, so neither edit was dropped or applied twice.
			assertEquals(original.getTinPointZForPoint(i) + 3.0, editor.getWorkTin().getTinPointZForPoint(i), 1e-9, "gage " + i);
		}
	}

	/** A map window showing the TIN, read with the default (aggregate) temporal combination. */
	private static IMapPanel mapPanel(ITINGrid tin, GeoreferencedPolygon<ILatLonPoint> polygon)
	{
		// These read settings answer null to every call.
		ITINProviderReadSettings readSettings = proxy(ITINProviderReadSettings.class, null);
		// Each proxy answers only the method names it is given and returns null for the rest. The
		// provider manager lists the one read settings object as active.
		ITINProviderManager manager = proxy(ITINProviderManager.class, name -> name.equals("getActiveReadSettingsProviders") ? List.of(readSettings) : null);
		IMapPanelSettings settings = proxy(IMapPanelSettings.class, name -> name.equals("getTinProviderManager") ? manager : null);
		return proxy(IMapPanel.class, name -> name.equals("getTinGrid") ? tin : name.equals("getMapPanelSettings") ? settings
				: name.equals("getUserDefinedPolygon") ? polygon : null);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Function<String, Object> answers)
	{
		// The handler matches on the method name alone. A null answer to a method with a primitive
		// return type makes the proxy throw NullPointerException, so the editor must not reach
		// such a method in these tests.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, args) -> answers == null ? null : answers.apply(m.getName()));
	}

	/**
	 * Stubs the editor's abstract hooks: no edit listeners, no dynamic data, no discrete supplier
	 * or consumer, and nothing to refresh after an edit is applied.
	 */
	private static class Editor extends ConstrainedTimeBasedTinEditor<IMapPanel>
	{
		Editor(IMapPanel mapPanel)
		{
			super(mapPanel);
		}

		@Override
		protected boolean areThereEditTimeBasedEditApplicationListeners()
		{
			return false;
		}

		@Override
		protected void updateComponentsPostEditApplication()
		{
		}

		@Override
		protected TinConsumer getDiscreteConsumer()
		{
			return null;
		}

		@Override
		protected boolean isUsingDynamicData()
		{
			return false;
		}

		@Override
		protected TinSupplier getDiscreteSupplier()
		{
			return null;
		}
	}
}
