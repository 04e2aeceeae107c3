/* Stand-in for the scripting API's HecDss: a DSS file handle for scripts. Opening creates a missing
 * file in the given DSS version; the work is handed on to the DSS store stand-in, hec.heclib.dss.HecDss. */
package hec.script;

public class HecDss {
    private final hec.heclib.dss.HecDss _file;

    private HecDss(hec.heclib.dss.HecDss file) {
        _file = file;
    }

    public static HecDss open(String dssFileName, int version) throws Exception {
        return new HecDss(hec.heclib.dss.HecDss.open(dssFileName, version));
    }

    public void close() {
        _file.close();
    }
}
