/* Stand-in for the shared library's RMAFilenameFilter: a file chooser filter showing folders and files with one
   extension (any case). */
package rma.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class RMAFilenameFilter extends FileFilter {
    private final String extension;
    private final String description;

    /** The extension without its dot, e.g. "prj". */
    public RMAFilenameFilter(String extension, String description) {
        this.extension = extension.toLowerCase();
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
