/*
 * Holds one HRAP precipitation image read by a subclass and turns it into a TIN grid stored either
 * in a TIN file or in DSS. A subclass's readFile fills the shared state through the setters:
 * origin, size, dates, units, and the _data array indexed [row][col]. convertToTINGrid then picks
 * the file or DSS path by the storage object's type. Both paths build metadata from that state,
 * create an empty grid from the metadata, and fill it through loadTINFromData, which scales each
 * cell by the input-to-output unit factor. The location name and title are derived lazily from the
 * state and cached, so request them only after origin, data type and dates are set; readAsGZip is
 * a static helper that unpacks a gzip file into the temp directory.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse.nws;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.heclib.dss.DssDataType;
import hec.heclib.grid.HrapInfo;
import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.dss.TINDssMetaDataBase;
import hec.metvue.base.tin.io.dss.TINDssMetaDataHRAP;
import hec.metvue.base.tin.util.Tin2Trn;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.UnitConversion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

/**
 * Base class for HRAP grids.
 */
public abstract class HRAPBase
{

 /**
  * Set to UNKNOWN by reset; no other value is assigned within this class.
  */
 public enum HRAPType
    {
        UNKNOWN, QPE, QPF
    }

    /**
     * Known HRAP grid origins, each paired with the location name that getLocation reports when an
     * image's lower-left origin matches exactly. Several constants share one name (two WGRFC and
     * three SERFC origins), but every pair of origins is distinct, so a match identifies a single
     * constant. UNKNOWN uses Integer.MIN_VALUE, so it matches only an origin of exactly that
     * value.
     */
    public enum HRAPGrid
    {
        UNKNOWN(Integer.MIN_VALUE, Integer.MIN_VALUE, "UNKNOWN"), WGRFC_PreOct98(260, 1, "WGRFC"),
        WGRFC(290, 10, "WGRFC"), ABRFC(367, 263, "ABRFC"), LMRFC(561, 130, "LMRFC"), OHRFC(730, 382, "OHRFC"),
        SERFC_PreApr98(760, 125, "SERFC"), SERFC_PreDec98(760, 145, "SERFC"), SERFC(760, 115,"SERFC") ,PEURTO_RICO(1431,75,"Puerto Rico");

        private final int _xOriginLowerLeft;
        private final int _yOriginLowerLeft;
        private final String _location;

        HRAPGrid(int xOrigin, int yOrigin, String location)
        {
            _xOriginLowerLeft = xOrigin;
            _yOriginLowerLeft = yOrigin;
            _location = location;
        }

        public int getXOrigin()
        {
            return _xOriginLowerLeft;
        }

        public int getYOrigin()
        {
            return _yOriginLowerLeft;
        }

        public String getLocation()
        {
            return _location;
        }
    }

    /**
     * Lower-left HRAP cell of the image; with _xSize and _ySize it fixes the inclusive cell range
     * written to metadata, and getLocation matches it against HRAPGrid.
     */
    private int _xOriginLowerLeft;
    private int _yOriginLowerLeft;
    private int _xSize;
    private int _ySize;
    private Date _timeProcesedGmt;
    private Date _begDate;
    private Date _endDate;
    private HRAPBase.HRAPType _hraptype;
    /**
     * Cell values indexed [row][col], with row below _ySize and col below _xSize; a value of
     * exactly -1 marks a missing cell in loadTINFromData.
     */
    private double[][] _data;
    /**
     * Cached by getLocation(true) and not recomputed when the origin later changes.
     */
    private String _location;
    private String _dataType;
    private ITINMetaData.DATATYPECODE _dataTypeCode;
    private String _inputUnits;
    private String _outputUnits;
    private String _title;
    /**
     * Not cleared by reset, so it carries over between reads unless a subclass sets it again.
     */
    private TimeZone _timeZoneUsedToRead;

    /**
     * Implementations fill the fields through the setters; the conversion methods read them
     * afterwards.
     */
    public abstract void readFile(String fileName, boolean withData, ReadConstraints constraints, AtomicBoolean cancel) throws Exception;

    /**
     * Rejects a null name or an existing directory with an exception, otherwise delegates to the
     * File overload. That overload always throws in this base class, so writing works only in
     * subclasses that override it.
     */
    public void writeFile(ITINGrid tinGrid, TimeZone tzOverride, String filename, List<ErrorMessage> extractionErrors) throws Exception
    {
        if (filename != null)
        {
            File file = new File(filename);
            if (!file.isDirectory())
            {
                writeFile(tinGrid, tzOverride, file, extractionErrors);
                return;
            }
        }
        throw new Exception("Unable to write to the specified file name: " + filename);
    }

    public void writeFile(ITINGrid tinGrid, TimeZone tzOverride, File outfile, List<ErrorMessage> extractionErrors) throws Exception
    {
        throw new Exception(this.getClass().getName() + " does not support file writing");
    }

    /**
     * Only RegularXYGrid TIN grids qualify; the check does not tell whether writeFile is
     * overridden.
     */
    public boolean canWriteTINGrid(ITINGrid tinGrid)
    {
        return tinGrid.getTINMetaData().getGridType().equals(ITINGrid.GridType.RegularXYGrid);
    }

    abstract public String getDataOrigin();


    /**
     * Unpacks a gzip file into java.io.tmpdir under its own name minus the last three characters,
     * so a.xmrg.gz becomes a.xmrg, and returns that path. On any IOException, including input that
     * is not gzip, it returns the input name unchanged, which lets callers pass plain files
     * through it. An existing temp file of the same name is overwritten.
     */
    public static String readAsGZip(String zipFileName)
    {

        FileInputStream fin = null;
        GZIPInputStream gzis = null;
        FileOutputStream fout = null;
        try
        {
            File outFile = new File(System.getProperty("java.io.tmpdir"), new File(zipFileName.substring(0, zipFileName.length() - 3)).getName());

            fin = new FileInputStream(zipFileName);
            gzis = new GZIPInputStream(fin);
            fout = new FileOutputStream(outFile);

            byte[] b = new byte[8192];

            int len = -1;
            // read returns -1 only at end of stream; a zero-length read writes nothing and the
            // loop continues.
            do
            {
                len = gzis.read(b);
                if (len > 0)
                {
                    fout.write(b, 0, len);
                }
            }
            while (len > -1);

            // The unpacked copy lives only until the JVM exits.
            outFile.deleteOnExit();

            return outFile.getAbsolutePath();

        }
        catch (IOException e)
        {
            return zipFileName;
        }
        finally
        {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // others; close errors are only logged at FINEST.
            try
            {
                if (fout != null)
                {
                    fout.close();
                }
            }
            catch (IOException exception)
            {
                Logger.getLogger(HRAPBase.class.getName()).log(Level.FINEST, exception.getMessage(), exception);
            }
            try
            {
                if (gzis != null)
                {
                    gzis.close();
                }
            }
            catch (IOException exception)
            {
                Logger.getLogger(HRAPBase.class.getName()).log(Level.FINEST, exception.getMessage(), exception);
            }
            try
            {
                if (fin != null)
                {
                    fin.close();
                }
            }
            catch (IOException exception)
            {
                Logger.getLogger(HRAPBase.class.getName()).log(Level.FINEST, exception.getMessage(), exception);
            }
        }
    }

    /**
     * Millimeters for both units makes getConversionFactor return 1 unless a subclass changes one
     * of them. The time zone field is left as it was.
     */
    protected void reset()
    {
        _xOriginLowerLeft = -1;
        _yOriginLowerLeft = -1;
        _xSize = -1;
        _ySize = -1;
        _timeProcesedGmt = null;
        _begDate = null;
        _endDate = null;
        _hraptype = HRAPType.UNKNOWN;
        _data = null;
        _location = null;
        _dataType = "Precip";   // default data type
        _dataTypeCode = ITINMetaData.DATATYPECODE.UncalibratedRaderData;
        _inputUnits = UnitConversion.MILLIMETER_NAME;
        _outputUnits = UnitConversion.MILLIMETER_NAME;
        _title = null;
    }

    public double[][] getData()
    {
        return _data;
    }

    public void setData(double[][] data)
    {
        _data = data;
    }

    /**
     * With createIfNull, a null location is filled from the first HRAPGrid whose origin equals
     * this image's origin, or else from UNKNOWN with the origin appended. For example, origin
     * 367,263 gives ABRFC and origin 100,200 gives UNKNOWN[100:200]. The result is cached, so set
     * the origin before the first call; without createIfNull the stored value, possibly null, is
     * returned.
     */
    public String getLocation(boolean createIfNull)
    {
        if (_location == null && createIfNull)
        {
            HRAPGrid foundGrid = null;
            for (HRAPGrid test : HRAPGrid.values())
            {
                if (test.getXOrigin() == _xOriginLowerLeft && test.getYOrigin() == _yOriginLowerLeft)
                {
                    foundGrid = test;
                    break;
                }
            }
            if (foundGrid == null)
            {
                _location = HRAPGrid.UNKNOWN.getLocation() + "[" + _xOriginLowerLeft + ":" + _yOriginLowerLeft + "]";
            }
            else
            {
                _location = foundGrid.getLocation();
            }
            return _location;
        }
        return _location;
    }

    public void setLocation(String location)
    {
        _location = location;
    }

    public int getxOrigin()
    {
        return _xOriginLowerLeft;
    }

    public void setxOrigin(int xOrigin)
    {
        this._xOriginLowerLeft = xOrigin;
    }

    public int getyOrigin()
    {
        return _yOriginLowerLeft;
    }

    public void setyOrigin(int yOrigin)
    {
        this._yOriginLowerLeft = yOrigin;
    }

    public int getxSize()
    {
        return _xSize;
    }

    public void setxSize(int xSize)
    {
        this._xSize = xSize;
    }

    public int getySize()
    {
        return _ySize;
    }

    public void setySize(int ySize)
    {
        this._ySize = ySize;
    }

    public Date getTimeProcesedGmt()
    {
        return _timeProcesedGmt;
    }

    public void setTimeProcesedGmt(Date timeProcesedGmt)
    {
        this._timeProcesedGmt = timeProcesedGmt;
    }

    public Date getBegDate()
    {
        return _begDate;
    }

    public void setBegDate(Date begDateGmt)
    {
        this._begDate = begDateGmt;
    }

    public Date getEndDate()
    {
        return _endDate;
    }

    public void setEndDate(Date endDateGmt)
    {
        this._endDate = endDateGmt;
    }

    public HRAPType getHraptype()
    {
        return _hraptype;
    }

    public void setHraptype(HRAPType hraptype)
    {
        this._hraptype = hraptype;
    }

    public String getDataType()
    {
        return _dataType;
    }

    public void setDataType(String dataType)
    {
        this._dataType = dataType;
    }

    public ITINMetaData.DATATYPECODE getDataTypeCode()
    {
        return _dataTypeCode;
    }
    public void setDataTypeCode(ITINMetaData.DATATYPECODE dataTypeCode)
    {
        this._dataTypeCode = dataTypeCode;
    }

    public String getInputUnits()
    {
        return _inputUnits;
    }

    public void setInputUnits(String inputUnits)
    {
        this._inputUnits = inputUnits;
    }

    public String getOutputUnits()
    {
        return _outputUnits;
    }

    public void setOutputUnits(String outputUnits)
    {
        this._outputUnits = outputUnits;
    }

    /**
     * With createIfNull, a null title becomes the data type plus a space; when concatTimes is set,
     * the begin and end dates follow, formatted as ddMMMyyyy HHmm in the JVM default time zone and
     * joined by " to ". The result is cached either way, so a first call without times fixes a
     * title without times for later calls. concatTimes needs both dates set.
     */
    public String getTitle(boolean createIfNull, boolean concatTimes)
    {
        if (_title == null && createIfNull)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(_dataType).append(' ');
            if (concatTimes)
            {
                SimpleDateFormat d = new SimpleDateFormat("ddMMMyyyy HHmm");
                sb.append(d.format(_begDate)).append(" to ").append(d.format(_endDate));
            }
            _title = sb.toString();
            return _title;
        }
        else
        {
            return _title;
        }
    }

    public void setTitle(String title)
    {
        _title = title;
    }

    public TimeZone getTimeZoneUsedToRead()
    {
        return _timeZoneUsedToRead;
    }

    public void setTimeZoneUsedToRead(TimeZone timeZoneUsedToRead)
    {
        this._timeZoneUsedToRead = timeZoneUsedToRead;
    }

    /**
     * Shortcut with no grid to reuse and no coincident-point action.
     */
    public ITINGrid convertToTINGrid(ITINIdentifier storageObject, boolean createSHG, int lazyGridPointThreshold,
            TimeZone timeZoneOfData, AtomicBoolean cancel) throws Exception
    {
        return convertToTINGrid(storageObject, createSHG, null, lazyGridPointThreshold, timeZoneOfData, null,
            cancel);
    }

    /**
     * Chooses the path by storage type: TinFileObject goes to convertToTINGridFile, where SHG is
     * refused, and DssDataObject goes to convertToTINGridDssHRAP; any other type yields null.
     * Cancellation is checked only on the file path and returns null. For a non-null grid the
     * storage object is attached, and the DSS data type is cleared and then inferred again from
     * the finished metadata.
     */
    public ITINGrid convertToTINGrid(ITINIdentifier storageObject, boolean createSHG, ITINGrid tinGridToReuse,
        int lazyGridPointThreshold, TimeZone timeZoneOfData, ITINGrid.COINCIDENTPOINTACTION cpa,
                AtomicBoolean cancel) throws Exception
    {
        ITINGrid tinGrid = null;
        if (storageObject instanceof TinFileObject)
        {
            if (createSHG)
            {
                throw new Exception("Cannot create SHG grid in a file. Only supported in DSS");
            }
            tinGrid = convertToTINGridFile((TinFileObject)storageObject, createSHG, tinGridToReuse, lazyGridPointThreshold, cancel);
            if (cancel != null && cancel.get())
            {
                return null;
            }
        }
        else if (storageObject instanceof DssDataObject)
        {
            tinGrid = convertToTINGridDssHRAP((DssDataObject)storageObject, createSHG, lazyGridPointThreshold,
                    timeZoneOfData, cpa);
        }
        if (tinGrid != null)
        {
            tinGrid.getTINMetaData().setStorageObject(storageObject);
            tinGrid.getTINMetaData().setDssDataType(null);
            tinGrid.getTINMetaData().setDssDataType(
                    ITINMetaData.inferDssDataTypeFromMetaData(tinGrid.getTINMetaData()));
        }
        return tinGrid;
    }

    /**
     * The order matters. Metadata built from this image's state sizes the grid, and the cancel
     * check follows the possibly long grid creation. Values are then loaded, the metadata is
     * attached, the hull is computed, and the metadata is refreshed from the finished grid.
     */
    protected ITINGrid convertToTINGridFile(TinFileObject tfo, boolean createSHG, ITINGrid tinGridToReuse,
        int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception
    {
        ITINMetaData metaData = getMetaData(tfo);
        ITRNGrid tinGrid = ((TINDataFileHeaderV3)metaData).createTINGridFromMetaData(true, true,
            tinGridToReuse, lazyGridPointThreshold, cancel);

        if (cancel != null && cancel.get())
        {
            return null;
        }

        double cFact = getConversionFactor();
        loadTINFromData(tinGrid, metaData, cFact);
        tinGrid.setTINMetaData(metaData);
        tinGrid.computeHullExtent(false, false);
        metaData.updateMetaDataFromGrid(tinGrid);
        return tinGrid;
    }

    /**
     * Walks every row and column of _data and writes into the grid point at colRowToIdx(col, row).
     * A value of exactly -1 becomes the metadata's missing value with Missing status. Any other
     * value is scaled by cFact, divided by 100 and rounded to three decimals, then marked Active.
     * Example with cFact 1: 1234.56 times 10 rounds to 12346, which divided by 1000 gives 12.346.
     */
    private void loadTINFromData(ITRNGrid tinGrid, ITINMetaData metaData, double cFact)
    {
        for (int row = 0; row < _ySize; row++)
        {
            for (int col = 0; col < _xSize; col++)
            {
                int idx = tinGrid.colRowToIdx(col, row);
                double val = _data[row][col];
                // The test is on the raw value before scaling, so only an exact -1 counts as
                // missing; other negative values are scaled like data.
                if (val == -1)
                {
                    tinGrid.getTinPoints().get(idx).setZ(((ITRNMetaData)metaData).getMissingValue());
                    tinGrid.getTinPoints().get(idx).setPointStatus(ITINPoint.POINTSTATUS.Missing);
                }
                else
                {
                    val *= cFact; // convert from input units to output units
                    // divide by 100, keeping three decimals
                    val = Math.round(val * 10);
                    val /= 1000.0;
                    tinGrid.getTinPoints().get(idx).setZ(val);
                    tinGrid.getTinPoints().get(idx).setPointStatus(ITINPoint.POINTSTATUS.Active);
                }
            }
        }
    }
    
    public ICoordinateConversion getCC()
    {
        return new Lfm(40.0);
    }

    /**
     * Returns a fresh TINDataFileHeaderV3 filled by copyIntoMetaData; convertToTINGridFile relies
     * on this concrete type for its cast.
     */
    public ITINMetaData getMetaData(TinFileObject tfo)
    {
        TINDataFileHeaderV3 metaData = new TINDataFileHeaderV3();
        copyIntoMetaData(metaData, tfo);
        return metaData;
    }

    /**
     * Copies the image state into metadata. _begDate and _endDate must be non-null because their
     * times are copied, and getTitle(true, true) builds and caches the title here. The XY range is
     * inclusive: origin 367,263 with size 10 by 5 gives a max of 376,267. An existing range object
     * is updated in place rather than replaced. The lat/lon range comes from converting those two
     * corner cells, and the DSS type and row/column counts are derived last, from the filled
     * fields.
     */
    public void copyIntoMetaData(ITRNMetaData metaData, TinFileObject tfo)
    {
        metaData.setDataOrigin(getDataOrigin());
        metaData.setDataType(getDataType());
        metaData.setDataTypeCode(getDataTypeCode());
        metaData.setGridType(ITINGrid.GridType.RegularXYGrid);
        metaData.setImageBegTime(new Date(_begDate.getTime()));
        metaData.setImageEndTime(new Date(_endDate.getTime()));
        metaData.setTimezoneOfDataEncoding(_timeZoneUsedToRead);
        metaData.setStorageObject(tfo);
        metaData.setTitle(getTitle(true, true));
        metaData.setZUnitsOriginal(_inputUnits);
        metaData.setZUnits(_outputUnits);
        if (metaData.getXYRange() == null)
        {
            metaData.setXYRange(new MinMaxBox(new XYPoint(_xOriginLowerLeft, _yOriginLowerLeft), new XYPoint(
                _xOriginLowerLeft + _xSize - 1, _yOriginLowerLeft + _ySize - 1)));
        }
        else
        {
            metaData.getXYRange().min().setX(_xOriginLowerLeft);
            metaData.getXYRange().min().setY(_yOriginLowerLeft);
            metaData.getXYRange().max().setX(_xOriginLowerLeft + _xSize - 1);
            metaData.getXYRange().max().setY(_yOriginLowerLeft + _ySize - 1);
        }

        // min/max lat/lon not checked!!!
        ILatLonPoint llpnt = metaData.getStorageToLLConverter().XYToLL(_xOriginLowerLeft, _yOriginLowerLeft);
        metaData.getLatLonRange().min().setLon(llpnt.getLon());
        metaData.getLatLonRange().min().setLat(llpnt.getLat());
        // The first corner's point object is passed in for reuse, after its values were already
        // copied into the range minimum.
        llpnt = metaData.getStorageToLLConverter().XYToLL(_xOriginLowerLeft + _xSize - 1,
            _yOriginLowerLeft + _ySize - 1, llpnt);
        metaData.getLatLonRange().max().setLon(llpnt.getLon());
        metaData.getLatLonRange().max().setLat(llpnt.getLat());
        metaData.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(metaData));
        
        metaData.updateColumnAndRowCounts();

    }

    /**
     * Builds HRAP DSS metadata, creates a fresh grid with no reuse and no cancel flag, loads the
     * values, then sets the grid's units to _outputUnits. With createSHG the grid is replaced by
     * its SHG conversion, which is passed the DSS type's value, or INVAL's value when the metadata
     * has none. The hull is computed on the final grid.
     */
    protected ITINGrid convertToTINGridDssHRAP(DssDataObject dssDataObject, boolean createSHG, int lazyGridPointThreshold,
            TimeZone timeZoneOfData, ITINGrid.COINCIDENTPOINTACTION cpa) throws Exception
    {
        ITINMetaData metaData = getMetaData(dssDataObject, timeZoneOfData);
        ITRNGrid tinGrid = ((TINDssMetaDataBase) metaData).createTINGridFromMetaData(true, true, null, lazyGridPointThreshold, null);
        double cFact = getConversionFactor();
        loadTINFromData(tinGrid, metaData, cFact);
        TINFactory.modifyUnits(_outputUnits, tinGrid.getTINMetaData());
        if (createSHG)
        {
           tinGrid = Tin2Trn.convertTINGridToSHG(tinGrid, null, lazyGridPointThreshold, timeZoneOfData,
               metaData.getDssDataType() != null ? metaData.getDssDataType().value() : DssDataType.INVAL.value(),
               null, cpa);
        }
        tinGrid.computeHullExtent(true, false);
        return tinGrid;
    }

    /**
     * Converts one unit of each to meters and divides, giving output units per input unit. Equal
     * units give 1, and millimeter input with meter output gives 0.001 divided by 1, which is
     * 0.001.
     */
    private double getConversionFactor() throws UnitsConversionException
    {
        double numerator = Units.convertUnits(1.0, _inputUnits,
            UnitConversion.METER_NAME);
        double denominator = Units.convertUnits(1.0, _outputUnits, UnitConversion.METER_NAME);
        double cFact = numerator / denominator; // convert from input units to output units
        return cFact;
    }

    /**
     * Describes the grid for DSS through HrapInfo. The source is getLocation(true), which also
     * caches the location, and the cells are the origin and size with NaN as the last argument.
     * The units are the input units, because the values are converted and the units changed
     * afterwards. Only _begDate is checked for null before the times are set.
     */
    public ITINMetaData getMetaData(DssDataObject dssDataObject, TimeZone timeZoneOfData) throws Exception
    {
        HrapInfo hri = new HrapInfo();
        hri.setDataSource(this.getLocation(true));
        hri.setCellInfo(_xOriginLowerLeft, _yOriginLowerLeft, _xSize, _ySize, Float.NaN);
        hri.setDataUnits(_inputUnits);
        if(_begDate==null){throw new Exception("Image begin and end dates must be set before converting image. XMRG header did not contain the info.");}
        hri.setGridTimes(_begDate, _endDate);
        hri.setDataType(0);
        return new TINDssMetaDataHRAP(dssDataObject, hri, timeZoneOfData);
    }
}
