/*
 * Dialog that edits watershed data through a WatershedInfoPanel plus any accessory panels added
 * later, with a command button row at the bottom. fillForm and saveForm visit the info panel first
 * and then the accessory panels in the order they were added, and both clear the modified flag.
 * Closing by button, menu or window frame goes through windowClosing, which offers to save only
 * when the form is modified. While shown, the dialog replaces a global Swing default for disabled
 * combo-box text and puts it back on hide.
 */
package hec.watershed.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTabbedPane;

/**
 * A dialog for editing watershed meta data.
 *
 */
public class WatershedDataEditor extends RmaJDialog {

   ButtonCmdPanel          cmdPanel;
   RmaJTabbedPane          tabbedPane;
   WatershedInfoPanel      watershedInfoTab;

  Color _cbDisabledColor;
  private JPanel _accessoriesPanel;
  private boolean _accessoryPanelAdded;
  private List<DefaultJPanel> _accPanels = new ArrayList<DefaultJPanel>();

  public WatershedDataEditor(Frame parent, boolean modal) {
      super(parent, modal);
      getContentPane().setLayout(new GridBagLayout());

      // This size is replaced by pack() at the end of the constructor, and the packed size becomes
      // the default size.
      setSize(400, 300);
      setTitle("Watershed Data Editor");
      setLocation();

      watershedInfoTab = new WatershedInfoPanel();

      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = RmaInsets.insets(5,5,0,5);
      gbc.weightx = 1;
      gbc.weighty = 2;
      // The info panel takes row 0 and the button row takes row 10, which leaves row 1 for the
      // accessories panel.
      getContentPane().add(watershedInfoTab, gbc);

      // added to the content pane when the first accessory panel arrives
      _accessoriesPanel = new JPanel(new GridBagLayout());

      cmdPanel = new ButtonCmdPanel(14);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 10;
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.insets(5,5,5,5);
      gbc.weightx = 1;
      gbc.weighty = 0;
      getContentPane().add(cmdPanel, gbc);

      cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {
         public void buttonCmdActionPerformed(ActionEvent e) {
             // Id 2 saves and stays open; id 4 runs the save prompt and then hides; id 8 saves and
             // hides without a prompt.
             switch (e.getID()) {
                 case 2:
                     saveForm();
                     break;
                 case 4:
                     windowClosing();
                     setVisible(false);
                     break;
                 case 8:
                     saveForm();
                     setVisible(false);
                     break;
                 default:
                     break;
             }
         }
      });

      registerEnterKey(true);
      registerEscapeKey(true);
      // Closing from the window frame runs the same save prompt as the buttons and the menu.
      addWindowListener( new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            WatershedDataEditor.this.windowClosing();
         }
      });
      pack();
      Dimension d = getSize();
      setDefaultSize(d.width, d.height);
   }

   /**
    * Build the menus for the editor.
    */
   protected void buildMenus() {

      JMenuBar mb = new JMenuBar();

      // Watershed menu
      JMenu menu0 = new JMenu("Watershed");
      menu0.setMnemonic('w');
      mb.add(menu0);

      JMenuItem menuitem = new JMenuItem("Close",
                                         'c');
      // Ctrl+W Close takes the same path as button id 4: prompt, then hide.
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
          InputEvent.CTRL_MASK, false));
      menuitem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            windowClosing();
            setVisible(false);
         }
      });
      menu0.add(menuitem);


      setJMenuBar(mb);
   }

  public void addAccessoryPanel(DefaultJPanel accessoryPanel) {
      if (accessoryPanel == null) return;
    GridBagConstraints gbc = new GridBagConstraints();
    // The shared accessories panel is attached only on the first call, in row 1 between the info
    // panel and the buttons.
    if (!_accessoryPanelAdded) {
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = RmaInsets.INSETS0000;
            getContentPane().add(_accessoriesPanel, gbc);
            _accessoryPanelAdded = true;
         }
        // RELATIVE position (-1) with REMAINDER width puts each accessory panel on its own row, so
        // panels stack top to bottom in call order.
        gbc.gridx = -1;
        gbc.gridy = -1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS0000;
        _accessoriesPanel.add(accessoryPanel, gbc);
      _accPanels.add(accessoryPanel);
        // Re-packs so the new panel fits, and records the packed size as the new default.
        pack();
        Dimension d = getSize();
        setDefaultSize(d.width, d.height);
    }

  /**
   * Fill all the fields on the panels.
   */
  public void fillForm() {
    watershedInfoTab.fillPanel();
    for (int i=0; i < _accPanels.size(); i++) {
      _accPanels.get(i).fillPanel();
    }
    // Fields now match the stored data, so the modified flag is cleared.
    setModified(false);
  }

  /**
   * Save all the fields from all the panels.
   */
  public void saveForm() {
    watershedInfoTab.savePanel();
    for (int i=0; i < _accPanels.size(); i++) {
      _accPanels.get(i).savePanel();
    }
    setModified(false);
  }

  /**
   * Handle the window close event.
   */
  public void windowClosing() {
     // With no changes there is no prompt. Answering No or dismissing the prompt saves nothing,
     // and the callers shown hide the dialog either way.
     if (isModified()) {
        int opt = JOptionPane.showConfirmDialog(this, "Data has changed. Save Changes?",
              "Confirm Changes", JOptionPane.YES_NO_OPTION );
        if (opt == JOptionPane.YES_OPTION) {
           saveForm();
        }
     }
  }



   public void setVisible(boolean visible) {
      if (visible) {
         // The current global default is remembered and replaced with black while the dialog is
         // visible; UIManager defaults are shared by the whole application.
         _cbDisabledColor = UIManager.getColor("ComboBox.disabledForeground");
         UIManager.put("ComboBox.disabledForeground", Color.black);
      } else {
         // The old value is put back only if one was remembered.
         if (_cbDisabledColor != null)
            UIManager.put("ComboBox.disabledForeground", _cbDisabledColor);
      }
      super.setVisible(visible);
   }

}
