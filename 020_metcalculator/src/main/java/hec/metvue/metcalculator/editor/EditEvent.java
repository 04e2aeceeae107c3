/*
 * Event object passed to EditEventListener; it carries no data.
 */
package hec.metvue.metcalculator.editor;

public class EditEvent {
}
