/*
 * Adapts a GeoTools dBase header and a table of row values to IVectorDataHeader. Column metadata
 * calls go straight to the wrapped header, while values come from the row list. The constructor
 * stores that list by reference rather than copying it, so a writer that builds this object and
 * the header share the same rows.
 */
package hec.metvue.util.geo.io;

import hec.metvue.util.interfaces.shp.IVectorDataHeader;

import java.util.List;

import org.geotools.data.shapefile.dbf.DbaseFileHeader;

public class GeoToolsShapefileHeader implements IVectorDataHeader {

    private final DbaseFileHeader _header;
    /**
     * Rows of column values, indexed by row and then by column, in the header's column order.
     */
    private final List<List<Object>> _values;

    public GeoToolsShapefileHeader(DbaseFileHeader header, List<List<Object>> values) {
        _header = header;
        _values = values;
    }

    @Override
    public int getNumFields() {
        return _header.getNumFields();
    }

    @Override
    public String getFieldName(int i) {
        return _header.getFieldName(i);
    }

    @Override
    public Class getFieldClass(int i) {
        return _header.getFieldClass(i);
    }

    @Override
    public int getNumRecords() {
        return _header.getNumRecords();
    }

    @Override
    public char getFieldType(int i) {
        return _header.getFieldType(i);
    }

    @Override
    public int getFieldLength(int i) {
        return _header.getFieldLength(i);
    }

    @Override
    public int getFieldDecimalCount(int i) {
        return _header.getFieldDecimalCount(i);
    }

    @Override
    public Object getHeaderValue(int row, int col) {
        // Both indexes start at zero, and the row index comes first; an index out of range throws
        // from List.get.
        return _values.get(row).get(col);
    }
    
    @Override
    public void setHeaderValues(List<List<Object>> values) {
        // Replaces the contents in place so every holder of this list sees the new rows; passing
        // this same list in leaves it as it is.
        if (values == _values) {
            return;
        }
        _values.clear();
        _values.addAll(values);
    }
    
    /**
     * Package-private so the writer in this package can unwrap the GeoTools header it needs for
     * writing.
     */
    DbaseFileHeader getGeotoolsHeader(){
        return _header;
    }

    @Override
    public List<List<Object>> getHeaderValues() {
        return _values;
    }

}
