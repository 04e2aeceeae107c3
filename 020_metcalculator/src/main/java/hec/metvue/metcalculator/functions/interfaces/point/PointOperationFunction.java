/*
 * Acts on one indexed point of a TIN grid and returns nothing.
 */
package hec.metvue.metcalculator.functions.interfaces.point;

import hec.metvue.util.interfaces.tin.ITINGrid;

public interface PointOperationFunction extends PointFunction {

    void operate(int index, ITINGrid tinData);
}
