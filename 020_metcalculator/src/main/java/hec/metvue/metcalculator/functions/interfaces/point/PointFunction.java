/*
 * Marks calculator functions that work on single points.
 */
package hec.metvue.metcalculator.functions.interfaces.point;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;

public interface PointFunction extends MetCalculatorFunction {

    /**
     * False unless an implementer overrides it.
     */
    default boolean needsTriangulation() {
        return false;
    }

}
