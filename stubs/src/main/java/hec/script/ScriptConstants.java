/* Stand-in for the scripting library's ScriptConstants: names shared by the script editors and managers. */
package hec.script;

public interface ScriptConstants {
    /** The top folder of the scripts of the open watershed (workspace). */
    String CURRENT_WATERSHED = "Current Watershed";
    /** The top folder of the scripts shared by all watersheds. */
    String ALL_WATERSHEDS = "All Watersheds";
    /** The folder under a watershed that holds a folder per client mode. */
    String MODULES = "Modules";
    /** The prefix of a client mode's name in a module path. */
    String CLIENT_MODULE_PREFIX = "ClientModule:";
    String SCRIPT_EXTENSION = ".py";
}
