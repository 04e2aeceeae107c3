/*
 * Holds a polygon TIN hyetograph together with the zone it covers, so zonal editors can match
 * containers by zone.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.prefs.IZone;

public class ZoneTinHyetographContainer extends PolygonTinHyetographContainer {
    /**
     * Set once at construction; merges in the cache find a container by comparing this zone's
     * name.
     */
    private final IZone zone;

    public ZoneTinHyetographContainer(IZone zone) {
        this.zone = zone;
    }
    public IZone getZone(){
        return zone;
    }
}
