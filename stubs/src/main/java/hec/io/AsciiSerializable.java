/* Stand-in for the shared library's AsciiSerializable: an object whose fields are written to
 * and read from text one field at a time, through these two accessors. */
package hec.io;

import java.lang.reflect.Field;

public interface AsciiSerializable {
    Object getFieldObject(Field field);

    boolean setFieldObject(Field field, Object value);
}
