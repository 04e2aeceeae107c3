/* Stand-in for the DSS library's HecDSSRecordInfo: what is known about a stored record
 * (pathname, record type, and when it was last written, in this machine's time zone). */
package hec.heclib.dss;

import hec.heclib.util.HecTime;

public class HecDSSRecordInfo {
    public String pathname;
    public int recordType;
    public HecTime lastWrittenTime = new HecTime();

    public HecDSSRecordInfo() {
    }
}
