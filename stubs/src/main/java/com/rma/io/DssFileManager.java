/* Stand-in for the shared library's DssFileManager: file-level work on DSS files. */
package com.rma.io;

public interface DssFileManager {
    /** Copies every record of one DSS file into another (created when missing); false when a record can't be. */
    boolean copyFile(String fromDssFile, String toDssFile);
}
