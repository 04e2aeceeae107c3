package hec.metvue.base.tin.io;

import java.io.Serializable;
import java.util.Date;

/**
 * Cached status of a TIN file: when it was last checked, whether it is valid, and its start and end dates.
 *
 */
public class TinFileInfo implements Serializable {

	/**
	 * The serialization version id
	 */
	private static final long serialVersionUID = -1976954538782179015L;

	/**
	 * Unknown means the file must be checked again; invalid entries revert to unknown when new TIN
	 * providers appear.
	 */
	public enum ItemValid {

		unknown, valid, invalid
	}

	public Date _lastCheckedDate = null;
	public ItemValid _valid = ItemValid.unknown;
	public Date _startDate = null;
	public Date _endDate = null;

	public TinFileInfo(Date lastCheckedDate, ItemValid valid, Date startDate, Date endDate) {
		_lastCheckedDate = lastCheckedDate;
		_valid = valid;
		_startDate = startDate;
		_endDate = endDate;
	}

}
