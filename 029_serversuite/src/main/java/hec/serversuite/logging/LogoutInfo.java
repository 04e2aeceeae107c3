package hec.serversuite.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The details of one logout: user, servers and the last login with how long it lasted.
 */
public class LogoutInfo
{
	private static final Logger LOGGER = Logger.getLogger(LogoutInfo.class.getName());

	private final String _userName, _server, _database, _lastLogin;

	public static Logger getLogger()
	{
		return LOGGER;
	}

	public LogoutInfo(String userName, String server, String database, String lastLogin)
	{
		_userName = userName;
		_server = server;
		_database = database;
		_lastLogin = lastLogin;
	}

	/**
	 * Writes one INFO record with the four logout fields to this class's logger.
	 */
	public void logIt()
	{
		// Index 0 holds this object and the pattern does not use it. The fields start at {1}, so
		// keep this order matched to the pattern.
		Object[] info = { this, _userName, _server, _database, _lastLogin };
		LOGGER.log(Level.INFO, "LOGGED OUT: User: {1} Server: {2} Database: {3} Last Login: {4}", info);
	}
}
