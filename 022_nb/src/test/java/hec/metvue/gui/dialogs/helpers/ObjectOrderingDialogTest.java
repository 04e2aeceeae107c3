/*
 * Hands the ordering dialog a live list of three active layers, then moves and hides one through
 * the dialog's table and buttons. The list must stay untouched until apply, which then writes back
 * both the new order and the showing flag.
 */
package hec.metvue.gui.dialogs.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hec.metvue.gui.prefs.workspace.LayerObject;
import hec.metvue.util.interfaces.IOrderingSupport;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class ObjectOrderingDialogTest
{
	/**
	 * Depth-first search of a container tree that returns matches in component order. A match that
	 * is itself a container is searched too.
	 */
	private static <T> List<T> find(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
			{
				found.add(type.cast(child));
			}
			if (child instanceof Container)
			{
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	@Test
	void newOrderAndShowingAreTakenOnlyOnOk()
	{
		ILayerControlSettings.Layer[] kinds = ILayerControlSettings.Layer.values();
		List<IOrderingSupport> layers = new ArrayList<>();
		for (int i = 0; i < 3; i++)
		{
			layers.add(new LayerObject(kinds[i], true));
		}
		List<IOrderingSupport> before = new ArrayList<>(layers);
		ObjectOrderingDialog dlg = new ObjectOrderingDialog(null, false, "Layers", layers, true);
		// The labels are set before the button search, since the search matches the new "Plot
		// First" text.
		dlg.setButtonLabels(new String[] {"Plot First", "Plot Earlier", "Plot Later", "Plot Last"});
		JTable table = find(dlg.getContentPane(), JTable.class).get(0);
		table.setRowSelectionInterval(2, 2);
		for (JButton b : find(dlg.getContentPane(), JButton.class))
		{
			if (b.getText().equals("Plot First"))
			{
				b.doClick();
			}
		}
		// Row 0 now holds the layer moved up from row 2, so this unchecks the showing column of
		// before.get(2).
		table.setValueAt(false, 0, 1);
		assertEquals(before, layers);

		dlg.apply();
		// Moving row 2 to the top turns the order [0, 1, 2] into [2, 0, 1], and that first entry
		// is the one unchecked above.
		assertEquals(List.of(before.get(2), before.get(0), before.get(1)), layers);
		assertFalse(layers.get(0).isActive());
		dlg.dispose();
	}
}
