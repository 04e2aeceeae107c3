package hec.metvue.nb.propertyeditors.reflected.v2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

/**
 *
 * Read-only property whose value is read through a getter invoked on the given object.
 *
 */
public class GenericReadOnlyTypedProperty<T> extends PropertySupport.ReadOnly<T> {

    /**
     * The getter is invoked on this same instance every time; nothing re-resolves it.
     */
    private final Object _classInstance;
    private final Method _getter;
    private final Method _setter;

    /**
     * 
     * @param classInstance object the getter is invoked on
     * @param getter getter returning the property value
     * @param setter setter of the property (not used, the property is read-only)
     */
    public GenericReadOnlyTypedProperty(Object classInstance, Method getter, Method setter,String propName, String propDisplay, String propDescr) { 
        super( propName,
                (Class<T>) (Class<?>) getter.getReturnType(),
                propDisplay,
                propDescr);
        
        _classInstance = classInstance;
        _getter = getter;
        _setter = setter;
    }

    @Override
    public T getValue() throws IllegalAccessException, InvocationTargetException {
        // Unlike the layer control property, exceptions from the getter propagate to the caller.
        return (T) _getter.invoke(_classInstance);
    }

}
