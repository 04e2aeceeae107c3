/*
 * Reads one or more TIN or TIN-grid inputs, optionally rotates, translates and rescales their Z
 * values, and writes each one through the output provider chosen on the command line. main parses
 * the command line and any control file into one argument block per input, expands file masks, and
 * reads the first readable input to get the data center and extents. From that input it builds a
 * single TinEditor, configured only from the first block's settings, and applies it to every
 * input/output pair in turn. Blocks built from a base block inherit its values and share its
 * SpatialDataWriter instance, so writer settings parsed once hold for every block.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.geometry.PolygonUtil;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.spatial.SamplingMethod;
import hec.metvue.util.temporaltransformation.DefaultAggregationOptions;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.GeometryData;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeFactory;

/**
 * Rotates, translates, and projects TIN and TIN Grid data
 *
 */
public class ProjectTinToGrid
{
	/**
	 * Argument names, matched two ways: against a command-line token that has been lowercased with
	 * every '-' and ':' removed, and, inside a control file, against the text "name:" without
	 * regard to case. Aliases such as infile/i, outfile/o and movetin/move/m map to the same
	 * switch case.
	 */
	private enum ARGS
	{

		infile, i, controlfile, outfile, o, inpath, outpath, copyonly, prjfile, gridspacing, samplingmethod, 
		nearestneighbor, nn, btime, stime, etime, dtime, units, centerpoint, center, c, movetin, move, m, 
		tininputinterval, duration, maxtins, zmultiply, zadd, centroid, movetocenterofsubbasin, readtimezone, 
		writetimezone, dss7
	}

	/**
	 * @param args the command line arguments
	 * @throws java.lang.Exception
	 */
	public static void main(String[] args) throws Exception
	{
		try
		{
			// Uses the JVM default time zone to parse -sTime/-eTime and to expand masks. The
			// -readTimeZone and -writeTimeZone options do not affect this value.
			TimeZone tz = TimeZone.getDefault();

			// Returns null when -help or -? was seen, because usage has already been printed. An
			// empty list means no block had enough arguments to be kept.
			List<ProjectTinToGridCommandArgResults> cmdArgsList = parseCommandLine(
					new ArrayList<>(), new ProjectTinToGridCommandArgResults(),
					args, tz);
			if (cmdArgsList == null || cmdArgsList.isEmpty())
			{
				return;
			}

			// Mask expansion can replace a block with several blocks, or with none. That is why
			// emptiness is checked again here.
			BaseCommandArguments.expandAllMasksInCommandBlocks(cmdArgsList, tz);
			if (cmdArgsList.isEmpty())
			{
				Logger.getLogger(ProjectTinToGrid.class.getName()).log(
						Level.SEVERE,
						"Unable to find files matching expanding file/path masks.");
				return;
			}

			// find the first readable TIN; it is used for the data center and
			// extent calculations applied to all of the inputs
			ITINGrid sourceTin = null;
			for(int i = 0; i < cmdArgsList.size(); i++)
			{
				// A per-block read time zone is copied into that block's own ReadConstraints
				// before the probe read. This makes the probe interpret times the same way later
				// reads will.
				if (cmdArgsList.get(i).getReadTimeZone() != null)
				{
					cmdArgsList.get(i).getReadConstraints().setUseAlternateTimeZoneForRead(true);
					cmdArgsList.get(i).getReadConstraints().setTzData(cmdArgsList.get(i).getReadTimeZone());
				}
				
				// Any read failure is swallowed so an unreadable input only moves the search on to
				// the next block. If every read fails, sourceTin stays null.
				try
				{
					TinReadOptions options = TINFactory.getTinReadOptions(new LogSourceIdentifier(), null, true, true, cmdArgsList.get(i).getReadConstraints());
					sourceTin = TINFactory.readTINObject(options, 
						getReadObject(cmdArgsList.get(i)), null, null, null);
					if (sourceTin != null)
					{
						break;
					}
				}
				catch(Exception e)
				{
					// do nothing
				}				
			}
			
			// The provider-list request is checked before the null check on sourceTin. Help can
			// therefore still be printed when no input could be read, in which case a null TIN is
			// passed.
			if (cmdArgsList.get(0).getSpatialDataWriter().isWantWriteProviderList())
			{
				cmdArgsList.get(0).getSpatialDataWriter().printProviderHelp(sourceTin, !cmdArgsList.get(0)._copyOnly);
				return;
			}

			// Everything after this point needs a real TIN, because the data center, the
			// projection and the editor are all derived from it.
			if (sourceTin == null)
			{
				Logger.getLogger(ProjectTinToGrid.class.getName()).log(
						Level.SEVERE,
						"Cannot create TIN from any of the TIN input identifiers supplied.");
				return;
			}

			// process the various types of TIN center arguments
			processTinDataCenterArguments(cmdArgsList, sourceTin);

			// this editor is used to rotate or translate the TIN
			TinEditor tinEditor = createCoordinateConverterThatMatchesDataExtents(sourceTin, cmdArgsList);
			
			// Z addition and multiplication come only from the first block. Parsing rejects using
			// both in one block, so at most one of them normally differs from its identity value.
			applyTinEdits(tinEditor, cmdArgsList.get(0).getZMultiplicationAmount(),
				cmdArgsList.get(0).getZAdditionAmount(), cmdArgsList.get(0).getZAdditionUnits());
						
			// The first block's Z unit override and read time zone go into one ReadConstraints
			// that is shared by every read/write pair.
			String inputZUnitOverride = cmdArgsList.get(0).getInputTINZUnits();				
			ReadConstraints rc = new ReadConstraints();
			rc.setZUnitOverride(inputZUnitOverride);
			if (cmdArgsList.get(0).getReadTimeZone() != null)
			{
				rc.setUseAlternateTimeZoneForRead(true);
				rc.setTzData(cmdArgsList.get(0).getReadTimeZone());
			}
			
			// The temporal shift is always zero, because getTemporalShift returns 0. The DSS
			// create version defaults to V7 unless changed.
			WriteConstraints wc = new WriteConstraints();
			wc.setTemporalShift(cmdArgsList.get(0).getTemporalShift());
			wc.setSource(new LogSourceIdentifier());
			wc.setDssDefaultFileCreateVersion(cmdArgsList.get(0).getDssFileWriteVersion());
			if (cmdArgsList.get(0).getWriteTimeZone() != null)
			{
				wc.setIsTzOverridden(true);
				wc.setTzOverrideForWrite(cmdArgsList.get(0).getWriteTimeZone());
			}
			
			// Insertion order follows the block order. Blocks whose input identifiers compare
			// equal collapse to one entry that keeps the later output.
			Map<ITINIdentifier, ITINIdentifier> tinIdMapping = getInputOutputTinIdentifierMapping(cmdArgsList);
			
			SpatialDataWriter sdw = cmdArgsList.get(0).getSpatialDataWriter();		
			
			List<ErrorMessage> errors = new ArrayList<>();
			// Each pair is passed as a one-entry map, so every input is read, edited by the shared
			// editor and written on its own. Returned errors are gathered and logged once after
			// the loop.
			for(Map.Entry<ITINIdentifier, ITINIdentifier> tinMapping : tinIdMapping.entrySet())
			{
				errors.addAll(sdw.readAndWriteSpatialData(tinEditor, 
					Collections.singletonMap(tinMapping.getKey(), tinMapping.getValue()), rc, wc));
			}
			
			if (!errors.isEmpty())
			{
				Logger.getLogger(ProjectTinToGrid.class.getName()).log(
					Level.SEVERE, ErrorMessage.errorsToString(errors));
			}

		}
		catch (Exception ex)
		{
			// Any exception from parsing, reading, editing or writing ends the run here and is
			// logged with its stack trace.
			Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.SEVERE,
					"Error computing.",
					ex);
		}
	}
	
	/**
	 * Applies the Z edits to the editor's TIN, addition first and then scaling. Values within 1e-4
	 * of the identity (0 for add, 1 for multiply) are treated as no edit.
	 */
	private static void applyTinEdits(TinEditor tinEditor, double zMultiplicationAmount, double zAdditionAmount, String zAdditionUnits) throws UnitsConversionException
	{
		if (Math.abs(zAdditionAmount)  > 1.e-4)
		{
			double amount;				
			// The addition amount is given in the units from -zAdd and is converted to the grid's
			// Z units before it is added. For example, 2 in added to a grid in mm becomes 50.8.
			amount = Units.convertUnits(zAdditionAmount, zAdditionUnits,
				tinEditor.getTinGrid().getGridZUnits());
			tinEditor.addConstantZValueToTin(amount);
		}
			
		// For example, a multiplier of 1.00005 is within 1e-4 of 1 and is ignored, while 1.5
		// scales every Z value by 1.5.
		if (Math.abs(zMultiplicationAmount - 1) > 1.e-4)
		{
			tinEditor.scaleTinZValues(zMultiplicationAmount);
		}			
	}
			
	/**
	 * Resolves the rotation center for every block from the -centroid choice, then turns a
	 * subbasin target into a translation. It must run before the editor is built, because the
	 * editor reads these values.
	 */
	private static void processTinDataCenterArguments(List<ProjectTinToGridCommandArgResults> cmdArgsList, ITINGrid sourceTin) throws Exception
	{
		// With the "none" option neither case runs, and any center given by -centerPoint is kept
		// as parsed.
		switch (cmdArgsList.get(0).getRotationCenterpointComputationMethod())
		{
			case tin:
			{
				// Computes the center of mass of the first readable TIN in geographic coordinates
				// and assigns it to every block, so all inputs rotate about the same point.
				IXYPoint p = PolygonUtil.getTinCenterOfMass(sourceTin, false, new Geographic());
				for(ProjectTinToGridCommandArgResults args : cmdArgsList)
				{
					args.setRotationCenterpointLonLat(p.getX(), p.getY());
				}
				break;
			}
			case storm:
			{
				ITINGrid combinedTin;
				// With several inputs, the storm center comes from a union of all of them,
				// combined spatially and temporally by AddTin. With one input, the source TIN
				// itself is used.
				if (cmdArgsList.size() > 1)
				{
					Logger.getLogger(ProjectTinToGrid.class.getName()).log(
						Level.WARNING,
						"Computing TIN center of mass based on aggregate image");

					AddTin addTin = new AddTin(null);

					ITINIdentifier[] ids = new ITINIdentifier[cmdArgsList.size()];
					for (int i = 0; i < ids.length; i++)
					{
						ids[i] = getReadObject(cmdArgsList.get(i));
					}

					// The combined TIN reuses the source TIN's storage-to-lat/lon converter and
					// English units. It is used only to find the center of mass and is not
					// written.
					combinedTin = addTin.addTinFilesSpatiallyAndTemporally(ids,
						UnitConversion.UNITFAMILY.english, true, false,
						AddTin.TRNCombineOption.Union,
						null, sourceTin.getTINMetaData().getStorageToLLConverter(),
						new DefaultAggregationOptions(), false);
				}
				else
				{
					combinedTin = sourceTin;
				}
				
				IXYPoint p = PolygonUtil.getTinCenterOfMass(combinedTin, true, new Geographic());
				for(ProjectTinToGridCommandArgResults args : cmdArgsList)
				{
					args.setRotationCenterpointLonLat(p.getX(), p.getY());
				}
				break;
			}
		}

		// Only the first block's subbasin centroid decides whether subbasin moves apply. Once they
		// do, every block must by now have a full center, from either -centerPoint or -centroid.
		if (!Double.isNaN(cmdArgsList.get(0).getSubBasinCentroid().getX()) && !Double.isNaN(cmdArgsList.get(0).getSubBasinCentroid().getY()))
		{
			for(ProjectTinToGridCommandArgResults args : cmdArgsList)
			{
				if (Double.isNaN(args.getRotationCenterpointLon()) || Double.isNaN(args.getRotationCenterpointLat()))
				{
					throw new Exception("Moving the TIN to the center of a subbasin requires a '-centerPoint' or '-centroid' argument.");
				}
				// Overwrites any translation parsed from -moveTin in each block with the offset
				// from that block's center to the centroid.
				computeTranslationToCentroid(args);
			}
		}		
	}
	
	private static void computeTranslationToCentroid(ProjectTinToGridCommandArgResults arg)
	{
		// The offset is a plain lon/lat difference. For example, centroid (-95.0, 36.0) minus
		// center (-97.5, 35.0) gives a translation of (2.5, 1.0). It is applied as degrees unless
		// -moveTin set linear units.
		arg.setTranslateX(arg.getSubBasinCentroid().getX() - arg.getRotationCenterpointLon());
		arg.setTranslateY(arg.getSubBasinCentroid().getY() - arg.getRotationCenterpointLat());
		// Clearing copy-only keeps the editor builder from skipping the computed move.
		arg._copyOnly = false;		
	}
	
	/**
	 * Builds the TinEditor for the first readable TIN and records a rotation and then a
	 * translation on it. Both are done in an Albers equal-area plane fitted to the TIN's hull
	 * extents.
	 */
	private static TinEditor createCoordinateConverterThatMatchesDataExtents(ITINGrid sourceTin, List<ProjectTinToGridCommandArgResults> cmdArgsList) throws UnitsConversionException
	{
		TinEditor tinEditor = new TinEditor(sourceTin);
		
		// && binds tighter than ||, so the editor is returned unchanged when copy-only is set or
		// when rotation and both translation components are all exactly zero.
		if (cmdArgsList.get(0).isCopyOnly() || cmdArgsList.get(0).getRotateInDegrees() == 0 && cmdArgsList.get(0).getTranslateX() == 0 && cmdArgsList.get(0).getTranslateY() == 0)
		{
			return tinEditor;
		}

		MinMaxBoxLL sourceTinExtents = sourceTin.getHullExtentLL();
		
		// The constructor receives the midpoint longitude, the midpoint latitude, and the
		// latitudes one sixth of the span inside the bottom and top edges, in meters. For example,
		// a hull from 30 to 42 degrees north gives 36, 32 and 40.
		ICoordinateConversion cc = new AlbersEqualArea(
			(sourceTinExtents.min().getLon() + sourceTinExtents.max().getLon()) / 2,
			(sourceTinExtents.min().getLat() + sourceTinExtents.max().getLat()) / 2, 
			(sourceTinExtents.min().getLat() + ((sourceTinExtents.max().getLat() - sourceTinExtents.min().getLat()) / 6)), 
			(sourceTinExtents.max().getLat() - ((sourceTinExtents.max().getLat() - sourceTinExtents.min().getLat()) / 6)), "meters");

		if (cmdArgsList.get(0).getRotateInDegrees() != 0)
		{
			// The rotation center is kept in lon/lat and is projected into the same plane before
			// rotating, so the pivot lines up with the projected TIN.
			IXYPoint center = cc.LLToXY(cmdArgsList.get(0).getRotationCenterpointLon(), cmdArgsList.get(0).getRotationCenterpointLat());
			tinEditor.rotateTinOnXYPlane(center.getX(), center.getY(), cmdArgsList.get(0).getRotateInDegrees(), TinEditor.RotationUnits.degrees, cc);
		}
		if (cmdArgsList.get(0).getTranslateX() != 0 || cmdArgsList.get(0).getTranslateY() != 0)
		{
			if (cmdArgsList.get(0).getTranslateUnits().equalsIgnoreCase("degrees"))
			{
				// A degree translation is turned into a fixed planar offset measured at the extent
				// midpoint. For example, a hull from -100 to -90 longitude with X = 1 projects
				// (-94, midLat) and (-95, midLat) and moves the TIN by their difference.
				double xMid = (sourceTinExtents.min().getLon() + sourceTinExtents.max().getLon())/2.;
				double yMid = (sourceTinExtents.min().getLat() + sourceTinExtents.max().getLat())/2.;
				
				IXYPoint center = cc.LLToXY(xMid, yMid);
				IXYPoint translatedPoint = cc.LLToXY(xMid + cmdArgsList.get(0).getTranslateX(), yMid + cmdArgsList.get(0).getTranslateY());

				IXYPoint p2 = new XYPoint(translatedPoint.getX() - center.getX(), 
						translatedPoint.getY() - center.getY());
				tinEditor.translateTinOnXYPlane(p2.getX(), p2.getY(), cc);
			}
			else
			{
				// Linear translations are converted from the -moveTin units to the converter's
				// units, which are meters.
				double xOff = Units.convertUnits(cmdArgsList.get(0).getTranslateX(),
					cmdArgsList.get(0).getTranslateUnits(), cc.getUnits());
				double yOff = Units.convertUnits(cmdArgsList.get(0).getTranslateY(),
						cmdArgsList.get(0).getTranslateUnits(), cc.getUnits());

				tinEditor.translateTinOnXYPlane(xOff, yOff, cc);					
			}
		}
		return tinEditor;
	}


	/**
	 * Pairs each block's input identifier, built the same way it was for the probe read, with the
	 * output identifier resolved during parsing.
	 */
	private static Map<ITINIdentifier, ITINIdentifier> getInputOutputTinIdentifierMapping(List<ProjectTinToGridCommandArgResults> cmdArgsList)
	{
		Map<ITINIdentifier, ITINIdentifier> tinIds = new LinkedHashMap();
		
		for(int i = 0; i < cmdArgsList.size(); i++)
		{
			ITINIdentifier input = getReadObject(cmdArgsList.get(i));
			tinIds.put(input, cmdArgsList.get(i)._outputId);
		}
			
		return tinIds;
	}

	/**
	 * Parse the command line and return validated + parsed information
	 *
	 * @param commandEntries
	 * @param baseArgs
	 * @param args
	 * @param timeZone
	 * @return
	 * @throws Exception
	 */
	private static List<ProjectTinToGridCommandArgResults> parseCommandLine(List<ProjectTinToGridCommandArgResults> commandEntries, ProjectTinToGridCommandArgResults baseArgs, String[] args, TimeZone timeZone) throws Exception
	{

		// The new block starts as a copy of baseArgs. Control-file blocks therefore inherit every
		// command-line setting they do not override.
		ProjectTinToGridCommandArgResults commandArgResults = new ProjectTinToGridCommandArgResults(baseArgs);

		// Read constraints come from the whole argument array before the per-argument loop runs.
		commandArgResults.parseReadConstraints(args);		
		
		// These flags record whether a time option appeared, so checkInputTimingInfo can tell a
		// missing value from one that failed to parse.
		boolean begTimeDefined = false;
		boolean endTimeDefined = false;
		boolean deltaTimeDefined = false;

		// look for cmdline arguments first
		for (int i = 0; i < args.length; i++)
		{
			if (!args[i].isEmpty() && args[i].charAt(0) == '-')
			{
				// For example, "-moveTin:" and "--movetin" both become "movetin". Only the switch
				// name is normalized, never the value that follows it.
				String currArg = args[i].toLowerCase().replaceAll("-", "").replaceAll(":", "");
				if (currArg.equals("help") || currArg.equals("?"))
				{
					usage(args);
					return null;
				}
				
				// The writer gets the first chance at each switch. A non-negative result is the
				// number of extra tokens it consumed, and a negative result means it did not claim
				// the switch.
				int incrementNumber = commandArgResults.getSpatialDataWriter().parseArgument(currArg, args, i);
				if (incrementNumber >= 0)
				{
					i += incrementNumber;
				}
				else
				{					
					ARGS val = null;
					try
					{
						val = ARGS.valueOf(currArg);
					}
					catch (IllegalArgumentException e)
					{						
						// Unknown names are only logged if no TIN provider or base argument set
						// claims them, and parsing goes on.
						if (!TINFactory.isArgumentRecognizedByAvailableProvider(currArg) && !BaseCommandArguments.isRecognizedArgument(currArg))
						{
							Logger.getLogger(ProjectTinToGrid.class.getName()).log(
									Level.SEVERE,
									"Unsupported input argument: "
									+ currArg);
						}
					}
					if (val != null)
					{
						switch (val)
						{
							case infile:
							case i:
							{
								// Each value is the next token, trimmed and stripped of double
								// quotes. A switch given as the last token makes args[i] out of
								// range.
								++i;
								commandArgResults.setInFile(args[i].trim().replaceAll("\"", ""));
								break;
							}
							case controlfile:
							{
								// Only the path token is skipped here. Control files are read
								// after this block is finished.
								++i;
								break;
							}
							case outfile:
							case o:
							{
								++i;
								commandArgResults.setOutFile(args[i].trim().replaceAll("\"", ""));
								break;
							}
							case inpath:
							{
								++i;
								commandArgResults.setInPath(args[i].trim().replaceAll("\"", ""));
								break;
							}
							case outpath:
							{
								++i;
								commandArgResults.setOutPath(args[i].trim().replaceAll("\"", ""));
								break;
							}
							case copyonly:
							{
								commandArgResults.setCopyOnly(true);
								break;
							}
							case prjfile:
							{
								++i;
								File fWkt = new File(args[i].trim().replaceAll("\"", ""));
								// The \Z delimiter makes next() return the whole file as one
								// string, the WKT text. An empty file makes next() throw.
								String s = new Scanner(fWkt).useDelimiter("\\Z").next();
								commandArgResults.setWkt(s);
								break;
							}
							case gridspacing:
							{
								++i;
								commandArgResults.setGridSpacing(Double.valueOf(args[i].trim().replaceAll("\"", "")));
								break;
							}
							case samplingmethod:
							{
								++i;
								String s = args[i].trim().replaceAll("\"", "").toLowerCase();
								// Only "inversedistsq" and "surfaceinterp" (case-insensitive) are
								// accepted. Any other value aborts parsing.
								if (s.equals("inversedistsq"))
								{
									commandArgResults.setSamplingMethod(SamplingMethod.InverseDistanceSquared);
								}
								else if (s.equals("surfaceinterp"))
								{
									commandArgResults.setSamplingMethod(SamplingMethod.SurfaceInterp);
								}
								else
								{
									throw new Exception("The SamplingMethod value of  '" + args[i].trim().replaceAll("\"", "") + "' is invalid.");
								}
								break;
							}
							case nn:
							case nearestneighbor:
							{
								// this can be passed in with no argument, in which case the default of 1 is used.
								// otherwise, expect an argument to specify the number of grid cells to look away in each
								// direction. Negative values are rejected.
								commandArgResults.setUseNearestNeighbor(true);
								String s = "1";
								// The value is optional. A following token that starts with '-' is
								// taken as the next switch, so "-nn -o out" keeps the limit at 1.
								if ((args.length > i + 1) && (args[i + 1].charAt(0) != '-'))
								{
									++i;
									s = args[i].trim().replaceAll("\"", "");
								}
								try
								{
									// A negative value throws inside the try, and the catch
									// replaces that with the general message. Non-numeric text
									// ends the same way.
									commandArgResults.setNearestNeighborLookLimit(Double.parseDouble(s));
									if(commandArgResults.getNearestNeighborLookLimit() < 0)
									{
										throw new Exception("Negative values not allowed for -n argument");
									}
								}
								catch (Exception exception)
								{
									throw new Exception("The argument following the " + "-n" + " must be a positive numeric value if defined.");
								}
								break;
							}
							case btime:
							case stime:
							{
								++i;
								// A null result is not rejected here. checkInputTimingInfo reports
								// it later as an unparsable time.
								commandArgResults.setBegTime(DateParser.parseDateString(args[i].trim().replaceAll("\"", ""),
										timeZone, null));
								begTimeDefined = true;
								break;
							}
							case etime:
							{
								++i;
								commandArgResults.setEndTime(DateParser.parseDateString(args[i].trim().replaceAll("\"", ""),
										timeZone, null));
								endTimeDefined = true;
								break;
							}
							case dtime:
							{
								++i;
								// The span is used in milliseconds when the missing begin or end
								// time is derived. Setting the flag even for a null span lets the
								// later check report it.
								Long duration = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
								if(duration != null)
								{
									commandArgResults.setDeltaTime(duration);
								}
								deltaTimeDefined = true;
								break;
							}
							case units:
							{
								++i;
								commandArgResults.setInputTINZUnits(args[i].trim().replaceAll("\"", ""));
								break;
							}
							case centerpoint:
							case center:
							case c:
							{
								// The value has the form "lon:lat", and either side may be left
								// blank.
								++i;
								parseRotationCenterArgument(args, i, commandArgResults);
								break;
							}				
							case movetin:
							case move:
							case m:
							{
								// The value has the form "x:y:rotation:units", and any trailing
								// part may be left out.
								++i;
								parseMoveTinArgument(args, i, commandArgResults);
								break;
							}
							case tininputinterval:
							case duration:
							{
								++i;
								// The parsed span becomes an XML Duration of the same length, used
								// as the expected interval between input records.
								Long duration = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
								if(duration != null)
								{
									commandArgResults._inputFileDuration = DatatypeFactory.newInstance().newDuration(duration);
								}
								break;
							}
							case maxtins:
							{
								++i;
								commandArgResults._maxRecordsToProcess = Integer.parseInt(args[i].trim());
								break;
							}
							case zmultiply:
							{
								// The check depends on order: -zMultiply is refused only when a
								// non-zero -zAdd appeared earlier. The -zAdd case checks the
								// reverse.
								if (Math.abs(commandArgResults.getZAdditionAmount() - 0) > 1.e-5)
								{
									throw new Exception("Cannot add and multiply z value in same operation.");
								}
								++i;
								commandArgResults.setZMultiplicationAmount(Double.parseDouble(args[i].trim()));
								break;
							}
							case zadd:
							{
								++i;
								if (Math.abs(commandArgResults.getZMultiplicationAmount() - 1) > 1.e-5)
								{
									throw new Exception("Cannot add and multiply z value in same operation.");
								}
								// The value must be "amount,units". For example "2,in" adds 2
								// after the units are matched. A missing or extra comma is
								// rejected.
								String[] addArgs = args[i].trim().split(",");
								if (addArgs.length != 2)
								{
									throw new Exception("Z value add argument doesn't have units attached");
								}
								commandArgResults.setZAdditionAmount(Double.parseDouble(addArgs[0]));
								// Units.getBestMatch returns "undef" for text it cannot match, and
								// that value is rejected.
								String units = Units.getBestMatch(addArgs[1]);
								if("undef".equals(units))
								{
									throw new Exception("Unrecognized units for addition: " + addArgs[1]);
								}
								commandArgResults.setZAdditionUnits(units);

								break;
							}
							case centroid:
							{
								++i;
								parseRotationCenterComputationArgument(args, i, commandArgResults);
								break;
							}
							case movetocenterofsubbasin:
							{
								++i;
								parseMoveTinToCenterOfSubBasinArgument(args, i, commandArgResults);
								break;
							}
							case readtimezone:
							{
								++i;
								// TimeZone.getTimeZone falls back to GMT for an ID it does not
								// know, so a mistyped zone is not reported.
								commandArgResults.setReadTimeZone(TimeZone.getTimeZone(args[i].trim().replaceAll("\"", "")));
								break;
							}
							case writetimezone:
							{
								++i;
								commandArgResults.setWriteTimeZone(TimeZone.getTimeZone(args[i].trim().replaceAll("\"", "")));
								break;
							}
							case dss7:
							{
								// V7 is also the field's default, so this switch only restores V7
								// when it was changed, for instance by an inherited block.
								commandArgResults.setDssFileWriteVersion(ICommonWorkspaceSettings.DSSFileCreateVersion.V7);
								break;
							}
							default:
							{
								// This is reached only for enum names that have no case above.
								// They are rejected unless a provider or base argument set claims
								// them.
								if(!TINFactory.isArgumentRecognizedByAvailableProvider(currArg) && !BaseCommandArguments.isRecognizedArgument(currArg))
								{
									throw new Exception(
											"["
											+ args[i]
											+ "] option not recognized. Processing aborted. Use -? for help");
								}
							}
						}
					}
				}
			}
		}
		
		// do checks on mutually exclusive arguments
		if (commandArgResults.isCopyOnly())
		{
			// Copy-only forbids any rotation, translation or new projection. A subbasin move can
			// still clear copy-only later, in computeTranslationToCentroid.
			if (commandArgResults.getRotateInDegrees() != 0 ||
					commandArgResults.getTranslateX() != 0 || 
					commandArgResults.getTranslateY() != 0)
			{
				throw new Exception("If the -copyOnly option is used the grid cannot be rotated or translated.");
			}
			
			if (commandArgResults.getWkt() != null)
			{
				throw new Exception("If the -copyOnly option is used a new coordinate system cannot be defined.");
			}
		}
		
		// Lets the writer settle its options after all switches have been seen.
		commandArgResults.getSpatialDataWriter().finalizeArguments(Collections.EMPTY_LIST);

		boolean hasListFile = false;
		for (int i = 0; i < args.length; i++)
		{
			// Only a token exactly equal to "-controlfile" after trimming and lowercasing counts.
			// Forms such as "-controlFile:" do not set the flag.
			switch (args[i].trim().toLowerCase())
			{
				case "-controlfile":
				{
					hasListFile = true;
					break;
				}
				default:
				{
					break;
				}
			}
		}

		
		if (commandArgResults._spatialDataWriter.getOutputProvider() != null)
		{
			// The output identifier is built from the full argument list and the output file name.
			// It is null when there is no output provider.
			commandArgResults._outputId = commandArgResults._spatialDataWriter.getOutputProvider().getWriteObjectFromCommandLineOptions(
					Arrays.asList(args), commandArgResults._outFile,
					new Date(), new Date());
			
			// A block that names no output of its own, such as a control-file block, keeps its
			// base block's output identifier.
			if (commandArgResults._outputId == null && baseArgs != null)
			{
				commandArgResults._outputId = baseArgs._outputId;
			}
		}
		// A plain command-line run is validated for timing and center rules and then kept. With a
		// control file, this block is kept only if it names both an input and an output file, or
		// when only the provider list is wanted.
		if (!hasListFile && !commandArgResults.getSpatialDataWriter().isWantWriteProviderList())
		{
			checkInputTimingInfo(commandArgResults, begTimeDefined,
					endTimeDefined,
					deltaTimeDefined);
			commandEntries.add(commandArgResults);
		}
		else if (commandArgResults.getSpatialDataWriter().isWantWriteProviderList() 
				|| hasNecessaryArguments(commandArgResults))
		{
			commandEntries.add(commandArgResults);
		}

		// Control files are processed after this block is added, using it as the base. Their
		// blocks follow it in the list.
		for (int i = 0; i < args.length; i++)
		{
			switch (args[i].trim().toLowerCase())
			{
				case "-controlfile":
				{
					hasListFile = true;
					++i;
					processListFile(args[i].trim().replaceAll("\"", ""), commandEntries, commandArgResults, timeZone);
					break;
				}
				default:
				{
					break;
				}
			}
		}
		return commandEntries;
	}
	
	private static void parseRotationCenterArgument(String[] args, int i, ProjectTinToGridCommandArgResults commandArgResults) throws Exception
	{
		String s = args[i].trim().replaceAll("\"", "");
		// For example, "-90.5:35" sets both values, ":35" sets only the latitude, and "-90.5" sets
		// only the longitude. Unset sides keep their inherited value, NaN by default.
		String[] parts  = s.split(":");
		if (parts.length >= 1)
		{
			try
			{
				double lon = Double.parseDouble(parts[0].trim());
				commandArgResults.setRotationCenterpointLon(lon);
			}
			catch (Exception exception)
			{
				// A blank part is allowed and leaves that coordinate unchanged. Only non-blank,
				// non-numeric text is an error.
				if (!parts[0].trim().isEmpty())
				{
					throw new Exception("The TIN centerpoint rotational longitude component for the '-centerPoint' argument must either be left blank or must be a number.");
				}
			}
		}

		if (parts.length >= 2)
		{
			try
			{
				double lat = Double.parseDouble(parts[1].trim());
				commandArgResults.setRotationCenterpointLat(lat);
			}
			catch (Exception exception)
			{
				if (!parts[1].trim().isEmpty())
				{
					throw new Exception("The TIN centerpoint rotational latitude component for the '-centerPoint' argument must either be left blank or must be a number.");
				}
			}
		}
	}
	
	/**
	 * Parses "file,column,name[,rotation]", finds that subbasin's centroid in the shapefile, and
	 * stores the centroid and the rotation on the block. The translation is worked out later in
	 * processTinDataCenterArguments.
	 */
	private static void parseMoveTinToCenterOfSubBasinArgument(String[] args, int i, ProjectTinToGridCommandArgResults commandArgResults) throws Exception
	{
		double rotation = 0;
		String s = args[i].trim().replaceAll("\"", "");
		String[] parts  = s.split(",");
		
		// For example, "basins.shp,NAME,Upper,15" names a shapefile, an attribute column, the
		// value to match in it, and a rotation in degrees.
		if (parts.length < 3 || parts.length > 4)
		{
			throw new Exception("Argument for moving to center of a subbasin retquires a minimum of 3 arguments, and a maximum of 4");
		}

		String file = parts[0].trim();
		String subBasinColumnName = parts[1].trim();
		String subBasinName = parts[2].trim();
		if (parts.length == 4)
		{
			try
			{
				rotation = Double.parseDouble(parts[3].trim());
			}
			catch (NumberFormatException exception)
			{
				if (!parts[3].trim().isEmpty())
				{
					throw new Exception("The angular rotation component for the '-moveTin' argument must either be left blank or must be a number.", exception);
				}
			}
		}

		Object shapeReader;
		
		// A zip file is extracted into the JVM temp directory and must yield exactly one vector
		// reader.
		if (file.toLowerCase().endsWith(".zip"))					
		{
			List<VectorDataReaderBase> files = VectorDataFactory.getGeoDataProcessors(file, null, 
				System.getProperty("java.io.tmpdir"), VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, true);
			if (files.size() != 1)
			{
				throw new Exception("Multiple files in zip file. Can only have one shapefile to specify the subbasin centroid");
			}
			shapeReader = (IVectorDataReader) files.get(0);
		}
		else
		{
			shapeReader = VectorDataFactory.getGeoDataProcessor(file);
		}
		
		if (shapeReader == null)
		{
			throw new Exception("Unable to read shapefile to computed the subbasin centroid");
		}
		
		// The rotation is always set, to 0 when the fourth part is absent or blank. This replaces
		// any rotation given by -moveTin before it.
		commandArgResults.setRotateInDegrees(rotation);
		// The centroid is computed in geographic coordinates, so it can be compared with the
		// lon/lat rotation center.
		IXYPoint centroid = getSubBasinCentroid((IVectorDataReader) shapeReader, subBasinColumnName, subBasinName, new Geographic());
		commandArgResults.setSubBasinCentroidLonLat(centroid.getX(), centroid.getY());
	}
	
	/**
	 * Finds the shapes in layer 0 whose attribute matches subBasinName, and returns the centroid
	 * of the first polygon-centroid result.
	 */
	private static IXYPoint getSubBasinCentroid(IVectorDataReader reader, String subBasinColumnName,String subBasinName, ICoordinateConversion cc) throws Exception	
	{
		Map<IVectorDataReader, Set<Integer>> filter = new HashMap<>();
		
		List<? extends Object> shapes = reader.getShapesForLayer(0);
		reader.setLocationIdentifierForLayer(0, subBasinColumnName);
		
		for(int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
		{
			// Attribute values are looked up under the upper-cased column name and compared by
			// exact, case-sensitive equality.
			if (subBasinName.equals(reader.getShapeMetadataAsMap(shapes.get(shapeNumber)).get(subBasinColumnName.toUpperCase())))
			{
				// put replaces the set on each match, so when several shapes match only the last
				// one's index remains in the filter.
				filter.put(reader, Collections.singleton(shapeNumber));
			}
		}

		List<GeometryData> centroids = PolygonUtil.getPolygonCentroids(
			Collections.singletonList(reader), filter, true, cc);

		// The method fails when the name matched no shape or the centroid could not be computed.
		if (centroids.isEmpty() || centroids.get(0) == null)
		{
			throw new Exception("Couldn't find subbasin " + subBasinName + " in column " + subBasinColumnName);
		}	
		return centroids.get(0).getCentroid();
	}
	
	/**
	 * Accepts "tin" or "storm" without regard to case. Anything else aborts parsing.
	 */
	private static void parseRotationCenterComputationArgument(String[] args, int i, ProjectTinToGridCommandArgResults commandArgResults) throws Exception
	{
		String s = args[i].trim().replaceAll("\"", "");
		if (s.toLowerCase().equals("tin"))
		{
			commandArgResults.setComputeRotationCenterComputationFromTin();
		}
		else if (s.toLowerCase().equals("storm"))
		{
			commandArgResults.setComputeRotationCenterComputationFromStorm();
		}
		else
		{
			throw new Exception("Unrecognized argument for TIN data center computations " + s);
		}
	}
	
	private static void parseMoveTinArgument(String[] args, int i, ProjectTinToGridCommandArgResults commandArgResults) throws Exception
	{
		String s = args[i].trim().replaceAll("\"", "");
		// For example, "0.5:-0.25:15" moves 0.5 degrees east and 0.25 degrees south and rotates 15
		// degrees. "1000:0::feet" moves 1000 feet in X with no rotation.
		String[] parts  = s.split(":");
		if (parts.length >= 1)
		{
			try
			{
				double translateX = Double.parseDouble(parts[0].trim());
				commandArgResults.setTranslateX(translateX);
			}
			catch (Exception exception)
			{
				if (!parts[0].trim().isEmpty())
				{
					throw new Exception("The translation 'X' component for the '-moveTin' argument must either be left blank or must be a number.");
				}
			}
		}

		if (parts.length >= 2)
		{
			try
			{
				double translateY = Double.parseDouble(parts[1].trim());
				commandArgResults.setTranslateY(translateY);
			}
			catch (Exception exception)
			{
				if (!parts[1].trim().isEmpty())
				{
					throw new Exception("The translation 'Y' component for the '-moveTin' argument must either be left blank or must be a number.");
				}
			}
		}

		if (parts.length >= 3)
		{
			try
			{
				double rotateDegrees = Double.parseDouble(parts[2].trim());
				commandArgResults.setRotateInDegrees(rotateDegrees);
			}
			catch (Exception exception)
			{
				if (!parts[2].trim().isEmpty())
				{
					throw new Exception("The angular rotation component for the '-moveTin' argument must either be left blank or must be a number.");
				}
			}
		}

		if (parts.length >= 4)
		{
			// The units must be convertible to meters, which rules out degrees and non-length
			// units here.
			String units = Units.getBestMatch(parts[3].trim()); 
			if (!Units.canConvertBetweenUnits(units, "meters"))
			{
				throw new Exception("Units defined in '-moveTin' argument must be a linear measurement.");
			}
			commandArgResults.setTranslateUnits(units);
		}
		else
		{
			// With fewer than four parts the translation is in degrees, even when the block
			// inherited other units.
			commandArgResults.setTranslateUnits("degrees");
		}
	}
	
	/**
	 * A control-file block must name both an input and an output file to be kept.
	 */
	private static boolean hasNecessaryArguments(ProjectTinToGridCommandArgResults commandArgResults)
	{
		return commandArgResults._inputFile != null && !commandArgResults._inputFile.isEmpty()
				&& commandArgResults._outFile != null && !commandArgResults._outFile.isEmpty();
	}

	/**
	 * Enforces that exactly two of begin, end and span are given when any is, and derives the
	 * third. It also checks that the rotation-center options agree.
	 */
	private static void checkInputTimingInfo(
			ProjectTinToGridCommandArgResults commandArgResults,
			boolean begTimeDefined, boolean endTimeDefined,
			boolean deltaTimeDefined) throws Exception
	{

		// A flag set with a null value means the text was given but could not be parsed.
		if (begTimeDefined && commandArgResults.getBegTime() == null)
		{
			throw new Exception("The begin time was specified but could not be parsed.");
		}
		if (endTimeDefined && commandArgResults.getEndTime() == null)
		{
			throw new Exception("The end time was specified but could not be parsed.");
		}
		if (deltaTimeDefined && commandArgResults.getDeltaTime() == null)
		{
			throw new Exception("The timespan was specified but could not be parsed.");
		}

		if (begTimeDefined)
		{
			if (endTimeDefined)
			{
				if (deltaTimeDefined)
				{
					throw new Exception("Only " + 2 + " of the arguments "
							+ "-sTime" + ", " + "-eTime" + ", or "
							+ "-dTime" + " may be used");
				}
			}
			else if (deltaTimeDefined)
			{
				// For example, begin time T with a six-hour span gives an end of T plus 21,600,000
				// ms. The span's absolute value is used, so a negative span still moves forward.
				commandArgResults.setEndTime(new Date(
						commandArgResults.getBegTime().getTime()
						+ Math.abs(commandArgResults.getDeltaTime())));
			}
			else
			{
				throw new Exception("At least " + 2 + " of the arguments "
						+ "-sTime" + ", " + "-eTime" + ", or "
						+ "-dTime" + " must"
						+ " be used if any are.");
			}
		}
		else if (endTimeDefined)
		{
			if (deltaTimeDefined)
			{
				// The begin time is the end time minus the absolute span.
				commandArgResults.setBegTime(new Date(
						commandArgResults.getEndTime().getTime()
						- Math.abs(commandArgResults.getDeltaTime())));
			}
			else
			{
				throw new Exception("At least " + 2 + " of the arguments "
						+ "-sTime" + ", " + "-eTime" + ", or "
						+ "-dTime" + " must"
						+ " be used if any are.");
			}
		}
		else if (deltaTimeDefined)
		{
			throw new Exception("At least " + 2 + " of the arguments "
					+ "-sTime" + ", " + "-eTime" + ", or "
					+ "-dTime" + " must"
					+ " be used if any are.");
		}
		
		// Any center coordinate given by -centerPoint conflicts with a -centroid computation. Both
		// NaN is the only state that allows a -centroid choice.
		if (!(Double.isNaN(commandArgResults.getRotationCenterpointLon()) && Double.isNaN(commandArgResults.getRotationCenterpointLat()))
				&& !commandArgResults.getRotationCenterpointComputationMethod().equals(ProjectTinToGridCommandArgResults.DataCenterComputation.none))
		{
			throw new Exception("Cannot use -center and -centroid arguments simultaneously.");
		}
		
		// A non-zero rotation needs either both center coordinates or a -centroid computation that
		// supplies them.
		if (commandArgResults.getRotateInDegrees() != 0 && (Double.isNaN(commandArgResults.getRotationCenterpointLon()) 
				|| Double.isNaN(commandArgResults.getRotationCenterpointLat())) 
				&& commandArgResults.getRotationCenterpointComputationMethod().equals(ProjectTinToGridCommandArgResults.DataCenterComputation.none))
		{
			throw new Exception("The TIN cannot be rotated without specifying a rotational centerpoint '-centerPoint' argument.");
		}
	}

	/**
	 * This method contains logic for combining the list file with command line
	 * arguments.
	 *
	 * @param listfile
	 * @param commandEntries
	 * @param base
	 * @param tz
	 * @throws Exception
	 */
	private static void processListFile(String listfile,
			List<ProjectTinToGridCommandArgResults> commandEntries,
			ProjectTinToGridCommandArgResults base, TimeZone tz)
			throws Exception
	{

		// Each block of the control file is parsed as its own command line against base, and adds
		// zero or one entries to commandEntries.
		String[] input;
		Logger logger = Logger.getLogger(ProjectTinToGrid.class.getName());
		logger.log(Level.ALL, "Processing control file {0}", listfile);

		String content = new String(Files.readAllBytes(Paths.get(listfile))).trim();

		// Splits at every line that starts with "infile" in any case. Each block therefore starts
		// with the text that followed that word, normally ":".
		Pattern p = Pattern.compile("^[Ii][Nn][Ff][Ii][Ll][Ee]", Pattern.MULTILINE);

		String[] argBlocks = p.split(content.trim());

		for (String args : argBlocks)
		{
			// Content that begins with "infile" yields an empty first piece, which is skipped
			// here.
			if (args == null || args.isEmpty())
			{
				continue;
			}

			// A piece not starting with ':' is text before the first "infile" line or an "infile"
			// not followed by a colon. It is logged and dropped.
			if (!args.startsWith(":"))
			{
				// error
				logger.log(Level.SEVERE, "Unable to parse first controlFile argument block. "
						+ "This block does not start with \"infile\" definition. "
						+ "This block will be skipped.");
			}
			else
			{
				// Restores the split-off "infile" prefix so the block starts with "infile:" again.
				args = ITINProvider.ITINProviderConstants.INFILE.name().toLowerCase() + args;
				// succesfully got arg block
				try
				{
					// split up the args

					input = splitFileContents(args);

					// The block is parsed with base as its parent, so it inherits command-line
					// settings and its entry is appended to the shared list.
					parseCommandLine(commandEntries, base, input, tz);

				}
				catch (Exception e)
				{
					// A failing block is logged and skipped, and the remaining blocks are still
					// processed.
					logger.log(Level.SEVERE, "Unable to parse control file: " + listfile, e);
				}

			}
		}
	}

	/**
	 * Break up the file contents based on known arguments.
	 *
	 * @param input
	 * @return
	 */
	private static String[] splitFileContents(String input)
	{
		// Holds the start position of each recognized "name:" in sorted order. Each name
		// contributes only its first occurrence.
		NavigableSet<Integer> indexSet = new TreeSet<>();

		// search for all known arguments
		for (ARGS arg : ARGS.values())
		{
			// For example, in "infile: a.asc outfile: b.dss" the names start at positions 0 and
			// 14.
			if (indexOfArgument(input, arg) >= 0)
			{
				indexSet.add(indexOfArgument(input, arg));
			}
		}

		List<String> dataStrings = new ArrayList<>();

		// Each piece runs from one name start to the next, and the last piece runs to the end of
		// the text.
		indexSet.stream()
				.filter((index)
						-> (index >= 0))
				.map((index)
						->
				{
					String thisInput;
					if (Objects.equals(index, indexSet.last()))
					{
						thisInput = input.substring(index);
					}
					else
					{
						thisInput = input.substring(index, indexSet.higher(index));
					}
					return thisInput;
				})
				.forEach((thisInput)
						->
				{
					// Each piece is split at its first colon into "-name" and the trimmed value.
					// The example above gives ["-infile", "a.asc", "-outfile", "b.dss"].
					int spaceIndex = thisInput.indexOf(":");
					dataStrings.add("-" + thisInput.substring(0, spaceIndex).trim());
					dataStrings.add(thisInput.substring(spaceIndex + 1).trim());
				});

		indexSet.clear();

		// did last argument get cut off?
		String lastArg = dataStrings.get(dataStrings.size() - 1);

		// The input always begins with "infile:", so there is at least one value. This scans that
		// last value for a leftover "name:".
		for (ARGS arg : ARGS.values())
		{
			if (indexOfArgument(lastArg, arg) >= 0)
			{
				indexSet.add(indexOfArgument(lastArg, arg));
			}
		}

		if (!indexSet.isEmpty())
		{
			Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.SEVERE,
					"Unable to properly parse all argument blocks in the control file.\n"
					+ "Check to ensure all argument blocks start with the \"infile\" argument. "
					+ "At least 1 argument block will be skipped.");
			// A leftover name is cut off the last value at its first position, and the text after
			// it is dropped.
			dataStrings.set(dataStrings.size() - 1, dataStrings.get(dataStrings.size() - 1).substring(0, indexSet.first()).trim());
		}

		return dataStrings.toArray(new String[dataStrings.size()]);
	}

	/**
	 * First case-insensitive position of "name:" in the text, or -1. A one-letter name followed
	 * by ":\" or ":/" is a drive letter, not an argument.
	 */
	private static int indexOfArgument(String text, ARGS arg)
	{
		// Only single-letter names get the lookahead. For example, "c:\data" is not read as a -c
		// argument, while "c: -95:36" is.
		String lookahead = arg.name().length() == 1 ? "(?![\\\\/])" : "";
		Matcher m = Pattern.compile(Pattern.quote(arg.name()) + ":" + lookahead, Pattern.CASE_INSENSITIVE).matcher(text);
		return m.find() ? m.start() : -1;
	}

	/**
	 * Simple usage
	 *
	 * @param args
	 */
	private static void usage(String[] args)
	{
		// Prints the usage text from a classpath resource named after this class.
		Usage.usage("hec/metvue/base/resources/" + ProjectTinToGrid.class.getSimpleName() + ".usage");
	}


	/**
	 * get the ESRI Ascii IO provider
	 */
	public static ITINProvider getAsciiProvider()
	{
		return getProviderFromString("ASCII_Grid");
	}

	/**
	 * get the DSS IO provider
	 */
	public static ITINProvider getDssProvider()
	{
		return getProviderFromString("DSS");
	}

	/**
	 * Finds the IO provider whose name matches the given name, ignoring case.
	 *
	 * @return the matching provider, or null if none matches
	 */
	public static ITINProvider getProviderFromString(String providerName)
	{
		// The provider container is initialized before lookup, so these methods work without prior
		// setup.
		TinProviderContainer.Initialize();

		Collection<? extends ITINProvider> providers = TinProviderContainer.getIOProviders();
		for (ITINProvider provider : providers)
		{
			// Names are compared case-insensitively, and the first provider in container order
			// that matches is returned.
			if (provider.getProviderName().toLowerCase().equals(providerName.toLowerCase()))
			{
				return provider;
			}
		}
		return null;
	}

	/**
	 * @param cmdArgs parsed command line arguments
	 */
	private static ITINIdentifier getReadObject(ProjectTinToGridCommandArgResults cmdArgs)
	{		
		// Without an input path the input file is read as a TIN file. With one, a DSS object is
		// built from "path|file" split on "|".
		if (cmdArgs.getInPath() == null)
		{
			return new TinFileObject(cmdArgs.getInFile());
		}

		return new DssDataObject(cmdArgs.getInPath() + "|" + cmdArgs.getInFile(), "|");
	}

	/**
	 * Parsed command line arguments for one input/output block.
	 */
	private static class ProjectTinToGridCommandArgResults extends DssBaseCommandArguments
	{
		/**
		 * Chooses where the rotation center comes from. "none" means -centerPoint values are used
		 * as given.
		 */
		private enum DataCenterComputation
		{
			tin, storm, none
		}
		
		private DataCenterComputation _dataCenterComputationOption = DataCenterComputation.none;
		private String _outFile = null;
		private String _outPath = null;
		private String _inputTINZUnits = null;
		/**
		 * NaN in either coordinate means "not set". The validation and subbasin code test for
		 * this.
		 */
		private final Point2D _rotationCenterPointLL = new Point2D.Double(Double.NaN, Double.NaN);
		private final Point2D _subBasinCentroid = new Point2D.Double(Double.NaN, Double.NaN);
		/**
		 * A zero translation together with zero rotation lets the editor builder skip projection
		 * entirely.
		 */
		private final Point2D _translate = new Point2D.Double(0, 0);
		private String _translateUnits = "degrees";
		/**
		 * These identity values (multiply by 1, add 0) mean no Z edit.
		 */
		private double _zMultiplicationAmount = 1;
		private double _zAdditionAmount = 0;
		private String _zAdditionUnits = "in";
		private double _rotateInDegrees = 0;
		private Long _deltaTime = null;
		private boolean _copyOnly = false;
		private String _wkt = null;
		private double _gridSpacing = Double.NaN;
		private SamplingMethod _samplingMethod = null;
		private boolean _useNearestNeighbor = false;
		private double _nearestNeighborLookLimit = 1.;
		/**
		 * Blocks built from another block receive that block's instance instead of this new one,
		 * so all derived blocks share one writer.
		 */
		private SpatialDataWriter _spatialDataWriter = new SpatialDataWriter();
		/**
		 * The output identifier from the output provider, or the one inherited from the base
		 * block.
		 */
		private ITINIdentifier _outputId;
		private TimeZone _readTimeZone = null;
		private TimeZone _writeTimeZone = null;
		private ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;
		
		static String[] DateFormats =
			{
				"ddMMMyyyy,HHmmss",
				"ddMMMyy,HHmmss",
				"ddMMMyyyy,HHmm",
				"ddMMMyy,HHmm",
				"yyyy/MM/dd,HH:mm:ss",
				"yy/MM/dd,HH:mm:ss"
			};
		
		/**
		 * Creates the root block that holds only default values.
		 */
		private ProjectTinToGridCommandArgResults()
		{
		}

		private ProjectTinToGridCommandArgResults(ProjectTinToGridCommandArgResults baseResults)
		{
			// Scalars and references are copied directly, and the writer and output identifier are
			// shared. The three points are copied by value, so later edits to one block's center,
			// centroid or translation do not affect the other.
			_spatialDataWriter = baseResults.getSpatialDataWriter();
			_dataCenterComputationOption = baseResults._dataCenterComputationOption;
			_outputId = baseResults._outputId;
			_inputFile = baseResults._inputFile;
			_inPath = baseResults._inPath;
			_outFile = baseResults._outFile;
			_outPath = baseResults._outPath;
			_inputTINZUnits = baseResults._inputTINZUnits;
			_rotationCenterPointLL.setLocation(baseResults._rotationCenterPointLL);
			_subBasinCentroid.setLocation(baseResults._subBasinCentroid);
			_translate.setLocation(baseResults._translate);
			_translateUnits = baseResults._translateUnits;
			_zMultiplicationAmount = baseResults._zMultiplicationAmount;
			_zAdditionAmount = baseResults._zAdditionAmount;
			_zAdditionUnits = baseResults._zAdditionUnits;
			_rotateInDegrees = baseResults._rotateInDegrees;
			_startTime = baseResults._startTime;
			_endTime = baseResults._endTime;
			_deltaTime = baseResults._deltaTime;
			_samplingMethod = baseResults._samplingMethod;
			_useNearestNeighbor = baseResults._useNearestNeighbor;
			_copyOnly = baseResults._copyOnly;
			_wkt = baseResults._wkt;
			_gridSpacing = baseResults._gridSpacing;
			_nearestNeighborLookLimit = baseResults._nearestNeighborLookLimit;
			_readTimeZone = baseResults._readTimeZone;
			_writeTimeZone = baseResults._writeTimeZone;
			dssFileCreateVersion = baseResults.dssFileCreateVersion;
		}
		
		private TimeZone getReadTimeZone()
		{
			return _readTimeZone;
		}
		
		private TimeZone getWriteTimeZone()
		{
			return _writeTimeZone;
		}
		
		private void setReadTimeZone(TimeZone readTimeZone)
		{
			_readTimeZone = readTimeZone;
		}
		
		private void setWriteTimeZone(TimeZone writeTimeZone)
		{
			_writeTimeZone = writeTimeZone;
		}

		@Override
		public <T extends BaseCommandArguments> T copyMyself()
		{
			// The copy shares this block's writer, which mask expansion relies on when it produces
			// more blocks.
			ProjectTinToGridCommandArgResults retval = new ProjectTinToGridCommandArgResults(this);
			retval._spatialDataWriter = _spatialDataWriter;
			return (T) retval;
		}

		@Override
		public String getExpansionOutputString()
		{
			String retval = null;
			// Returns _outPath when it is set or when the output identifier is a DssDataObject,
			// and _outFile otherwise. Either result may be null.
			if (_outPath == null && !(_outputId instanceof DssDataObject))
			{
				if (_outputId instanceof DssDataObject)
				{
					retval = ((DssDataObject)_outputId).getDssPath();
				}
				else if (_outFile != null)
				{
					retval = _outFile;
				}
			}
			else
			{
				retval = _outPath;
			}
			
			return retval;
		}

		public double getTranslateX()
		{
			return _translate.getX();
		}
		
		public double getTranslateY()
		{
			return _translate.getY();
		}
		
		public Point2D getTranslate()
		{
			return _translate;
		}
		
		public void setTranslateX(double x)
		{
			// The points are final and changed in place, so holders of getTranslate or
			// getRotationCenterpoint see later updates.
			_translate.setLocation(x, _translate.getY());
		}
		
		public void setTranslateY(double y)
		{
			_translate.setLocation(_translate.getX(), y);
		}
		
		public void setTranslateXY(double x, double y)
		{
			_translate.setLocation(x, y);
		}
		
		public String getTranslateUnits()
		{
			return _translateUnits;
		}

		public void setTranslateUnits(String translateUnits)
		{
			_translateUnits = translateUnits;
		}

		public double getZMultiplicationAmount()
		{
			return _zMultiplicationAmount;
		}
		
		public void setZMultiplicationAmount(double amount)
		{
			_zMultiplicationAmount = amount;
		}

		public double getZAdditionAmount()
		{
			return _zAdditionAmount;
		}
		
		public void setZAdditionAmount(double amount)
		{
			_zAdditionAmount = amount;
		}

		public String getZAdditionUnits()
		{
			return _zAdditionUnits;
		}
		
		public void setZAdditionUnits(String units)
		{
			_zAdditionUnits = units;
		}


		public double getRotationCenterpointLon()
		{
			return _rotationCenterPointLL.getX();
		}
		
		public double getRotationCenterpointLat()
		{
			return _rotationCenterPointLL.getY();
		}
		
		public Point2D getRotationCenterpoint()
		{
			return _rotationCenterPointLL;
		}
		
		public void setRotationCenterpointLon(double lon)
		{
			_rotationCenterPointLL.setLocation(lon, _rotationCenterPointLL.getY());
		}
		
		public void setRotationCenterpointLat(double lat)
		{
			_rotationCenterPointLL.setLocation(_rotationCenterPointLL.getX(), lat);
		}
		
		public void setRotationCenterpointLonLat(double lon, double lat)
		{
			_rotationCenterPointLL.setLocation(lon, lat);
		}
		
		public Point2D getSubBasinCentroid()
		{
			return _subBasinCentroid;
		}
		
		public void setSubBasinCentroidLonLat(double lon, double lat)
		{
			_subBasinCentroid.setLocation(lon, lat);
		}
		
		public double getRotateInDegrees()
		{
			return _rotateInDegrees;
		}

		/**
		 * The parameter shadows the field, so the field is reached through this.
		 */
		public void setRotateInDegrees(double _rotateInDegrees)
		{
			this._rotateInDegrees = _rotateInDegrees;
		}

		public String getInFile()
		{
			return _inputFile;
		}

		public void setInFile(String inFile)
		{
			_inputFile = inFile;
		}
		public String getInPath()
		{
			return _inPath;
		}

		public void setInPath(String inPath)
		{
			_inPath = inPath;
		}

		public String getOutFile()
		{
			return _outFile;
		}

		public void setOutFile(String outFile)
		{
			_outFile = outFile;
		}

		public String getOutPath()
		{
			return _outPath;
		}

		public void setOutPath(String outPath)
		{
			_outPath = outPath;
		}

		public String getInputTINZUnits()
		{
			return _inputTINZUnits;
		}

		public void setInputTINZUnits(String inputTINZUnits)
		{
			_inputTINZUnits = inputTINZUnits;
		}

		public Date getBegTime()
		{
			return _startTime;
		}

		public void setBegTime(Date begTime)
		{
			_startTime = begTime;
		}

		public Date getEndTime()
		{
			return _endTime;
		}

		public void setEndTime(Date endTime)
		{
			_endTime = endTime;
		}

		public Long getDeltaTime()
		{
			return _deltaTime;
		}

		public void setDeltaTime(Long deltaTime)
		{
			_deltaTime = deltaTime;
		}

		public boolean isCopyOnly()
		{
			return _copyOnly;
		}

		public void setCopyOnly(boolean copyOnly)
		{
			_copyOnly = copyOnly;
		}

		private void setWkt(String s)
		{
			_wkt = s;
		}

		public String getWkt()
		{
			return _wkt;
		}

		private void setGridSpacing(double s)
		{
			_gridSpacing = s;
		}

		public double getGridSpacing()
		{
			return _gridSpacing;
		}

		public SamplingMethod getSamplingMethod()
		{
			return _samplingMethod;
		}

		public void setSamplingMethod(SamplingMethod _samplingMethod)
		{
			this._samplingMethod = _samplingMethod;
		}

		public boolean isUseNearestNeighbor()
		{
			return _useNearestNeighbor;
		}

		public void setUseNearestNeighbor(boolean useNearestNeighbor)
		{
			_useNearestNeighbor = useNearestNeighbor;
		}

		public double getNearestNeighborLookLimit()
		{
			return _nearestNeighborLookLimit;
		}

		public void setNearestNeighborLookLimit(double nearestNeighborLookLimit)
		{
			this._nearestNeighborLookLimit = nearestNeighborLookLimit;
		}
		
		public ICommonWorkspaceSettings.DSSFileCreateVersion getDssFileWriteVersion()
		{
			return dssFileCreateVersion;
		}
		public void setDssFileWriteVersion(ICommonWorkspaceSettings.DSSFileCreateVersion version)
		{
			dssFileCreateVersion = version;
		}
		
		@Override
		public String toString()
		{
			// Builds a multi-line summary of the block's settings. Optional time and unit lines
			// appear only when set.
			StringBuilder sb = new StringBuilder();
			sb.append("  Input file: ").append(_inputFile == null ? "[null]" : _inputFile).append(System.lineSeparator());
			sb.append("  Output file: ").append(_outFile == null ? "[null]" : _outFile).append(System.lineSeparator());
			if (_outPath != null)
			{
				sb.append("  Output path template: ").append(_outPath).append(System.lineSeparator());
			}
			if (_inputTINZUnits!= null)
			{
				sb.append("  Input units override: ").append(_inputTINZUnits).append(System.lineSeparator());
			}
			sb.append("  Output provider: ").append(_spatialDataWriter.getOutputProvider() == null ? "[null]" : _spatialDataWriter.getOutputProvider().toString()).append(System.lineSeparator());
			sb.append("  Output write type: ").append(_spatialDataWriter.getOutputTinType() == null ? "[null]" : _spatialDataWriter.getOutputTinType().toString()).append(System.lineSeparator());
			sb.append("  Copy only: ").append(_copyOnly).append(System.lineSeparator());
			sb.append("  Rotation centerpoint (lon/lat): [").append(_rotationCenterPointLL.getX()).append(", ").append(_rotationCenterPointLL.getY()).append("]").append(System.lineSeparator());
			sb.append("  Subbasin centroid (lon/lat): [").append(_subBasinCentroid.getX()).append(", ").append(_subBasinCentroid.getY()).append("]").append(System.lineSeparator());
			sb.append("  Translation amount: [").append(_translate.getX()).append(", ").append(_translate.getY()).append("] ").append(_translateUnits).append(System.lineSeparator());
			sb.append("  Rotation amount: ").append(_rotateInDegrees).append(" degrees").append(System.lineSeparator());
			sb.append("  Multiplication amount: ").append(_zMultiplicationAmount).append(System.lineSeparator());
			sb.append("  Addition amount: ").append(_zAdditionAmount).append(" ").append(_zAdditionUnits).append(System.lineSeparator());

			if (_startTime != null)
			{
				sb.append("  Beg time override: ").append(_startTime).append(System.lineSeparator());
			}
			
			if (_endTime != null)
			{
				sb.append("  End time ovrerride: ").append(_endTime).append(System.lineSeparator());
			}
			
			if (_deltaTime != null)
			{
				sb.append("  Delta time ovrerride: ").append(_deltaTime).append(" ms").append(System.lineSeparator());
			}
			
			sb.append("  Use nearest neighbor logic: ").append(_useNearestNeighbor).append(System.lineSeparator());
			if (_useNearestNeighbor)
			{
				sb.append("  Nearest neighbor lookup limit: ").append(_nearestNeighborLookLimit).append(" grid cells").append(System.lineSeparator());
			}

			return sb.toString();
		}
		
		private SpatialDataWriter getSpatialDataWriter()
		{
			return _spatialDataWriter;
		}

		private long getTemporalShift()
		{
			// Always returns zero, so no shift reaches the write constraints.
			return 0;
		}
		
		private void setComputeRotationCenterComputationFromTin()
		{
			_dataCenterComputationOption = DataCenterComputation.tin;
		}

		private void setComputeRotationCenterComputationFromStorm()
		{
			_dataCenterComputationOption = DataCenterComputation.storm;
		}
		
		private DataCenterComputation getRotationCenterpointComputationMethod()
		{
			return _dataCenterComputationOption;
		}
	}	
}
