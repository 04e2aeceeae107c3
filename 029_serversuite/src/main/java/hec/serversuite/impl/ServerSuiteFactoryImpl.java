package hec.serversuite.impl;

import hec.lang.LoginException;
import hec.serversuite.CwmsLoginDialogService;
import hec.serversuite.LoginHandler;
import hec.serversuite.ServerSuite;
import hec.serversuite.ServerSuiteBuilder;
import hec.serversuite.ServerSuiteFactory;
import hec.serversuite.ServerSuiteListener;
import hec.serversuite.ServerSuiteStatus;
import hec.serversuite.ServerSuiteUtil;
import hec.serversuite.data.CwmsAuthenticationSource;
import hec.serversuite.data.LocalAuthenticationSource;
import hec.serversuite.data.ServerLoginState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.lookup.Lookup;
import rma.util.lookup.Lookups;

/**
 * Factory that tracks one active ServerSuite and keeps every suite it has logged into, keyed by
 * authentication source, so switching back to a source reuses its existing suite instead of
 * building a new one.
 */
public class ServerSuiteFactoryImpl implements ServerSuiteFactory
{

	private static final Logger LOGGER = Logger.getLogger( ServerSuiteFactoryImpl.class.getName( ) );
	private final List<ServerSuiteListener> _listeners = new ArrayList<>( );
	private ServerSuite _activeServerSuite;
	private final Map<CwmsAuthenticationSource, ServerSuite> _serverSuiteMap = new HashMap<>( );

	/**
	 * The no-args constructor should only be used by the Service Provider API
	 * pattern (META-INF/services/hec.serversuite.ServerSuiteFactory)
	 */
	public ServerSuiteFactoryImpl( )
	{
		Logger.getLogger( ServerSuiteFactoryImpl.class.getName( ) ).log( Level.FINEST, "Default constructor used for ServiceProvider API" );
	}

	@Override
	public ServerSuite getActiveServerSuite( )
	{
		return _activeServerSuite;
	}

	@Override
	public void reset( )
	{
		if( _activeServerSuite != null )
		{
			if( _activeServerSuite.getServer( ) != null )
			{
				// The map is keyed by authentication source, and this passes whatever getServer
				// returns. The entry is only removed when that value equals the source the suite
				// was stored under.
				_serverSuiteMap.remove( _activeServerSuite.getServer( ) );
			}
		}
		_activeServerSuite = null;
	}

	@Override
	public boolean isLoggedIn( CwmsAuthenticationSource cwmsAuthenticationSource )
	{
		ServerSuite serverSuite = getInstance( cwmsAuthenticationSource );
		return serverSuite != null && serverSuite.getState( ) == ServerLoginState.LOGGED_IN;
	}

	/**
	 * The suite built here is not put into the map. Callers store it only after a login attempt,
	 * so a build whose login throws leaves no entry.
	 */
	private ServerSuite getOrCreateServerSuite( CwmsAuthenticationSource cwmsAuthenticationSource ) throws LoginException
	{
		ServerSuite serverSuite = _serverSuiteMap.get( cwmsAuthenticationSource );
		if( serverSuite == null )
		{
			//we have not created this server suite yet so create it here
			serverSuite = Lookups.forPath( cwmsAuthenticationSource.getLookup( ) ).<ServerSuiteBuilder>lookup( ServerSuiteBuilder.class ).build( cwmsAuthenticationSource );
		}
		return serverSuite;
	}

	@Override
	public ServerSuite getInstance( CwmsAuthenticationSource cwmsAuthenticationSource )
	{
		ServerSuite serverSuite = null;
		if( cwmsAuthenticationSource != null )
		{
			serverSuite = _serverSuiteMap.get( cwmsAuthenticationSource );
		}
		return serverSuite;
	}

	@Override
	public ServerSuite login( String appName, CwmsAuthenticationSource cwmsAuthenticationSource, boolean useLocal, boolean localOnCancel, boolean showLoginDialog )
		throws LoginException
	{
		return login( appName, cwmsAuthenticationSource, useLocal, localOnCancel, showLoginDialog, null, null );
	}

	@Override
	public ServerSuite login( String appName, CwmsAuthenticationSource cwmsAuthenticationSource, boolean useLocal, boolean localOnCancel
		, boolean showLoginDialog, String userName, char[] password ) throws LoginException
	{
		// Captured before any login so the finally block can tell whether the active suite
		// changed.
		ServerSuite previousSuite = _activeServerSuite;
		try
		{
			if( showLoginDialog )
			{
				//return the active suite if the handler canceled
				return authenticateWithDialog( appName, cwmsAuthenticationSource, useLocal, localOnCancel );
			}
			else
			{
				//headless login, this requires us to have a selected auth source
				if( cwmsAuthenticationSource == null )
				{//we have a null source meaning we don't have a default server to login to with a headless login
					// A headless login has nothing to fall back on: without a source there is no
					// dialog to pick a server and no local default.
					throw new LoginException( "Authentication attempt headless was unsuccessful, no login dialog was prompted and local login is not supported" );
				}

				// Assigned before the map put, so a login that throws leaves both the active suite
				// and the map unchanged.
				_activeServerSuite = logIntoAuthenticationSourceHeadless( appName, cwmsAuthenticationSource, userName, password );
				//Make sure to hold a reference to our server suites. We might not be logging into the last one but don't lose the login info/reference if we are switching back and forth.
				_serverSuiteMap.put( cwmsAuthenticationSource, _activeServerSuite );
				LOGGER.log( Level.FINE, "Client application logged successfully in without prompting a login dialog." );

				return _activeServerSuite;
			}
		}
		finally
		{
			// Listeners hear only of a switch from one suite to another. The first login ever (no
			// previous suite) and a re-login of the same suite send no notice. This runs even if
			// login threw, but then the active suite is unchanged.
			if( _activeServerSuite != null && previousSuite != null && _activeServerSuite != previousSuite )
			{
				//this is a new suite so notify our listeners
				ServerSuiteStatus serverStatus = new ServerSuiteStatus( _activeServerSuite, previousSuite.getState( ), _activeServerSuite.getState( ) );
				notifyStatusChanged( serverStatus );
			}
		}
	}

	private ServerSuite authenticateWithDialog( String appName, CwmsAuthenticationSource cwmsAuthenticationSource, boolean useLocal, boolean localOnCancel )
	{
		// If no dialog service is registered, no login happens and the current active suite is
		// returned as is.
		CwmsLoginDialogService cwmsLoginDialogService = Lookup.getDefault( ).lookup( CwmsLoginDialogService.class );
		if( cwmsLoginDialogService != null )
		{
			cwmsLoginDialogService.authenticateWithDialog( appName, cwmsAuthenticationSource, useLocal, new MyLoginHandler( appName, localOnCancel ) );
		}
		//the client can not capture the server suite on a failed server login thus this method returns null if the login failed. So we always return the active suite. Whether the suite is logged in will be handled by the client.
		//we may want to notify ourselves of this status to notify our listeners of the change
		return _activeServerSuite;
	}

	private ServerSuite logIntoAuthenticationSourceHeadless( String appName, CwmsAuthenticationSource cwmsAuthenticationSource, String userName, char[] password ) throws LoginException
	{
		ServerSuite serverSuite;

		// A null or empty user name falls back to the operating system account name.
		if( userName == null || userName.isEmpty( ) )
		{
			userName = System.getProperty( "user.name" );
		}

		serverSuite = getOrCreateServerSuite( cwmsAuthenticationSource );
		serverSuite.login( userName.toCharArray( ), password, appName );
		return serverSuite;
	}

	@Override
	public void addListener( ServerSuiteListener listener )
	{
		_listeners.add( listener );
	}

	@Override
	public void removeListener( ServerSuiteListener listener )
	{
		_listeners.remove( listener );
	}

	@Override
	public final void notifyStatusChanged( ServerSuiteStatus serverStatus )
	{
		if( serverStatus != null )
		{
			for( ServerSuiteListener listener : _listeners )
			{
				listener.serverStateChanged( serverStatus );
			}
		}
	}

	@Override
	public synchronized ServerSuite loginSecondary( String appName, CwmsAuthenticationSource cwmsAuthenticationSource ) throws LoginException
	{
		ServerSuite retval;
		// Sources that take a user name and password go through the dialog. The others log in with
		// only the application name.
		if( cwmsAuthenticationSource.isUsernamePasswordSupported( ) )
		{
			// Any earlier active suite is returned even when this dialog login failed or was
			// canceled. A successful dialog login is stored in the map by the login handler.
			retval = authenticateWithDialog( appName, cwmsAuthenticationSource, false, false );
			if( retval == null )
			{
				throw new LoginException( "Could not login to server: " + cwmsAuthenticationSource + " using the CWMS login dialog" );
			}
		}
		else
		{
			ServerSuite serverSuite = getOrCreateServerSuite( cwmsAuthenticationSource );
			serverSuite.login( appName );
			retval = serverSuite;
		}

		// Only a successful login is stored, so a failed secondary attempt does not replace an
		// entry for this source. Dialog logins are stored by the login handler instead.
		if( retval.getState( ) == ServerLoginState.LOGGED_IN && !cwmsAuthenticationSource.isUsernamePasswordSupported( ) )
		{
			//we logged in successfully
			_serverSuiteMap.put( cwmsAuthenticationSource, retval );
		}

		return retval;
	}

	private class MyLoginHandler implements LoginHandler
	{
		private final String _appName;
		private final boolean _localOnCancel;

		public MyLoginHandler( String appName, boolean localOnCancel )
		{
			this._appName = appName;
			this._localOnCancel = localOnCancel;
		}

		@Override
		public void login( CwmsAuthenticationSource selectedAuthenticationSource, String username, char[] password ) throws LoginException
		{
			//we validate the credentials here and do not allow exceptions to be displayed to the user
			//otherwise switching server suites will also result in showing a login dialog, i.e. make
			//switching servers quick
			boolean previous = ServerSuiteUtil.getDisplayExceptions( );
			try
			{
				ServerSuiteUtil.setDisplayExceptions( false );
				ServerSuite selectedServerSuite = getOrCreateServerSuite( selectedAuthenticationSource );

				// Empty values become null so the suite sees "not given" instead of an empty
				// credential.
				char[] name = username == null || username.isEmpty( ) ? null : username.toCharArray( );
				char[] pass = password == null || password.length == 0 ? null : password;
				selectedServerSuite.login( name, pass, _appName );
				//but let the handler tell them on failure
				_activeServerSuite = selectedServerSuite;
				_serverSuiteMap.put( selectedAuthenticationSource, selectedServerSuite );
			}
			finally
			{
				ServerSuiteUtil.setDisplayExceptions( previous );
			}

		}

		@Override
		public void cancel( )
		{
			// Without localOnCancel a cancel always keeps whatever suite was active, even a failed
			// or null one.
			if( _localOnCancel )
			{
				//if they canceled we ignore and keep the previous suite or we default to local as the authentication source
				if( _activeServerSuite == null || _activeServerSuite.getState( ) == ServerLoginState.FAILED )
				{
					try
					{
						//No active suite or the previous suite failed to authenticate, we default to local login state
						_activeServerSuite = getOrCreateServerSuite( LocalAuthenticationSource.getInstance( ) );
						// The local suite is marked LOCAL directly, with no credentials checked.
						// It is not added to the map.
						_activeServerSuite.setLoginState( ServerLoginState.LOCAL );
						LOGGER.log( Level.FINE, "Canceled login dialog and previous server suite authentication failed. Server Suite is now set to local local." );
					}
					catch( LoginException e )
					{
						LOGGER.log( Level.SEVERE, "Unable to login as local login state through canceling the login dialog", e );
					}
				}
				else
				{
					LOGGER.log( Level.FINE, "Canceled login dialog, previous server suite remains active" );
				}
			}
			else
			{
				LOGGER.log( Level.FINE, "Canceled login dialog, previous server suite remains active" );
			}
		}

	}

}
