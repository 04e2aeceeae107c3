/*
 * Holds one interpolator definition: a name plus interpolation, adjustment and data sampling
 * methods. parseArguments reads them from a four-part array in that order, and getArgumentsToWrite
 * returns them in the same order, so a written entry lines up with what parsing expects. The three
 * methods are null until they are set or parsed, and getArgumentsToWrite needs all of them set.
 */
package hec.metvue.metinterp.settings;

import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.compute.adjusters.AdjustmentMethod;
import hec.metvue.metinterp.compute.interpolators.InterpolationMethod;
import hec.metvue.metinterp.compute.sampling.DataSamplingMethod;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Small class that holds settings for configuring an interpolation.
 */
public class InterpolationSettings
{

        private String name;

        private InterpolationMethod interpolationMethod;

        private AdjustmentMethod adjustMethod;

        private DataSamplingMethod samplingMethod;

        public InterpolationSettings()
        {
        }

        /**
         * Copies the four fields one by one; after that, setters on the copy do not affect the
         * original.
         */
        public InterpolationSettings(InterpolationSettings other)
        {
                this.name = other.name;
                this.interpolationMethod = other.interpolationMethod;
                this.adjustMethod = other.adjustMethod;
                this.samplingMethod = other.samplingMethod;
        }

        public boolean parseArguments(String[] args)
        {
                boolean retval = true;
                // A null array or any count other than four fails at once, without logging and
                // without changing any field; for example, a name containing a comma splits into
                // five parts.
                if (args == null || args.length != 4)
                {
                        retval = false;
                }
                else
                {
                        // Fields are set before they are checked, so a failed parse still
                        // overwrites the name and leaves any unparsed method null.
                        setName(args[0]);
                        this.setInterpolationMethod(InterpolationMethod.getMethodFromArgument(args[1]));
                        // Each method is checked and logged on its own instead of stopping at the
                        // first failure, so one call reports every bad field along with the
                        // accepted values.
                        if (interpolationMethod == null)
                        {
                                MetInterpLogger.log(InterpolationSettings.class.getName(),
                                        Level.SEVERE,
                                        "Unable to parse interpolation method: " + args[1]
                                                + ". Accepted methods: "
                                                + Arrays.toString(InterpolationMethod.values()));
                        }
                        this.setAdjustMethod(AdjustmentMethod.getMethodFromArgument(args[2]));
                        if (adjustMethod == null)
                        {
                                MetInterpLogger.log(InterpolationSettings.class.getName(),
                                        Level.SEVERE,
                                        "Unable to parse adjustment method: " + args[2]
                                                + ". Accepted methods: "
                                                + Arrays.toString(AdjustmentMethod.values()));
                        }
                        this.setDataSamplingMethod(DataSamplingMethod.getMethodFromArgument(args[3]));
                        if (samplingMethod == null)
                        {
                                MetInterpLogger.log(InterpolationSettings.class.getName(),
                                        Level.SEVERE,
                                        "Unable to parse data sampling method: " + args[3]
                                                + ". Accepted methods: "
                                                + Arrays.toString(DataSamplingMethod.values()));
                        }
                        // True only when all three methods parsed; the name is taken as given,
                        // even if empty.
                        retval = interpolationMethod != null && adjustMethod != null
                                && samplingMethod != null;
                }

                return retval;
        }

        public String getName()
        {
                return name;
        }

        public AdjustmentMethod getAdjustMethod()
        {
                return adjustMethod;
        }

        public DataSamplingMethod getSamplingMethod()
        {
                return samplingMethod;
        }

        public void setName(String name)
        {
                this.name = name;
        }

        public void setAdjustMethod(AdjustmentMethod adjustmentMethod)
        {
                this.adjustMethod = adjustmentMethod;
        }

        public void setDataSamplingMethod(DataSamplingMethod samplingMethod)
        {
                this.samplingMethod = samplingMethod;
        }

        public void setInterpolationMethod(InterpolationMethod interpolationMethod)
        {
                this.interpolationMethod = interpolationMethod;
        }

        public String[] getArgumentsToWrite()
        {
                // Throws NullPointerException if any method is null, so only fully parsed or fully
                // set settings can be written.
                String[] retval = new String[4];
                retval[0] = name;
                retval[1] = interpolationMethod.toString();
                retval[2] = adjustMethod.toString();
                retval[3] = samplingMethod.toString();
                return retval;
        }

        public InterpolationMethod getInterpolationMethod()
        {
                return interpolationMethod;
        }

}
