package hec.metvue.gui.util;

import hec.metvue.util.interfaces.tin.ISaveSettings;
import hec.metvue.util.util.ErrorMessage;

import java.util.List;

import javax.swing.JPanel;

/**
 * A settings panel whose choices are kept by saveSettings and which follows the display time zone.
 */
public abstract class SaveableJPanel extends JPanel implements ISaveSettings
{
	/**
	 * Adds a message to errors for each choice that can not be kept.
	 *
	 * @return true when no message was added
	 */
	public abstract boolean isValid(List<ErrorMessage> errors);
}
