/* Stand-in for the RMI library's security manager, the permission side of the sign-in service: the local user the
   login accepted holds every permission (4, full access) in every module. */
package mil.peldaren.usace.hec.rmi.security;

public class HecSecurityManager {
    /** Full access, the highest permission level. */
    public static final int FULL = 4;
    private static final HecSecurityManager INSTANCE = new HecSecurityManager();

    public static HecSecurityManager getSecurityManager() {
        return INSTANCE;
    }

    public int checkPermission(String module, String action) {
        return FULL;
    }
}
