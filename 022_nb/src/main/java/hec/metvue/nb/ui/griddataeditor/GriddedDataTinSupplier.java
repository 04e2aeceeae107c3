/*
 * Wraps a file-backed data group as a dynamic time-window TIN supplier, handing the group to the
 * superclass with null as its second argument.
 */
package hec.metvue.nb.ui.griddataeditor;

import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.editing.DynamicTimeWindowTinSupplier;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;

public class GriddedDataTinSupplier extends DynamicTimeWindowTinSupplier {
    public GriddedDataTinSupplier(FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup, MapPanel mapPanel) {
        super(dataGroup, null);
    }
}
