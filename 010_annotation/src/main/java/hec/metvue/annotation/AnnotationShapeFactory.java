package hec.metvue.annotation;

import hec.metvue.annotation.materialized.AbsoluteAnnotationCustomizer;
import hec.metvue.annotation.materialized.RelativeAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Factory class for getting shapes usable with materialization process
 *
 */
public class AnnotationShapeFactory {

  /**
   * Set only from the bundled default resource, so getDefaultAnnotations always
   * returns the default shapes.
   */
  static public List<IAnnotationShape> CachedAnnotationShapeContainer = null;  // the parsed list of default shapes

  static public List<IAnnotationShape> getDefaultAnnotations() throws Exception {

    // Once the cache is set, the bundled resource is not read again.
    if (CachedAnnotationShapeContainer != null) {
      return CachedAnnotationShapeContainer;
    }
    // A missing resource yields null, which falls through every type check and makes the parse
    // return null.
    InputStream is = AnnotationShapeFactory.class.getClassLoader().getResourceAsStream("hec/metvue/annotation/resources/annotation.xml");
    CachedAnnotationShapeContainer = getAnnotationShapes(is);
    return CachedAnnotationShapeContainer;
  }
  
  /**
   * Get the annotation shapes by parsing the contents of the specified
   * xmlObject. An IllegalArgumentException will be thrown if a shape
   * definition is not valid.
   *
   * @return null if xmlObject is not of a supported type, otherwise a list
   * populated with the shapes
   */
  static public List<IAnnotationShape> getAnnotationShapes(Object xmlObject) throws Exception {
    // External general and parameter entities and external DTD loading are switched off before any
    // input is built.
    SAXBuilder sax = new SAXBuilder();
    // do not resolve external entities or DTDs
    sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
    sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document doc = null;

    if (xmlObject instanceof File) {
      doc = sax.build((File) xmlObject);
    } else if (xmlObject instanceof URL) {
      doc = sax.build((URL) xmlObject);
    } else if (xmlObject instanceof InputStream) {
      doc = sax.build((InputStream) xmlObject);
    } else if (xmlObject instanceof InputSource) {
      doc = sax.build((InputSource) xmlObject);
    } else if (xmlObject instanceof Reader) {
      doc = sax.build((Reader) xmlObject);
    } else if (xmlObject instanceof String) {
      // A String is taken as a file path, not as XML text.
      doc = sax.build(new File((String) xmlObject));
    }
    if(doc == null) {
      // Returned for input types not listed above; parse errors throw instead.
      return null;
    }

    return getAnnotationShapes(doc);
  }
  
  /**
   * Get the annotation shapes defined in the specified document. An
   * IllegalArgumentException will be thrown if a shape definition is not
   * valid.
   *
   * @return a list populated with the shapes
   */
  static public List<IAnnotationShape> getAnnotationShapes(Document doc)
          throws Exception {
    List<IAnnotationShape> annotationList =
            new ArrayList<>();

    List<Element> annotations = doc.getRootElement().getChildren("annotation");
    for (Element annotation : annotations){
      // parse each shape and add it
      AnnotationShape annotationShape;
      annotationShape = new AnnotationShape(
              annotation);
      annotationList.add(annotationShape);
    }

    return annotationList;
  }
  
  static public Map<String, IAnnotationShape> convertToMap(List<IAnnotationShape> shapes) throws Exception {
    Map<String, IAnnotationShape> annotationMap = new HashMap<>(shapes.size());
    for (IAnnotationShape shape: shapes) {
      // Duplicate names are rejected rather than letting a later shape replace an earlier one.
      if (annotationMap.containsKey(shape.getName())){
        throw new Exception("Multiple annotation shapes have the same name '" + shape.getName() + "'");
      }
      annotationMap.put(shape.getName(),shape);
    }
    return annotationMap;
  }
  
  static public List<IAnnotationCustomizer> getUserAnnotations(Object xmlObject, Map<String, IAnnotationShape> baseShapes) throws Exception {
    SAXBuilder sax = new SAXBuilder();
    // do not resolve external entities or DTDs
    sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
    sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document doc = null;

    List<IAnnotationCustomizer> annotations = new ArrayList<>();

    try {
      if (xmlObject instanceof File) {
        doc = sax.build((File) xmlObject);
      } else if (xmlObject instanceof URL) {
        doc = sax.build((URL) xmlObject);
      } else if (xmlObject instanceof InputStream) {
        doc = sax.build((InputStream) xmlObject);
      } else if (xmlObject instanceof InputSource) {
        doc = sax.build((InputSource) xmlObject);
      } else if (xmlObject instanceof Reader) {
        doc = sax.build((Reader) xmlObject);
      } else if (xmlObject instanceof String) {
        doc = sax.build(new File((String) xmlObject));
      }
    } catch (Exception ex) {
      // the file exists but this is not the annotation we are looking for
      Logger.getLogger(AnnotationShapeFactory.class.toString()).log(Level.WARNING, "The file " + xmlObject.toString() + " is not a valid annotation file. Contents will be overwritten if annotations created.");
      // Unreadable or malformed input yields an empty list rather than an exception.
      return annotations;
    }

    // The root name is compared ignoring case, as are the child names below.
    if (!doc.getRootElement().getName().equalsIgnoreCase("materializedAnnotations")) {
      // the file exists in a valid format but this is not the annotation we are looking for
      Logger.getLogger(AnnotationShapeFactory.class.toString()).log(Level.WARNING, "The file " + xmlObject.toString() + " is a valid XML file but NOT a valid annotation file. Contents will be overwritten if annotations created.");
      return annotations;
    }

    List children = doc.getRootElement().getChildren();

    // Children are kept in document order; unknown elements are logged and skipped.
    for (Object child : children) {
      if ((child instanceof Element)) {
        Element annotation = (Element) child;
        if (annotation.getName().equalsIgnoreCase("absoluteAnnotation")) {
          IAnnotationCustomizer iac = new AbsoluteAnnotationCustomizer(annotation, baseShapes);
          annotations.add(iac);
        } else if (annotation.getName().equalsIgnoreCase("relativeAnnotation")) {
          IAnnotationCustomizer iac = new RelativeAnnotationCustomizer(annotation, baseShapes);
          annotations.add(iac);
        } else {
          // not in a format we understand
          Logger.getLogger(AnnotationShapeFactory.class.toString()).log(Level.INFO, "Element " + annotation.getName() + " ignored.");
        }
      }
    }

    return annotations;

  }
}
