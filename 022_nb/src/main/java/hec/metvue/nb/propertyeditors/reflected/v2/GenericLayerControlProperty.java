package hec.metvue.nb.propertyeditors.reflected.v2;

import hec.metvue.gui.prefs.workspace.LayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.openide.nodes.PropertySupport;

/**
 *
 * Read/write property whose value lives on an object obtained from the layer control settings. The owning object is
 * looked up through a named no-argument method on the settings, and the value is then read and written through the
 * given getter and setter on that object.
 *
 */
public class GenericLayerControlProperty<T> extends PropertySupport.ReadWrite<T> {

    private ILayerControlSettings _settings;
    private final String _parentMethodName;
    private final Method _getter;
    private final Method _setter;

    /**
     *
     * @param settings - Passed in Metvue settings class
     * @param parentMethodName - name of the no-argument method on the settings that returns the object owning this
     * property
     * @param getter - getter of the property on the owning object
     * @param setter - setter of the property on the owning object
     */
    public GenericLayerControlProperty(ILayerControlSettings settings, String parentMethodName, Method getter, Method setter, String propName, String propDisplay, String propDescr) {
        super(propName,
                (Class<T>) (Class<?>) getter.getReturnType(),
                propDisplay,
                propDescr);
        _settings = settings;
        _parentMethodName = parentMethodName;
        _getter = getter;
        _setter = setter;
    }

    @Override
    public T getValue() throws IllegalAccessException, InvocationTargetException {
        try {
            // Get the owning object from the settings, then read the value from it.
            Method pMethod = _settings.getClass().getDeclaredMethod(_parentMethodName);
            Object parent = pMethod.invoke(_settings);

            return (T) _getter.invoke(parent);
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public void setValue(T val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        try {
            // This checks to make sure that LayerControlSettings is not inheriting from the global workstation default
            //  if it is it makes a new LayerControlSettings and makes sure it is not inherited
            checkInheritance();

            // Looked up only after the inheritance check, so the value is written to the newly
            // created non-inherited settings, not the shared default.
            Method pMethod = _settings.getClass().getDeclaredMethod(_parentMethodName);
            Object parent = pMethod.invoke(_settings);

            _setter.invoke(parent, val);
        } catch (Exception e) {
            //Do nothing for now
        }

    }

    private void checkInheritance() throws Exception {
        // Replaces the inherited layer control with a copy before the first write; later writes
        // find it not inherited and skip the copy.
        if (_settings.getParent().isLayerControlInherited()) {
            LayerControlSettings lc = new hec.metvue.gui.prefs.workspace.LayerControlSettings(_settings.getParent(), _settings.getParent().getLayerControl()); 
            _settings.getParent().setLayerControl(lc);
            _settings = lc;

        }
    }

}
