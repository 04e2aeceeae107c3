/*
 * Lists the two scale distributions, each holding a label that getDistribution and toString both
 * return.
 */
package hec.metvue.util.interfaces.colorscale;

public enum ScaleDistributionType {
	LINEAR("Linear"),
	LOG("Log")
	;

	String _dist;
	ScaleDistributionType(String type) {
		_dist=type;
	}
	public String getDistribution() {
		return _dist;
	}

	
	
	@Override
	public String toString() {
		return _dist;
	}

	/**
	 * Matches case-insensitively, so "log" gives LOG; other text gives null, and null input throws
	 * NullPointerException.
	 */
	public static ScaleDistributionType getType(String distributionString) {
		
		if (distributionString.equalsIgnoreCase("Linear")) {
			return LINEAR;
		}
		if (distributionString.equalsIgnoreCase("Log")) {
			return LOG;
		}
		return null;
	}

}
