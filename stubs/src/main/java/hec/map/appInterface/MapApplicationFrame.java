/* Stand-in for the map library's MapApplicationFrame: an application frame that shows a map panel. */
package hec.map.appInterface;

import hec.map.MapPanel;

public interface MapApplicationFrame {
    MapPanel getMapPanel();
}
