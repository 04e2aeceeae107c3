/*
 * A Swing action that lets the user pick any number of .shp or .zip files and opens vector readers
 * for each through VectorDataFactory. The readers and the picked files then go to the helper.
 * Errors are collected along the way and shown together in one warning dialog at the end. The
 * helper supplies the starting folder, the unzip folder and the purge flag, and it receives both
 * the readers and a completion call.
 */
package hec.metvue.gui.dialogs.helpers;

import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.ErrorMessage;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks for shapefiles (or zip files holding them), opens each one and hands them to the helper.
 */
public class AddMap extends AbstractAction
{
	private final AddMapHelper _helper;

	public AddMap(AddMapHelper helper, String name)
	{
		super(name);
		_helper = helper;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		JFileChooser fc = new JFileChooser(_helper.getFileSearchLocation());
		fc.setMultiSelectionEnabled(true);
		fc.setFileFilter(new FileNameExtensionFilter("Shapefiles (*.shp, *.zip)", "shp", "zip"));
		// Cancelling or closing the chooser returns before anything changes, so the remembered
		// folder stays as it was.
		if (fc.showOpenDialog(_helper.getParentComponent()) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		File[] files = fc.getSelectedFiles();
		// Only the first file's folder is remembered. The check skips an empty selection and a
		// file with no parent folder.
		if (files.length > 0 && files[0].getParentFile() != null)
		{
			_helper.setFileSearchLocation(files[0].getParentFile().getAbsolutePath());
		}
		List<IVectorDataReader> readers = new ArrayList<>();
		List<ErrorMessage> errors = new ArrayList<>();
		for (File file : files)
		{
			try
			{
				// The extension test ignores case, so "MAPS.ZIP" takes the archive path. That path
				// sends the archive as the first argument with the unzip folder and purge flag; a
				// plain shapefile goes as the second argument with no unzip folder.
				if (file.getName().toLowerCase().endsWith(".zip"))
				{
					readers.addAll(VectorDataFactory.getGeoDataProcessors(file.getAbsolutePath(), null, _helper.getUnzipLocation(),
							VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, _helper.isPurgeUnzippedContent()));
				}
				else
				{
					readers.addAll(VectorDataFactory.getGeoDataProcessors(null, file.getAbsolutePath(), null, VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false));
				}
			}
			catch (Exception ex)
			{
				// A failing file is recorded and the loop goes on, so the other files still open.
				errors.add(new ErrorMessage(Level.SEVERE, "Cannot open " + file + ": " + ex.getMessage(), ex));
			}
		}
		try
		{
			// The files array still holds any files that failed to open, while readers holds only
			// those that opened.
			_helper.removeExistingFiles(readers, files, errors);
		}
		catch (Exception ex)
		{
			errors.add(new ErrorMessage(Level.SEVERE, ex.getMessage(), ex));
		}
		// This runs even when errors occurred, and always before the warning is shown.
		_helper.handleMapEditCompleted();
		if (!errors.isEmpty())
		{
			StringBuilder sb = new StringBuilder();
			for (ErrorMessage error : errors)
			{
				sb.append(error.getMessage()).append('\n');
			}
			JOptionPane.showMessageDialog(_helper.getParentComponent(), sb.toString(), "Maps", JOptionPane.WARNING_MESSAGE);
		}
	}
}
