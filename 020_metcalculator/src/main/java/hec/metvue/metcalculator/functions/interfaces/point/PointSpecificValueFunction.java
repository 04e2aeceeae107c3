/*
 * Computes a unit-specific number for one indexed point, reading what it needs from the TIN grid.
 */
package hec.metvue.metcalculator.functions.interfaces.point;

import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

public interface PointSpecificValueFunction extends UnitSpecificFunction, PointFunction {

    double operate(int index, ITINGrid tinData);

}
