/*
 * Finds which part of a gridded point set lies inside a bounding box and turns it into row and
 * column ranges or a triangle index range. The grid's points are held row-major, so the point at
 * column c and row r sits at index r * ncols + c. The lat/lon box version of
 * computeIntersectionRectExtentsForTIN scans the grid's outer rows and columns and then, if
 * needed, samples inside the box and grows the range. computeTriangleIndexesFromPointIndexes uses
 * that range and walks the triangles around its four corner points. computeExtentsInTin bisects
 * along each box edge to find the extreme row and column. All members are static and share no
 * state between calls.
 */
package hec.metvue.util.primitives;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.util.MathUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import javax.media.jai.util.Range;

/**
 * Static helpers only; each method reads the grid and box it is given and keeps nothing between
 * calls.
 */
public class TinDrawUtilities
{
    /**
     * Values accepted as the last argument of computeTriangleIndexesFromPointIndexes.
     */
    public enum ExtentsMethod { UseCornerPoints, ColumnScan }

    // This will return the rectangle that surrounds all of the tin points that intersect
    // the MinMaxBoxLL passed in.
    public static Rectangle computeIntersectionRectExtentsForTIN( MinMaxBoxLL mmb, ITRNGrid tinGrid )
    {
        // The grid needs at least one point, and its point list must hold nrows * ncols entries in
        // row-major order. The result uses x for the low column, y for the low row, and width and
        // height as hi minus lo. A range covering one column therefore has width 0.
        int ncols = tinGrid.getNumberOfColumns();
        int nrows = tinGrid.getNumberOfRows();


        // Determine if the TIN is completely inside of the mmb
        int intersectionCount = 0;
        List<ITINPoint> pnts = tinGrid.getTinPoints();
        // These four checks cover the grid's corners: index 0 is row 0 column 0, and size-1 is the
        // last row's last column. (nrows-1)*ncols is the last row's first column, and ncols-1 is
        // row 0's last column. With ncols=4 and nrows=3 they are 0, 11, 8 and 3.
        if ( mmb.contains( pnts.get( 0 ) ) )
            intersectionCount++;
        if ( mmb.contains( pnts.get( pnts.size() - 1 ) ) )
            intersectionCount++;
        if ( mmb.contains( pnts.get( (nrows - 1) * ncols ) ) )
            intersectionCount++;
        if ( mmb.contains( pnts.get( ncols - 1 ) ) )
            intersectionCount++;
        if ( intersectionCount == 4 )
        {
            // If the TIN and (MinMaxBoxLL) completely overlap, we can
            // take an early out of here.
            return new Rectangle( 0, 0, ncols - 1, nrows - 1 );
        }

        // Scan the outer rows and columns of the TIN for points inside the mmb,
        // building the bounding box of the TIN along the way.
        intersectionCount = 0;
        // Seeded from the first and last points, then grown by every perimeter point visited
        // below. It ends as the lat/lon bounding box of the grid's outer edge, used by the
        // intersects test and to filter sample positions.
        MinMaxBoxLL mmbTin = new MinMaxBoxLL( pnts.get( 0 ), pnts.get( pnts.size() - 1 ) );

        // Sentinels, so the first point found replaces both the low and the high bound. If no
        // later step writes them, they stay at these extremes.
        int xlo = Integer.MAX_VALUE;
        int ylo = Integer.MAX_VALUE;
        int xhi = Integer.MIN_VALUE;
        int yhi = Integer.MIN_VALUE;
        boolean pointFound = false;
        // Find the range of x's.
        // These are found based on the bottom row of the TIN
        for ( int i = 0; i < ncols; ++i )
        {
            // The bottom row is the first ncols entries, so the column index equals the list
            // index.
            int idx = i;
            ITINPoint pnt = pnts.get( idx );
            mmbTin.include( pnt );
            if ( mmb.contains( pnt ) )
            {
                if ( xlo > i )
                {
                    xlo = i;
                }
                if ( xhi < i )
                {
                    xhi = i;
                }
                pointFound = true;
            }
        }
        // See if we were able to find a point in the first row of the TIN
        // that is contained in the MinMaxBoxLL
        if ( pointFound )
        {
            intersectionCount++;
            ylo = 0;
            yhi = 0; // This is the default value if we can't find any other rows
        }

        // Now find the same for the top row of the TIN
        pointFound = false;
        for ( int i = 0 ; i < ncols; ++i )
        {
            // The top row starts at (nrows-1)*ncols. With ncols=4 and nrows=3, columns 0..3 map to
            // indices 8..11.
            int idx = (nrows - 1) * ncols + i;
            ITINPoint pnt = pnts.get( idx );
            mmbTin.include( pnt );
            if ( mmb.contains( pnt ) )
            {
                if ( xlo > i )
                {
                    xlo = i;
                }
                if ( xhi < i )
                {
                    xhi = i;
                }
                pointFound = true;
            }
        }
        // See if we were able to find a point in the last row of the TIN
        // that is contained in the MinMaxBoxLL
        if ( pointFound )
        {
            intersectionCount++;
            // If the bottom row already had a hit, ylo stays 0 and only yhi moves to the last row.
            // Otherwise both become nrows-1.
            if ( ylo > nrows - 1 )
            {
                ylo = nrows - 1;
            }
            if ( yhi < nrows - 1 )
            {
                yhi = nrows - 1;
            }
        }

        // Search down the left side of the TIN
        pointFound = false;
        for ( int i = 0; i < nrows; ++i )
        {
            // The first column of row i is at index i * ncols.
            int idx = i * ncols;
            ITINPoint pnt = pnts.get( idx );
            mmbTin.include( pnt );
            if ( mmb.contains( pnt ) )
            {
                if ( ylo > i )
                {
                    ylo = i;
                }
                if ( yhi < i )
                {
                    yhi = i;
                }
                pointFound = true;
            }
        }
        // See if we were able to find a point the first column of the TIN
        // that is contained in the MinMaxBoxLL
        if ( pointFound )
        {
            intersectionCount++;
            // A hit on the left edge pins xlo to column 0. xhi is only changed by the row scans
            // above or by the right-column scan below.
            xlo = 0;
        }

        // Search down the right side of the TIN
        pointFound = false;
        for ( int i = 0; i < nrows; ++i )
        {
            // The last column of row i is at index (i+1)*ncols-1. With ncols=4, rows 0..2 give 3,
            // 7 and 11.
            int idx = (i + 1) * ncols - 1;
            ITINPoint pnt = pnts.get( idx );
            mmbTin.include( pnt );
            if ( mmb.contains( pnt ) )
            {
                if ( ylo > i )
                {
                    ylo = i;
                }
                if ( yhi < i )
                {
                    yhi = i;
                }
                pointFound = true;
            }
        }
        // See if we were able to find a point in the last column of the TIN
        // that is contained in the MinMaxBoxLL
        if ( pointFound )
        {
            intersectionCount++;
            if ( xlo > ncols - 1 )
            {
                xlo = ncols - 1;
            }
            if ( xhi < ncols - 1 )
            {
                xhi = ncols - 1;
            }
        }

        // Further refinement runs only when the box overlaps the perimeter bounding box. Otherwise
        // the result falls to the zero rectangle in the else branch.
        if ( mmb.intersects( mmbTin ) )
        {
            // See if we were able to find a point in the MinMaxBoxLL
            // on each edge of the TIN
            if ( intersectionCount < 4 )
            {
                // We weren't able to find points in the MinMaxBoxLL
                // on each edge of the TIN, so this could happen
                // when the extents of the MinMaxBoxLL are within
                // the TIN ( aka a big world example )
                int hashSize = (int) Math.sqrt( Math.sqrt( tinGrid.getTinPoints().size() ) );
                hashSize = hashSize < 100 ? 100 : hashSize;
                // One set is passed to every getClosestPointIndexOnTin call in the sampling loop
                // below, so its contents carry from one lookup to the next.
                Set<Integer> workArea = new HashSet<>( hashSize );

                ICoordinateConversion geographic = new Geographic();
                ILatLonPoint pll = new LatLonPoint();


                // The box is sampled on a 5 by 5 grid starting at its minimum corner. Steps are
                // (max-min)/5 and indices run 0..4, so the maximum edges themselves are not
                // sampled. For latitudes 10..20 the rows are 10, 12, 14, 16 and 18.
                int increment = 5;
                double dy = (mmb.max().getLat() - mmb.min().getLat()) / increment;
                double dx = (mmb.max().getLon() - mmb.min().getLon()) / increment;
                for ( int j = 0; j < increment; ++j )
                {
                    double y = mmb.min().getLat() + dy * j;
                    pll.setLat( y );

                    for ( int i = 0; i < increment; ++i )
                    {
                        double x = mmb.min().getLon() + dx * i;
                        pll.setLon( x );

                        if ( mmbTin.contains( pll ) )
                        {
                            // The returned list index splits into column idx % ncols and row idx /
                            // ncols. With ncols=4, idx 9 is column 1, row 2.
                            int idx = tinGrid.getClosestPointIndexOnTin( pll, true, geographic, workArea );
                            xlo = MathUtil.min( xlo, idx % ncols );
                            xhi = MathUtil.max( xhi, idx % ncols );
                            ylo = MathUtil.min( ylo, idx / ncols );
                            yhi = MathUtil.max( yhi, idx / ncols );
                        }
                    }
                }

                // A work area was created, let it go out of scope so that
                // it is garbage collected.
                workArea = null;

                // Get the rough range in y
                int col = ncols / 2;
                // Rows below ylo are walked downward one at a time. Each row is searched outward
                // from col, trying col-i and then col+i+1 for i below ncols/2. With ncols=5 and
                // col=2 the order is 2, 3, 1, 4. A hit lowers ylo and recentres col on the hit,
                // and the walk stops at the first row with no hit.
                boolean found = true;
                for ( int j = ylo - 1; j >= 0 && found; --j )
                {
                    // Assume no point will be found on this row
                    found = false;

                    for ( int i = 0; i < ncols / 2; ++i )
                    {
                        int curcol = col - i;
                        if ( curcol >= 0 )
                        {
                            int idx = j * ncols + curcol;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this row.
                                found = true;
                                ylo = j;
                                col = curcol;
                                break;
                            }
                        }

                        curcol = col + i + 1;
                        if ( curcol < ncols )
                        {
                            int idx = j * ncols + curcol;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this row.
                                found = true;
                                ylo = j;
                                col = curcol;
                                break;
                            }
                        }
                    }
                }
                col = ncols / 2;
                found = true;
                // Same outward search as above, but moving upward from yhi+1 and raising yhi. col
                // restarts at the middle column.
                for ( int j = yhi + 1; j < nrows && found; ++j )
                {
                    // Assume no point will be found on this row
                    found = false;

                    for ( int i = 0; i < ncols / 2; ++i )
                    {
                        int curcol = col - i;
                        if ( curcol >= 0 )
                        {
                            int idx = j * ncols + curcol;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this row.
                                found = true;
                                yhi = j;
                                col = curcol;
                                break;
                            }
                        }

                        curcol = col + i + 1;
                        if ( curcol < ncols )
                        {
                            int idx = j * ncols + curcol;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this row.
                                found = true;
                                yhi = j;
                                col = curcol;
                                break;
                            }
                        }
                    }
                }

                // Get the rough range in x
                int row = nrows / 2;
                found = true;
                // Column-wise version of the row walk. Columns left of xlo are scanned from row
                // nrows/2 outward (row-j, then row+j+1). A hit lowers xlo and recentres row.
                for ( int i = xlo - 1; i >= 0 && found; --i )
                {
                    // Assume no point will be found on this column
                    found = false;

                    for ( int j = 0; j < nrows / 2; ++j )
                    {
                        int currow = row - j;
                        if ( currow >= 0 )
                        {
                            int idx = currow * ncols + i;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this column.
                                found = true;
                                xlo = i;
                                row = currow;
                                break;
                            }
                        }

                        currow = row + j + 1;
                        if ( currow < nrows )
                        {
                            int idx = currow * ncols + i;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this column.
                                found = true;
                                xlo = i;
                                row = currow;
                                break;
                            }
                        }
                    }
                }
                row = nrows / 2;
                found = true;
                // Moves right from xhi+1 and raises xhi, with row reset to the middle row.
                for ( int i = xhi + 1; i < ncols && found; ++i )
                {
                    // Assume no point will be found on this column
                    found = false;

                    for ( int j = 0; j < nrows / 2; ++j )
                    {
                        int currow = row - j;
                        if ( currow >= 0 )
                        {
                            int idx = currow * ncols + i;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this column.
                                found = true;
                                xhi = i;
                                row = currow;
                                break;
                            }
                        }

                        currow = row + j + 1;
                        if ( currow < nrows )
                        {
                            int idx = currow * ncols + i;
                            ITINPoint pnt = pnts.get( idx );
                            if ( mmb.contains( pnt ) )
                            {
                                // Found a point on this column.
                                found = true;
                                xhi = i;
                                row = currow;
                                break;
                            }
                        }
                    }
                }

                // The nearest grid point to each box corner is found: min, max, (min lon, max lat)
                // and (max lon, min lat). Each one can widen the range. Negative results are
                // skipped by the check below.
                int[] pidx = new int[4];
                pidx[0] = tinGrid.getClosestPointOnTin( mmb.min(), true, -1, null );
                pidx[1] = tinGrid.getClosestPointOnTin( mmb.max(), true, -1, null );
                pll.setLonLat( mmb.min().getLon(), mmb.max().getLat() );
                pidx[2] = tinGrid.getClosestPointOnTin( pll, true, -1, null );
                pll.setLonLat( mmb.max().getLon(), mmb.min().getLat() );
                pidx[3] = tinGrid.getClosestPointOnTin( pll, true, -1, null );
                Point p = null;
                for ( int i = 0; i < 4; ++i )
                {
                    if ( pidx[i] >= 0 )
                    {
                        // p is created on the first call and then reused as the output for later
                        // corners.
                        p = tinGrid.idxToColRow( pidx[i], p );
                        if ( p.x < xlo )  xlo = p.x;
                        if ( p.x > xhi )  xhi = p.x;
                        if ( p.y < ylo )  ylo = p.y;
                        if ( p.y > yhi )  yhi = p.y;
                    }
                }
            }
        }
        else
        {
            // With no overlap the result is a zero-size rectangle at column 0, row 0.
            yhi = 0;
            xhi = 0;
            ylo = 0;
            xlo = 0;
        }

        // Width and height are hi minus lo, matching the early return above that uses ncols-1 and
        // nrows-1.
        return new Rectangle( xlo, ylo, xhi - xlo, yhi - ylo );
    }


    public static Rectangle computeIntersectionRectExtentsForTIN( MinMaxBox mmbViewRect, ICoordinateConversion ccViewRact, ITRNGrid tinGrid )
    {
        // Only perimeter points are tested: the first and last column of every row, then every
        // column of the first and last row. Each point is converted through ccViewRact to the
        // view's XY and checked against mmbViewRect. Corner points are visited twice, which adds
        // nothing new.
        int nrows = tinGrid.getNumberOfRows();
        int ncols = tinGrid.getNumberOfColumns();
        // A new Rectangle sits at the origin with zero size, which Rectangle.add treats as an
        // existing point. The grown result therefore always includes column 0, row 0.
        Rectangle rect = new Rectangle();

        IXYPoint pxy = null;
        int idx;
        int i, j;

        for ( j = 0; j < nrows; ++j )
        {
            // Step ncols - 1 visits just the first and last columns; with ncols == 1 the step is
            // held at 1.
            for ( i = 0; i < ncols; i += Math.max( 1, ncols - 1 ) )
            {
                idx = j * ncols + i;
                ITINPoint pll = tinGrid.getTinPoints().get( idx );
                // pxy is passed back in as the output for each conversion and reassigned from the
                // return value.
                pxy = pll.getXY( ccViewRact, pxy );
                if ( mmbViewRect.contains( pxy ) )
                {
                    rect.add( i, j );
                }
            }
        }

        // Step nrows - 1 visits just the first and last rows; with nrows == 1 the step is held
        // at 1.
        for ( j = 0; j < nrows; j += Math.max( 1, nrows - 1 ) )
        {
            for ( i = 0; i < ncols; ++i )
            {
                idx = j * ncols + i;
                ITINPoint pll = tinGrid.getTinPoints().get( idx );
                pxy = pll.getXY( ccViewRact, pxy );
                if ( mmbViewRect.contains( pxy ) )
                {
                    rect.add( i, j );
                }
            }
        }

        return rect;
    }

	/**
	 * get the extent of the box that encompasses all points inside the boxToEncompass that are 'within' the trn
	 *
	 * in the case that there is something in the trn that is inside the box that is not captured by the 4 points, 
	 * this implementation will return a slightly bigger box than desired (by an amount that is < one trn cell).  
	 * This could be refined by doing another search form the base trn extent to find the edges of the trn within this 
	 * box.
	 */
	public static Rectangle computeExtentsInTin( MinMaxBox boxToEncompass, ICoordinateConversion ccForBoxToEncompass, ITRNGrid trn, int buffer )
	{
		//top edge extents:			y and x both max
		BiPredicate p1 = (l, r) -> (double)l < (double)r;
		// The vertical search keeps a candidate whenever this less-than test fails, so with p1 it
		// returns the largest row found on the four edges, plus buffer.
		double topOfBoxRow = getVerticalExtent( boxToEncompass, p1, trn, ccForBoxToEncompass, buffer );

		//left side edge extents:	x is min, y is max
		BiPredicate p2 = (t, b) -> (double)t > (double)b;
		// With greater-than, the horizontal search keeps the smallest column. The buffer is
		// negated so the left bound moves further left.
		double leftOfBoxCol = getHorizontalExtent( boxToEncompass, p2, trn, ccForBoxToEncompass, -1 * buffer );

		//right side edge extents:	x is max, y is min
		BiPredicate p3 = (t, b) -> (double)t < (double)b;
		// Less-than keeps the largest column, padded right by buffer.
		double rightOfBoxCol = getHorizontalExtent( boxToEncompass, p3, trn, ccForBoxToEncompass, buffer );

		//bottom edge extents:		y is min, x is max
		BiPredicate p4 = (l, r) -> (double)l > (double)r;
		// Greater-than keeps the smallest row, padded down by the negated buffer.
		double bottomOfBoxRow = getVerticalExtent( boxToEncompass, p4, trn, ccForBoxToEncompass, -1 * buffer );

		// The values are fractional row and column numbers from ceil plus buffer, so ceil and the
		// int cast here only matter at the box origin. For example, left 2 and right 11 give x=2
		// and width 9.
		int width = (int)Math.ceil(rightOfBoxCol - leftOfBoxCol);
		int height = (int)Math.ceil(topOfBoxRow - bottomOfBoxRow);
		return new Rectangle( (int)leftOfBoxCol, (int)bottomOfBoxRow, width, height );
	}

	private static double getVerticalExtent( MinMaxBox boxToEncompass, BiPredicate<Double, Double> compareFunction, 
										   ITRNGrid trn, ICoordinateConversion ccForBoxToEncompass, int buffer )
	{
		// Each of the four box edges gives its own row estimate, with the top edge as the starting
		// candidate. The other three replace it when compareFunction(candidate, current) is false.
		// With p1 (less-than) that keeps the maximum, and with p4 (greater-than) the minimum.
		double topOfBox = boxToEncompass.max().getY();
		double leftOfBox = boxToEncompass.min().getX();
		double rightOfBox = boxToEncompass.max().getX();;
		double bottomOfBox = boxToEncompass.min().getY();
		
		//find edges that are tangent to vertical axis
		double mostVertical = getVerticalExtentForTopBottom( topOfBox, boxToEncompass, compareFunction, trn, ccForBoxToEncompass, buffer );
		
		double leftSideMostVertical = getVerticalExtentForSide( leftOfBox, boxToEncompass, compareFunction, trn, ccForBoxToEncompass, buffer );
		
		double rightSideMostVertical = getVerticalExtentForSide( rightOfBox, boxToEncompass, compareFunction, trn, ccForBoxToEncompass, buffer );
		
		double bottomMostVertical = getVerticalExtentForTopBottom( bottomOfBox, boxToEncompass, compareFunction, trn, ccForBoxToEncompass, buffer );
		
		//for the edge that is most vertical, compare its y extent to each of the other sides.  use whichever is most vertical
		if(!compareFunction.test(leftSideMostVertical, mostVertical)){
			mostVertical = leftSideMostVertical;
		}
		if(!compareFunction.test(rightSideMostVertical, mostVertical)){
			mostVertical = rightSideMostVertical;
		}
		if(!compareFunction.test(bottomMostVertical, mostVertical)){
			mostVertical = bottomMostVertical;
		}
		
		return mostVertical;
	}

	private static double getVerticalExtentForTopBottom( double verticalEdgeOfBox, MinMaxBox boxToEncompass, 
														 BiPredicate<Double, Double> compareFunction,  
														 ITRNGrid trn, ICoordinateConversion ccForBoxToEncompass, int buffer )
	{
		// Bisects along a horizontal box edge at y = verticalEdgeOfBox, moving the left and right
		// ends toward each other in the box's own x. Every probe is mapped into the grid's storage
		// XY so its y can be compared.
		double leftOfBox = boxToEncompass.min().getX();
		double rightOfBox = boxToEncompass.max().getX();
		
		IXYPoint leftPoint = new XYPoint( leftOfBox, verticalEdgeOfBox );
		IXYPoint rightPoint = new XYPoint( rightOfBox, verticalEdgeOfBox );
		// Box coordinates go to lat/lon through ccForBoxToEncompass, then to storage XY through
		// the grid metadata's storage converter.
		IXYPoint convertedPointLeft = leftPoint.getLatLon( ccForBoxToEncompass, null ).
											getXY( trn.getTINMetaData().getStorageToLLConverter() );
		IXYPoint convertedPointRight = rightPoint.getLatLon( ccForBoxToEncompass, null ).
											getXY( trn.getTINMetaData().getStorageToLLConverter() );

		IXYPoint bisectionPoint = new XYPoint( leftPoint.getX() + (rightPoint.getX() - leftPoint.getX()) / 2, verticalEdgeOfBox );
		IXYPoint convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
																getXY( trn.getTINMetaData().getStorageToLLConverter() );
		
		// Runs while the converted x span is more than 1% of the grid's XY width. A zero or
		// negative span ends the loop at once.
		while( (convertedPointRight.getX() - convertedPointLeft.getX()) / ((ITRNMetaData)trn.getTINMetaData()).getXYRange().width() > .01  )
		{
			// The converted end points are compared, not the midpoint. When the predicate holds
			// for (left y, right y), the left end moves to the midpoint; otherwise the right end
			// does.
			if ( compareFunction.test(convertedPointLeft.getY(), convertedPointRight.getY()) )
			{   
				//found edge between bisection point and right
				leftPoint = bisectionPoint;
				convertedPointLeft = convertedBisectionPoint;
			} else
			{   
				//found edge between left and bisection point
				rightPoint = bisectionPoint;
				convertedPointRight = convertedBisectionPoint;
			}

			bisectionPoint = new XYPoint( leftPoint.getX() + ( ( rightPoint.getX() - leftPoint.getX() ) / 2 ), verticalEdgeOfBox );
			IXYPoint oldPoint = convertedBisectionPoint;
			convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
																	getXY( trn.getTINMetaData().getStorageToLLConverter() );
			
			// Stops when a new midpoint converts to the same storage point as the last, so further
			// halving cannot move the result.
			if ( oldPoint.isPointEqual(convertedBisectionPoint) ) {
				break;
			}
		}
		
		// The final midpoint's y becomes a row: ceil((y - minY) / yIncrement) + buffer. With
		// minY=0, yIncrement=2, y=7 and buffer 1, 3.5 rounds up to 4 and gives 5.
		double edgeOfBoxInTrn = convertedBisectionPoint.getY();
		double edgeOfBoxOffset = edgeOfBoxInTrn - ( (ITRNMetaData)trn.getTINMetaData() ).getXYRange().min().getY();
		double edgeOfBoxRow = Math.ceil( edgeOfBoxOffset / ( (ITRNMetaData) trn.getTINMetaData() ).getYIncrement() );

		edgeOfBoxRow += buffer;
		return edgeOfBoxRow;
	}

	private static double getVerticalExtentForSide( double horizontalEdgeOfBox, MinMaxBox boxToEncompass, 
											   BiPredicate<Double, Double> compareFunction, 
											   ITRNGrid trn, ICoordinateConversion ccForBoxToEncompass, int buffer )
	{
		// Bisects along a vertical box edge at x = horizontalEdgeOfBox, halving between the top
		// and bottom ends in the box's y. The row comes from the converted y.
		double topOfBox = boxToEncompass.max().getY();
		double bottomOfBox = boxToEncompass.min().getY();;
		
		IXYPoint topPoint = new XYPoint( horizontalEdgeOfBox, topOfBox );
		IXYPoint bottomPoint = new XYPoint( horizontalEdgeOfBox, bottomOfBox );
		IXYPoint convertedPointTop = topPoint.getLatLon( ccForBoxToEncompass, null ).
												getXY( trn.getTINMetaData().getStorageToLLConverter() );
		IXYPoint convertedPointBottom = bottomPoint.getLatLon( ccForBoxToEncompass, null ).
													getXY( trn.getTINMetaData().getStorageToLLConverter() );

		IXYPoint bisectionPoint = new XYPoint( horizontalEdgeOfBox, bottomPoint.getY() + (topPoint.getY() - bottomPoint.getY()) / 2 );
		IXYPoint convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
																getXY( trn.getTINMetaData().getStorageToLLConverter() );
		
		// Runs while the converted y span is more than 1% of the grid's XY height.
		while( (convertedPointTop.getY() - convertedPointBottom.getY()) / ((ITRNMetaData)trn.getTINMetaData()).getXYRange().height() > .01  )
		{
			// When the predicate holds for (top y, bottom y), the bottom end moves to the
			// midpoint; otherwise the top end does.
			if ( compareFunction.test(convertedPointTop.getY(), convertedPointBottom.getY()) )
			{   
				//found edge between top and bisection point
				bottomPoint = bisectionPoint;
				convertedPointBottom = convertedBisectionPoint;
			} else
			{   
				//found edge between bisection point and bottom
				topPoint = bisectionPoint;
				convertedPointTop = convertedBisectionPoint;
			}

			bisectionPoint = new XYPoint( horizontalEdgeOfBox, 
					bottomPoint.getY() + ( ( topPoint.getY() - bottomPoint.getY() ) / 2 ) );
			IXYPoint oldPoint = convertedBisectionPoint;
			convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
																	getXY( trn.getTINMetaData().getStorageToLLConverter() );
			
			if ( oldPoint.isPointEqual(convertedBisectionPoint) ) {
				break;
			}
		}

		// Same row formula as the top and bottom edge search: ceil of the offset from minY over
		// yIncrement, plus buffer.
		double edgeOfBoxInTrn = convertedBisectionPoint.getY();
		double edgeOfBoxOffset = edgeOfBoxInTrn - ( (ITRNMetaData)trn.getTINMetaData() ).getXYRange().min().getY();
		double edgeOfBoxRow = Math.ceil(edgeOfBoxOffset / ( (ITRNMetaData)trn.getTINMetaData() ).getYIncrement() );

		edgeOfBoxRow += buffer;
		return edgeOfBoxRow;
	}

	private static double getHorizontalExtent( MinMaxBox boxToEncompass, BiPredicate<Double, Double> compareFunction, 
											   ITRNGrid trn, ICoordinateConversion ccForBoxToEncompass, int buffer )
	{
		// Starts from the right edge's column and then checks the top, bottom and left edges. A
		// candidate replaces the current value when compareFunction(candidate, current) is false,
		// so p2 keeps the minimum and p3 the maximum.
		double topOfBox = boxToEncompass.max().getY();
		double leftOfBox = boxToEncompass.min().getX();
		double rightOfBox = boxToEncompass.max().getX();;
		double bottomOfBox = boxToEncompass.min().getY();
		
		//find most right side edge
		double mostHorizontal = getHorizontalExtentForSide( rightOfBox, boxToEncompass, compareFunction, trn, 
				ccForBoxToEncompass, buffer );
		
		double topEdgeMostHorizontal = getHorizontalExtentForTopBottom( topOfBox, boxToEncompass, compareFunction, trn, 
				ccForBoxToEncompass, buffer );
		
		double bottomEdgeMostHorizontal = getHorizontalExtentForTopBottom( bottomOfBox, boxToEncompass, compareFunction, trn, 
				ccForBoxToEncompass, buffer );
		
		double leftMostHorizontal = getHorizontalExtentForSide( leftOfBox, boxToEncompass, compareFunction, trn, 
				ccForBoxToEncompass, buffer );
		
		if( !compareFunction.test( topEdgeMostHorizontal, mostHorizontal ) ){
			mostHorizontal = topEdgeMostHorizontal;
		}
		
		if( !compareFunction.test( bottomEdgeMostHorizontal, mostHorizontal ) ){
			mostHorizontal = bottomEdgeMostHorizontal;
		}
		
		if( !compareFunction.test( leftMostHorizontal, mostHorizontal ) ){
			mostHorizontal = leftMostHorizontal;
		}
		
		return mostHorizontal;
	}
	
	private static double getHorizontalExtentForSide( double horizontalEdgeOfBox, MinMaxBox boxToEncompass,  
															BiPredicate<Double, Double> compareFunction,
															ITRNGrid trn, ICoordinateConversion ccForBoxToEncompass, 
															int buffer )
	{
		// Bisects along a vertical edge in y, but compares the converted x of the two ends, and
		// the result is a column.
		double topOfBox = boxToEncompass.max().getY();
		double bottomOfBox = boxToEncompass.min().getY();;
		
		IXYPoint topPoint = new XYPoint( horizontalEdgeOfBox, topOfBox );
		IXYPoint bottomPoint = new XYPoint( horizontalEdgeOfBox, bottomOfBox );
		IXYPoint convertedPointTop = topPoint.getLatLon( ccForBoxToEncompass, null ).
											getXY( trn.getTINMetaData().getStorageToLLConverter() );
		IXYPoint convertedPointBottom = bottomPoint.getLatLon( ccForBoxToEncompass, null ).
											getXY( trn.getTINMetaData().getStorageToLLConverter() );

		IXYPoint bisectionPoint = new XYPoint( horizontalEdgeOfBox, bottomPoint.getY() + ( topPoint.getY() - bottomPoint.getY() ) / 2 );
		IXYPoint convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
																getXY( trn.getTINMetaData().getStorageToLLConverter() );
		
		while( (convertedPointTop.getY() - convertedPointBottom.getY()) / ((ITRNMetaData)trn.getTINMetaData()).getXYRange().height() > .01  )
		{
			// When the predicate holds for (top x, bottom x), the top end moves to the midpoint;
			// otherwise the bottom end does.
			if ( compareFunction.test(convertedPointTop.getX(), convertedPointBottom.getX()) )
			{   
				//found edge between bisection point and bottom
				topPoint = bisectionPoint;
				convertedPointTop = convertedBisectionPoint;
			} else
			{   
				//found edge between top and bisection point
				bottomPoint = bisectionPoint;
				convertedPointBottom = convertedBisectionPoint;
			}

			bisectionPoint = new XYPoint( horizontalEdgeOfBox, bottomPoint.getY() + ( topPoint.getY() - bottomPoint.getY() ) / 2 );
			IXYPoint oldPoint = convertedBisectionPoint;
			convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
																	getXY( trn.getTINMetaData().getStorageToLLConverter() );
			
			if ( oldPoint.isPointEqual(convertedBisectionPoint) ) {
				break;
			}
		}

		// The column is ceil((x - minX) / xIncrement) + buffer. With minX=100, xIncrement=10,
		// x=134 and buffer -1, 3.4 rounds up to 4 and gives 3.
		double edgeOfBoxInTrn = convertedBisectionPoint.getX();
		double edgeOfBoxOffset = edgeOfBoxInTrn - ( (ITRNMetaData)trn.getTINMetaData() ).getXYRange().min().getX();
		double edgeOfBoxCol = Math.ceil( edgeOfBoxOffset / ( (ITRNMetaData) trn.getTINMetaData() ).getXIncrement() );

		edgeOfBoxCol += buffer;
		return edgeOfBoxCol;
	}

	private static double getHorizontalExtentForTopBottom( double verticalEdgeOfBox, MinMaxBox boxToEncompass,
			BiPredicate<Double, Double> compareFunction, 
			ITRNGrid trn, ICoordinateConversion ccForBoxToEncompass, int buffer )
	{
		// Bisects along a horizontal edge in x, comparing the converted x of the left and right
		// ends. The result is a column despite the local name.
		double leftOfBox = boxToEncompass.min().getX();
		double rightOfBox = boxToEncompass.max().getX();
		
		IXYPoint leftPoint = new XYPoint( leftOfBox, verticalEdgeOfBox );
		IXYPoint rightPoint = new XYPoint( rightOfBox, verticalEdgeOfBox );
		IXYPoint convertedPointLeft = leftPoint.getLatLon( ccForBoxToEncompass, null ).
											getXY( trn.getTINMetaData().getStorageToLLConverter() );
		IXYPoint convertedPointRight = rightPoint.getLatLon( ccForBoxToEncompass, null ).
											getXY( trn.getTINMetaData().getStorageToLLConverter() );

		IXYPoint bisectionPoint = new XYPoint( leftPoint.getX() + (rightPoint.getX() - leftPoint.getX()) / 2, verticalEdgeOfBox );
		IXYPoint convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
												getXY( trn.getTINMetaData().getStorageToLLConverter() );
		
		while( (convertedPointRight.getX() - convertedPointLeft.getX()) / ((ITRNMetaData)trn.getTINMetaData()).getXYRange().width() > .01  )
		{
			// When the predicate holds for (left x, right x), the right end moves to the midpoint;
			// otherwise the left end does.
			if ( compareFunction.test(convertedPointLeft.getX(), convertedPointRight.getX()) )
			{   
				//found edge between left and bisection point
				rightPoint = bisectionPoint;
				convertedPointRight = convertedBisectionPoint;
			} else
			{   
				//found edge between bisection point and right
				leftPoint = bisectionPoint;
				convertedPointLeft = convertedBisectionPoint;
			}

			bisectionPoint = new XYPoint( leftPoint.getX() + ( ( rightPoint.getX() - leftPoint.getX() ) / 2 ), verticalEdgeOfBox );
			IXYPoint oldPoint = convertedBisectionPoint;
			convertedBisectionPoint = bisectionPoint.getLatLon( ccForBoxToEncompass, null ).
																	getXY( trn.getTINMetaData().getStorageToLLConverter() );
			
			if ( oldPoint.isPointEqual(convertedBisectionPoint) ) {
				break;
			}
		}

		// Same column formula as the side search, using the X range minimum and xIncrement.
		double edgeOfBoxInTrn = convertedBisectionPoint.getX();
		double edgeOfBoxOffset = edgeOfBoxInTrn - ( (ITRNMetaData)trn.getTINMetaData() ).getXYRange().min().getX();
		double edgeOfBoxRow = Math.ceil( edgeOfBoxOffset / ( (ITRNMetaData)trn.getTINMetaData() ).getXIncrement() );

		edgeOfBoxRow += buffer;
		return edgeOfBoxRow;
	}


    public static Range computeTriangleIndexesFromPointIndexes( MinMaxBoxLL mmb, ITINGrid tinGrid, ExtentsMethod extentsMethod )
    {
        // Grids that are not row-and-column, or are marked UnGridded, get the full triangle range
        // 0..count-1 with no search.
        if ( !(tinGrid instanceof ITRNGrid) ||
                tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded )
        {
            return new Range( Integer.class, 0, tinGrid.getTriangles().size() - 1 );
        }

        // The point rectangle gives lo and hi bounds; both are padded by one below.
        Rectangle rowAndCol = computeIntersectionRectExtentsForTIN( mmb, (ITRNGrid) tinGrid );
        int    ncols    = ((ITRNGrid) tinGrid).getNumberOfColumns();
        int    nrows    = ((ITRNGrid) tinGrid).getNumberOfRows();

        int colLo = rowAndCol.x;
        if  ( colLo < 0 )
            colLo = 0;
        // colHi is x + width - 1 and rowHi is y + height - 1. The lines below then widen each
        // bound by one cell where the grid allows. For example, x=2 and width=5 give colLo 1 and
        // colHi 7 when ncols is 8 or more.
        int colHi = rowAndCol.width + rowAndCol.x - 1;
        int rowLo = rowAndCol.y;
        int rowHi = rowAndCol.height + rowAndCol.y - 1;
        if  ( colLo > 0 )
            colLo--;
        if  ( colHi < ncols - 1 )
            colHi++;
        if  ( rowLo > 0 )
            rowLo--;
        if  ( rowHi < nrows - 1 )
            rowHi++;

        // These are the row-major indices of the padded rectangle's four corner points. If the
        // lower-left is point 0 and the upper-right is the last point, the whole triangle list is
        // returned at once.
        int idxll = rowLo * ncols + colLo;
        int idxlr = rowLo * ncols + colHi;
        int idxur = rowHi * ncols + colHi;
        int idxul = rowHi * ncols + colLo;

        // Early out for speed
        if ( idxll == 0 && idxur == tinGrid.getTinPoints().size() - 1 )
        {
            return new Range( Integer.class, 0, tinGrid.getTriangles().size() - 1);
        }

        // The set records triangles already visited. It is cleared before each corner search so
        // every search starts fresh.
        Set<Integer> workArray = new HashSet<>();
        int[]   possibleIdx = new int[8];
        int     tIdx;

        // Lowest and highest triangle index around each corner point
        workArray.clear();
        // The seed is the triangle index the grid supplies for this corner point. Both the
        // lowest-index and highest-index searches start from it.
        tIdx = tinGrid.getTriangleSeedIndexForPoint( idxll );
        possibleIdx[0] = getTriangleIndexForPoint( tinGrid, idxll, tIdx, true, workArray );
        workArray.clear();
        possibleIdx[1] = getTriangleIndexForPoint( tinGrid, idxll, tIdx, false, workArray );

        workArray.clear();
        tIdx = tinGrid.getTriangleSeedIndexForPoint( idxlr );
        possibleIdx[2] = getTriangleIndexForPoint( tinGrid, idxlr, tIdx, true, workArray );
        workArray.clear();
        possibleIdx[3] = getTriangleIndexForPoint( tinGrid, idxlr, tIdx, false, workArray );

        workArray.clear();
        tIdx = tinGrid.getTriangleSeedIndexForPoint( idxur );
        possibleIdx[4] = getTriangleIndexForPoint( tinGrid, idxur, tIdx, true, workArray );
        workArray.clear();
        possibleIdx[5] = getTriangleIndexForPoint( tinGrid, idxur, tIdx, false, workArray );

        workArray.clear();
        tIdx = tinGrid.getTriangleSeedIndexForPoint( idxul );
        possibleIdx[6] = getTriangleIndexForPoint( tinGrid, idxul, tIdx, true, workArray );
        workArray.clear();
        possibleIdx[7] = getTriangleIndexForPoint( tinGrid, idxul, tIdx, false, workArray );

        // The triangle range runs from the smallest to the largest of the eight indices found
        // around the corners.
        int min = MathUtil.min( possibleIdx );
        int max = MathUtil.max( possibleIdx );

        return new Range( Integer.class, min, max );
    }

    private static int getTriangleIndexForPoint( ITINGrid tinGrid, int pntIdx, int triIdx, boolean wantLowestIdx, final Set<Integer> workArray )
    {
        // The triangle is marked before recursing, so the walk around a shared point cannot loop
        // back into it.
        workArray.add( triIdx );
        int returnTriIdx = triIdx;
        int mult = wantLowestIdx ? 1 : -1;      // flips the comparison when the highest index is wanted

        // Walks depth-first through the triangles sharing point pntIdx and returns the lowest or
        // highest triangle index reached. Recursion depth can equal the number of triangles around
        // the point.
        Triangle tri = tinGrid.getTriangles().get( triIdx );
        int             adjTriIdx;
        int             loTriIdx;
        int             i;
        for ( i = 0; i < 3; ++i )
        {
            // Only the first slot holding pntIdx is used. If the point is not a vertex of this
            // triangle, triIdx is returned unchanged.
            if ( tri.getVertexIndex( i ) == pntIdx )
            {
                adjTriIdx = tri.getAdjacentTriangleIndex( i );
                if ( adjTriIdx >= 0 && !workArray.contains( adjTriIdx ) )
                {
                    loTriIdx = getTriangleIndexForPoint( tinGrid, pntIdx, adjTriIdx, wantLowestIdx, workArray );
                    // With mult 1 a smaller candidate wins; with mult -1 the comparison is
                    // reversed, so a larger one wins. For example, current 7 against candidate 4
                    // with mult -1 compares -7 > -4, which is false, so 7 is kept.
                    if ( returnTriIdx * mult > loTriIdx * mult )
                    {
                        returnTriIdx = loTriIdx;
                    }
                }
                // The second neighbour comes from slot (i+2)%3. As with slot i, a negative index
                // or one already visited is skipped.
                adjTriIdx = tri.getAdjacentTriangleIndex( (i + 2) % 3 );
                if ( adjTriIdx >= 0 && !workArray.contains( adjTriIdx ) )
                {
                    loTriIdx = getTriangleIndexForPoint( tinGrid, pntIdx, adjTriIdx, wantLowestIdx, workArray );
                    if ( returnTriIdx * mult > loTriIdx * mult )
                    {
                        returnTriIdx = loTriIdx;
                    }
                }
                break;
            }
        }
        // The result is the best index among this triangle and everything reachable from it
        // through unvisited neighbours.
        return returnTriIdx;

    }
}
