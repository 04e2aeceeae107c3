/*
 * Lets a decorating supplier expose the `TinSupplier` it wraps.
 */
package hec.metvue.metcalculator.cache;

import hec.metvue.metcalculator.functions.interfaces.TinSupplier;

public interface TinSupplierWrapper {

    TinSupplier getSupplier();

}
