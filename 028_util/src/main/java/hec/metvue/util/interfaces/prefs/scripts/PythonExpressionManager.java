/*
 * Keeps named Python expressions in insertion order and stores them in a java.util.prefs child
 * node. Names stay unique: build and copy go through addExpression, which rejects a taken name,
 * and rename checks the new name before changing anything. save clears the node and writes each
 * expression with a flag key, and load rebuilds the map from those keys, so both methods must use
 * the same "_multiValueFunction" suffix.
 */
package hec.metvue.util.interfaces.prefs.scripts;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class PythonExpressionManager {

	private static final String EXPRESSION_MANAGER_NODE = "PythonExpressionManager";

	/**
	 * LinkedHashMap keeps insertion order, so getAvailableExpressions and save list expressions in
	 * the order added; a rename removes and re-puts, moving the entry to the end.
	 */
	private final Map<String, PythonExpressionContainer> expressionMap = new LinkedHashMap<>();

	/**
	 * Sole entry point for new expressions, so a duplicate name raises NameExistsException instead
	 * of replacing the existing entry.
	 */
	private void addExpression(PythonExpressionContainer expression) throws NameExistsException {
		if (this.expressionMap.containsKey(expression.getExpressionName())) {
			throw new NameExistsException();
		} else {
			this.expressionMap.put(expression.getExpressionName(), expression);
		}
	}

	/**
	 * Unlike setExpressionContents, this checks the name first and throws IllegalArgumentException
	 * when it is absent.
	 */
	public void updateExpressionContents(String expressionName, String expression) {
		if (this.expressionMap.containsKey(expressionName)) {
			this.expressionMap.get(expressionName).setExpression(expression);
		} else {
			throw new IllegalArgumentException("Expression does not exist");
		}
	}

	public void removeExpression(PythonExpressionContainer expression) {
		this.expressionMap.remove(expression.getExpressionName());
	}

	public void removeExpression(String expressionName) {
		this.expressionMap.remove(expressionName);
	}

	/**
	 * Checking newName before removing keeps the map unchanged on a conflict; renaming to the same
	 * name also throws, because that name is already a key. Requires oldName to be in the map.
	 */
	public void renameExpression(String oldName, String newName) throws NameExistsException {
		if (this.expressionMap.containsKey(newName)) {
			throw new NameExistsException();
		}
		PythonExpressionContainer expression = this.expressionMap.remove(oldName);
		expression.setExpressionName(newName);
		this.expressionMap.put(newName, expression);
		
	}

	public PythonExpressionContainer getExpression(String string) {
		return this.expressionMap.get(string);
	}

	/**
	 * This is the map's live key view, so it reflects later changes and removing a name from it
	 * removes that expression.
	 */
	public Set<String> getAvailableExpressions() {
		return this.expressionMap.keySet();
	}

	/**
	 * Requires the name to be in the map; the flag is changed on the stored container in place.
	 */
	public void setMultiValueFunction(String expressionName, boolean selected) {
		PythonExpressionContainer expression = this.expressionMap.get(expressionName);
		expression.setMultiValueFunction(selected);
	}

	public void setExpressionContents(String name, String contents) {
		PythonExpressionContainer expression = this.expressionMap.get(name);
		expression.setExpression(contents);
	}

	/**
	 * The copy takes the source's text and flag; if newName is taken, addExpression throws and
	 * nothing is added.
	 */
	public PythonExpressionContainer copyExpression(String oldName, String newName) throws NameExistsException {
		PythonExpressionContainer expression = this.expressionMap.get(oldName);
		PythonExpressionContainer newExpression = new PythonExpressionContainer(newName, expression.getExpression());
		newExpression.setMultiValueFunction(expression.isMultiValueFunction());
		addExpression(newExpression);
		return newExpression;
	}

	public PythonExpressionContainer buildExpression(String name, String contents, boolean isMultiValue) throws NameExistsException {
		PythonExpressionContainer expression = new PythonExpressionContainer(name, contents);
		expression.setMultiValueFunction(isMultiValue);
		addExpression(expression);
		return expression;
	}

	/**
	 * Each expression becomes two keys, name and name_multiValueFunction. The node's keys are
	 * cleared first, so keys dropped from the map do not stay in the node.
	 */
	public void save(Preferences node) {
		// Reassigning the parameter sends every write to the PythonExpressionManager child, which
		// node() creates when absent.
		node = node.node(EXPRESSION_MANAGER_NODE);
		try {
			node.clear();
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
		for (PythonExpressionContainer expression : this.expressionMap.values()) {
			node.put(expression.getExpressionName(), expression.getExpression());
			node.putBoolean(expression.getExpressionName() + "_multiValueFunction", expression.isMultiValueFunction());
		}
	}

	public void load(Preferences node) throws BackingStoreException {
		node = node.node(EXPRESSION_MANAGER_NODE);
		this.expressionMap.clear();
		// keys() also returns the "_multiValueFunction" flag keys, so a key that is the flag of
		// another stored expression is skipped here.
		for (String key : node.keys()) {
			// For example, with keys "rain" and "rain_multiValueFunction" the second is skipped
			// because "rain" has a value, while a lone "a_multiValueFunction" with no "a" key is
			// loaded as an expression.
			if (key.endsWith("_multiValueFunction") && node.get(key.substring(0, key.length() - "_multiValueFunction".length()), null) != null) {
				continue;
			}
			PythonExpressionContainer expression = new PythonExpressionContainer(key, node.get(key, ""));
			// A missing flag key reads as false.
			expression.setMultiValueFunction(node.getBoolean(key + "_multiValueFunction", false));
			this.expressionMap.put(key, expression);
		}
	}
}
