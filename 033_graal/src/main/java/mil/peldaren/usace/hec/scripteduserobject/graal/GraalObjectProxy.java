/*
 * Invocation handler behind the proxies from AbstractGraalObject.getUserObjectProxy. Each call
 * first ensures the user script has been evaluated, then runs the script binding named after the
 * called method and converts its result to the method's return type. When the script defines no
 * such binding, it calls the interface's default method on the proxy instead.
 */
package mil.peldaren.usace.hec.scripteduserobject.graal;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import mil.peldaren.usace.hec.scripteduserobject.graal.exception.ScriptException;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Value;

class GraalObjectProxy implements InvocationHandler {
    private final AbstractGraalObject<?,?> _abstractGraalFunction;

    GraalObjectProxy(AbstractGraalObject<?, ?> abstractGraalFunction) {
        _abstractGraalFunction = abstractGraalFunction;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        _abstractGraalFunction.evaluateUserCode();

        Context context = _abstractGraalFunction.getLanguageContext();
        Value function = context.getBindings(_abstractGraalFunction.getLanguageInfo().getLanguageName()).getMember(method.getName());
        if (function == null) {
            // try to use default method
            try {
                // findSpecial with the interface as both owner and special caller yields the
                // default method body itself rather than a virtual call; binding it to the proxy
                // routes its own calls back through this handler.
                MethodHandle defaultMethod =
                        MethodHandles.lookup()
                                .findSpecial(
                                        _abstractGraalFunction.getType(),
                                        method.getName(),
                                        MethodType.methodType(method.getReturnType(), method.getParameterTypes()),
                                        _abstractGraalFunction.getType())
                                .bindTo(proxy);
                // Proxy passes null rather than an empty array for methods with no parameters.
                if (args == null) {
                    return defaultMethod.invokeWithArguments();
                }
                return defaultMethod.invokeWithArguments(args);
            }
            catch(IllegalAccessException accessException) {
                throw new ScriptException(_abstractGraalFunction.getLanguageInfo().getLanguageName()+" function not found: "+method.getName());
            }
        }
        Value retVal;
        if (args == null)
            retVal = function.execute(new Object[0]);
        else
            retVal = function.execute(args);
        // For example, a method returning double whose script function returns 2.5 yields the
        // boxed Double 2.5 after this conversion.
        return retVal.as(method.getReturnType());
    }
}
