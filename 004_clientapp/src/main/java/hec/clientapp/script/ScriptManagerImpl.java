package hec.clientapp.script;

import hec.script.ScriptManager;

/**
 * The client's script manager of a workspace: the workspace's scripts are kept in its scripts folder, and the
 * scripts shared by all watersheds in the scripts folder of the folder the application started in.
 */
public class ScriptManagerImpl extends ScriptManager {

    public ScriptManagerImpl(String dir, String user, String appStartDir) {
        super(dir, user);
        // With no start folder, the shared scripts folder is left as the base manager sets it.
        if (appStartDir != null) {
            setGlobalDirectory(appStartDir + "/scripts");
        }
    }

    /** Whether the script tools show their debugging extras (the system property script.debug). */
    public static boolean debug() {
        // True only when the property is set to "true", in any letter case; unset or any other
        // value is false.
        return Boolean.getBoolean("script.debug");
    }
}
