/*
 * Combines the TINs that several groups hold for one time span into a single TIN by running the
 * wrapped function on each coincident point's values. Required groups come from the function, or
 * from every group the supplier offers when the function names none. Each public entry point first
 * checks that the supplier offers every required group. Then getIdentifiers matches one identifier
 * per group by equal time span, and operate loads those grids. operate checks that they agree in
 * point count and spatial layout, then writes the combined value for each point into the first
 * group's grid in place. Min/max updates on that grid are blocked during the loop and recomputed
 * once afterwards.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import rma.util.RMAConst;

/**
 *
 * Handler for {@link MultiPointValueCombinationFunction} functions. Performs
 * checks for TINs at the same time spans, processes coincident points to do
 * combination per coincident point, and can combine TINs optimally in memory
 * given max/min calculations are deferred until they're needed, and overall
 * min/max blocked until iteration of pixels is complete.
 */
class MultiPointValueCombinationFunctionHandler implements TransparentMultiTinFunction {

	/**
	 * Supplies the required group names, the combine method used in log messages, and the
	 * per-point combination of values keyed by group name.
	 */
	private final MultiPointValueCombinationFunction function;

	/**
	 * Constructor.
	 *
	 * @param function the function
	 */
	MultiPointValueCombinationFunctionHandler(MultiPointValueCombinationFunction function) {
		super();
		this.function = function;
	}

	/**
	 * Keeps only the first identifier found for each distinct time span, walking groups in
	 * required order. For example, group A with spans t1 and t2 and group B with t2 and t3 yield
	 * A's t1, A's t2 and B's t3.
	 */
	@Override
	public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
		checkTinGroups(supplier);
		List<ITINIdentifier> retval = new ArrayList<>();
		for (String group : getRequiredGroups(supplier)) {
			for (ITINIdentifier id : supplier.getAvailableTinsForGroup(group)) {
				DateRange timespanToCheck = id.getTinTimespan();
				boolean exists = false;
				for (ITINIdentifier idExisting : retval) {
					if (timespanToCheck.equals(idExisting.getTinTimespan())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					retval.add(id);
				}
			}
		}
		return retval;
	}

	/**
	 * An empty required list means every group the supplier offers. It also makes getIdentifiers
	 * skip groups with no TIN for a span instead of throwing.
	 */
	private List<String> getRequiredGroups(TinSupplier supplier) {
		if (function.requiredTinGroups().isEmpty()) {
			return supplier.getAvailableTinGroups();
		}
		return function.requiredTinGroups();
	}

	/**
	 * When the function names no groups, both lists come from the supplier, so nothing can be
	 * reported missing. Otherwise every absent group is named in a single exception.
	 */
	private void checkTinGroups(TinSupplier supplier) {
		List<String> providedGroups = supplier.getAvailableTinGroups();
		List<String> missingGroups = new ArrayList<>();
		List<String> groups = getRequiredGroups(supplier);
		for (String group : groups) {
			if (!providedGroups.contains(group)) {
				missingGroups.add(group);
			}
		}
		if (!missingGroups.isEmpty()) {
			StringBuilder message = new StringBuilder("Required groups for function missing:");
			for (String group : missingGroups) {
				message.append(" ").append(group);
			}
			throw new IllegalStateException(message.toString());
		}
	}

	@Override
	public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
		checkTinGroups(supplier);
		Map<String, ITINGrid> tins = new HashMap<>();
		for (Map.Entry<String, ITINIdentifier> idEntry : getIdentifiers(supplier, id).entrySet()) {
			tins.put(idEntry.getKey(), supplier.getTinForGroup(idEntry.getKey(), idEntry.getValue()));
		}

		// Fails before any combining if the loaded TINs differ in point count.
		int numberOfPoints = getNumberOfPoints(tins);

		List<String> groups = getRequiredGroups(supplier);
		// Keeps only groups that actually yielded a TIN, in required order. This can drop groups
		// only when the function names none, and the first group left supplies the output grid.
		groups = groups.stream().filter(tins.keySet()::contains).collect(Collectors.toList());
		ITINGrid primaryTin = null;
		if (!groups.isEmpty()) {
			primaryTin = tins.get(groups.get(0));
			if (tins.size() > 1) {
				log("Combining TINs with " + function.getCombineMethod() + " operator.", id);
				List<String> requiredTins = function.requiredTinGroups();
				for (Map.Entry<String, ITINGrid> tin : tins.entrySet()) {
					if (!(primaryTin.equals(tin) || Util.isConsistentGrid(primaryTin.getTINMetaData(), tin.getValue().getTINMetaData()) || Util.isConsistentTin(primaryTin.getTINMetaData(), tin.getValue().getTINMetaData()))) {
						throw new UnsupportedOperationException("Currently TINs must be consistent spatially.");
					}
				}
				// Blocking avoids recomputing the range on every point write. The forced update
				// afterwards sets it once from the final values.
				primaryTin.blockMinMaxUpdates(true);
				for (int i = 0; i < numberOfPoints; i++) {
					Map<String, Double> valueMap = new HashMap<>();
					for (Map.Entry<String, ITINGrid> tin : tins.entrySet()) {
						double zValue = tin.getValue().getTinPointZForPoint(i);
						// Optional groups contribute only valid values, so the map can be smaller
						// for some points. Required groups are always present, even with an
						// invalid value.
						if (!requiredTins.contains(tin.getKey()) && !RMAConst.isValidValue(zValue)) {
							continue;
						}
						valueMap.put(tin.getKey(), zValue);
					}
					primaryTin.setTinPointZForPoint(i, function.operate(valueMap));
				}
				primaryTin.forceUpdateOfMinMaxRange();
				primaryTin.blockMinMaxUpdates(false);
			} else {
				log("Returning TIN from group " + groups.get(0) + " as no other TINs are available.", id);
			}
		}

		// If no group had a TIN for the span, the list holds a single null.
		return Collections.singletonList(primaryTin);
	}

	/**
	 * Every TIN must have the same point count as the first one seen. An empty map gives 0, so the
	 * combine loop does not run.
	 */
	private static int getNumberOfPoints(Map<String, ITINGrid> tins) {
		Integer numberOfPoints = null;
		for (Map.Entry<String, ITINGrid> tin : tins.entrySet()) {
			if (numberOfPoints == null) {
				numberOfPoints = tin.getValue().getTinPoints().size();
			}
			if (numberOfPoints != tin.getValue().getTinPoints().size()) {
				throw new IllegalArgumentException("TIN in group " + tin.getKey()
						+ " has inconsistent number of points from other TINs for time span. This is not allowed for multi-tin operations.");
			}
		}
		if (numberOfPoints == null) {
			numberOfPoints = 0;
		}
		return numberOfPoints;
	}

	/**
	 * When a required group has no TIN for the span, the method logs at fine level and falls back
	 * to all of the supplier's TINs.
	 */
	@Override
	public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
		checkTinGroups(supplier);
		try {
			return new ArrayList<>(getIdentifiers(supplier, id).values());
		} catch (IllegalArgumentException e) {
			Logger.getLogger(MultiPointValueCombinationFunctionHandler.class.getName()).fine(e.getMessage());
			// If the identifiers cannot be resolved, fall back to all available tins.
			return supplier.getAvailableTins();
		}
	}

	/**
	 * For each group, takes the first identifier whose time span equals the requested one. A miss
	 * throws only when the function names its required groups.
	 */
	private Map<String, ITINIdentifier> getIdentifiers(TinSupplier supplier, ITINIdentifier identifier) {
		Map<String, ITINIdentifier> tins = new HashMap<>();
		for (String name : getRequiredGroups(supplier)) {
			List<ITINIdentifier> availableTins = supplier.getAvailableTinsForGroup(name);
			ITINIdentifier idForThisGroup = null;
			for (ITINIdentifier currentId : availableTins) {
				if (currentId.getTinTimespan().equals(identifier.getTinTimespan())) {
					idForThisGroup = currentId;
					break;
				}
			}
			if (idForThisGroup == null && !function.requiredTinGroups().isEmpty()) {
				throw new IllegalArgumentException("Unable to find TIN in group " + name + " for requested time span");
			}
			if (idForThisGroup != null) {
				tins.put(name, idForThisGroup);
			}
		}
		return tins;
	}

	@Override
	public String getName() {
		return "Coincident Point Value Combination";
	}

	/**
	 * Passes the supplier straight to the wrapped function.
	 */
	@Override
	public void setSupplierContext(TinSupplier supplier) {
		function.setSupplierContext(supplier);
	}

}
