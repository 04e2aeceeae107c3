/* Stand-in for the shared library's HecFile: a file a job reads or writes through its
 * identifier, as text (buffered reader and writer) or as binary data streams; a reader or
 * writer that cannot be opened is null. */
package hec.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface HecFile {
    String getPath();

    String getName();

    boolean exists();

    long length();

    BufferedReader getBufferedReader();

    BufferedWriter getBufferedWriter();

    DataInputStream getDataInputStream();

    DataOutputStream getDataOutputStream();

    /** Makes what was written permanent; returns false on failure. */
    boolean save();
}
