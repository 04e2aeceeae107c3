/*
 * Dialog for importing computation points. It sets its title, hands the container to the base
 * dialog, and supplies a ShapeCcpTableModel as its table model.
 */
package hec.watershed.importer.ccp;

import hec.map.aishape.ShapeImportTableModel;
import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.watershed.model.ComputationPointContainer;

import java.awt.Frame;
import java.util.List;

import javax.swing.event.ListSelectionListener;

import rma.swing.RmaJTable;

public class ImportCCPSDialog extends AbstractImportCcpsDialog
	implements ListSelectionListener
{
	/**
	 * Constructor.
	 *
	 */
	public ImportCCPSDialog(Frame parent, boolean modal,
					List<ShapeSource> sourceList, ShapeSource selectedSource, 
					StreamAlignmentGlyph streamGlyph, ComputationPointContainer ccpMgr,
					ShapeFileSelector fileSelector)
	{
		super(parent, modal, sourceList, selectedSource, streamGlyph, ccpMgr, fileSelector);
		setTitle("Import Computation Points");

		setCCPManager(ccpMgr);
	}

	/**
	 * Keeps the new model in _tableModel as well as returning it, and builds it on the dialog's
	 * _table field.
	 */
	protected ShapeImportTableModel createTableModel(RmaJTable table)
	{
		_tableModel=new ShapeCcpTableModel(_table);
		return _tableModel;
	}
}
