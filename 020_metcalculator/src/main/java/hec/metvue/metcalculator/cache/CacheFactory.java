/*
 * Declares a single method that builds a `TinIO` cache from a name and an index.
 */
package hec.metvue.metcalculator.cache;

public interface CacheFactory {

    TinIO getCache(String name, int index);

}
