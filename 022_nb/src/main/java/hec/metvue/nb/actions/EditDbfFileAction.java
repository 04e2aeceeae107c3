/*
 * Action that opens a modal DBF editor for one shapefile name, parented on the frame supplied at
 * construction. Both values are fixed when the action is created, so each shapefile needs its own
 * action instance.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.editors.dbf.DBFFileEditorDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EditDbfFileAction extends AbstractAction {

  private final String _shapeFileName;
  private final Frame _parent;

  public EditDbfFileAction(Frame parent, String shapefileName) {
    super("Edit DBF file");
    _shapeFileName = shapefileName;
    _parent = parent;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DBFFileEditorDialog dlg = new DBFFileEditorDialog(_parent, true, _shapeFileName);
    dlg.setVisible(true);
  }
}
