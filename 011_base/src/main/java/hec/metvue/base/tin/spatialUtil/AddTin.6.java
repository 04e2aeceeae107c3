package hec.metvue.base.tin.spatialUtil;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.TriangulateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class AddTin implements ITaskCancel
	/// Class used to combine TIN grid files
	///
	///</summary>
	{


		public enum TRNCombineOption
		///<summary>Conditions to use when combining TRN Grids.Controls which
		///points are included in combined grids</summary>
		{
			///<summary>Only use coordinates where series' intersect</summary>
			Intersection, 
			///<summary>Use all coordinates where any grid has data</summary>
			Union
		}
		/**
		 * flag that gets set true when the task is cancelled
		 */
		private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
		/**
		 * Source identifier to use in logging messages
		 */
		private final LogSourceIdentifier _sourceName;


		/**
		 * Pairs a TIN identifier with its metadata, and carries a _used flag that starts false.
		 */
		public static class TinHeaderContainer
		{
			public  ITINIdentifier _tinDataObject;
			public  ITINMetaData _header;
			public boolean _used;

			public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header)
			{
				_used = false;
				_tinDataObject = tinDataObject;
				_header = header;
			}

			/**
			 * Orders containers by image begin time. A null header or a null time throws.
			 */
			public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = 
					new Comparator<TinHeaderContainer>() {
				@Override
				public int compare(TinHeaderContainer c1, TinHeaderContainer c2) {
					return c1._header.getImageBegTime()
							.compareTo(c2._header.getImageBegTime());
				}
			};

		}
		/**
		 * Merges two TRN grids that share a grid coordinate system into a new grid
		 * @param tin1
		 * @param tin2
		 * @param coincidentPointAction Defines how to calculate Z values at coincident XY points
		 * @param trnCombineOption whether the result covers the intersection or the union of both grids
		 * @return resulting grid, or null when the task was cancelled
		 * @throws Exception 
		 */
		private ITINGrid mergeTinGridsAsTrnWorkerConsistentGrid(ITINGrid tin1, 
				ITINGrid tin2, 
				ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,TRNCombineOption trnCombineOption ) throws Exception
		{
			// The fast path needs both grids to be TRN, to have equal point counts, to have
			// matching row and column counts, and to have XY ranges equal within 1e-6. Otherwise
			// the points are remapped through grid coordinates below.
			if (tin1.getTINMetaData() instanceof ITRNMetaData &&
				tin2.getTINMetaData() instanceof ITRNMetaData &&
				tin1.getTinPoints().size() == tin2.getTinPoints().size()) 
				{
					ITRNMetaData m1 = (ITRNMetaData) tin1.getTINMetaData();
					ITRNMetaData m2 = (ITRNMetaData) tin2.getTINMetaData();

					if (m1.getNumberOfColumns() == m2.getNumberOfColumns() && 
					    m1.getNumberOfRows() == m2.getNumberOfRows()) 
					{
						if (m1.getXYRange().equals (m2.getXYRange(),1e-6)) 
						{
							// Same grid
							return mergeTinGridsAsTrnWorkerSameGrid((ITRNGrid) tin1, (ITRNGrid) tin2, coincidentPointAction);
						}
					}
				}

			// This is the hard case

			MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO,
			        "Merging 2 TINs (same grid coordinate system) using method: " + coincidentPointAction.toString());
				
			// The master header is cloned from tin1 so that the changes to range, time and storage
			// below do not alter tin1's own metadata.
			ITRNMetaData masterHeader = (ITRNMetaData) tin1.getTINMetaData().clone();
			masterHeader.setStorageObject(null); // clear out for the save operation

			// clear out the TIN provider from the newly created file, but
			// if the two source TIN files have the same provider, then leave that
			// in the new output file
			if (tin1.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass())
			{
				masterHeader.setTINProviderClass(null);
			}
			
			// Starts from tin1's extent. A union grows it to cover tin2, and an intersection clips
			// it to tin2.
			MinMaxBox scLimits = new MinMaxBox(masterHeader.getXYRange());

			ITRNMetaData trnMetaData = (ITRNMetaData) tin2.getTINMetaData();
			if (trnCombineOption == TRNCombineOption.Union) 
			{
				// Union - start with baseline then add all points from compat
				scLimits.include(trnMetaData.getXYRange().min());
				scLimits.include(trnMetaData.getXYRange().max());
			}
			else
			{
				// Intersection - start with compatible and then Reduce to common set where specified grid overlaps
				if (scLimits.min().getX() < trnMetaData.getXYRange().min().getX())
				{
					scLimits.min().setX(trnMetaData.getXYRange().min().getX());
				}
				if (scLimits.min().getY() < trnMetaData.getXYRange().min().getY())
				{
					scLimits.min().setY(trnMetaData.getXYRange().min().getY());
				}
				if (scLimits.max().getX() > trnMetaData.getXYRange().max().getX())
				{
					scLimits.max().setX(trnMetaData.getXYRange().max().getX());
				}
				if (scLimits.max().getY() > trnMetaData.getXYRange().max().getY())
				{
					scLimits.max().setY(trnMetaData.getXYRange().max().getY());
				}
				// An empty or zero-width overlap cannot produce a grid, so it fails here instead
				// of creating an empty result.
				if (scLimits.min().getX() >= scLimits.max().getX() ||
					scLimits.min().getY() >= scLimits.max().getY())
				{
					throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
				}
			}
			

			// Get combined date range
			if (masterHeader.getImageBegTime().getTime() > trnMetaData.getImageBegTime().getTime())
			{
				masterHeader.setImageBegTime(new Date(trnMetaData.getImageBegTime().getTime()));
			}
			if (masterHeader.getImageEndTime().getTime() < trnMetaData.getImageEndTime().getTime())
			{	
				masterHeader.setImageEndTime(new Date(trnMetaData.getImageEndTime().getTime()));
			}

			// Copy over final range values
			masterHeader.getXYRange().min().setX(scLimits.min().getX());
			masterHeader.getXYRange().min().setY(scLimits.min().getY());
			masterHeader.getXYRange().max().setX(scLimits.max().getX());
			masterHeader.getXYRange().max().setY(scLimits.max().getY());
			// Row and column counts must be recomputed after the range changes and before the grid
			// is built from this header.
			masterHeader.updateColumnAndRowCounts();

			// create a TIN grid that we can manipulate and then save if valid
			ITRNGrid masterGrid = (ITRNGrid) masterHeader.createTINGridFromMetaData(true, true,this.getWorkTin(),TINFactory.getLazyGridPointThreshold(),_cancelTask);
			// Grid creation may stop early on cancel; a null result tells the caller that the task
			// was cancelled.
			if (_cancelTask.get())
			{
				return null;
			}
			// The count of contributing source values for each master point. It drives averaging
			// and the choice of status after the merge.
			int[] accumulator = new int[masterGrid.getTinPoints().size()];
			for (int i=0;i< masterGrid.getTinPoints().size();i++) {
				// Initialize every point to zero

				masterGrid.setTinPointZForPoint(i,0.0);
				accumulator[i] = 0;
			}

			// Source order matters for the running result; tin1 is applied before tin2.
			ITINGrid[] tinGrids = {tin1,tin2};
			for (ITINGrid grid : tinGrids) 
			{
				ITRNMetaData gridMetaData = (ITRNMetaData) grid.getTINMetaData();
				List<ITINPoint> gridTinPoints = grid.getVolatileTinPoints();
				IXYPoint pnt = null;
				for (int i=0;i< gridTinPoints.size();i++) 
				{
					ITINPoint gridPoint = gridTinPoints.get(i);
					// Deleted and NaN source points do not contribute and are not counted.
					if (!gridPoint.isDeleted() && !Double.isNaN(gridPoint.getZ()))
					{
						// The same pnt object is passed back in so the conversion can reuse it
						// across iterations.
						pnt = gridMetaData.idxToGridVal(i, pnt);
						// A negative index means this source point falls outside the master
						// extent. This happens for an intersection or for points off the master
						// grid, and such points are skipped.
						int masterIdx = masterHeader.gridValToIdx(pnt);
						if (masterIdx >= 0)
						{
							// combine the source value into the master point using the selected action
							switch (coincidentPointAction)
							{
								case Aggregate:
								{
									masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
									accumulator[masterIdx]++;
									break;
								}
								case Average:
								{
									masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
									accumulator[masterIdx]++;
									break;
								}
								case AverageButIgnoreZero:
								{
									if (masterGrid.getTinPointZForPoint(masterIdx) == 0)
									{
										// A running sum still at zero restarts the count, so zero
										// values seen before the first non-zero value are not
										// counted in the average. For example, inputs 0 then 4
										// give a count of 1 and an average of 4, not 2.
										accumulator[masterIdx] = 0;
									}
									masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
									accumulator[masterIdx]++;
									break;
								}
								case UseMax:
								{
									if (masterGrid.getTinPointZForPoint(masterIdx) < gridPoint.getZ())
									{
										masterGrid.setTinPointZForPoint(masterIdx, gridPoint.getZ());
									}
									accumulator[masterIdx]++;
									break;
								}
								case UseMin:
								{
									if (masterGrid.getTinPointZForPoint(masterIdx) > gridPoint.getZ())
									{
											masterGrid.setTinPointZForPoint(masterIdx, gridPoint.getZ());
									}
									accumulator[masterIdx]++;
									break;
								}
								default:
									break;
							}
						}
					}
				}
			}

			if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
			{
				for (int i=0;i<masterGrid.getTinPoints().size();i++) 
				{
					// when the point is to be averaged, and there is some data point, then it needs to have the Z value adjusted with the number of records seen
					if (accumulator[i] > 0)
					{
						masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
						// Turns the running sum into a mean. For example, sums 3 + 5 with a count
						// of 2 give 4.
						masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / (double) accumulator[i]);
					}
				}
			}
			else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate)
			{
				for (int i=0;i<masterGrid.getTinPoints().size();i++) 
				{
					// A point becomes active only when every source grid contributed to it; for a
					// union, one contributing grid is enough. Points left unset keep the status
					// given when the master grid was created.
					if (accumulator[i] == tinGrids.length || (trnCombineOption == TRNCombineOption.Union && accumulator[i] > 0))
					{
						// Include if all rasters provided data, or any did for a union
						masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
					}
				}
			}
			else
			{
				for (int i=0;i<masterGrid.getTinPoints().size();i++) 
				{
					// Max, min and any other action mark only the points that no source grid
					// reached as missing.
					if (accumulator[i] == 0)
					{
						masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
					}
				}
			}

			masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
					                                        masterGrid.getTINMetaData().getImageBegTime(), 
					                                        masterGrid.getTINMetaData().getImageEndTime()));
			masterGrid.getTINMetaData().setDataOrigin("MrgTinM3");
			masterGrid.getTINMetaData().setStorageObject(null);
			masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
		    masterGrid.setModified(true);
			
			return masterGrid;
		}

		/**
		 * Merges point by point into tin1 in place and returns tin1, so the first input is
		 * changed. Points are matched by index, so both grids must share an identical layout. A
		 * NaN on one side takes the other side's value. Points deleted in tin1 are left unchanged.
		 */
		private ITRNGrid mergeTinGridsAsTrnWorkerSameGrid(ITRNGrid tin1, ITRNGrid tin2,ITINGrid.COINCIDENTPOINTACTION coincidentPointAction ) throws Exception
		{

			MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO,
			        "Merging 2 TINs (identical grid) using method: " + coincidentPointAction.toString());
			
			ITRNMetaData tin1Metadata = (ITRNMetaData) tin1.getTINMetaData();
			ITRNMetaData tin2Metadata = (ITRNMetaData) tin2.getTINMetaData();
			
			// remember the extent of the time range of the resulting TIN
			if (tin1Metadata.getImageBegTime().getTime() > tin2Metadata.getImageBegTime().getTime())
			{
				tin1Metadata.setImageBegTime(new Date(tin2Metadata.getImageBegTime().getTime()));
			}
			if (tin1Metadata.getImageEndTime().getTime() < tin2Metadata.getImageEndTime().getTime())
			{
				tin1Metadata.setImageEndTime(new Date(tin2Metadata.getImageEndTime().getTime()));
			}

			// The index-by-index loop below relies on equal point counts.
			if (tin1.getTinPoints().size() != tin2.getTinPoints().size())
			{
				throw new Exception("Compatible grids have different point counts!");
			}

			// the two grids are treated as compatible, and are combined by the data action specified
			// by the caller
			for (int i=0;i<tin1.getTinPoints().size();i++) 
			{
				if (!tin1.isPointDeleted(i))
				{
					double p1v = tin1.getTinPointZForPoint(i);
					double p2v = tin2.getTinPointZForPoint(i);
					switch (coincidentPointAction)
					{
						case Aggregate:
							// this is the simplest case.  If a point in one "grid" has data, then the grid that gets saved has the value
							// If both "grids" have a value, save the sum of the two
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v))
								{
									tin1.setTinPointZForPoint(i,p1v + p2v);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						case Average:
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v))
								{
									tin1.setTinPointZForPoint(i,(p1v + p2v) / 2.0);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						case AverageButIgnoreZero:
							// If a point in one "grid" has data, then the grid that gets saved has the value
							// If both "grids" have a non-zero value, save the average of the two
							// A zero second value is only taken when the first point is missing or 0
							if (!Double.isNaN(p1v) && p1v != 0.0)
							{
								if (!Double.isNaN(p2v) && p2v != 0.0)
								{
									tin1.setTinPointZForPoint(i,(p1v + p2v) / 2.0);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						case UseMax:
							// Only use the new value if it's greater than the existing one
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v) && p2v > p1v)
								{
									tin1.setTinPointZForPoint(i,p2v);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						case UseMin:
							// Only use the new value if it's less than the existing one
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v) && p2v < p1v)
								{
									tin1.setTinPointZForPoint(i,p2v);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						default:
							break;
					}					
				}
			}

			tin1.getTINMetaData().setTitle(fixupTitle(tin1.getTINMetaData().getTitle(),
										              tin1.getTINMetaData().getImageBegTime(),
										              tin1.getTINMetaData().getImageEndTime()));
			tin1.getTINMetaData().setDataOrigin("MrgTinM4");
			tin1.getTINMetaData().setStorageObject(null);
			tin1.getTINMetaData().updateMetaDataFromGrid(tin1);
		    tin1.setModified(true);
			
			return tin1;
		}


		/**
		 * Returns [start, end] pairs for the stretches of the output window that no source covers.
		 * The lists are reordered in place by start time. Each pair lies between consecutive
		 * sources, or between the window edges and the first start or the last end. Gaps are
		 * judged only against the previous source's end. With empty lists the result is empty.
		 */
		protected static List<List<Long>> locateDataGaps(
			List<Long> startTimes,  
			List<Long> endTimes, 
			long outputStartTime, 
			long outputEndTime
			)
		/// <summary>
		/// Identify the periods of time that the grids in the queue do not cover
		/// </summary>
		{
			List<List<Long>> retval = new ArrayList<List<Long>>();
			organizeStartAndEndTimes(startTimes, endTimes);
			for (int i = 0; i < startTimes.size(); i++)
			{
				Long currentStart = startTimes.get(i);
				Long currentEnd = endTimes.get(i);
				//
				// first check if the dataset being tested starts after the beginning of the output set
				//
				if (i == 0 && currentStart > outputStartTime )
				{
					// the first element's start time is after the beginning of the requested output range
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(outputStartTime);
					thisGap.add(currentStart);
					retval.add(thisGap);
				}
				if (i > 0)
				{
					// at this point we need to see if the new start time is beyond the output of the previous source's time range
					if (currentStart > endTimes.get(i - 1))
					{
						List<Long> thisGap = new ArrayList<Long>();
						thisGap.add(endTimes.get(i - 1));
						thisGap.add(currentStart);
						retval.add(thisGap);
					}
				}
				//
				// if this is the last element, and the range of this end time is before the end of the requested range, then note that
				//
				if (i == startTimes.size() - 1 && currentEnd < outputEndTime)
				{
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(currentEnd);
					thisGap.add(outputEndTime);
					retval.add(thisGap);
				}
			}
			return retval;
		}

		/**
		 * Sorts startTimes in place and reorders endTimes to match, so pair i still belongs to the
		 * same source. Both lists must be the same length.
		 */
		protected static void organizeStartAndEndTimes(List<Long> startTimes, List<Long> endTimes)
		{
			// very simple operation, need to sort the start time, then sort the end time in the same order
			List<Long> originalStartTimes = new ArrayList<Long>(startTimes);
			List<Long> originalEndTimes = new ArrayList<Long>(endTimes);
			Collections.sort(startTimes);
			for (int i = 0; i < startTimes.size(); i++)
			{
				int originalIdx = originalStartTimes.indexOf(startTimes.get(i));
				endTimes.set(i, originalEndTimes.get(originalIdx));
				// mark as taken so equal start times map to their own end times
				originalStartTimes.set(originalIdx, null);
			}
		}

		/**
		 * The mirror of locateDataGaps. Returns pairs where a source starts before the window,
		 * sources overlap their predecessor, or the last source runs past the window end. The
		 * lists are reordered in place.
		 */
		protected static List<List<Long>> locateDataOverlaps(
			List<Long> startTimes, 
			List<Long> endTimes, 
			long outputStartTime, 
			long outputEndTime
			)
		{
			List<List<Long>> retval = new ArrayList<List<Long>>();
			organizeStartAndEndTimes(startTimes, endTimes);
			for (int i = 0; i < startTimes.size(); i++)
			{
				Long currentStart = startTimes.get(i);
				Long currentEnd = endTimes.get(i);
				//
				// first check if the dataset being tested starts before the beginning of the output set
				//
				if (i == 0 && currentStart < outputStartTime )
				{
					// the first element's start time is before the beginning of the requested output range
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(currentStart);
					thisGap.add(outputStartTime);
					retval.add(thisGap);
				}
				if (i > 0)
				{
					// at this point we need to see if the new start time is before the end of the previous source's time range
					if (currentStart < endTimes.get(i - 1))
					{
						List<Long> thisGap = new ArrayList<Long>();
						thisGap.add(currentStart);
						thisGap.add(endTimes.get(i - 1));
						retval.add(thisGap);
					}
				}
				//
				// if this is the last element, and the range of this end time is after the end of the requested range, then note that
				//
				if (i == startTimes.size() - 1 && currentEnd > outputEndTime)
				{
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(outputEndTime);
					thisGap.add(currentEnd);
					retval.add(thisGap);
				}
			}
			return retval;
		}

		/**
		 * Rewrites date and time fields found in a title so they show the merged begin and end
		 * times. The first date or time field found gets the begin time, and later ones get the
		 * end time. An empty or null title becomes a plain "begin to end" string in GMT.
		 */
		private String fixupTitle(String title, Date dBeg,Date dEnd)
		{
			boolean foundDate1 = false;
			boolean foundTime1 = false;
			boolean foundDate2 = false;
			boolean foundTime2 = false;
			int firstParseableField = -1;
			int lastParseableField = -1;
			StringBuilder sb = new StringBuilder();
			String[] dateFormats = {"ddMMMyy","ddMMMyyyy","dd MMM yy","dd MMM yyyy","MM/d/y"};
			String[] timeFormats = { "HH:mm:ss", "HH:mm" , "HHmm","HHmmss" };

			if (title == null || title.trim().isEmpty())
			{
				SimpleDateFormat d = new SimpleDateFormat("ddMMMyyyy HHmm z");
				d.setTimeZone(TimeZone.getTimeZone("GMT"));
				sb.append(d.format(dBeg)).append(" to ").append(d.format(dEnd)).append(' ');
				return sb.toString();
			}
			else
			{
				// try to parse out space delimited fields
				String[] titleParts = title.split(" ");
				for (int i=0;i<titleParts.length;i++)
				{
					boolean found = false;
					String s = titleParts[i];
					if (s.length() == 0)
					{
						// when an adjacent space has been found, that's the marker between individual fields
						sb.append(' ');
					}
					else
					{
						for (String sFmt : dateFormats)
						{
							try
							{
								// Each format is tried in turn; a parse failure moves on to the
								// next format, and the first format that succeeds is used to write
								// the new value.
								SimpleDateFormat dfDate = new SimpleDateFormat(sFmt);
								dfDate.parse(s);
								found = true;
								if (!foundDate1)
								{
									foundDate1 = true;
									if (firstParseableField < 0) firstParseableField = i;
									sb.append(dfDate.format(dBeg.getTime())).append(' ');
								}
								else
								{
									foundDate2 = true;
									lastParseableField = i;
									sb.append(dfDate.format(dEnd.getTime())).append(' ');
								}
							}
							catch (Exception ex)
							{
								continue;
							}
							break;
						}
						if (!found)
						{
							for (String sFmt : timeFormats)
							{
								try
								{
									SimpleDateFormat dfTime = new SimpleDateFormat(sFmt);
									dfTime.parse(s);
									found = true;
									if (!foundTime1)
									{
										foundTime1 = true;
										if (firstParseableField < 0) firstParseableField = i;
										sb.append(dfTime.format(dBeg.getTime())).append(' ');
									}
									else
									{
										foundTime2 = true;
										lastParseableField = i;
										sb.append(dfTime.format(dEnd.getTime())).append(' ');
									}
								}
								catch (Exception ex)
								{
									continue;
								}
								break;
							}
							if (!found)
							{
								sb.append(s).append(' ');
							}
						}
					}
				}
				// With only one date or time field found, the trailing copy starts from that
				// field.
				if (lastParseableField == -1) lastParseableField = firstParseableField;
				// Unless both a second date and a second time were found, the title is rebuilt.
				// The fields before the first date or time are kept, followed by a GMT "begin to
				// end" range and then the fields from lastParseableField on. With no date or time
				// found, firstParseableField is -1 and no leading fields are copied.
				if (!foundDate2 || !foundTime2)
				{
					sb.setLength(0);
					// keep the fields that precede the first date/time field
					for (int i=0; i<firstParseableField; i++)
					{
						sb.append(titleParts[i]).append(' ');
					}
					SimpleDateFormat d = new SimpleDateFormat("ddMMMyyyy HHmm z");
					d.setTimeZone(TimeZone.getTimeZone("GMT"));
					sb.append(d.format(dBeg)).append(" to ").append(d.format(dEnd)).append(' ');
					for (int i=lastParseableField; i>=0 && i < titleParts.length; i++)
					{
						sb.append(titleParts[i]).append(' ');
					}
				}
				return sb.toString().trim();
			}
		}
		/**
		 * Compares every header against the first one. Any exception, including one raised by an
		 * empty list, yields false.
		 */
		public static boolean isConsistentGrid(List<TinHeaderContainer> tinHeaderList)
		{
			try
			{
				ITINMetaData base = tinHeaderList.get(0)._header;
				for (TinHeaderContainer thc : tinHeaderList) 
				{
					if (!Util.isConsistentGrid(base, thc._header)) 
					{
						return false;
					}
				}
				return true;
			}
			catch (Exception ignored)
			{
				return false;
			}
		}
		
	}
