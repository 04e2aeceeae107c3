/*
 * Holds the output grid's parameters and the coordinate system as WKT, reads them from
 * control-file entries and writes them back, and lazily builds a GridDefinition and a coordinate
 * converter from them. The parameters are an origin counted in cells, a cell size, and column and
 * row counts. Both built objects are cached in fields and reused until a setter that changes one
 * of their inputs clears them, and those setters also raise the modified flag. parseArguments
 * resets the caches, fills the fields from matching entries, then validates through
 * checkParameters. getArgumentsToWrite emits the same keys in a form parseArguments can read back.
 */
package hec.metvue.metinterp.settings;

import hec.metvue.metinterp.MetInterpLogFunction;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileHeader;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.metinterp.settings.io.GageInterpFileParser;
import hec.metvue.metinterp.spatial.GridDefinition;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.IGridDefinitionSettings;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.AbstractDerivedCRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.operation.NoninvertibleTransformException;

import rma.util.RMAConst;

/**
 * Settings describing the output grid: origin, resolution, size and coordinate system.
 */
public class GridDefinitionSettings implements IGridDefinitionSettings
{

    /**
     * Argument names shared by parseArguments, which matches entries against them, and
     * getArgumentsToWrite, which emits them, so both directions use the same keys.
     */
    static final String OUTPUT_GRID_ORIGIN = "OutputGridOrigin";
    static final String OUTPUT_GRID_RESOLUTION = "OutputGridResolution";
    static final String OUTPUT_GRID_SIZE = "OutputGridSize";
    static final String OUTPUT_COORDINATE_SYSTEM = "OutputCoordinateSystem";

    /**
     * Origin in cell units, not world units: the world position is each coordinate times
     * resolution, e.g. (100, 200) at resolution 2000 gives (200000, 400000).
     */
    private Coordinate origin;
    private double resolution;
    /**
     * parseArguments sets both counts to -1 before reading so that a missing or failed size entry
     * can be detected.
     */
    private int nx;
    private int ny;

    private String wkt;

    /**
     * Cache filled by both converter getters, so whichever runs first decides what the other
     * returns until setWkt, parseArguments or checkParameters clears it.
     */
    private ICoordinateConversion cc;
    private GridDefinition gridDefinition;

    /**
     * Raised by the setters when a value changes; only setModified lowers it, and parsing leaves
     * it as is.
     */
    private boolean modified;

    /**
     * Stores the values as given, builds nothing and leaves modified false; the caches fill on
     * first use.
     */
    public GridDefinitionSettings( Coordinate origin, double resolution, int nx, int ny, String wkt )
    {
        this.origin = origin;
        this.resolution = resolution;
        this.nx = nx;
        this.ny = ny;
        this.wkt = wkt;
    }

    /**
     * Copies field references, so the copy shares the source's origin, converter and grid
     * definition objects as well as its modified flag.
     */
    public GridDefinitionSettings( GridDefinitionSettings o )
    {
        this.origin = o.origin;
        this.resolution = o.resolution;
        this.nx = o.nx;
        this.ny = o.ny;
        this.wkt = o.wkt;
        this.cc = o.cc;
        this.gridDefinition = o.gridDefinition;
        this.modified = o.modified;
    }
    /**
     * Leaves origin and wkt null and resolution and counts zero, so buildGridDefinition and
     * getOutputCoordinateConverter return null until these are set.
     */
    public GridDefinitionSettings(){}

    /**
     * Returns null while origin is unset; otherwise builds once and returns the same instance
     * until a setter clears it.
     */
    public synchronized GridDefinition buildGridDefinition()
    {
        if ( gridDefinition == null && origin != null )
        {
            // Scales the cell-unit origin to world units; dx and dy both take the single
            // resolution, so cells are square.
            gridDefinition = GridDefinition.builder()
                    .originX( origin.getX() * resolution ).originY( origin.getY() * resolution )
                    .dx( resolution ).dy( resolution )
                    .nx( nx ).ny( ny ).build();
        }
        return gridDefinition;
    }

    /**
     * Parses wkt into a CRS and asks MetInterpSettings for a converter from WGS to it. A failure
     * is logged and leaves cc null, so the next call tries again.
     */
    @Deprecated( since = "Geotools doesn't handle datum shifts well. Use getOutputCoordinateConverter instead." )
    public synchronized ICoordinateConversion getWgsToOutputCoordinateConverter()
    {
        if ( cc == null )
        {
            CoordinateReferenceSystem crs = parseOutputCoordinateSystemFromWkt( wkt );
            try
            {
                cc = MetInterpSettings.getWgsToOutputCrsConverter( crs );
            }
            catch( NoninvertibleTransformException | FactoryException ex )
            {
                MetInterpLogger.log( GageInterpFileParser.class.getName(), Level.SEVERE, "Unable to create coordinate converter.", ex );
            }
        }
        return cc;
    }

    /**
     * A null wkt returns null without logging; an IllegalArgumentException is logged and also
     * returns null, and the build is retried on the next call.
     */
    public synchronized ICoordinateConversion getOutputCoordinateConverter()
    {
        if ( cc == null && wkt != null )
        {
            try
            {
                cc = new GeotoolsCoordinateConverter( wkt );
            }
            catch( IllegalArgumentException ex )
            {
                MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "Unable to parse wkt.", ex );
            }
        }
        return cc;
    }

    /**
     * Prefers the projected CRS found in the parsed system; failing that, a derived CRS is
     * replaced by the target of its conversion from the base; otherwise the parsed CRS is kept.
     * Returns null if parsing throws.
     */
    @Deprecated
    private CoordinateReferenceSystem parseOutputCoordinateSystemFromWkt( String wkt )
    {
        Object o = null;
        try
        {
            o = CRS.parseWKT( wkt );
            ProjectedCRS projected = CRS.getProjectedCRS( ( CoordinateReferenceSystem ) o );
            if ( projected != null )
            {
                o = projected;
            }
            else if ( o instanceof AbstractDerivedCRS )
            {
                o = ( ( AbstractDerivedCRS ) o ).getConversionFromBase().getTargetCRS();
            }
        }
        catch( FactoryException ex )
        {
            MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "Unable to parse CRS.", ex );
        }

        return ( CoordinateReferenceSystem ) o;
    }

    /**
     * Compares with equals, so an equal coordinate leaves the cache and flag untouched; a null
     * argument replaces a non-null origin.
     */
    public void setOutputGridOrigin( Coordinate origin )
    {
        if ( this.origin == null || !this.origin.equals( origin ) )
        {
            this.origin = origin;
            gridDefinition = null;
            modified = true;
        }

    }

    /**
     * Exact double comparison: any change, however small, clears the grid, and a NaN argument
     * always counts as a change because NaN never equals itself.
     */
    public void setResolution( double resolution )
    {
        if ( this.resolution != resolution )
        {
            this.resolution = resolution;
            gridDefinition = null;
            modified = true;
        }

    }

    public void setOutputExtents( MinMaxBox extents )
    {
        // Here the origin is the extents minimum divided by resolution, since buildGridDefinition
        // and matchesTin multiply origin by resolution.
        // Resolution must be set before this call, because the origin and cell counts divide by it.
        origin = new Coordinate( extents.min().getX() / resolution, extents.min().getY() / resolution );
        // Ceiling gives a partial cell at the far edge its own column: min (1000, 2000), max
        // (5500, 6000) at resolution 1000 gives origin (1, 2), nx ceil(4.5) = 5 and ny ceil(4.0) =
        // 4.
        int nx = ( int ) Math.ceil( ( extents.max().getX() - extents.min().getX() ) / resolution );
        int ny = ( int ) Math.ceil( ( extents.max().getY() - extents.min().getY() ) / resolution );
        this.nx = nx;
        this.ny = ny;
        // Unlike the other setters, this clears the grid and raises modified even when nothing
        // changed.
        gridDefinition = null;
        modified = true;
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setModified( boolean modified )
    {
        this.modified = modified;
    }

    public void setNx( int nx )
    {
        if ( this.nx != nx )
        {
            this.nx = nx;
            gridDefinition = null;
            modified = true;
        }
    }

    public void setNy( int ny )
    {
        if ( this.ny != ny )
        {
            this.ny = ny;
            gridDefinition = null;
            modified = true;
        }
    }

    /**
     * Marks each matched entry used and attaches an error message to any that fails to parse.
     * Origin, resolution and wkt are not reset, so they keep earlier values when no usable entry
     * replaces them. Returns true only if all four keys appear and checkParameters passes.
     */
    boolean parseArguments( List<ControlFileEntry> argumentList )
    {
        gridDefinition = null;
        cc = null;
        nx = -1;
        ny = -1;

        boolean outputOriginFound = false;
        boolean outputResolutionFound = false;
        boolean outputSizeFound = false;
        boolean outputCoordinateSystemArgumentFound = false;

        for ( ControlFileEntry entry : argumentList )
        {
            switch ( entry.getArgumentName() )
            {
                case OUTPUT_GRID_SIZE:
                    // A repeated key only warns; the later entry's values overwrite the earlier
                    // ones.
                    if ( outputSizeFound )
                    {
                        MetInterpSettings.duplicateArgumentWarning( "output grid size" );
                    }
                    outputSizeFound = true;
                    String[] size = entry.getArgumentValue().split( "," );
                    // Needs exactly two comma-separated parts, so "10, 20" gives nx 10 and ny 20,
                    // while "10" sets neither. trim is required because Integer.parseInt rejects
                    // surrounding spaces.
                    if ( size.length == 2 )
                    {
                        try
                        {
                            nx = Integer.parseInt( size[ 0 ].trim() );
                            ny = Integer.parseInt( size[ 1 ].trim() );
                        }
                        catch ( NumberFormatException ex )
                        {
                            MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.FINE, ex );
                        }
                    }
                    // The -1 sentinel catches a wrong part count, a failed number, and the case
                    // where nx parsed but ny did not.
                    if ( nx == -1 || ny == -1 )
                    {
                        entry.setErrorMessage( "Unable to parse output grid size: " + entry.getArgumentValue() );
                    }
                    // Marked used even on error, so a bad value is flagged through its message and
                    // still counts as consumed.
                    entry.setIsUsed( true );
                    break;

                case OUTPUT_GRID_RESOLUTION:
                    if ( outputResolutionFound )
                    {
                        MetInterpSettings.duplicateArgumentWarning( "output resolution" );
                    }
                    outputResolutionFound = true;
                    try
                    {
                        // No trim is needed because Double.parseDouble ignores leading and
                        // trailing whitespace.
                        resolution = Double.parseDouble( entry.getArgumentValue() );
                    }
                    catch ( NumberFormatException ex )
                    {
                        entry.setErrorMessage( "Unable to parse resolution : " + entry.getArgumentValue() );
                    }
                    entry.setIsUsed( true );
                    break;

                case OUTPUT_GRID_ORIGIN:
                    if ( outputOriginFound )
                    {
                        MetInterpSettings.duplicateArgumentWarning( "output provider type" );
                    }
                    outputOriginFound = true;
                    String[] xy = entry.getArgumentValue().split( "," );
                    // Same "x, y" format as the size, holding the cell-unit origin exactly as
                    // getArgumentsToWrite writes it.
                    if ( xy.length == 2 )
                    {
                        try
                        {
                            origin = new Coordinate( Double.parseDouble( xy[ 0 ].trim() ), Double.parseDouble( xy[ 1 ].trim() ) );
                        }
                        catch ( NumberFormatException ex )
                        {
                            MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.FINE, ex );
                        }
                    }
                    if ( origin == null )
                    {
                        entry.setErrorMessage( "Unable to parse output grid origin: " + entry.getArgumentValue() );
                    }
                    entry.setIsUsed( true );
                    break;

                case OUTPUT_COORDINATE_SYSTEM:
                    if ( outputCoordinateSystemArgumentFound )
                    {
                        MetInterpSettings.duplicateArgumentWarning( "output coordinate system" );
                    }
                    outputCoordinateSystemArgumentFound = true;
                    // The converter is built only to prove the WKT parses and is then dropped; wkt
                    // is stored only on success, and cc is built later on demand.
                    GeotoolsCoordinateConverter coordinateConverter = null;
                    try
                    {
                        coordinateConverter = new GeotoolsCoordinateConverter( entry.getArgumentValue() );
                    }
                    catch( IllegalArgumentException ex )
                    {
                        MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.FINE, "Failed to parse wkt.", ex );
                    }
                    entry.setIsUsed( true );
                    if ( coordinateConverter == null )
                    {
                        entry.setErrorMessage( "Unable to parse output coordinate system WKT" );
                    }
                    else
                    {
                        wkt = entry.getArgumentValue();
                    }
                    break;

                default:
                    break;
            }
        }

        // Each missing key is logged on its own, so one run reports every omission.
        if ( !outputCoordinateSystemArgumentFound )
        {
            MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "No output coordinate system specified." );
        }
        if ( !outputOriginFound )
        {
            MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "No output grid origin specified." );
        }
        if ( !outputResolutionFound )
        {
            MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "No output grid resolution specified." );
        }
        if ( !outputSizeFound )
        {
            MetInterpLogger.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "No output grid size specified." );
        }

        // checkParameters runs only when every key was present, and logs through MetInterpLogger.
        boolean retval = outputCoordinateSystemArgumentFound && outputOriginFound && outputResolutionFound && outputSizeFound;
        if ( retval )
        {
            retval = checkParameters( MetInterpLogger::log );
        }
        return retval;
    }

    /**
     * Emits a header, then the coordinate system, origin, resolution and size, each with line
     * number -1. The origin is skipped when null, and a null wkt is written as an empty value.
     */
    List<ControlFileLineProvider> getArgumentsToWrite()
    {
        List<ControlFileLineProvider> retval = new ArrayList<>();
        retval.add( new ControlFileHeader( "Grid Definition" ) );
        retval.add( new ControlFileEntry( -1, OUTPUT_COORDINATE_SYSTEM, trimWhiteSpaceFromTheBeginingAndEndOfEachTheLine( wkt ) ) );
        if ( origin != null )
        {
            retval.add( new ControlFileEntry( -1, OUTPUT_GRID_ORIGIN, origin.getX() + ", " + origin.getY() ) );
        }
        retval.add( new ControlFileEntry( -1, OUTPUT_GRID_RESOLUTION, String.valueOf( resolution ) ) );
        retval.add( new ControlFileEntry( -1, OUTPUT_GRID_SIZE, nx + ", " + ny ) );
        return retval;
    }
    public String getWkt()
    {
        return wkt;
    }

    /**
     * Clears only the converter cache, since the grid definition does not depend on the coordinate
     * system.
     */
    public void setWkt( String wkt )
    {
        if ( this.wkt == null || !this.wkt.equals( wkt ) )
        {
            this.wkt = wkt;
            cc = null;
            modified = true;
        }
    }
    /**
     * Flattens multi-line text such as WKT to one line: strips blanks at the start and end of each
     * line, then removes every CR and LF without a replacement. For example, "  PROJCS["a",\n
     * UNIT["m",1]  " becomes "PROJCS["a",UNIT["m",1]". Null becomes an empty string.
     */
    public static String trimWhiteSpaceFromTheBeginingAndEndOfEachTheLine( String string )
    {
        if ( string == null )
        {
            string = "";
        }
        return string
                .replaceAll( "(?m)^[\\s&&[^\\n]]+|[\\s+&&[^\\n]]+$", "" )
                .replaceAll( "\r", "" ).replaceAll( "\n", "" );
    }
    public Coordinate getOrigin()
    {
        return origin;
    }

    public double getResolution()
    {
        return resolution;
    }

    public int getNx()
    {
        return nx;
    }

    public int getNy()
    {
        return ny;
    }

    /**
     * Runs every check without stopping at the first failure, so each problem is logged through
     * the supplied function; validity is as judged by RMAConst.isValidValue.
     */
    public boolean checkParameters( MetInterpLogFunction logFunction )
    {
        boolean retval = true;
        if ( origin == null || !RMAConst.isValidValue( origin.getX() ) || !RMAConst.isValidValue( origin.getY() ) )
        {
            retval = false;
            logFunction.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "Grid settings have invalid origin." );
        }
        if ( !RMAConst.isValidValue( resolution ) )
        {
            retval = false;
            logFunction.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "Grid settings have invalid resolution." );
        }
        if ( !RMAConst.isValidValue( nx ) || !RMAConst.isValidValue( ny ) )
        {
            retval = false;
            logFunction.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "Grid settings have invalid size." );
        }
        // Drops the cached converter so the check rebuilds it from the current wkt; afterwards cc
        // holds that new converter.
        cc = null;
        if ( getOutputCoordinateConverter() == null )
        {
            retval = false;
            logFunction.log( GridDefinitionSettings.class.getName(), Level.SEVERE, "Unable to parse coordinate system." );
        }
        return retval;
    }

    /**
     * Example: origin (10, 20) and resolution 100 require the first cell centre at x 10 * 100 + 50
     * = 1050 and y 2050, plus equal column and row counts and an x increment of 100. The y
     * increment is not compared.
     */
    public boolean matchesTin( ITINMetaData tinMetaData )
    {
        if ( tinMetaData instanceof ITRNMetaData )
        {
            ITRNMetaData trnMetaData = ( ITRNMetaData ) tinMetaData;
            // The TRN's first cell centre is compared against origin times resolution plus half a
            // cell, the same world position buildGridDefinition and TrnGridBuilder use. All
            // comparisons are exact double equality, so values that differ only by rounding do not
            // match.
            return trnMetaData.getNumberOfColumns() == nx
                    && trnMetaData.getNumberOfRows() == ny
                    && trnMetaData.getXIncrement() == resolution
                    && trnMetaData.getXYRange().min().getX() == resolution * origin.getX() + (resolution / 2)
                    && trnMetaData.getXYRange().min().getY() == resolution * origin.getY() + (resolution / 2);
        }
        // Any other TIN metadata type never matches.
        return false;
    }
}
