/* Stand-in for the shared library's WildCardFileFilter: file names matching a wildcard ("*.wksp"), and folders when
   allowed. */
package rma.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class WildCardFileFilter implements FilenameFilter, FileFilter {
    private final Pattern _pattern;
    private boolean _acceptDirectories = true;

    public WildCardFileFilter(String wildcard) {
        _pattern = Pattern.compile(wildcard.replace(".", "\\.").replace("*", ".*").replace("?", "."),
                Pattern.CASE_INSENSITIVE);
    }

    public void setAcceptDirectories(boolean b) {
        _acceptDirectories = b;
    }

    @Override
    public boolean accept(File dir, String name) {
        return accept(new File(dir, name));
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return _acceptDirectories;
        }
        return _pattern.matcher(f.getName()).matches();
    }
}
