/*
 * Contract for caches fed TINs one at a time, then persisted on write.
 */
package hec.metvue.base.tin.spatialUtil.dynamictimewindow;

import hec.metvue.util.interfaces.tin.ITINGrid;

public interface DynamicCacher
{
    public void cacheTin(String units, ITINGrid tin);

    public void write();
}
