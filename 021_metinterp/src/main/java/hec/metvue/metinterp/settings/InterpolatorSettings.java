package hec.metvue.metinterp.settings;

import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.gages.MetInterpPoint;
import hec.metvue.metinterp.settings.io.ControlFileComment;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.util.conversion.ICoordinateConversion;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Container for settings relating to the interpolators, generally related to extrapolation.
 */
public class InterpolatorSettings
{

        /** Argument name for bilinear interpolation radius in km */
        private static final String BILINEAR_EXTRAPOLATION_DISTANCE = "BilinearExtrapolationDistance";

        /** Radius of influence for bilinear interpolation, in meters */
        private double bilinearExtrapolationDistance;

        private ICoordinateConversion cc;

        /**
         * Default is 100000 m, which is 100 km.
         */
        InterpolatorSettings()
        {
                // Default bilinear extrapolation of 100 km
                bilinearExtrapolationDistance = 100000;
        }

        /**
         * When other is null, the distance stays 0 rather than taking the 100 km default.
         */
        InterpolatorSettings(InterpolatorSettings other)
        {
                if (other != null)
                {
                        this.bilinearExtrapolationDistance = other.bilinearExtrapolationDistance;
                        this.cc = other.cc;
                }
        }

        boolean parseArguments(List<ControlFileEntry> argumentList)
        {
                boolean retval = true;
                for (ControlFileEntry entry : argumentList)
                {
                        // Unlike the Interpolator name, this argument name is matched
                        // case-sensitively.
                        if (BILINEAR_EXTRAPOLATION_DISTANCE.equals(entry.getArgumentName()))
                        {
                                try
                                {
                                        // The value is read as kilometres; for example 50 is
                                        // stored as 50000 m.
                                        setBilinearExtrapolationDistance(
                                                Double.parseDouble(entry.getArgumentValue()), "km");
                                }
                                catch (IllegalArgumentException exception)
                                {
                                        MetInterpLogger.log(InterpolationSettings.class.getName(),
                                                Level.SEVERE,
                                                "Unable to parse bilinear extrapolation distance.",
                                                exception);
                                        retval = false;
                                }
                                // The entry is marked used even when its value fails to parse.
                                entry.setIsUsed(true);
                        }
                }
                return retval;
        }

        public List<ControlFileLineProvider> getArgumentsToWrite()
        {
                List<ControlFileLineProvider> retval = new ArrayList<>();
                retval.add(new ControlFileComment("Bilinear Extrapolation Distance (km)"));
                retval.add(new ControlFileEntry(-1, BILINEAR_EXTRAPOLATION_DISTANCE,
                        String.valueOf(getBilinearExtrapolationDistance("km"))));
                return retval;
        }

        /**
         * Gets the bilinear extrapolation distance
         * 
         * @param outputUnit the unit to return the distance in
         * @return extrapolation distance in specified units. Default is 100 km.
         */
        public double getBilinearExtrapolationDistance(String outputUnit)
        {
                return MetInterpPoint.convertToUnit(bilinearExtrapolationDistance, "meter",
                        outputUnit);
        }

        /**
         * Sets the bilinear extrapolation distance
         * 
         * @param radiusOfInfluenceInMeters the extrapolation distance to set
         * @param inputUnit the unit that the extrapolation distance is in
         * 
         */
        public void setBilinearExtrapolationDistance(double radiusOfInfluenceInMeters,
                String inputUnit)
        {
                this.bilinearExtrapolationDistance = MetInterpPoint.convertToUnit(
                        radiusOfInfluenceInMeters, inputUnit, "meter");
        }

        /**
         * Get bilinear extrapolation distance in coordinate conversion units, or in meters if no
         * coordinate conversion is set.
         * 
         * @return extrapolation distance
         */
        public double getBilinearExtrapolationDistance()
        {
                // Without a coordinate conversion the value stays in meters.
                if (cc != null)
                {
                        return MetInterpPoint.convertFromMetersToCCUnits(cc,
                                bilinearExtrapolationDistance);
                }
                return bilinearExtrapolationDistance;

        }

        /**
         * Sets the coordinate conversion used to convert the extrapolation distance to coordinate
         * units
         * 
         * @param cc coordinate conversion
         */
        void setCoordinateConverter(ICoordinateConversion cc)
        {
                this.cc = cc;
        }
}
