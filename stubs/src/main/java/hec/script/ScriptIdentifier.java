/* Stand-in for the scripting library's ScriptIdentifier: names a script (name, label shown on its button,
   description), its file, the module path (the folders of the script tree, joined by '/') it stands under, its id
   and whether its button is shown. */
package hec.script;

import java.io.Serializable;
import java.util.Objects;

public class ScriptIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _name;
    private String _userDisplayedName;
    private String _description;
    private String _fileName;
    private String _modulePath;
    private String _scriptId;
    private boolean _displayedInSelector = true;
    private boolean _fileNameOverridden;

    public ScriptIdentifier() {
    }

    public ScriptIdentifier(String name, String userDisplayedName, String description, String fileName,
            String modulePath, String scriptId, boolean displayedInSelector, boolean fileNameOverridden) {
        _name = name;
        _userDisplayedName = userDisplayedName;
        _description = description;
        _fileName = fileName;
        _modulePath = modulePath;
        _scriptId = scriptId;
        _displayedInSelector = displayedInSelector;
        _fileNameOverridden = fileNameOverridden;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    /** The label of the script's button; the name when none is set. */
    public String getUserDisplayedName() {
        return _userDisplayedName == null || _userDisplayedName.isEmpty() ? _name : _userDisplayedName;
    }

    public void setUserDisplayedName(String s) {
        _userDisplayedName = s;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String s) {
        _description = s;
    }

    public String getFileName() {
        return _fileName;
    }

    public void setFileName(String s) {
        _fileName = s;
    }

    public String getModulePath() {
        return _modulePath;
    }

    public void setModulePath(String s) {
        _modulePath = s;
    }

    public String getScriptId() {
        return _scriptId;
    }

    public void setScriptId(String s) {
        _scriptId = s;
    }

    public boolean isDisplayedInSelector() {
        return _displayedInSelector;
    }

    public void setDisplayedInSelector(boolean b) {
        _displayedInSelector = b;
    }

    public boolean getFileNameOverridden() {
        return _fileNameOverridden;
    }

    public void setFileNameOverridden(boolean b) {
        _fileNameOverridden = b;
    }

    /** The last folder of the module path. */
    public String getModuleName() {
        if (_modulePath == null) {
            return null;
        }
        int i = _modulePath.lastIndexOf('/');
        return i < 0 ? _modulePath : _modulePath.substring(i + 1);
    }

    /** Two identifiers are the same script when they name the same file, or (with no file) the same name in the
        same module. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScriptIdentifier)) {
            return false;
        }
        ScriptIdentifier s = (ScriptIdentifier) o;
        if (_fileName != null || s._fileName != null) {
            return Objects.equals(_fileName, s._fileName);
        }
        return Objects.equals(_name, s._name) && Objects.equals(_modulePath, s._modulePath);
    }

    @Override
    public int hashCode() {
        return _fileName != null ? _fileName.hashCode() : Objects.hash(_name, _modulePath);
    }

    @Override
    public String toString() {
        return getUserDisplayedName();
    }
}
