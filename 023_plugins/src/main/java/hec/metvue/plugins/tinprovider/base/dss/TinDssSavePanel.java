/*
 * Builds a Swing panel with two destination sections, aggregate and discrete, each a Target
 * holding a save check box, a DSS file field with a file chooser, four path-part fields and a
 * label showing a sample path. The constructor copies the current values out of the write settings
 * into both Targets. saveSettings copies them back, first running isValid when asked; isValid lets
 * each Target append its own errors to a shared list. Sample paths use a time zone taken from the
 * provider manager at construction, and timeZoneChanged replaces it and refreshes both samples.
 * Without a TIN grid the sample labels stay blank.
 */
package hec.metvue.plugins.tinprovider.base.dss;

import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.ErrorMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Where TINs are saved in DSS: for the aggregate TIN and for the discrete (one per time step)
 * TINs, whether to save them, the DSS file and the A, B, C and F parts of the pathname (D and E
 * come from the TIN's times; a part "*" keeps the source record's part).
 */
public class TinDssSavePanel extends SaveableJPanel
{
	private final ITINGrid _tingrid;
	private final TinDssProviderWriteSettings _settings;
	private final Target _aggregate;
	private final Target _discrete;
	/**
	 * Kept when there is no provider manager or no grid; otherwise the constructor replaces it.
	 */
	private TimeZone _tzForSamples = TimeZone.getDefault();

	public TinDssSavePanel(ITINGrid tingrid, ITINProviderManager tinProviderManager, TinDssProviderWriteSettings settings, boolean includeAggregateTinSaveOption,
			boolean includeDiscreteTinSaveOption)
	{
		_tingrid = tingrid;
		_settings = settings;
		// An overridden write zone wins over the grid's encoding zone, and the display zone is
		// used only when the chosen zone is null.
		if (tinProviderManager != null && tingrid != null)
		{
			_tzForSamples = tinProviderManager.getWriteConstraints().isTzOverridden() ? tinProviderManager.getWriteConstraints().getTzOverrideForWrite()
					: tingrid.getTINMetaData().getTimezoneOfDataEncoding();
			if (_tzForSamples == null)
			{
				_tzForSamples = tinProviderManager.getParent().getTimeZoneForDisplay();
			}
		}
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Both Targets are built, after the zone is settled, because each Target's constructor
		// draws its sample with it.
		_aggregate = new Target("Save aggregate TIN", settings.isSaveAggregateTIN(), settings.getAggregateTINFilename(), settings.getAggregateTINPath());
		_discrete = new Target("Save discrete TINs", settings.isSaveDiscreteTINs(), settings.getDiscreteTINFilename(), settings.getDiscreteTINPath());
		if (includeAggregateTinSaveOption)
		{
			add(_aggregate);
		}
		if (includeDiscreteTinSaveOption)
		{
			add(_discrete);
		}
		// A Target that was not added is also hidden, so its check() returns at once and raises no
		// errors for an option the user cannot see.
		_aggregate.setVisible(includeAggregateTinSaveOption);
		_discrete.setVisible(includeDiscreteTinSaveOption);
	}

	@Override
	public boolean isValid(List<ErrorMessage> errors)
	{
		// Errors are appended to the caller's list, so the result compares counts rather than
		// testing for an empty list.
		int initialCount = errors.size();
		_aggregate.check(errors);
		_discrete.check(errors);
		return errors.size() == initialCount;
	}

	@Override
	public List<ErrorMessage> saveSettings(boolean validate)
	{
		List<ErrorMessage> errors = new ArrayList<>();
		// When validation fails, nothing is written to the settings and the errors are returned;
		// with validate false the settings are always overwritten.
		if (validate && !isValid(errors))
		{
			return errors;
		}
		// Hidden Targets are written back too, from the values they were loaded with.
		_settings.setSaveAggregateTIN(_aggregate._save.isSelected());
		_settings.setAggregateTINFilename(_aggregate.getFilename());
		_settings.setAggregateTINPath(_aggregate.getPathname());
		_settings.setSaveDiscreteTINs(_discrete._save.isSelected());
		_settings.setDiscreteTINFilename(_discrete.getFilename());
		_settings.setDiscreteTINPath(_discrete.getPathname());
		return errors;
	}

	@Override
	public void timeZoneChanged(TimeZone timezone)
	{
		// Both samples are redrawn, including a hidden Target's, because updateSample does not
		// check visibility.
		_tzForSamples = timezone;
		_aggregate.updateSample();
		_discrete.updateSample();
	}

	/** One destination: its check box, DSS file, path parts and the path a TIN would get. */
	private final class Target extends JPanel
	{
		private final JCheckBox _save;
		private final JTextField _file = new JTextField(30);
		private final JTextField[] _parts = new JTextField[4];
		private final JLabel _sample = new JLabel(" ");

		Target(String title, boolean save, String filename, String pathname)
		{
			super(new BorderLayout());
			setBorder(BorderFactory.createEtchedBorder());
			_save = new JCheckBox(title, save);
			_file.setText(filename == null ? "" : filename);
			JButton browse = new JButton("...");
			browse.addActionListener(e -> browse());
			JPanel filePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
			filePanel.add(new JLabel("DSS file:"));
			filePanel.add(_file);
			filePanel.add(browse);
			// A null pathname leaves all four part fields empty.
			String[] split = pathname == null ? null : DssDataObject.splitPath(pathname);
			JPanel partsPanel = new JPanel(new GridLayout(2, 4));
			String[] names = {"A part", "B part", "C part", "F part"};
			// Indexes 0, 1, 2 and 5 of the split path are taken as the A, B, C and F parts, the
			// same order in which getPathname passes them to makePath.
			int[] index = {0, 1, 2, 5};
			for (String name : names)
			{
				partsPanel.add(new JLabel(name));
			}
			for (int i = 0; i < 4; i++)
			{
				_parts[i] = new JTextField(split == null ? "" : split[index[i]]);
				// A text field's action fires on Enter, so the sample refreshes when Enter is
				// pressed in a part, not on each keystroke.
				_parts[i].addActionListener(e -> updateSample());
				partsPanel.add(_parts[i]);
			}
			JPanel center = new JPanel(new GridLayout(3, 1));
			center.add(filePanel);
			center.add(partsPanel);
			center.add(_sample);
			add(_save, BorderLayout.NORTH);
			add(center, BorderLayout.CENTER);
			// Drawn once here, after every part field exists, since getPathname reads all four.
			updateSample();
		}

		String getFilename()
		{
			String s = _file.getText().trim();
			// A blank field gives null; otherwise a relative name such as "data.dss" is resolved
			// against the working directory.
			return s.isEmpty() ? null : new File(s).getAbsolutePath();
		}

		String getPathname()
		{
			// D and E are passed empty; updateSample hands the TIN's begin and end times to
			// getTinStorageObject for those parts.
			return DssDataObject.makePath(_parts[0].getText().trim(), _parts[1].getText().trim(), _parts[2].getText().trim(), "", "", _parts[3].getText().trim());
		}

		void updateSample()
		{
			// With no grid there are no times to build a path from, so the label keeps its single
			// space.
			if (_tingrid == null)
			{
				return;
			}
			DssDataObject sample = DssDataObject.getTinStorageObject(getPathname(), getFilename(), _tingrid.getTINMetaData().getImageBegTime(),
					_tingrid.getTINMetaData().getImageEndTime(), 0, _tzForSamples);
			_sample.setText("Sample: " + sample.getDssPath());
		}

		void check(List<ErrorMessage> errors)
		{
			// Unchecked and hidden Targets are never validated.
			if (!isVisible() || !_save.isSelected())
			{
				return;
			}
			String file = _file.getText().trim();
			// The name may be a file that does not exist yet; only a blank name or an existing
			// directory is rejected.
			if (file.isEmpty() || new File(file).isDirectory())
			{
				errors.add(new ErrorMessage(Level.SEVERE, _save.getText() + ": the DSS file is invalid."));
			}
			// Parts are trimmed, so a part of only spaces counts as empty; one non-empty part of
			// the four is enough.
			boolean anyPart = false;
			for (JTextField part : _parts)
			{
				anyPart = anyPart || !part.getText().trim().isEmpty();
			}
			if (!anyPart)
			{
				errors.add(new ErrorMessage(Level.SEVERE, _save.getText() + ": at least one of the A, B, C or F parts is needed."));
			}
		}

		private void browse()
		{
			JFileChooser fc = new JFileChooser();
			String s = _file.getText().trim();
			if (!s.isEmpty())
			{
				fc.setSelectedFile(new File(s));
			}
			// On Cancel the field keeps its old text.
			if (fc.showDialog(this, "Select DSS file") == JFileChooser.APPROVE_OPTION)
			{
				_file.setText(fc.getSelectedFile().getAbsolutePath());
			}
		}
	}
}
