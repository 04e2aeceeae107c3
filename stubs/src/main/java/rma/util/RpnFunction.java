/* Stand-in for the shared utility library's RpnFunction: a formula in reverse Polish notation
 * over numbers, the arguments ARG0, ARG1, ... and the operators + - * / ^. */
package rma.util;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

public class RpnFunction implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String[] _tokens;

    public RpnFunction(String expression) {
        _tokens = expression.trim().split("\\s+");
    }

    /** Evaluates the formula for the arguments. */
    public double calc(double[] args) {
        Deque<Double> stack = new ArrayDeque<>();
        for (String t : _tokens) {
            switch (t) {
                case "+": stack.push(stack.pop() + stack.pop()); break;
                case "*": stack.push(stack.pop() * stack.pop()); break;
                case "-": { double b = stack.pop(); stack.push(stack.pop() - b); break; }
                case "/": { double b = stack.pop(); stack.push(stack.pop() / b); break; }
                case "^": { double b = stack.pop(); stack.push(Math.pow(stack.pop(), b)); break; }
                default:
                    String u = t.toUpperCase(Locale.ROOT);
                    stack.push(u.startsWith("ARG") ? args[Integer.parseInt(u.substring(3))] : Double.parseDouble(t));
            }
        }
        if (stack.size() != 1) {
            throw new IllegalStateException("Malformed formula: " + String.join(" ", _tokens));
        }
        return stack.pop();
    }

    @Override
    public String toString() {
        return String.join(" ", _tokens);
    }
}
