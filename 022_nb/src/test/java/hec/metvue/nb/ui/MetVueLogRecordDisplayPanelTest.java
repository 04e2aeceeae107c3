package hec.metvue.nb.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

/**
 * The log window of the program: records shown and cleared.
 */
class MetVueLogRecordDisplayPanelTest
{
	@Test
	void clearEmptiesTheShownRecords() throws Exception
	{
		// The panel is a Swing component, so it is built and used on the event thread; a failed
		// assertion there comes back out of invokeAndWait and fails the test.
		EventQueue.invokeAndWait(() -> {
			MetVueLogRecordDisplayPanel panel = new MetVueLogRecordDisplayPanel("Log");
			panel.addLogRecord(new LogRecord(Level.WARNING, "Unable to read the grid"));
			assertEquals(1, panel.getLogRecordList().size());
			panel.clear();
			assertEquals(0, panel.getLogRecordList().size());
		});
	}
}
