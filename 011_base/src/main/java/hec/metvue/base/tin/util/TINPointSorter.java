package hec.metvue.base.tin.util;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Class TINPointSorter keeps a list of TIN points sorted by increasing longitude,
 * allowing faster point lookup and insertion by reducing the number of comparisons required.
 */
@Deprecated
public class TINPointSorter 
{
	private List<ITINPoint> _sortedPointList;
	
	public TINPointSorter(List<ITINPoint> unsortedTINPointList)
	{
		// Copies the input list so sorting does not reorder the caller's list.
		_sortedPointList = new ArrayList<ITINPoint>(unsortedTINPointList);
		Collections.sort(_sortedPointList,SORT);
	}
	
	/**
	 * Finds the closest point to the latitude/longitude pair.
	 */
	public ITINPoint getClosestPoint(ILatLonPoint pnt, boolean includeDeletedPoints, boolean includeNonContiguousPoints) 
	throws Exception 
	{
		int idx = getClosestPointIndex(pnt,includeDeletedPoints, includeNonContiguousPoints,false);
		if(idx >= 0)
		{
			return _sortedPointList.get(idx);
		}
		return null;
	}
	
	/**
	 * Finds the closest point to the latitude/longitude pair, considering longitude only.
	 */
	public ITINPoint getClosestPointLonOnly(ILatLonPoint pnt,boolean includeDeletedPoints, boolean includeNonContiguousPoints) 
	throws Exception 
	{
		int idx = getClosestPointIndex(pnt,includeDeletedPoints,includeNonContiguousPoints,true);
		if(idx >= 0)
		{
			return _sortedPointList.get(idx);
		}
		return null;
	}
	
	private int getClosestPointIndex(ILatLonPoint pnt, boolean includeDeletedPoints, boolean includeNonContiguousPoints,boolean lonOnly) 
	throws Exception 
	{
		return (getClosestPointLonLat(pnt,includeDeletedPoints,includeNonContiguousPoints,false,lonOnly));
	}
	
	/**
	 * Binary search on longitude, then widens outward from that spot using squared lon/lat
	 * distance; the list must be non-empty and sorted by SORT.
	 */
	private int getClosestPointLonLat(ILatLonPoint pnt, boolean includeDeletedPoints, boolean includeNonContiguousPoints,boolean insertionPointOnly, boolean lonOnly)
	{
		int cur=0,hi,lo;
		// Binary search for initial approximate point based on longitude
		hi = _sortedPointList.size()-1;
		lo = 0;
		double testX = pnt.getLon();
		double testY = pnt.getLat();
		// Do not search X-space beyond ends of poly.
		if(testX <= _sortedPointList.get(lo).getLon()) 
		{
			cur = lo;	// in-line point starting at 1st poly pt and on		
		}
		else if(testX > _sortedPointList.get(hi).getLon()) 
		{
			cur = lo = hi;	// in-line point ending at last poly pt and after		
		}
		else 
		{
			while(lo < hi-1) 
			{
				cur = (lo + hi)/2;
				if(testX < _sortedPointList.get(cur).getLon()) 
				{
					hi = cur;
				}
				else 
				{
					lo = cur;
				}
			}
		}
		// For insertion, steps past points with smaller longitude so the new point goes before the
		// first equal or larger one, keeping the list sorted.
		if(insertionPointOnly)
		{
			while((cur < _sortedPointList.size()) && (testX > _sortedPointList.get(cur).getLon()))
			{
				cur++;
			}
			return cur;
		}
		// The search restarts from lo, not cur; on the edge branches lo matches cur.
		cur = lo;
		// Quickly advance to 1st non-deleted point
		if(!includeDeletedPoints)
		{
			// Moves up first, then down if only deleted points remain above; -1 when every point
			// is deleted.
			while ((cur < _sortedPointList.size()-1) && _sortedPointList.get(cur).isDeleted())
			{
				cur++;
			}
			while ((cur > 0) && _sortedPointList.get(cur).isDeleted())
			{
				cur--;
			}
			if(_sortedPointList.get(cur).isDeleted())
			{
				return -1;
			}
		}
		if(!includeNonContiguousPoints)
		{
			while ((cur < _sortedPointList.size()-1) && (_sortedPointList.get(cur).contigCount() <= 0))
			{
				cur++;
			}
			while ((cur > 0) && (_sortedPointList.get(cur).contigCount() <= 0))
			{
				cur--;
			}
			if(_sortedPointList.get(cur).contigCount() <= 0)
			{
				return -1;
			}
		}
		// Longitude-only lookups leave the latitude out of the distances.
		double latWeight = lonOnly ? 0 : 1;
		double closestDist = (_sortedPointList.get(cur).getLon() - testX) * (_sortedPointList.get(cur).getLon() - testX) + 
							 latWeight * (_sortedPointList.get(cur).getLat() - testY) * (_sortedPointList.get(cur).getLat() - testY);
		int closestPntIdx = cur;
		double distTest, xDistTest;
		// Search all points within range of X distance of closest point (all points greater until distance is too great)
		for(int i = cur+1; i < _sortedPointList.size(); i++)
		{
			ILatLonPoint p = _sortedPointList.get(i);
			if((!includeDeletedPoints && _sortedPointList.get(i).isDeleted()))
			{
				continue;
			}
			if((!includeNonContiguousPoints && (_sortedPointList.get(i).contigCount() <= 0)))
			{
				continue;
			}
			xDistTest = (p.getLon() - testX) * (p.getLon() - testX); 
			// The list is sorted by longitude, so once the longitude gap alone exceeds the best
			// distance, no farther point can be closer.
			if(xDistTest > closestDist)
			{
				break;
			}
			distTest = xDistTest + latWeight * (p.getLat() - testY) * (p.getLat() - testY);
			if(distTest < closestDist)
			{
				closestDist = distTest;
				closestPntIdx = i;
			}
		}
		// Search all points within range of X distance of closest point (all points less until distance is too great)
		for(int i = cur-1; i >= 0; i--)
		{
			ILatLonPoint p = _sortedPointList.get(i);
			if((!includeDeletedPoints && _sortedPointList.get(i).isDeleted()))
			{
				continue;
			}
			if((!includeNonContiguousPoints && (_sortedPointList.get(i).contigCount() <= 0)))
			{
				continue;
			}
			xDistTest = (p.getLon() - testX) * (p.getLon() - testX); 
			if(xDistTest > closestDist)
			{
				break;
			}
			distTest = xDistTest + latWeight * (p.getLat() - testY) * (p.getLat() - testY);
			if(distTest < closestDist)
			{
				closestDist = distTest;
				closestPntIdx = i;
			}
		}
		return closestPntIdx;
	}
	
	public int insertPoint(ITINPoint pNew)
	{
		int idx;
		if(_sortedPointList.isEmpty())
		{
			idx = 0;
		}
		else
		{
			idx = getClosestPointLonLat(pNew,true,true,true,true);
		}
		// An empty list takes index 0, since the search would read the first and last elements.
		_sortedPointList.add(idx, pNew);
		
		return idx;
	}
	
	
	/**
	 * Orders by longitude only; points with equal longitude compare equal, so their relative order
	 * is not defined by latitude.
	 */
	public Comparator<ILatLonPoint> SORT = new Comparator<ILatLonPoint>()
	{
		public int compare(ILatLonPoint p1,ILatLonPoint p2)
		{
			if(p1.getLon() < p2.getLon())
			{
				return -1;
			}
			if(p1.getLon() > p2.getLon())
			{
				return 1;
			}
			return 0;
		}
	};
	
	/**
	 * This safeguards against coding error that may cause list to not be in sorted order.
	 * It checks that list is sorted, but if not, re-sorts, then returns
	 * that it wasn't sorted.
	 * @return true if list was sorted, false, if it wasn't
	 */
	public boolean validate()
	{
		boolean sorted = true;
		// Any pair out of order triggers a full re-sort.
		for(int i=1; i<_sortedPointList.size(); i++)
		{
			if(_sortedPointList.get(i-1).getLon() > _sortedPointList.get(i).getLon())
			{
				sorted = false;
				break;
			}
		}
		if(sorted == false)
		{
			Collections.sort(_sortedPointList,SORT);
		}
		return sorted;
	}
	
	public List<ITINPoint> getSortedPointList()
	{
		// The live internal list is returned; changes made through it can break the sort order the
		// searches depend on.
		return _sortedPointList;
	}

}
