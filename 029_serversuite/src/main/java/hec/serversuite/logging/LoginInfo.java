/*
 * Holds one set of login details and reports them in two ways: as a single INFO record on a
 * class-wide logger, or as a non-modal, always-on-top information dialog. The dialog is built on
 * the Swing event thread through invokeLater, so showDialog returns before anything appears. A
 * five-second timer hides the dialog unless a click on the pane set the shared cancel flag. An
 * optional callback runs whenever the dialog is hidden. Office ID is logged but not shown in the
 * dialog.
 */
package hec.serversuite.logging;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class LoginInfo
{
	private static final Logger LOGGER = Logger.getLogger(LoginInfo.class.getName());
	
	private final String _userName, _server, _officeId, _database, _lastLogin;
	/**
	 * Set by a click on the pane and reset at the start of each dialog build. It is per instance,
	 * so a second showDialog call on the same object clears a click made on an earlier dialog.
	 */
	private boolean _timerCanceled = false;

/**
 * Returns the static logger that logIt writes to; all instances share it.
 */
public static Logger getLogger()
	{
		return LOGGER;
	}

	public LoginInfo(String userName, String server, String officeId, String database, String lastLogin)
	{
		_userName = userName;
		_server = server;
		_officeId = officeId;
		_database = database;
		_lastLogin = lastLogin;
	}

	/**
	 * The logger fills the braces MessageFormat-style from the array, so the array order must
	 * match the indices in the message text.
	 */
	public void logIt()
	{
		// parameter {0} is this instance; the message uses {1} to {5}
		Object[] info = { this, _userName, _server, _database, _lastLogin,
				_officeId };
		LOGGER
				.log(
						Level.INFO,
						"LOGGED IN: User: {1} Server: {2} Database: {3} Last Login: {4} Office ID: {5}",
						info);
	}

	/**
	 * Only queues work on the event thread and returns at once; a null doLater skips the hide
	 * callback.
	 */
	public void showDialog(Component parent, String title, final Runnable doLater)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// Clears any earlier click so that this dialog's timer can close it.
				_timerCanceled = false;
				JOptionPane pane = null;
				
					
				JPanel panel = new JPanel();
				panel.setLayout(new GridBagLayout());
				JLabel label = new JLabel("User:");
				Font labelFont = label.getFont();
				// Bold copy of the default label font, used for each caption in column 0.
				Font boldFont = new Font(labelFont.getName(), Font.BOLD, labelFont.getSize());
				label.setFont(boldFont);
				// Each row places a bold caption at gridx 0 and its value at gridx 1, with rows 0
				// to 3 for user, server, database and last login.
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				label = new JLabel(_userName);
				gbc = new GridBagConstraints();
				gbc.gridx = 1;
				gbc.gridy = 0;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				label = new JLabel("Server:");
				label.setFont(boldFont);
				gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 1;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				label = new JLabel(_server);
				gbc = new GridBagConstraints();
				gbc.gridx = 1;
				gbc.gridy = 1;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				label = new JLabel("Database:");
				label.setFont(boldFont);
				gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 2;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				label = new JLabel(_database);
				gbc = new GridBagConstraints();
				gbc.gridx = 1;
				gbc.gridy = 2;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				label = new JLabel("Last Login:");
				label.setFont(boldFont);
				gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 3;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				label = new JLabel(_lastLogin);
				gbc = new GridBagConstraints();
				gbc.gridx = 1;
				gbc.gridy = 3;
				gbc.ipadx = 15;
				gbc.ipady = 5;
				gbc.anchor = GridBagConstraints.WEST;
				panel.add(label, gbc);
				pane = new JOptionPane(panel, JOptionPane.INFORMATION_MESSAGE);
				final JDialog dialog = pane.createDialog(parent, title);
				// componentHidden fires when the timer hides the dialog or when the OK button
				// closes it, so doLater runs after the dialog goes away rather than when it
				// appears.
				if (doLater != null)
				{
					dialog.addComponentListener(new ComponentListener()
					{
						@Override
						public void componentHidden(ComponentEvent arg0)
						{
							doLater.run();
						}

						@Override
						public void componentMoved(ComponentEvent arg0)
						{
						}

						@Override
						public void componentResized(ComponentEvent arg0)
						{
						}

						@Override
						public void componentShown(ComponentEvent arg0)
						{
						}
					});					
				}
				// Non-modal so that setVisible returns at once and the mouse listener and timer
				// below get installed; a modal dialog would block here until it closed.
				dialog.setModal(false);
				dialog.setAlwaysOnTop(true);
				dialog.setVisible(true);
				// a click on the pane keeps the dialog from closing automatically
				pane.addMouseListener(new MouseListener()
				{
					@Override
					public void mouseClicked(MouseEvent e)
					{
						_timerCanceled = true;
					}
					
					@Override
					public void mouseEntered(MouseEvent e)
					{
					}
					
					@Override
					public void mouseExited(MouseEvent e)
					{
					}
					
					@Override
					public void mousePressed(MouseEvent e)
					{
					}
					
					@Override
					public void mouseReleased(MouseEvent e)
					{
					}
				});
							
				// hide the dialog after five seconds unless the user clicked it
				final Timer timer;
				// Swing timers repeat by default, so the handler stops the timer after its first
				// firing; if a click set the flag, the dialog stays until the user closes it.
				timer = new Timer(5000,new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent arg0)
					{
						if(!_timerCanceled)
							dialog.setVisible(false);
						if(arg0.getSource() instanceof Timer)
							((Timer)arg0.getSource()).stop();
					}
				});
				timer.start();
			}
		});
	}

	/**
	 * The accessors return the constructor's values unchanged.
	 */
	public String getUserName()
	{
		return _userName;
	}

	public String getServer()
	{
		return _server;
	}

	public String getDatabase()
	{
		return _database;
	}

	public String getLastLogin()
	{
		return _lastLogin;
	}

	public String getOfficeId()
	{
		return _officeId;
	}
}
