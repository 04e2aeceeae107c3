/*
 * Two tests of the zone table. The first runs ZoneTableFillHelper.linearFill on a plain JTable
 * whose target column is blank, recording each boolean the helper passes to its trigger consumer.
 * The second shows a ZoneTreeView in a frame and switches it to its table. It selects two cells,
 * sends a popup-trigger right press, and reads the menu labels from MenuSelectionManager.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.dss.DssDataType;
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
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ZoneTableFillHelperTest
{
	/** A linear fill of a column with empty ends fills nothing and switches the per-cell edits back on. */
	@Test
	void linearFillWithoutAStartNumberLeavesTheColumnAndTurnsTheEditsBackOn()
	{
		// Three rows with an empty Upper column, so the fill has no number at either end.
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "0", "" }, { "1", "" }, { "2", "" } }, new Object[] { "Date", "Upper" }));
		table.setRowSelectionInterval(0, 2);
		// Selects all three rows of column 1 only.
		table.setColumnSelectionInterval(1, 1);
		List<Boolean> trigger = new ArrayList<>();
		// The lambdas all return null; trigger::add records each on/off value the helper passes.
		ZoneTableFillHelper.linearFill(table, 2, null, trigger::add, (r, c) -> null, c -> null);
		// Edits are switched off (false) before the fill and back on (true) after it, even though
		// nothing was filled.
		assertEquals(List.of(false, true), trigger);
		assertEquals("", table.getValueAt(1, 1));
	}

	/** A right-click whose press carries the popup trigger, as on X11, opens the menu for the selected cells, Linear Fill included. */
	@Test
	void rightClickPressOpensTheTableMenuForTheSelectedCells() throws Exception
	{
		ZoneTinHyetographContainer hyetograph = new ZoneTinHyetographContainer(null);
		hyetograph.setPolygonMetaData(Map.of());
		for (int h = 0; h < 4; h++)
		{
			// Four hourly values 1.0 to 4.0; for h = 2 the value is 3.0 from 7200000 to 10800000
			// ms.
			hyetograph.addValue(new RangeValue(h + 1.0, new Date(h * 3600000L), new Date((h + 1) * 3600000L)));
		}
		JFrame frame = new JFrame();
		List<String> items = new ArrayList<>();
		EventQueue.invokeAndWait(() -> {
			frame.add(new ZoneTreeView(0L, TimeZone.getTimeZone("UTC"), List.of(hyetograph), 3600000L, DssDataType.PER_CUM));
			frame.setSize(600, 400);
			frame.setVisible(true);
			((AbstractButton) find(frame, c -> c instanceof AbstractButton && "Table View".equals(((AbstractButton) c).getText()))).doClick();
			JTable table = (JTable) find(frame, c -> c instanceof JTable && c.isShowing() && ((JTable) c).getCellSelectionEnabled());
			table.changeSelection(1, 0, false, false);
			// The second call extends the selection, so rows 1 and 2 of column 0 are selected.
			table.changeSelection(2, 0, false, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
			{
				// y = rowHeight * 2 + 2 falls inside row 2, which is selected; with a row height
				// of 16, y = 34 lies in row 2's span of 32 to 47.
				table.dispatchEvent(new MouseEvent(table, id, 0L, id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON3_DOWN_MASK : 0, 10, table.getRowHeight() * 2 + 2, 1, id == MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3));
			}
			for (MenuElement open : MenuSelectionManager.defaultManager().getSelectedPath())
			{
				for (Component item : ((JPopupMenu) open).getComponents())
				{
					items.add(((JMenuItem) item).getText());
				}
			}
			MenuSelectionManager.defaultManager().clearSelectedPath();
			frame.dispose();
		});
		// The list checks both which items appear and their order.
		assertEquals(List.of("Make all columns this width", "Multiply...", "Add...", "Linear Fill", "Repeat Fill"), items);
	}

	/**
	 * Depth-first pre-order search: an accepted component is returned without searching inside it;
	 * null if nothing is accepted.
	 */
	private static Component find(Container c, Predicate<Component> accept)
	{
		for (Component child : c.getComponents())
		{
			Component found = accept.test(child) ? child : child instanceof Container ? find((Container) child, accept) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}
