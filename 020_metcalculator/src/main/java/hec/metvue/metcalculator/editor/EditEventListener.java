/*
 * Callback receiving an EditEvent each time an edit event occurs.
 */
package hec.metvue.metcalculator.editor;

public interface EditEventListener {
    void editEventOccurred(EditEvent editEvent);
}
