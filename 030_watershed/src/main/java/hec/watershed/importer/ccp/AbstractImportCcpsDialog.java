/*
 * A base dialog for importing computation points from shape sources, built on the generic shape
 * import dialog. buildControls and streamNameChanged set up the table: a combo editor of stream
 * reaches in column 2, checkbox editors in columns 3 and 4, precision on column 5, and a label
 * showing the row count. importShapes checks that each row marked for import has a stream. It then
 * hands the import to the inherited model, closes the dialog, notifies the registered listeners
 * and reports how many points were imported.
 */
package hec.watershed.importer.ccp;

import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.AbstractShapeImportDialog;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.watershed.model.ComputationPointContainer;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import rma.swing.RmaInsets;

public abstract class AbstractImportCcpsDialog extends AbstractShapeImportDialog
{
  private JLabel _rowCountLabel;
  /**
   * Listeners are called in reverse order of registration once an import succeeds.
   */
  List<ImportCCPFinshedListener> mListeners = new ArrayList<ImportCCPFinshedListener>();
  protected AbstractShapeCcpTableModel _tableModel;
  private ComputationPointContainer _ccpMgr;

  public AbstractImportCcpsDialog(Frame parent, boolean modal,
    List<ShapeSource> sourceList, ShapeSource selectedSource,
    StreamAlignmentGlyph streamGlyph, ComputationPointContainer ccpMgr, ShapeFileSelector fileSelector)
  {
    super(parent, modal, sourceList, selectedSource, streamGlyph, fileSelector);
    // setCCPManager dereferences _tableModel, so _tableModel must already be non-null when the
    // super constructor returns.
    setCCPManager(ccpMgr);
  }

  @Override
  protected void buildControls(List<ShapeSource> sourceList, ShapeSource selectedShapeSource, StreamAlignmentGlyph streamGlyph)
  {
    super.buildControls(sourceList, selectedShapeSource, streamGlyph);
    
    // The reach editor is only installed when a stream glyph exists; otherwise column 2 keeps its
    // default editor.
    if (streamGlyph != null) {
      Vector reaches = streamGlyph.getStreamAlignment().getElementVector();
      _table.setComboBoxEditor(2, reaches);
    }
    // Makes each row 5 pixels taller than the table's current height, so the combo editors fit.
    _table.setRowHeight(_table.getRowHeight()+5);
    _table.setColumnPrecision(5, 3);
    
    _rowCountLabel = new JLabel("");
    
		GridBagConstraints gbc = new GridBagConstraints();

		// RELATIVE positions with REMAINDER width put the label on its own row after whatever the
		// table panel already holds.
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;

    _tablePanel.add(_rowCountLabel, gbc);
  }

  public void importShapes()
  {
    if (!canImport()) {
		  return;
		}
    
    // validate that every selected computation point has been assigned to a stream alignment
    for (int r = 0; r < _table.getRowCount(); r++) {
      // Column 1 holds the import checkbox. Its value is parsed from toString, so both
      // Boolean.TRUE and the string "true" count as selected. The first selected row without a
      // stream aborts the whole import with a message naming that row's column-0 value.
      Object obj = _table.getValueAt(r, 1);
      if (obj != null && Boolean.parseBoolean(obj.toString())) {  //row is selected
        obj = _table.getValueAt(r, AbstractShapeCcpTableModel.STREAM_COLUMN);
        if (obj == null) {
          String msg = "The Computation Point "+_table.getValueAt(r, 0)+
            " has been selected to be imported but has no stream selected";
          JOptionPane.showMessageDialog(this, msg);
          return;
        }
      }
    }
    
    // import them!
  	boolean success = _model.importShapes();
    // On failure the dialog stays open and shows no message here.
    if(success){
      // The import count is read before the dialog closes. For example, a count of 3 gives "3
      // Computation Points imported successfully".
      int cnt = _tableModel.getImportCount();
      closeDialog();      
      // Listeners run after the dialog closes but before the success message appears.
      fireImportFinished();
      String msg;
      if (cnt == 1) {
        msg = "One Computation Point imported successfully";
      } else {
        msg = String.valueOf(cnt)+" Computation Points imported successfully";
      }
      JOptionPane.showMessageDialog(this, msg);
    }
  }

  @Override
  protected void setShapeSource(ShapeSource source)
  {
    super.setShapeSource(source);
    // Set after the super call, so this title replaces any title set there.
    this.setTitle("Import Computation Points");
  }

  public final void setCCPManager(ComputationPointContainer ccpMgr)
  {
    _ccpMgr = ccpMgr;
    // The table model gets the same container; this relies on _tableModel already existing.
    _tableModel.setCcpManager(_ccpMgr);
    
  }

  @Override
  public void streamNameChanged()
  {
    super.streamNameChanged();
    // The column editors and the precision are reapplied on every stream change, mirroring the
    // setup in buildControls.
    _table.setCheckBoxCellEditor(3);
    _table.setCheckBoxCellEditor(4);
     if (_streamAlignmentGlyph != null) {
      Vector reaches = _streamAlignmentGlyph.getStreamAlignment().getElementVector();
      _table.setComboBoxEditor(2, reaches);
    }
    _table.setColumnPrecision(5, 3);
    // The label is null until buildControls has run, so the count is updated only after that.
    if (_rowCountLabel != null) {
      _rowCountLabel.setText("Computation Points:"+_table.getRowCount());
    }
    // The repaint is queued on the event thread so it runs after the current event has finished.
    EventQueue.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        _table.repaint();
      }
    });  
  }

  private void fireImportFinished()
	{
		for (int i = mListeners.size() - 1; i >= 0; i--)   {
			mListeners.get(i).finished();
		}
	}

  public void addImportCCPFinishedListener(ImportCCPFinshedListener l)
	{
		// A null listener is ignored. A duplicate is stored again and is then notified twice.
		if (l == null) { return; }
		mListeners.add(l);
	}

	public interface ImportCCPFinshedListener
	{
		public void finished();
	}

  protected String getTypeString()
  {
    return "Computation Points";
  }
}
