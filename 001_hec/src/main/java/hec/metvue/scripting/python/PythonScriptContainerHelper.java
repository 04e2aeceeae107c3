/*
 * Declares a getter and setter pair for a PythonScriptContainer.
 */
package hec.metvue.scripting.python;

import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;

public interface PythonScriptContainerHelper {
    PythonScriptContainer getScript();
    void setScript(PythonScriptContainer scriptContainer);
}
