/*
 * A TIN grid that also records the indexes of points added by extension; ExtendTin clears and
 * refills this list after each extension.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.util.ArrayList;
import java.util.List;

public class ExtrapolatedTINGrid extends TINGrid {
	
	private final List<Integer> _extrapolatedPointIndexes = new ArrayList<Integer>();
	
	public ExtrapolatedTINGrid() {}
	public ExtrapolatedTINGrid(List<ITINPoint> tinPoints) {
		super(tinPoints);
	}

	/**
	 * Returns the live list itself, so caller edits change this grid's record.
	 */
	public List<Integer> getExtrapolatedPointIndexes() {
		return _extrapolatedPointIndexes;
	}
}
