/*
 * Exposes a held function whose type must be both a point function and unit-specific.
 */
package hec.metvue.metcalculator.functions.interfaces.point;

import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;

public interface PointFunctionContainer<T extends PointFunction & UnitSpecificFunction> {

    T getPointFunction();
}
