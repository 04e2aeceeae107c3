package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.functions.interfaces.SpatialTransformFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.PolygonUtil;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings.ImageRotationCenterpointChoice;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * Hold rotation information for a TIN and apply at runtime.
 */
public class RotateTin implements LoadableFunction, SingleTinFunction, SpatialTransformFunction
{

	/**
	 * Contains arguments for the rotate tin arguments.
	 * 
	 * Origin is either specified by OriginLon/OriginLat or specified by a specific command.
	 * If both are specified the load fails.
	 */
	private enum Parameters
	{
		ANGLE,
		ORIGINLAT,
		ORIGINLON,
		ROTATECC,
		CENTROID,
		ROTATECENTERMETHOD
	}

	/**
	 * A set of strings that specify the center of the rotation.
	 */
	private enum Centroids
	{
		TIN
	}
	
	/**
	 * These values are used directly by getAffineTransform. Unlike the parameter map, the angle is
	 * stored here in radians.
	 */
	private static class RotateParameters
	{
		private double centerX;
		private double centerY;
		private double rotationInRadians;
		private ICoordinateConversion cc;
		private ImageRotationCenterpointChoice rotationCenterpointChoice;
	}

	/**
	 * Map to the arguments used for the rotation
	 */
	private final Map<Parameters, Double> paramMap = new EnumMap<>( Parameters.class );

	/**
	 * The centroid of the rotation argument.
	 */
	private Centroids centroid = null;

	private RotateParameters rotateParameters;
	
	public RotateTin()
	{
		rotateParameters = new RotateParameters();
	}
	
	public RotateTin( double centerX, double centerY, double angleInRadians, ICoordinateConversion cc, 
					  ImageRotationCenterpointChoice rotationCenterpointChoice )
	{
		this();
		// this() has already created a RotateParameters, so this second one replaces it.
		this.rotateParameters = new RotateParameters();
		rotateParameters.centerX = centerX;
		rotateParameters.centerY = centerY;
		rotateParameters.rotationInRadians = angleInRadians;
		rotateParameters.cc = cc;
		rotateParameters.rotationCenterpointChoice = rotationCenterpointChoice;
	}

	public void setRotation(double rotationInDegrees)
	{
		if (rotateParameters != null)
		{
			this.rotateParameters.rotationInRadians = rotationInDegrees * Math.PI / 180;
		}
		else
		{
			this.paramMap.put( Parameters.ANGLE, rotationInDegrees );
		}
	}
	
	public void setRotationCC( Geographic geographic )
	{
		this.rotateParameters.cc =  geographic;
	}
	
	public double getRotationInDegrees()
	{
		if (rotateParameters != null)
		{
			return this.rotateParameters.rotationInRadians * 180 / Math.PI;
		}
		return this.paramMap.get( Parameters.ANGLE );
	}
	
	@Override
	public LoadableFunction create()
	{
		return new RotateTin();
	}
	
	@Override
	public boolean load( JsonObject object)
	{
		// Load and verify coordinates in the parameter map
		boolean retval = true;
		// RotateParameters are only created when a coordinate conversion or center method is
		// loaded; otherwise the loaded values in paramMap are used. paramMap and centroid are
		// not cleared, however.
		this.rotateParameters = null;
		
		for(Map.Entry<String, JsonElement> entry: object.entrySet())
		{
			if(Parameters.ANGLE.toString().equalsIgnoreCase(entry.getKey()))
			{
				// The value is read as a string and parsed by addToMap, so a non-numeric entry
				// fails the load instead of throwing.
				retval = addToMap(Parameters.ANGLE, entry.getValue().getAsString());
			}
			else if(Parameters.ORIGINLON.toString().equalsIgnoreCase(entry.getKey()))
			{
				retval = addToMap(Parameters.ORIGINLON, entry.getValue().getAsString());
			}
			else if(Parameters.ORIGINLAT.toString().equalsIgnoreCase(entry.getKey()))
			{
				retval = addToMap(Parameters.ORIGINLAT, entry.getValue().getAsString());
			}
			else if(Parameters.CENTROID.toString().equalsIgnoreCase(entry.getKey()))
			{
				retval = parseCentroid( entry );
			}
			else if(Parameters.ROTATECC.toString().equalsIgnoreCase(entry.getKey()))
			{
				if (this.rotateParameters == null)
				{
					this.rotateParameters = new RotateParameters();
				}
				this.rotateParameters.cc = GeotoolsCoordinateConverter.getCoordinateConverter( entry.getValue().getAsString() );
			}
			else if(Parameters.ROTATECENTERMETHOD.toString().equalsIgnoreCase( entry.getKey() ))
			{
				if (this.rotateParameters == null)
				{
					this.rotateParameters = new RotateParameters();
				}
				// valueOf is case-sensitive and throws IllegalArgumentException for an unknown
				// name rather than returning false.
				this.rotateParameters.rotationCenterpointChoice = ImageRotationCenterpointChoice.valueOf( entry.getValue().getAsString());
			}			
			else
			{
				retval = false;
				logUnrecognizedArgumentType( entry.getKey() );
			}
			
			if (retval == false)
			{
				break;
			}
		}
		
		// get unboxes a Double, so if ANGLE, ORIGINLON or ORIGINLAT is missing (for example when a
		// centroid is used) this throws a NullPointerException before the validation below runs.
		if (this.rotateParameters != null)
		{
			this.rotateParameters.centerX = this.paramMap.get(Parameters.ORIGINLON);
			this.rotateParameters.centerY = this.paramMap.get(Parameters.ORIGINLAT);
			// The loaded angle is copied unchanged into rotationInRadians. Unlike setRotation,
			// nothing converts it from degrees.
			this.rotateParameters.rotationInRadians = this.paramMap.get( Parameters.ANGLE );
		}
		
		// An angle must be specified
		if(!paramMap.containsKey( Parameters.ANGLE ))
		{
			MetCalculatorLoggerManager.getLogger( RotateTin.class )
									  .log( Level.SEVERE, "Angle must be specified." );
			retval = false;
		}
		
		// We must have exactly one of a) OriginLat & OriginLon b) a centroid specified
		if((paramMap.containsKey( Parameters.ORIGINLAT ) && paramMap.containsKey( Parameters.ORIGINLON )) == (null != centroid))
		{
			MetCalculatorLoggerManager.getLogger( RotateTin.class )
									  .log( Level.SEVERE, "Exactly one of OriginLat/OriginLon or centroid must be specified." );
			retval = false;
		}
		
		return retval;
	}

	/**
	 * Extract the centroid that specifies where the TIN will be rotated around.
	 *
	 * @param entry Map entry containing the string value of the centroid method
	 * @return True if centroid is one of the supported centroids, false otherwise
	 */
	private boolean parseCentroid( Map.Entry<String, JsonElement> entry )
	{
		boolean retval = true;
		if(Centroids.TIN.toString().equalsIgnoreCase(entry.getValue().getAsString()))
		{
			this.centroid = Centroids.TIN;
		}
		else
		{
			MetCalculatorLoggerManager.getLogger( RotateTin.class )
									  .log( Level.SEVERE, () -> "Centroid '"+entry.getValue().getAsString()+"' unrecognized." );
			retval = false;
		}
		return retval;
	}

	/**
	 * Puts the parameter value in the argument map ensuring number format is correct
	 * @param argumentType parameter the value belongs to
	 * @param value string form of the number
	 * @return True if value was successfully put in the map, false otherwise
	 */
	private boolean addToMap(Parameters argumentType, String value)
	{
		boolean retval = true;
		try
		{
			this.paramMap.put( argumentType, Double.parseDouble( value ) );
			
		}
		catch (NumberFormatException exc)
		{
			logUnrecognizedArgumentValue( argumentType.name(), value );
			retval = false;
		}
		return retval;
	}
	
	public void setRotateAroundTinCentroid()
	{
		this.centroid = Centroids.TIN;
	}
	
	@Override
	public AffineTransform getAffineTransform(ITINGrid tin)
	{
		AffineTransform affineTransform = new AffineTransform();
		
		if (rotateParameters != null)
		{
			double angleInRad = this.rotateParameters.rotationInRadians; 
			// The angle is reduced to (-2π, 2π). Because the sign is kept, -7 rad becomes about
			// -0.717 rad.
			angleInRad %= 2 * Math.PI;
			affineTransform.rotate(angleInRad, this.rotateParameters.centerX, this.rotateParameters.centerY);
		}
		else
		{
		
			// In this branch the stored angle is treated as degrees and converted below. For
			// example, 90 becomes π/2.
			double angleInDeg = paramMap.get(Parameters.ANGLE);
			
			// lat/lon coords used by rotation
			double x0;
			double y0;
			
			// If we are using the center of mass, calculate it. It is stored in the same coordinates as
			// the TIN. Otherwise use the lat/lon coordinates specified by the user.
			if(this.centroid == Centroids.TIN)
			{
				// The center of mass needs the triangles, so triangulate the TIN first if needed
				if( ! tin.areTrianglesMade() )
				{
					try
					{
						// The AtomicBoolean is newly created and never set, so nothing can signal
						// a cancel during this triangulation.
						tin.triangulate( false, new Geographic(), new AtomicBoolean() );
					}
					catch( Exception exc )
					{
						MetCalculatorLoggerManager.getLogger( getClass() )
												  .log( Level.SEVERE, "Failed to triangulate, cannot find TIN centroid" );
						// A null transform is passed straight to applySpatialTransform in operate.
						return null;
					}
				}
				// Get the calculated Center of Mass point
				IXYPoint p = PolygonUtil.getTinCenterOfMass( tin, false, new Geographic() );
				
				x0 = p.getX();
				y0 = p.getY();
			}
			else
			{
				// Get the centroid coordinates specified by the user
				x0 = paramMap.get(Parameters.ORIGINLON);
				y0 = paramMap.get(Parameters.ORIGINLAT);
			}
			
			double angleInRad = angleInDeg * Math.PI / 180;
			angleInRad %= 2 * Math.PI;
			affineTransform.rotate(angleInRad, x0, y0);
		}
		
		return affineTransform;
	}
	
	@Override
	public ITINGrid operate(ITINGrid tin) 
	{
		AffineTransform at = getAffineTransform( tin );

		ICoordinateConversion cc;
		// Without a conversion (none loaded or set) the center is in lon/lat, as write assumes.
		if ( rotateParameters != null && rotateParameters.cc != null) 
		{
			cc = rotateParameters.cc;
		}
		else
		{
			cc = new Geographic();
		}
		// Apply the rotation to the TIN
		tin.applySpatialTransform( at, true, cc );
		
		return tin;
	}

	@Override
	public void write( JsonWriter writer ) throws IOException
	{
		// The rotate parameters are written whenever they exist (after a load as well), so that
		// changes made through the setters and the coordinate conversion are kept. Otherwise write
		// the loaded angle and either the centroid or the origin, whichever one was specified.
		if (rotateParameters != null)
		{
			writer.name( Parameters.ORIGINLON.toString() ).value( rotateParameters.centerX );
			writer.name( Parameters.ORIGINLAT.toString() ).value( rotateParameters.centerY );
			writer.name( Parameters.ANGLE.toString() ).value( rotateParameters.rotationInRadians );
			if (rotateParameters.cc != null)
			{
				writer.name( Parameters.ROTATECC.toString() ).value( rotateParameters.cc.getWKT() );
			}
			else
			{
				writer.name( Parameters.ROTATECC.toString() ).value( new Geographic().getWKT() );
			}
			
			if (rotateParameters.rotationCenterpointChoice != null)
			{
				writer.name( Parameters.ROTATECENTERMETHOD.toString() ).value( rotateParameters.rotationCenterpointChoice.name() );
			}
			else
			{
				writer.name( Parameters.ROTATECENTERMETHOD.toString() ).value( ImageRotationCenterpointChoice.UserDefined.name() );
			}
		}
		else
		{
			// get unboxes the Double, so a key that was never loaded throws a NullPointerException
			// here.
			writer.name( Parameters.ANGLE.toString() ).value( paramMap.get(Parameters.ANGLE));
			
			if(centroid == Centroids.TIN)
			{
				writer.name( Parameters.CENTROID.toString() ).value( Centroids.TIN.toString() );
			}
			else
			{
				writer.name( Parameters.ORIGINLON.toString() ).value( paramMap.get(Parameters.ORIGINLON) );
				writer.name( Parameters.ORIGINLAT.toString() ).value( paramMap.get(Parameters.ORIGINLAT) );
			}
		}
		
	
	}

	/**
	 * Get the angle of rotation in radians
	 */
	public double getAngleInRadians()
	{
		if (rotateParameters != null)
		{
			return rotateParameters.rotationInRadians;
		}
		// In this branch ANGLE holds the loaded value in degrees.
		return this.paramMap.get( Parameters.ANGLE ) * Math.PI / 180;
	}

	public void setXCenter(double xcenter)
	{
		if (rotateParameters != null)
		{
			this.rotateParameters.centerX = xcenter;
		}
		else
		{
			this.paramMap.put( Parameters.ORIGINLON, xcenter );
		}
		
	}
	
	public void setYCenter(double ycenter)
	{
		if (rotateParameters != null)
		{
			this.rotateParameters.centerY = ycenter;
		}
		else
		{
			this.paramMap.put( Parameters.ORIGINLAT, ycenter );
		}
	}
	
	public double getXCenter()
	{
		if (rotateParameters != null)
		{
			return this.rotateParameters.centerX;
		}
		return paramMap.get( Parameters.ORIGINLON );
	}
	
	public double getYCenter()
	{
		if (rotateParameters != null)
		{
			return this.rotateParameters.centerY;
		}
		return paramMap.get( Parameters.ORIGINLAT );
	}
	
	public void setRotationCenterpointChoice( ImageRotationCenterpointChoice choice )
	{
		if (rotateParameters != null)
		{
			this.rotateParameters.rotationCenterpointChoice = choice;
		}
		else
		{
			// The choice is dropped; only the log records that the call did nothing.
			MetCalculatorLoggerManager.getLogger( getClass() ).log( Level.SEVERE, "Cannot set rotation centerpoint choice without RotateParameters" );
		}
	}
	
	@Override
	public String getDescription()
	{
		StringBuilder sb = new StringBuilder( "Rotated the TIN: ");
		if (rotateParameters != null)
		{
			if (rotateParameters.cc == null)
			{
				sb.append( "Origin longitude: " ).append( rotateParameters.centerX );
				sb.append( " Origin latitude: " ).append( rotateParameters.centerY );
			}
			else
			{
				ILatLonPoint centerPoint = rotateParameters.cc.XYToLL( rotateParameters.centerX, rotateParameters.centerY );
				sb.append( "Origin longitude: " ).append( centerPoint.getLon() );
				sb.append( " Origin latitude: " ).append( centerPoint.getLat() );
			}
			sb.append( " Angle: " ).append( rotateParameters.rotationInRadians );
			// Without a centerpoint choice, the method is reported as user defined, as write does.
			ImageRotationCenterpointChoice choice = rotateParameters.rotationCenterpointChoice != null
					? rotateParameters.rotationCenterpointChoice : ImageRotationCenterpointChoice.UserDefined;
			sb.append( " Center Point Method: " ).append( choice.toString() );
		}
		else
		{
			if (this.centroid == Centroids.TIN)
			{
				sb.append( "Centroid: " ).append( Centroids.TIN );
			}
			else
			{
				sb.append( " Origin longitude: " ).append( this.paramMap.get( Parameters.ORIGINLON ) );
				sb.append( " Origin latitude: " ).append( this.paramMap.get( Parameters.ORIGINLAT ) );
			}
			sb.append( " Angle: " ).append( this.paramMap.get( Parameters.ANGLE ) );
		}
		return sb.toString();
	}

	public ILatLonPoint getCenterPoint()
	{
		double lon, lat;
		// When RotateParameters exist, everything comes from them
		if (rotateParameters != null)
		{
			if (rotateParameters.cc != null)
			{
				ILatLonPoint point = rotateParameters.cc.XYToLL( rotateParameters.centerX, rotateParameters.centerY );
				lon = point.getLon();
				lat = point.getLat();
			}
			else
			{
				lon = rotateParameters.centerX;
				lat = rotateParameters.centerY;
			}
		}
		else
		{
			// The loaded origin is taken as lon/lat
			lon = paramMap.get( Parameters.ORIGINLON );
			lat = paramMap.get( Parameters.ORIGINLAT );
		}
		return new LatLonPoint( lon, lat );
	}
	
	@Override
	public String getName() {
		return "Rotate TIN";
	}
	
	@Override
	public ICoordinateConversion getCoordinateConversion()
	{
		if (rotateParameters != null)
		{
			return rotateParameters.cc;
		}
		return null;
	}
}
