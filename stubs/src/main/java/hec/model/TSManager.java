/* Stand-in for the modeling library's TSManager: a manager listing the time series record proxies it uses. */
package hec.model;

import java.util.Vector;

public interface TSManager {
    Vector getTSRecordProxies();
}
