/*
 * Holds the preprocessing choices for building a gridded output product: time window, data type,
 * time step, time zone, parameter, units, output grid and coordinate conversion, plus the
 * processors applied to the input. The temporal transformation is kept in step with the other
 * fields. setDataType rebuilds it according to the type, while setDateRange, setTimeStep and
 * setTemporalTransformation push dates and the step into it. Other getters hand out processors
 * built from the current grid settings. getGridDefinitionSettings returns an editable view whose
 * setters write grid and coordinate changes back into this object.
 */
package hec.metvue.metcalculator.griddataeditor.settings;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.implementation.processors.AverageTemporallyCoincidentTins;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScreenValues;
import hec.metvue.metcalculator.functions.implementation.processors.filters.DurationFilter;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeAverageData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeCumulativeData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeInstantaneousData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.NonInstantaneousTemporalTransformation;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformation;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.IGridDefinitionSettings;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.spatial.ProjectionMethod;
import hec.metvue.util.spatial.SamplingMethod;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GridDataPreprocessingSettings
{
    /** The time window for which to include source data */
    private DateRange dateRange;

    /** The type of data used */
    private DssDataType dataType = DssDataType.PER_CUM;

    /** Temporal resolution of output product */
    private TimeStep timeStep = new TimeStep(TimeUtil.TimeUnit.HOURS, 1);

    /** Time zone of output product */
    private TimeZone timeZone = TimeZone.getTimeZone("GMT");

    /** The parameter represented in a given product */
    private String parameter = "Precipitation";

    /** Grid definition of the output product */
    private GridDefinition gridDefinition =
            new GridDefinition(new MinMaxBox(new XYPoint(0, 0), new XYPoint(1, 1)), 1, 1);

    /** Coordinate reference system of the output grid may differ from input product */
    private ICoordinateConversion coordinateConversion = 
            (ICoordinateConversion) ICoordinateSystemDefinition.createDefaultCoordinateSystemChoices().get(1);

    /** Input data is assumed to have known units and will be converted to the specified value */
    private String units = null;

    /** A preprocessing operation */
    private DurationFilter durationFilter = new DurationFilter();

    /** A preprocessing operation */
    private TemporalTransformation temporalTransformation = new ComputeCumulativeData();

    /** A preprocessing operation */
    private ScreenValues screenValues = new ScreenValues();

    /** A preprocessing operation */
    private AverageTemporallyCoincidentTins mergeTemporallyCoincidentTins;

    public GridDataPreprocessingSettings()
    {
        // Field initialisers run before this body, so the calendar uses the GMT default time zone.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date());
        // Clearing minutes and seconds moves the start to the current hour: 14:37:22 becomes
        // 14:00:00, and the end is the same time seven days later.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);

        Date startDate = calendar.getTime();
        calendar.add(Calendar.DATE, 7);
        Date endDate = calendar.getTime();

        this.dateRange = new DateRange(startDate, endDate);
    }

    public GridDataPreprocessingSettings(GridDataPreprocessingSettings other)
    {
        // The range, time step, grid definition and processors are rebuilt through their own
        // constructors or copy method. The time zone, coordinate conversion and merge processor
        // are assigned by reference, so both objects share them.
        this.dateRange = new DateRange(other.getDateRange());
        this.timeStep = new TimeStep(other.timeStep);
        this.dataType = other.dataType;
        this.timeZone = other.timeZone;
        this.units = other.units;
        this.gridDefinition = new GridDefinition(other.gridDefinition);
        this.coordinateConversion = other.coordinateConversion;
        this.durationFilter = new DurationFilter(other.durationFilter);
        this.temporalTransformation = TemporalTransformation.copy(other.temporalTransformation);
        this.screenValues = new ScreenValues(other.screenValues);
        this.parameter = other.parameter;
        this.mergeTemporallyCoincidentTins = other.mergeTemporallyCoincidentTins;
    }

    /**
     * @return The time window for which to include source data
     */
    public DateRange getDateRange()
    {
        return dateRange;
    }

    /**
     * @param dateRange The time window for which to include source data
     */
    public void setDateRange(DateRange dateRange)
    {
        this.dateRange = dateRange;
        // A null range is stored, but the transformation keeps its old dates.
        if(dateRange != null)
        {
            // Builds a transformation when none exists; otherwise only its dates change and its
            // type is kept.
            if(this.temporalTransformation == null)
                updateTemporalTransformation();
            else
            {
                this.temporalTransformation.setStartDate(dateRange.getStartDate());
                this.temporalTransformation.setEndDate(dateRange.getEndDate());
            }
        }
    }

    /**
     * @return the type of data used
     */
    public DssDataType getDataType()
    {
        return dataType;
    }

    /**
     * @param dataType the type of data used
     */
    public void setDataType(DssDataType dataType)
    {
        // Rebuilds only on a real change, or when no type is set yet; a null argument over an
        // existing type is ignored. A rebuild replaces any transformation set through
        // setTemporalTransformation.
        if(this.dataType == null || (dataType != null && !dataType.equals(this.dataType)))
        {
            this.dataType = dataType;
            updateTemporalTransformation();
        }
    }

    private void updateTemporalTransformation()
    {
        Date startDate;
        Date endDate;

        if(getDateRange() == null)
        {
            startDate = null;
            endDate = null;
        }
        else
        {
            startDate = getDateRange().getStartDate();
            endDate = getDateRange().getEndDate();
        }

        // INST_VAL selects instantaneous data and PER_AVER selects averaging; every other value,
        // null included, falls back to cumulative. The dates are null when no range is set.
        if(DssDataType.INST_VAL.equals(this.dataType))
        {
            this.temporalTransformation = new ComputeInstantaneousData(startDate, endDate, getTimeStep());
        }
        else if(DssDataType.PER_AVER.equals(getDataType()))
        {
            this.temporalTransformation = new ComputeAverageData(startDate, endDate, getTimeStep());
        }
        else
            this.temporalTransformation = new ComputeCumulativeData(startDate, endDate, getTimeStep());
    }

    public void setDataTypeBasedOnFunctionClass(MetCalculatorFunction function)
    {
        // Unlike setDataType, this sets only the field and leaves the current transformation
        // untouched.
        if(function instanceof ComputeInstantaneousData)
        {
            this.dataType = DssDataType.INST_VAL;
        }
        else if(function instanceof ComputeAverageData)
        {
            this.dataType = DssDataType.PER_AVER;
        }
        else
        {
            this.dataType = DssDataType.PER_CUM;
        }
    }

    /**
     * @return Grid definition of the output product
     */
    public GridDefinition getGridDefinition()
    {
        return gridDefinition;
    }

    /**
     * @param gridDefinition Grid definition of the output product
     */
    public void setGridDefinition(GridDefinition gridDefinition)
    {
        this.gridDefinition = gridDefinition;
    }

    /**
     * @return Coordinate reference system of the output grid may differ from input product
     */
    public ICoordinateConversion getCoordinateConversion()
    {
        return coordinateConversion;
    }

    /**
     * @param coordinateConversion Coordinate reference system of the output grid may differ from input product
     */
    public void setCoordinateConversion(ICoordinateConversion coordinateConversion)
    {
        this.coordinateConversion = coordinateConversion;
    }

    /**
     * @return the time step of the output product
     */
    public TimeStep getTimeStep()
    {
        return timeStep;
    }

    /**
     * @param timeStep the time step of the output product
     */
    public void setTimeStep(TimeStep timeStep)
    {
        // An existing transformation keeps its type and takes only the new step.
        if(this.temporalTransformation == null)
            updateTemporalTransformation();
        else
            this.temporalTransformation.setTimeStep(timeStep);
        
        this.timeStep = timeStep;
    }

    /**
     * @return the time zone of the output product
     */
    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    /**
     * @param timeZone the time zone of the output product
     */
    public void setTimeZone(TimeZone timeZone)
    {
        this.timeZone = timeZone;
    }

    /**
     * @return a description of the transformation required
     * to convert input data to output product
     */
    public TemporalTransformation getTemporalTransformation()
    {
        return temporalTransformation;
    }

    /**
     * @param temporalTransformation a description of the transformation required
     * to convert input data to output product
     */
    public void setTemporalTransformation(TemporalTransformation temporalTransformation)
    {
        // The argument must not be null: its dates are overwritten from the current range, if
        // there is one, and its step from the current time step.
        this.temporalTransformation = temporalTransformation;

        if (getDateRange() != null)
        {
            temporalTransformation.setStartDate(getDateRange().getStartDate());
            temporalTransformation.setEndDate(getDateRange().getEndDate());
        }
        temporalTransformation.setTimeStep(getTimeStep());
    }

    public ScreenValues getScreenValues()
    {
        return screenValues;
    }

    public void setScreenValues(ScreenValues screenValues)
    {
        this.screenValues = screenValues;
    }

    public DurationFilter getDurationFilter()
    {
        return durationFilter;
    }

    /**
     * Synchronised so that concurrent callers cannot each create their own instance; all callers
     * share one processor and the transformation it was last given.
     */
    public synchronized AverageTemporallyCoincidentTins
            getMergeTemporallyCoincidentTins(TemporalTransformation temporalTransformation)
    {
        if(mergeTemporallyCoincidentTins == null)
            mergeTemporallyCoincidentTins = new AverageTemporallyCoincidentTins();

        // Instantaneous data always gets an averaging transformation with null dates and step.
        // Other types use the argument, which must then be a
        // NonInstantaneousTemporalTransformation, or the cast throws ClassCastException.
        if(DssDataType.INST_VAL.equals(getDataType()))
            mergeTemporallyCoincidentTins.setTemporalTransformation(new ComputeAverageData(null, null, null));
        else
            mergeTemporallyCoincidentTins.setTemporalTransformation(
                    (NonInstantaneousTemporalTransformation) temporalTransformation);

        return mergeTemporallyCoincidentTins;
    }

    public ProjectTin getProjectTin()
    {
        ProjectTin retval = new ProjectTin();
        retval.setCoordinateConverter(getCoordinateConversion());
        retval.setMinMaxBox(getGridDefinition().getExtents());
        // Only the X resolution is passed on.
        retval.setResolution(getGridDefinition().getXResolution());

        // Large grids use nearest-neighbour projection
        int numPoints = getGridDefinition().numberOfColumns() * getGridDefinition().numberOfRows();
        // Chooses by cell count. 400 columns by 300 rows gives 120000 cells and nearest-neighbour
        // projection, while 300 by 300 gives 90000 and plain target-on-source projection. Sampling
        // is inverse distance squared either way.
        if(numPoints > 100000)
            retval.setProjectionMethods(SamplingMethod.InverseDistanceSquared,
                    ProjectionMethod.ProjectTargetOnSourceNearestNeighbor);
        else
            retval.setProjectionMethods(SamplingMethod.InverseDistanceSquared,
                    ProjectionMethod.ProjectTargetOnSource);

        return retval;
    }

    public void setDurationFilter(DurationFilter durationFilter)
    {
        this.durationFilter = durationFilter;
    }

    public String getUnits()
    {
        return units;
    }

    public void setUnits(String units)
    {
        this.units = units;
    }

    public GridDefinitionSettings getGridDefinitionSettings()
    {
        // Each call wraps the current grid and conversion in a new view. Views already handed out
        // do not see later replacements made through this class's own setters.
        return new MyGridDefinitionSettings(gridDefinition, coordinateConversion);
    }

    public void setGridDefinitionSettings(IGridDefinitionSettings gridDefinitionSettings)
    {
        // With no origin nothing changes, not even the coordinate conversion.
        if(gridDefinitionSettings.getOrigin() != null)
        {
            double x = gridDefinitionSettings.getOrigin().getX();
            double y = gridDefinitionSettings.getOrigin().getY();
            double resolution = gridDefinitionSettings.getResolution();

            // The upper corner is the origin plus resolution times cell count: origin (1000,
            // 2000), resolution 2000 and 10 by 5 cells give (21000, 12000).
            double upperx = x + resolution * gridDefinitionSettings.getNx();
            double uppery = y + resolution * gridDefinitionSettings.getNy();

            XYPoint point1 = new XYPoint(x, y);
            XYPoint point2 = new XYPoint(upperx, uppery);

            MinMaxBox mmb = new MinMaxBox(point1, point2);

            // The same resolution is used on both axes.
            gridDefinition = new GridDefinition(mmb, resolution, resolution);
            coordinateConversion = gridDefinitionSettings.getOutputCoordinateConverter();
        }


    }

    
    /**
     * @param parameter the parameter to set
     */
    public void setParameter(String parameter)
    {
        this.parameter = parameter;
    }

    /**
     * @return the parameter
     */
    public String getParameter()
    {
        return parameter;
    }

    /** Grid definition settings that write changes back to the enclosing settings */
    private class MyGridDefinitionSettings extends GridDefinitionSettings
    {

        public MyGridDefinitionSettings(GridDefinition gridDefinition, ICoordinateConversion coordinateConversion)
        {
            super(gridDefinition, coordinateConversion);
        }

        @Override
        public void setNx(int nx)
        {
            super.setNx(nx);
            // Once the parent has rebuilt its grid, the new definition is copied into the
            // enclosing settings so that both hold the same object. The setters below follow the
            // same pattern.
            GridDataPreprocessingSettings.this.gridDefinition = super.getGridDefinition();
        }

        @Override
        public void setNy(int ny)
        {
            super.setNy(ny);
            GridDataPreprocessingSettings.this.gridDefinition = super.getGridDefinition();
        }

        @Override
        public void setOutputGridOrigin(Coordinate origin)
        {
            super.setOutputGridOrigin(origin);
            GridDataPreprocessingSettings.this.gridDefinition = super.getGridDefinition();
        }

        @Override
        public void setResolution(double resolution)
        {
            super.setResolution(resolution);
            GridDataPreprocessingSettings.this.gridDefinition = super.getGridDefinition();
        }

        @Override
        public void setWkt(String wkt)
        {
            super.setWkt(wkt);
            // Only the conversion is copied back, because changing the WKT leaves the grid
            // untouched.
            GridDataPreprocessingSettings.this.coordinateConversion = super.getOutputCoordinateConverter();
        }

    }
}
