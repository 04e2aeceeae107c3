/* Stand-in for the RMI library's ControllableServerImpl: a server object with a start time, a pause flag, pause and
   shutdown notices, and the file manager it was handed. */
package mil.peldaren.usace.hec.rmi.server;

import hec.io.StatusObject;

import java.rmi.RemoteException;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.ControllableServer;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;

public class ControllableServerImpl extends PortableRmiObject implements ControllableServer {
    private static final long serialVersionUID = 1L;
    protected RemoteWrapper _fmWrapper;
    protected boolean _paused;
    protected boolean _shuttingDown;
    private final long _startTime = System.currentTimeMillis();
    private transient Vector<Runnable> _pauseListeners;

    public ControllableServerImpl() throws RemoteException {
    }

    public ControllableServerImpl(int port) throws RemoteException {
        super(port);
    }

    public void setFileManager(RemoteWrapper fm) {
        _fmWrapper = fm;
    }

    @Override
    public RmiFileManager getFileManager() throws RemoteException {
        return _fmWrapper == null ? null : (RmiFileManager) _fmWrapper.getRemote();
    }

    public long getControllableServerStartTime() {
        return _startTime;
    }

    public String getServerProperty(String key) {
        String v = System.getProperty(key);
        if (v == null && key.equals("CWMS_HOME")) {
            v = System.getProperty("user.dir");
        }
        return v;
    }

    @Override
    public String getStatusString(int statusType) throws RemoteException {
        return _paused ? "Paused" : "OK";
    }

    @Override
    public StatusObject getStatusObject(int statusType) throws RemoteException {
        return new StatusObject();
    }

    @Override
    public boolean setPaused(boolean paused) throws RemoteException {
        _paused = paused;
        return true;
    }

    @Override
    public boolean isPaused() {
        return _paused;
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public boolean shutdown(int shutDownType, int waitSeconds) throws RemoteException {
        shutdown(waitSeconds);
        return true;
    }

    /** Unbinds and unexports this server after waitSeconds, on a background thread. */
    public void shutdown(final int waitSeconds) {
        _shuttingDown = true;
        Thread t = new Thread(getName() + " shutdown") {
            @Override
            public void run() {
                try {
                    Thread.sleep(Math.max(0, waitSeconds) * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
                try {
                    unbindServer();
                } catch (Exception e) {
                    // not bound
                }
                try {
                    unexportObject(ControllableServerImpl.this, true);
                } catch (Exception e) {
                    // not exported
                }
                System.out.println(getName() + " shut down");
            }
        };
        t.setDaemon(true);
        t.start();
    }

    protected void shutdownInitiated() {
        System.out.println(getName() + " shutdown initiated");
    }

    public synchronized void addPauseListener(Runnable r) {
        if (_pauseListeners == null) {
            _pauseListeners = new Vector<>();
        }
        _pauseListeners.add(r);
    }

    protected void firePauseEvent() {
        System.out.println(getName() + " paused");
        for (Runnable r : _pauseListeners == null ? new Vector<Runnable>() : _pauseListeners) {
            r.run();
        }
    }

    protected void fireResumeEvent() {
        System.out.println(getName() + " resumed");
        for (Runnable r : _pauseListeners == null ? new Vector<Runnable>() : _pauseListeners) {
            r.run();
        }
    }
}
