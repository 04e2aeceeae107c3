/* Stand-in for the map library's AiShapeObject: one shape of a shapefile with its extent and its DBF attribute row. */
package hec.map.aishape;

import hec.map.WorldRect;

import java.io.Serializable;

public abstract class AiShapeObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private WorldRect _extent = new WorldRect();
    private Attribute _attribute = new Attribute(new Object[0]);

    public WorldRect getExtent() {
        return _extent;
    }

    public void setExtent(WorldRect extent) {
        _extent = extent;
    }

    public Attribute getAttribute() {
        return _attribute;
    }

    public void setAttribute(Attribute attribute) {
        _attribute = attribute;
    }
}
