/*
 * Holds the interpolator definitions, the shared interpolator settings and the adjuster settings
 * for one run. It reads them from parsed control-file entries, checks them, writes them back out
 * and turns them into interpolation computers. Parsing runs in a fixed order: adjuster settings
 * first, because each interpolator entry is checked against the lapse and bias data they carry,
 * then the interpolator entries, then the shared extrapolation settings, then a review pass. Every
 * interpolator built here gets the same data points, interpolation points and interpolator
 * settings object, so a change to any of them affects all computers. buildInterpolationComputers
 * reads the gage container, so it needs the constructor that takes a coordinate conversion and
 * gage data.
 */
package hec.metvue.metinterp.settings;

import hec.metvue.metinterp.MetInterpLogFunction;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.compute.InterpolationComputer;
import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.compute.adjusters.AdjustmentMethod;
import hec.metvue.metinterp.compute.interpolators.InterpolationMethod;
import hec.metvue.metinterp.compute.interpolators.Interpolator;
import hec.metvue.metinterp.compute.sampling.DataSampler;
import hec.metvue.metinterp.compute.sampling.DataSamplingMethod;
import hec.metvue.metinterp.compute.sampling.McCormickDataSampler;
import hec.metvue.metinterp.compute.sampling.ModifiedMcCormickDataSampler;
import hec.metvue.metinterp.compute.sampling.NoneDataSampler;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.metinterp.settings.io.ControlFileComment;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileHeader;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.metinterp.settings.io.ControlFileSpacer;
import hec.metvue.metinterp.spatial.DataPoints;
import hec.metvue.metinterp.spatial.InterpolationPoints;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.util.DateRange;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.logging.Level;

import rma.util.RMAConst;

/**
 * A class that holds the settings needed for interpolation and adjustment of grids.
 */
public class InterpolationAndAdjustmentSettings
{

        /**
         * Control-file argument name for one interpolator entry; it is matched without regard to
         * case when reading and is written with this exact spelling.
         */
        static final String INTERPOLATOR = "Interpolator";

        /**
         * Set by both constructors; holds the lapse and bias data, the lapse rate and the
         * per-method adjuster checks used by parsing, review and building.
         */
        private final AdjusterSettings adjusterSettings;

        /**
         * Kept in control-file order; it can hold duplicate names and invalid entries, because
         * parsing adds every Interpolator entry, even one that failed.
         */
        private final List<InterpolationSettings> interpolationSettingsList = new ArrayList<>();

        /**
         * One object shared by all interpolators built here; setInterpolatorSettings replaces it
         * whole.
         */
        private InterpolatorSettings interpolatorSettings = new InterpolatorSettings();

        private final InterpolationPoints interpolationPoints;

        private final GageDataContainer gageDataContainer;

        /**
         * Derived once from the gage container using the constructor's coordinate conversion, and
         * passed to both the adjuster settings and every interpolator.
         */
        private final DataPoints dataPoints;

        public InterpolationAndAdjustmentSettings(ICoordinateConversion cc,
                InterpolationPoints interpolationPoints, GageDataContainer gageDataContainer)
        {
                this.gageDataContainer = gageDataContainer;
                this.dataPoints = gageDataContainer.getDataPoints(cc);
                this.interpolationPoints = interpolationPoints;
                this.adjusterSettings = new AdjusterSettings(cc, this.dataPoints, interpolationPoints);
                // Gives the interpolator settings the conversion, so the bilinear extrapolation
                // distance is reported in coordinate units rather than meters.
                interpolatorSettings.setCoordinateConverter(cc);
        }

        /**
         * Leaves gage data, data points and interpolation points null and gives the interpolator
         * settings no coordinate conversion; parsing, review and writing still run, but
         * buildInterpolationComputers needs the other constructor.
         */
        public InterpolationAndAdjustmentSettings()
        {
                this.interpolationPoints = null;
                this.adjusterSettings = new AdjusterSettings();
                this.gageDataContainer = null;
                this.dataPoints = null;
        }

        /**
         * Gets a list of interpolation settings
         * 
         * @return List of interpolation settings
         */
        public List<InterpolationSettings> getInterpolationSettingsList()
        {
                // Returns the live list, not a copy; edits made by the caller change what is
                // reviewed, written and built.
                return interpolationSettingsList;
        }

        /**
         * Sets the InterpolatorSettings, combined with the global interpolator settings controlling
         * bilinear radius, and extrapolation parameters, lets control the InterpolationComputer
         * creation entirely using the various Setting classes.
         * 
         * @param settings InterpolatorSettings to set
         */
        public void setInterpolatorSettings(InterpolatorSettings settings)
        {
                // The coordinate conversion is not passed on here, so the new settings keep
                // whatever conversion they already carry.
                this.interpolatorSettings = settings;
        }

        boolean parseArguments(List<ControlFileEntry> argumentList)
        {
                // Passes no file path on to the adjuster settings.
                return this.parseArguments(argumentList, null);
        }

        boolean parseArguments(List<ControlFileEntry> argumentList, Path filePath)
        {
                boolean retval = false;
                // Clearing first makes a second parse replace the interpolators and adjusters
                // instead of adding to them; the interpolator settings are not reset.
                clear();
                if (adjusterSettings != null)
                {
                        // Must come before the interpolator entries, whose lapse and bias checks
                        // read the grid files and lapse rate set here; its result does not feed
                        // the return value.
                        adjusterSettings.parseArguments(argumentList, filePath);
                        // The && short-circuits: if any interpolator entry fails, the
                        // BilinearExtrapolationDistance entries are neither read nor marked used,
                        // and the earlier distance stays.
                        retval = parseInterpolationComputers(argumentList)
                                && interpolatorSettings.parseArguments(argumentList);
                        // Review runs only when parsing succeeded, so warnings about unused lapse
                        // or bias data appear only for otherwise valid files.
                        retval = retval && reviewSettingsForWarnings(MetInterpLogger::log);
                }
                return retval;
        }

        /**
         * Clears all (but the gage data container) settings
         */
        public void clear()
        {
                interpolationSettingsList.clear();
                if (adjusterSettings != null)
                {
                        adjusterSettings.clearAdjusters();
                        adjusterSettings.clear();
                }
        }

        public InterpolatorSettings getInterpolatorSettings()
        {
                return interpolatorSettings;
        }

        /**
         * Reviews settings for common warnings and problems. Returns false for duplicate
         * interpolator names, adjuster settings that fail their check, or when no interpolator is
         * specified.
         * 
         * @param logFunction log function to catch logging
         * @return true if settings are ok for running, false is something in settings is preventing
         *         success
         */
        boolean reviewSettingsForWarnings(MetInterpLogFunction logFunction)
        {
                // Only problems that stop a run set this to false; unused lapse or bias data only
                // log warnings.
                boolean retval = true;
                List<String> nameList = new ArrayList<>();
                boolean isLapseUsed = false;
                boolean isBiasUsed = false;
                for (InterpolationSettings computer : interpolationSettingsList)
                {
                        String name = computer.getName();
                        // Each repeat of a name logs once: for names A, B, A, A, two SEVERE
                        // messages are logged for A. Names must differ because
                        // buildInterpolationComputers keys its map by name, where a repeat
                        // replaces the earlier computer.
                        if (nameList.contains(name))
                        {
                                logFunction.log(InterpolationAndAdjustmentSettings.class.getName(),
                                        Level.SEVERE, "Interpolator name: \"" + name
                                                + "\" used more than once. Names must be unique to properly save results.");
                                retval = false;
                        }
                        else
                        {
                                nameList.add(name);
                        }
                        if (AdjustmentMethod.LAPSE.equals(computer.getAdjustMethod()))
                        {
                                isLapseUsed = true;
                        }
                        else if (AdjustmentMethod.BIAS.equals(computer.getAdjustMethod()))
                        {
                                isBiasUsed = true;
                        }
                }
                // These checks only warn and do not change the result.
                if (!isLapseUsed)
                {
                        if (this.getAdjusterSettings() != null
                                && this.getAdjusterSettings().getLapseGridFile() != null)
                        {
                                logFunction.log(
                                        InterpolationAndAdjustmentSettings.class.getName(),
                                        Level.WARNING,
                                        "Lapse data specified, but lapse adjustment method never used.");
                        }
                        if (this.getAdjusterSettings() != null && RMAConst.isValidValue(
                                this.getAdjusterSettings().getLapseRateInOutputUnitsPerMeter()))
                        {
                                logFunction.log(
                                        InterpolationAndAdjustmentSettings.class.getName(),
                                        Level.WARNING,
                                        "Lapse rate specified, but lapse adjustment method never used.");
                        }
                }
                if (!isBiasUsed && this.getAdjusterSettings() != null
                        && this.getAdjusterSettings().getBiasGridFile() != null)
                {
                        logFunction.log(InterpolationAndAdjustmentSettings.class.getName(),
                                Level.WARNING,
                                "Bias data specified, but bias adjustment method never used.");
                }

                // A set, so each adjustment method in use is checked once, however many
                // interpolators share it.
                Set<AdjustmentMethod> methods = new HashSet<>();
                interpolationSettingsList.forEach((settings) -> methods.add(settings.getAdjustMethod()));
                for (AdjustmentMethod am : methods)
                {
                        if (this.getAdjusterSettings() != null)
                        {
                                if (!this.getAdjusterSettings().checkSettings(am, logFunction))
                                {
                                        retval = false;
                                }
                        }
                }
                // An empty list fails even when every other check passes.
                if (interpolationSettingsList.isEmpty())
                {
                        retval = false;
                        logFunction.log(InterpolationAndAdjustmentSettings.class.getName(),
                                Level.SEVERE,
                                "No interpolator specified. Need to specify an interpolator.");
                }
                return retval;
        }

        /**
         * Fills interpolationComputers with parsed computers from the argument list
         * 
         * @param argumentList argument list to search for Interpolator entries
         * @return true if Interpolator entries were parsed successfully
         */
        private boolean parseInterpolationComputers(List<ControlFileEntry> argumentList)
        {
                // Combined with &= so that later entries are still processed and each gets its own
                // error message after an earlier one fails.
                boolean retval = true;
                for (ControlFileEntry entry : argumentList)
                {
                        if (entry.getArgumentName().equalsIgnoreCase(INTERPOLATOR))
                        {
                                entry.setIsUsed(true);
                                InterpolationSettings computer = new InterpolationSettings();
                                // The value is split on commas with no trimming here; a name
                                // containing a comma gives more than four parts and fails parsing.
                                boolean r = computer
                                        .parseArguments(entry.getArgumentValue().split(","));

                                if (!r)
                                {
                                        entry.setErrorMessage(
                                                "Unable to parse interpolator. Invalid argument list: "
                                                        + entry.getArgumentValue()
                                                        + ". Expected arguments: Name, Spatial Interpolation Method, Adjustment Method, Data Sampling Method");
                                }
                                else if (AdjustmentMethod.LAPSE.equals(computer.getAdjustMethod())
                                        && adjusterSettings.getLapseGridFile() == null)
                                {
                                        // Lapse adjustment needs a lapse data file.
                                        entry.setErrorMessage("Interpolator: " + computer.getName()
                                                + " uses lapse adjustment, but no lapse data file set.");
                                        r = false;
                                }
                                else if (AdjustmentMethod.LAPSE.equals(computer.getAdjustMethod())
                                        && !RMAConst.isValidValue(
                                                adjusterSettings.getLapseRateInOutputUnitsPerMeter())
                                        && !adjusterSettings.isLapseComputed())
                                {
                                        // A lapse rate is needed unless the adjuster settings
                                        // compute it; a rate counts only if RMAConst.isValidValue
                                        // accepts it.
                                        entry.setErrorMessage("Interpolator: " + computer.getName()
                                                + " uses lapse adjustment, but no valid lapse rate set.");
                                        r = false;
                                }
                                else if (AdjustmentMethod.BIAS.equals(computer.getAdjustMethod())
                                        && adjusterSettings.getBiasGridFile() == null)
                                {
                                        // Bias adjustment needs a bias data file.
                                        entry.setErrorMessage("Interpolator: " + computer.getName()
                                                + " uses bias adjustment, but no bias data file set.");
                                        r = false;
                                }
                                retval &= r;
                                // Added even when it failed, so the list has one item per
                                // Interpolator entry; parseArguments then skips the review.
                                interpolationSettingsList.add(computer);
                        }
                }
                return retval;
        }

        /**
         * Generate a list of control file line providers for writing settings to a file
         * 
         * @param filepath Filepath to write to (used to determine relative paths)
         * @return List of lines to write to the control file
         */
        public List<ControlFileLineProvider> getArgumentsToWrite(Path filepath)
        {
                // The order is header, interpolator table, shared interpolator settings, then
                // adjuster settings, with spacers between the groups.
                List<ControlFileLineProvider> retval = new ArrayList<>();

                retval.add(new ControlFileHeader("Interpolation and Adjustment Settings"));

                retval.add(new ControlFileComment("Interpolation Methods"));
                retval.add(new ControlFileComment(
                        "Name, Spatial Interpolation Method, Adjustment Method, Data Sampling Method"));
                for (InterpolationSettings computer : interpolationSettingsList)
                {
                        // Each interpolator writes its four fields in the order of the comment
                        // above, which is the order InterpolationSettings.parseArguments reads.
                        retval.add(new ControlFileEntry(-1, INTERPOLATOR,
                                MetInterpSettings.compileArgument(computer.getArgumentsToWrite())));
                }

                retval.add(new ControlFileSpacer());

                retval.addAll(interpolatorSettings.getArgumentsToWrite());

                retval.add(new ControlFileSpacer());

                if (adjusterSettings != null)
                {
                        // The file path lets the adjuster settings write data file paths relative
                        // to the control file.
                        retval.addAll(adjusterSettings.getArgumentsToWrite(filepath));
                }
                return retval;
        }

        /**
         * Builds interpolation computers from the settings.
         * 
         * @param dateRanges Dates being interpolated
         * 
         * @return Map of interpolator name to interpolation computer
         */
        public Map<String, InterpolationComputer> buildInterpolationComputers(
                NavigableSet<DateRange> dateRanges)
        {
                // HashMap keyed by name: iteration does not follow the list order, and a repeated
                // name keeps only the last computer.
                Map<String, InterpolationComputer> retval = new HashMap<>();
                for (InterpolationSettings settings : interpolationSettingsList)
                {
                        Interpolator interpolator = getInterpolator(settings.getInterpolationMethod());
                        Adjuster adjuster = getAdjuster(settings.getAdjustMethod());
                        // prepare is called once per interpolator, even when several interpolators
                        // share an adjustment method, and before the adjuster is handed to the
                        // sampler and computer.
                        adjuster.prepare(gageDataContainer, dateRanges);
                        DataSampler sampler = getSampler(settings.getSamplingMethod(), interpolator,
                                adjuster);

                        retval.put(settings.getName(), new InterpolationComputer(
                                interpolator, adjuster, sampler));
                }
                return retval;
        }

        /**
         * Returns null for any sampling method other than the three handled, including null; the
         * NONE sampler is the only one not given the interpolator.
         */
        private DataSampler getSampler(DataSamplingMethod method, Interpolator interpolator,
                Adjuster adjuster)
        {
                DataSampler retval = null;
                if (DataSamplingMethod.NONE.equals(method))
                {
                        retval = new NoneDataSampler(gageDataContainer, adjuster);
                }
                else if (DataSamplingMethod.MCCORMICK.equals(method))
                {
                        retval = new McCormickDataSampler(gageDataContainer, interpolator, adjuster);
                }
                else if (DataSamplingMethod.MODIFIED_MCCORMICK.equals(method))
                {
                        retval = new ModifiedMcCormickDataSampler(gageDataContainer, interpolator,
                                adjuster);
                }
                return retval;
        }

        /**
         * Every interpolator gets the same data points, interpolation points and interpolator
         * settings; only the method differs.
         */
        private Interpolator getInterpolator(InterpolationMethod method)
        {
                return Interpolator.builder().setMethod(method).setDataPoints(dataPoints)
                        .setInterpolationPoints(interpolationPoints)
                        .setInterpolatorSettings(interpolatorSettings).build();
        }

        /**
         * The adjuster is chosen by method and is given the gage container's z units.
         */
        private Adjuster getAdjuster(AdjustmentMethod adjustmentMethod)
        {
                return adjusterSettings.getAdjuster(adjustmentMethod, gageDataContainer.getZUnits());
        }

        public AdjusterSettings getAdjusterSettings()
        {
                return adjusterSettings;
        }

        /**
         * Appends without any check; duplicate names or missing methods surface only in
         * reviewSettingsForWarnings.
         */
        public void add(InterpolationSettings spatialInterpolator)
        {
                interpolationSettingsList.add(spatialInterpolator);
        }

        public List<InterpolationSettings> getSpatialInterpolationComputers()
        {
                // Same live list as getInterpolationSettingsList.
                return this.interpolationSettingsList;
        }

}
