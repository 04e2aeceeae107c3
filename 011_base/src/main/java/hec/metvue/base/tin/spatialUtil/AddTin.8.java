package hec.metvue.base.tin.spatialUtil;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.GeoToolsShapefileReader;
import hec.metvue.util.geo.io.GeotoolsGeoJSONWriter;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.geometry.PolygonTinOverlapFeatureCollectionCreator;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.UnitConversion;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;

import org.geotools.feature.FeatureCollection;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.filter.identity.FeatureIdImpl;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.opengis.referencing.operation.MathTransform;

public class AddTin implements ITaskCancel
{
    public enum TRNCombineOption
    {
        Intersection, Union
    }

    private AddTinCommandArgResults parseCommandLine(String[] args, Logger logger)
            throws Exception
    {
        AddTinCommandArgResults addTinCommandArgResults = new AddTinCommandArgResults();
        for (int i = 0; i < args.length; i++)
        {
            // The first pass handles only -help/-? and -controlfile, so masks from a control file
            // are loaded before the second pass, wherever -controlfile appears on the line.
            if (args[i].charAt(0) == '-')
            {
                switch (args[i].toLowerCase())
                {
                case "-help":
                case "-?":
                    usage(args);
                    return null;
                case "-controlfile":
                    i++;
                    addTinCommandArgResults._tinFileListName = args[i]
                            .trim().replaceAll("\"", "");
                    processListFile(addTinCommandArgResults, logger);
                    break;

                }
            }
        }
        // Each flag is set the first time its option appears, so the first -infile or -inpath
        // replaces any masks read from the control file instead of adding to them. Later uses of
        // the same option keep adding.
        boolean infileCleared = false, inpathCleared = false;
        for (int i = 0; i < args.length; i++)
        {
            // Any bare value not consumed by the preceding option ends processing, so every option
            // that takes a value must advance i past it.
            if (args[i].charAt(0) != '-')
            {
                throw new Exception(
                        "[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
            }
            // The writer gets first claim on every option. A non-negative result is the number of
            // extra values it consumed, and a negative result lets the switch below handle the
            // option.
            int incrementNumber = addTinCommandArgResults._spatialDataWriter
                    .parseArgument(args[i], args, i);
            if (incrementNumber >= 0)
            {
                i += incrementNumber;
                continue;
            }
            switch (args[i].toLowerCase())
            {
            // The control file was already read in the first pass. This only skips its file name
            // so the name is not rejected as an unknown option.
            case "-controlfile":
                i++;
                break;
            case "-title":
                i++;
                addTinCommandArgResults._titleOverride = args[i].trim()
                        .replaceAll("\"", "");
                break;
            case "-shiftintime":
                i++;
                addTinCommandArgResults._timeShift = TimeSpanParser
                        .parseTimespanString(args[i].trim().replaceAll("\"", ""));
                break;
            case "-readtimezone":
                i++;
                TimeZone tz = TimeZone.getTimeZone(args[i].trim().replaceAll("\"", ""));
                addTinCommandArgResults._readConstraints.setTzData(tz);
                break;
            case "-writetimezone":
                i++;
                addTinCommandArgResults._writeConstraints.setIsTzOverridden(true);
                addTinCommandArgResults._writeConstraints
                        .setTzOverrideForWrite(TimeZone
                                .getTimeZone(args[i].trim().replaceAll("\"", "")));
                break;
            case "-infile":
                i++;
                if (!infileCleared)
                {
                    infileCleared = true;
                    addTinCommandArgResults._inFileMasks.clear();
                }
                addTinCommandArgResults._inFileMasks.add(args[i].trim().replaceAll("\"", ""));
                break;
            case "-inpath":
                i++;
                if (!inpathCleared)
                {
                    inpathCleared = true;
                    addTinCommandArgResults._inPathMasks.clear();
                }
                addTinCommandArgResults._inPathMasks.add(args[i].trim()
                        .replaceAll("\"", ""));
                break;
            // -duration and -tininputinterval are aliases. A null span leaves _recordDuration
            // unchanged.
            case "-duration":
            case "-tininputinterval":
                i++;
                Long duration = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                if (duration != null)
                {
                    addTinCommandArgResults._recordDuration = DatatypeFactory
                            .newInstance().newDuration(duration);
                }
                break;
            // -stime and -btime are aliases for the begin time.
            case "-stime":
            case "-btime":
                i++;
                addTinCommandArgResults._begTime = DateParser
                        .parseDateString(args[i].trim().replaceAll("\"", ""), null, null);
                break;
            case "-etime":
                i++;
                addTinCommandArgResults._endTime = DateParser
                        .parseDateString(args[i].trim().replaceAll("\"", ""), null, null);
                break;
            case "-dtime":
                i++;
                duration = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                if (duration != null)
                {
                    addTinCommandArgResults._deltaTime = DatatypeFactory
                            .newInstance().newDuration(duration);
                }
                break;
            case "-outfile":
                i++;
                addTinCommandArgResults._outFileMask = args[i].trim()
                        .replaceAll("\"", "");
                break;
            case "-outpath":
                i++;
                addTinCommandArgResults._outPathMask = args[i].trim()
                        .replaceAll("\"", "");
                break;
            case "-slendernessratio":
                i++;
                addTinCommandArgResults._triangleSlendernessRemovalRatio = Double
                        .parseDouble(args[i].trim());
                break;
            case "-spatial":
                addTinCommandArgResults._addImagesSpatially = true;
                break;
            case "-temporal":
                addTinCommandArgResults._addImagesSpatially = false;
                break;
            case "-noproject":
                addTinCommandArgResults._convertTinsToTrns = false;
                break;
            case "-union":
                addTinCommandArgResults._combineImages = TRNCombineOption.Union;
                break;
            case "-intersection":
                addTinCommandArgResults._combineImages = TRNCombineOption.Intersection;
                break;
            case "-units":
            case "-outputunits":
                i++;
                addTinCommandArgResults._writeConstraints
                        .setOutputUnitsAliasOverride(args[i].trim().replaceAll("\"", ""));
                break;
            case "-combinemethod":
            case "-mergetype":
                i++;
                String s = args[i].trim().replaceAll("\"", "").toLowerCase();
                ITINGrid.COINCIDENTPOINTACTION coincidentPointCombineMethod;
                // Order matters: "mi" and "ma" are tested before the averages, and "avgx" must
                // come before "avg", because "avgx..." also starts with "avg". For example "avgx"
                // gives AverageButIgnoreZero and "average" gives Average.
                if (s.startsWith("mi"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.UseMin;
                }
                else if (s.startsWith("ma"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.UseMax;
                }
                else if (s.startsWith("avgx"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero;
                }
                else if (s.startsWith("avg"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.Average;
                }
                else if (s.startsWith("agg"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.Aggregate;
                }
                else
                {
                    throw new Exception("The combine option [" + s
                            + "] specified with the -combineMethod option is not recognized.");
                }
                // One chosen method overrides both spatial and temporal coincident-point
                // aggregation. toString reports only the temporal method.
                addTinCommandArgResults._readConstraints
                        .setTinSpatialAggregationOverride(true);
                addTinCommandArgResults._readConstraints
                        .setTinSpatialAggregationOverrideMethod(coincidentPointCombineMethod);
                addTinCommandArgResults._readConstraints
                        .setTinTemporalAggregationOverride(true);
                addTinCommandArgResults._readConstraints
                        .setTinTemporalAggregationOverrideMethod(coincidentPointCombineMethod);
                break;
            case "-verbose":
                addTinCommandArgResults._verbose = true;
                break;
            case "-test":
                addTinCommandArgResults._testMode = true;
                break;
            case "-maxtins":
                i++;
                addTinCommandArgResults._maxTinsToprocess = Integer
                        .parseInt(args[i].trim());
                break;
            // This advances i, so the token after -instantaneousinput is consumed and ignored.
            case "-instantaneousinput":
                i++;
                addTinCommandArgResults._isInstInput = true;
                break;
            case "-basinaveragereport":
                i++;
                addTinCommandArgResults._basinAverageReportFile = args[i].trim();
                break;
            case "-basinaveragemaps":
                i++;
                // A comma-separated list such as "a.shp,b.shp" becomes two entries. Names are not
                // trimmed after splitting.
                addTinCommandArgResults._basinAverageShapefiles = args[i].trim().split(",");
                break;
            default:
                throw new Exception(
                        "[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
            }
        }
        // This runs only after every option has been seen, so the writer can check the whole
        // argument list at once.
        addTinCommandArgResults._spatialDataWriter.finalizeArguments(Arrays.asList(args));
        return addTinCommandArgResults;
    }

    /**
     * Reads the control file named in _tinFileListName and appends its "infile:" and "inpath:"
     * entries to the masks. Read or open failures are rethrown with the file name, and the
     * original exception is kept as the cause.
     */
    private static void processListFile(AddTinCommandArgResults cmdArgs,
                                        Logger logger)
            throws Exception
    {
        List<String> controlFileContents = new ArrayList<>();
        MetVueLogger.log(AddTin.class.getName(), null, Level.ALL,
                "Processing control file " + cmdArgs._tinFileListName);
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new FileReader(cmdArgs._tinFileListName));
            String line;
            while ((line = br.readLine()) != null)
            {
                controlFileContents.add(line);
            }
        }
        catch (Exception ex)
        {
            throw new Exception("Error processing control file" + cmdArgs._tinFileListName
                    + ". Original error is: " + ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (br != null)
                {
                    br.close();
                }
            }
            catch (Exception e)
            { 
            }
        }
        for (String s : controlFileContents)
        {
            // Lines are trimmed first, so indented comments and lines holding only whitespace are
            // also skipped. Comment lines start with "*" or "#".
            s = s.trim();
            if (s.startsWith("*") || s.isEmpty() || s.startsWith("#"))
            {
                continue;
            }
            try
            {
                String sLower = s.toLowerCase();
                // Keys are matched case-insensitively. substring(7) drops the seven-character key
                // together with its colon, and an empty value after the key is dropped.
                if (sLower.startsWith("infile:"))
                {
                    String path = s.substring(7).trim();
                    if (!path.isEmpty())
                    {
                        cmdArgs._inFileMasks.add(path);
                    }
                }
                else if (sLower.startsWith("inpath:"))
                {
                    String path = s.substring(7).trim();
                    if (!path.isEmpty())
                    {
                        cmdArgs._inPathMasks.add(path);
                    }
                }
                else
                {
                    // An unrecognized line is sent to the catch below. There it is logged as a
                    // warning and skipped, so it does not abort processing.
                    throw new Exception("");
                }
            }
            catch (Exception e)
            {
                MetVueLogger.log(AddTin.class.getName(), null, Level.WARNING,
                        "Control file line ignored: " + s);
            }
        }

    }

    private void usage(String[] args)
    {
        Usage.usage("hec/metvue/base/resources/AddTin.usage");
    }

    /**
     * Computes TIN-surface averages over every polygon in the given shapefiles. It writes them
     * with a units header as GeoJSON to basinAverageReportFile.
     */
    private static void writeBasinAverageReport(ITINGrid grid, String basinAverageReportFile, String[] basinAverageShapefiles) throws Exception
    {
        // The averages use an Albers equal-area projection in miles, so the area units in the
        // header come out as squared miles.
        ICoordinateConversion cc = new AlbersEqualArea(UnitConversion.MILE_NAME);
        BasinComps basinComps = new BasinComps();
        List<IVectorDataReader> dataReaders = new ArrayList<>();
        for (String shapefile : basinAverageShapefiles)
        {
            dataReaders.add(VectorDataFactory.getGeoDataProcessor(shapefile));
        }
        List<PolygonTinOverlapContainer> newBasinAverages = basinComps.getPolygonGeometry(
                dataReaders,
                grid,
                BasinComps.COMPUTATIONMETHOD.TINSurface,
                cc,
                false,
                cc == null ? null : ConvertedPointCache.getCache(cc, grid),
                null);

        List<Geometry> polygons = new ArrayList<>();
        // Only layer 0 of each reader is used. Polygons are added in reader order and shape order,
        // which presumably matches the order of newBasinAverages built from the same readers.
        for (IVectorDataReader reader : dataReaders)
        {
            List<? extends Object> shapes = reader.getShapesForLayer(0);
            for (Object shape: shapes)
            {
                // This reprojects each shape from its source coordinate system to geographic
                // coordinates for output. The transform is the same for every shape of one reader,
                // yet it is rebuilt for each shape. The final true asks for a lenient transform
                // when datum shift information is missing.
                MathTransform transform = CRS.findMathTransform(
                        CRS.parseWKT(reader.getRawDataCoordinateConverter().getWKT()),
                        CRS.parseWKT(new Geographic().getWKT()),
                        true);
                // The cast assumes every reader from VectorDataFactory is a
                // GeoToolsShapefileReader. Any other reader type throws ClassCastException.
                polygons.add(JTS.transform(((GeoToolsShapefileReader)reader).getGeometry(shape), transform));
            }
        }
        FeatureCollection fc = PolygonTinOverlapFeatureCollectionCreator.create(newBasinAverages,polygons);
        SimpleFeatureTypeBuilder ftb = new SimpleFeatureTypeBuilder();
        ftb.setName("header");
        ftb.add("zUnits",String.class);
        ftb.add("areaUnits",String.class);
        // The area unit is the coordinate system's unit with "^2" appended, for example "mile^2".
        // get(0) throws when no basin averages were produced.
        SimpleFeatureImpl headerFeature = new SimpleFeatureImpl(new Object[]{grid.getGridZUnits(),
                newBasinAverages.get(0).getCoordinateSystemUsed().getUnits() + "^2"},ftb.buildFeatureType(),new FeatureIdImpl("header"),false);
        GeotoolsGeoJSONWriter.writeFeatureCollectionToGeoJSON(headerFeature,fc,basinAverageReportFile);
    }

    /**
     * Holds the parsed options. The defaults below apply whenever an option is not given.
     */
    private class AddTinCommandArgResults
            extends CommandLineArgumentsBase
    {
        public String _tinFileListName = null;
        public String _outFileMask = "AddTin.out";
        public String _outPathMask = null;
        public String _titleOverride = null;
        /**
         * NaN means no slenderness ratio was given.
         */
        public double _triangleSlendernessRemovalRatio = Double.NaN;
        public boolean _addImagesSpatially = false;
        public TRNCombineOption _combineImages = TRNCombineOption.Union;
        public boolean _convertTinsToTrns = true;
        public boolean _testMode = false;
        /**
         * This is the default upper limit when -maxtins is absent.
         */
        public int _maxTinsToprocess = 100000;
        public SpatialDataWriter _spatialDataWriter = new SpatialDataWriter();
        public String _basinAverageReportFile = null;
        public String[] _basinAverageShapefiles;
        @Override
        public String toString()
        {
            String eol = System.getProperty("line.separator");
            StringBuilder sb = new StringBuilder();
            sb.append("Control File: ")
                    .append(_tinFileListName == null ? "not specified" : _tinFileListName)
                    .append(eol);
            // A single mask is printed on the same line as its label. Two or more start on the
            // next line, one per line, each indented by a tab.
            sb.append("File Mask(s):").append(_inFileMasks.size() < 2 ? "" : eol);
            for (String s : _inFileMasks)
            {
                sb.append('\t').append(s).append(eol);
            }
            sb.append("Path Mask(s):").append(_inPathMasks.size() < 2 ? "" : eol);
            for (String s : _inPathMasks)
            {
                sb.append('\t').append(s).append(eol);
            }
            sb.append("Output File/filemask: ").append(_outFileMask).append(eol);
            sb.append("Output Path/pathmask: ").append(_outPathMask).append(eol);
            sb.append("Title override: ")
                    .append(_titleOverride == null ? "not specified" : _titleOverride)
                    .append(eol);
            sb.append("Triangle Slenderness Removal Ratio: ")
                    .append(_triangleSlendernessRemovalRatio).append(eol);
            sb.append("Aggregation Type: ").append(_addImagesSpatially ? "Spatial" : "Temporal").append(eol);
            sb.append("Coincident Point Action for Spatial Addition: ")
                    .append(_readConstraints.getTinTemporalAggregationOverrideMethod()).append(eol);
            sb.append("Combine Option: ").append(_combineImages).append(eol);
            sb.append("Convert TINs to TRNs when TRNs are present: ").append(_convertTinsToTrns).append(eol);
            sb.append("Output Units Defined: ")
                    .append(_writeConstraints.getOutputUnitsAliasOverride() == null
                            ? "not specified" : _writeConstraints.getOutputUnitsAliasOverride())
                    .append(eol);
            sb.append("Specified Record Duration: ")
                    .append(_recordDuration == null ? "not specified" : _recordDuration).append(eol);
            sb.append("Start Time: ")
                    .append(_begTime == null ? "not specified" : _begTime).append(eol);
            sb.append("End Time: ")
                    .append(_endTime == null ? "not specified" : _endTime).append(eol);
            sb.append("Delta Time: ")
                    .append(_deltaTime == null ? "not specified" : _deltaTime).append(eol);
            sb.append("Time Shift: ").append(_timeShift).append(eol);
            sb.append("Read Time Zone: ").append(_readConstraints.getTzData()).append(eol);
            sb.append("Write Time Zone: ").append(_writeConstraints.getTzOverrideForWrite()).append(eol);
            sb.append("Verbose Output: ").append(_verbose).append(eol);
            sb.append("Test Mode: ").append(_testMode).append(eol);
            return sb.toString();
        }
    }
    /**
     * Pairs a TIN identifier with its metadata. _used starts false for each new container.
     */
    public static class TinHeaderContainer
    {
        public ITINIdentifier _tinDataObject;
        public ITINMetaData _header;
        public boolean _used = false;

        public TinHeaderContainer(
                ITINIdentifier tinDataObject,
                ITINMetaData header)
        {
            this._tinDataObject = tinDataObject;
            this._header = header;
        }

        /**
         * Orders containers by image begin time, earliest first. A header with a null begin time
         * causes a NullPointerException.
         */
        public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME
                = new Comparator<TinHeaderContainer>()
        {
            @Override
            public int compare(TinHeaderContainer c1, TinHeaderContainer c2)
            {
                return c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime());
            }
        };
    }
}
