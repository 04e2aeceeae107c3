package hec.metvue.util.interfaces.shp;

import java.util.List;

public interface IVectorDataHeader {
    /**
     * @return The number of fields
     */
    int getNumFields();

    /**
     * @param fieldIndex
     * @return the type of the field
     */
    char getFieldType(int fieldIndex);

    /**
     * @param fieldIndex
     * @return The field length
     */
    int getFieldLength(int fieldIndex);

    /**
     * @param fieldIndex
     * @return The field name
     */
    String getFieldName(int fieldIndex);

    Class getFieldClass(int fieldIndex);

    /**
     * @param fieldIndex
     * @return The decimal count of the field
     */
    int getFieldDecimalCount(int fieldIndex);

    /**
     * @return The number of records (or entries that make up a table)
     */
    int getNumRecords();

    /**
     * Reads one cell of those header values by row and column.
     */
    Object getHeaderValue(int rowIndex, int columnIndex);

    /**
     * Values are held as a list of rows, each a list of column values, in the same shape that
     * getHeaderValues returns.
     */
    void setHeaderValues(List<List<Object>> headerValues);

    List<List<Object>> getHeaderValues();

}
