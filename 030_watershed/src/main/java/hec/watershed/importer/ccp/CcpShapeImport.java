/*
 * Holds the import settings for one point shape: the user's name, the chosen stream and station,
 * the on-stream and at-junction flags, and the found junction. validate must succeed before
 * getPoint returns a location, because it copies the point from the first shape.
 */
package hec.watershed.importer.ccp;

import hec.map.WorldPt;
import hec.map.aishape.ShapeImport;
import hec.map.importer.ImportPoint;
import hec.model.StreamElement;
import hec.model.StreamJunction;

import java.util.List;

public class CcpShapeImport extends ShapeImport
{
	private String _userName;
	private WorldPt _point;
	private StreamElement _streamElement;
	private boolean _onStream;
	/**
	 * A single message string, so removeExistsError removes exactly what addExistsError added.
	 */
	private String _existsError;
	private boolean _atJunction;
	private StreamJunction _junction;
	private double _station;

	public CcpShapeImport(String shapeName)
	{
		super(shapeName);
		String type="Computation Point";
		setType(type);
		_existsError="Computation Point already exists";
	}

	@Override
	public void removeExistsError()
	{
		removeError(_existsError);
	}

	@Override
	public void addExistsError()
	{
		addError(_existsError);
	}

	public int getShapeGraphicType()
	{
		return 0;
	}

	public boolean validate()
	{
		// Errors are cleared first, so a shape with no objects reports only the missing-shape
		// message.
		clearErrors();
		if (getShapeCount() < 1)
		{
			String msg="No Shape Objects for Computation Point " + getName();
			addError(msg);
			return false;
		}
		List shapes=getShapes();
		// Only the first shape is read, and it is cast to ImportPoint.
		ImportPoint aiPoint=(ImportPoint)shapes.get(0);
		_point=aiPoint.getWorldPt();
		return true;
	}

	public WorldPt getPoint()
	{
		return _point;
	}

	public void setUserName(String name)
	{
		_userName=name;
	}

	public String getUserName()
	{
		return _userName;
	}

	public String toString()
	{
		// When a user name is set it replaces the shape name, including in the failure message
		// printed by importShapes.
		if (_userName != null)
		{
			return _userName;
		}
		return getName();
	}

	public StreamElement getStream()
	{
		return _streamElement;
	}

	public void setOnStream(boolean onStream)
	{
		_onStream=onStream;
	}

	public boolean isOnStream()
	{
		return _onStream;
	}

	public void setStream(StreamElement elem)
	{
		_streamElement=elem;
	}

	public void setIsAtJunction(boolean atJunction)
	{
		_atJunction=atJunction;
	}

	public boolean isAtJunction()
	{
		return _atJunction;
	}

	public void setJunction(StreamJunction junction)
	{
		_junction=junction;
	}

	public StreamJunction getJunction()
	{
		return _junction;
	}

	public void setStation(double station)
	{
		_station=station;
	}

	public double getStation()
	{
		return _station;
	}
}
