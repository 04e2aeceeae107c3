package hec.metvue.nb.propertyeditors.reflected;

import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

// TODO:  This code should be updated to be abstract properties built automatically from
//        layerControlSettings XMLBeans.  Then get/set values may be done in the same
//        manner as preference values which are less reflective and easier to support.


/**
 * Font property for Layer Property Editors whose value is read and
 * written through reflected getter and setter methods.
 */
@Deprecated
public class GenericFontProperty extends PropertySupport.ReadWrite<Font> {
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
    public GenericFontProperty(Object classInstance, Method getter, Method setter, String propName, String propDisplay, String propDescr) {
        super(propName, Font.class, propDisplay, propDescr);
        _classInstance = classInstance;
        _getter = getter;
        _setter = setter;
    }

    @Override
    public Font getValue() throws IllegalAccessException, InvocationTargetException {
        // The getter must take no arguments and return a Font or null; any other return type
        // raises ClassCastException.
        return (Font) _getter.invoke(_classInstance);
    }

    @Override
    public void setValue(Font val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The setter takes one Font argument; exceptions it throws come back wrapped in
        // InvocationTargetException.
        _setter.invoke(_classInstance, val);
    }
}
