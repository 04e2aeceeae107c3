package hec.metvue.metcalculator.editor;

import hec.metvue.metcalculator.functions.interfaces.TinConsumer;

import java.util.List;

/**
 * Supplies the functions an edit listener runs against an overlay.
 */
public interface EditApplicationListenerFunctionContainer {
    /**
     * List of functions to be applied to an Overlay
     */
    List<TinConsumer> getFunctions();

    /**
     * Specify whether functions will be completed on aggregate data. Defaults to false
     */
    default boolean isAggregate() { return false;}
}
