/* Stand-in for the shared library's ClientAppCheck: tells whether the client application's classes are on the class
   path, so code shared with servers only touches the client application where it can run. */
package hec.lang;

public final class ClientAppCheck {
    private static final String CLIENT_APP_CLASS = "hec.clientapp.client.ClientApp";

    private ClientAppCheck() {
    }

    public static boolean haveClientApp() {
        try {
            // the context loader sees every module's classes in the application
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class.forName(CLIENT_APP_CLASS, false, loader != null ? loader : ClientAppCheck.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
