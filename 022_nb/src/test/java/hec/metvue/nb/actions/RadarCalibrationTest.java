/*
 * Calibrates a radar grid against gage data in a map window and checks that the result lands as an
 * edit in the window's history. A 64-point radar text file is triangulated and then projected to a
 * DSS grid with the command-line tools. The grid is loaded into an active map window, and a
 * history dialog is opened on the window's time-based editor. The gage TIN is read in the radar's
 * Z units and CalRad adjusts the radar. TinEditCreator applies the adjusted TIN as a calibration
 * edit. The test then waits for one history row and compares each non-missing adjusted value with
 * the window's grid.
 */
package hec.metvue.nb.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.CalRad;
import hec.metvue.base.tin.spatialUtil.ProjectTinToGrid;
import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.gui.dialogs.editing.EditTrackingDialog;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Radar calibration as the Calibrate Image task does it: a radar grid (in DSS, 0.8 times the gages,
 * with missing cells around it) calibrated against a gage TIN, the result put on the radar map
 * window as an edit, which the window's History editor lists.
 */
class RadarCalibrationTest
{
	@Test
	void calibratedRadarIsAnEditInTheHistory() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		Path dir = Files.createTempDirectory("radarcalib");
		TinFileObject gageTin = new TinFileObject(MapWindowSupport.makeTin(dir, "gages", 0, 5.0));
		// Header of the radar text file: units, label, and begin and end times one hour apart.
		StringBuilder sb = new StringBuilder("Radar\nunits: MM\nlabel: PRECIP\nbtime: 01Jan2020:0000\netime: 01Jan2020:0100\n");
		for (int i = 0; i < 64; i++)
		{
			// An 8 by 8 layout: index i gives column i % 8 and row i / 8, so x and y each run from
			// -0.2 to 1.2 in 0.2 steps; for example, i = 9 gives x = 0.0 and y = 0.0.
			double x = -0.2 + 0.2 * (i % 8), y = -0.2 + 0.2 * (i / 8);
			// Each line holds a name, 40 + y, -100 + x, the value 0.8 times (5 + 2x + 3y), and a
			// trailing 1; at x = y = 0 the value is 4.000.
			sb.append(String.format("R%d %.1f %.1f %.3f 1%n", i, 40 + y, -100 + x, 0.8 * (5 + 2 * x + 3 * y)));
		}
		Files.writeString(dir.resolve("radar.txt"), sb.toString());
		// Triangulates the points into a TIN file; the next call projects that TIN to an SHG grid
		// with spacing 10000 and writes it to DSS under the path below.
		TriangulateTin.main(new String[] { "-infile", dir.resolve("radar.txt").toString(), "-outfile", dir.resolve("radar.tin").toString() });
		// The same DSS pathname is used again to read the grid into the map window.
		String path = "/SHG/TEST/PRECIP/01JAN2020:0000/01JAN2020:0100/RADAR/";
		ProjectTinToGrid.main(new String[] { "-infile", dir.resolve("radar.tin").toString(), "-outfile", dir.resolve("radar.dss").toString(),
				"-outpath", path, "-writeProvider", "DSS", "-writeType", "SHG", "-gridspacing", "10000" });

		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("calib.metvue").toFile(), false);
		// Keeps the edit history editor from opening on its own after the edit, since the test
		// opens its own history dialog.
		wm.setShowEditHistoryEditorAfterEditPerformed(false);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Calib", new ArrayList<>());
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "Radar", new ArrayList<>());
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		JFrame[] frame = new JFrame[1];
		EventQueue.invokeAndWait(() -> {
			frame[0] = new JFrame("session");
			frame[0].getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			frame[0].setSize(800, 600);
			frame[0].setVisible(true);
		});
		EditTrackingDialog[] history = new EditTrackingDialog[1];
		try
		{
			MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
			MapPanel radar = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
			// Names the DSS grid just written, with times read in GMT.
			List<ITINIdentifier> ids = List.of(new DssDataObject(dir.resolve("radar.dss").toString(), path, TimeZone.getTimeZone("GMT")));
			// The grid and its editor reach the panel later than this call, hence the wait that
			// follows.
			EventQueue.invokeAndWait(() -> radar.setTinGrid(ids, true));
			MapWindowSupport.waitFor("the radar grid", () -> radar.getTinGrid() != null && radar.getTimeBasedTinEditor() != null, 30);
			// Created before the edit, so that the dialog can list the edit when it arrives.
			EventQueue.invokeAndWait(() -> history[0] = new EditTrackingDialog(radar.getTimeBasedTinEditor(), null));

			// The gage TIN is read in the radar grid's Z units, so that both inputs to the
			// calibration share units.
			ITINGrid gages = TINFactory.readTINObject(TINFactory.getTinReadOptions(new LogSourceIdentifier(), radar.getTinGrid().getGridZUnits(),
					true, true, null), gageTin, null, null, null);
			// results._adjustedTin is used both as the edit applied to the window and as the
			// expected values below.
			CalRad.CalRadResults results = new CalRad().calibrate(gages, radar.getTinGrid(), false, 3.0, null);
			EventQueue.invokeAndWait(() -> TinEditCreator.createCalibrationEdit(radar.getTimeBasedTinEditor(), results._adjustedTin));
			// The history table is the view of the scroll pane that is the dialog's first content
			// component; its row count follows the edits.
			JTable table = (JTable) ((JScrollPane) history[0].getContentPane().getComponent(0)).getViewport().getView();
			MapWindowSupport.waitFor("the edit listed in the history", () -> table.getRowCount() == 1, 30);
			ITINGrid calibrated = radar.getTinGrid();
			int checked = 0;
			for (int i = 0; i < calibrated.getTinPoints().size(); i++)
			{
				double expected = results._adjustedTin.getTinPointZForPoint(i);
				// NaN cells in the adjusted TIN are the missing cells around the radar area and
				// are skipped.
				if (!Double.isNaN(expected))
				{
					assertEquals(expected, calibrated.getTinPointZForPoint(i), 1e-6);
					checked++;
				}
			}
			// Requires at least one checked cell and at least one skipped cell, so both calibrated
			// and missing cells must be present.
			assertEquals(true, checked > 0 && checked < calibrated.getTinPoints().size(), "calibrated and missing cells");
		}
		finally
		{
			EventQueue.invokeAndWait(() -> {
				// history[0] is still null if the test failed before the dialog was created.
				if (history[0] != null)
				{
					history[0].dispose();
				}
				frame[0].dispose();
			});
		}
	}
}
