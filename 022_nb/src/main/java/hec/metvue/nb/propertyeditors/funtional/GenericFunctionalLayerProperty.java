package hec.metvue.nb.propertyeditors.funtional;

import hec.metvue.gui.prefs.workspace.LayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.lang.reflect.InvocationTargetException;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.openide.nodes.PropertySupport;

/**
 * Class is used for Layer Propety Editors to create supply a single class
 * for propert editor manipulation when there is relatively little custom code.
 * Since this can reference the mutable part of layerControlSettings, no reflection
 * is required.  
 * @param <T>
 */

public class GenericFunctionalLayerProperty<T> extends PropertySupport.ReadWrite<T>{
    
    private final ILayerControlSettings settings;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    
    /**
     * Property whose value is read through the supplied getter and
     * written through the supplied setter.
     * @param settings
     * @param clazz
     * @param getter
     * @param setter
     * @param propName
     * @param propDisplay
     * @param propDescr
     */
    public GenericFunctionalLayerProperty(ILayerControlSettings settings, Class<T> clazz, Supplier<T> getter, Consumer<T> setter, String propName, String propDisplay, String propDescr) {
        // The name, type and labels go to the NetBeans property; the getter and setter are called
        // directly, without reflection.
        super(propName, clazz, propDisplay, propDescr);
        this.settings = settings;
        this.getter = getter;
        this.setter = setter;
        
    }
    
    @Override
    public T getValue() throws IllegalAccessException, InvocationTargetException {
        return getter.get();
    }

    @Override
    public void setValue(T val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Must run before the setter so the write reaches the parent's own layer control and not a
        // shared inherited one.
        checkInheritance();
        setter.accept(val);
    }
    
    /**
     * handle inherited layers
     */
    private void checkInheritance() {
        // While the parent inherits its layer control, the first edit gives it its own copy built
        // from the inherited one; once set, later edits skip this.
        if (settings.getParent().isLayerControlInherited()) {
            // The setter lambda must read the parent's layer control each time it is called; one
            // holding the old object would still write to the inherited settings.
            LayerControlSettings lc = new LayerControlSettings(settings.getParent(), settings.getParent().getLayerControl());
            settings.getParent().setLayerControl(lc);
        }                            
    }
    
}
