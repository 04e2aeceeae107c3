/*
 * Declares the writing side of vector data as polygons with per-polygon metadata maps: dbf columns
 * are added or removed through ColumnDef descriptions, a coordinate reference system is taken from
 * an ICoordinateConversion, and polygons are added or the last one replaced. saveFiles is the only
 * member declaring IOException.
 */
package hec.metvue.util.interfaces.shp;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;

import java.io.IOException;
import java.util.Map;

import org.geotools.data.shapefile.dbf.DbaseFileException;

public interface IVectorDataWriter {

    void addColumnToDbf(ColumnDef columnDefinition, int initialLengthOfData) throws DbaseFileException;

    void removeColumnFromDbf(String columnName);

    void setCoordinateReferenceSystem(ICoordinateConversion cc);

    void addPolygon(GeoreferencedPolygon<? extends ILatLonPoint> gp, Map<String, Object> metadata);

    void replaceLastPolygon(GeoreferencedPolygon<? extends ILatLonPoint> newPoly);

    IVectorDataHeader getHeader();

    void writeHeader(String typeName, IVectorDataHeader columnDescriptions);

    void setHeader(IVectorDataHeader newHeader);

    void saveFiles() throws IOException;

    /**
     * Immutable column description: every field is final and set only by the constructor, which
     * checks none of the values; the char type and decimal count match IVectorDataHeader's
     * getFieldType and getFieldDecimalCount.
     */
    public static class ColumnDef {
        private final String _name;
        private final char _type;
        private final int _length, _decimalCount;

        public ColumnDef(String name, char type, int length, int decimalCount) {
            _name = name;
            _type = type;
            _length = length;
            _decimalCount = decimalCount;
        }

        public String getName() {
            return _name;
        }

        public char getType() {
            return _type;
        }

        public int getLength() {
            return _length;
        }

        public int getDecimalCount() {
            return _decimalCount;
        }
    }
}
