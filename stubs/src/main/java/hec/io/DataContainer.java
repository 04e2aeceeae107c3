/* Stand-in for the DSS library's DataContainer: the fields every stored record shares (its
 * pathname and file, the pathname parts, units and type). Containers are written to and read
 * from the DSS stand-in store by serialization. */
package hec.io;

import java.io.Serializable;

public class DataContainer implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public String fullName;
    public String fileName;
    public String watershed;
    public String location;
    public String parameter;
    public String version;
    public String units;
    public String type;
    public String supplementalInfo;
    public int dataType;
    public boolean modified;
    /** Extra information a caller keeps with the container; not stored. */
    public transient Object otherInfo;

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return fullName;
    }

    /** Fills the part fields from the pathname /A/B/C/D/E/F/. */
    public void setFullName(String pathname) {
        fullName = pathname;
        String[] p = splitPathname(pathname);
        if (p != null) {
            watershed = p[0];
            location = p[1];
            parameter = p[2];
            version = p[5];
        }
    }

    /** The six parts of a pathname, or null if it has fewer. */
    public static String[] splitPathname(String pathname) {
        if (pathname == null) {
            return null;
        }
        String s = pathname.trim();
        if (s.startsWith("/")) {
            s = s.substring(1);
        }
        String[] parts = s.split("/", -1);
        if (parts.length < 6) {
            return null;
        }
        String[] six = new String[6];
        System.arraycopy(parts, 0, six, 0, 6);
        return six;
    }

    @Override
    public DataContainer clone() {
        try {
            return (DataContainer) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return fullName == null ? "" : fullName;
    }
}
