package hec.metvue.metcalculator.functions.interfaces;

/**
 * Marker interface for a function that fulfills the PointFunctionHelperInterface contract and should be treated as a
 * PointFunctionHelperInterface.
 */

public interface PointFunctionHelperInterface extends SingleTinFunction
{

}
