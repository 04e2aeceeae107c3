/*
 * Ties one Layer constant to an orderable object, with a per-workspace write check and an isStatic
 * flag read from the constant.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.IOrderingSupport;

public interface ILayerObject extends IOrderingSupport {

    ILayerControlSettings.Layer getLayer();



    boolean canWrite(ICommonWorkspaceSettings w);

    default boolean isStatic() {
        return getLayer().isStatic();
    }
}
