/*
 * Wraps a remote scheduler so callers never have to handle RemoteException. Each call goes to the
 * wrapped RMI object when there is one. A missing scheduler or a failed remote call becomes a
 * fallback value instead: false, an empty Vector, or the client's working directory. Failures
 * while scheduling, listing and deleting are printed to standard output.
 */
package hec.clientapp.client;

import hec.model.SchedulableJob;

import java.rmi.RemoteException;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;

/**
 * The client's view of the job scheduler: jobs are scheduled, listed and deleted on the application server's
 * scheduler.
 */
public class ClientScheduler {
    /**
     * May be null; every method that calls the server checks it first.
     */
    private final RMIScheduler _rmiScheduler;

    public ClientScheduler(RMIScheduler rmiScheduler) {
        _rmiScheduler = rmiScheduler;
    }

    public RMIScheduler getRMIScheduler() {
        return _rmiScheduler;
    }

    public String getName() {
        return "ClientScheduler";
    }

    /** The server scheduler's log folder, or the client's when the server cannot be asked. */
    public String getLogDirectory() {
        try {
            return _rmiScheduler == null ? System.getProperty("user.dir") : _rmiScheduler.getLogDirectory();
        } catch (RemoteException e) {
            return System.getProperty("user.dir");
        }
    }

    public boolean scheduleJob(SchedulableJob job) {
        try {
            // With no scheduler the remote call is skipped and the result is false, the same as a
            // refused or failed request, so callers cannot tell these cases apart.
            return _rmiScheduler != null && _rmiScheduler.scheduleJob(job);
        } catch (RemoteException e) {
            System.out.println("scheduleJob: " + e);
            return false;
        }
    }

    public Vector jobsStatus() {
        try {
            // A new empty Vector is built for each fallback, so callers may change what they get
            // back without affecting later calls.
            return _rmiScheduler == null ? new Vector() : _rmiScheduler.jobsStatus();
        } catch (RemoteException e) {
            System.out.println("jobsStatus: " + e);
            return new Vector();
        }
    }

    public boolean deleteJob(String jobName) {
        try {
            return _rmiScheduler != null && _rmiScheduler.deleteJob(jobName);
        } catch (RemoteException e) {
            System.out.println("deleteJob: " + e);
            return false;
        }
    }
}
