/* Stand-in for the map library's ShapeImportTableModel: the table of the objects a shape source offers for import:
   a row per object (its name, from the chosen attribute column, and whether to import it); subclasses add columns
   and do the import. */
package hec.map.aishape;

import hec.map.importer.ImportPoint;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import rma.swing.RmaJTable;

public abstract class ShapeImportTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] HEADER = {"Name", "Import"};
    protected RmaJTable _table;
    protected Hashtable<String, ShapeImport> _shapeImportHash = new Hashtable<>();
    protected List<String> _shapeImportNames = new ArrayList<>();
    private ShapeSource _source;
    private int _nameField = -1;

    public ShapeImportTableModel(RmaJTable table) {
        _table = table;
    }

    public abstract ShapeImport buildShapeImport(String name);

    public abstract boolean importShapes();

    /** Marks the object when it already exists where it would go. */
    public abstract void checkExistance(ShapeImport shapeImport);

    public void setStreamAlignmentGlyph(StreamAlignmentGlyph glyph) {
    }

    /** Takes the objects of the source, named from the attribute column (-1: the shape's number). */
    public void setShapeSource(ShapeSource source, int nameField) {
        _source = source;
        _nameField = nameField;
        _shapeImportHash.clear();
        _shapeImportNames.clear();
        if (source != null && source.getShapeMap() != null) {
            int n = 0;
            for (AiShapeObject shape : source.getShapeMap().getShapes()) {
                n++;
                String name = nameOf(shape, n);
                ShapeImport si = _shapeImportHash.get(name);
                if (si == null) {
                    si = buildShapeImport(name);
                    _shapeImportHash.put(name, si);
                    _shapeImportNames.add(name);
                }
                addShapes(si, shape);
            }
        }
        fillModel();
    }

    public ShapeSource getShapeSource() {
        return _source;
    }

    private String nameOf(AiShapeObject shape, int n) {
        Attribute a = shape.getAttribute();
        if (_nameField >= 0 && a != null && _nameField < a.getFields().length && a.getField(_nameField).getValue() != null) {
            String s = a.getField(_nameField).toString().trim();
            if (!s.isEmpty()) {
                return s;
            }
        }
        return "Shape " + n;
    }

    private static void addShapes(ShapeImport si, AiShapeObject shape) {
        if (shape instanceof AiShapePoint) {
            si.addShape(new ImportPoint(((AiShapePoint) shape).getWorldPt()));
        } else if (shape instanceof AiShapeMultiPoint) {
            for (hec.map.WorldPt p : ((AiShapeMultiPoint) shape).getPoints()) {
                si.addShape(new ImportPoint(p));
            }
        } else {
            si.addShape(shape);
        }
    }

    /** Checks each object and the table shows them again. */
    public void fillModel() {
        for (String name : _shapeImportNames) {
            ShapeImport si = _shapeImportHash.get(name);
            si.validate();
            checkExistance(si);
        }
        fireTableDataChanged();
    }

    public ShapeImport getShapeImport(String name) {
        return _shapeImportHash.get(name);
    }

    public List<String> getShapeImportNames() {
        return _shapeImportNames;
    }

    /** Clears the error marks of the rows (and, with all, of every object). */
    public void clearHighlights(boolean all) {
        if (all) {
            for (ShapeImport si : _shapeImportHash.values()) {
                si.clearErrors();
            }
        }
        if (_table != null) {
            _table.repaint();
        }
    }

    @Override
    public int getRowCount() {
        return _shapeImportNames.size();
    }

    @Override
    public int getColumnCount() {
        return HEADER.length;
    }

    @Override
    public String getColumnName(int col) {
        return col < HEADER.length ? HEADER[col] : "";
    }

    @Override
    public Class getColumnClass(int col) {
        return col == 1 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return col == 1;
    }

    @Override
    public Object getValueAt(int row, int col) {
        ShapeImport si = _shapeImportHash.get(_shapeImportNames.get(row));
        return col == 0 ? si.toString() : col == 1 ? Boolean.valueOf(si.getImportShapes()) : null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        if (col == 1) {
            _shapeImportHash.get(_shapeImportNames.get(row)).setImportShapes(
                    value instanceof Boolean ? (Boolean) value : Boolean.valueOf(String.valueOf(value)));
            fireTableCellUpdated(row, col);
        }
    }

    /** The tool tip of a cell: the errors of its object. */
    public String getToolTip(int col, int row) {
        if (row < 0 || row >= _shapeImportNames.size()) {
            return null;
        }
        List<String> e = _shapeImportHash.get(_shapeImportNames.get(row)).getErrors();
        return e.isEmpty() ? null : String.join(", ", e);
    }
}
