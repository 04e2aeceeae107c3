package hec.metvue.gui.prefs;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tips shown to the user the first times a feature is used, until the user asks not to see them
 * again. The choice is kept in the preferences file of the user directory.
 */
public class UserProgramTips
{
	private static final String NODE = "userprogramtips";

	public enum UserProgramTip
	{
		Animation("Animation",
				"<html>While a time window is animated, the map window shows the images of the TINs in the window one after "
						+ "the other.<br>Editing tools are not available until the animation is turned off.</html>"),
		ProjectCreationInstructions("Project Creation Instructions", null);

		private final String _title;
		private final String _text;

		UserProgramTip(String title, String text)
		{
			_title = title;
			_text = text;
		}

		public String getTitle()
		{
			return _title;
		}
	}

	private UserProgramTips()
	{
	}

	/**
	 * Shows the tip unless the user chose not to see it again.
	 */
	public static void displayUserTipDialog(UserProgramTip tip)
	{
		Preferences node = XmlFilePreferencesFactory.getUserDirectoryRoot().node(NODE);
		// The flag is stored under the enum constant's name, so renaming a constant shows its tip
		// again.
		if (node.getBoolean(tip.name(), false))
		{
			return;
		}
		JEditorPane text = new JEditorPane();
		text.setEditable(false);
		try
		{
			// A tip without text loads the HTML resource named after its constant, e.g.
			// ProjectCreationInstructions.html.
			if (tip._text == null)
			{
				text.setPage(UserProgramTip.class.getClassLoader().getResource("hec/metvue/gui/prefs/" + tip.name() + ".html"));
			}
			else
			{
				text.setContentType("text/html");
				text.setText(tip._text);
			}
		}
		catch (Exception ex)
		{
			// If the page can't be loaded or the text can't be set, the title is shown instead.
			text.setText(tip.getTitle());
		}
		JCheckBox doNotShow = new JCheckBox("Do not show this again");
		JPanel panel = new JPanel(new BorderLayout());
		JScrollPane scroll = new JScrollPane(text);
		// Resource pages get a taller view than the short built-in tips.
		scroll.setPreferredSize(new java.awt.Dimension(600, tip._text == null ? 500 : 120));
		panel.add(scroll, BorderLayout.CENTER);
		panel.add(doNotShow, BorderLayout.SOUTH);
		// The dialog is owned by the first open window, or by no window if none is open.
		JOptionPane.showMessageDialog(Window.getWindows().length > 0 ? Window.getWindows()[0] : null, panel, tip.getTitle(),
				JOptionPane.INFORMATION_MESSAGE);
		if (doNotShow.isSelected())
		{
			node.putBoolean(tip.name(), true);
			try
			{
				// The choice is flushed right away rather than left for a later write.
				node.flush();
			}
			catch (BackingStoreException ex)
			{
			}
		}
	}
}
