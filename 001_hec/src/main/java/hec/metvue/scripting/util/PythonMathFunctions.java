/*
 * Lists Python math-module calls, grouped into enums by kind. Every constant stores a display name
 * ending in "( )", and all of them share createFunction from the PythonFunction interface to build
 * call text from argument strings.
 */
package hec.metvue.scripting.util;

public class PythonMathFunctions {
    public interface PythonFunction {

        /**
         * Joins the arguments with ", " inside the parentheses, e.g. createFunction("X") gives
         * "math.ceil(X)"; a trailing "( )" on the name is dropped first.
         */
        default String createFunction(String... args){
            String name = getFunctionName();
            // Three characters is the length of "( )", so "math.log( )" is cut to "math.log", and
            // a name without that suffix is used as it is.
            if (name.endsWith("( )")) {
                name = name.substring(0, name.length() - 3);
            }
            // With no arguments LOG gives "math.log()", and createFunction("X", "2") on LOG gives
            // "math.log(X, 2)".
            return name + "(" + String.join(", ", args) + ")";
        }

        /**
         * The enums below return their stored name, including the "( )" suffix.
         */
        String getFunctionName();
    }

    public enum RoundingFunction implements PythonFunction {
        /**
         * Each name carries "( )", probably as a placeholder for the argument in an editor;
         * createFunction replaces it with its own parentheses.
         */
        CEIL("math.ceil( )"),
        FLOOR("math.floor( )"),
        TRUNC("math.trunc( )"),
        FABS("math.fabs( )");

        /**
         * Set once by the constructor; the other enums repeat this same field and getter.
         */
        private final String functionName;

        RoundingFunction(String functionName){this.functionName = functionName;}

        @Override
        public String getFunctionName() {
            return functionName;
        }

    }

    public enum LogFunction implements PythonFunction {
        LOG("math.log( )"),
        LOG10("math.log10( )");

        private final String functionName;

        LogFunction(String functionName){this.functionName = functionName;}

        @Override
        public String getFunctionName() {
            return functionName;
        }
    }

    public enum ExponentialFunction implements PythonFunction {
        EXP("math.exp( )"),
        SQRT("math.sqrt( )");

        private final String functionName;

        ExponentialFunction(String functionName){this.functionName = functionName;}

        @Override
        public String getFunctionName() {
            return functionName;
        }
    }

    public enum TrigonometricFunction implements PythonFunction {
        SIN("math.sin( )"),
        COS("math.cos( )"),
        TAN("math.tan( )"),
        ASIN("math.asin( )"),
        ACOS("math.acos( )"),
        ATAN("math.atan( )");

        private final String functionName;

        TrigonometricFunction(String functionName){this.functionName = functionName;}

        @Override
        public String getFunctionName() {
            return functionName;
        }
    }
}
