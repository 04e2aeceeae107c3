/*
 * Broadcasts each TIN and each write request to a fixed list of two cachers: one for the TIN
 * itself and one for polygon averages.
 */
package hec.metvue.base.tin.spatialUtil.dynamictimewindow;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.ArrayList;
import java.util.List;

public class DynamicTimeWindowCacheConsumer
{
    /**
     * Filled once in the constructor; the list order sets the order in which the cachers see every
     * call.
     */
    private final List<DynamicCacher> cachers = new ArrayList<>();

    public DynamicTimeWindowCacheConsumer(ICommonWorkspaceSettings mapPanelSettings)
    {
        cachers.add(new TinCacher(mapPanelSettings));
        cachers.add(new PolygonAverageCacher(mapPanelSettings));
    }

    public void cacheTin(String units, ITINGrid tin)
    {
        this.cachers.forEach(cacher -> cacher.cacheTin(units, tin));
    }

    public void write()
    {
        this.cachers.forEach(DynamicCacher::write);
    }
}
