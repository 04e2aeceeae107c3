package hec.metvue.nb.propertyeditors.reflected;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

// TODO:  This code should be updated to be abstract properties built automatically from
//        layerControlSettings XMLBeans.  Then get/set values may be done in the same
//        manner as preference values which are less reflective and easier to support.


/**
 * Read-only Integer property for Layer Property Editors whose value is
 * read through a reflected getter method.
 */
@Deprecated
public class GenericReadOnlyIntegerProperty extends PropertySupport.ReadOnly<Integer> {
    /**
     * Object the reflected getter is invoked on; the setter is kept but only the getter is ever
     * called.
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
    public GenericReadOnlyIntegerProperty(Object classInstance, Method getter, Method setter, String propName, String propDisplay, String propDescr) {
        // ReadOnly, so the property sheet offers no editing for this value.
        super(propName, Integer.class, propDisplay, propDescr);
        _classInstance = classInstance;
        _getter = getter;
        _setter = setter;
    }
    
    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException {
        // The getter must return int or Integer; a long return fails this cast.
        return (Integer) _getter.invoke(_classInstance);
    }

}
