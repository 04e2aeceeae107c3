package hec.metvue.metinterp.settings;

import hec.metvue.metinterp.MetInterpLogFunction;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.metinterp.gages.MetInterpPoint;
import hec.metvue.metinterp.gages.MetInterpPointFactory;
import hec.metvue.metinterp.gages.MetInterpPointType;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileHeader;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.metinterp.settings.io.ControlFileSpacer;
import hec.metvue.metinterp.spatial.DataPoint;
import hec.metvue.metinterp.spatial.DataPoints;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Container for gages used by grid met interp. Handles parsing gage arguments, compiling
 * arguments to save, building DataPoints for interpolation, etc.
 */
public class MetInterpPointContainer extends ArrayList<MetInterpPoint>
{
        /**
         * Sorts by class name and then by point name, which groups the written gages by type.
         */
        private static final Comparator<MetInterpPoint> myComparator = new PointComparator();

        /**
         * Passed to the point factory when parsing.
         */
        private Path dssOverridePath;

        /**
         * Filled by the factory while parsing, keyed by gage name.
         */
        private final Map<String, List<String>> pointParsingErrors = new HashMap<>();

        /**
         * Create a new Gage Point Container
         */
        public MetInterpPointContainer()
        {
                super();
        }

        /**
         * Create a new gage point container as a deep copy of another container
         * 
         * @param other other gage point container
         * @param patternDatabase pattern database to use for copy
         */
        public MetInterpPointContainer(MetInterpPointContainer other, PatternDatabase patternDatabase)
        {
                super();
                other.forEach(point -> this.add(
                        MetInterpPointFactory.copyPoint(point, patternDatabase)));
        }

        /**
         * Parses a gage point container from a list of control file arguments.
         * 
         * @param argumentList argument list
         * @param patternDatabase pattern database to use in parsing the points
         * @param filePath path for deriving relative filepaths
         * @return true if parsing was successful
         */
        public boolean parseArguments(List<ControlFileEntry> argumentList,
                PatternDatabase patternDatabase, Path filePath)
        {
                // Clears both the points and the errors so a re-parse does not add to the previous
                // contents.
                clear();
                pointParsingErrors.clear();
                this.addAll(MetInterpPointFactory.parseMetInterpPoints(argumentList,
                        patternDatabase, filePath, dssOverridePath, pointParsingErrors));
                // Points are checked after they are added, so invalid points remain in the
                // container even when this returns false.
                return this.checkPoints(MetInterpLogger::log);
        }

        /** 
         * Data parsing errors, map is between gage names with errors and a list of the errors with that gage.
         * @return map of gage parsing errors
         */
        public Map<String, List<String>> getGageParsingErrors()
        {
                return pointParsingErrors;
        }

        /**
         * Checks points in the container, uses log function to catch warnings and errors
         * 
         * @param logFunction log function to capture output
         * @return true if points are valid and can be used
         */
        boolean checkPoints(MetInterpLogFunction logFunction)
        {
                boolean retval = true;
                if (this.isEmpty())
                {
                        logFunction.log(GageDataContainer.class.getName(), Level.SEVERE,
                                "No gages parsed from control file.");
                        retval = false;
                }
                else
                {
                        for (MetInterpPoint point : this)
                        {
                                // The loop does not stop at the first invalid point, so every
                                // point's own validity check runs.
                                if (!point.isValidPoint())
                                {
                                        retval = false;
                                }
                        }
                }
                return retval;
        }

        /**
         * Set filepath to override when writing gage information
         * 
         * @param dssOverridePath filepath to override
         */
        public void setDssOverridePath(Path dssOverridePath)
        {
                this.dssOverridePath = dssOverridePath;
        }

        /**
         * Get all ControlFileLineProvider relating to the gage point container, may be sorted to
         * change order.
         * 
         * @param filePath filepath to calculate relative paths to
         * @return List of ControlLineProviders
         */
        public List<ControlFileLineProvider> getArgumentsToWrite(Path filePath)
        {
                // Sorts the container in place, so calling this changes its order.
                this.sort(myComparator);
                List<ControlFileLineProvider> retval = new ArrayList<>();
                retval.add(new ControlFileHeader("Gage Settings"));
                String className = null;
                for (MetInterpPoint point : this)
                {
                        String thisClass = point.getClass().getName();
                        // Starts a new header block each time the class changes; this works only
                        // because the sort keeps each class together.
                        if (className == null || !className.equals(thisClass))
                        {
                                if (className != null)
                                {
                                        retval.add(new ControlFileSpacer());
                                }
                                className = thisClass;
                                retval.add(new ControlFileHeader(point.getTableHeader()));
                        }
                        MetInterpPointType pointType = MetInterpPointFactory.getPointType(point);
                        if (pointType == null)
                        {
                                // A point type the factory does not know cannot be written and
                                // stops the whole write.
                                throw new IllegalArgumentException("Unsupported point type: "
                                        + point.getClass().getName()
                                        + ". Unable to write control file.");
                        }
                        retval.add(new ControlFileEntry(-1, pointType.name(),
                                MetInterpSettings.compileArgument(point.getArguments(filePath))));
                }
                return retval;
        }

        /**
         * Generate a DataPoints array from the gage point container.
         * 
         * @param cc coordinate converter
         * @return DataPoints array
         */
        public DataPoints getDataPoints(ICoordinateConversion cc)
        {
                // The DataPoints array follows the container order, so index i matches get(i).
                DataPoint[] points = new DataPoint[this.size()];
                for (int i = 0; i < this.size(); i++)
                {
                        points[i] = getDataPoint(cc, this.get(i));

                }
                return new DataPoints(points);
        }

        /**
         * Convert a MetInterpPoint to an equivalent DataPoint
         * 
         * @param cc coordinate converter
         * @param point point to convert to a DataPoint
         * @return DataPoint
         */
        public static DataPoint getDataPoint(ICoordinateConversion cc, MetInterpPoint point)
        {
                // The coordinate's X is taken as latitude and its Y as longitude, and LLToXY is
                // then called with longitude first.
                ILatLonPoint latLonPoint = new LatLonPoint(point.getCoordinate().getX(),
                        point.getCoordinate().getY());
                IXYPoint xyPoint = cc.LLToXY(latLonPoint.getLon(), latLonPoint.getLat());
                double radius = point.getRadiusOfInfluence(cc);

                return DataPoint.builder()
                        .setCoordinate(new Coordinate(xyPoint.getX(), xyPoint.getY()))
                        .setElevation(point.getElevation()).setRadiusOfInfluence(radius).build();
        }

        /**
         * Comparator for sorting MetInterpPoints. First sorts alphabetically based on the point
         * type (fully qualified name of the class) and second alphabetically based on the name of
         * the point itself. Null points sort last.
         *
         */
        private static class PointComparator implements Comparator<MetInterpPoint>
        {

                @Override
                public int compare(MetInterpPoint mip1, MetInterpPoint mip2)
                {
                        int retval = 0;
                        if (mip1 == null && mip2 == null)
                        {
                                retval = 0;
                        }
                        else if (mip1 == null)
                        {
                                retval = 1;
                        }
                        else if (mip2 == null)
                        {
                                retval = -1;
                        }
                        else
                        {
                                retval = mip1.getClass().getName().compareTo(mip2.getClass().getName());
                                if (retval == 0)
                                {
                                        // Assumes points have non-null names; a null name throws a
                                        // NullPointerException here.
                                        retval = mip1.getName().compareTo(mip2.getName());
                                }
                        }
                        return retval;
                }

        }

}
