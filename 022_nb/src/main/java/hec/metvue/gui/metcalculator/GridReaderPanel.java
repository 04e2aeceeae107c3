package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.suppliers.GridReader;
import hec.metvue.util.interfaces.tin.ITINProvider.ITINProviderConstants;

import java.util.TimeZone;

/**
 * Edits what a Grid Reader reads: its supplier name, the provider arguments (an input file, which
 * may hold * and ?, or DSS path parts) and the time window, in GMT.
 */
public class GridReaderPanel extends MetCalculatorPanel
{
	/**
	 * INFILE is left out because it has its own file field above these rows.
	 */
	private static final ITINProviderConstants[] ARGUMENTS = {ITINProviderConstants.DIR, ITINProviderConstants.DSSA, ITINProviderConstants.DSSB,
			ITINProviderConstants.DSSC, ITINProviderConstants.DSSF, ITINProviderConstants.DATATYPE, ITINProviderConstants.INUNITS};

	public GridReaderPanel(GridReader function)
	{
		addRow("Supplier name:", textField(function.getTinSupplierName(), function::setSupplierName));
		addRow("Input file:", fileField(argument(function, ITINProviderConstants.INFILE), s -> setArgument(function, ITINProviderConstants.INFILE, s)));
		for (ITINProviderConstants key : ARGUMENTS)
		{
			addRow(key.name() + ":", textField(argument(function, key), s -> setArgument(function, key, s)));
		}
		// These dates are always edited in GMT, not in the display time zone.
		TimeZone gmt = TimeZone.getTimeZone("GMT");
		addRow("Start (GMT):", dateField(function.getStartDate(), gmt, function::setStartDate));
		addRow("End (GMT):", dateField(function.getEndDate(), gmt, function::setEndDate));
	}

	/**
	 * Looks up the lower-case name first, then the upper-case one. When neither is set the result
	 * is null, which the text field shows as blank.
	 */
	private static String argument(GridReader function, ITINProviderConstants key)
	{
		String value = function.getArgument(key.name().toLowerCase());
		return value != null ? value : function.getArgument(key.name());
	}

	/**
	 * New arguments are kept under their lower-case names, the form the readers look up; an
	 * argument loaded under its upper-case name keeps that name.
	 */
	private static void setArgument(GridReader function, ITINProviderConstants key, String value)
	{
		if (function.getArgument(key.name()) != null)
		{
			function.addArgument(key.name(), value);
		}
		else
		{
			function.addArgument(key.name().toLowerCase(), value);
		}
	}
}
