/*
 * Shows a HyetographTreeView with one hourly value in a visible frame and finds its table. It
 * sends the table a synthetic right-button press and release, with only the press flagged as the
 * popup trigger. It then collects the item labels of every popup on MenuSelectionManager's
 * selected path. Building, clicking, reading and cleanup all run in one invokeAndWait on the event
 * thread, so the popup is read before any other event can close it.
 */
package hec.metvue.nb.editors.hyetograph;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.primitives.RangeValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

class HyetographTreeViewTest
{
	/** A right-click whose press carries the popup trigger, as on X11, opens the table's column width menu. */
	@Test
	void rightClickPressOpensTheColumnWidthMenu() throws Exception
	{
		PolygonTinHyetographContainer hyetograph = new PolygonTinHyetographContainer();
		hyetograph.setPolygonMetaData(Map.of());
		// One value of 2.0 spanning the first hour after the epoch (0 to 3600000 ms).
		hyetograph.addValue(new RangeValue(2.0, new Date(0L), new Date(3600000L)));
		JFrame frame = new JFrame();
		List<String> items = new ArrayList<>();
		EventQueue.invokeAndWait(() -> {
			// The 3600000L passed here equals the one-hour span of the value.
			frame.add(new HyetographTreeView(0L, TimeZone.getTimeZone("UTC"), List.of(hyetograph), 3600000L, DssDataType.PER_CUM));
			frame.setSize(600, 400);
			// The frame must be visible: findShowingTable needs isShowing, and a popup can only
			// open over a showing component.
			frame.setVisible(true);
			JTable table = findShowingTable(frame);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
			{
				// The press sets BUTTON3_DOWN_MASK and popupTrigger true; the release sets
				// neither; both are single clicks at (10, 5), inside the first row.
				table.dispatchEvent(new MouseEvent(table, id, 0L, id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON3_DOWN_MASK : 0, 10, 5, 1, id == MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3));
			}
			// Every element on the path is cast to JPopupMenu and every child to JMenuItem; a
			// separator or a nested menu element would make a cast fail.
			for (MenuElement open : MenuSelectionManager.defaultManager().getSelectedPath())
			{
				for (Component item : ((JPopupMenu) open).getComponents())
				{
					items.add(((JMenuItem) item).getText());
				}
			}
			// Clears the open menu before disposing the frame, so it does not stay open into later
			// tests.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			frame.dispose();
		});
		assertEquals(List.of("Make all columns this width"), items);
	}

	/**
	 * Returns the first showing JTable with cell selection enabled, depth-first, or null; tables
	 * without cell selection are skipped.
	 */
	private static JTable findShowingTable(Container c)
	{
		for (Component child : c.getComponents())
		{
			JTable found = child instanceof JTable && child.isShowing() && ((JTable) child).getCellSelectionEnabled() ? (JTable) child
					: child instanceof Container ? findShowingTable((Container) child) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}
