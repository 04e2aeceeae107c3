package hec.watershed.server;

import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.io.DataStorage;
import hec.lang.DataObjectReference;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataObjectProxy;
import hec.watershed.WatershedRmiDataList;
import hec.watershed.model.Condition;
import hec.watershed.model.Study;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of one kind of study object (projects, impact areas, computation points, conditions, layers),
 * kept in the watershed's study folder; the objects of a study are those the study references.
 */
public class WatershedRmiDataListImpl extends AbstractRmiDataList implements WatershedRmiDataList {
    private static final long serialVersionUID = 1L;
    private transient DataStorage _storage;

    public WatershedRmiDataListImpl(RmiDataListContainer container, String objClass) throws RemoteException {
        super(container);
        setObjectClass(objClass);
    }

    @Override
    protected synchronized DataStorage getDataStorage() {
        if (_storage == null) {
            _storage = WatershedStorage.open(getWorkspace(), getObjectClass());
        }
        return _storage;
    }

    /** The ids and names of the objects the study references (computation point layers: all of them). */
    @Override
    public Object[] getObjects(long studyId) {
        DataStorage ds = getDataStorage();
        if (ds == null) {
            return new Object[0];
        }
        CommonDataListContainer c = getCommonDataListContainer();
        DataObject s = c == null ? null : c.findObjectById(studyId, Study.class.getName());
        // When no study with this id is found, every object id of the class in storage is returned
        // unfiltered.
        if (!(s instanceof Study)) {
            return ds.getDataObjectIdList(getObjectClass());
        }
        List<Object> l = new ArrayList<>();
        // Conditions are matched on their own study id, not on the study's references.
        if (getObjectClass().equals(Condition.class.getName())) {
            // a condition names the study it belongs to
            for (hec.model.DataStruct d : ds.getObjectList(getObjectClass())) {
                if (((Condition) d).getStudyId() == studyId) {
                    // Proxies carry only the id and name.
                    l.add(new DataObjectProxy(d.getId(), d.getName()));
                }
            }
            return l.toArray();
        }
        for (DataObjectReference r : ((Study) s).getReferences()) {
            if (r.getClassName().equals(getObjectClass())) {
                // Each referenced object is loaded to read its name. References that do not load
                // are left out.
                Object o = ds.loadObject(r.getId(), getObjectClass());
                if (o instanceof DataObject) {
                    l.add(new DataObjectProxy(r.getId(), ((DataObject) o).getName()));
                }
            }
        }
        return l.toArray();
    }
}
