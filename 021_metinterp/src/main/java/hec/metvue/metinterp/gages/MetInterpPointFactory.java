/*
 * Turns control-file entries into gage points and maps existing points to their type, a copy or a
 * TIN point. parseMetInterpPoints picks a subclass from each entry's name and has it parse the
 * entry's comma-split value. It keeps the point only if the entry stays valid; otherwise it puts
 * the point's parse errors into the caller's map. The other three methods branch on the two
 * concrete subclasses and return null for any other kind.
 */
package hec.metvue.metinterp.gages;

import hec.metvue.metinterp.settings.MetInterpSettings;
import hec.metvue.metinterp.settings.PatternDatabase;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.spatial.tin.AggregateValueTinPoint;
import hec.metvue.metinterp.spatial.tin.DssTinPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MetInterpPointFactory {
	
	private MetInterpPointFactory() {}
	
	/**
	 * Creates a list of MetInterpPoints based on the arguments provided in the control file.
	 * @param argumentList
	 * @param patternDatabase
	 * @param filePath
	 * @param dssOverride
	 * @param pointParsingErrors
	 * @return
	 */
	public static List<MetInterpPoint> parseMetInterpPoints(List<ControlFileEntry> argumentList, PatternDatabase patternDatabase, Path filePath, Path dssOverride, Map<String, List<String>> pointParsingErrors) {
		List<MetInterpPoint> retval = new ArrayList<>();
		
		// Names that are not a MetInterpPointType make valueOf throw IllegalArgumentException; the
		// empty catch skips them silently and leaves them unmarked as used, and it does the same
		// for any IllegalArgumentException thrown later in this lambda.
		argumentList.forEach(entry -> {
			
			try {
				MetInterpPointType type = MetInterpPointType.valueOf(entry.getArgumentName());
				entry.setIsUsed(true);
				MetInterpPoint point = null;
				
				switch (type) {
					case AggregateValueGage:
						point = new AggregateValueInterpPoint(patternDatabase);
						break;
					case DssTimeSeriesGage:
						point = new DssTimeSeriesInterpPoint();
						// Only DSS gages take the override; aggregate gages ignore dssOverride.
						if (dssOverride != null) {
							((DssTimeSeriesInterpPoint) point).setDssOverride(dssOverride);
						}
						break;
					default:
						entry.setErrorMessage("Unable to process gages of type: " + type.name() + ". Type is invalid. "
								+ "Supported types: " + MetInterpPointType.AggregateValueGage + " and " + MetInterpPointType.DssTimeSeriesGage);
						break;
			}
			
			// Splits on every comma without trimming, so "a, b" gives " b" as the second argument.
			if (point != null && !point.parse(entry.getArgumentValue().split(","), filePath)) {
				entry.setErrorMessage("Unable to process gages of type: " + type.name() + ". Invalid argument list: " + entry.getArgumentValue() + ". "
						+ "Expected arguments are " + point.getTableHeader());
			}
			
			// Validity comes from the entry, which holds any error message set above.
			if (entry.isValid()) {
				retval.add(point);
			} else {
				// Errors are keyed by point name, so a later invalid point with the same name
				// replaces the earlier list.
				pointParsingErrors.put(point.getName(), point.getParseErrors());
			}
			
			} catch (IllegalArgumentException e) {}
		});
		
		return retval;
	}
	
	
	/**
	 * Returns the proper MetInterpPointType for the input point.
	 * @param point
	 * @return
	 */
	public static MetInterpPointType getPointType(MetInterpPoint point) {
		if (point instanceof AggregateValueInterpPoint) {
			return MetInterpPointType.AggregateValueGage;
		} else if (point instanceof DssTimeSeriesInterpPoint) {
			return MetInterpPointType.DssTimeSeriesGage;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns a new instance of MetInterpPoint that is a copy of the input point.
	 * @param point
	 * @return
	 */
	public static MetInterpPoint copyPoint(MetInterpPoint point, PatternDatabase patternDatabase) {
		if (point instanceof AggregateValueInterpPoint) {
			// The copy is built with the supplied patternDatabase, not one taken from the source
			// point.
			return new AggregateValueInterpPoint((AggregateValueInterpPoint) point, patternDatabase);
		} else if (point instanceof DssTimeSeriesInterpPoint) {
			return new DssTimeSeriesInterpPoint((DssTimeSeriesInterpPoint) point);
		} else {
			return null;
		}
	}
	
	/**
	 * Generates a hec.metvue.util.interfaces.tin.ITINPoint for the supplied point and MetInterpSettings
	 * @param point
	 * @param settings
	 * @return
	 */
	public static ITINPoint getTinPoint(MetInterpPoint point, MetInterpSettings settings) {
		if (point instanceof AggregateValueInterpPoint) {
			// Aggregate points receive only the grid definition settings, while DSS points receive
			// the whole settings object.
			return new AggregateValueTinPoint((AggregateValueInterpPoint)  point, settings.getGridDefinitionSettings());
		} else if (point instanceof DssTimeSeriesInterpPoint) {
			return new DssTinPoint((DssTimeSeriesInterpPoint) point, settings);
		} else {
			return null;
		}
	}
}
