/*
 * Holds one named Python expression string and a flag telling whether it is a multi-value
 * function. The setters are package-private, so outside this package only the manager changes
 * them.
 */
package hec.metvue.util.interfaces.prefs.scripts;

public class PythonExpressionContainer {

	public static final String VARIABLE_NAME = "X";
	private String expressionName, expression;
	/**
	 * Starts false; the manager's build, copy and load calls set it.
	 */
	private boolean isMultiValueFunction = false;

	public PythonExpressionContainer(String expressionName, String expression) {
		this.expressionName = expressionName;
		this.expression = expression;
	}

	public String getExpressionName() {
		return expressionName;
	}

	void setExpressionName(String expressionName) {
		this.expressionName = expressionName;
	}

	public String getExpression() {
		return expression;
	}

	void setExpression(String expression) {
		this.expression = expression;
	}

	public boolean isMultiValueFunction() {
		return isMultiValueFunction;
	}

	void setMultiValueFunction(boolean isMultiValueFunction) {
		this.isMultiValueFunction = isMultiValueFunction;
	}

}
