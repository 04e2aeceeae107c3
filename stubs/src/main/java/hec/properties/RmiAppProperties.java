/* Stand-in for the shared library's RmiAppProperties: the properties of an application server of a type, kept in
   the server's home folder. */
package hec.properties;

import java.io.File;

public class RmiAppProperties extends HECProperties {
    public RmiAppProperties(String appType) {
        super(new File(System.getProperty("CWMS_HOME", System.getProperty("user.dir")),
                "config/" + (appType == null || appType.isEmpty() ? "rmiapp" : appType) + ".properties"));
    }
}
