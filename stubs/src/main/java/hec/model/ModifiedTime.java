/* Stand-in for the modeling library's ModifiedTime: the data object recording when a workspace's data changed. */
package hec.model;

public class ModifiedTime extends AbstractDataObject {
    private static final long serialVersionUID = 1L;
    private long _modifiedTime = Long.MIN_VALUE;

    public long getModifiedTime() {
        return _modifiedTime;
    }

    public void setModifiedTime(long t) {
        _modifiedTime = t;
        setModified(true);
    }
}
