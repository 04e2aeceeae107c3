package hec.metvue.gui.dialogs.helpers;

import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * What AddMap asks of the panel it adds maps to: where to look for map files, where zipped maps
 * are unpacked, and what to do with the maps the user chose.
 */
public interface AddMapHelper
{
	/**
	 * The folder the file chooser opens in.
	 */
	String getFileSearchLocation();

	/**
	 * Set to the folder of the first chosen file after the user approves.
	 */
	void setFileSearchLocation(String location);

	Component getParentComponent();

	/** The folder zipped maps are unpacked into. */
	String getUnzipLocation();

	/** Whether unpacked maps are deleted when the program ends. */
	boolean isPurgeUnzippedContent();

	/**
	 * Takes the chosen maps: the readers opened for them and the files the user picked. Problems
	 * go to errors.
	 */
	void removeExistingFiles(List<IVectorDataReader> newfiles, File[] files, List<ErrorMessage> errors) throws IOException;

	/**
	 * Called once per add, after removeExistingFiles, even when that threw.
	 */
	void handleMapEditCompleted();
}
