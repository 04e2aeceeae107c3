package hec.metvue.metinterp.gages;

import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.settings.DateAndUnitSettings;
import hec.metvue.metinterp.settings.MetInterpPointContainer;
import hec.metvue.metinterp.settings.MissingDataSettings;
import hec.metvue.metinterp.spatial.DataPoints;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import rma.util.RMAConst;

/**
 * This class holds data for a set of gages. It 
 * collects the values from a container of MetInterpPoints.
 * 
 */
public class GageDataContainer {
	private final List<RangeValueContainer> data = new ArrayList<>();
	private final MetInterpPointContainer gages;
	private final DateAndUnitSettings settings;
	private final MissingDataSettings missingDataSettings;
	private boolean isAdjustmentApplied;
	/**
	 * A single RangeValue is reused for every lookup and guarded by its own lock, so concurrent
	 * calls to getValueForGageAndDate cannot mix date ranges.
	 */
	private final RangeValue workingRangeValue = new RangeValue(Double.NaN, new Date(), new Date());
	private double missingPercent = Double.NaN;
	
	
	/**
	 * Copy the input gage data into this data store.
	 * 
	 * @param other GageDataContainer to copy.
	 */
	public GageDataContainer(GageDataContainer other) {
		this.gages = other.gages;
		this.settings = other.settings;
		this.missingDataSettings = other.missingDataSettings;
		for (RangeValueContainer rvc: other.data) {
			// Each container is copied so adjustments to this copy do not touch the source. The
			// adjustment flag is carried over, so copied values are not normalized a second time.
			this.data.add(new RangeValueContainer.UncheckedRangeValueContainer(rvc));
		}
		this.isAdjustmentApplied = other.isAdjustmentApplied;
	}
	
	/**
	 * Retrieve data from gages for a particular date range and time window.
	 * 
	 * @param gages List of gages with data.
	 * @param settings Settings containing time interval, time window and output data type.
	 * @param missingDataSettings Default value and allowable amount of missing data.
	 */
	public GageDataContainer(MetInterpPointContainer gages, DateAndUnitSettings settings, 
			MissingDataSettings missingDataSettings) {
		this.gages = gages;
		this.settings =settings;
		this.missingDataSettings = missingDataSettings;
		populateDataMap();
		this.isAdjustmentApplied = false;
	}

	/**
	 * Fraction of missing data found for the last gage processed.
	 * 
	 * @return fraction between 0 and 1, or NaN if no gage was processed
	 */
	public double getMissingPercent() {
		return missingPercent;
	}

	/**
	 * Return a data points reference for this data set.
	 * @param cc ICoordinateConversion object to use for geographic conversions when needed.
	 * @return DataPoints object.
	 */
	public DataPoints getDataPoints(ICoordinateConversion cc) {
		return this.gages.getDataPoints(cc);
	}
	
	private void populateDataMap() {
		List<MetInterpPoint> gagesToRemove = new ArrayList<>();
		// Indices in data follow the order of the surviving gages only because rejected gages are
		// removed from gages after the loop. Removing them inside the loop would break the
		// iteration.
		for (MetInterpPoint gage: gages) {
			// A gage marked inactive is left out of the interpolation.
			if (!gage.isActive()) {
				gagesToRemove.add(gage);
				continue;
			}
			try {
				RangeValueContainer gageData = gage.getTimeSeries(
						settings.getOutputDateRange(),
						settings.getOutputDataType(),
						settings.getOutputTimeStep(),
						settings.getOutputZUnits());
				if (gageData == null) {
					MetInterpLogger.log(GageDataContainer.class.getName(), Level.SEVERE, "Unable to find data for gage: " + gage.getName());
					throw new IllegalStateException("Unable to find data for gage: " + gage.getName());
				} 

				// Holds the fraction for the last gage only, including rejected ones. The fraction
				// is measured before gaps are filled with the default.
				this.missingPercent = replaceMissingValue(gageData, missingDataSettings.getDefaultValue(), settings.getOutputDateRange());
				// The threshold is compared as a fraction, the same scale as missingPercent; the
				// logs multiply by 100 for display. For example, 0.05 is logged as 5.00%.
				if (missingPercent <= missingDataSettings.getPercentAllowableMissingData()) {
					if (missingPercent > 0.) {
						MetInterpLogger.log(GageDataContainer.class.getName(), Level.INFO, String.format("Gage: %s missing %.2f%% of data, which were filled with the default value of %s", gage.getName(), 100.*missingPercent, missingDataSettings.getDefaultValue()));
					}
					data.add(gageData);
				} else {
					MetInterpLogger.log(GageDataContainer.class.getName(), Level.WARNING, String.format("Gage: %s contains %.2f%% missing values, which is above the threshold:  %.2f%%. Removing gage from interpolation.", gage.getName(), 100.*missingPercent, missingDataSettings.getPercentAllowableMissingData()));
					gagesToRemove.add(gage);
				}
			} catch (IllegalStateException e) {
				MetInterpLogger.log(GageDataContainer.class.getName(), Level.WARNING, "Unable to retrieve data for gage: "+ gage.getName() +". Removing gage from interpolation.");
				gagesToRemove.add(gage);
			}
		}
		this.gages.removeAll(gagesToRemove);
	}

	private double replaceMissingValue(RangeValueContainer rvc,
			double defaultValue, DateRange range) {
		double retval = rvc.computeFractionOfMissingValuesForDateRange(range);
		rvc.replaceMissingValues(defaultValue);
		return retval;
	}

	/**
	 * Retrieves processed data for a specified date range from a 
	 * RangeValueContainer specified by index and returns it as a single value.
	 * 
	 * @param gageIndex Index of the gage to interrogate.
	 * @param range DateRange specifying a window of interest.
	 * @return Data for this gage index and DateRange specified
	 */
	public double getValueForGageAndDate(int gageIndex, DateRange range) {
		double retval = Double.NaN;
		if (gageIndex >= 0 && gageIndex < data.size()) {
			if (range != null) {
				synchronized (workingRangeValue) {
					workingRangeValue.setStartDate(range.getStartDate());
					workingRangeValue.setEndDate(range.getEndDate());
					// The output data type decides how values overlapping the window are combined.
					// A result RMAConst rejects as invalid comes back as NaN.
					data.get(gageIndex).computeRangeValueTransform(settings.getOutputDataType(), workingRangeValue);
					if (RMAConst.isValidValue(workingRangeValue.getValue())) {
						retval = workingRangeValue.getValue();
					}
				}
			}
		} else {
			// A null range returns NaN, but a bad index throws.
			throw new IllegalArgumentException(getGageIndexError(gageIndex, data.size()));
		}
		return retval;
	}
	
	public int getNumberOfPoints() {
		return data.size();
	}
	
	private String getGageIndexError(int gageIndex, int size) {
		return "Gage index " + gageIndex + " is out of bounds. There are " + size + " gages.";
	}

	/**
	 * Iterate through all loaded datasets and adjust them by the values
	 * supplied by zValueAdjuster. The adjustment is applied only once.
	 * 
	 * @param zValueAdjuster Correction logic to apply.
	 */
	public synchronized void normalizeZValues(Adjuster zValueAdjuster) {
		// The flag makes a second call a no-op, because normalize would otherwise be applied twice
		// to values already changed in place.
		if (!this.isAdjustmentApplied) {
			int i = 0;
			for (RangeValueContainer rvc : data) {
				for (RangeValue rv : rvc) {
					// The index passed to the adjuster is the position in data, which matches the
					// order of the surviving gages.
					rv.setValue(zValueAdjuster.normalize(i, rv.getValue(), rv));
				}
				i++;
			}
			this.isAdjustmentApplied = true;
		}
	}

	/**
	 * Retrieves the start date of the output date range.
	 * @return Date start date of the output date range.
	 */
	public Date getStartDate() {
		return settings.getOutputDateRange().getStartDate();
	}
	
	public Date getCenterOfMass(int i) {
		return data.get(i).getCenterOfMass();
	}
	
	public double getLeftStandardDeviation(int i) {
		return data.get(i).getLeftStandardDeviationOfMass();
	}
	
	public double getRightStandardDeviation(int i) {
		return data.get(i).getRightStandardDeviationOfMass();
	}
	
	public String getZUnits() {
		return settings.getOutputZUnits();
	}
}
