/*
 * Converts a user's math expression into a Python fragment function and back.
 * getUserDefinedValueFunction chooses the multi-point or single-value fragment from the
 * container's isMultiValueFunction flag. It then fills that fragment with getPythonScript, which
 * wraps the converted expression in an operate function. getPythonExpressionContainer goes the
 * other way, rebuilding a container from a fragment's name and its bracket-restored text.
 */
package hec.metvue.scripting.util;

import hec.metvue.scripting.python.MultiPointValueCombinationFunctionPythonFragment;
import hec.metvue.scripting.python.PythonFragmentMetCalculatorFunction;
import hec.metvue.scripting.python.ValueFunctionPythonFragment;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionContainer;

public class MathExpressionAdapter {
    private final PythonExpressionContainer pythonExpressionContainer;

    public MathExpressionAdapter(PythonExpressionContainer pythonExpressionContainer){
        this.pythonExpressionContainer = pythonExpressionContainer;
    }

    // Multi-value expressions reference points as [name]; turn them into pointValues.get("name") lookups
    private String convertExpressionToPython(){
        String retval = pythonExpressionContainer.getExpression();

        if(pythonExpressionContainer.isMultiValueFunction()){
            // Each bracket is rewritten on its own, so "[a] + [b]" becomes pointValues.get("a") +
            // pointValues.get("b").
            retval = retval.replace("[", "pointValues.get(\"");
            retval = retval.replace("]", "\")");
        }

        return retval;
    }

    // Reverses convertExpressionToPython for multi-point fragments
    private static String convertPythonToExpression(PythonFragmentMetCalculatorFunction<?> function){
        String retval = function.getPythonFragment();
        if(function instanceof MultiPointValueCombinationFunctionPythonFragment){
            retval = retval.replace("pointValues.get(\"", "[");
            // Every occurrence of "\")" becomes "]", so pointValues.get("a") turns back into [a].
            retval = retval.replace("\")", "]");
        }
        return retval;
    }

    public PythonFragmentMetCalculatorFunction<?> getUserDefinedValueFunction(){
        PythonFragmentMetCalculatorFunction<?> userDefinedValueFunction;

        if(pythonExpressionContainer.isMultiValueFunction()){
            userDefinedValueFunction = new MultiPointValueCombinationFunctionPythonFragment();
        }
        else{
            userDefinedValueFunction = new ValueFunctionPythonFragment();
        }

        userDefinedValueFunction.setPythonFragment(getPythonScript());
        userDefinedValueFunction.setName(pythonExpressionContainer.getExpressionName());

        return userDefinedValueFunction;
    }

    public String getPythonScript(){
        if(pythonExpressionContainer.isMultiValueFunction()){
            // The expression becomes the single return statement of operate, which receives the
            // map of point values, while getUnits always reports 'in'.
            return "import math" + "\n" +
                    "def getUnits():" + "\n" +
                    "\t" + "return 'in'" + "\n" +
                    "def operate(pointValues):" + "\n" +
                    "\t" + "return " + convertExpressionToPython();
        }
        else{
            // Single-value expressions must refer to their input as X, the name of operate's only
            // parameter.
            return "import math" + "\n" +
                    "def getUnits():" + "\n" +
                    "\t" + "return 'in'" + "\n" +
                    "def operate(X):" + "\n" +
                    "\t" + "return " + convertExpressionToPython();
        }
    }

    public static PythonExpressionContainer getPythonExpressionContainer(PythonFragmentMetCalculatorFunction<?> function){
        // Single-value fragments come back unchanged, since only multi-point text has its lookups
        // turned back into brackets.
        return new PythonExpressionContainer(function.getName(), convertPythonToExpression(function));
    }
}
