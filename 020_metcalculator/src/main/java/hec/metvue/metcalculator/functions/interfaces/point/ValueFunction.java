/*
 * Maps one double to another, with no point index or grid to draw on.
 */
package hec.metvue.metcalculator.functions.interfaces.point;

import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;

public interface ValueFunction extends UnitSpecificFunction, PointFunction {

    double operate(double value);

}
