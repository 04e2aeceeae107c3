package hec.appInterface;

import java.awt.Frame;

/**
 * Holds the running client application, which sets itself here, so that shared code can reach its workspace and
 * main frame. Every getter gives null while no application is set.
 */
public final class AppDaddy {
    /**
     * There is one application per JVM. A later setApp replaces the earlier one, and null clears
     * it.
     */
    private static Application _app;

    private AppDaddy() {
    }

    public static void setApp(Application app) {
        _app = app;
    }

    public static Application getApp() {
        return _app;
    }

    public static Workspace getWorkspace() {
        return _app == null ? null : _app.getWorkspace();
    }

    public static Frame getFrame() {
        return _app == null ? null : _app.getFrame();
    }
}
