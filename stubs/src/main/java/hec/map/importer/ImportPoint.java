/* Stand-in for the map library's ImportPoint: one point shape taken from a shape source for import. */
package hec.map.importer;

import hec.map.WorldPt;

import java.io.Serializable;

public class ImportPoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private final WorldPt _pt;

    public ImportPoint(WorldPt pt) {
        _pt = pt;
    }

    public WorldPt getWorldPt() {
        return _pt;
    }
}
