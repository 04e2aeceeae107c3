/*
 * Projects a TIN of values onto a regular target grid set by a bounding box, a cell size and a
 * coordinate system, with the settings read from JSON. load parses keys into fields and a numeric
 * map, turns inline or file WKT into a coordinate converter, requires all four bounds, and builds
 * a ProjectionComputer from the source method and interpolation. operate first checks whether the
 * source is already a regular grid with the same converter and cell size. If so it returns the
 * source or copies cells by an integer offset; otherwise it runs the computer. The target grid is
 * built on first use and cloned for each later time window, so load or the setters must run before
 * operate.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformUtilities;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.metcalculator.util.NoThreadCacheLazyTINGridBuilder;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.spatial.ProjectionComputer;
import hec.metvue.util.spatial.ProjectionMethod;
import hec.metvue.util.spatial.SamplingMethod;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class ProjectTin implements LoadableFunction, SingleTinFunction 
{

    /**
     * Keys recognized in the JSON object; load matches them to names ignoring case, and write
     * emits them in this declaration order.
     */
    private enum Parameters
    {
        SourceMethod,
        Interpolation,
        WKT,
        WKTFile,
        MinX,
        MinY,
        MaxX,
        MaxY,
        Resolution,
        NNCellDistance
    };
    /**
     * setProjectionMethods maps Regular to inverse-distance-squared sampling and Irregular to
     * surface interpolation.
     */
    public static enum SourceMethod
    {
        Regular,
        Irregular
    }
    /**
     * Stays null when the JSON has no SourceMethod, in which case setProjectionMethods passes a
     * null sampling method to the computer.
     */
    private SourceMethod _sourceMethod;

    /**
     * One builder is reused for every target grid; getDefaultValueGridBuilder overwrites its
     * settings each time under the object lock.
     */
    NoThreadCacheLazyTINGridBuilder builder = new NoThreadCacheLazyTINGridBuilder();
    /**
     * Bilinear selects ProjectTargetOnSource; any other value selects the nearest-neighbor
     * variant.
     */
    public static enum Interpolation
    {
        NearestNeighbor,
        Bilinear
    }
    private Interpolation _interpolation = Interpolation.Bilinear;


    /**
     * Cached target grid; null until the first projection and again after releaseReferences.
     */
    private ITRNGrid targetTin = null;
    /**
     * Numeric settings: the four bounds, Resolution and NNCellDistance; a missing key means the
     * value was never given, which getGridDefinition and setResolution test for.
     */
    private final Map<Parameters,Double> _paramMap = new HashMap<>();

    private ProjectionComputer _computer;
    private String _WKT;
    private String _WKTFile;
    private ICoordinateConversion _cc;
    private MinMaxBox _targetMmb;

    /**
     * The same cancel flag and error list are handed to every ProjectionComputer built by this
     * object.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean();
    private List<ErrorMessage> _errors = new ArrayList<>();

    @Override
    public LoadableFunction create() {
        return new ProjectTin();
    }

    @Override
    public boolean load(JsonObject object) {
        boolean retval = true;
        // Seeds a distance of 0 so the computer always receives a number; an NNCellDistance key
        // later in the object replaces it.
        _paramMap.put(Parameters.NNCellDistance, 0.0);
        for(Map.Entry<String,JsonElement> entry : object.entrySet())
        {
            // JSON null values are skipped, so the matching field keeps its earlier value.
            if (entry.getValue() != null && entry.getValue().isJsonNull() == false)
            {
                // Every value is taken as text; numeric keys are parsed afterwards by addToMap.
                String value = entry.getValue().getAsString();
                Parameters param = null;
                for (Parameters p: Parameters.values())
                {
                    if (p.toString().equalsIgnoreCase(entry.getKey()))
                    {
                        param = p;
                        break;
                    }
                }
                // An unknown key fails the load, but parsing continues so every bad key is logged
                // in one pass.
                if (param == null)
                {
                    retval = false;
                    logUnrecognizedArgumentType(entry.getKey());
                    continue;
                }
                switch (param)
                {
                    case WKT:
                        _WKT = value;
                        break;
                    case WKTFile:
                        _WKTFile = value;
                        break;
                    case SourceMethod:
                        for (SourceMethod s : SourceMethod.values())
                        {
                            // Case-insensitive, so "regular" selects Regular.
                            if (s.toString().equalsIgnoreCase(value))
                                _sourceMethod = s;
                        }
                        // The field starts null, so a value that matches no constant leaves it
                        // null and fails the load.
                        if (_sourceMethod == null)
                        {
                            retval = false;
                            logUnrecognizedArgumentValue(param.name(), value);
                        }
                        break;
                    case Interpolation:
                        for (Interpolation interp : Interpolation.values())
                        {
                            if (interp.toString().equalsIgnoreCase(value))
                                _interpolation = interp;
                        }
                        if (_interpolation == null)
                        {
                            retval = false;
                            logUnrecognizedArgumentValue(param.name(), value);
                        }
                        break;
                    case MinX:
                    case MinY:
                    case MaxX:
                    case MaxY:
                    case Resolution:
                    case NNCellDistance:
                        // The &= keeps any earlier failure; one unparsable number makes load
                        // return false.
                        retval &= addToMap(param,value);
                        break;
                    default:
                        break;
                }
            }
        }
        // Rejects both WKT sources at once instead of choosing one silently.
        if (_WKT != null && _WKTFile != null)
        {
            MetCalculatorLoggerManager.getLogger(ProjectTin.class).log(Level.SEVERE, "At most one of " + "WKT" + "/" + "WKTFile" + " can be specified.");
            return false;
        }
        if (_WKTFile != null)
        {
            Path wktPath = Paths.get(_WKTFile);
            try
            {
                // Reads the whole file as WKT text using the platform default charset.
                _WKT = new String(Files.readAllBytes(wktPath));
            }
            catch (IOException exc)
            {
                MetCalculatorLoggerManager.getLogger(ProjectTin.class).log(Level.SEVERE, "Failed to read WKTFile " + _WKTFile);
                return false;
            }
        }

        // Reuses a converter already set, else builds one from the WKT; with no WKT it stays null
        // and the source TIN's converter is used when the target grid is built.
        _cc = getCoordinateConverter();

        // Counts how many bounds arrived; only all four form a box, so MinX, MinY and MaxX alone
        // give 3 and the load fails.
        int boundsGiven = (_paramMap.containsKey(Parameters.MinX) ? 1 : 0) +
                (_paramMap.containsKey(Parameters.MinY) ? 1: 0) +
                (_paramMap.containsKey(Parameters.MaxX) ? 1: 0) +
                (_paramMap.containsKey(Parameters.MaxY)  ? 1 : 0);

        if (boundsGiven == 4)
        {
            _targetMmb = new MinMaxBox(new XYPoint(_paramMap.get(Parameters.MinX), _paramMap.get(Parameters.MinY)),
                    new XYPoint(_paramMap.get(Parameters.MaxX), _paramMap.get(Parameters.MaxY)));
        }
        else
            _targetMmb = null;

        if (_targetMmb == null)
        {
            MetCalculatorLoggerManager.getLogger(ProjectTin.class).log(Level.INFO, "Bounds not specified properly.");
            return false;
        }

        // Must come after the loop, because the computer's constructor reads NNCellDistance from
        // the map.
        setProjectionMethods(_sourceMethod, _interpolation);

        // May be false even though a usable configuration was built, when some key or value was
        // rejected.
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Walking the enum fixes the key order of the output.
        for (Parameters param :  Parameters.values())
        {
            switch (param)
            {
                case SourceMethod:
                    if (_sourceMethod != null)
                        writer.name(param.name()).value(_sourceMethod.name());
                    break;
                case Interpolation:
                    writer.name(param.name()).value(_interpolation.name());
                    break;
                case WKT:
                    // When the WKT came from a file, WKT is written as null so the file is read
                    // again on reload and load does not see both keys set.
                    writer.name(param.name()).value(_WKTFile == null ? _WKT : null);
                    break;
                case WKTFile:
                    writer.name(param.name()).value(_WKTFile);
                    break;
                case NNCellDistance:
                default:
                    // Covers the bounds, Resolution and NNCellDistance; a value absent from the
                    // map is passed to the writer as null.
                    writer.name(param.name()).value(_paramMap.get(param));
                    break;
            }
        }
    }

    /**
     * Stores the parsed number; on NumberFormatException it logs, leaves any earlier map value in
     * place and returns false.
     */
    private boolean addToMap(Parameters argumentType, String value)
    {
        boolean retval = true;
        try
        {
            _paramMap.put(argumentType,Double.parseDouble(value));
        }
        catch (NumberFormatException e)
        {
            logUnrecognizedArgumentValue(argumentType.name(), value);
            retval = false;
        }
        return retval;
    }

    /**
     * The WKT is replaced only by a non-empty WKT from the converter, so write reports the same
     * system the converter uses.
     */
    public void setCoordinateConverter(ICoordinateConversion cc)
    {
        _cc = cc;
        if (_cc != null && _cc.getWKT() != null && _cc.getWKT().isEmpty() == false)
            _WKT = _cc.getWKT();
    }

    /**
     * Keeps the map and _targetMmb in step, so write and getGridDefinition report the same bounds.
     */
    public void setMinMaxBox(MinMaxBox targetMmb)
    {
        _paramMap.put(Parameters.MinX, targetMmb.min().getX());
        _paramMap.put(Parameters.MaxX, targetMmb.max().getX());
        _paramMap.put(Parameters.MinY, targetMmb.min().getY());
        _paramMap.put(Parameters.MaxY, targetMmb.max().getY());
        _targetMmb = targetMmb;
    }

    public void setResolution(double resolution)
    {
        _paramMap.put(Parameters.Resolution, resolution);
    }

    public void setNearestNeighborDistance(double nearestNeighborDistance) { _paramMap.put(Parameters.NNCellDistance, nearestNeighborDistance); }

    public Double getNearestNeighborDistance() { return _paramMap.get(Parameters.NNCellDistance); }

    public SourceMethod getSourceMethod() { return _sourceMethod; }

    public Interpolation getInterpolation() { return _interpolation; }

    /**
     * Reads NNCellDistance at call time; it is null here unless load or setNearestNeighborDistance
     * has run.
     */
    public void setProjectionMethods(SamplingMethod samplingMethod, ProjectionMethod projectionMethod)
    {
        _computer = new ProjectionComputer(samplingMethod,projectionMethod,_paramMap.get(Parameters.NNCellDistance),_cancel, _errors);
    }

    public void setProjectionMethods(SourceMethod sourceMethod, Interpolation interpolation)
    {
        _sourceMethod = sourceMethod;
        _interpolation = interpolation;

        SamplingMethod samplingMethod = null;

        // A null source method leaves the sampling method null.
        if (_sourceMethod == SourceMethod.Regular)
            samplingMethod = SamplingMethod.InverseDistanceSquared;
        else if (_sourceMethod == SourceMethod.Irregular)
            samplingMethod = SamplingMethod.SurfaceInterp;

        ProjectionMethod projectionMethod;

        if (_interpolation == Interpolation.Bilinear)
            projectionMethod = ProjectionMethod.ProjectTargetOnSource;
        else
            projectionMethod = ProjectionMethod.ProjectTargetOnSourceNearestNeighbor;

        _computer = new ProjectionComputer(samplingMethod,projectionMethod,_paramMap.get(Parameters.NNCellDistance),_cancel, _errors);

    }


    @Override
    public ITINGrid operate(ITINGrid sourceTin) {

        // The fast path returns a grid only when the source already matches the target converter
        // and cell size; otherwise the full projection runs.
        ITINGrid retval = bypassProjectionForConsistentGridCoordinateSystemAndResolutionOrReturnNull(sourceTin);
        if (retval == null)
            retval = performProjectionOntoTargetGrid(sourceTin);
        return retval;
    }

    private ITINGrid performProjectionOntoTargetGrid(ITINGrid sourceTin) {
        log("Projecting data to grid " + this.getGridDefinition(), sourceTin);

        try {
            // Builds the target on first use, otherwise clones it for the source's time range.
            updateTargetTin(sourceTin,this._cc);
            // Refreshes the distance, since setNearestNeighborDistance may have changed it after
            // the computer was created.
            _computer.setNearestNeighborCellDist(_paramMap.get(Parameters.NNCellDistance));

            _computer.performProjection(this.targetTin, sourceTin);
        }
        catch (Exception ex)
        {
            // Checked failures are rethrown unchecked because operate declares none.
            throw new RuntimeException(ex);
        }
        // Copies the time window and data types so the output describes the same period and
        // quantity as the input.
        targetTin.getTINMetaData().setImageBegTime(sourceTin.getTINMetaData().getImageBegTime());
        targetTin.getTINMetaData().setImageEndTime(sourceTin.getTINMetaData().getImageEndTime());
        targetTin.getTINMetaData().setDssDataType(sourceTin.getTINMetaData().getDssDataType());
        targetTin.getTINMetaData().setDataType(sourceTin.getTINMetaData().getDataType());
        return targetTin;
    }

    /**
     * Returns the source itself when extents match exactly, an offset copy when only the origin
     * differs, and null when the grids are not consistent.
     */
    private ITINGrid bypassProjectionForConsistentGridCoordinateSystemAndResolutionOrReturnNull(ITINGrid sourceTin) {
        ITINGrid retval = null;
        GridDefinition gridDefinition = this.getGridDefinition();
        boolean isSourceGridConsistent = isSourceGridConsistentWithTargetGrid(sourceTin, gridDefinition);
        if (isSourceGridConsistent) {
            log("Sampling grid " + this.getGridDefinition() + " from consistent input grid.", sourceTin);
            // The casts hold because the consistency check already required an ITRNGrid.
            ITRNGrid sourceTrn = (ITRNGrid) sourceTin;
            ITRNMetaData sourceTrnMeta = (ITRNMetaData) sourceTrn.getTINMetaData();
            MinMaxBox xyRange = sourceTrnMeta.getXYRange();

            boolean areExtentsTheSame = areGridExtentsTheSame(gridDefinition, xyRange, sourceTrn);
            // The source object is returned as is, not copied, so caller and this function share
            // it.
            if (areExtentsTheSame)
                retval = sourceTin;
            else
                retval = createTargetGridFromSourceTrnThatIsConsistentButOffset(gridDefinition, xyRange, sourceTrn);
        }
        return retval;
    }

    private ITRNGrid createTargetGridFromSourceTrnThatIsConsistentButOffset(GridDefinition gridDefinition, MinMaxBox xyRange, ITRNGrid sourceTrn) {
        ITINPoint.POINTSTATUS pointstatus;
        try
        {

            updateTargetTin(sourceTrn, this._cc);

            // The coordinate difference is divided by the cell size and rounded to a cell count.
            // Example: centres at 10.5 and 7.5 with resolution 1 give an offset of 3 columns.
            int offsetX = (int) Math.round((gridDefinition.minCellCenterX() - xyRange.min().getX()) / gridDefinition.getXResolution());
            int offsetY = (int) Math.round((gridDefinition.minCellCenterY() - xyRange.min().getY()) / gridDefinition.getXResolution());

            // Target cells falling outside the source get NaN with OutOfBounds; the rest copy both
            // value and status from the source.
            for (int column = 0; column < gridDefinition.numberOfColumns(); ++ column)
            {
                for (int row = 0; row < gridDefinition.numberOfRows(); ++ row)
                {
                    int sourceColumn = column + offsetX;
                    int sourceRow = row + offsetY;
                    int targetIndex = targetTin.colRowToIdx(column, row);
                    // With an offset of 3 columns and a source of 10 columns, target column 7 maps
                    // to source column 10, which is out of range.
                    if (sourceColumn < 0 ||
                            sourceColumn >= sourceTrn.getNumberOfColumns() ||
                            sourceRow < 0 ||
                            sourceRow >= sourceTrn.getNumberOfRows())
                    {
                        targetTin.setTinPointZForPoint(targetIndex, Double.NaN, ITINPoint.POINTSTATUS.OutOfBounds);
                    }
                    else {
                        int sourceIndex = sourceTrn.colRowToIdx(sourceColumn, sourceRow);
                        pointstatus = sourceTrn.getTinPointStatusForPoint(sourceIndex);
                        targetTin.setTinPointZForPoint(targetIndex, sourceTrn.getTinPointZForPoint(sourceIndex), pointstatus);
                    }
                }
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        return this.targetTin;
    }

    private boolean isSourceGridConsistentWithTargetGrid(ITINGrid sourceTin, GridDefinition gridDefinition) {
        // gridDefinition is null whenever Resolution was not given, so an inferred resolution
        // never takes the fast path; the resolution test uses exact floating-point equality.
        return sourceTin.getTINMetaData().getStorageToLLConverter().equals(_cc) &&
                sourceTin instanceof ITRNGrid &&
                gridDefinition != null &&
                gridDefinition.getXResolution() == ((ITRNMetaData) sourceTin.getTINMetaData()).getXIncrement();
    }

    private static boolean areGridExtentsTheSame(GridDefinition gridDefinition, MinMaxBox xyRange, ITRNGrid sourceTrn) {
        // Exact equality on the first cell centre and on row and column counts; any small drift
        // sends the source through the offset copy instead.
        return gridDefinition.minCellCenterX() == xyRange.min().getX() &&
                gridDefinition.minCellCenterY() == xyRange.min().getY() &&
                gridDefinition.numberOfColumns() == ((ITRNMetaData)sourceTrn.getTINMetaData()).getNumberOfColumns() &&
                gridDefinition.numberOfRows() == ((ITRNMetaData)sourceTrn.getTINMetaData()).getNumberOfRows();
    }

    /**
     * Synchronized so the shared builder and the target field are not updated by two callers at
     * once.
     */
    private synchronized void updateTargetTin(ITINGrid sourceTin, ICoordinateConversion cc) throws Exception
    {

        if (targetTin == null)
        {
            targetTin = getDefaultValueGridBuilder(sourceTin, cc).build();

            // Times are copied only when the source has a begin time.
            if (sourceTin.getTINMetaData().getImageBegTime() != null)
            {
                targetTin.getTINMetaData().setImageBegTime(sourceTin.getTINMetaData().getImageBegTime());
                targetTin.getTINMetaData().setImageEndTime(sourceTin.getTINMetaData().getImageEndTime());
            }
        }
        else
            targetTin = (ITRNGrid) TemporalTransformUtilities.cloneTinForTransform(targetTin,new DateRange(sourceTin.getTINMetaData().getImageBegTime(),sourceTin.getTINMetaData().getImageEndTime()));
    }

    @Override
    public String getName() {
        return "Project To Grid";
    }

    private synchronized NoThreadCacheLazyTINGridBuilder getDefaultValueGridBuilder(ITINGrid sourceTin, ICoordinateConversion cc) {
        // Cells start with no default value before projection fills them.
        builder.setDefaultValue(null);
        builder.setDssDataType(sourceTin.getTINMetaData().getDssDataType());
        // Without a configured converter, the target uses the source TIN's coordinate system.
        if (cc == null)
            cc = sourceTin.getTINMetaData().getStorageToLLConverter();
        builder.setCC(cc);
        MinMaxBox targetMmb = _targetMmb;
        if (targetMmb == null) {
            throw new IllegalArgumentException("Target MinMaxBox must be set.");
        }
        // Resolution must be set first, because correctExtentsBox reads it back from the builder.
        setResolution(sourceTin, targetMmb);
        correctExtentsBox(targetMmb);
        builder.setZUnits(sourceTin.getTINMetaData().getZUnits());
        return builder;
    }

    private void correctExtentsBox(MinMaxBox targetMmb) {
        MinMaxBox extentsXY = adjustMinMaxBoxToStartAndEndAtCellCenters(targetMmb);
        builder.setExtentsXY(extentsXY);
    }

    /**
     * Moves each edge half a cell inward so extents run between cell centres: bounds 0 to 10 with
     * resolution 2 give centres from 1 to 9.
     */
    private MinMaxBox adjustMinMaxBoxToStartAndEndAtCellCenters(MinMaxBox targetMmb) {
        MinMaxBox extentsXY = new MinMaxBox();
        extentsXY.min().setXY(targetMmb.min().getX() + 0.5 * builder.getResolution(),
                targetMmb.min().getY() + 0.5 * builder.getResolution());
        extentsXY.max().setXY(targetMmb.max().getX() - 0.5 * builder.getResolution(),
                targetMmb.max().getY() - 0.5 * builder.getResolution());
        return extentsXY;
    }

    private void setResolution(ITINGrid sourceTin, MinMaxBox targetMmb) {
        if (_paramMap.containsKey(Parameters.Resolution))
        {
            builder.setResolution(_paramMap.get(Parameters.Resolution), _paramMap.get(Parameters.Resolution));
        }
        else
        {
            // Infer a square cell size that spreads the source points evenly over the target box
            int nPoints = sourceTin.getTinPoints().size();
            IXYPoint minP = targetMmb.min();
            IXYPoint maxP = targetMmb.max();
            double area = (maxP.getX() - minP.getX()) * (maxP.getY() - minP.getY());
            // Example: a 100 by 50 box has area 5000; with 200 source points that is 25 per point,
            // giving a cell size of 5.
            double res = Math.sqrt(area/nPoints);
            builder.setResolution(res,res);
            MetCalculatorLoggerManager.getLogger(ProjectTin.class).log(Level.INFO, "Inferred resolution " + res + " from source TIN.");
        }
    }

    /**
     * Returns null until both the bounds and an explicit Resolution exist.
     */
    public GridDefinition getGridDefinition()
    {
        if (_targetMmb == null ||
        _paramMap.get(Parameters.Resolution) == null)
            return null;
        return new GridDefinition(_targetMmb,_paramMap.get(Parameters.Resolution),_paramMap.get(Parameters.Resolution));
    }

    /**
     * Creates the converter lazily from the WKT and caches it; returns null when neither a
     * converter nor WKT is available.
     */
    public ICoordinateConversion getCoordinateConverter()
    {
        if (_cc == null)
        {
            if (_WKT != null)
                _cc = GeotoolsCoordinateConverter.getCoordinateConverter(_WKT);
            else
            {
                MetCalculatorLoggerManager.getLogger(ProjectTin.class).log(Level.INFO, "WKT will be taken from source TIN.");
                _cc = null;
            }
        }
        return _cc;
    }

    @Override
    public void releaseReferences(){
        // Dropping the cached target makes the next operate build a fresh grid; _computer must
        // already exist, so load or setProjectionMethods must have run first.
        this.targetTin = null;
        _computer.releaseReferences();
        LoadableFunction.super.releaseReferences();
    }

}
