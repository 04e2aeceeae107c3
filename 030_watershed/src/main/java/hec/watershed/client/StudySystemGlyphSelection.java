/*
 * Map layer selection for the study system glyph. It takes the glyph's attribute set as its model,
 * reports nine fixed attribute labels, and offers a non-modal StudyPropertiesEditor as its option
 * dialog.
 */
package hec.watershed.client;

import hec.map.JLayerSelectionParent;
import hec.map.ManagerGlyphSelection;
import hec.map.MapGlyph;
import hec.map.MapPanel;

import java.util.Vector;

import javax.swing.JFrame;

public class StudySystemGlyphSelection extends ManagerGlyphSelection {

  private StudyPropertiesEditor _drawPropDlg;

  public StudySystemGlyphSelection(JLayerSelectionParent parent,
                                   JFrame parentFrame,
                                   MapPanel mapPanel,
                                   MapGlyph glyph) {
    super(parent, parentFrame, mapPanel, glyph, null);
    _modelDas = glyph.getAttributeSet();
  }

  public Vector getAttributeNames() {
    // _modelDas must be a StudyDrawingAttributeSet or null, or this cast throws
    // ClassCastException; the labels are fixed, and a new Vector is built on each call.
    StudyDrawingAttributeSet set = (StudyDrawingAttributeSet) _modelDas;
    Vector attNames = new Vector();

    attNames.add("Names");
    attNames.add("Computation Points");
    attNames.add("Reservoirs");
    attNames.add("Levees");
    attNames.add("Diversions");
    attNames.add("Channel Modifications");
    attNames.add("Other Projects");
    attNames.add("Off Channel Storage");
    attNames.add("Impact Areas");

    return attNames;
  }

  public boolean hasOptionDialog() {
    return true;
  }

  public void showOptionDialog() {
    // Any earlier dialog is hidden first, then a fresh non-modal editor is created and placed
    // relative to the parent frame.
    closeOptionDialog();
    _drawPropDlg = new StudyPropertiesEditor(_parentFrame, false);
    _drawPropDlg.pack();
    _drawPropDlg.setLocationRelativeTo(_parentFrame);
    _drawPropDlg.setVisible(true);
  }

  public void closeOptionDialog() {
    // Only hides the dialog and keeps the reference; the next showOptionDialog replaces it.
    if (_drawPropDlg != null) {
      if (_drawPropDlg.isVisible())
      _drawPropDlg.setVisible(false);
    }
  }
}
