/*
 * Provides the metadata type for generic TRN grids, with copying limited to the same type, and a
 * factory that builds a constant-valued grid covering a lat/lon box. getDefaultTin fills a
 * metadata object, attaches it to a new TRNGrid, sets further fields through the grid, then adds
 * four corner points that all carry the default value.
 */
package hec.metvue.base.tin.io;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.TRNPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GenericTRNMetadata extends TRNMetaDataBase implements ITRNMetaData
{

	public GenericTRNMetadata()
	{
	}
	
	public GenericTRNMetadata(GenericTRNMetadata copyMe)
	{
		super(copyMe);
	}

	@Override
	public TRNMetaDataBase clone()
	{
		// Clones through the copy constructor, so the copy holds the base-class state.
		return new GenericTRNMetadata(this);
	}

	@Override
	public boolean copyMetaData(ITINMetaData src)
	{
		boolean retval = false;
		// A source of any other type is left uncopied and false is returned.
		if (src instanceof GenericTRNMetadata)
		{
			GenericTRNMetadata other = (GenericTRNMetadata)src;
			super.copyMetaData(other);
			retval =true;
		}
		return retval;
	}

    public static ITINGrid getDefaultTin( MinMaxBoxLL minMaxBox, String dataType, DssDataType dssDataType, String zunits, Double defaultValue)
    {
        TRNGrid retval = new TRNGrid();
        GenericTRNMetadata metadata = new GenericTRNMetadata();
        // The range is stored in Geographic coordinates, the same converter set as storage-to-LL
        // below.
        metadata.setXYRange( minMaxBox.getMinMaxBoxInGivenCoordSystem( new Geographic()));
        
		// x and y increments span the whole box
		metadata.setXIncrement(minMaxBox.max().getLon() - minMaxBox.min().getLon() );
		// Increments equal the box width and height, giving one cell; a box from lon -100 to -90
		// gives an x increment of 10.
		metadata.setYIncrement(minMaxBox.max().getLat() - minMaxBox.min().getLat());
		
		// Called only after the range and both increments are set.
		metadata.updateColumnAndRowCounts();		
		metadata.getZRange().setMax(defaultValue);
        metadata.getZRange().setMin( defaultValue);
        
        try
        {
            retval.setTINMetaData( metadata );	
        }
        catch (Exception ignored)
        {
        }

        retval.getTINMetaData().setStorageToLLConverter( new Geographic());
        // Four matches the four corner points added below.
        retval.getTINMetaData().setNumpnt( 4 );
        retval.getTINMetaData().setGridType( ITINGrid.GridType.RegularGrid );
        retval.getTINMetaData().setTimezoneOfDataEncoding( TimeZone.getTimeZone( "GMT" ) );
        retval.getTINMetaData().setDataType( dataType );
        retval.getTINMetaData().setDssDataType( dssDataType );
        retval.getTINMetaData().setZUnits( zunits );
        retval.getTINMetaData().setZUnitsOriginal( zunits );
        retval.setGridZUnits(zunits);
        List<ITINPoint> points = new ArrayList<ITINPoint>(  );
        // Corners go in the order (min,min), (min,max), (max,min), (max,max); defaultValue is
        // unboxed here, so it must not be null.
        points.add( new TRNPoint( minMaxBox.min().getLon(), minMaxBox.min().getLat(), defaultValue.doubleValue()));
        points.add( new TRNPoint( minMaxBox.min().getLon(), minMaxBox.max().getLat(), defaultValue.doubleValue()));
        points.add( new TRNPoint( minMaxBox.max().getLon(), minMaxBox.min().getLat(), defaultValue.doubleValue()));
        points.add( new TRNPoint( minMaxBox.max().getLon(), minMaxBox.max().getLat(), defaultValue.doubleValue()));
        try
        {
            retval.setTinPoints( points, true, true );
            retval.getZRange().setMax( defaultValue );
            retval.getZRange().setMin( defaultValue );
        }
        catch (Exception ex)
        {
            // A failure is only logged, and the grid is still returned.
            Logger.getLogger( GenericTRNMetadata.class.getName() ).log( Level.SEVERE, null, ex );
        }

        return retval;
    }
	
}
