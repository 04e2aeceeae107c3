/*
 * Declares a getter and setter pair for a PythonExpressionContainer.
 */
package hec.metvue.scripting.python;

import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionContainer;

public interface PythonFragmentContainerHelper {
    PythonExpressionContainer getExpression();
    void setExpression(PythonExpressionContainer expressionContainer);
}
