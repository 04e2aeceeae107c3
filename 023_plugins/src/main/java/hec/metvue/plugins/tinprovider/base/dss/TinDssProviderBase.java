package hec.metvue.plugins.tinprovider.base.dss;

import hec.metvue.base.tin.io.checkers.DssPathChecker;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinProviderBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * What the providers that keep their data in DSS files share: read and write settings that name
 * DSS files and pathnames, and command-line options that name a DSS file (-infile/-outfile) and a
 * pathname (-inpath/-outpath).
 */
public abstract class TinDssProviderBase extends TinProviderBase
{
	private static final String INPATH = "inpath";
	private static final String OUTPATH = "outpath";

	@Override
	public ITINProviderReadSettings getTinProviderReadSettings(Preferences node)
	{
		return new TinDssProviderReadSettings(node, getProviderName());
	}

	@Override
	public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node)
	{
		return new TinDssProviderWriteSettings(node, getProviderName());
	}

	/**
	 * The records of the DSS file (the filename, else -infile) whose pathnames match -inpath; with
	 * both dates, only those whose time falls between them.
	 */
	@Override
	public List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate)
	{
		// A null or empty filename falls back to -infile.
		String dssFile = (filename == null || filename.isEmpty()) ? parseArgument(args, ITINProviderConstants.INFILE.name()) : filename;
		String path = parseArgument(args, INPATH);
		// An empty list, not null, when the file does not exist or -inpath is missing.
		if (dssFile == null || path == null || !new File(dssFile).isFile())
		{
			return Collections.emptyList();
		}
		TimeFilterOptions timeFilter = new TimeFilterOptions();
		// Time filtering only with both dates; one date alone is ignored.
		if (startDate != null && endDate != null)
		{
			timeFilter.setEnableTimeFiltering(true);
			timeFilter.setStartDate(startDate);
			timeFilter.setEndDate(endDate);
		}
		// Record times are read in the default DSS image time zone.
		List<DssDataObject> paths = new DssPathChecker(path, dssFile, timeFilter, DssDataObject.DefaultDSSImageTimezone).selectPaths(false);
		List<DssDataObject> retval = new ArrayList<>();
		if (paths != null)
		{
			for (DssDataObject dssDataObject : paths)
			{
				// Each record is tagged with the concrete provider class.
				dssDataObject.setTinProviderClass(getClass());
				retval.add(dssDataObject);
			}
		}
		return retval;
	}

	/**
	 * The record that -outpath names in the DSS file (the filename, else -outfile), its D and E
	 * parts set from the dates; null when either is missing.
	 */
	@Override
	public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate)
	{
		String dssFile = (filename == null || filename.isEmpty()) ? parseArgument(args, ITINProviderConstants.OUTFILE.name()) : filename;
		String path = parseArgument(args, OUTPATH);
		// Unlike reading, the DSS file need not exist yet.
		if (dssFile == null || path == null)
		{
			return null;
		}
		// The file is stored as an absolute path, resolved against the working directory.
		DssDataObject retval = DssDataObject.getTinStorageObject(path, new File(dssFile).getAbsolutePath(), startDate, endDate, 0, DssDataObject.DefaultDSSImageTimezone);
		retval.setTinProviderClass(getClass());
		return retval;
	}

	@Override
	public boolean isRecognizedArgument(String arg)
	{
		// Dashes and colons are removed anywhere and case is ignored, so "-InPath" and "inpath:"
		// both match; -infile and -outfile are not recognized here.
		String name = arg.replace("-", "").replace(":", "").trim();
		return name.equalsIgnoreCase(INPATH) || name.equalsIgnoreCase(OUTPATH);
	}
}
