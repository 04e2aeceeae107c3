package mil.peldaren.usace.hec.opentelemetry.telemetryvue.gui;

import mil.peldaren.usace.hec.opentelemetry.TelemetryConnection;
import mil.peldaren.usace.hec.opentelemetry.telemetryvue.model.OperatingMode;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A viewer of the program's traces: the spans recorded in the tracing database, with their
 * timing, newest first.
 */
public class TelemetryVue
{
	private final OperatingMode _mode;
	private final Model _model = new Model();

	public TelemetryVue(OperatingMode mode)
	{
		_mode = mode;
	}

	public Model getModel()
	{
		return _model;
	}

	/**
	 * Shows the spans of the open database in a window over the owner (closing it leaves the
	 * program running when embedded).
	 */
	public void show(JFrame owner)
	{
		// Modeless, so the owner window stays usable while the spans are shown.
		JDialog dialog = new JDialog(owner, "Program Metrics", false);
		// In standalone mode the window is disposed on close; in any other mode it is only hidden.
		dialog.setDefaultCloseOperation(_mode == OperatingMode.STANDALONE ? JDialog.DISPOSE_ON_CLOSE : JDialog.HIDE_ON_CLOSE);
		// The spans are read once, when the window is built; spans recorded later appear only in a
		// window shown again.
		dialog.getContentPane().add(new JScrollPane(new JTable(_model.getSpans())), BorderLayout.CENTER);
		dialog.setSize(800, 500);
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}

	/**
	 * The database shown and the spans read from it.
	 */
	public static class Model
	{
		private TelemetryConnection _connection;

		public void openExistingDatabase(TelemetryConnection connection)
		{
			_connection = connection;
		}

		/**
		 * Name, trace, duration (ms) and status of each span.
		 */
		public DefaultTableModel getSpans()
		{
			DefaultTableModel table = new DefaultTableModel(new String[] { "Name", "Trace", "Duration (ms)", "Status" }, 0);
			// With no database, or a closed one, the table has its headers and no rows.
			if (_connection == null || _connection.isClosed())
			{
				return table;
			}
			// Duration is worked out in SQL from nanoseconds to milliseconds, e.g. 1,500,000 ns
			// gives 1.5 ms; newest start first.
			try (Statement statement = _connection.createStatement();
					ResultSet rs = statement.executeQuery("SELECT NAME, TRACE_ID, (END_NANOS - START_NANOS) / 1000000.0, STATUS FROM SPANS ORDER BY START_NANOS DESC"))
			{
				while (rs.next())
				{
					table.addRow(new Object[] { rs.getString(1), rs.getString(2), rs.getDouble(3), rs.getString(4) });
				}
			}
			catch (SQLException ex)
			{
				// A read failure is only logged; the rows added before it are still returned.
				Logger.getLogger(TelemetryVue.class.getName()).log(Level.WARNING, "Unable to read the traces", ex);
			}
			return table;
		}
	}
}
