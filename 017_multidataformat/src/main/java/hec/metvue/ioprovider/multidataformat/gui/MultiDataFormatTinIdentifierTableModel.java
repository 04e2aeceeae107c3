/*
 * Shows data objects in three columns: file name, timespan start and timespan end. It reads them
 * from the list passed to the superclass, so changes made to that list appear after a
 * table-changed event.
 */
package hec.metvue.ioprovider.multidataformat.gui;

import hec.metvue.gui.util.TinIdentifierSelectionModel;
import hec.metvue.util.ioprovider.TinFileObject;

import java.util.List;
import java.util.TimeZone;

public class MultiDataFormatTinIdentifierTableModel extends TinIdentifierSelectionModel<TinFileObject> {

    public MultiDataFormatTinIdentifierTableModel(List<TinFileObject> objects, TimeZone tzForDisplay) {
        super(objects, tzForDisplay);
    }

    @Override
    public boolean isObjectInTable(TinFileObject selectedObject) {
        // Membership is a List.contains check, so it follows the equals method of the stored
        // objects.
        return this.getData().contains(selectedObject);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        String retval = null;
        TinFileObject id = getData().get(rowIndex);
        // Any column index outside 0 to 2 returns null. Dates are shown using their own toString.
        switch (columnIndex) {
            case 0:
                retval = id.getFile().getName();
                break;
            case 1:
                retval = id.getTinTimespan().getStartDate().toString();
                break;
            case 2:
                retval = id.getTinTimespan().getEndDate().toString();
        }
        return retval;
    }
}
