/*
 * Extends the remote workspace contract with one call that computes an alternative described by a
 * ComputeInfo and returns an int, alongside four constants naming compute outcomes.
 */
package hec.clientapp.rmi.csinterface;

import hec.clientapp.model.ComputeInfo;

import java.rmi.RemoteException;

import rma.lang.NestingException;

/**
 * Remote workspace that can compute alternatives
 */
public interface ComputableRmiWorkspace extends RmiWorkspace {
	int COMPUTE_SUCCESSFUL = 0;
	int SKIPPED_COMPUTE = 1;
	int COMPUTE_FAILED = 2;
	int COMPUTE_CANCELED = 3;

	String FORECAST_DSS_FILE_NAME = "forecast.dss";

	int computeAlternative(ComputeInfo ci)
		throws RemoteException, NestingException;
}
