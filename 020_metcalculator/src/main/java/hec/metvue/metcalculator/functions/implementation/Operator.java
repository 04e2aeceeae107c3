/*
 * Marks a TIN supplier that can also be configured from a JSON object.
 */
package hec.metvue.metcalculator.functions.implementation;

import com.google.gson.JsonObject;

import hec.metvue.metcalculator.functions.interfaces.TinSupplier;

public interface Operator extends TinSupplier {
    boolean load(JsonObject object);
}
