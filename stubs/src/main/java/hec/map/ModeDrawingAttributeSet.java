/* Stand-in for the map library's ModeDrawingAttributeSet: the drawing attribute sets of the models one client mode
   draws, kept by the mode's name (a mode registers its set). */
package hec.map;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModeDrawingAttributeSet {
    private static final Map<String, ModeDrawingAttributeSet> MODES = new ConcurrentHashMap<>();
    private final String _modeName;
    private final Map<String, ModelDrawingAttributeSet> _sets = new LinkedHashMap<>();

    public ModeDrawingAttributeSet(String modeName) {
        _modeName = modeName;
    }

    /** The set registered for the mode, or null. */
    public static ModeDrawingAttributeSet getModeAttributeSet(String modeName) {
        return modeName == null ? null : MODES.get(modeName);
    }

    /** Registers the set under its mode's name, replacing one registered before. */
    public static void register(ModeDrawingAttributeSet set) {
        MODES.put(set.getModeName(), set);
    }

    public String getModeName() {
        return _modeName;
    }

    public synchronized ModeDrawingAttributeSet addModelAttributeSet(ModelDrawingAttributeSet set) {
        _sets.put(set.getName(), set);
        return this;
    }

    public synchronized ModelDrawingAttributeSet getModelAttributeSet(String name) {
        return _sets.get(name);
    }

    public synchronized ModelDrawingAttributeSet[] getAttributeSets() {
        return _sets.values().toArray(new ModelDrawingAttributeSet[0]);
    }
}
