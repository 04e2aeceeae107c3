/*
 * Saves settings, optionally prompting, returns error messages, and takes time-zone change
 * notices.
 */
package hec.metvue.util.interfaces.tin;

import hec.metvue.util.util.ErrorMessage;

import java.util.List;
import java.util.TimeZone;

public interface ISaveSettings
{
	List<ErrorMessage> saveSettings(boolean prompt);
	void timeZoneChanged(TimeZone time_zone);
}
