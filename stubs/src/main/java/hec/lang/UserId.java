/* Stand-in for the shared library's UserId: the login name of the user running this program. */
package hec.lang;

public final class UserId {
    private UserId() {
    }

    public static String getUserId() {
        return System.getProperty("user.name");
    }
}
