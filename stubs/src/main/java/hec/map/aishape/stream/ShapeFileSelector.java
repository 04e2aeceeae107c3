/* Stand-in for the map library's ShapeFileSelector: picks a shapefile, and tells which files it accepts. */
package hec.map.aishape.stream;

import java.awt.Component;
import java.io.File;

public interface ShapeFileSelector {
    boolean accept(File f);

    /** Lets the user pick a file starting in the folder; null when none is picked. */
    File selectFile(Component parent, File dir);
}
