package hec.metvue.gui.dialogs.maplayers;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing folders and map (shape) files.
 */
public class MapFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        // Folders pass so the user can browse into them. The extension match ignores case, so
        // ".SHP" files also show.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".shp");
    }

    @Override
    public String getDescription() {
        return "Map files (*.shp)";
    }
}
