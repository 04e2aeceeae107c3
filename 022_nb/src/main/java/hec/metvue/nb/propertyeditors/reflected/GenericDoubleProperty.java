package hec.metvue.nb.propertyeditors.reflected;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

// TODO:  This code should be updated to be abstract properties built automatically from
//        layerControlSettings XMLBeans.  Then get/set values may be done in the same
//        manner as preference values which are less reflective and easier to support.


/**
 * Double property for Layer Property Editors whose value is read and
 * written through reflected getter and setter methods.
 */
@Deprecated
public class GenericDoubleProperty extends PropertySupport.ReadWrite<Double> {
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
    public GenericDoubleProperty(Object classInstance, Method getter, Method setter, String propName, String propDisplay, String propDescr) {
        super(propName, Double.class, propDisplay, propDescr);
        _classInstance = classInstance;
        _getter = getter;
        _setter = setter;
    }
    
    @Override
    public Double getValue() throws IllegalAccessException, InvocationTargetException {
        // The getter must return double or Double; a primitive result is boxed by invoke, so the
        // cast holds.
        return (Double) _getter.invoke(_classInstance);
    }

    @Override
    public void setValue(Double val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Exceptions from the setter arrive wrapped in InvocationTargetException; a primitive
        // double parameter gets NullPointerException from invoke on null.
        _setter.invoke(_classInstance, val);
    }
}
