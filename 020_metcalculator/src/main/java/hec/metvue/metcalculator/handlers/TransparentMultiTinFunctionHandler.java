/*
 * Runs a TransparentMultiTinFunction, which may need several upstream grids to compute one output
 * and may produce several outputs in one call. Upstream grids are read through a
 * SupplySideTinCache, which is told which identifier is being requested. Outputs the caller did
 * not ask for are kept in a ConsumerSideTinCache, so later requests can be served without
 * recomputing. Group queries and the supplier name come from the input cache, and the function
 * decides which identifiers exist.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.cache.ConsumerSideTinCache;
import hec.metvue.metcalculator.cache.SupplySideTinCache;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TransparentMultiTinFunctionHandler<T extends TransparentMultiTinFunction> extends FunctionHandler<T> {
	private final SupplySideTinCache inputCache;
	private final ConsumerSideTinCache outputCache;
	private final List<ITINIdentifier> availableTins;

	TransparentMultiTinFunctionHandler(T function, FunctionHandler<?> supplier) {
		super(function, supplier);
		// The identifier list is computed once, at construction, and is then sorted in place.
		// getAvailableDateRange relies on this ascending order when it takes the first start and
		// the last end.
		this.availableTins = this.getFunction().getAvailableTins(this.getSupplier());
		this.inputCache = new SupplySideTinCache(this.getSupplier(), this.getFunction(), this.availableTins);
		this.outputCache = new ConsumerSideTinCache();
		Collections.sort(this.availableTins);
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
		List<ITINIdentifier> ids = new ArrayList<>();

		for (ITINIdentifier id : tins) {
			// For each requested output, the upstream grids it needs are collected so their stages
			// are counted; the total is then the outputs plus those upstream stages.
			ids.addAll(this.getFunction().getRequiredTinsToCompute(this.getSupplier(), id));
		}
		return tins.size() + this.getSupplier().getNumberOfComputeStages(ids);
	}

	@Override
	public List<ITINIdentifier> getAvailableTins() {
		return new ArrayList<>(this.availableTins);
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		// An output produced earlier as a by-product is returned without calling the function.
		ITINGrid retval = this.outputCache.getTin(id);

		if (retval == null) {
			// Tells the input cache which output is being built before the function reads from it.
			inputCache.setCurrentlyRequestedId(id);

			List<ITINGrid> tinList = this.operate(() -> this.getFunction().operate(inputCache, id), id);
			List<ITINGrid> tins;

			if (tinList != null) {
				tins = new ArrayList<>(tinList);
			} else {
				tins = new ArrayList<>();
			}

			// The grid matching the identifier goes back to the caller and the rest go to the
			// output cache. If none matches, the result is null and every produced grid is cached.
			retval = this.getMatchingTin(tins, id);
			tins.remove(retval);

			for (ITINGrid tin : tins) {
				outputCache.putTin(tin);
			}

			// Once the output is built, the input cache can drop grids it no longer needs.
			inputCache.releaseReferencesOnStaleTin();
		}

		return retval;
	}

	@Override
	public void releaseReferences() {
		inputCache.releaseReferences();
		outputCache.releaseReferences();
		super.releaseReferences();
	}

	private ITINGrid getMatchingTin(List<ITINGrid> tins, ITINIdentifier id) {
		ITINGrid retval = null;

		// Time matching is used when the request or the first grid carries times, and also when
		// the list is empty, in which case the loop finds nothing and null is returned. Otherwise
		// the first grid is taken as the single untimed result.
		if (id.getTinTimespan().getStartDate() != null || id.getTinTimespan().getEndDate() != null || tins.isEmpty()
				|| (tins.get(0).getTINMetaData() != null
						&& (tins.get(0).getTINMetaData().getImageBegTime() != null || tins.get(0).getTINMetaData().getImageEndTime() != null))) {
			for (ITINGrid tin : tins) {
				// A grid is a match only if both its begin time equals the requested start and its
				// end time equals the requested end.
				if (tin != null && tin.getTINMetaData().getImageBegTime().equals(id.getTinTimespan().getStartDate())
						&& tin.getTINMetaData().getImageEndTime().equals(id.getTinTimespan().getEndDate())) {
					retval = tin;
					break;
				}
			}
		} else {
			retval = tins.get(0);
		}

		return retval;
	}

	@Override
	public String getTinSupplierName() {
		return this.inputCache.getTinSupplierName();
	}

	@Override
	public List<ITINIdentifier> getAvailableTinsForGroup(String supplierName) {
		// With several upstream groups, the function derives identifiers from one group alone. It
		// does this through a throwaway supplier that only lists that group's grids and returns
		// null for any grid request.
		if (this.getSupplier().getAvailableTinGroups().size() > 1) {
			TinSupplier supplier = new TinSupplier() {
				@Override
				public List<ITINIdentifier> getAvailableTins() {
					return TransparentMultiTinFunctionHandler.this.getSupplier().getAvailableTinsForGroup(supplierName);
				}

				@Override
				public ITINGrid getTin(ITINIdentifier id) {
					return null;
				}
			};

			return this.getFunction().getAvailableTins(supplier);
		}

		// With one group or none, the handler's own sorted list is returned, not a copy.
		return this.availableTins;
	}

	@Override
	public DateRange getAvailableDateRange() {
		if (availableTins.isEmpty()) {
			// An empty catalogue yields a default DateRange.
			return new DateRange();
		} else {
			return new DateRange(availableTins.get(0).getTinTimespan().getStartDate(),
					availableTins.get(this.availableTins.size() - 1).getTinTimespan().getEndDate());
		}
	}

	@Override
	public ITINGrid getTinForGroup(String supplierName, ITINIdentifier identifier) {
		// Group requests pass through the input cache, wrapped in operate for the requested
		// identifier.
		return this.operate(() -> inputCache.getTinForGroup(supplierName, identifier), identifier);
	}

	@Override
	public List<String> getAvailableTinGroups() {
		return this.inputCache.getAvailableTinGroups();
	}
}
