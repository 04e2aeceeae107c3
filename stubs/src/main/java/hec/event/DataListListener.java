/* Stand-in for the event library's DataListListener. */
package hec.event;

import java.util.EventListener;

public interface DataListListener extends EventListener {
    void dataListChanged(DataListEvent event);
}
