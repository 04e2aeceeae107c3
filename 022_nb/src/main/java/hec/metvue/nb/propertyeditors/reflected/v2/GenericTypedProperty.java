/*
 * Read/write property whose value is read and written through a supplied getter and setter
 * function instead of reflection.
 */
package hec.metvue.nb.propertyeditors.reflected.v2;

import java.lang.reflect.InvocationTargetException;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.openide.nodes.PropertySupport;

public class GenericTypedProperty<T> extends PropertySupport.ReadWrite<T> {

    private final Supplier<T> getter;
    private final Consumer<T> setter;


    public GenericTypedProperty(Supplier<T> getter, Consumer<T> setter, String propName, String propDisplay, String propDescr) { 
        // The value type comes from the getter's current value at construction, so the getter runs
        // once here and must not return null; a Number getter holding 5 yields Integer.
        super(propName,
                (Class<T>) (Class<?>) getter.get().getClass(),
                propDisplay,
                propDescr);
        
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public T getValue() throws IllegalAccessException, InvocationTargetException {
        return getter.get();
    }
    
    @Override
    public void setValue(T val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
       setter.accept(val);
    }
}
