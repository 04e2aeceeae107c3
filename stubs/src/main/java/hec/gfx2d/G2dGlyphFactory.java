/* Stand-in for the plotting library's G2dGlyphFactory: makes the glyph that draws a plotted object. A mapping names
   the glyph class for an object class; the glyph class needs a constructor (Viewport, object, Scale). Time series
   data sets are drawn by TimeSeriesGlyph unless mapped otherwise. */
package hec.gfx2d;

import hec.geometry.Scale;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class G2dGlyphFactory {
    private static final Map<String, String> MAPPING = new ConcurrentHashMap<>();

    private G2dGlyphFactory() {
    }

    public static void addMapping(String objectClassName, String glyphClassName) {
        MAPPING.put(objectClassName, glyphClassName);
    }

    public static String getMapping(String objectClassName) {
        return MAPPING.get(objectClassName);
    }

    /** The glyph for the object, or null when no glyph draws it. */
    public static G2dGlyph createGlyph(Viewport viewport, G2dObject object, Scale scale) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            String glyphClass = MAPPING.get(c.getName());
            if (glyphClass != null) {
                G2dGlyph glyph = instantiate(glyphClass, object, viewport, scale);
                if (glyph != null) {
                    return glyph;
                }
            }
        }
        if (object instanceof TimeSeriesDataSet) {
            return new TimeSeriesGlyph(viewport, (TimeSeriesDataSet) object, scale);
        }
        return null;
    }

    private static G2dGlyph instantiate(String glyphClass, G2dObject object, Viewport viewport, Scale scale) {
        try {
            ClassLoader loader = object.getClass().getClassLoader();
            Class<?> c = Class.forName(glyphClass, true, loader != null ? loader : G2dGlyphFactory.class.getClassLoader());
            for (Constructor<?> k : c.getConstructors()) {
                Class<?>[] p = k.getParameterTypes();
                if (p.length == 3 && p[0].isInstance(viewport) && p[1].isInstance(object) && p[2].isAssignableFrom(Scale.class)) {
                    return (G2dGlyph) k.newInstance(viewport, object, scale);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.err.println("G2dGlyphFactory: cannot make " + glyphClass + ": " + e);
        }
        return null;
    }
}
