/* Stand-in for the map library's WorldRegionHolder: an object drawn as one or more world regions. */
package hec.map;

import java.awt.Color;

public interface WorldRegionHolder {
    int getRegionCount();

    WorldRegion getRegion(int idx);

    String getRegionName(int idx);

    String getRegionDescription(int idx);

    Color getRegionColor(int idx);
}
