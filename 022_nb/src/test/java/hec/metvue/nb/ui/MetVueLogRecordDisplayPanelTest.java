/*
 * Checks the log record panel on the event thread. One test adds a record directly and clears it.
 * The other routes a record through a java.util.logging logger whose handler feeds the panel,
 * picks a session in the filter combo, and then clears. Each test builds its own panel, so the
 * tests share no panel.
 */
package hec.metvue.nb.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * The log window of the program: records shown and cleared.
 */
class MetVueLogRecordDisplayPanelTest
{
	@Test
	void clearEmptiesTheShownRecords() throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			MetVueLogRecordDisplayPanel panel = new MetVueLogRecordDisplayPanel("Log");
			panel.addLogRecord(new LogRecord(Level.WARNING, "Unable to read the grid"));
			assertEquals(1, panel.getLogRecordList().size());
			panel.clear();
			assertEquals(0, panel.getLogRecordList().size());
		});
	}

	/** After a clear the session filter shows "*" again, as the records shown are no longer filtered. */
	@Test
	void clearResetsTheFilterCombos() throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			MetVueLogRecordDisplayPanel panel = new MetVueLogRecordDisplayPanel("Log");
			Logger logger = Logger.getLogger("test.logpanel");
			// Parent handlers are turned off so the record reaches only this handler, which adds
			// every published record to the panel.
			logger.setUseParentHandlers(false);
			logger.addHandler(new Handler()
			{
				@Override
				public void publish(LogRecord r)
				{
					panel.addLogRecord(r);
				}

				@Override
				public void flush()
				{
				}

				@Override
				public void close()
				{
				}
			});
			MetVueLogger.log("test.logpanel", new LogSourceIdentifier("Session", "Upper"), Level.WARNING, "Unable to read the grid");
			// The session combo is found by position, as the second child of the panel's last
			// component; after clear it must hold "*" as its single item.
			JComboBox<?> session = (JComboBox<?>) ((Container) panel.getComponent(panel.getComponentCount() - 1)).getComponent(1);
			session.setSelectedItem("Upper");
			panel.clear();
			assertEquals("*", session.getSelectedItem());
			assertEquals(1, session.getItemCount());
		});
	}
}
