/*
 * Keeps named Python scripts in insertion order, each backed by a .py file in one fixed directory
 * and by a child preferences node holding its contents and function class name. Setting contents,
 * renaming, copying and removing update the file at once, while buildExpression only adds to the
 * map. save prunes child nodes whose names are no longer mapped and writes the rest; load rebuilds
 * the map, reading each script's text from its file rather than from the stored contents.
 */
package hec.metvue.util.interfaces.prefs.scripts;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class PythonScriptManager {
	
	private static final String SCRIPT_MANAGER_NODE = "PythonScriptManager";
	
	private final Map <String, PythonScriptContainer> scriptMap = new LinkedHashMap<>();
	/**
	 * Directory for every script file; fixed for the manager's lifetime.
	 */
	private final String scriptDirectory;

	public PythonScriptManager(String scriptDirectory) {
		this.scriptDirectory = scriptDirectory;
	}

	/**
	 * Rejects a taken name instead of replacing the existing script.
	 */
	private void addExpression(PythonScriptContainer script) throws NameExistsException {
		if (scriptMap.containsKey(script.getScriptName())) {
			throw new NameExistsException();
		} else {
			scriptMap.put(script.getScriptName(), script);
		}
	}

	/**
	 * Requires the name to be in the map; the script's file is deleted after it leaves the map.
	 */
	public void removeExpression(String expressionName) {
		PythonScriptContainer script = scriptMap.remove(expressionName);
		script.deleteScript(scriptDirectory);
	}

	/**
	 * The map key changes and the script's file is written under the new name; the old .py file is deleted.
	 */
	public void renameExpression(String oldName, String newName) throws NameExistsException {
		// Checked first, so a conflict changes neither map nor files; deleting must come before
		// the rename because the file path is built from the current name.
		if (scriptMap.containsKey(newName)) {
			throw new NameExistsException();
		}
		PythonScriptContainer expression = scriptMap.remove(oldName);
		expression.deleteScript(scriptDirectory);
		expression.setScriptName(newName);
		expression.saveScriptContents(scriptDirectory);
		scriptMap.put(newName, expression);
		
	}

	public PythonScriptContainer getScript(String string) {
		return scriptMap.get(string);
	}

	public Set<String> getAvailableScripts() {
		return scriptMap.keySet();
	}

	/**
	 * Writes the text to the file at once, unlike switchScriptType, which changes only the
	 * in-memory class name.
	 */
	public void setScriptContents(String name, String contents) {
		PythonScriptContainer expression = this.scriptMap.get(name);
		expression.setScriptContents(contents);
		expression.saveScriptContents(scriptDirectory);
	}

	/**
	 * The file is written only after addExpression succeeds, so a taken name leaves the disk
	 * untouched.
	 */
	public void copyExpression(String oldName, String newName) throws NameExistsException {
		PythonScriptContainer expression = scriptMap.get(oldName);
		PythonScriptContainer newExpression = new PythonScriptContainer(newName, expression);
		addExpression(newExpression);
		newExpression.saveScriptContents(scriptDirectory);
	}

	/**
	 * No .py file is written here; the text lives only in the map until a later write.
	 */
	public PythonScriptContainer buildExpression(String name, String contents, String className) throws NameExistsException {
		PythonScriptContainer expression = new PythonScriptContainer(name, contents, className);
		addExpression(expression);
		return expression;
	}

	public void switchScriptType(String scriptName, String functionClassName) {
		PythonScriptContainer script = scriptMap.get(scriptName);
		script.setFunctionClassName(functionClassName);
	}

	public String getFilePathForScript(String name) {
		return this.scriptMap.get(name).getFilePath(this.scriptDirectory);
	}
	
	public void save(Preferences node) {
		Preferences scriptManagerNode = node.node(SCRIPT_MANAGER_NODE);
		try {
			// Removing children whose names are no longer mapped keeps removed or renamed scripts
			// from returning on the next load.
			for (String childName : scriptManagerNode.childrenNames()) {
				if (!this.scriptMap.containsKey(childName)) {
					scriptManagerNode.node(childName).removeNode();
				}
			}
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
		for (PythonScriptContainer script : this.scriptMap.values()) {
			Preferences scriptNode = scriptManagerNode.node(script.getScriptName());
			scriptNode.put("scriptContents",script.getScriptContents());
			scriptNode.put("functionClassName", script.getFunctionClassName());
		}
	}

	public void load(Preferences node) throws BackingStoreException {
		this.scriptMap.clear();
		Preferences scriptManagerNode = node.node(SCRIPT_MANAGER_NODE);
		for (String scriptName : scriptManagerNode.childrenNames()) {
			Preferences scriptNode = scriptManagerNode.node(scriptName);
			// A missing key gives an empty class name; the stored scriptContents value is not
			// read, as build takes the text from the .py file.
			String functionClassName = scriptNode.get("functionClassName", "");
			this.scriptMap.put(scriptName, PythonScriptContainer.build(scriptName, this.scriptDirectory, functionClassName));
		}
	}

}
