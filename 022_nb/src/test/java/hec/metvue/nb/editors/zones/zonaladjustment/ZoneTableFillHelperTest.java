package hec.metvue.nb.editors.zones.zonaladjustment;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ZoneTableFillHelperTest
{
	/** A linear fill of a column with empty ends fills nothing and switches the per-cell edits back on. */
	@Test
	void linearFillWithoutAStartNumberLeavesTheColumnAndTurnsTheEditsBackOn()
	{
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "0", "" }, { "1", "" }, { "2", "" } }, new Object[] { "Date", "Upper" }));
		table.setRowSelectionInterval(0, 2);
		table.setColumnSelectionInterval(1, 1);
		List<Boolean> trigger = new ArrayList<>();
		ZoneTableFillHelper.linearFill(table, 2, null, trigger::add, (r, c) -> null, c -> null);
		assertEquals(List.of(false, true), trigger);
		assertEquals("", table.getValueAt(1, 1));
	}
}
