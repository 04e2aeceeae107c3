/*
 * Prefills the run time and builds one file address per forecast hour from the archive base, the
 * run and the hour. On OK it downloads the files in order into the chosen folder and stops at the
 * first failure. Validation and the downloads both run inside apply(), so the dialog stays open
 * until the downloads end.
 */
package hec.metvue.gui.dialogs.hrrr;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Downloads HRRR sub-hourly forecast files (GRIB2) of one model run: the run's date and hour
 * (GMT), the forecast hours wanted, and the folder they go to. The files are taken from an archive
 * laid out as <base>/hrrr.yyyyMMdd/conus/hrrr.tHHz.wrfsubhfFF.grib2; the base address is the
 * "metvue.hrrr.url" system property unless typed in.
 */
public class HrrrSelectionDialog extends OkCancelDialog
{
	private static final String DEFAULT_URL = "https://noaa-hrrr-bdp-pds.s3.amazonaws.com";

	private final JTextField _url = new JTextField(System.getProperty("metvue.hrrr.url", DEFAULT_URL), 35);
	private final MilitaryDateTimeField _run = new MilitaryDateTimeField(TimeZone.getTimeZone("GMT"));
	/**
	 * Forecast hours run from 0 to 48; apply() needs the last hour to be at or after the first.
	 */
	private final JSpinner _firstHour = new JSpinner(new SpinnerNumberModel(1, 0, 48, 1));
	private final JSpinner _lastHour = new JSpinner(new SpinnerNumberModel(1, 0, 48, 1));
	private final JTextField _folder = new JTextField(System.getProperty("user.home"), 35);

	public HrrrSelectionDialog(Frame parent, boolean modal)
	{
		super(parent, "Download HRRR Files", modal);
		long hour = 3600000L;
		// Integer division truncates to the hour, then two hours are taken off: at 14:37 GMT the
		// run shows 12:00 GMT. Epoch hours fall on GMT hour boundaries.
		_run.setDate(new Date((System.currentTimeMillis() / hour - 2) * hour));
		addRow("Archive address:", _url);
		addRow("Model run (GMT, on the hour):", _run);
		addRow("First forecast hour:", _firstHour);
		addRow("Last forecast hour:", _lastHour);
		addRow("Save to folder:", _folder);
		javax.swing.JButton browse = addButton(new javax.swing.JButton("Folder..."));
		browse.addActionListener(e ->
		{
			JFileChooser chooser = new JFileChooser(_folder.getText());
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				_folder.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		pack();
	}

	/** The address of one forecast hour's file of the run. */
	static String getFileUrl(String base, Date run, int forecastHour)
	{
		// Both parts are formatted in GMT, so the folder day and the run hour match the GMT run
		// whatever the local time zone.
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat hour = new SimpleDateFormat("HH");
		day.setTimeZone(TimeZone.getTimeZone("GMT"));
		hour.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Trailing slashes on the base are dropped so none doubles up. A run at 06 GMT with
		// forecast hour 3 ends in /conus/hrrr.t06z.wrfsubhf03.grib2, and %02d keeps every hour
		// from 0 to 48 at two digits.
		return base.replaceAll("/+$", "") + "/hrrr." + day.format(run) + "/conus/hrrr.t" + hour.format(run) + "z.wrfsubhf"
				+ String.format("%02d", forecastHour) + ".grib2";
	}

	@Override
	protected boolean apply()
	{
		Date run = _run.getDate();
		int first = (Integer) _firstHour.getValue();
		int last = (Integer) _lastHour.getValue();
		File folder = new File(_folder.getText().trim());
		// The folder must already exist; it is never created here.
		if (run == null || last < first || !folder.isDirectory())
		{
			JOptionPane.showMessageDialog(this, "Enter the model run, forecast hours in order and an existing folder.");
			return false;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
			for (int h = first; h <= last; h++)
			{
				String address = getFileUrl(_url.getText().trim(), run, h);
				// Each file takes the last part of its address as its name and replaces any file
				// of that name.
				File target = new File(folder, address.substring(address.lastIndexOf('/') + 1));
				try (InputStream in = new URL(address).openStream())
				{
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(this, "Download failed: " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		finally
		{
			// The wait cursor is reset whether the downloads finish or fail.
			setCursor(Cursor.getDefaultCursor());
		}
		// The count comes from the hour range, so hours 1 to 6 report 6 files.
		JOptionPane.showMessageDialog(this, (last - first + 1) + " file(s) saved to " + folder);
		return true;
	}
}
