/*
 * Keeps one static map from annotation shape classes to renderers. Shape classes register
 * themselves, and lookups go by a shape's runtime class.
 */
package hec.metvue.annotation;

import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.util.HashMap;
import java.util.Map;

/**
 * One-stop shopping for correct renderer for a given AnnotationShape
 */
public class AnnotationRendererFactory {

  static final private Map<Class<?>, IAnnotationRenderer> _renderers =
          new HashMap<>();

  private AnnotationRendererFactory() {
  }

  public static void registerRenderer(
          Class<? extends IAnnotationShape> shapeClass,
          IAnnotationRenderer renderer) {

    _renderers.put(shapeClass, renderer);
  }

  public static IAnnotationRenderer getRenderer(IAnnotationShape shape) {
    // Matches the exact runtime class only, so a subclass without its own registration gets null.
    return _renderers.get(shape.getClass());
  }

}
