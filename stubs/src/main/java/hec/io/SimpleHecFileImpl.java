/* Stand-in for the shared library's SimpleHecFileImpl: a HecFile that is a file on this
 * machine; writers write straight to it, so save() has nothing left to do but check it is there. */
package hec.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SimpleHecFileImpl implements HecFile {
    private final File _file;

    public SimpleHecFileImpl(String path) {
        _file = new File(path);
    }

    @Override
    public String getPath() {
        return _file.getPath();
    }

    @Override
    public String getName() {
        return _file.getName();
    }

    @Override
    public boolean exists() {
        return _file.exists();
    }

    @Override
    public long length() {
        return _file.length();
    }

    @Override
    public BufferedReader getBufferedReader() {
        try {
            return Files.newBufferedReader(_file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return failed(e);
        }
    }

    @Override
    public BufferedWriter getBufferedWriter() {
        try {
            makeParent();
            return Files.newBufferedWriter(_file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return failed(e);
        }
    }

    @Override
    public DataInputStream getDataInputStream() {
        try {
            return new DataInputStream(new BufferedInputStream(new FileInputStream(_file)));
        } catch (IOException e) {
            return failed(e);
        }
    }

    @Override
    public DataOutputStream getDataOutputStream() {
        try {
            makeParent();
            return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(_file)));
        } catch (IOException e) {
            return failed(e);
        }
    }

    @Override
    public boolean save() {
        return _file.exists();
    }

    private <T> T failed(IOException e) {
        java.util.logging.Logger.getLogger(SimpleHecFileImpl.class.getName())
            .log(java.util.logging.Level.WARNING, "Cannot open " + _file, e);
        return null;
    }

    private void makeParent() {
        File parent = _file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    @Override
    public String toString() {
        return getPath();
    }
}
