package hec.metvue.base.tin.spatialUtil.dad;

import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Date;

/**
 * Interface for an object that produces aggregate tins representing rainfall in a time window
 */
public interface AggregateTinProvider {
	
	/**
	 * Returns the aggregate tin for the window from startDate to endDate; prevTin is passed in so
	 * an implementation can build on the tin of a previous window.
	 */
	public ITINGrid getTin(Date startDate, Date endDate, ITINGrid prevTin) throws Exception;

}
