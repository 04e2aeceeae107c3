package hec.metvue.nb.propertyeditors.reflected;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

// TODO:  This code should be updated to be abstract properties built automatically from
//        layerControlSettings XMLBeans.  Then get/set values may be done in the same
//        manner as preference values which are less reflective and easier to support.


/**
 * Long property for Layer Property Editors whose value is read and
 * written through reflected getter and setter methods.
 */
public class GenericLongProperty extends PropertySupport.ReadWrite<Long> {
    /**
     * Object the reflected getter and setter are invoked on; for a static method it is ignored.
     */
    private final Object _classInstance;
    private final Method _getter;
    private final Method _setter;
    
    /**
     * This is a generic property name for reflection in controlling each property
     * @param classInstance
     * @param getter
     * @param setter
     * @param propName
     * @param propDisplay
     * @param propDescr
     */
    public GenericLongProperty(Object classInstance, Method getter, Method setter, String propName, String propDisplay, String propDescr) {
        super(propName, Long.class, propDisplay, propDescr);
        _classInstance = classInstance;
        _getter = getter;
        _setter = setter;
    }
    
    @Override
    public Long getValue() throws IllegalAccessException, InvocationTargetException {
        // The getter must return long or Long; an int-returning getter boxes to Integer and fails
        // this cast.
        return (Long) _getter.invoke(_classInstance);
    }

    @Override
    public void setValue(Long val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Exceptions from the setter arrive wrapped in InvocationTargetException; a primitive long
        // parameter gets NullPointerException from invoke on null.
        _setter.invoke(_classInstance, val);
    }
}
