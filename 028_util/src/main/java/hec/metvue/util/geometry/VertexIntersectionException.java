/*
 * An exception that carries three optional strings naming a TIN grid, a polygon container and a
 * polygon identifier, each set and read through plain accessors. Both constructors are private, so
 * only this class can create instances, and all three fields start null.
 */
package hec.metvue.util.geometry;

public class VertexIntersectionException
extends Exception
{
	/**
	 * These fields are kept apart from the message passed to super, so getMessage never includes
	 * them.
	 */
	private String _tinGridName = null;
	private String _polygonContainer = null;
	private String _polygonIdentifier;

	@SuppressWarnings("unused")
	private VertexIntersectionException()
	{
		super();
	}

	@SuppressWarnings("unused")
	private VertexIntersectionException(String message)
	{
		super(message);
	}

	public void setTinGridName(String tinGridName)
	{
		_tinGridName = tinGridName;
	}

	public String getTinGridName()
	{
		return _tinGridName;
	}

	public String getPolygonContainer()
	{
		return _polygonContainer;
	}

	public void setPolygonContainer(String polygonContainer)
	{
		_polygonContainer = polygonContainer;
	}

	public String getPolygonIdentifier()
	{
		return _polygonIdentifier;
	}

	public void setPolygonIdentifier(String polygonIdentifier)
	{
		_polygonIdentifier = polygonIdentifier;
	}
}
