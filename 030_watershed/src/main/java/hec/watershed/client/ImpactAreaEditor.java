/*
 * Collects the impact areas of the container's common data list into the selection list inherited
 * from StudyObjectEditor. Selecting an area passes it to the inherited fillForm.
 */
package hec.watershed.client;

import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.ImpactArea;

import java.awt.Frame;
import java.util.Vector;

/**
 * The properties editor of the study's impact areas.
 */
public class ImpactAreaEditor extends StudyObjectEditor {
    private static final long serialVersionUID = 1L;

    public ImpactAreaEditor(Frame owner, boolean modal) {
        super(owner, modal);
        setTitle("Impact Area Editor");
    }

    /** Lists the impact areas. */
    public void fillForm() {
        Vector v = new Vector();
        // With no container or no impact area list, the selection list is set empty.
        CommonDataList dl = _container == null ? null : _container.getCommonDataList(ImpactArea.class.getName());
        if (dl != null) {
            for (DataStruct d : dl.getObjectArray()) {
                // Ids that no longer resolve to an object are skipped.
                Object o = dl.getObject(d.getId());
                if (o != null) {
                    v.add(o);
                }
            }
        }
        setSelectionList(v);
    }

    public void setSelectedImpactArea(ImpactArea a) {
        fillForm(a);
    }
}
