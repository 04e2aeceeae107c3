/*
 * Supplies the plot line styles configuration from several sources read in sequence. It first
 * reads the default file bundled on the class path, then an optional copy in the running client
 * application's package, and then the preference locations from 3 down to 0. Writes always go to
 * preference location 1.
 */
package hec.clientapp.model;

import hec.clientapp.client.ClientApp;
import hec.gfx2d.DataTypeFactory;
import hec.lang.ClientAppCheck;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;

import mil.peldaren.usace.hec.rmi.model.PreferencesManager;

public class HecDataTypeFactory extends DataTypeFactory {

	// HecDataTypeFactory - get file writer for the line styles config
	protected BufferedWriter getFileWriter() {
		BufferedWriter writer = null;

		PreferencesManager.getFileName(1,
			"defaultLineStyles.config");

		writer = PreferencesManager.getBufferedWriter(1,
			"defaultLineStyles.config");
		return writer;
	}

	public String getFileName() {
		return PreferencesManager.getFileName("defaultLineStyles.config");
	}

	protected boolean readFile() {
		BufferedReader reader = null;

		String jarFile="hec/gfx2d/defaultLineStyles.config";
		InputStream is = ClassLoader.getSystemResourceAsStream(jarFile);
		if (is != null) {
			try {
				reader = new BufferedReader(new InputStreamReader(is));
				// Bundled defaults are read as location 3, the first level read and so the one
				// every later source can override.
				readFile(reader,3);
			} catch (Exception e) {
				System.out.println("readFile: Error reading File in Jars:"+jarFile+" "+e);
			}
		} else {
			System.out.println( "readFile: File Not Found in Jars:" + jarFile) ;
		}
		// read separate jar specific to the application if there
		if (ClientAppCheck.haveClientApp()) {
			ClientApp ca=ClientApp.app();
			String clsName=ca.getClass().getName();
			// For an application class named a.b.App, idx is 3, pkgName becomes a.b and the
			// resource looked up is a/b/defaultLineStyles.config; a class with no package keeps
			// its whole name.
			int idx=clsName.lastIndexOf('.');	// get package name
			String pkgName=clsName;
			if (idx > -1)
				pkgName = clsName.substring(0,idx);
			String appJarFile=pkgName;
			appJarFile = appJarFile.replace('.','/');
			appJarFile = appJarFile.concat("/defaultLineStyles.config");
			is = ClassLoader.getSystemResourceAsStream(appJarFile);
			if (is != null) {
				System.out.println("loading app specific plot line styles from "+appJarFile);
				try {
					reader = new BufferedReader(new InputStreamReader(is));
					readFile(reader,3);
				} catch (Exception e) {
					System.out.println("readFile: Error reading File in Jars:"+appJarFile+" "+e);
				}
			}
		}
		
		// read the config from each preferences location, overriding the settings read so far
		String plotLinesFile=PreferencesManager.getFileName("defaultLineStyles.config");
		for (int loc= 3;loc >= 0; loc--) {
			plotLinesFile=PreferencesManager.getFileName(loc, "defaultLineStyles.config");
			if (_debug)
				System.out.println("readFile:attempting to read "+plotLinesFile);
			try {
				reader = PreferencesManager.getBufferedReader(loc, "defaultLineStyles.config");
			} catch (Exception e){
				// A location whose reader cannot be opened is skipped without any message.
				continue;
			}
			readFile(reader,loc);
		}
		// Always true, because read errors are only logged.
		return true;
	}
}
