package hec.metvue.plugins.helpers.bil;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.io.PrintWriter;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Level;

/**
 * Parses, builds and writes the plain-text .hdr sidecar of a BIL/BIP/BSQ raster, and maps grid
 * cells and map points to file byte offsets. Problems found while reading go to the error list; no
 * exception leaves the File constructor.
 */
public class BilHeader
{

    //<editor-fold desc="Inner Classes">
    public enum VariableType
    {

        DOUBLE,
        FLOAT,
        LONG,
        INTEGER,
        SHORT,
        BYTE
    }

    public enum Layout
    {

        /**
         * Constant names are lower case, so the LAYOUT value read from a header is lower-cased
         * before valueOf. When writing, the name is upper-cased again.
         */
        bil("Band interleaved by line"),
        bip("Band interleaved by pixel"),
        bsq("Band interleaved sequential");
        private String _descript;

        Layout(String descript)
        {
            _descript = descript;
        }

        /**
         * @return the _descript
         */
        public String getDescription()
        {
            return _descript;
        }
    }

    public enum PixelType
    {

        FLOAT,
        SIGNEDINT,
        UNSIGNEDINT
    }
    //</editor-fold>

    //<editor-fold desc="Fields">
    private double _ulx = Double.NaN;
    private double _uly = Double.NaN;
    /**
     * A header that never gives XDIM or YDIM gets cells of one map unit.
     */
    private double _xinc = 1;
    private double _yinc = 1;
    /**
     * -1 means "not given". The File constructor derives these sizes only when they are still
     * negative.
     */
    private int _bandrowbytes = -1;
    private int _totalrowbytes = -1;
    private int _bandgapbytes = 0;
    private int _ncols = -1;
    private int _nrows = -1;
    private int _nbands = 1;
    /**
     * Defaults to unsigned 8-bit pixels when the header names no NBITS or PIXELTYPE.
     */
    private int _nbits = 8;
    private PixelType _pixeltype = PixelType.UNSIGNEDINT;
    private Layout _layout = Layout.bil;
    private int _skipbytes = 0;
    private double _noData = -9999.;
    //TODO: will need to test - might need to use ByteBuffer on Little Endian
    private ByteOrder _byteOrder = ByteOrder.BIG_ENDIAN;
    private MinMaxBox _mmb = null;
    private final List<ErrorMessage> _errors = new ArrayList<>();
    private String _numberType = null;
    private VariableType _variableType = null;
    //</editor-fold>

    //<editor-fold desc="Constructors">
    /**
     * Used at the writing of a TIN to disk when a .hdr will need to be
     * generated.
     *
     * @param metadata
     */
    public BilHeader(ITRNMetaData metadata)
    {
        // Upper-left Y comes from the maximum Y of the range, since rows are stored top row first.
        this._ulx = metadata.getXYRange().min().getX();
        this._uly = metadata.getXYRange().max().getY();
        this._xinc = metadata.getXIncrement();
        this._yinc = metadata.getYIncrement();
        int byteCountPerValue = Double.BYTES; //possible candidate for settings
        // Starts from 64-bit floats and narrows to 32 bits below when the Z range allows it.
        _nbits = Long.BYTES * 8;
        _pixeltype = PixelType.FLOAT;
        // Float.MIN_VALUE is the smallest positive float, not the most negative. So any Z minimum
        // at or below zero keeps 64-bit doubles, even if the values would fit in a float.
        if (metadata.getZRange().getMin() > Float.MIN_VALUE && metadata.getZRange().getMax() < Float.MAX_VALUE)
        {
            byteCountPerValue = Float.BYTES;
            _nbits = Integer.BYTES * 8;
        }
        //TODO: determine skipbytes
        _skipbytes = 0;
        _nbands = 1;
        _bandgapbytes = 0;
        // With one band and no gap, a band row and a whole row have the same size. Example: 100
        // columns of 4-byte floats gives 400 bytes for each.
        _bandrowbytes = byteCountPerValue * metadata.getNumberOfColumns();
        _totalrowbytes = byteCountPerValue * metadata.getNumberOfColumns() * _nbands;
        this._ncols = metadata.getNumberOfColumns();
        this._nrows = metadata.getNumberOfRows();
        this._layout = Layout.bil;
        // The no-data marker must lie below every real value. It stays -9999 while the minimum is
        // above that; otherwise it becomes the floor of min - 1. Example: min -10000.5 gives
        // -10002.
        _noData = (metadata.getZRange().getMin() > -9999.0) ? -9999.0 : Math.floor(metadata.getZRange()
                .getMin() - 1.0);
        _byteOrder = ByteOrder.BIG_ENDIAN; //will always be BigEndian for now
        _mmb = new MinMaxBox(metadata.getXYRange());
    }

    /**
     * Copy constructor
     *
     * @param other
     */
    public BilHeader(BilHeader other)
    {
        _ulx = other._ulx;
        _uly = other._uly;
        _xinc = other._xinc;
        _yinc = other._yinc;
        _bandrowbytes = other._bandrowbytes;
        _totalrowbytes = other._totalrowbytes;
        _bandgapbytes = other._bandgapbytes;
        _ncols = other._ncols;
        _nrows = other._nrows;
        _nbands = other._nbands;
        _nbits = other._nbits;
        _pixeltype = other._pixeltype;
        _layout = other._layout;
        _skipbytes = other._skipbytes;
        _noData = other._noData;
        _byteOrder = other._byteOrder;
        // Gets its own MinMaxBox so later changes to one header's extents do not show up in the
        // other. _numberType and _variableType are not copied; they are worked out again on first
        // use.
        _mmb = (other._mmb == null) ? null : new MinMaxBox(other._mmb);
    }

    /**
     * The File object can be the binary file or the .hdr file.
     *
     * @param file
     */
    public BilHeader(File file)
    {
        try
        {
            //read the header
            //first need to check file coming in is the actual data file or the header
            String name = file.getName();
            // A data file name has its extension swapped for .hdr, e.g. dem.bil becomes dem.hdr. A
            // name with no extension, or one that starts with its only dot, gets .hdr added.
            if (!name.toLowerCase().endsWith(".hdr"))
            {
                int idxDot = name.lastIndexOf(".");
                if (idxDot > 0)
                {
                    name = name.substring(0, idxDot) + ".hdr";
                }
                else
                {
                    name += ".hdr";
                }
            }

            File headerFile = new File(file.getParentFile(), name);
            // A missing or oversized header is not an error by itself. The row and column check
            // below then reports it, because both counts still hold -1.
            if (headerFile.exists())
            {
                // Files of 10000 bytes or more are skipped without reading, as a guard against
                // opening a data file as text.
                if (headerFile.length() < 10000)
                {
                    // "\\Z" makes the Scanner return the whole file as one token. An empty file
                    // throws here and the catch records an error.
                    String str = new Scanner(headerFile).useDelimiter("\\Z").next();
                    final String[] lines = str.split("[\\r\\n]+");
                    for (String line : lines)
                    {
                        // Keys are split from values on runs of spaces or tabs and matched without
                        // regard to case. Lines with fewer than two fields, and unknown keys, are
                        // ignored. Only the first value token is used.
                        String[] parts = line.split("[ \\t]+");
                        if (parts.length >= 2)
                        {
                            switch (parts[0].toLowerCase())
                            {
                                case "nrows":
                                    _nrows = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "ncols":
                                    _ncols = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "nbands":
                                    _nbands = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "nbits":
                                    _nbits = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "byteorder":
                                    switch (parts[1].toLowerCase())
                                    {
                                        case "m":
                                            _byteOrder = ByteOrder.BIG_ENDIAN;
                                            break;
                                        case "i":
                                            _byteOrder = ByteOrder.LITTLE_ENDIAN;
                                            break;
                                        default:
                                            _errors.add(new ErrorMessage(Level.SEVERE, "BIL/BIP/BSQ Header file " + headerFile
                                                    + " BYTEORDER cannot be decoded properly."));
                                            return;
                                    }
                                    break;
                                case "layout":
                                    // An unknown layout or pixel type makes valueOf throw
                                    // IllegalArgumentException, which the catch below records.
                                    _layout = Layout.valueOf(parts[1].toLowerCase());
                                    break;
                                case "skipbytes":
                                    _skipbytes = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "ulxmap":
                                    _ulx = Double.parseDouble(parts[1]);
                                    break;
                                case "ulymap":
                                    _uly = Double.parseDouble(parts[1]);
                                    break;
                                case "xdim":
                                    _xinc = Double.parseDouble(parts[1]);
                                    break;
                                case "ydim":
                                    _yinc = Double.parseDouble(parts[1]);
                                    break;
                                case "bandrowbytes":
                                    _bandrowbytes = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "totalrowbytes":
                                    _totalrowbytes = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "bandgapbytes":
                                    _bandgapbytes = Integer.parseInt(parts[1]); //should properly throw an error if not an int
                                    break;
                                case "nodata":
                                case "nodata_value":
                                    _noData = Double.parseDouble(parts[1]);
                                    break;
                                case "pixeltype":
                                    _pixeltype = PixelType.valueOf(parts[1].toUpperCase());
                                    break;
                            }
                        }
                    }

                }
            }
            //example
            //BYTEORDER      I
            //LAYOUT         BIL
            //NROWS          400
            //NCOLS          400
            //NBANDS         1
            //NBITS          32
            //BANDROWBYTES   1600
            //TOTALROWBYTES  1600
            //PIXELTYPE      FLOAT
            //ULXMAP         280500
            //ULYMAP         4504000
            //XDIM           100
            //YDIM           100

            if (_ncols <= 0 || _nrows <= 0)
            {
                _errors.add(new ErrorMessage(Level.SEVERE, "BIL/BIP/BSQ Header file " + headerFile
                        + " cannot be decoded properly."));
                return;
            }

            // Only BSQ may have gaps between bands; BIL and BIP with a gap are rejected.
            if (_layout != Layout.bsq && _bandgapbytes > 0)
            {
                _errors.add(new ErrorMessage(Level.SEVERE, "BIL/BIP/BSQ Header file " + headerFile
                        + " is a '" + _layout.getDescription()
                        + " which does not support a 'bandgapbytes' definition other than 0"));
                return;
            }

            // Bit depths below one byte are refused. Offsets are computed with whole-byte
            // division, so sub-byte packing would land on the wrong bytes.
            if (_nbits < 8)
            {
                _errors.add(new ErrorMessage(Level.SEVERE, "BIL/BIP/BSQ Header file " + headerFile
                        + " has nbits set to a legitimate value but is not supported by this class."));
                return;

            }

            if (Double.isNaN(_ulx))
            {
                this._ulx = 0;
            }
            if (Double.isNaN(_uly))
            {
                // With no ULYMAP the grid is placed in index space: row 0 lies at Y = nrows - 1,
                // so the bottom row lies at Y = 0.
                this._uly = _nrows - 1; //should now be in LL index
            }

            //sizing
            if (_bandrowbytes < 0)
            {
                // Rounds up to whole bytes. Example: 4 bits times 5 columns is 20 bits, which
                // gives 3 bytes.
                _bandrowbytes = (_nbits * _ncols) / 8;
                if ((_nbits * _ncols) % 8 != 0)
                {
                    _bandrowbytes += 1;
                }
            }
            if (_totalrowbytes < 0)
            {
                // BSQ, like BIL, takes NBANDS band rows as TOTALROWBYTES when the header does not
                // give it.
                if (_layout == Layout.bil || _layout == Layout.bsq)
                {
                    _totalrowbytes = _nbands * _bandrowbytes;
                }
                else if (_layout.equals(Layout.bip))
                {
                    _totalrowbytes = (_nbits * _ncols * _nbands) / 8;
                    if ((_nbits * _ncols * _nbands) % 8 != 0)
                    {
                        _totalrowbytes += 1;
                    }
                }
            }

            //set up bounds for the BIL grid
            //must assume that the _uly is for the upper-left CORNER (i.e. _uly is not where the center of upper-left cell is
            // in THIS case _uly is LL/corner based and needs adjustment only in interaction with the _xmin and _ymin by way of information
            // from the data
            this._mmb = new MinMaxBox();
            // The extents run from cell to cell over nrows-1 and ncols-1 steps, so ULX/ULY are
            // used as the corner cell's own point, not as an outer edge. Example: ULY 4504000, 400
            // rows, YDIM 100 gives a minimum Y of 4464100.
            this._mmb.min().setXY(this._ulx, this._uly - ((_nrows - 1) * _yinc));
            this._mmb.max().setXY(this._ulx + ((_ncols - 1) * _xinc), this._uly);
        }
        catch (Exception ex)
        {
            _errors.add(new ErrorMessage(Level.SEVERE, "BIL Header file could not be processed", ex));
        }

    }
    //</editor-fold>

    //<editor-fold desc="Static Methods">
    /**
     * Writes an appropriate .hdr file for supplied TIN and given file.
     *
     * @param file
     * @param metadata
     * @throws Exception
     */
    public static void writeHeader(File file, ITRNMetaData metadata) throws Exception
    {
        BilHeader bh = new BilHeader(metadata);
        bh.writeHeader(file);
    }
    //</editor-fold>

    //<editor-fold desc="Instance Methods">
    /**
     * Writes an approprirate .hdr file for this BilHeader
     *
     * @param file a File object with either the .hdr file or the basis of the
     * data file from which the .hdr file name can be derived.
     * @throws Exception
     */
    public void writeHeader(File file) throws Exception
    {
        PrintWriter pw = null;
        try
        {
            String name = file.getName();
            if (!name.toLowerCase().endsWith(".hdr"))
            {
                int idxDot = name.lastIndexOf(".");
                if (idxDot > 0)
                {
                    name = name.substring(0, idxDot) + ".hdr";
                }
                else
                {
                    name += ".hdr";
                }
            }

            File headerFile = new File(file.getParentFile(), name);
            // PrintWriter creates or truncates the .hdr file. The finally block closes it even
            // when a write fails.
            pw = new PrintWriter(headerFile);

            // Writes the same key names the File constructor parses, so a header written here
            // reads back to the same values.
            pw.println("BYTEORDER      " + ((_byteOrder == ByteOrder.LITTLE_ENDIAN) ? 'I' : 'M'));
            pw.println("LAYOUT         " + _layout.name().toUpperCase());
            pw.println("NROWS          " + _nrows);
            pw.println("NCOLS          " + _ncols);
            pw.println("NBANDS         " + _nbands);
            pw.println("NBITS          " + _nbits);
            pw.println("BANDROWBYTES   " + _bandrowbytes);
            pw.println("TOTALROWBYTES  " + _totalrowbytes);
            if (_bandgapbytes != 0)
            {
                pw.println("BANDGAPBYTES   " + _bandgapbytes);
            }
            pw.println("PIXELTYPE      " + _pixeltype);
            if (_skipbytes != 0)
            {
                pw.println("SKIPBYTES      " + _skipbytes);
            }
            pw.println("ULXMAP         " + this._ulx);
            pw.println("ULYMAP         " + this._uly);
            pw.println("XDIM           " + this._xinc);
            pw.println("YDIM           " + this._yinc);
            pw.println("NODATA         " + _noData);
        }
        finally
        {
            if (pw != null)
            {
                pw.close();
            }
        }
    }

    /**
     * @return the _ncols
     */
    public int getColumnCount()
    {
        return _ncols;
    }

    /**
     * @return the _nrows
     */
    public int getRowCount()
    {
        return _nrows;
    }

    /**
     * @return the lower-left X of the extents
     */
    public double getLowerLeftX()
    {
        return _mmb.min().getX();
    }

    /**
     * @return the lower-left Y of the extents
     */
    public double getLowerLeftY()
    {
        return _mmb.min().getY();
    }

    /**
     * @return the upper-right X of the extents
     */
    public double getUpperRightX()
    {
        return _mmb.max().getX();
    }

    /**
     * @return the upper-right Y of the extents
     */
    public double getUpperRightY()
    {
        return _mmb.max().getY();
    }

    /**
     * @return the _xinc
     */
    public double getXinc()
    {
        return _xinc;
    }

    /**
     * @return the _yinc
     */
    public double getYinc()
    {
        return _yinc;
    }

    /**
     * The extents based upon the _ulx and _uly and the _xinc and _yinc
     *
     * @return
     */
    public MinMaxBox getExtents()
    {
        return _mmb;
    }

    /**
     * @return the _noData
     */
    public double getNoDataValue()
    {
        return _noData;
    }

    /**
     * @return the _byteOrder
     */
    public ByteOrder getByteOrder()
    {
        return _byteOrder;
    }

    /**
     * Java-specific number type as a String
     *
     * @return
     */
    public String getNumberType()
    {
        // Computed once and cached together with _variableType. An unsupported pixel type and bit
        // width pair throws on every call, because nothing gets cached.
        if (_numberType == null)
        {
            switch (_pixeltype)
            {
                case FLOAT:
                    switch (_nbits)
                    {
                        case 32:
                            _numberType = Float.class.getSimpleName();
                            _variableType = VariableType.FLOAT;
                            break;
                        case 64:
                            _numberType = Double.class.getSimpleName();
                            _variableType = VariableType.DOUBLE;
                            break;
                        default:
                            throw new IllegalArgumentException("Cannot reconcile pixel type '"
                                    + _pixeltype + "' and bit width '" + _nbits + "' from BIL Header.");
                    }
                    break;
                case SIGNEDINT:
                // Unsigned data is mapped to the signed Java type of the same width. Values above
                // the signed maximum read back as negative.
                case UNSIGNEDINT: //should probably be doing this and returning UNSIGNED types
                    //but they don't exist in Java
                    //will need to manage this in setting up the value based upon input
                    switch (_nbits)
                    {
                        case 8:
                            _numberType = Byte.class.getSimpleName();
                            _variableType = VariableType.BYTE;
                            break;
                        case 16:
                            _numberType = Short.class.getSimpleName();
                            _variableType = VariableType.SHORT;
                            break;
                        case 32:
                            _numberType = Integer.class.getSimpleName();
                            _variableType = VariableType.INTEGER;
                            break;
                        case 64:
                            _numberType = Long.class.getSimpleName();
                            _variableType = VariableType.LONG;
                            break;
                        default:
                            throw new IllegalArgumentException("Cannot reconcile pixel type '"
                                    + _pixeltype + "' and bit width '" + _nbits + "' from BIL Header.");
                    }
                    break;
            }
        }
        return _numberType;
    }

    /**
     * JRE compatible enumeration for file data type
     *
     * @return
     */
    public VariableType getNumberTypeAsEnum()
    {
        if (_variableType == null)
        {
            // Called only to fill the _variableType cache as a side effect.
            getNumberType();
        }
        return _variableType;
    }

    /**
     * Is then point within, out of the the bounds within the header?
     *
     * @param llpnt
     * @return
     */
    public boolean containsPoint(IXYPoint llpnt)
    {
        return _mmb.contains(llpnt);
    }

    /**
     * Get an array index based upon the X and Y values
     *
     * @param pnt
     * @return
     * @throws IndexOutOfBoundsException
     */
    public long getGridOffsetIndexForXY(IXYPoint pnt) throws IndexOutOfBoundsException
    {
        /*
         +/-------| upper bounds
         |       |
         |       |
         |       |
         --------/? is it one past the upper bounds or still within the range???
         */
        int col = (int) Math.round((pnt.getX() - _mmb.min().getX()) / _xinc);
        int row = (int) Math.round((_mmb.max().getY() - pnt.getY()) / _yinc);

        // The upper bounds are exclusive, so col == ncols or row == nrows is rejected.
        if (col >= 0 && col < _ncols && row >= 0 && row < _nrows)
        {
            // Row-major index. Example: 400 columns, row 2, col 5 gives 805.
            return (row * _ncols) + col;
        }
        throw new IndexOutOfBoundsException("Point is outside of defined bounds of the data.");
    }

    /**
     * Get a file byte offset based upon the column, row and band
     *
     * @param col
     * @param row
     * @param band (0-based)
     * @return
     * @throws IndexOutOfBoundsException
     */
    public long getFileOffsetIndexForColRowBand(int col, int row, int band) throws IndexOutOfBoundsException
    {
        // The upper bounds are inclusive here, so the last valid offset plus one row or column
        // is also accepted.
        if (col >= 0 && col <= _ncols && row >= 0 && row <= _nrows)
        {
            long offset = _skipbytes;
            switch (_layout)
            {
                case bil:
                    // BIL stores every band of a row one after another. Example: 1600-byte band
                    // rows, 3 bands, row 1, band 2, col 10 at 32 bits gives 4800 + 3200 + 40 =
                    // 8040.
                    offset += row * _totalrowbytes;
                    offset += _bandrowbytes * band;
                    //will likely need to use a BitFlags which is System.byte based since now on byte boundary
                    offset += (_nbits * col) / 8;
                    break;
                case bip:
                    offset += row * _totalrowbytes;
                    // BIP interleaves the bands of each pixel. Example: 3 bands, col 2, band 1 at
                    // 8 bits gives byte 7 of the row.
                    offset += (_nbits * (_nbands * col + band)) / 8;
                    break;
                case bsq:
                    // Each band is one whole plane. totalrowbytes / nbands gives the size of one
                    // band row, and the multiply is done before the divide to keep the remainder.
                    // Band gaps are not added.
                    offset += ((band * _nrows + row) * _totalrowbytes) / _nbands;
                    offset += (_nbits * col) / 8;
                    break;
            }
            return offset;
        }
        throw new IndexOutOfBoundsException("Point is outside of defined bounds of the data.");
    }

    /**
     * Get the list of errors encountered
     *
     * @return
     */
    public List<ErrorMessage> getErrors()
    {
        return _errors;
    }

    /**
     * Did the header read completely with no errors?
     *
     * @return
     */
    public boolean isValidHeader()
    {
        return _errors.isEmpty();
    }
    //</editor-fold>
}
