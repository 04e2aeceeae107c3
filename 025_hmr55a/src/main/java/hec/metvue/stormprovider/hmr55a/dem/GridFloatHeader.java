package hec.metvue.stormprovider.hmr55a.dem;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.io.File;
import java.nio.ByteOrder;
import java.util.Scanner;

/**
 * Reads the .hdr file that describes a GridFloat data file. Any missing or invalid required field
 * makes the constructor throw IllegalArgumentException.
 */
public class GridFloatHeader
{
    public enum CellDataType
    {
        CellAverage,
        PointValue
    }
    // Header file input items
    private int _ncols = -1;    // number of columns
    private int _nrows = -1;    // number of rows
    private double _cellSize = Double.NaN;    // cell size
    private double _noData = Double.NaN;      // ESRI asci NODATA_value
    private ByteOrder _byteOrder = null;
    private CellDataType _cellDataType = null;
    
    private MinMaxBoxLL _mmb = null;
    
    public GridFloatHeader(File file)
    {
        try
        {
            // Read the contents of the .hdr file next to the data file
            String name = file.getName();
            // The last extension is replaced, so "a.flt" becomes "a.hdr". A name with no dot or
            // only a leading dot keeps its whole name, so ".flt" becomes ".flt.hdr".
            int idxDot = name.lastIndexOf(".");
            if (idxDot > 0)
                name = name.substring(0, idxDot) + ".hdr";
            else
                name = name + ".hdr";
            File headerFile = new File(file.getParentFile(), name);
            String[] lines;
            try (Scanner scanner = new Scanner(headerFile))
            {
                // The \Z delimiter returns the whole file as one token, which is then split on any
                // run of line breaks.
                lines = scanner.useDelimiter("\\Z").next().split("[\\r\\n]+");
            }
            double xll = Double.NaN;  // lower left X
            double yll = Double.NaN;  // lower left Y
            boolean xCenterDefined = false; // is lower left an X center
            boolean yCenterDefined = false; // is lower left a Y center
            boolean upperLeftYDefined = false; // are we using UL Y
            for (String line : lines)
            {
                String[] parts = line.split("[ \\t]+");
                // Lines without a value after the keyword are ignored. A key that appears more
                // than once keeps its last value.
                if (parts.length < 2)
                    continue;
                switch(parts[0].toLowerCase())
                {
                    case "ncols": // number of columns
                        _ncols = Integer.parseInt(parts[1]);
                        break;
                    case "nrows": // number of rows
                        _nrows = Integer.parseInt(parts[1]);
                        break;
                    case "xdim":
                    case "cellsize": // cell size
                        _cellSize = Double.parseDouble(parts[1]);
                        break;
                    case "xllcenter":
                        // Sets the center flag, then parses the value as an X coordinate like the
                        // corner keys do.
                        xCenterDefined = true; // fall through purposefully
                    case "ulxmap": // upper left x fall through purposefully - lower left x map
                    case "xllcorner": // getting lower left X coordinate
                        xll = Double.parseDouble(parts[1]);
                        break;
                    case "yllcenter":
                        yCenterDefined = true; // fall through purposefully
                    case "yllcorner": // getting lower left Y coordinate
                        yll = Double.parseDouble(parts[1]);
                        break;
                    case "ulymap": // upper left y
                        // The upper Y value is held in yll and shifted down to the lower edge
                        // after all lines are read.
                        upperLeftYDefined = true;
                        yll = Double.parseDouble(parts[1]);
                        break;
                    case "nodata_value": // nodata value fall through purposefully
                    case "nodata": // nodata value
                        _noData = Double.parseDouble(parts[1]);
                        break;
                    case "byteorder":
                        switch(parts[1].toLowerCase())
                        {
                            case "lsbfirst":
                                _byteOrder = ByteOrder.LITTLE_ENDIAN;
                                break;
                            case "msbfirst":
                                _byteOrder = ByteOrder.BIG_ENDIAN;
                                break;
                        } // no break here because it is the last element
                }
            }
            // Dimensions, origin, cell size, NODATA and byte order are all required.
            if (_ncols <= 0 || _nrows <= 0 || Double.isNaN(xll)
                    || Double.isNaN(yll) || Double.isNaN(_cellSize)
                    || Double.isNaN(_noData) || _byteOrder == null)
                throw new IllegalArgumentException("GridFloat Header file " + headerFile
                        + " cannot be decoded properly.");
            _cellDataType = xCenterDefined ? CellDataType.CellAverage : CellDataType.PointValue;
            if (upperLeftYDefined)
                yll -= _nrows * _cellSize; // using the lower-left cell's lower left value

            _mmb = new MinMaxBoxLL();
            _mmb.min().setLonLat(xll, yll);
            // The maximum is the origin of the last cell, at (n - 1) cells from the minimum. For
            // example, 100 columns of 0.01 from -90 give -89.01.
            _mmb.max().setLonLat(xll + ((_ncols - 1) * _cellSize), yll + ((_nrows - 1) * _cellSize));
        }
        catch (IllegalArgumentException ex)
        {
            // Validation and number parsing failures are rethrown unchanged.
            throw ex;
        }
        catch (Exception ex)
        {
            // Otherwise the reading of the hdr file failed in some way.  Throw an exception to that effect.
            throw new IllegalArgumentException("GridFloat Header file could not be processed", ex);
        }
    }

    public int getColumnCount()
    {
        return _ncols;
    }
    public int getRowCount()
    {
        return _nrows;
    }
    public double getLowerLeftX()
    {
        return _mmb.min().getLon();
    }
    public double getLowerLeftY()
    {
        return _mmb.min().getLat();
    }
    public double getUpperRightX()
    {
        return _mmb.max().getLon();
    }
    public double getUpperRightY()
    {
        return _mmb.max().getLat();
    }
    public MinMaxBoxLL getExtents()
    {
        return _mmb;
    }
    public double getCellSize()
    {
        return _cellSize;
    }
    public double getNoDataValue()
    {
        return _noData;
    }
    public ByteOrder getByteOrder()
    {
        return _byteOrder;
    }
    
    public boolean containsPoint(ILatLonPoint llpnt)
    {
        return _mmb.contains(llpnt);
    }
    
    /**
     * Returns a cell index, not a byte offset. Rows count down from the top.
     */
    public long getGridOffsetIndexForLL(ILatLonPoint pnt) throws IndexOutOfBoundsException
    {
        // Offset for this point will be column + row * columnCount,
        // with rows counted down from the upper edge.
        int col = (int)Math.round((pnt.getLon() - _mmb.min().getLon()) / _cellSize); // column index = (x - xll) /cellSize
        // For example, a top value of 39.99 and a point at 39.95 with a cell size of 0.01 give row
        // 4.
        int row = (int)Math.round((_mmb.max().getLat() - pnt.getLat()) / _cellSize); // row index = (yul - y) /cellSize
        if (col >= 0 && col < _ncols && row >= 0 && row < _nrows)
            return row * _ncols + col;
        throw new IndexOutOfBoundsException("Point is outside of defined bounds of the data.");
    }
    
}
