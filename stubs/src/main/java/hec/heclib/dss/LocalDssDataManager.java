/* Stand-in for the DSS library's LocalDssDataManager: the data manager for a DSS file on this
 * machine; everything is done by DssDataManager. */
package hec.heclib.dss;

public class LocalDssDataManager extends DssDataManager {

    public LocalDssDataManager() {
    }
}
