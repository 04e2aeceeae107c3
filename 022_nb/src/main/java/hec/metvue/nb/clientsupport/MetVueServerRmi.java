package hec.metvue.nb.clientsupport;

import hec.metvue.client.interfaces.IMetVueServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Publishes a server object over RMI: the object is exported and bound in a registry on the
 * given port under IMetVueServer.METVUESERVICENAME, where clients look it up. Without a host the
 * registry and the object listen on the loopback address only, so only this machine reaches them.
 */
public class MetVueServerRmi
{
	private static final Logger LOG = Logger.getLogger(MetVueServerRmi.class.getName());
	/** Server sockets on the loopback address. */
	private static final RMIServerSocketFactory LOOPBACK = new LoopbackSockets();

	private final String _host;
	private final int _port;
	private final IMetVueServer _server;
	private final boolean _useExistingRegistry;
	private Registry _registry;
	private boolean _createdRegistry;
	private boolean _exported;

	/**
	 * @param host the host name the registry is reached at; null for the local host
	 * @param port the registry port (IMetVueServer.METVUERMIPORT is the usual one); 0 or less
	 *            means that default
	 * @param server the object clients call
	 * @param useExistingRegistry when true a registry already running on the port is used; when
	 *            false one is created in this process
	 */
	public MetVueServerRmi(String host, int port, IMetVueServer server, boolean useExistingRegistry)
	{
		_host = host;
		_port = port > 0 ? port : IMetVueServer.METVUERMIPORT;
		_server = server;
		_useExistingRegistry = useExistingRegistry;
	}

	public int getPort()
	{
		return _port;
	}

	public synchronized void startServer() throws RemoteException
	{
		if (_exported)
		{
			return;
		}
		// the address written into the object's stub, which clients connect to
		System.setProperty("java.rmi.server.hostname", _host != null ? _host : InetAddress.getLoopbackAddress().getHostAddress());
		RMIServerSocketFactory sockets = _host == null ? LOOPBACK : null;
		if (_useExistingRegistry)
		{
			_registry = LocateRegistry.getRegistry(_host, _port);
			_createdRegistry = false;
		}
		else
		{
			_registry = LocateRegistry.createRegistry(_port, null, sockets);
			_createdRegistry = true;
		}
		UnicastRemoteObject.exportObject(_server, 0, null, sockets);
		_exported = true;
		_registry.rebind(IMetVueServer.METVUESERVICENAME, _server);
		LOG.log(Level.INFO, "Remote control listening on port {0} as {1}", new Object[] { _port, IMetVueServer.METVUESERVICENAME });
	}

	public synchronized void stopServer()
	{
		if (_registry != null)
		{
			try
			{
				_registry.unbind(IMetVueServer.METVUESERVICENAME);
			}
			catch (Exception ex)
			{
				LOG.log(Level.FINE, "unbind", ex);
			}
		}
		if (_exported)
		{
			try
			{
				UnicastRemoteObject.unexportObject(_server, true);
			}
			catch (NoSuchObjectException ex)
			{
				LOG.log(Level.FINE, "unexport", ex);
			}
			_exported = false;
		}
		if (_createdRegistry && _registry != null)
		{
			try
			{
				UnicastRemoteObject.unexportObject(_registry, true);
			}
			catch (NoSuchObjectException ex)
			{
				LOG.log(Level.FINE, "registry", ex);
			}
		}
		_registry = null;
		_createdRegistry = false;
	}

	public synchronized boolean isRunning()
	{
		return _exported;
	}

	/** Listens on the loopback address; all instances are equal, so exports can share a port. */
	private static final class LoopbackSockets implements RMIServerSocketFactory
	{
		@Override
		public ServerSocket createServerSocket(int port) throws IOException
		{
			return new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof LoopbackSockets;
		}

		@Override
		public int hashCode()
		{
			return LoopbackSockets.class.hashCode();
		}
	}
}
