/* Stand-in for the shared library's DssFileManagerImpl: the DssFileManager, working through the DSS stand-in. */
package com.rma.io;

import hec.heclib.dss.HecDss;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DssFileManagerImpl implements DssFileManager {
    private static final Logger LOGGER = Logger.getLogger(DssFileManagerImpl.class.getName());
    private static final DssFileManagerImpl INSTANCE = new DssFileManagerImpl();

    private DssFileManagerImpl() {
    }

    public static DssFileManager getDssFileManager() {
        return INSTANCE;
    }

    @Override
    public boolean copyFile(String fromDssFile, String toDssFile) {
        HecDss from = null;
        HecDss to = null;
        try {
            from = HecDss.open(fromDssFile, true);
            to = HecDss.open(toDssFile);
            for (String pathname : from.getDataManager().getPathnameList()) {
                to.put(from.get(pathname));
            }
            return true;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Can't copy " + fromDssFile + " to " + toDssFile, e);
            return false;
        } finally {
            if (from != null) {
                from.close();
            }
            if (to != null) {
                to.close();
            }
        }
    }
}
