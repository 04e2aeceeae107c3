/*
 * Extends TRN metadata with a BIL header and an upper-left grid index, kept in step by the copy
 * constructor, copyMetaData and updateMetaDataFromGrid. When a source carries no header, one is
 * built from the source's generic metadata fields. The index is recomputed when the grid is
 * clipped to a rectangle. A fixed zone is supplied when no encoding time zone is set, and the
 * metadata can be written out as a WKT projection file and an XML file.
 */
package hec.metvue.ioprovider.prism;

import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.plugins.helpers.bil.BilHeader;
import hec.metvue.plugins.helpers.prism.PrismXMLFileHandler;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Point;
import java.io.File;
import java.io.PrintWriter;
import java.util.List;
import java.util.TimeZone;

public class PrismMetadata extends TRNMetaDataBase implements ITRNMetaData
{
  /**
   * POSIX-style zone ID with an inverted sign, so this is 12 hours behind UTC; used whenever no
   * other zone is available.
   */
  public final static TimeZone PrismDefaultTimeZone = TimeZone.getTimeZone("Etc/GMT+12") ;
  
  private BilHeader _bilHeader = null ;
  /**
   * Final and changed only through setLocation, so the getter hands out this live object and edits
   * to it change this metadata.
   */
  private final Point _upperLeftGridIndex = new Point(0, 0) ;
  
  
	public PrismMetadata()
	{
	  super() ;
	}
	
	public PrismMetadata(ITRNMetaData other)
	{
    super(other) ;
    if (other instanceof PrismMetadata && ((PrismMetadata) other)._bilHeader != null)
    {
      PrismMetadata prism = (PrismMetadata) other ;
      _bilHeader = new BilHeader(prism._bilHeader) ;
      _upperLeftGridIndex.setLocation(prism._upperLeftGridIndex) ;
    }
    else
    {
      if (other instanceof PrismMetadata)
        _upperLeftGridIndex.setLocation(((PrismMetadata) other)._upperLeftGridIndex) ;
	    // Reached for non-PRISM sources or PRISM sources without a header; the header is then
	    // derived from the generic metadata of other.
	    _bilHeader = new BilHeader(other) ;
    }
	}
	
	@Override
	public TRNMetaDataBase clone()
	{
	  return new PrismMetadata(this) ;
	}
	
	@Override 
	public boolean copyMetaData(ITINMetaData src)
  {
    boolean retval = false ;    
    if (src instanceof ITRNMetaData)
    {
      super.copyMetaData(src) ;
      
      if (src instanceof PrismMetadata)
      {
        PrismMetadata other = (PrismMetadata) src ;      
        _bilHeader = other._bilHeader == null ? null : new BilHeader(other._bilHeader) ;
        _upperLeftGridIndex.setLocation(other._upperLeftGridIndex) ;
      }
      
      // Also covers a PRISM source whose header was null, so a header always exists after a
      // successful copy.
      if (!(src instanceof PrismMetadata) || _bilHeader == null)
      {
        _bilHeader = new BilHeader((ITRNMetaData) src) ;
      }
      
      retval = true ;
    }    
    return retval ;    
  }
	
  @Override
	public void updateMetaDataFromGrid(ITINGrid tinGrid)
	{
		super.updateMetaDataFromGrid(tinGrid) ;
		if (tinGrid != null && tinGrid.getTINMetaData() instanceof ITRNMetaData)
		{
      // Replaces any existing header, so values set by setBilHeader do not survive a grid update.
      _bilHeader = new BilHeader((ITRNMetaData) tinGrid.getTINMetaData()) ;
		}
	}
	
	public BilHeader getBilHeader()
	{
	  return _bilHeader ;
	}
	
	public void setBilHeader(BilHeader bilHeader)
	{
	  _bilHeader = bilHeader ;
	}
	
	public Point getUpperLeftGridIndex()
  {
    return _upperLeftGridIndex ;
  }

  public void setUpperLeftGridIndex(Point upperLeftGridIndex)
  {
    // A null argument leaves the index unchanged; otherwise only the coordinates are copied.
    if (upperLeftGridIndex != null)
    {
      _upperLeftGridIndex.setLocation(upperLeftGridIndex) ;
    }
  }

  @Override 
  public void adjustMetadataForRectangleConstraint(MinMaxBox mmb, boolean extentsAreUnion)
  {
    super.adjustMetadataForRectangleConstraint(mmb, extentsAreUnion) ;
    
    // Track the upper-left index of the subgrid, counting rows from the top of the original grid
    int yTopOrigCoordSyst = _bilHeader.getRowCount() - (getSubgridIndexLowerLeft().y + getNumberOfRows()) ;
    _upperLeftGridIndex.setLocation(getSubgridIndexLowerLeft().x, 
                                    yTopOrigCoordSyst) ;
  }

  @Override
  public TimeZone getTimezoneOfDataEncoding()
  {
    TimeZone timezoneOfDataEncoding = super.getTimezoneOfDataEncoding() ;
    if (timezoneOfDataEncoding == null)
      timezoneOfDataEncoding = PrismDefaultTimeZone ;
    return timezoneOfDataEncoding ;
  }
    
  public void writePrj(File prjFile, ICoordinateConversion cc, List<ErrorMessage> errors) throws Exception
  {
    PrintWriter pw = null ;
    try
    {
      pw = new PrintWriter(prjFile) ;
      pw.println(cc.getWKT()) ;
    }
    finally
    {
      if (pw != null)
        pw.close() ;
    }  
  }
  
  public void writeXml(File xmlFile, TimeZone tzToWriteWith, List<ErrorMessage> errors) throws Exception
  {
    tzToWriteWith = tzToWriteWith == null ? PrismDefaultTimeZone : tzToWriteWith ;
    PrismXMLFileHandler fh = new PrismXMLFileHandler(xmlFile, null, tzToWriteWith) ;
    fh.setImageBegTime(getImageBegTime()) ;
    fh.setImageEndTime(getImageEndTime()) ;
    fh.setTitle(getTitle()) ;
    fh.setZUnits(getZUnits()) ;
    fh.setParameter(getDataType()) ;
    // If the DSS type cannot be read, the XML is written without a data type.
    try {fh.setDataType(getDssDataType().toString()) ;} catch (Exception ignore) {} ;  
    // Reference comparison: the flag is false when the caller passed null or the default zone
    // object itself.
    fh.writeXml(tzToWriteWith != PrismDefaultTimeZone, false, errors) ;
  }

}
