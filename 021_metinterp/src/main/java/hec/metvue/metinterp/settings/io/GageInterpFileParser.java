/*
 * Runs a GageToTin over a legacy control file and copies what it read into the parts of a
 * MetInterpSettings. These parts are the output dates, time step, data type and units, the grid
 * definition, the gage points, the DSS writer settings and, when processing succeeded, the
 * interpolation and adjustment settings. The helper methods each turn one GageToTin value into its
 * MetInterp counterpart. The one GageToTin is kept for the life of the parser, so getErrors
 * reports the errors of the most recent parse.
 */
package hec.metvue.metinterp.settings.io;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.spatialUtil.GageToTin;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.compute.adjusters.AdjustmentMethod;
import hec.metvue.metinterp.compute.interpolators.InterpolationMethod;
import hec.metvue.metinterp.compute.sampling.DataSamplingMethod;
import hec.metvue.metinterp.gages.DssTimeSeriesInterpPoint;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.metinterp.settings.DateAndUnitSettings;
import hec.metvue.metinterp.settings.GridDefinitionSettings;
import hec.metvue.metinterp.settings.InterpolationAndAdjustmentSettings;
import hec.metvue.metinterp.settings.InterpolationSettings;
import hec.metvue.metinterp.settings.MetInterpPointContainer;
import hec.metvue.metinterp.settings.MetInterpSettings;
import hec.metvue.metinterp.settings.MissingDataSettings;
import hec.metvue.metinterp.spatial.GriddedInterpolationPoints;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.IGageInterp;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import rma.util.RMAConst;

/**
 * Parse a GageInterp control file (and associated files) and update the objects that comprise MetInterpSettings to represent
 * the settings found in the control file.
 */
public class GageInterpFileParser
{
    private final GageToTin gageToTin;

    public GageInterpFileParser()
    {
        gageToTin = new GageToTin();
    }

    public List<ErrorMessage> getErrors()
    {
        return gageToTin.getErrors();
    }

    /**
     * Returns false with the settings untouched when either argument is null or GageToTin defines
     * no timespan. Otherwise it writes dates, grid, points and writer settings even when
     * processing failed, and installs the interpolation computers only on success.
     */
    public boolean parseLegacyControlFile(File controlFile, MetInterpSettings metInterpSettings)
    {
        if (controlFile == null || metInterpSettings == null)
        {
            return false;
        }
        gageToTin.prep(controlFile.getAbsolutePath(), null, IGageInterp.RecomputeOptimizingType.RecomputeAll, null, null, null, true, null, false, null);
        boolean retval = gageToTin.processMetInterpControlFile(true);

        // Minutes times 60_000L gives milliseconds as a long, e.g. a 60-minute step becomes
        // 3,600,000 ms; the long literal keeps the product from overflowing an int.
        DateAndUnitSettings dateAndUnitSettings = new DateAndUnitSettings(gageToTin.getTimespanDefined(), gageToTin.getTimeStepInMinutes() * 60_000L, getDssDataType(gageToTin), gageToTin.getOutputUnits());
        DateRange range = gageToTin.getTimespanDefined();
        if (range == null)
        {
            return false;
        }
        metInterpSettings.getDateAndUnitSettings().setOutputStartDate(range.getStartDate());
        metInterpSettings.getDateAndUnitSettings().setOutputEndDate(range.getEndDate());
        metInterpSettings.getDateAndUnitSettings().setOutputTimeStep(gageToTin.getTimeStepInMinutes() * 60_000L);
        metInterpSettings.getDateAndUnitSettings().setOutputDataType(getDssDataType(gageToTin));
        metInterpSettings.getDateAndUnitSettings().setOutputZUnits(gageToTin.getOutputUnits());

        GridDefinitionSettings gridDefinition = getGridDefinition(gageToTin);
        metInterpSettings.getGridDefinitionSettings().setNx(gridDefinition.getNx());
        metInterpSettings.getGridDefinitionSettings().setNy(gridDefinition.getNy());
        metInterpSettings.getGridDefinitionSettings().setOutputGridOrigin(gridDefinition.getOrigin());
        metInterpSettings.getGridDefinitionSettings().setResolution(gridDefinition.getResolution());
        metInterpSettings.getGridDefinitionSettings().setWkt(gridDefinition.getWkt());

        MetInterpPointContainer points = getPoints(gageToTin);
        metInterpSettings.setMetInterpPointContainer(points);

        // The gage container uses the same points just stored on the settings, together with
        // default missing-data settings.
        GageDataContainer gageDataContainer = new GageDataContainer(points, dateAndUnitSettings, new MissingDataSettings());

        InterpolationSettings spatialInterpolator = new InterpolationSettings();
        spatialInterpolator.setName("GageInterp");
        spatialInterpolator.setInterpolationMethod(getInterpolationMethod(gageToTin));
        spatialInterpolator.setAdjustMethod(getAdjustmentMethod(gageToTin));
        spatialInterpolator.setDataSamplingMethod(DataSamplingMethod.NONE);
        metInterpSettings.getMetInterpWriter().setWriteProviderName("DSS");
        // The write type is "SHG", "HRAP" or "WKT", chosen from the grid type GageToTin recorded
        // before any override.
        metInterpSettings.getMetInterpWriter().setWriteProviderType(getDssWriteObject(gageToTin).toString());
        metInterpSettings.getMetInterpWriter().setTimeZone(TimeZone.getTimeZone("GMT"));

        if (retval)
        {
            InterpolationAndAdjustmentSettings spatialInterpolationComputers = new InterpolationAndAdjustmentSettings(
                    gridDefinition.getOutputCoordinateConverter(),
                    new GriddedInterpolationPoints.Builder().setGridDefinition(gridDefinition.buildGridDefinition()).build(),
                    gageDataContainer
            );

            GageToTin.AdjustmentMethod method = gageToTin.getAdjustmentMethod();
            DssDataObject id = gageToTin.getElevationGridId();
            // The elevation grid id is used as the bias grid for bias adjustment, or as the lapse
            // grid for lapse adjustment together with the constant lapse rate. With no id, no grid
            // is set, though the adjuster id map is still copied.
            if (GageToTin.AdjustmentMethod.bias.equals(method) && id != null)
            {
                spatialInterpolationComputers.getAdjusterSettings().setBiasGridFile(id.getDssFileName());
                spatialInterpolationComputers.getAdjusterSettings().setBiasGridPath(id.getDssPath());
            }
            else if (GageToTin.AdjustmentMethod.lapse.equals(method) && id != null)
            {
                spatialInterpolationComputers.getAdjusterSettings().setLapseGridFile(id.getDssFileName());
                spatialInterpolationComputers.getAdjusterSettings().setLapseGridPath(id.getDssPath());
                spatialInterpolationComputers.getAdjusterSettings().setLapseRateInOutputUnitsPerMeter(gageToTin.getLapseDegCPerMeterConst());
            }
            spatialInterpolationComputers.getAdjusterSettings().setAdjusterIdMap(gageToTin.getAdjustmentIdMap());

            spatialInterpolationComputers.add(spatialInterpolator);

            metInterpSettings.setSpatialInterpolationComputers(spatialInterpolationComputers);
        }
        return retval;
    }

    /**
     * Maps the GageToTin adjustment method to the MetInterp enum; any method other than bias or
     * lapse, including null, becomes NONE.
     */
    private AdjustmentMethod getAdjustmentMethod(GageToTin gageToTin)
    {
        AdjustmentMethod adjustmentMethod;
        GageToTin.AdjustmentMethod method = gageToTin.getAdjustmentMethod();
        if (GageToTin.AdjustmentMethod.bias.equals(method))
        {
            adjustmentMethod = AdjustmentMethod.BIAS;
        }
        else if (GageToTin.AdjustmentMethod.lapse.equals(method))
        {
            adjustmentMethod = AdjustmentMethod.LAPSE;
        }
        else
        {
            adjustmentMethod = AdjustmentMethod.NONE;
        }
        return adjustmentMethod;
    }

    /**
     * Adds a point for every gage, in the order of the gage map's values. Gages without valid
     * coordinates are still added, and only a warning is logged for them.
     */
    MetInterpPointContainer getPoints(GageToTin gageToTin)
    {
        MetInterpPointContainer retval = new MetInterpPointContainer();
        List<GageToTin.DssGage> gages = new ArrayList<>(gageToTin.getGages().values());
        for (GageToTin.DssGage gage : gages)
        {
            DssTimeSeriesInterpPoint point = new DssTimeSeriesInterpPoint(
                    String.valueOf(gage.getPoint().getTag()),
                    gage.getRadiusMeters(),
                    gage.getElevationInMeters(),
                    true,
                    gage.getDssLoc()
            );
            retval.add(point);
            if (!RMAConst.isValidValue(point.getCoordinate().getX()) || !RMAConst.isValidValue(point.getCoordinate().getY()))
            {
                MetInterpLogger.log(GageInterpFileParser.class.getName(), Level.WARNING,
                        "Unable to parse location for " + gage.getPoint().getTag() + " from DSS record. DSS record must contain lat/lon coordinates for point to be used in MetInterp.");
            }
        }

        return retval;
    }

    /**
     * A null parameter, or one containing "prec" in any case (e.g. "PRECIP"), gives PER_CUM; any
     * other parameter, such as "TEMPERATURE", gives PER_AVER.
     */
    private DssDataType getDssDataType(GageToTin gageToTin)
    {
        DssDataType outputDataType;
        if (gageToTin.getOutputParameter() != null && !gageToTin.getOutputParameter().toLowerCase().contains("prec"))
        {
            outputDataType = DssDataType.PER_AVER;
        }
        else
        {
            outputDataType = DssDataType.PER_CUM;
        }
        return outputDataType;
    }

    /**
     * Takes the first control-file line that starts with "weight:" in any case. It returns null
     * when there is no such line or when the named method is not recognised.
     */
    private InterpolationMethod getInterpolationMethod(GageToTin gageToTin)
    {
        InterpolationMethod method = null;
        for (String contents : gageToTin.getControlFileContents())
        {
            if (contents.toLowerCase().startsWith("weight:"))
            {
                // The name is lower-cased and trimmed, so "Weight: IDW" matches "idw".
                method = getMethod(contents.toLowerCase().split(":")[1].trim());
                break;
            }
        }
        return method;
    }

    private InterpolationMethod getMethod(String methodName)
    {
        switch (methodName)
        {
            case "id2w":
                return InterpolationMethod.INVERSE_DISTANCE_SQUARED;
            case "idw":
                return InterpolationMethod.INVERSE_DISTANCE;
            case "near":
                return InterpolationMethod.NEAREST_NEIGHBOR;
            default:
                return null;
        }
    }

    /**
     * Uses the lat/lon bounds projected through the WKT converter when they exist, and falls back
     * to the projected XY bounds otherwise.
     */
    private GridDefinitionSettings getGridDefinition(GageToTin gageToTin)
    {
        MinMaxBoxLL gridBounds = gageToTin.getGridBoundsLL();
        double res = gageToTin.getResolution();
        String wkt = gageToTin.getWkt();
        ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);

        IXYPoint min;
        IXYPoint max;
        if (gridBounds == null)
        {
            min = gageToTin.getGridBoundsXY().min();
            max = gageToTin.getGridBoundsXY().max();
        }
        else
        {
            // The converter takes longitude before latitude.
            min = cc.LLToXY(gridBounds.min().getLon(), gridBounds.min().getLat());
            max = cc.LLToXY(gridBounds.max().getLon(), gridBounds.max().getLat());
        }

        // The extents are rounded up to whole projected units, e.g. min x 10.2 and max x 15.0 give
        // a span of 4.8 and nx of 5.
        int nx = (int) Math.ceil(max.getX() - min.getX());
        int ny = (int) Math.ceil(max.getY() - min.getY());
        return new GridDefinitionSettings(new Coordinate(min.getX(), min.getY()), res, nx, ny,wkt);
    }

    /**
     * Returns a String, and the caller uses its toString as the write provider type.
     */
    private Object getDssWriteObject(GageToTin gageToTin)
    {
        Object dssWriteObject;
        switch (gageToTin.getGridTypeBeforeOverride())
        {
            case shg:
                dssWriteObject = "SHG";
                break;
            case hrap:
                dssWriteObject = "HRAP";
                break;
            default:
                dssWriteObject = "WKT";
        }
        return dssWriteObject;
    }
}
