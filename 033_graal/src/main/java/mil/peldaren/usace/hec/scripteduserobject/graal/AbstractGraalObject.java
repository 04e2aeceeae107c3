/*
 * Wraps a user script run in a GraalVM polyglot Context so it can act as an implementation of the
 * Java interface T. The constructor builds the context from getLanguageInfo(), the host-access
 * policy and the host class lookup options. The script source is evaluated lazily, at most once
 * per context, and a flag tracks this; resetLanguageContext and close clear it. validate evaluates
 * the script and checks that each abstract method declared on T has an executable binding of the
 * same name. getUserObjectProxy returns a dynamic proxy whose calls GraalObjectProxy routes to
 * those bindings.
 */
package mil.peldaren.usace.hec.scripteduserobject.graal;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import mil.peldaren.usace.hec.scripteduserobject.graal.exception.GraalException;
import mil.peldaren.usace.hec.userdefinedobject.UserDefinedObjectException;
import mil.peldaren.usace.hec.userdefinedobject.security.AllowedClassProviderLookup;
import mil.peldaren.usace.hec.userdefinedobject.userobj.UserDefinedObject;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.PolyglotException;
import org.graalvm.polyglot.Source;
import org.graalvm.polyglot.Value;

public abstract class AbstractGraalObject<T, I> implements UserDefinedObject<T, I>, AutoCloseable {

    /**
     * Interface the script must implement; its declared abstract methods decide which top-level
     * bindings validate requires and which names the proxy looks up.
     */
    private final Class<T> _implementsClass;
    private transient Context _languageContext;
    /**
     * True once the current context has evaluated the user source, so evaluateUserCode skips
     * re-evaluation and definitions made by the script persist between proxy calls.
     */
    private transient boolean _hasEvaluated = false;

    protected AbstractGraalObject(Class<T> implementsClass) {
        this._implementsClass = implementsClass;
        // The context is built during construction, so subclass overrides of getLanguageInfo,
        // getHostAccess and setFunctionSpecificContextOptions are already called from here.
        resetLanguageContext();
    }

    /**
     * Hook for subclasses to add builder options; the default limits which host classes scripts
     * may look up by name to those the allowed-class providers accept.
     */
    protected Context.Builder setFunctionSpecificContextOptions(Context.Builder contextBuilder) {
        contextBuilder.allowHostClassLookup(AllowedClassProviderLookup.getAllAllowedClassesProviders());
        return contextBuilder;
    }


    /**
     * Lets scripts reach public members of host objects passed to them and use Java arrays, lists,
     * buffers, iterables, iterators and maps through the polyglot access interfaces.
     */
    protected HostAccess getHostAccess() {
        return HostAccess.newBuilder()
            .allowPublicAccess(true)
            .allowArrayAccess(true)
            .allowListAccess(true)
            .allowBufferAccess(true)
            .allowIterableAccess(true)
            .allowIteratorAccess(true)
            .allowMapAccess(true)
            .build();
    }

    Context getLanguageContext() {
        return _languageContext;
    }

    protected void resetLanguageContext() {
        if (_languageContext != null) {
            // The previous context is closed before it is replaced, so its resources are released.
            _languageContext.close();
        }
        // Make sure user code is re-evaluated
        _hasEvaluated = false;
        // The context is created for the single language named by getLanguageInfo, so every
        // bindings lookup elsewhere must use that same name.
        Context.Builder context = Context.newBuilder(getLanguageInfo().getLanguageName());
        context.allowHostAccess(getHostAccess());
        this._languageContext = setFunctionSpecificContextOptions(context).build();
    }

    @Override
    public void close() {
        if (_languageContext != null) {
            _languageContext.close();
        }
        _hasEvaluated = false;
    }

    void evaluateUserCode() throws GraalException {
        if (!_hasEvaluated) {
            forceEvaluateUserCode();
        }
    }

    protected abstract Source getExecutableUserSource() throws IOException;

    protected void forceEvaluateUserCode() throws GraalException {
        try {
            // Evaluation defines the script's top-level functions in the context bindings; script
            // errors raise a PolyglotException, which propagates unwrapped from this method.
            getLanguageContext().eval(getExecutableUserSource());
            _hasEvaluated = true;
        }
        catch (IOException e) {
            throw new GraalException("Error reading script", e);
        }
    }

    @Override
    public void validate() throws UserDefinedObjectException {
        try {
            // Runs the script if it has not yet been evaluated; script failures surface as
            // PolyglotException and are wrapped here, while read failures already arrive as
            // GraalException.
            evaluateUserCode();
        }
        catch (PolyglotException e) {
            throw new UserDefinedObjectException("Evaluating script failed", e);
        }
        String languageName = getLanguageInfo().getLanguageName();
        Value bindings = getLanguageContext().getBindings(languageName);

        // Methods inherited from superinterfaces are not checked, since getDeclaredMethods lists
        // only those declared on T; default methods are skipped because the proxy can fall back to
        // them.
        Method[] declaredMethods = _implementsClass.getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (Modifier.isAbstract(method.getModifiers())) {
                Value member = bindings.getMember(method.getName());
                assertValueIsExecutableFunctionWithSignature(method, member);
            }
        }
    }

    private void assertValueIsExecutableFunctionWithSignature(Method method, Value mustBeFunction) throws UserDefinedObjectException {
        // Value.getMember returns null when the bindings have no member with that name, which is
        // how a missing function is detected.
        if (mustBeFunction == null) {
            throw new UserDefinedObjectException("User script is missing method "+method.getName());
        }
        else if (!mustBeFunction.canExecute()) {
            throw new UserDefinedObjectException("User script member "+method.getName()+" is not executable function!");
        }
        //FIXME add check for signature and return type.
    }

    @Override
    public T getUserObjectProxy() {
        // Each call creates a new proxy, but all such proxies share this object's context and its
        // evaluated script.
        return (T) Proxy.newProxyInstance(
                _implementsClass.getClassLoader(),
                new Class[]{ _implementsClass },
                new GraalObjectProxy(this)
        );
    }

    @Override
    public Class<T> getType() {
        return _implementsClass;
    }
}
