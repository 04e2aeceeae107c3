/*
 * Merges the grids a TinSupplier function produces with those offered by the upstream handler, so
 * that downstream sees one combined catalogue. Identifier lists and group maps for each source are
 * filled lazily under the handler's lock. Requests are routed by looking the identifier up in the
 * function's collections first. Only grids that belong to the function are computed through
 * operate; upstream grids are fetched straight from the supplier.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TinSupplierHandler<T extends TinSupplier> extends FunctionHandler<T> {
	/**
	 * Upstream identifiers flattened across groups, in group order.
	 */
	private final List<ITINIdentifier> supplierTins = new ArrayList<>();
	/**
	 * Upstream identifiers by group; LinkedHashMap keeps the supplier's group order.
	 */
	private final Map<String, List<ITINIdentifier>> supplierTinGroups = new LinkedHashMap<>();
	/**
	 * Identifiers the function itself supplies, flattened across groups.
	 */
	private final List<ITINIdentifier> functionTins = new ArrayList<>();
	/**
	 * The function's identifiers by group, in the order it reports them.
	 */
	private final Map<String, List<ITINIdentifier>> functionTinGroups = new LinkedHashMap<>();

	TinSupplierHandler(T supplier, FunctionHandler<? extends MetCalculatorFunction> upstreamSupplier) {
		super(supplier, upstreamSupplier);
	}

	@Override
	public DateRange getFullRangeOfDataForDisaggregationOfFunctionParameters() {
		return this.getFunction().getFullRangeOfDataForDisaggregationOfFunctionParameters();
	}

	private List<ITINIdentifier> getSupplierTins() {
		synchronized (this) {
			// Emptiness is the "not loaded" marker, so a supplier with no grids is queried again
			// on every call.
			if (this.supplierTins.isEmpty()) {
				this.initializeSupplierIdCollections();
			}

			return supplierTins;
		}
	}

	private Map<String, List<ITINIdentifier>> getSupplierTinGroups() {
		synchronized (this) {
			if (this.supplierTinGroups.isEmpty()) {
				this.initializeSupplierIdCollections();
			}

			return this.supplierTinGroups;
		}
	}

	private List<ITINIdentifier> getFunctionTins() {
		synchronized (this) {
			if (this.functionTins.isEmpty()) {
				this.initializeFunctionIdCollections();
			}

			return functionTins;
		}
	}

	private Map<String, List<ITINIdentifier>> getFunctionTinGroups() {
		synchronized (this) {
			if (this.functionTinGroups.isEmpty()) {
				this.initializeFunctionIdCollections();
			}

			return functionTinGroups;
		}
	}

	private void initializeSupplierIdCollections() {
		// With no upstream supplier the upstream collections stay empty.
		if (this.getSupplier() != null) {
			for (String group : this.getSupplier().getAvailableTinGroups()) {
				List<ITINIdentifier> groupTins = this.getSupplier().getAvailableTinsForGroup(group);
				this.supplierTinGroups.put(group, groupTins);
				this.supplierTins.addAll(groupTins);
			}
		}
	}

	private void initializeFunctionIdCollections() {
		for (String group : this.getFunction().getAvailableTinGroups()) {
			List<ITINIdentifier> groupTins = this.getFunction().getAvailableTinsForGroup(group);
			this.functionTinGroups.put(group, groupTins);
			this.functionTins.addAll(groupTins);
		}
	}

	@Override
	public List<ITINIdentifier> getAvailableTins() {
		List<ITINIdentifier> retval = new ArrayList<>();

		if (this.getSupplier() != null) {
			retval.addAll(this.getSupplierTins());
		}

		retval.addAll(this.getFunctionTins());
		// Both sources are merged and sorted, so upstream and function grids interleave by
		// identifier order.
		Collections.sort(retval);
		return retval;
	}

	@Override
	public String getTinSupplierName() {
		if (this.getSupplier() != null) {
			return this.getSupplier().getTinSupplierName();
		} else {
			return this.getFunction().getTinSupplierName();
		}
	}

	@Override
	public List<String> getAvailableTinGroups() {
		List<String> retval = new ArrayList<>();

		// Upstream groups come first, then function groups; a name present in both appears twice.
		retval.addAll(this.getSupplierTinGroups().keySet());
		retval.addAll(this.getFunctionTinGroups().keySet());

		return retval;
	}

	@Override
	public List<ITINIdentifier> getAvailableTinsForGroup(String supplierName) {
		List<ITINIdentifier> retval = new ArrayList<>();

		// When a group name exists in both sources, the function's group wins. An unknown name
		// yields an empty list, and known names return the stored list itself.
		if (this.getFunctionTinGroups().containsKey(supplierName)) {
			retval = this.getFunctionTinGroups().get(supplierName);
		} else if (this.getSupplierTinGroups().containsKey(supplierName)) {
			retval = this.getSupplierTinGroups().get(supplierName);
		}

		return retval;
	}

	@Override
	public ITINGrid getTinForGroup(String supplierName, ITINIdentifier id) {
		List<ITINIdentifier> idsForGroup = this.getFunctionTinGroups().get(supplierName);

		// Matching uses ==, so the caller must pass the identifier instances these lists hold; an
		// equal but distinct instance is not found.
		if (idsForGroup != null && idsForGroup.stream().anyMatch(testId -> id == testId)) {
			return this.operate(() -> this.getFunction().getTinForGroup(supplierName, id), id);
		}

		idsForGroup = this.getSupplierTinGroups().get(supplierName);

		if (idsForGroup != null && idsForGroup.stream().anyMatch(testId -> id == testId)) {
			return this.getSupplier().getTinForGroup(supplierName, id);
		}

		return null;
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		ITINGrid retval = null;

		// Again an identity match: function grids are computed through operate, others go upstream
		// untouched, and the result is null when there is no upstream supplier.
		if (this.getFunctionTins().stream().anyMatch(testId -> id == testId)) {
			retval = this.operate(() -> this.getFunction().getTin(id), id);
		} else if (this.getSupplier() != null) {
			retval = this.getSupplier().getTin(id);
		}
		return retval;
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
		// One stage per requested grid; upstream stages are not added.
		return tins.size();
	}

	@Override
	public void releaseReferences() {
		super.releaseReferences();

		if (this.getSupplier() != null) {
			// The upstream handler and the function release references after this handler does.
			this.getSupplier().releaseReferences();
		}

		if (this.getFunction() != null) {
			this.getFunction().releaseReferences();
		}
	}
}
