/*
 * Builds one table row per impact area of the list given at construction: its name, its stream
 * name from reachName, and its index station. The list is fixed for the dialog's life, but
 * fillForm reads it again on each call, so the rows follow later changes to it.
 */
package hec.watershed.client;

import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.ImpactArea;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * The impact areas with the reach and index station each is figured at.
 */
public class ImpactAreaLocationsEditor extends StudyTableDialog {
    private static final long serialVersionUID = 1L;
    private final CommonDataList _list;

    public ImpactAreaLocationsEditor(Frame owner, boolean modal, CommonDataList list) {
        super(owner, modal, "Impact Area Locations");
        _list = list;
    }

    public void fillForm() {
        List<Object[]> rows = new ArrayList<>();
        if (_list != null) {
            for (DataStruct d : _list.getObjectArray()) {
                // Ids that no longer resolve are skipped. A null list gives a table with headers
                // but no rows.
                ImpactArea a = (ImpactArea) _list.getObject(d.getId());
                if (a != null) {
                    rows.add(new Object[] {a.getName(), reachName(a.getStreamId()), a.getIndexStation()});
                }
            }
        }
        setRows(new String[] {"Impact Area", "Stream", "Index Station"}, rows);
    }
}
