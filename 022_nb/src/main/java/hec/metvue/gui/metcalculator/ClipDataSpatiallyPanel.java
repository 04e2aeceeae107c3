/*
 * Builds an editor for a Clip Data Spatially function with two ways to set its extents. The
 * constructor shows the current rectangle when the extents are a MaskLLBox holding one, and
 * otherwise the first masking shapefile. Each valid edit builds a new ExtentsReadConstraint and
 * sets it on the function, replacing whatever was there.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.ClipDataSpatially;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.io.File;
import java.util.List;

/**
 * Edits the area a Clip Data Spatially function keeps: a longitude/latitude rectangle
 * ("min lon, min lat, max lon, max lat") or the polygons of a shapefile. The last one edited is
 * used.
 */
public class ClipDataSpatiallyPanel extends MetCalculatorPanel
{
	private final ClipDataSpatially _function;

	public ClipDataSpatiallyPanel(ClipDataSpatially function)
	{
		_function = function;
		ExtentsReadConstraint extents = function.getExtentsReadConstraint();
		String rect = "";
		String shapefile = "";
		// Null extents leave both fields blank.
		if (extents != null && extents.getConstraintType() == ExtentsReadConstraint.ConstraintType.MaskLLBox && extents.getCustomRectConstraint() != null)
		{
			MinMaxBoxLL box = extents.getCustomRectConstraint();
			rect = box.min().getLon() + ", " + box.min().getLat() + ", " + box.max().getLon() + ", " + box.max().getLat();
		}
		else if (extents != null)
		{
			List<File> files = extents.getShapefilesForMasking();
			// When the extents are not a rectangle, only the first of their masking shapefiles is
			// shown.
			shapefile = files.isEmpty() ? "" : files.get(0).getPath();
		}
		addRow("Rectangle (min lon, min lat, max lon, max lat):", parsedField(rect, ClipDataSpatiallyPanel::readBox, this::setRectangle));
		addRow("or shapefile:", fileField(shapefile, this::setShapefile, "shp"));
	}

	/**
	 * The text must split on commas into exactly four numbers, e.g. "-100, 30, -90, 40". Three or
	 * five parts give null and a non-number makes parseDouble throw; parsedField shows either in
	 * red without changing the extents.
	 */
	private static MinMaxBoxLL readBox(String text)
	{
		String[] v = text.split(",");
		if (v.length != 4)
		{
			return null;
		}
		return new MinMaxBoxLL(new LatLonPoint(Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim())),
				new LatLonPoint(Double.parseDouble(v[2].trim()), Double.parseDouble(v[3].trim())));
	}

	private void setRectangle(MinMaxBoxLL box)
	{
		ExtentsReadConstraint extents = new ExtentsReadConstraint();
		extents.setCustomRectConstraint(box);
		extents.setCustomExtents(true);
		extents.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskLLBox);
		extents.setSubImageConstraintActive(true);
		_function.setExtents(extents);
	}

	private void setShapefile(String path)
	{
		// An emptied shapefile field leaves the current extents in place instead of setting an
		// empty path.
		if (path.isEmpty())
		{
			return;
		}
		ExtentsReadConstraint extents = new ExtentsReadConstraint();
		extents.setShapefileName(-1, path);
		extents.setCustomExtents(false);
		extents.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskInclusive);
		extents.setSubImageConstraintActive(true);
		_function.setExtents(extents);
	}
}
