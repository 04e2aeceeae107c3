/* Stand-in for the DSS library's Unit: conversion formulas between units, built from the
 * units table (see hec.data.Units). */
package hec.heclib.util;

import hec.data.Units;
import hec.data.UnitsConversionException;
import rma.util.RpnFunction;

public final class Unit {

    private Unit() {
    }

    /** The formula "ARG0 a * b +" that takes a value in the first units to the second; the unit
     * systems ("English", "SI") name where each unit belongs and are not needed to convert. */
    public static RpnFunction getConvFunction(String fromSystem, String fromUnits, String toSystem, String toUnits)
        throws UnitsConversionException {
        double b = Units.convertUnits(0.0, fromUnits, toUnits);
        double a = Units.convertUnits(1.0, fromUnits, toUnits) - b;
        return new RpnFunction("ARG0 " + a + " * " + b + " +");
    }
}
