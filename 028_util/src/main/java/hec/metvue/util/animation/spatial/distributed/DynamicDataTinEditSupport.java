/*
 * Declares access to a TIN grid's raw and override versions, and a way to store overrides.
 */
package hec.metvue.util.animation.spatial.distributed;

import hec.metvue.util.interfaces.tin.ITINGrid;

public interface DynamicDataTinEditSupport {
   ITINGrid getRawTin(ITINGrid tin);
   ITINGrid getOverrideData(ITINGrid tin);
   void putOverrideData(ITINGrid tinPoints);
}
