/* Stand-in for the DSS library's HecDSSFileAccess: file-level access shared by all handles. */
package hec.heclib.dss;

public class HecDSSFileAccess {

    private HecDSSFileAccess() {
    }

    /** Lets go of every open DSS file; the next access reads the files afresh. */
    public static void closeAllFiles() {
        DssRecordStore.closeAll();
    }
}
