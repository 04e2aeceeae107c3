/* Stand-in for the event library's ActiveRunChangeListener: hears that the active simulation run changed. */
package hec.event;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;

public interface ActiveRunChangeListener extends EventListener {
    void activeRunChanged(ChangeEvent e);
}
