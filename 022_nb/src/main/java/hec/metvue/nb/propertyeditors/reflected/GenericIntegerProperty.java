package hec.metvue.nb.propertyeditors.reflected;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

// TODO:  This code should be updated to be abstract properties built automatically from
//        layerControlSettings XMLBeans.  Then get/set values may be done in the same
//        manner as preference values which are less reflective and easier to support.


/**
 * Integer property for Layer Property Editors whose value is read and
 * written through reflected getter and setter methods.
 */
@Deprecated
public class GenericIntegerProperty extends PropertySupport.ReadWrite<Integer> {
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
    public GenericIntegerProperty(Object classInstance, Method getter, Method setter, String propName, String propDisplay, String propDescr) {
        super(propName, Integer.class, propDisplay, propDescr);
        _classInstance = classInstance;
        _getter = getter;
        _setter = setter;
    }
    
    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException {
        // The getter must return int or Integer; a long or short return fails this cast.
        return (Integer) _getter.invoke(_classInstance);
    }

    @Override
    public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Exceptions from the setter arrive wrapped in InvocationTargetException; a primitive int
        // parameter gets NullPointerException from invoke on null.
        _setter.invoke(_classInstance, val);
    }
}
