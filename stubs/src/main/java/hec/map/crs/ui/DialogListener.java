/* Stand-in for the map library's DialogListener: told how the coordinate reference system editor was closed. */
package hec.map.crs.ui;

import hec.map.crs.CoordinateReferenceSystem;

public interface DialogListener {
    /** Status 0 is Ok, with the system chosen (null for none); 1 is Cancel, with null. */
    void dialogActionPerformed(int dialogStatus, CoordinateReferenceSystem crs);
}
