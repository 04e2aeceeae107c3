/*
 * Supplies grids by interpolating data described in a met-interp file named in the JSON. load
 * requires the file key, stores the absolute path and an optional interpolator name, and write
 * stores the path relative again. Each public data accessor first calls loadMetInterp, which
 * builds the MetInterp, its date ranges and the named interpolation computers once the file
 * exists. getAvailableTins returns one identifier per date range. getTin interpolates values for
 * the identifier's timespan and writes them into the output grid from the settings.
 */
package hec.metvue.metcalculator.functions.implementation.suppliers;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metinterp.MetInterp;
import hec.metvue.metinterp.compute.DataWriter;
import hec.metvue.metinterp.compute.InterpolationComputer;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;

public class MetInterpFunction implements LoadableFunction, TinSupplier {
    private static final String MET_INTERP_FILE = "metInterpFile";
    private static final String INTERPOLATOR_NAME = "interpolatorName";
    private String metInterpFile;
    private String interpolatorName;

    /**
     * These three fields stay null until loadMetInterp finds the file. Until then
     * getInterpolationComputers returns null.
     */
    private MetInterp metInterp;
    private NavigableSet<DateRange> dateRanges;
    private Map<String, InterpolationComputer> interpolationComputers;

    /**
     * The method is synchronized so concurrent callers build the objects only once. Once metInterp
     * is set, later calls do nothing, so changing metInterpFile afterwards does not reload
     * anything.
     */
    private synchronized void loadMetInterp() {
        if(metInterp == null && metInterpFile != null && Files.exists(Paths.get(metInterpFile))) {
            metInterp = new MetInterp(metInterpFile);
            dateRanges = metInterp.getDateRanges();
            interpolationComputers =
                    metInterp
                            .getMetInterpSettings()
                            .getInterpolationSettings()
                            .buildInterpolationComputers(dateRanges);
        }
    }

    public Map<String, InterpolationComputer> getInterpolationComputers() {
        loadMetInterp();
        return interpolationComputers;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        loadMetInterp();
        List<ITINIdentifier> retval = new ArrayList<>();

        dateRanges.forEach((DateRange dateRange) -> retval.add(new DateRangeIdentifier(dateRange)));

        return retval;
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        loadMetInterp();
        String computeInterpolatorName = interpolatorName;

        // With exactly one computer, its name is used whatever name is configured. Otherwise the
        // configured name must be a key. For example, a null name with computers "a" and "b"
        // throws with the list "a, b", and having no computers at all also throws.
        if (interpolationComputers.size() == 1) {
            computeInterpolatorName = interpolationComputers.keySet().iterator().next();
        } else if (!interpolationComputers.containsKey(computeInterpolatorName)) {
            throw new IllegalArgumentException("Interpolator name "
                    + computeInterpolatorName
                    + " not found in the list of available interpolators: "
                    + String.join(", ", interpolationComputers.keySet()));
        }

        log("Interpolating using " + computeInterpolatorName + " interpolator", id);

        InterpolationComputer interpolationComputer = interpolationComputers.get(computeInterpolatorName);

        double[] values = interpolationComputer.interpolate(id.getTinTimespan());

        // The values for the identifier's timespan are written into the settings' output grid, and
        // that grid is returned.
        ITINGrid retval = metInterp
                .getMetInterpSettings()
                .getTinToWrite();

        DataWriter.updateTin(id.getTinTimespan(), values, retval);
        return retval;
    }

    @Override
    public LoadableFunction create() {
        return new MetInterpFunction();
    }

    @Override
    public boolean load(JsonObject object) {
        // Without the file key, load returns false and changes nothing. The interpolator name is
        // read only when the file key is present.
        if(object.has(MET_INTERP_FILE)) {
            this.metInterpFile = object.get(MET_INTERP_FILE).getAsString();
            this.metInterpFile = absolutizeFilePath(this.metInterpFile);

            if(object.has(INTERPOLATOR_NAME)) {
                this.interpolatorName = object.get(INTERPOLATOR_NAME).getAsString();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        String filenameToWrite = this.metInterpFile;

        filenameToWrite = relativizeFilePath(filenameToWrite);

        writer.name(MET_INTERP_FILE).value(filenameToWrite);
        // A null interpolator name is written as a JSON null by JsonWriter.
        writer.name(INTERPOLATOR_NAME).value(this.interpolatorName);
    }

    /**
     * The path is stored as given, without being made absolute, and an already loaded MetInterp is
     * not rebuilt.
     */
    public void setMetInterpFile(String metInterpFile) {
        this.metInterpFile = metInterpFile;
    }

    public String getMetInterpFile() {
        return this.metInterpFile;
    }

    public void setInterpolatorName(String interpolatorName) {
        this.interpolatorName = interpolatorName;
    }

    public String getInterpolatorName() {
        return this.interpolatorName;
    }
}
