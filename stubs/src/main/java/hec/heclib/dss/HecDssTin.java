/* Stand-in for the DSS library's HecDssTin: reads and writes the TIN record at the current
 * pathname of a DSS file. */
package hec.heclib.dss;

import hec.io.TinContainer;

import java.io.IOException;

public class HecDssTin extends HecDataManager {

    public HecDssTin() {
    }

    /** Fills the container from the stored TIN; without points only the header fields are
     * copied. Returns 0, or -1 when there is no TIN at the pathname. */
    public int read(TinContainer tin, boolean readPoints) {
        try {
            Object record = DSSFileName() != null && getPathname() != null ? readRecord(getPathname()) : null;
            if (!(record instanceof TinContainer)) {
                return -1;
            }
            TinContainer stored = (TinContainer) record;
            tin.copyFrom(stored);
            if (!readPoints) {
                tin.xCoordinate = null;
                tin.yCoordinate = null;
                tin.value = null;
                tin.pointType = null;
                tin.label = null;
                tin.connection = null;
            }
            tin.fileName = DSSFileName();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Stores the TIN under the current pathname; returns 0, or -1 on failure. */
    public int write(TinContainer tin) {
        if (DSSFileName() == null || getPathname() == null) {
            return -1;
        }
        try {
            TinContainer copy = new TinContainer();
            copy.copyFrom(tin);
            copy.fullName = getPathname();
            copy.fileName = DSSFileName();
            writeRecord(getPathname(), copy);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
