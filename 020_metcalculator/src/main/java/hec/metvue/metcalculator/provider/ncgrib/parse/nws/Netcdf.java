/*
 * Reads and writes gridded precipitation stored in NetCDF, in two layouts. The older layout holds
 * a two-dimensional short array with scalar HRAP origin variables and date strings in attributes.
 * The V2 layout holds a three-dimensional float array with time, time_bounds, x and y axis
 * variables and a polar stereographic mapping variable. readFile walks every variable once and
 * dispatches on its lowercased name, then handles the precipitation variable after the loop, once
 * the grid origin is known. writeFile writes only the V2 layout: it defines dimensions and
 * variables, switches to data mode, and then writes the values. The reader and the axis writers
 * share the _wkt field, and all header, date and grid state lives in the base class.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse.nws;

import hec.data.UnitsConversionException;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import ucar.ma2.Array;
import ucar.ma2.ArrayDouble;
import ucar.ma2.ArrayFloat;
import ucar.ma2.ArrayInt;
import ucar.ma2.ArrayLong;
import ucar.ma2.DataType;
import ucar.ma2.Index;
import ucar.ma2.InvalidRangeException;
import ucar.nc2.Attribute;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFile;
import ucar.nc2.NetcdfFileWriter;
import ucar.nc2.Variable;

/**
 * Grid origin, sizes, begin and end dates, HRAP type and the data array are kept in the base class
 * through its setters, so every read method below fills shared state rather than returning a
 * result.
 */
public class Netcdf extends HRAPBase {
    /**
     * Starts as the default polar stereographic WKT and is replaced when a V2 file's mapping
     * variable is read. The x and y axis writers convert through whatever this field holds at the
     * time of writing, so a prior read changes the meters they produce. The initializer can call
     * an instance method because getDefaultWKT only uses static constants.
     */
    private String _wkt = getDefaultWKT();
    /**
     * These four constants build the default WKT and are also written as the mapping attributes of
     * every V2 output file, so reader and writer agree on the projection.
     */
    private static final double DEFAULTRADIUS = 6371200.0;
    private static final double DEFAULTCENTRALMERIDIAN = -105.0;
    private static final double DEFAULTSTANDARDPARALLEL = 90.0;
    private static final double DEFAULTSCALE = 1.0;

    /**
     * Order of steps: reset prior state, unzip if needed, scan the variables, resolve the origin,
     * and only then decode precipitation. Any validation failure surfaces as an Exception with a
     * message, and a file with neither precipitation variable is rejected at the end.
     */
    @Override
    public void readFile(String filename, boolean metadataOnly, ReadConstraints readConstraints, AtomicBoolean cancel)
        throws Exception {
        //Reset values from any prior run of this class
        reset();

        //If 'gzipped' decompress
        if (filename.toLowerCase().endsWith(".gz")) filename = readAsGZip(filename);
        
        //Read the file
        boolean fileIsV2 = false;
        // Set only after a precipitation variable is decoded, so a file with neither precipitation
        // variable reaches the rejection at the end of the method.
        boolean dataRead = false;
        // NaN marks an axis variable not yet seen; both must be replaced before the V2 origin can
        // be computed.
        double xV2Origin = Double.NaN; 
        double yV2Origin = Double.NaN; 
        // Held until the loop ends because the origin variables (HRAP scalars or V2 axes) may come
        // after the precipitation variable in file order, and clipping needs the origin.
        Variable precipVariable = null;
        // try-with-resources closes the file on every path, and all data reads happen inside it,
        // before the close.
        try ( NetcdfFile file = NetcdfFile.open(filename)) {
            //Process Variables
            List<Variable> variables = file.getVariables();
            for (Variable v : variables) {
                // Names are lowercased before matching, so matching ignores case, and the
                // constants in Variables are all lowercase. Variables whose names match no case
                // are ignored.
                switch (v.getFullName().toLowerCase()) {
                    case Variables.AMOUNTOFPRECIP.NAME:
                        precipVariable = v;
                        break;
                    case Variables.HRAPXOR.NAME:
                        // Old-layout origin in grid cells, read from a scalar integer variable.
                        setxOrigin(processHrapOrigin(v));
                        break;
                    case Variables.HRAPYOR.NAME:
                        setyOrigin(processHrapOrigin(v));
                        break;
                //V2 variables if present
                    case Variables.TOTALPRECIP.NAME:
                        // The presence of this variable alone marks the file as V2, which changes
                        // how the origin and data are decoded after the loop.
                        fileIsV2 = true;
                        precipVariable = v;
                        break;
                    case Variables.TIME.NAME:
                        // Only validates the time attributes; the dates come from the time bounds
                        // variable.
                        processTimeVarV2(v);
                        break;    
                    case Variables.TIMEBOUNDS.NAME:
                        // A zone is passed only when constraints exist and ask for the alternate
                        // zone; null makes the bounds decoder fall back to GMT.
                        processTimeBoundsVarV2(v,(readConstraints == null || ! readConstraints.isUseAlternateTimeZoneForRead())?null: readConstraints.getTzData());
                        // Logged here because the begin and end dates are set by the call just
                        // above.
                        Logger.getLogger(getClass().getName()).log(Level.INFO, "{0}: {1} - {2}", new java.lang.Object[] { filename, getBegDate(), getEndDate() });
                        break;
                    case Variables.X.NAME:
                        // Each axis call returns only the first element, which is the coordinate
                        // of the first cell's centre in projection meters.
                        xV2Origin = processUnitsVarV2(v);
                        break;
                    case Variables.Y.NAME:
                        yV2Origin = processUnitsVarV2(v);
                        break;
                    case Variables.POLARSTEREOGRAPHIC.NAME:
                        // Replaces _wkt, so the origin conversion after the loop uses the file's
                        // own projection parameters.
                        processCoordinateSystemVarV2(v);
                        break; 
                }
            }
            //If we found a V2 coordinate system set the xOrigin and yOrigin 
            if (fileIsV2){ 
                // Both axes are required, because the grid origin comes from the pair of
                // first-cell coordinates.
                if (Double.isNaN(xV2Origin) || Double.isNaN(yV2Origin)) 
                    throw new Exception("Could not ascertain the coordinate system origin.");
                // Two converters: cc1 maps the file's projection meters to latitude and longitude,
                // and cc2 maps latitude and longitude onto the 1/40 LFM grid used for the origin.
                ICoordinateConversion cc1=GeotoolsCoordinateConverter.getCoordinateConverter(_wkt);
                ICoordinateConversion cc2=new Lfm(40.0);
                ILatLonPoint p1=cc1.XYToLL(xV2Origin,yV2Origin);
                IXYPoint p2xy=p1.getXY(cc2);
                //xV2Origin and yV2Origin are the coordinates of the middle of the cell.
                setxOrigin((int) p2xy.getX());
                // The int casts truncate the cell-centre grid coordinates to cell indices. For
                // example, a centre at grid x 367.5 gives origin 367, which matches the writer
                // adding 0.5 to the minimum corner.
                setyOrigin((int) p2xy.getY());
                // A V2 file without total_precipitation leaves dataRead false and fails at the end
                // of the method.
                if (precipVariable != null){ 
                   processPrecipVarV2(precipVariable,metadataOnly,readConstraints,cancel);
                   dataRead=true;
                }
            } else {
               // Old layout: the origin was already set from hrap_xor and hrap_yor during the
               // loop, unless those variables were absent.
               if (precipVariable != null) {
                  processPrecipVar(precipVariable,metadataOnly,readConstraints,cancel);
                  dataRead=true;
               }
            }
        }
        // Thrown after the file is closed; partial header state set during the scan remains in the
        // base class.
        if (!dataRead) throw new Exception("No data read ... this is not a supported netcdf file");
    }

    /**
     * Accepts only a regular TRN grid with TRN metadata on the 1/40 LFM projection, and always
     * writes the V2 layout. Each check throws before any file is created.
     */
    @Override
    public void writeFile(ITINGrid tinGrid, java.util.TimeZone tzOverride, File outfile, List<ErrorMessage> errors) throws Exception {
        
        // The writability test on grid type lives in the base class; its message reports the grid
        // type from the metadata.
        if (! canWriteTINGrid(tinGrid))
           throw new Exception("Unable to write grid of type "+tinGrid.getTINMetaData().getGridType());
        
        // The cast just below needs ITRNGrid for colRowToIdx and ordered point access when writing
        // the values.
        if (! (tinGrid instanceof ITRNGrid)){
           throw new Exception("Currently MetVue cannot write NetCDF files on this GRID (Needs to be an instance of ITRNGrid)");
        }
        
        ITRNGrid trnGrid=(ITRNGrid) tinGrid;
        //Write the file 
        ITINMetaData metaData=tinGrid.getTINMetaData();
        // TRN metadata supplies the row and column counts, the XY range, the increments and the
        // image times used by every writer step.
        if (metaData == null || ! (metaData instanceof ITRNMetaData))
           throw new Exception("Unable to extract necessary information from TIN metadata to write file.");
        // Returns NaN when the converter is not an LFM projection, otherwise the fraction. Only
        // 40, within 1e-6, passes; for example 39.99 is rejected.
        double lfmFraction=Lfm.isLfmProjection(tinGrid.getTINMetaData().getStorageToLLConverter());
        if (Double.isNaN(lfmFraction) || Math.abs(lfmFraction - 40.0) >  0.000001) {
            throw new Exception("Tin projection is not 1/40 LFM grid (HRAP). Cannot write this grid to HRAP NetCDF file.");
        }
        // Failures creating the parent directories are ignored; if the directory really is
        // missing, creating the file fails below and is reported as a write error.
        try {
            outfile.getCanonicalFile().getParentFile().mkdirs();
        } catch (Exception e) {
        }
        // Only IOException is turned into the generic write error. Other exceptions from the
        // variable and value steps, such as InvalidRangeException, propagate unchanged.
        boolean successfulWrite=true;
        try {
            //extract correct meta data
            ITRNMetaData regularMetaData = (ITRNMetaData) metaData;
            // The file is written in the NetCDF-3 classic format. Closing the writer is what
            // flushes the file to disk.
            NetcdfFileWriter writer = NetcdfFileWriter.createNew(NetcdfFileWriter.Version.netcdf3, outfile.getAbsolutePath());
            // The writer is closed in finally, so the file handle is released even when a variable
            // fails to write.
            try {
                addAllVariablesToFileWriter(writer,trnGrid,regularMetaData,tzOverride);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // The original IOException detail is dropped here; the caller sees only the generic
            // message below.
            successfulWrite=false;
        }
        if (! successfulWrite)
          throw new Exception("Error writing NetCdf file for this grid");
    }   
    
    /**
     * Returns the default projection or the one taken from the last V2 file read.
     */
    public String getWkt() { return(_wkt); }
    
    /**
     * Every dimension, variable and attribute must be defined before writer.create(), which ends
     * define mode. After that only values can be written, in any order, since each write looks up
     * its variable by name.
     */
    private void addAllVariablesToFileWriter (NetcdfFileWriter writer, ITRNGrid tinGrid, ITRNMetaData regularMetaData, java.util.TimeZone tzOverride) throws Exception {
        //Create variables
        Map<Variables.Dimensions, Dimension> dims = createDimensions(writer, regularMetaData);
        //V2 variables
        createPrecipVarV2Variable(writer, dims);
        createTimeVarV2Variable(writer, dims);
        createTimeBoundsVarV2Variable(writer, dims);
        createUnitsVarXV2Variable(writer, dims);
        createUnitsVarYV2Variable(writer, dims);
        createCoordinateSystemVarV2Variable(writer, regularMetaData);
        // Writes the header; after this call the file structure is fixed and no variable or
        // attribute can be added.
        writer.create();
        //Write values
        //V2 
        writePrecipVarV2(writer, tinGrid);
        // Time and time bounds use the same zone choice, so the time value equals the upper bound
        // of the interval.
        writeTimeVarV2(writer, regularMetaData, tzOverride);
        writeUnitsXVarV2(writer, tinGrid, regularMetaData);
        writeUnitsYVarV2(writer, tinGrid, regularMetaData);
        writeTimeBoundsVarV2(writer, regularMetaData, tzOverride);
    }
    
    /**
     * Only base-class state is cleared; _wkt keeps the projection from any earlier read.
     */
    @Override
    protected void reset() {
        super.reset();
    }

    @Override
    public String getDataOrigin() {
        // Constant tag identifying this reader as the source of the data.
        return "NETCDFRD";
    }

    /**
     * Decodes the older layout: validates units, resolution and long name, derives dates and
     * duration from attributes, then clips the 2-D short array to any requested rectangle. The
     * required attributes are units, long_name, resolution and dateofdata.
     */
    private void processPrecipVar(Variable v, boolean metadataOnly, ReadConstraints readConstraints, AtomicBoolean cancel) throws Exception {
        // GMT is used unless constraints exist, supply a zone and ask for the alternate zone; all
        // four date formats below parse in this zone.
        final TimeZone tzForDecode= (readConstraints == null || readConstraints.getTzData() == null || ! readConstraints.isUseAlternateTimeZoneForRead())?TimeZone.getTimeZone("GMT"):readConstraints.getTzData();
        boolean unitsFound = false;
        boolean longNameFound = false;
        boolean resolutionFound = false;
        // Stays 0 only if long_name is missing, and that case fails below before the begin date is
        // computed.
        long duration = 0L;
        // The two month-first patterns are tried first; the two year-first patterns are fallbacks
        // chosen when the month-first result is unusable.
        SimpleDateFormat sdf4 = new SimpleDateFormat("MMddyyyyHH");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMddyyHH");
        SimpleDateFormat sdf4Alt = new SimpleDateFormat("yyyyMMddHH");
        SimpleDateFormat sdf2Alt = new SimpleDateFormat("yyMMddHH");
        sdf4.setTimeZone(tzForDecode);
        sdf2.setTimeZone(tzForDecode);
        sdf4Alt.setTimeZone(tzForDecode);
        sdf2Alt.setTimeZone(tzForDecode);
        //Process Attributes
        if (v.isScalar())
            throw new Exception("precip expected to be in array");
        // Attributes are matched by lowercased name; unrecognised attributes are skipped.
        List<Attribute> attributes = v.getAttributes();
        for (Attribute a : attributes) {
            switch (a.getName().toLowerCase()) {
                case Variables.AMOUNTOFPRECIP.UNITS:
                    // Units must equal the expected text ignoring case; any other unit stops the
                    // read.
                    if (!Variables.AMOUNTOFPRECIP.getExpectedStringValue(Variables.AMOUNTOFPRECIP.UNITS).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Precipitation units of " + a.getStringValue() + " unexpected");
                    unitsFound = true;
                    break;
                case Variables.AMOUNTOFPRECIP.LONGNAME:
                    // The long name chooses both the interval length and the HRAP type: hourly
                    // means QPE for 1 hour, and the 6 and 24 hourly forecasts mean QPF.
                    if ("hourly precipitation".equalsIgnoreCase(a.getStringValue())) {
                        duration = 1000L * 60L * 60L;
                        setHraptype(HRAPType.QPE);
                    } else if ("6 hourly forecast precipitation".equalsIgnoreCase(a.getStringValue())) {
                        duration = 1000L * 60L * 60L * 6L;
                        setHraptype(HRAPType.QPF);
                    } else if ("24 hourly forecast precipitation".equalsIgnoreCase(a.getStringValue())) {
                        duration = 1000L * 60L * 60L * 24L;
                        setHraptype(HRAPType.QPF);
                    } else
                        throw new Exception("Data type of " + a.getStringValue() + " unexpected");
                    longNameFound = true;
                    break;
                case Variables.AMOUNTOFPRECIP.RESOLUTION:
                    if (!Variables.AMOUNTOFPRECIP.getExpectedStringValue(Variables.AMOUNTOFPRECIP.RESOLUTION).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Data resolution of " + a.getStringValue() + " unexpected");
                    resolutionFound = true;
                    break;
                // The date of data is the end of the accumulation interval; the begin date is
                // derived from it after all attributes are read.
                case Variables.AMOUNTOFPRECIP.DATEOFDATA: {
                    Date d;
                    // Cutoff of 1 Jan 1900 in the decode zone, used to reject a month-first parse
                    // that was really a year-first value.
                    Calendar c = new GregorianCalendar(1900, 0, 1);
                    c.setTimeZone(tzForDecode);
                    // The string length picks a four-digit-year or a two-digit-year pattern pair;
                    // any other length is an error.
                    if (a.getStringValue().length() == 11) {
                        try {
                            // Lenient month-first parse. For a year-first value starting
                            // 2023071512, month 20 and day 23 roll over and the year comes out
                            // near 716, before 1900, so the catch retries with the year-first
                            // pattern.
                            d = sdf4.parse(a.getStringValue());
                            if (d.before(c.getTime())) throw new Exception();
                        } catch (Exception x) {
                            d = sdf4Alt.parse(a.getStringValue());
                        }
                    } else if (a.getStringValue().length() == 9) {
                        // Two-digit years rarely fall before 1900, so strict parsing is what
                        // rejects a misread here. For example, a value starting 2307 gives month
                        // 23, which fails strictly and falls back to yyMMddHH.
                        try {
                            // A clone is made strict so that sdf2 itself stays lenient for the
                            // dateofcreation attribute below.
                            SimpleDateFormat sdf2Strict = (SimpleDateFormat) sdf2.clone();
                            sdf2Strict.setLenient(false);
                            d = sdf2Strict.parse(a.getStringValue());
                            // Guards the same cutoff; any exception in this block, including the
                            // strict parse failure, leads to the year-first retry.
                            if (d.before(c.getTime())) throw new Exception();
                        } catch (Exception x) {
                            d = sdf2Alt.parse(a.getStringValue());
                        }
                    } else
                        throw new Exception("Date of data cannot be parsed");
                    // Stored as the end date; if the year-first retry also fails, its
                    // ParseException leaves the method.
                    setEndDate(d);
                }
                break;
                // Creation time uses only the month-first patterns, with no fallback or cutoff
                // check.
                case Variables.AMOUNTOFPRECIP.DATEOFCREATION:
                    // The same length rule as the date of data chooses the pattern.
                    if (a.getStringValue().length() == 11)
                        setTimeProcesedGmt(sdf4.parse(a.getStringValue()));
                    else if (a.getStringValue().length() == 9)
                        setTimeProcesedGmt(sdf2.parse(a.getStringValue()));
                    else
                        throw new Exception("Date of data cannot be parsed");
                    break;
            }
        }
        // All three descriptive attributes are required, checked after the loop so attribute order
        // does not matter.
        if (!unitsFound) throw new Exception("Units could not be located");
        if (!longNameFound) throw new Exception("Date type could not be located");
        if (!resolutionFound) throw new Exception("Data resolution could not be located");
        // Reads back the end date set by the dateofdata case; a missing attribute leaves it null
        // after reset.
        if (getEndDate() == null) throw new Exception("Date of data could not be found");
        // For example, an hourly file ending 12:00 begins at 11:00, and a 24-hourly one begins at
        // 12:00 the previous day.
        setBegDate(new Date(getEndDate().getTime() - duration));
        //Process Dimensions
        List<Dimension> dimensions = v.getDimensions();
        // Expected as rows by columns, so shape[0] is the y size and shape[1] is the x size.
        if (dimensions.size() != 2)
            throw new Exception("Expecting data in a 2 dimensional array");
        //Process Data
        int[] origin = new int[dimensions.size()];
        // The origin array is all zeros, so the whole variable is read below, even when only a
        // sub-rectangle is kept.
        int[] shape = v.getShape();
        DataType dataType = v.getDataType();
        if (!dataType.equals(DataType.SHORT))
            throw new Exception("Expecting data in array of 'short' values");
        // Set before rectAvail is built so that rectangle spans the full file grid.
        setySize(shape[0]);
        setxSize(shape[1]);
        // Available cells in grid coordinates, starting at the HRAP origin read from the scalar
        // variables.
        Rectangle rectAvail = new Rectangle(getxOrigin(), getyOrigin(), getxSize(), getySize());
        Rectangle rectWanted = new Rectangle(rectAvail);
        // The constraint box is requested in 1/40 LFM grid coordinates, the same space as the HRAP
        // origin.
        if (readConstraints != null && readConstraints.getRectConstraint(new Lfm(40.0)) != null) {
            MinMaxBox mmbToUse = readConstraints.getRectConstraint(new Lfm(40.0));
            // Min and max are inclusive cells, hence the +1. For example, min x 100 and max x 104
            // give width 5.
            Rectangle rectSpecified = new Rectangle((int)mmbToUse.min().getX(), (int)mmbToUse.min().getY(), (int) (mmbToUse.max().getX() - mmbToUse.min().getX() + 1.0), (int) (mmbToUse.max().getY() - mmbToUse.min().getY() + 1.0));
            // Writes the overlap into rectWanted. With no overlap the width or height comes out
            // negative and is clamped to 0 below, giving an empty data array.
            Rectangle.intersect(rectSpecified, rectAvail, rectWanted);
            if (rectWanted.width < 0) rectWanted.width = 0;
            if (rectWanted.height < 0) rectWanted.height = 0;
            // The stored origin and size now describe the clipped sub-grid rather than the file's
            // full grid.
            setxOrigin(rectWanted.x);
            setyOrigin(rectWanted.y);
            setxSize(rectWanted.width);
            setySize(rectWanted.height);
        }
        // Checked once, after the header work and before the potentially large data read.
        if (cancel != null && cancel.get())
            throw new Exception("Cancelled");
        // When only metadata is wanted, sizes, origin and dates are set but no data array is
        // stored.
        if (!metadataOnly) {
            Array read = v.read(origin, shape);
            // copyToNDJavaArray gives a Java array of the variable's element type, so a short
            // variable yields short[][].
            java.lang.Object arrayObj = read.copyToNDJavaArray();
            if (!(arrayObj instanceof short[][]))
                throw new Exception("Expecting data in array of 'short' values");
            short[][] array = (short[][]) arrayObj;
            // Sized to the clipped rectangle; a zero width or height gives an empty grid.
            double[][] darray = new double[rectWanted.height][rectWanted.width]; //will allocate Rect height and width.
            //note, some small memory could be saved by only allocating a row at a time but that optimization is left to later as needed.
            int rowInArray = -1;
            // Starts at the offset of the wanted rectangle within the file array; copying stops
            // once rectWanted.height rows have been filled. For example, avail y 10 height 100 and
            // wanted y 30 height 20 copy file rows 20 to 39 into rows 0 to 19.
            for (int row = rectWanted.y - rectAvail.y; row < (rectAvail.y + rectAvail.height); row++) {
                rowInArray++;
                if (rowInArray >= rectWanted.height) break;
                int colInArray = -1;
                // The column loop works the same way, starting at the wanted x offset and stopping
                // after rectWanted.width columns.
                for (int col = rectWanted.x - rectAvail.x; col < (rectAvail.x + rectAvail.width); col++) {
                    colInArray++;
                    if (colInArray >= rectWanted.width) break;
                    // Shorts are widened unchanged, so values stay in the 1/100 mm units that the
                    // units check required.
                    darray[rowInArray][colInArray] = array[row][col];
                }
            }
            // Replaces any previous data array in the base class.
            setData(darray);
        }
    }
    
    /**
     * Reads an integer grid offset from a scalar variable; array-valued origins are rejected.
     */
    private int processHrapOrigin(Variable v) throws Exception {
        if (!v.isScalar()) throw new Exception("hrap origin was expected to be scalar");
        // getInt(0) reads the single element of the scalar array.
        return (v.read().getInt(0));
    }
    
//V2 netcdf file reading
    
    private void processPrecipVarV2(Variable v, boolean metadataOnly, ReadConstraints readConstraints, AtomicBoolean cancel) throws Exception {
        //NOTE several values we check are defaulted to actual values but we keep
        //the check to be safe as well as to reserve an opportunity for different
        //values in the future.
        boolean unitsFound = false;
        // V2 decoding: the attributes are validated in any order, then shape checks require one
        // time step of y by x floats, and the same rectangle clipping as the old layout is
        // applied. Units, long_name, grid_mapping and missing_value must all be present.
        boolean longNameFound = false;
        String gridMapping=null;
        // NaN means missing_value has not been seen. Only its presence is required; the value is
        // not applied to the grid in this method.
        double missingValue=Double.NaN;
        //Process Attributes
        if (v.isScalar())
            throw new Exception("precip expected to be in array");
        // Unrecognised attribute names are skipped.
        List<Attribute> attributes = v.getAttributes();
        for (Attribute a : attributes) {
            switch (a.getName().toLowerCase()) {
                case Variables.TOTALPRECIP.UNITS:
                    // Units must be kg/m^2, ignoring case. That is mass per area of water,
                    // equivalent to millimetres of depth, which the scaling below relies on.
                    if (!Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.UNITS).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Precipitation units of " + a.getStringValue() + " unexpected");
                    unitsFound = true;
                    break;
                case Variables.TOTALPRECIP.LONGNAME:
                        //nothing done here
                    longNameFound = true;
                    break;
                case Variables.TOTALPRECIP.GRIDMAPPING:
                    // Compared ignoring case, so the lowercase form polar_stereographic also
                    // matches the expected text.
                    if (!Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.GRIDMAPPING).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Grid mapping type of " + a.getStringValue() + " unexpected");
                    gridMapping = a.getStringValue();
                    break;
                case Variables.TOTALPRECIP.COORDINATES:
                    // Trimmed before comparing, so padding around the dimension list is tolerated.
                    if (!Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.COORDINATES).equalsIgnoreCase(a.getStringValue().trim()))
                        throw new Exception("Coordinate ordering of " + a.getStringValue() + " unexpected");
                    break;
                case Variables.TOTALPRECIP.MISSINGVALUE:
                    // Read as a number rather than text, so the expected-string entry for this
                    // attribute is not consulted.
                    missingValue=a.getNumericValue().doubleValue();
                    break;
            }
        }
        if (!unitsFound) throw new Exception("Units could not be located");
        if (!longNameFound) throw new Exception("Date type could not be located");
        if (gridMapping==null) throw new Exception("Grid Mapping could not be located");
        // Reached only after all attributes have been scanned, so attribute order does not affect
        // which error is raised.
        if (Double.isNaN(missingValue)) throw new Exception("Grid mssing value is not defined");        
        //Process Dimensions
        List<Dimension> dimensions = v.getDimensions();
        // Dimensions are time, y, x in that order; the copy loop below indexes array[0][row][col].
        if (dimensions.size() != 3)
            throw new Exception("Expecting data in a 3 dimensional array");
        //Process Data
        int[] origin = new int[dimensions.size()];
        // The origin array is all zeros, so the full variable is read.
        int[] shape = v.getShape();
       // Only a single time step is supported; the dates come from time_bounds, which enforces the
       // same limit.
       if (shape[0] != 1)
          throw new Exception("File contains more than 1 radar image. Cannot process multiple images.");
        // shape[1] is rows (y) and shape[2] is columns (x), after the leading time dimension.
        setySize(shape[1]);
        setxSize(shape[2]);
        // Built from the origin converted from the x and y axes, so V2 clipping works in the same
        // LFM grid space as the old layout.
        Rectangle rectAvail = new Rectangle(getxOrigin(), getyOrigin(), getxSize(), getySize());
        Rectangle rectWanted = new Rectangle(rectAvail);
        // Same inclusive min and max handling and clamping as processPrecipVar; see the worked
        // width example there.
        if (readConstraints != null && readConstraints.getRectConstraint(new Lfm(40.0)) != null) {
            MinMaxBox mmbToUse = readConstraints.getRectConstraint(new Lfm(40.0));
            Rectangle rectSpecified = new Rectangle((int)mmbToUse.min().getX(), (int)mmbToUse.min().getY(), (int) (mmbToUse.max().getX() - mmbToUse.min().getX() + 1.0), (int) (mmbToUse.max().getY() - mmbToUse.min().getY() + 1.0));
            Rectangle.intersect(rectSpecified, rectAvail, rectWanted);
            if (rectWanted.width < 0) rectWanted.width = 0;
            if (rectWanted.height < 0) rectWanted.height = 0;
            setxOrigin(rectWanted.x);
            setyOrigin(rectWanted.y);
            setxSize(rectWanted.width);
            setySize(rectWanted.height);
        }
        // Checked before the data read, so a cancelled request stops after the header work only.
        if (cancel != null && cancel.get())
            throw new Exception("Cancelled");
        if (!metadataOnly) {
            Array read = v.read(origin, shape);
            // The cast requires the variable to hold floats; any other element type fails with a
            // ClassCastException.
            float[][][] array = (float[][][]) read.copyToNDJavaArray();
            // Allocated through the base class and then filled in place through getData.
            setData(new double[rectWanted.height][rectWanted.width]);
            //note, some small memory could be saved by only allocating a row at a time but that optimization is left to later as needed.
            int rowInArray = -1;
            // Row and column offsets work as in the old layout, with a leading time index of 0.
            for (int row = rectWanted.y - rectAvail.y; row < (rectAvail.y + rectAvail.height); row++) {
                rowInArray++;
                if (rowInArray >= rectWanted.height) break;
                int colInArray = -1;
                for (int col = rectWanted.x - rectAvail.x; col < (rectAvail.x + rectAvail.width); col++) {
                    colInArray++;
                    if (colInArray >= rectWanted.width) break;
                    // For example, 2.5 kg/m^2 becomes 250.0, matching the 1/100 mm units of the
                    // old layout.
                    getData()[rowInArray][colInArray] = array[0][row][col] * 100.0; //use full precision precipitation
                    //after converting to 0.01mm
                }
            }
        }
    }
    
    /**
     * Collects the mapping parameters from the attributes and rebuilds _wkt from them. A
     * projection type, origin, scale, radius and a spherical earth shape are all required. The
     * scale must be exactly 1.0 and the shape must read spherical, otherwise the read fails.
     */
    private void processCoordinateSystemVarV2(Variable v) throws Exception {
        boolean projectionTypeFound=false;
        // Boxed types use null to mean the attribute was not seen, separate from any numeric
        // value.
        Double lon = null, lat = null, scale=null, radius=null;
        // Null until earth_shape is seen; any text other than spherical sets false, which fails
        // the check below.
        Boolean isSphere = null;
        List<Attribute> attributes = v.getAttributes();
        for (Attribute a : attributes) {
            switch (a.getName().toLowerCase()) {
                case Variables.POLARSTEREOGRAPHIC.GRIDMAPPINGNAME:
                    if (! "polar_stereographic".equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Projection type of " + a.getStringValue() + " unexpected");
                    projectionTypeFound=true;
                   break;
                case Variables.POLARSTEREOGRAPHIC.ORIGINLONGITUDE:
                    lon=a.getNumericValue().doubleValue();
                    break;    
                case Variables.POLARSTEREOGRAPHIC.ORIGINLATITUDE:
                    lat=a.getNumericValue().doubleValue();
                    break;
                case Variables.POLARSTEREOGRAPHIC.ORIGINSCALEFACTOR:
                    scale=a.getNumericValue().doubleValue();
                    // Exact comparison after unboxing; for example 0.9999 is rejected.
                    if (scale != 1.0) 
                        throw new Exception("Projection scale factor of " + a.getStringValue() + " unexpected");
                    break;
                case Variables.POLARSTEREOGRAPHIC.EARTHSHAPE:
                    String s=a.getStringValue();
                    // Case-insensitive, so Spherical also counts as a sphere.
                    isSphere=s.equalsIgnoreCase("spherical");
                    break;
                case Variables.POLARSTEREOGRAPHIC.EARTHRADIUS:
                    radius=a.getNumericValue().doubleValue();
                    break;    
            }
        }
        // Checked after the loop, so attribute order is free.
        if (!projectionTypeFound) throw new Exception("Coordinate projection type not found");
        if (lon == null || lat == null) throw new Exception("Coordinate projection origin not found");
        if (scale == null) throw new Exception("Coordinate projection scale factor not found");
        if (radius == null) throw new Exception("Coordinate projection earth radius not found");
        // The WKT below describes only a sphere, so ellipsoidal earth shapes are refused.
        if (isSphere == null || ! isSphere) throw new Exception("Coordinate projection is not defined as a sphere");
        // The template matches getDefaultWKT; only the radius, central meridian, standard parallel
        // and scale come from the file.
        StringBuilder sb = new StringBuilder();
        //This is the wkt for esri
        sb.append("PROJCS[\"").append("NEXRAD_POLAR_STEREOGRAPHIC").append("\",");
        sb.append("GEOGCS[\"").append("UNKNOWN").append("\",");
        sb.append("DATUM[\"").append("SPHERE").append("\",");
        sb.append("SPHEROID[\"").append("SPHERE").append("\",");
        // An inverse flattening of 0 marks the spheroid as a sphere in WKT, and the radius is
        // appended as a float.
        sb.append(radius.floatValue()).append(",").append(0.0f).append("]],");
        sb.append("PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],");
        sb.append("PROJECTION[\"Stereographic_North_Pole\"],");
        // The origin longitude becomes the central meridian and the origin latitude the standard
        // parallel, each appended as Double.toString text such as -105.0.
        sb.append("PARAMETER[\"Central_Meridian\",").append(lon).append("],");
        sb.append("PARAMETER[\"Standard_Parallel_1\",").append(lat).append("],");
        sb.append("PARAMETER[\"Scale_Factor\",").append(scale.floatValue()).append("],");
        sb.append("UNIT[\"meters\",1.0]]");
        // Replacing the field affects later origin conversion in readFile and any later write.
        _wkt=sb.toString();
   }
    
    /**
     * Builds the same WKT template as processCoordinateSystemVarV2 from the class constants. It is
     * used as the field initializer, so a new instance already holds a usable projection.
     */
    private String getDefaultWKT() {
        StringBuilder sb = new StringBuilder();
        //This is the wkt for esri
        sb.append("PROJCS[\"").append("NEXRAD_POLAR_STEREOGRAPHIC").append("\",");
        sb.append("GEOGCS[\"").append("UNKNOWN").append("\",");
        sb.append("DATUM[\"").append("SPHERE").append("\",");
        sb.append("SPHEROID[\"").append("SPHERE").append("\",");
        // Appended as a double here, while the file-derived version appends the radius as a float,
        // so the two strings can differ in formatting for the same radius.
        sb.append(DEFAULTRADIUS).append(",").append(0.0f).append("]],");
        sb.append("PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],");
        sb.append("PROJECTION[\"Stereographic_North_Pole\"],");
        sb.append("PARAMETER[\"Central_Meridian\",").append(DEFAULTCENTRALMERIDIAN).append("],");
        sb.append("PARAMETER[\"Standard_Parallel_1\",").append(DEFAULTSTANDARDPARALLEL).append("],");
        sb.append("PARAMETER[\"Scale_Factor\",").append(DEFAULTSCALE).append("],");
        sb.append("UNIT[\"meters\",1.0]]");
        // A new string is built on each call; only the field initializer calls it.
        return(sb.toString());
    }
    
    
    /**
     * Shared by the x and y axis variables. It checks units, long name and grid spacing against
     * the text constants, requires a one-dimensional double array, and returns its first element,
     * the first cell centre in meters.
     */
    private double processUnitsVarV2(Variable v) throws Exception {
        boolean unitsFound = false;
        boolean longNameFound = false;
        boolean gridSpacingFound = false;
        //Process Attributes
        if (v.isScalar())
            throw new Exception(v.getFullName() + " values expected to be in array");
        List<Attribute> attributes = v.getAttributes();
        for (Attribute a : attributes) {
            switch (a.getName().toLowerCase()) {
                // The X constants serve both axes because X and Y share the same attribute names,
                // units text and grid spacing text.
                case Variables.X.UNITS:
                    if (!Variables.X.getExpectedStringValue(Variables.X.UNITS).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("X units of " + a.getStringValue() + " unexpected");
                    unitsFound = true;
                    break;
                // The long name check is the only one that distinguishes the axes, and either axis
                // name is accepted for either variable.
                case Variables.X.LONGNAME:
                    //allow x (and y) since the descriptors are shared.
                    if (! Variables.X.getExpectedStringValue(Variables.X.LONGNAME).equalsIgnoreCase(a.getStringValue()) &&
                        ! Variables.Y.getExpectedStringValue(Variables.Y.LONGNAME).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Axis name of " + a.getStringValue() + " unexpected");
                    longNameFound = true;
                    break;
                case Variables.X.GRIDSPACING:
                    // Compared as text ignoring case, so an equivalent spacing written
                    // differently, such as 4762.50 m, is rejected.
                    if (!Variables.X.getExpectedStringValue(Variables.X.GRIDSPACING).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Grid spacing of " + a.getStringValue() + " unexpected");
                    gridSpacingFound = true;
                    break;
            }
        }
        // All three attributes are required and are checked after the loop.
        if (!unitsFound) throw new Exception("Axis units could not be located");
        if (!longNameFound) throw new Exception("Axis name could not be located");
        if (!gridSpacingFound) throw new Exception("Grid spacing could not be located");
        //Process Dimensions
        List<Dimension> dimensions = v.getDimensions();
        // One dimension only, along x or y respectively.
        if (dimensions.size() != 1)
            throw new Exception("Expecting axis data in a 1 dimensional array");
        //Process Data
        int[] origin = new int[dimensions.size()];
        int[] shape = v.getShape();
        DataType dataType = v.getDataType();
        // Only double axes pass; the cast below relies on this check.
        if (dataType != DataType.DOUBLE) 
            throw new Exception("Expecting axis data to be in a double type array");
        // The whole axis is read although only the first value is used.
        Array read = v.read(origin,shape);
        double[] array = (double[]) read.copyToNDJavaArray();
        // An empty axis would make this index throw.
        return(array[0]); //A scalar origin value
    }
    
    /**
     * Only validates the time variable's units and long name. The units text must match exactly,
     * ignoring case.
     */
    private void processTimeVarV2(Variable v) throws Exception {
        boolean unitsFound = false;
        boolean longNameFound = false;
        //Process Attributes
        if (v.isScalar()) throw new Exception("time expected to be in array");   
        List<Attribute> attributes = v.getAttributes();
        for (Attribute a : attributes) {
            switch (a.getName().toLowerCase()) {
                case Variables.TIME.UNITS:
                    if (   !Variables.TIME.getExpectedStringValue(Variables.TIME.UNITS).equalsIgnoreCase(a.getStringValue())) {
                        throw new Exception("Time units of " + a.getStringValue() + " unexpected");
                    }
                    unitsFound = true;
                    break;
                case Variables.TIME.LONGNAME:
                    if (!Variables.TIME.getExpectedStringValue(Variables.TIME.LONGNAME).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Time data type of " + a.getStringValue() + " unexpected");
                    longNameFound = true;
                    break;
            }
        }
        if (!unitsFound) throw new Exception("Units could not be located");
        if (!longNameFound) throw new Exception("Time name could not be located"); //Not processing actual value here
        //The time value itself is not used; the dates come from the time bounds.
     }
      
    /**
     * Decodes one begin and end pair, as whole hours since 1 Jan 1970 midnight in the decode zone,
     * into the base-class dates and the time zone used to read.
     */
    private void processTimeBoundsVarV2(Variable v, TimeZone tz) throws Exception {
        boolean longNameFound = false;
        //Process Attributes
        if (v.isScalar()) throw new Exception("time bounds expected to be in array");   
        List<Attribute> attributes = v.getAttributes();
        for (Attribute a : attributes) {
            switch (a.getName().toLowerCase()) {
                case Variables.TIMEBOUNDS.LONGNAME:
                    if (!Variables.TIMEBOUNDS.getExpectedStringValue(Variables.TIMEBOUNDS.LONGNAME).equalsIgnoreCase(a.getStringValue()))
                        throw new Exception("Time Bounds data type of " + a.getStringValue() + " unexpected");
                    longNameFound = true;
                    break;
            }
        }
        if (!longNameFound) throw new Exception("Time bounds name could not be located");
        //Process Dimensions
        List<Dimension> dimensions = v.getDimensions();
        // Expected as time by bounds; the two checks below pin the shape to 1 by 2.
        if (dimensions.size() != 2)
            throw new Exception("Expecting time bounds data in a 2 dimensional array");
        //Process Data a 1-image version only
        int[] origin = new int[dimensions.size()];
        // The origin array is all zeros, so the single pair is read in full.
        int[] shape = v.getShape();
       // More than one time step is refused, matching the single-image limit in the precipitation
       // reader.
       if (shape[0] != 1)
          throw new Exception("File contains more than 2 time intervals. Cannot process multiple images."); 
       // The second dimension must hold exactly a begin and an end value.
       if (shape[1] != 2)
          throw new Exception("File contains more than 2 time intervals for a single image."); 
        // The cast below assumes int values, matching the INT type the writer uses for this
        // variable.
        Array read = v.read(origin, shape);
        int[][] array = (int[][]) read.copyToNDJavaArray();
        // GMT unless an alternate zone was passed from the read constraints.
        TimeZone decodeTimezone=(tz == null ? TimeZone.getTimeZone("GMT"): tz);
        // Stored so callers know which zone the hour offsets were read in.
        setTimeZoneUsedToRead(decodeTimezone);
        Calendar c = new GregorianCalendar(decodeTimezone);
        // clear() drops the current time and every field, so only the date set next defines the
        // epoch, at midnight.
        c.clear();
        c.set(1970,0,1); //Jan 1, 1970 in decode timezone
        // For example, bounds of 24 and 25 give a begin of 2 Jan 1970 at 00:00 in the decode zone.
        c.add(Calendar.HOUR,array[0][0]);
        setBegDate(c.getTime());
        // Adds the interval length to the begin time, giving 01:00 on the same day in the example
        // above.
        c.add(Calendar.HOUR,array[0][1]-array[0][0]);
        setEndDate(c.getTime());
    }
     
// V2 Writing    
        
    private Map<Variables.Dimensions, Dimension> createDimensions(NetcdfFileWriter writer, ITRNMetaData regularMetaData) {
        // The dimensions are keyed by enum so later variable definitions can fetch them by role.
        // The null group means the root group.
        Map<Variables.Dimensions, Dimension> retval = new HashMap<>();
        // A time dimension of length 1, since the writer handles a single image.
        retval.put(Variables.Dimensions.TIMEDIM, writer.addDimension(null,Variables.Dimensions.TIMEDIM.getLabel(), 1));
        // The y and x dimension lengths come from the metadata's row and column counts, and
        // writePrecipVarV2 later reads them back from the variable shape.
        retval.put(Variables.Dimensions.YDIM, writer.addDimension(null,Variables.Dimensions.YDIM.getLabel(), regularMetaData.getNumberOfRows()));
        retval.put(Variables.Dimensions.XDIM, writer.addDimension(null,Variables.Dimensions.XDIM.getLabel(), regularMetaData.getNumberOfColumns()));
        // Length 2 holds the begin and end hour of the single interval.
        retval.put(Variables.Dimensions.TIMEBOUNDDIM, writer.addDimension(null,Variables.Dimensions.TIMEBOUNDDIM.getLabel(),2));
        return(retval);
    }  
    
    /**
     * Defines total_precipitation as floats over time, y, x, the order readFile expects. Its text
     * attributes come from the expected-value table, so a file written here passes the reader's
     * checks.
     */
    private void createPrecipVarV2Variable (NetcdfFileWriter writer, Map<Variables.Dimensions, Dimension> dims) {
        List<Dimension> d = new ArrayList<>();
        d.add(dims.get(Variables.Dimensions.TIMEDIM));
        d.add(dims.get(Variables.Dimensions.YDIM));
        d.add(dims.get(Variables.Dimensions.XDIM));
        // FLOAT matches the float[][][] cast in processPrecipVarV2.
        Variable precipVar = writer.addVariable(null,Variables.TOTALPRECIP.NAME, DataType.FLOAT, d);
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.UNITS, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.UNITS)));
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.STANDARDNAME, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.STANDARDNAME)));
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.LONGNAME, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.LONGNAME)));
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.CELLMETHODS, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.CELLMETHODS)));
        // Scalar float attributes carry numeric values, which the reader reads back with
        // getNumericValue.
        ArrayFloat.D0 missingValue = new ArrayFloat.D0();
        missingValue.set(-9999.0f);
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.MISSINGVALUE, missingValue));
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.GRIDMAPPING, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.GRIDMAPPING)));
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.COORDINATES, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.COORDINATES)));
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.UDUNITS, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.UDUNITS)));
        // A two-element valid range from 0 to 1000.
        ArrayFloat Range = new ArrayFloat.D1(2);
        Range.set(Range.getIndex().set(0), 0.0f);
        Range.set(Range.getIndex().set(1), 1000.0f);
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.VALIDRANGE, Range));
        // The fill value matches missing_value, -9999.
        ArrayFloat.D0 fillValue = new ArrayFloat.D0();
        fillValue.set(-9999.0f);
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.FILLVALUE, fillValue));
        // A scalar integer attribute set to 0.
        ArrayInt.D0 n3dValue = new ArrayInt.D0();
        n3dValue.set(0);
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.N3D, n3dValue));
        precipVar.addAttribute(new Attribute(Variables.TOTALPRECIP.LEVELS, Variables.TOTALPRECIP.getExpectedStringValue(Variables.TOTALPRECIP.LEVELS)));       
    }       
    
    /**
     * Defines time_bounds as integers shaped time by bounds, which processTimeBoundsVarV2 requires
     * as 1 by 2.
     */
    private void createTimeBoundsVarV2Variable (NetcdfFileWriter writer, Map<Variables.Dimensions, Dimension> dims) {
        List<Dimension> d = new ArrayList<>();
        d.add(dims.get(Variables.Dimensions.TIMEDIM));
        d.add(dims.get(Variables.Dimensions.TIMEBOUNDDIM));
        // Only long_name is attached, the single attribute the reader checks.
        Variable timeVar = writer.addVariable(null,Variables.TIMEBOUNDS.NAME, DataType.INT, d);
        timeVar.addAttribute(new Attribute(Variables.TIMEBOUNDS.LONGNAME, Variables.TIMEBOUNDS.getExpectedStringValue(Variables.TIMEBOUNDS.LONGNAME)));
    }  
        
    /**
     * Defines the time variable with the units and long_name text the reader checks, plus
     * calendar, bounds and axis type.
     */
    private void createTimeVarV2Variable (NetcdfFileWriter writer, Map<Variables.Dimensions, Dimension> dims) {
        List<Dimension> d = new ArrayList<>();
        d.add(dims.get(Variables.Dimensions.TIMEDIM));
        // One INT value per time step.
        Variable timeVar = writer.addVariable(null,Variables.TIME.NAME, DataType.INT, d);
        timeVar.addAttribute(new Attribute(Variables.TIME.LONGNAME, Variables.TIME.getExpectedStringValue(Variables.TIME.LONGNAME)));
        timeVar.addAttribute(new Attribute(Variables.TIME.CALENDAR, Variables.TIME.getExpectedStringValue(Variables.TIME.CALENDAR)));
        timeVar.addAttribute(new Attribute(Variables.TIME.UNITS, Variables.TIME.getExpectedStringValue(Variables.TIME.UNITS)));
        timeVar.addAttribute(new Attribute(Variables.TIME.BOUNDS, Variables.TIME.getExpectedStringValue(Variables.TIME.BOUNDS)));
        timeVar.addAttribute(new Attribute(Variables.TIME.AXISTYPE, Variables.TIME.getExpectedStringValue(Variables.TIME.AXISTYPE)));
    }     
        
    /**
     * Defines the x axis as doubles over the x dimension, with the units, long name and grid
     * spacing text that processUnitsVarV2 checks.
     */
    private void createUnitsVarXV2Variable (NetcdfFileWriter writer, Map<Variables.Dimensions, Dimension> dims) {
        List<Dimension> d = new ArrayList<>();
        d.add(dims.get(Variables.Dimensions.XDIM));
        // DOUBLE is required by the reader's axis type check.
        Variable xVar = writer.addVariable(null,Variables.X.NAME, DataType.DOUBLE, d);
        xVar.addAttribute(new Attribute(Variables.X.UNITS, Variables.X.getExpectedStringValue(Variables.X.UNITS)));
        xVar.addAttribute(new Attribute(Variables.X.LONGNAME, Variables.X.getExpectedStringValue(Variables.X.LONGNAME)));
        xVar.addAttribute(new Attribute(Variables.X.STANDARDNAME, Variables.X.getExpectedStringValue(Variables.X.STANDARDNAME)));
        xVar.addAttribute(new Attribute(Variables.X.GRIDSPACING, Variables.X.getExpectedStringValue(Variables.X.GRIDSPACING)));
        xVar.addAttribute(new Attribute(Variables.X.AXISTYPE, Variables.X.getExpectedStringValue(Variables.X.AXISTYPE)));
    } 
    
    private void createUnitsVarYV2Variable (NetcdfFileWriter writer, Map<Variables.Dimensions, Dimension> dims) {
        List<Dimension> d = new ArrayList<>();
        d.add(dims.get(Variables.Dimensions.YDIM));
        Variable yVar = writer.addVariable(null,Variables.Y.NAME, DataType.DOUBLE, d);
        yVar.addAttribute(new Attribute(Variables.Y.UNITS, Variables.Y.getExpectedStringValue(Variables.Y.UNITS)));
        yVar.addAttribute(new Attribute(Variables.Y.LONGNAME, Variables.Y.getExpectedStringValue(Variables.Y.LONGNAME)));
        yVar.addAttribute(new Attribute(Variables.Y.STANDARDNAME, Variables.Y.getExpectedStringValue(Variables.Y.STANDARDNAME)));
        yVar.addAttribute(new Attribute(Variables.Y.GRIDSPACING, Variables.Y.getExpectedStringValue(Variables.Y.GRIDSPACING)));
        yVar.addAttribute(new Attribute(Variables.Y.AXISTYPE, Variables.Y.getExpectedStringValue(Variables.Y.AXISTYPE)));
    }   
    
    /**
     * Defines the mapping variable as a scalar CHAR carrying only attributes. Its values come from
     * the class constants, not from the metadata, so the written projection always equals the
     * default one.
     */
    private void createCoordinateSystemVarV2Variable (NetcdfFileWriter writer, ITRNMetaData metaData) {
        List<Dimension> d = new ArrayList<>();
        // The empty dimension list makes the variable scalar.
        Variable coordinateSystemVar = writer.addVariable(null,Variables.POLARSTEREOGRAPHIC.NAME, DataType.CHAR, d);    
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.GRIDMAPPINGNAME, Variables.POLARSTEREOGRAPHIC.getExpectedStringValue(Variables.POLARSTEREOGRAPHIC.GRIDMAPPINGNAME)));
        ArrayDouble.D0 originLon=new ArrayDouble.D0();
        originLon.set(DEFAULTCENTRALMERIDIAN);
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.ORIGINLONGITUDE,originLon));
        // The same origin longitude value is reused for the straight vertical longitude attribute.
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.STRAIGHTVERTLONG,originLon));
        ArrayDouble.D0 scale=new ArrayDouble.D0();
        scale.set(DEFAULTSCALE);
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.ORIGINSCALEFACTOR,scale));
        ArrayDouble.D0 originLat=new ArrayDouble.D0();
        // Equal to DEFAULTSTANDARDPARALLEL; the reader turns this attribute into the WKT standard
        // parallel.
        originLat.set(+90.0);
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.ORIGINLATITUDE,originLat));
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.EARTHSHAPE, Variables.POLARSTEREOGRAPHIC.getExpectedStringValue(Variables.POLARSTEREOGRAPHIC.EARTHSHAPE)));
        ArrayDouble.D0 radius=new ArrayDouble.D0();
        // Written as earth_radius, the attribute the reader requires.
        radius.set(DEFAULTRADIUS);
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.EARTHRADIUS,radius));
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.TRANFORMTYPE, Variables.POLARSTEREOGRAPHIC.getExpectedStringValue(Variables.POLARSTEREOGRAPHIC.TRANFORMTYPE)));
        coordinateSystemVar.addAttribute(new Attribute(Variables.POLARSTEREOGRAPHIC.AXISTYPE, Variables.POLARSTEREOGRAPHIC.getExpectedStringValue(Variables.POLARSTEREOGRAPHIC.AXISTYPE)));
    }    
        
    /**
     * Fills the single time step row by row. Each cell's value is the Z of the TIN point that
     * colRowToIdx maps from column j and row i, narrowed to float.
     */
    private void writePrecipVarV2 (NetcdfFileWriter writer, ITRNGrid tinGrid) throws UnitsConversionException, IOException, InvalidRangeException{
        Variable precipVar = writer.findVariable(Variables.TOTALPRECIP.NAME);
        // The shape comes from the defined variable, so rows and columns follow the metadata
        // counts used in createDimensions.
        int[] shape = precipVar.getShape();
        // Sized 1 by rows by columns, matching the time, y, x layout.
        ArrayFloat A = new ArrayFloat.D3(1, shape[1], shape[2]);
        Index ima = A.getIndex();
        for (int i = 0; i < shape[1]; i++) {
            for (int j = 0; j < shape[2]; j++) {
                // Argument order is column first, then row.
                int pointIndex = tinGrid.colRowToIdx(j, i);
                Float zValue = (float) tinGrid.getTinPoints().get(pointIndex).getZ();
                A.setFloat(ima.set(0, i, j), zValue);
            }
        }
        // An all-zero origin writes the whole array in one call.
        int[] origin = new int[3];
        writer.write(precipVar, origin, A);
    }
    
    /**
     * Writes the begin and end times as whole hours since 1 Jan 1970 midnight in the encode zone,
     * the inverse of processTimeBoundsVarV2 when both use the same zone.
     */
    private void writeTimeBoundsVarV2 (NetcdfFileWriter writer, ITRNMetaData regularMetaData, TimeZone tzOverride) throws IOException, InvalidRangeException{
        Variable timeVar = writer.findVariable(Variables.TIMEBOUNDS.NAME);
        // The encode zone is the override if given, else the metadata's encoding zone, else GMT.
        TimeZone encodeTimezone=(tzOverride == null)?(regularMetaData.getTimezoneOfDataEncoding() == null ? TimeZone.getTimeZone("GMT"): regularMetaData.getTimezoneOfDataEncoding()):tzOverride;
        // Midnight on 1 Jan 1970 in the encode zone is the epoch that the hour counts are measured
        // from.
        Calendar cSentinal=new GregorianCalendar(encodeTimezone);
        cSentinal.clear();
        cSentinal.set(1970,0,1); //Jan 1, 1970 in encode time zone
        Calendar c=new GregorianCalendar(encodeTimezone);
        c.setTime(regularMetaData.getImageBegTime());
        // Integer division truncates partial hours. For example, in GMT a begin of 2 Jan 1970
        // 00:30 gives 24.
        long hours1=(c.getTimeInMillis() - cSentinal.getTimeInMillis())/3600000L;
        c.setTime(regularMetaData.getImageEndTime());
        long hours2=(c.getTimeInMillis() - cSentinal.getTimeInMillis())/3600000L;
        // A 1 by 2 array matching the time by bounds dimensions; element 0 holds the begin and
        // element 1 the end.
        ArrayLong.D2 A = new ArrayLong.D2(1, 2);
        A.setLong(0, hours1);
        A.setLong(1, hours2);
        int[] origin = new int[2];
        writer.write(timeVar, origin, A);    
    }
    
    /**
     * Writes the end time as whole hours since the same epoch and zone choice as the bounds, so it
     * equals the upper bound.
     */
    private void writeTimeVarV2 (NetcdfFileWriter writer, ITRNMetaData regularMetaData, TimeZone tzOverride) throws IOException, InvalidRangeException{
        Variable timeVar = writer.findVariable(Variables.TIME.NAME);
        TimeZone encodeTimezone=(tzOverride == null)?(regularMetaData.getTimezoneOfDataEncoding() == null ? TimeZone.getTimeZone("GMT"): regularMetaData.getTimezoneOfDataEncoding()):tzOverride;
        Calendar cSentinal=new GregorianCalendar(encodeTimezone);
        cSentinal.clear();
        cSentinal.set(1970,0,1); //Jan 1, 1970 in encode time zone
        Calendar c=new GregorianCalendar(encodeTimezone);
        c.setTime(regularMetaData.getImageEndTime());
        // Integer division truncates, as in writeTimeBoundsVarV2.
        Long hours = (c.getTimeInMillis() - cSentinal.getTimeInMillis()) / 3600000L;
        ArrayLong L = new ArrayLong.D1(1);
        ArrayInt I = new ArrayInt.D1(1);
        // Only element 0 exists, for the single time step.
        L.setLong(0, hours);
        // Written without an explicit origin, which starts at the first element.
        writer.write(timeVar, L); 
    }
      
    /**
     * Fills the x axis with projection meters for each column's cell centre. It converts from the
     * LFM grid to latitude and longitude and then into _wkt's projection, keeping y fixed at the
     * first row's centre.
     */
    private void writeUnitsXVarV2 (NetcdfFileWriter writer, ITRNGrid tinGrid, ITRNMetaData regularMetaData) throws IOException, InvalidRangeException {
        Variable xVar = writer.findVariable(Variables.X.NAME);
        // cc1 is built from the current _wkt, so a projection read from an earlier file changes
        // the meters written here.
        ICoordinateConversion cc1 = GeotoolsCoordinateConverter.getCoordinateConverter(_wkt);
        ICoordinateConversion cc2 = new Lfm(40.0);
        IXYPoint minPoint = regularMetaData.getXYRange().min();
        // The +0.5 moves from the cell corner to its centre. On reading, the truncating cast
        // turns, for example, 367.5 back into origin 367.
        double minX = minPoint.getX()+0.5;
        double minY = minPoint.getY()+0.5;
        double xInc = regularMetaData.getXIncrement();
        double yInc = regularMetaData.getYIncrement();
        int[] shape = xVar.getShape();
        ArrayDouble A = new ArrayDouble.D1(shape[0]);
        Index ima = A.getIndex();
        // Column i sits at minX plus i increments; for example, with increment 1, column 3 of a
        // grid starting at 100 has centre 103.5.
        for (int i = 0; i < shape[0]; i++) {
            // LFM grid coordinates go to latitude and longitude first.
            ILatLonPoint ll = cc2.XYToLL(minX + xInc*i, minY);
            // The latitude and longitude are then projected, and only the x coordinate is kept.
            IXYPoint xy = cc1.LLToXY(ll.getLon(), ll.getLat());
            A.setDouble(ima.set(i), xy.getX());
        }
        int[] origin = new int[1];
        writer.write(xVar, origin, A); 
    }
    
    /**
     * Mirrors writeUnitsXVarV2 for rows: x is fixed at the first column's centre, y steps by the y
     * increment, and only the projected y is kept.
     */
    private void writeUnitsYVarV2 (NetcdfFileWriter writer, ITRNGrid tinGrid, ITRNMetaData regularMetaData) throws IOException, InvalidRangeException {
        // The y axis variable defined earlier supplies the row count through its shape.
        Variable yVar = writer.findVariable(Variables.Y.NAME);
        ICoordinateConversion cc1 = GeotoolsCoordinateConverter.getCoordinateConverter(_wkt);
        ICoordinateConversion cc2 = new Lfm(40.0);
        IXYPoint minPoint = regularMetaData.getXYRange().min();
        //The axis values are the coordinates of the middle of the cell.
        double minX = minPoint.getX()+0.5;
        double minY = minPoint.getY()+0.5;
        double xInc = regularMetaData.getXIncrement();
        double yInc = regularMetaData.getYIncrement();
        int[] shape = yVar.getShape();
        ArrayDouble A = new ArrayDouble.D1(shape[0]);
        Index ima = A.getIndex();
        // One value per row, sized from the y dimension.
        for (int i = 0; i < shape[0]; i++) {
            // Row i is at minY plus i increments, measured at the first column's centre.
            ILatLonPoint ll = cc2.XYToLL(minX, minY + yInc*i);
            IXYPoint xy = cc1.LLToXY(ll.getLon(), ll.getLat());
            A.setDouble(ima.set(i), xy.getY());
        }
        int[] origin = new int[1];
        writer.write(yVar, origin, A);    
    }
     
    /**
     * Holds the variable names, attribute names and expected attribute text shared by the reader
     * checks and the writer. Because of that sharing, a value changed here changes both what is
     * written and what is accepted.
     */
    private static final class Variables {
        /**
         * Dimension roles with the labels used as NetCDF dimension names when writing.
         */
        private enum Dimensions {
            YDIM("y"), XDIM("x"), TIMEDIM("time"), TIMEBOUNDDIM("time_bounds");
            String _label;
            Dimensions(String label) { _label=label; }
            private String getLabel() { return(_label); }
        }
        /**
         * Constants for the older layout. The reader lowercases names before the switch, so these
         * must stay lowercase to match.
         */
        private static final class AMOUNTOFPRECIP {
            private static final String NAME = "amountofprecip";
            private static final String UNITS = "units";
            private static final String LONGNAME = "long_name";
            private static final String RESOLUTION = "resolution";
            private static final String DATEOFDATA = "dateofdata";
            private static final String DATEOFCREATION = "dateofcreation";

            /**
             * Only units and resolution have expected text; any other attribute yields the empty
             * string.
             */
            static String getExpectedStringValue(String attribute){
                switch (attribute){
                    case AMOUNTOFPRECIP.UNITS:
                        return("1/100 mm");
                    case AMOUNTOFPRECIP.RESOLUTION:
                        return("4km*4km");
                    default: return("");
                }
            }
        }
        /**
         * Names of the scalar origin variables in the older layout.
         */
        private static final class HRAPXOR {
            private static final String NAME = "hrap_xor";
        }
        private static final class HRAPYOR {
            private static final String NAME = "hrap_yor";
        }
        /**
         * Constants for the V2 precipitation variable; the writer attaches every attribute listed
         * here except the one whose text is read only by name.
         */
        private static final class TOTALPRECIP {
            private static final String NAME = "total_precipitation";
            private static final String UNITS = "units";
            private static final String STANDARDNAME = "standard_name";
            private static final String LONGNAME = "long_name";
            private static final String CELLMETHODS = "cell_methods";
            private static final String GRIDMAPPING = "grid_mapping";
            private static final String COORDINATES = "coordinates";
            private static final String MISSINGVALUE = "missing_value";
            private static final String UDUNITS = "uduints";
            private static final String UINAME = "uiname";    
            private static final String VALIDRANGE = "valid_range";
            private static final String FILLVALUE = "_FillValue";
            private static final String N3D = "_n3D"; 
            private static final String LEVELS = "levels";     

            /**
             * Supplies the text the writer attaches and the reader compares; attributes without an
             * entry yield the empty string.
             */
            static String getExpectedStringValue(String attribute){
                switch (attribute){
                    case TOTALPRECIP.UNITS:
                        return("kg/m^2");
                    case TOTALPRECIP.STANDARDNAME:
                        return("precipitation_amount");
                    case TOTALPRECIP.LONGNAME:
                        return("01 hr Precip");
                    case TOTALPRECIP.CELLMETHODS:
                        return("time: sum");
                    case TOTALPRECIP.GRIDMAPPING:
                        return("polar_Stereographic");
                    case TOTALPRECIP.COORDINATES:
                        return("time y x");
                    case TOTALPRECIP.MISSINGVALUE:
                        return("-9999.0f");
                    case TOTALPRECIP.UDUNITS:
                        return("millimeter");
                    case TOTALPRECIP.UINAME:
                        return("01 hr precip estimate"); 
                    case TOTALPRECIP.LEVELS:
                        return("SFC");
                    default: return("");
                }
            }
        }
        /**
         * Constants for the time variable; BOUNDS names the time_bounds variable that holds the
         * interval.
         */
        private static final class TIME {
            private static final String NAME = "time";
            private static final String UNITS = "units";
            private static final String LONGNAME = "long_name";
            private static final String CALENDAR = "calendar";
            private static final String AXISTYPE = "_CoordinateAxisType";
            private static final String BOUNDS = "time_bounds";
            
            /**
             * The case labels are this class's own constants, since the switch is on a String.
             */
            static String getExpectedStringValue(String attribute){
                switch (attribute){
                    case UNITS:
                        return("hours since 1970-01-01T00:00:00Z");
                    case LONGNAME:
                        return("observed ending time");
                    case CALENDAR:
                        return("standard");
                    case AXISTYPE:
                        return("Time");
                    case BOUNDS:
                        return("time_bounds");
                    default: return("");
                }
            }
        }
        /**
         * Only long_name is checked or written for time_bounds.
         */
        private static final class TIMEBOUNDS {
            private static final String NAME = "time_bounds";
            private static final String LONGNAME = "long_name";

            static String getExpectedStringValue(String attribute){
                switch (attribute){
                    case LONGNAME:
                        return("time interval endpoints");
                    default: return("");
                }
            }
        } 
        /**
         * Constants for the x axis; the reader also uses them for the y axis, since the shared
         * attribute names and units text are equal.
         */
        private static final class X {
            private static final String NAME = "x";
            private static final String UNITS = "units";
            private static final String LONGNAME = "long_name";
            private static final String STANDARDNAME = "standard_name";
            private static final String GRIDSPACING = "grid_spacing";
            private static final String AXISTYPE = "_CoordinateAxisType";

            /**
             * Shares the units and grid spacing text with Y, which the shared reader depends on.
             */
            static String getExpectedStringValue(String attribute){
                switch (attribute){
                    case UNITS:
                        return("m");
                    case LONGNAME:
                        return("x coordinate of projection");
                    case STANDARDNAME:
                        return("projection_x_coordinate");
                    case GRIDSPACING:
                        return("4762.5 m");
                    case AXISTYPE:
                        return("GeoX");
                    default: return("");
                }
            }
        }
        /**
         * Constants for the y axis; only the long name, standard name and axis type text differ
         * from X.
         */
        private static final class Y {
            private static final String NAME = "y";
            private static final String UNITS = "units";
            private static final String LONGNAME = "long_name";
            private static final String STANDARDNAME = "standard_name";
            private static final String GRIDSPACING = "grid_spacing";
            private static final String AXISTYPE = "_CoordinateAxisType";

            static String getExpectedStringValue(String attribute){
                switch (attribute){
                    case UNITS:
                        return("m");
                    case LONGNAME:
                        return("y coordinate of projection");
                    case STANDARDNAME:
                        return("projection_y_coordinate");
                    case GRIDSPACING:
                        return("4762.5 m");
                    case AXISTYPE:
                        return("GeoY");
                    default: return("");
                }
            }
        }         
        /**
         * Constants for the mapping variable; the numeric attributes (origin, scale, radius) have
         * no text entry and are written from the class constants.
         */
        private static final class POLARSTEREOGRAPHIC {
            private static final String NAME = "polar_stereographic";
            private static final String GRIDMAPPINGNAME = "grid_mapping_name"; 
            private static final String ORIGINLONGITUDE = "longitude_of_projection_origin";
            private static final String STRAIGHTVERTLONG = "straight_vertical_longitude_from_pole";
            private static final String ORIGINSCALEFACTOR = "scale_factor_at_projection_origin"; 
            private static final String ORIGINLATITUDE = "latitude_of_projection_origin";
            private static final String EARTHSHAPE = "earth_shape";
            private static final String EARTHRADIUS = "earth_radius";
            private static final String TRANFORMTYPE = "_CoordinateTransformType";
            private static final String AXISTYPE = "_CoordinateAxisTypes";

            /**
             * Text-valued mapping attributes only; grid_mapping_name text equals the literal the
             * reader compares against.
             */
            static String getExpectedStringValue(String attribute){
                switch (attribute){
                    case GRIDMAPPINGNAME:
                        return("polar_stereographic");
                    case EARTHSHAPE:
                        return("spherical");
                    case TRANFORMTYPE:
                        return ("Projection");
                    case AXISTYPE:
                        return ("GeoX GeoY");
                    default: return("");
                }
            }
        }        
    }
}
