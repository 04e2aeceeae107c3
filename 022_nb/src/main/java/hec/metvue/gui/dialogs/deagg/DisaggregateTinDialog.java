/*
 * Collects and checks the file name pattern used to split a composite TIN into one file per image.
 * Every change to the text field runs updateSample(), which pushes the text into the
 * DeaggregateOptions and shows the name the first image would get, or "invalid pattern". OK
 * accepts a pattern only if it renders, and, when there is more than one image, only if it holds a
 * placeholder. Only then does getExitOption() become OK_OPTION, and the caller reads the pattern
 * through getDeaggregateOptions(). Cancel or closing the window leaves CANCEL_OPTION.
 */
package hec.metvue.gui.dialogs.deagg;

import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Asks for the file name pattern of the TIN files a composite TIN is split into: %nnn% for the
 * image number, %s:format% and %e:format% for the image's start and end time (Java date formats,
 * GMT). A sample name of the first image is shown as the pattern is typed.
 */
public class DisaggregateTinDialog extends JDialog
{
	/**
	 * Used when the caller passes no pattern: files go to the home folder, named by image number
	 * and end time.
	 */
	public static final String DEFAULT_PATTERN = System.getProperty("user.home") + File.separator + "image_%nnn%_%e:yyyyMMdd_HHmm%.tin";

	private final IDiscreteMetaDataProvider _metaData;
	private final JTextField _pattern = new JTextField(40);
	private final JLabel _sample = new JLabel(" ");
	private final DeaggregateOptions _options = new DeaggregateOptions();
	/**
	 * Only ok() changes this, and only after both checks pass.
	 */
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	/**
	 * The name pattern and the names it gives each image.
	 */
	public static class DeaggregateOptions
	{
		private String _filenamePattern;

		public String getFilenamePattern()
		{
			return _filenamePattern;
		}

		public void setFilenamePattern(String pattern)
		{
			_filenamePattern = pattern;
		}

		/**
		 * Puts the file name of the image with the given number and times into the builder; false
		 * when the pattern cannot make one.
		 */
		public boolean getSamplePattern(Date start, Date end, int imageNumber, StringBuilder filename)
		{
			// The builder is emptied first, so a false result always leaves it empty and a reused
			// builder never accumulates names.
			filename.setLength(0);
			if (_filenamePattern == null || _filenamePattern.trim().isEmpty())
			{
				return false;
			}
			// The trimmed pattern is rendered with the times in GMT, and a null or empty result
			// counts as failure.
			String name = PatternMatch.getStringFromPattern(_filenamePattern.trim(), start, end, imageNumber, TimeZone.getTimeZone("GMT"), true);
			if (name == null || name.isEmpty())
			{
				return false;
			}
			filename.append(name);
			return true;
		}
	}

	public DisaggregateTinDialog(Frame parent, boolean modal, IDiscreteImageProvider tinGrid, String pattern)
	{
		super(parent, "Disaggregate", modal);
		// The provider's TIN metadata must implement IDiscreteMetaDataProvider, or this cast
		// throws.
		_metaData = (IDiscreteMetaDataProvider) tinGrid.getTINMetaData();
		_pattern.setText(pattern == null ? DEFAULT_PATTERN : pattern);
		_options.setFilenamePattern(_pattern.getText());
		// All three document events rerun updateSample(), so the sample and the stored pattern
		// follow every keystroke, paste and deletion.
		_pattern.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				updateSample();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				updateSample();
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				updateSample();
			}
		});
		JButton browse = new JButton("Folder...");
		browse.addActionListener(e -> chooseFolder());

		JPanel fields = new JPanel(new GridBagLayout());
		fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 0;
		fields.add(new JLabel("Images in the composite TIN:"), c);
		fields.add(new JLabel(Integer.toString(_metaData.getDiscreteImageCount())), c);
		c.gridy = 1;
		fields.add(new JLabel("File name pattern:"), c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		fields.add(_pattern, c);
		c.weightx = 0;
		fields.add(browse, c);
		c.gridy = 2;
		fields.add(new JLabel("First file:"), c);
		c.gridwidth = 2;
		fields.add(_sample, c);
		c.gridy = 3;
		c.gridx = 1;
		// gridx 1 places this note under the pattern field instead of under the labels.
		fields.add(new JLabel("<html>%nnn% image number, %s:ddMMMyyyy_HHmm% start time, %e:yyyyMMdd% end time (GMT)</html>"), c);

		JButton ok = new JButton("OK");
		ok.addActionListener(e -> ok());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		updateSample();
		pack();
	}

	private void chooseFolder()
	{
		// The chooser opens in the folder part of the current pattern.
		JFileChooser chooser = new JFileChooser(new File(_pattern.getText()).getParentFile());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			// Only the folder changes and the file name part is kept. For example,
			// "/home/u/image_%nnn%.tin" with /data chosen becomes "/data/image_%nnn%.tin".
			_pattern.setText(new File(chooser.getSelectedFile(), new File(_pattern.getText()).getName()).getPath());
		}
	}

	private boolean updateSample()
	{
		_options.setFilenamePattern(_pattern.getText());
		StringBuilder sb = new StringBuilder();
		// The sample uses image 0's start and end times with image number 1. With no images the
		// result is always false, so OK can never pass.
		boolean ok = _metaData.getDiscreteImageCount() > 0
				&& _options.getSamplePattern(_metaData.getStartTimeOfImage(0), _metaData.getEndTimeOfImage(0), 1, sb);
		_sample.setText(ok ? sb.toString() : "invalid pattern");
		return ok;
	}

	private void ok()
	{
		if (!updateSample())
		{
			JOptionPane.showMessageDialog(this, "Cannot form valid file names with the given pattern.");
			return;
		}
		// This only looks for "%n", "%s" or "%e" anywhere in the raw text. For example,
		// "/data/storm.tin" is refused for three images but accepted for one.
		if (!_pattern.getText().contains("%n") && !_pattern.getText().contains("%s") && !_pattern.getText().contains("%e")
				&& _metaData.getDiscreteImageCount() > 1)
		{
			JOptionPane.showMessageDialog(this, "The pattern must hold the image number or a time, or every image gets the same file.");
			return;
		}
		_exitOption = JOptionPane.OK_OPTION;
		dispose();
	}

	public int getExitOption()
	{
		return _exitOption;
	}

	public DeaggregateOptions getDeaggregateOptions()
	{
		return _options;
	}
}
