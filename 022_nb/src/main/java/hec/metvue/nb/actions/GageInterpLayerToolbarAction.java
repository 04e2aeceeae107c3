/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package hec.metvue.nb.actions;

public class GageInterpLayerToolbarAction {
}
