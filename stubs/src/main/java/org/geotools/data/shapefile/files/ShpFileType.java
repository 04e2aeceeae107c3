/* Stand-in for GeoTools' ShpFileType: the files of a shapefile, by extension. */
package org.geotools.data.shapefile.files;

public enum ShpFileType {
    SHP("shp"), SHX("shx"), DBF("dbf"), PRJ("prj");

    public final String extension;

    ShpFileType(String extension) {
        this.extension = extension;
    }
}
