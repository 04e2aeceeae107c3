/*
 * Looks up registered services through `Lookup`: calculator functions, spatial data readers and
 * gridded data writers. Each kind is collected once into a static collection when the class is
 * initialized. A name is matched exactly against each instance's simple class name, and functions
 * can also match by alias. A matched `LoadableFunction` yields a new instance from `create()`,
 * while any other match returns the registered object itself. A miss returns null, and only
 * `getUtility` logs it.
 */
package hec.metvue.metcalculator;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.ioprovider.selection.DataSelectionToolsProvider;
import hec.metvue.util.ioprovider.selection.GriddedDataWriter;
import hec.metvue.util.ioprovider.selection.SpatialDataReader;

import java.util.Collection;
import java.util.logging.Level;

import rma.util.lookup.Lookup;

public class UtilityManager {

    /**
     * Resolved during class initialization, so calling `init()` chooses when these three lookups
     * run.
     */
    private static final Collection<? extends MetCalculatorFunction> FUNCTIONS =
            Lookup.getDefault().lookupAll(MetCalculatorFunction.class);
    private static final Collection<? extends SpatialDataReader> DATA_PRODUCT_READERS =
            Lookup.getDefault().lookupAll(SpatialDataReader.class);
    private static final Collection<? extends GriddedDataWriter> GRID_DATA_WRITERS =
            Lookup.getDefault().lookupAll(GriddedDataWriter.class);

    private UtilityManager() {}

    public static void init() {
        //Empty function used to ensure static members of this class have populated.
    }

    /**
     * Does the same lookup as `getOperatorInstance`. On a miss it logs at SEVERE before returning
     * null, and the message supplier builds the name list only if SEVERE is actually logged.
     */
    public static MetCalculatorFunction getUtility(String utilityName) {
        MetCalculatorFunction retval = getOperatorInstance(utilityName);
        if (retval != null) {
            return retval;
        }

        MetCalculatorLoggerManager.getLogger(UtilityManager.class).log(Level.SEVERE,
                () -> getErrorForUnfoundClass(utilityName));
        return null;
    }

    /**
     * Returns the first function, in lookup order, whose simple class name equals `name` or whose
     * aliases contain it. If two functions share a name, the earlier one wins. The comparison is
     * case-sensitive.
     */
    private static MetCalculatorFunction getBaseOperatorInstance(String name) {

        for (MetCalculatorFunction op : FUNCTIONS) {
            if (op.getClass().getSimpleName().equals(name) || op.getFunctionNameAliases().contains(name)) {
                return op;
            }
        }
        return null;
    }

    /**
     * Lists only simple class names, one per line, so a caller who used an alias sees no aliases
     * here.
     */
    private static String getErrorForUnfoundClass(String className) {
        StringBuilder sb = new StringBuilder();
        sb.append("Unable to find utility: ").append(className);
        sb.append(". Availble classnames:\n");
        for (MetCalculatorFunction op : FUNCTIONS) {
            sb.append(op.getClass().getSimpleName()).append("\n");
        }
        return sb.toString();
    }

    /**
     * A non-loadable match is the single registered object, so any state it keeps is shared by
     * every caller. A `LoadableFunction` gets a fresh instance per call.
     */
    public static MetCalculatorFunction getOperatorInstance(String utilityName) {

        MetCalculatorFunction retval = null;

        MetCalculatorFunction operator = getBaseOperatorInstance(utilityName);
        if (operator != null) {
            if (operator instanceof LoadableFunction) {
                retval = ((LoadableFunction) operator).create();
            } else {
                retval = operator;
            }
        }

        return retval;
    }

    /**
     * Matches only on exact simple class name. The double cast through the raw `Collection` lets
     * the reader collection be iterated as providers, and it is unchecked at compile time.
     */
    public static DataSelectionToolsProvider<? extends DataLocation, ? extends DateRangeIdentifier> getDataSelectionToolsProvider(
            String name) {
        for (DataSelectionToolsProvider<?, ?> reader : (Collection<DataSelectionToolsProvider<?, ?>>) (Collection) DATA_PRODUCT_READERS) {
            if (reader.getClass().getSimpleName().equals(name)) {
                return (DataSelectionToolsProvider<? extends DataLocation, ? extends DateRangeIdentifier>) reader;
            }
        }
        return null;
    }

    /**
     * Uses the same exact simple-name match, over the registered writers, and returns null when
     * none matches.
     */
    public static GriddedDataWriter<? extends DataLocation, ? extends DateRangeIdentifier> getGridWriter(String name) {
        for (GriddedDataWriter<?, ?> writer : GRID_DATA_WRITERS) {
            if (writer.getClass().getSimpleName().equals(name)) {
                return (GriddedDataWriter<? extends DataLocation, ? extends DateRangeIdentifier>) writer;
            }
        }
        return null;
    }

}
