package hec.metvue.nb.propertyeditors.reflected;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

// TODO:  This code should be updated to be abstract properties built automatically from
//        layerControlSettings XMLBeans.  Then get/set values may be done in the same
//        manner as preference values which are less reflective and easier to support.


/**
 * Read-only Boolean property for Layer Property Editors whose value is
 * read through a reflected getter method.
 */
@Deprecated
public class GenericReadOnlyBooleanProperty extends PropertySupport.ReadOnly<Boolean> {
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
    public GenericReadOnlyBooleanProperty(Object classInstance, Method getter, Method setter, String propName, String propDisplay, String propDescr) {
        // ReadOnly, so the property sheet offers no editing for this value.
        super(propName, Boolean.class, propDisplay, propDescr);
        _classInstance = classInstance;
        _getter = getter;
        _setter = setter;
    }
    
    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        // The getter must take no arguments and return boolean or Boolean; other types raise
        // ClassCastException.
        return (Boolean) _getter.invoke(_classInstance);
    }

}
