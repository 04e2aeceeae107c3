/* Stand-in for the map library's ShapeImport: one named object to import from a shape source: its shapes, whether
   it is to be imported and the errors found with it (a row of an import table). */
package hec.map.aishape;

import java.util.ArrayList;
import java.util.List;

public abstract class ShapeImport {
    private final String _name;
    private String _type = "";
    private final List<Object> _shapes = new ArrayList<>();
    private final List<String> _errors = new ArrayList<>();
    private boolean _import = true;

    public ShapeImport(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public String getType() {
        return _type;
    }

    public void setType(String type) {
        _type = type;
    }

    /** The shapes (for points, ImportPoints) that make up the object. */
    public List getShapes() {
        return _shapes;
    }

    public void addShape(Object shape) {
        _shapes.add(shape);
    }

    public int getShapeCount() {
        return _shapes.size();
    }

    public boolean getImportShapes() {
        return _import && _errors.isEmpty();
    }

    public void setImportShapes(Boolean b) {
        _import = b != null && b;
    }

    public void addError(String error) {
        if (!_errors.contains(error)) {
            _errors.add(error);
        }
    }

    public void removeError(String error) {
        _errors.remove(error);
    }

    public void clearErrors() {
        _errors.clear();
    }

    public List<String> getErrors() {
        return _errors;
    }

    /** Marks the object as already existing where it would be imported. */
    public abstract void addExistsError();

    public abstract void removeExistsError();

    /** Checks the shapes (and takes what it needs from them); false with an error when they will not do. */
    public abstract boolean validate();
}
