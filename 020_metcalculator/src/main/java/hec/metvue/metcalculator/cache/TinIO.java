/*
 * Joins supplying and consuming TINs with control over cached data, so one store serves both
 * roles.
 */
package hec.metvue.metcalculator.cache;

import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;

public interface TinIO extends TinSupplier, TinConsumer {

    void releaseCachedData();

    boolean hasCachedData();

}
