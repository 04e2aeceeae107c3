package hec.metvue.nb.clientsupport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.nodes.Node;

/**
 * A window showing the property sheet of one node, e.g. a map window's settings, beside the map.
 * It does not block and is kept for reuse when closed.
 */
public class SheetDialog extends JDialog
{
	private final PropertySheet _sheet = new PropertySheet();

	public SheetDialog(Frame owner, Node node)
	{
		// The false flag makes the dialog modeless, so the map window stays usable while the sheet
		// is open.
		super(owner, node.getDisplayName() + " Properties", false);
		_sheet.setNodes(new Node[] {node});
		_sheet.setPreferredSize(new Dimension(400, 500));
		JButton close = new JButton("Close");
		close.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(close);
		getContentPane().add(_sheet, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Closing by the title bar only hides the dialog, the same as the Close button, so it can
		// be shown again.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}
}
