/* Stand-in for the RMI server's RMIScheduler interface (the remote scheduler): keeps and runs scheduled jobs. */
package mil.peldaren.usace.hec.rmi.csinterface;

import hec.model.SchedulableJob;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface RMIScheduler extends Remote {
    boolean scheduleJob(SchedulableJob job) throws RemoteException;

    boolean deleteJob(String jobName) throws RemoteException;

    Vector jobsStatus() throws RemoteException;

    boolean setJobPaused(String jobName, boolean paused) throws RemoteException;

    SchedulableJob getJob(String jobName) throws RemoteException;

    String getLogDirectory() throws RemoteException;

    boolean isAlive() throws RemoteException;
}
