/*
 * Checks how a file name pattern becomes the name of one image, and that a blank pattern is
 * refused.
 */
package hec.metvue.gui.dialogs.deagg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class DisaggregateTinDialogTest
{
	@Test
	void eachImageGetsItsOwnFileName()
	{
		DisaggregateTinDialog.DeaggregateOptions options = new DisaggregateTinDialog.DeaggregateOptions();
		options.setFilenamePattern("out/img_%nnn%_%s:yyyyMMddHH%-%e:HH%.tin");
		StringBuilder name = new StringBuilder();
		Date start = new Date(6 * 3600000L);
		Date end = new Date(7 * 3600000L);
		// Take index 3 and a one-hour span starting 6 h after the epoch: %nnn% gives 003,
		// %s:yyyyMMddHH% gives the start 1970010106 and %e:HH% gives the end hour 07.
		assertTrue(options.getSamplePattern(start, end, 3, name));
		assertEquals("out/img_003_1970010106-07.tin", name.toString());

		options.setFilenamePattern(" ");
		// The builder still holds the first name here, so the empty result shows that a refused
		// pattern also clears it.
		assertFalse(options.getSamplePattern(start, end, 3, name));
		assertEquals("", name.toString());
	}
}
