/*
 * Declares a consumer that is handed TIN grids through putTin and has a separate closeWriter call.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.metvue.util.interfaces.tin.ITINGrid;

public interface TinReloadDataConsumer {
    void putTin(ITINGrid tinGrid);
    void closeWriter();
}
