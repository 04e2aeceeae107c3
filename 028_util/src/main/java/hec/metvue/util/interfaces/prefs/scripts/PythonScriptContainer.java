/*
 * Holds a named Python script, its text and a function class name, and mirrors the text to a file
 * named after the script with a .py extension in a caller-given directory. build reads that file
 * when it exists and saveScriptContents writes it, creating parent directories first. Read, write
 * and delete errors are logged, not thrown.
 */
package hec.metvue.util.interfaces.prefs.scripts;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Logger;

public class PythonScriptContainer {
	
	private String scriptName, scriptContents, functionClass;

	public PythonScriptContainer() {
		
	}

	/**
	 * Copy constructor used by the manager's copy: takes the source's contents and class name
	 * under a new name.
	 */
	PythonScriptContainer(String newScriptName, PythonScriptContainer script) {
		this.scriptName = newScriptName;
		this.scriptContents = script.getScriptContents();
		this.functionClass = script.functionClass;
	}

	PythonScriptContainer(String name, String contents, String className) {
		this.scriptName = name;
		this.scriptContents = contents;
		this.functionClass = className;
	}

	/**
	 * Builds a script container whose contents are read from the script file
	 * in the given directory.
	 */
	public static PythonScriptContainer build(String name, String directory, String className) {
		// The name must be set before loading, because the file path is built from it.
		PythonScriptContainer script = new PythonScriptContainer();
		script.setScriptName(name);
		script.loadScriptContents(directory);
		script.setFunctionClassName(className);
		return script;
	}

	/**
	 * A missing file gives empty contents; a read error leaves the contents as they were, which is
	 * null for a fresh container. Bytes are decoded with the platform default charset.
	 */
	private void loadScriptContents(String scriptDirectory) {
		Path path = Paths.get(getFilePath(scriptDirectory));
		if (Files.exists(path)) {
			try {
				this.scriptContents = new String(Files.readAllBytes(path));
			} catch (IOException e) {
				Logger.getLogger(PythonScriptContainer.class.getName()).severe("Error loading script contents: " + e.getMessage());
			}
		} else {
			this.scriptContents = "";
		}
	}

	public void saveScriptContents(String scriptDirectory) {
		try {
			Path path = Paths.get(getFilePath(scriptDirectory));
			if (!Files.exists(path.getParent())) {
				Files.createDirectories(path.getParent());
			}
			// Overwrites any existing file, encoding with the platform default charset.
			Files.write(path, this.scriptContents.getBytes());
		} catch (IOException e) {
			Logger.getLogger(PythonScriptContainer.class.getName()).severe("Error saving script contents: " + e.getMessage());
		}

	}

	/**
	 * For example, directory "scripts" and name "calc" give scripts/calc.py, with the platform's
	 * separator.
	 */
	public String getFilePath(String scriptDirectory) {
		return Paths.get(scriptDirectory, this.scriptName + ".py").toString();
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public String getScriptContents() {
		return scriptContents;
	}

	public void setScriptContents(String scriptContents) {
		this.scriptContents = scriptContents;
	}

	public void setFunctionClassName(String className) {
		this.functionClass = className;
	}
	
	public String getFunctionClassName() {
		return functionClass;
	}

	public void deleteScript(String scriptDirectory) {
		try {
			// Files.delete throws NoSuchFileException, an IOException, when the file is absent, so
			// that case is logged too.
			Files.delete(Paths.get(getFilePath(scriptDirectory)));
		} catch (IOException e) {
			Logger.getLogger(PythonScriptContainer.class.getName()).severe("Error deleting script: " + e.getMessage());
		}
		
	}
}
