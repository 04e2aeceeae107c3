/*
 * Names the JSON keys of a date range; reading matches them case-insensitively.
 */
package hec.metvue.metcalculator;

public enum CommonArguments
{
	/**
	 * Writing emits these constant names in uppercase.
	 */
	STARTDATE, ENDDATE, TIMEZONE
}
