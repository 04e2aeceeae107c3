/*
 * Declares a unit-specific point function that maps one value to another, with TIN metadata passed
 * alongside.
 */
package hec.metvue.metcalculator.functions.interfaces.point;

import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;
import hec.metvue.util.interfaces.tin.ITINMetaData;

public interface InformedPointValueFunction extends UnitSpecificFunction, PointFunction {
    double operate(double value, ITINMetaData info);
}
