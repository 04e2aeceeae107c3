/*
 * Maps a loadable function to its display label by testing a fixed list of types in order and
 * returning the first match. Operation blocks keep their own name behind a prefix, and other types
 * fall back to getName. Because instanceof also matches subclasses, a subclass of a listed type
 * takes that type's label, and reordering the checks changes which label wins for related types.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.suppliers.GridReader;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.scripting.python.PythonFragmentMetCalculatorFunction;
import hec.metvue.scripting.python.PythonScriptMetCalculatorFunction;

public class MetCalculatorFunctionNameFactory {
    private MetCalculatorFunctionNameFactory() {
        // hides implicit public constructor
    }

    public static String getFunctionName(LoadableFunction function) {
        if (function instanceof AddZValueDisaggregated) {
            return "Add Z Value Disaggregated";
        }

        if (function instanceof GridReader) {
            return "Grid Reader";
        }

        if (function instanceof SetZValueDisaggregated) {
            return "Set Z Value Disaggregated";
        }

        if (function instanceof OperationBlock) {
            return "Operation Block: " + function.getName();
        }

        if (function instanceof PythonFragmentMetCalculatorFunction) {
            return "Math Expression";
        }

        if (function instanceof PythonScriptMetCalculatorFunction) {
            return "Python Script";
        }

        // A null function reaches this line, since every instanceof test fails for null, and then
        // throws NullPointerException.
        return function.getName();
    }
}
