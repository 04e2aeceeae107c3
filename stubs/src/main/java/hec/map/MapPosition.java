/* Stand-in for the map library's MapPosition: the place of a manager in the map's order, kept as its text. */
package hec.map;

import java.io.Serializable;

public class MapPosition implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String _position;

    public MapPosition(String position) {
        _position = position;
    }

    @Override
    public String toString() {
        return _position;
    }
}
