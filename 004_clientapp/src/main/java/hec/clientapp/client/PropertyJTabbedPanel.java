/*
 * Titled panel for one model's drawing attribute set in the current map mode. A title checkbox
 * sets whether the model is shown, and a grid holds one checkbox per attribute, sorted by name in
 * columns of five. The attribute set is found from the current mode's name and the tab name, and
 * without one the panel stays empty. savePanel writes checkbox states back into the set.
 * attributeChanged mirrors changes made elsewhere into the checkboxes, and setListener attaches or
 * detaches that listener. The inner TPanel passes its enabled state to its children, so clearing
 * the title checkbox disables every attribute checkbox.
 */
package hec.clientapp.client;

import hec.event.AttributeChangedListener;
import hec.map.ModeDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSet;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.swing.RmaGridBagConstraints;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJCompTitledPanel;
import rma.swing.RmaJDialog;

public class PropertyJTabbedPanel extends RmaJCompTitledPanel implements AttributeChangedListener
{
	private String _modeName;
	private String _drawPropDialogClassName;
	private Vector _mnemonicVector = new Vector();

	/**
	 * savePanel and setListener return early when this is null.
	 */
	ModelDrawingAttributeSet _modelDas;
	private TPanel _tabPanel;


	public PropertyJTabbedPanel(String tabName)
	{
		this.getContentPane().setLayout(new GridBagLayout());
		setName(tabName);

		JButton drawProp_Button = new JButton("Drawing Properties");

		_tabPanel = new TPanel();
		ClientApp.app();
		ClientMode mode = ClientApp.frame().getCurrentMode();
		_modeName = mode.toString();

		ModeDrawingAttributeSet modeDas = ModeDrawingAttributeSet.getModeAttributeSet(_modeName);
		_modelDas = modeDas.getModelAttributeSet(tabName);

		if (_modelDas == null)
		{
			System.out.println("ModelDrawingAttributeSet is null");
			return;
		}


		// The constructor needs an attribute set for tabName; without one the tab is left empty.
		Hashtable h = _modelDas.getAttributes();

		int y_pos = 0;
		int x_pos = 0;
		int width = 1;
		// Rows per column; the button row is placed at this row index, below the tallest column.
		int colCap = 5;

		if (h.size() > 0)
		{
			//Sort the attribute names before they are inserted
			String[] list = new String[h.size()];
			Enumeration e = h.keys();
			// An insertion sort by String.compareTo, which is case-sensitive, so uppercase names
			// sort before lowercase. For keys arriving as b, a, c: a is less than b at j=0, so b
			// shifts to index 1; c finds no larger entry, so j equals i and c is appended, giving
			// a, b, c.
			list[0] = e.nextElement().toString();
			String attributeName;
			int j = 0;
			for (int i = 1; i < h.size(); i++) //the first item is already placed
			{
				attributeName = e.nextElement().toString(); //Next item
				//find the position to insert the item at
				for (j = 0; j < i; j++)
				{
					if (attributeName.compareTo(list[j]) < 0)
					{
						break;
					}

				}
				if (j < i)
				{
					for (int k = i; k > j; k--)
					{ //shift the list down
						list[k] = list[k - 1];
					}
				}
				//Insert the value.
				list[j] = attributeName;
			}

			for (int x = 0; x < h.size(); x++)
			{
				Object key = list[x];
				// Attribute values must be Boolean, or this cast fails.
				Boolean shown = (Boolean)h.get(key);
				RmaJCheckBox ckb = new RmaJCheckBox(key.toString(), shown.booleanValue());

				_tabPanel.add(ckb,
						new RmaGridBagConstraints(x_pos, y_pos++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
				// After each fifth checkbox the row resets and the column advances. Seven
				// attributes fill rows 0 to 4 of column 0 and rows 0 to 1 of column 1, with width
				// 2. Width grows at each fifth box, so ten attributes give width 3.
				if (y_pos > (colCap - 1))
				{
					y_pos = 0;
					x_pos = x_pos + 1;
					width = width + 1;
				}
			}
		}

		if (_modelDas.getDrawPropDialogClassname() != null)
		{
			// The button spans all counted columns in row 5 and takes the vertical weight, so it
			// sits at the bottom.
			_tabPanel.add(drawProp_Button,
					new RmaGridBagConstraints(0, colCap, width, 1, 0, 1.0, GridBagConstraints.SOUTH,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		}
		else
		{
			// An empty label keeps the same weighted bottom row when there is no
			// drawing-properties dialog class.
			_tabPanel.add(new JLabel(),
					new RmaGridBagConstraints(0, colCap, width, 1, 0, 1.0, GridBagConstraints.SOUTH,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		}

		getContentPane().add(_tabPanel, new RmaGridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));


		RmaJCheckBox model_CKB = new RmaJCheckBox(tabName, _modelDas.isShown());
		setTitleComponent(model_CKB);
		setTransmittingAllowed(true);
		setTransmitter(_tabPanel);

		drawProp_Button.setMnemonic('D');
		//Correlate the title and the panel so that when the TitleCkb changes state,
		//the panel gets disabled or enabled.
		_tabPanel.setEnabled(_modelDas.isShown());
		_modelDas.addAttributeChangedListener(this);

		model_CKB.addItemListener(
				new ItemListener()
				{ //if checkbox is selected
					public void itemStateChanged(ItemEvent e)
					{
						// The attribute checkboxes are enabled only while the title checkbox is
						// selected.
						_tabPanel.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
					}
				}
		);

		String dpdName = _modelDas.getDrawPropDialogClassname();
		if (dpdName == null)
		{
			drawProp_Button.setEnabled(false);
		}
		else
		{
			drawProp_Button.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							drawProp_Button_Action(PropertyJTabbedPanel.this.getName());
						}
					}
			);
		}

	}
	public boolean savePanel()
	{
		Component tc = this.getTitleComponent();
		if (_modelDas == null)
		{
			return false;
		}
		System.out.println("Save model Attributes " + _modelDas.getName());

		if (tc instanceof RmaJCheckBox)
		{
			_modelDas.setShown(((RmaJCheckBox)tc).isSelected());
		}

		Component[] c = _tabPanel.getComponents();
		RmaJCheckBox propCB = null;
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] instanceof JCheckBox)
			{
				// Every checkbox added to _tabPanel is an RmaJCheckBox. The button and the empty
				// label are not JCheckBoxes, so they are skipped.
				propCB = (RmaJCheckBox)c[i];
				System.out.println(propCB.getText() + " " + propCB.isSelected());
				// The checkbox text is the attribute name, so it is the key written back.
				_modelDas.setAttribute(propCB.getText(),
				propCB.isSelected());
			}
		}
		return true;
	}
	//AttributeChangedListener
	public void attributeChanged(String model, String attrName, boolean shown)
	{
		// Events for other models are ignored.
		if (!model.equals(_modelDas.getName()))
		{
			return;
		}

		JCheckBox ckb = null;
		// The attribute name "shown" refers to the title checkbox, not to an attribute box.
		if (!attrName.equals("shown"))
		{
			Component[] c = _tabPanel.getComponents();

			for (int i = 0; i < c.length; i++)
			{
				if (c[i] instanceof JCheckBox)
				{
					if (((JCheckBox)c[i]).getText().equals(attrName))
					{
						ckb = (JCheckBox)c[i];
						break;
					}
				}
			}
		}
		else
		{
			ckb = (JCheckBox)this.getTitleComponent();
		}

		if (ckb != null && (shown != ckb.isSelected()))
		{
			// The panel must sit inside an RmaJDialog for this cast. doClick fires the item event,
			// so TPanel's enabled state follows. The dialog's earlier unmodified state is then
			// restored, so a change mirrored from elsewhere does not prompt for saving.
			RmaJDialog dlg = (RmaJDialog)SwingUtilities.windowForComponent(this);
			boolean modified = dlg.isModified();
			//allows item event to be fired
			ckb.doClick();
			if (!modified)
			{
				dlg.setModified(false);
			}
		}
	}

	public void setListener(String model, boolean state)
	{
		if (_modelDas == null)
		{
			return;
		}
		// The model argument is not used; state alone chooses between adding and removing the
		// listener.
		if(state)
		{
			_modelDas.addAttributeChangedListener(this);
			System.out.println("AttributeChangeListener Added");
		}
		else
		{
			_modelDas.removeAttributeChangeListener(this);
			System.out.println("AttributeChangeListener Removed");
		}
	}
	private void drawProp_Button_Action(String model)
	{
		System.out.println("Drawing Properties Dialog Class Name " + _modelDas.getDrawPropDialogClassname());
		ClientApp.app();
		_modelDas.displayDrawPropDialogClass(ClientApp.frame(), false);
		return;
	}
	//Panel that enables and disables all of its components
	class TPanel extends JPanel
	{
		TPanel()
		{
			super();
			this.setLayout(new GridBagLayout());
		}

		/**
		 * Only direct children are enabled or disabled, which covers every checkbox, button and
		 * label added above.
		 */
		public void setEnabled(boolean enable)
		{
			super.setEnabled(enable);
			Component[] c = this.getComponents();
			for (int i = 0; i < c.length; i++)
			{
				c[i].setEnabled(enable);
			}
		}

	}
}
