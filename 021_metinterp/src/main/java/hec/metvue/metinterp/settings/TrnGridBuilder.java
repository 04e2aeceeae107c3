/*
 * Builds a regular XY TIN grid from a grid definition, a WKT projection, z units and a DSS data
 * type, set through chained setters before build is called. build fills metadata from these
 * values, checks that the first cell has non-zero size in lat/lon, and returns a grid with every
 * point set to NaN and Active. If grid creation throws, the error is logged and null is returned.
 */
package hec.metvue.metinterp.settings;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.spatial.GridDefinition;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class TrnGridBuilder
{
    private String zUnits = null;
    private GridDefinition gridDefinition = null;
    private DssDataType dssDataType = null;
    private String wkt = null;

    /**
     * Requires the grid definition and WKT. Missing units default to "undef" and a missing data
     * type to INVAL, and these defaults stay in the fields for later builds.
     */
    public ITINGrid build()
    {

        if (zUnits == null)
        {
            zUnits = "undef";
        }

        if (dssDataType == null)
        {
            dssDataType = DssDataType.INVAL;
        }

        if (zUnits == null || gridDefinition == null || dssDataType == null || wkt == null)
        {
            throw new IllegalStateException("Units, grid definition, data type and wkt are all required to build a grid.");
        }

        // A clone of this metadata is a copy, so a grid cloned from this one keeps its own times.
        TRNMetaDataBase metaData = new GenericTRNMetadata();
        metaData.setGridType(ITINGrid.GridType.RegularXYGrid);
        metaData.setZUnits(zUnits);
        metaData.setZUnitsOriginal(zUnits);

        // Both image times are set to the time of building, which gives the grid a zero-length
        // time span.
        metaData.setImageBegTime(new Date());
        metaData.setImageEndTime(new Date());

        // The range runs from the first cell centre to the last, where the values are computed, so
        // the grid's lower-left corner is the origin and the terminus adds no row or column.
        metaData.setXYRange(new MinMaxBox(new XYPoint(gridDefinition.getOriginX() + (gridDefinition.getDx() / 2), gridDefinition.getOriginY() + (gridDefinition.getDy() / 2)),
                new XYPoint(gridDefinition.getTerminusX() - (gridDefinition.getDx() / 2),
                        gridDefinition.getTerminusY() - (gridDefinition.getDy() / 2))));

        metaData.setXIncrement(gridDefinition.getDx());
        metaData.setYIncrement(gridDefinition.getDy());
        metaData.setDssDataType(dssDataType);


        // The converter comes from the WKT and is used both as the storage-to-lat/lon converter
        // and for the cell-size check below.
        ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
        metaData.setStorageToLLConverter(cc);
        // Runs only after the range, increments and converter have been set on the metadata.
        metaData.updateColumnAndRowCounts();

        ILatLonPoint p1 = cc.XYToLL(gridDefinition.getOriginX(), gridDefinition.getOriginY());
        ILatLonPoint p2 = cc.XYToLL(gridDefinition.getOriginX() + gridDefinition.getDx(), gridDefinition.getOriginY() + gridDefinition.getDy());
        // A difference whose absolute value is below Double.MIN_VALUE can only be zero. So a cell
        // that collapses to the same longitude or latitude, e.g. when dx is 0, is rejected before
        // any grid is created.
        if ((Math.abs(p1.getLon() - p2.getLon()) < Double.MIN_VALUE) || (Math.abs(p1.getLat() - p2.getLat()) < Double.MIN_VALUE))
        {
            throw new IllegalStateException("Grid definition is invalid. First grid cell has size of zero in lat/lon space. Check grid definition indices.");
        }

        ITRNGrid grid = null;
        try
        {
            grid = metaData.createTINGridFromMetaData(true, true, null, 2000000, new AtomicBoolean());

            // Resets every point so that no value is set until the interpolation writes one, and
            // every point takes part.
            for (int i = 0; i < ((ITINGrid) grid).getTinPoints().size(); i++)
            {
                ((ITINGrid) grid).setTinPointZForPoint(i, Double.NaN);
                ((ITINGrid) grid).setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
            }
        }
        catch (Exception e)
        {
            MetInterpLogger.log(TrnGridBuilder.class.getName(), Level.SEVERE, "Unable to build defined grid.", e);
        }
        return (ITINGrid) grid;
    }

    public TrnGridBuilder setZUnits(String zUnits)
    {
        this.zUnits = zUnits;
        return this;
    }

    public TrnGridBuilder setGridDefinition(GridDefinition gridDefinition)
    {
        this.gridDefinition = gridDefinition;
        return this;
    }

    public TrnGridBuilder setDssDataType(DssDataType dssDataType)
    {
        this.dssDataType = dssDataType;
        return this;
    }

    public TrnGridBuilder setWkt(String wkt)
    {
        this.wkt = wkt;
        return this;
    }
}
