package hec.clientapp.properties;

import hec.properties.HECProperties;

import java.io.File;

/**
 * The properties every user of this machine shares: kept in the application's start folder, or where the
 * hec.globalProperties setting names.
 */
public class HECGlobalProperties extends HECProperties {
    public HECGlobalProperties() {
        // hec.globalProperties wins when set. Otherwise the path is CWMS_HOME, or failing that
        // user.dir, plus "/config/global.properties", e.g. "/opt/app/config/global.properties".
        super(new File(System.getProperty("hec.globalProperties",
                System.getProperty("CWMS_HOME", System.getProperty("user.dir")) + "/config/global.properties")));
    }
}
