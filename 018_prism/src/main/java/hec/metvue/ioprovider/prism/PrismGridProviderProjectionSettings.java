package hec.metvue.ioprovider.prism;

import hec.metvue.plugins.tinprovider.genericfile.GenericFileProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

public class PrismGridProviderProjectionSettings extends GenericFileProviderProjectionSettings
{

  public PrismGridProviderProjectionSettings(Preferences node, String providerSettingsName)
  {
    super(node, providerSettingsName);
  }

  public PrismGridProviderProjectionSettings(GenericFileProviderProjectionSettings other)
  {
    super(other);
  }

  public PrismGridProviderProjectionSettings(Preferences newNode, GenericFileProviderProjectionSettings other)
  {
    super(newNode, other);
  }
  
  /**
   * Runs the generic projection first, then retags the result as PRISM data.
   */
  @Override
  public ITINGrid makeProjectionTIN(ITINGrid originalTinGrid, boolean triangulate, ITINGrid tinGridToReuse,
      int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception
{
    // Let the superclass do the bulk of the work
    tinGridToReuse = super.makeProjectionTIN(originalTinGrid, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel) ;
    // A cancelled run returns null instead of a grid, so callers must check for it before use.
    if (cancel  != null && cancel.get())
        return null ;
    
    
    // Create new metadata instance
    ITINMetaData newMetadata = new PrismMetadata() ;
    
    // Copy over certain field values from the old metadata
    newMetadata.copyMetaData(tinGridToReuse.getTINMetaData()) ;
    
    // Now overwrite certain field values
    newMetadata.setDataOrigin("PRISMPRV") ;
    newMetadata.setTINProviderClass(PrismProvider.class) ;
    // The storage object must point at the PRISM provider as well
    newMetadata.getStorageObject().setTinProviderClass(PrismProvider.class) ;

    // Replaces the metadata so later reads of this grid see the PRISM provider rather than the
    // generic file provider.
    tinGridToReuse.setTINMetaData(newMetadata) ;
    
    // The returned grid is whichever one the superclass produced, which may be the reused
    // instance.
    return tinGridToReuse ;
      
}

}
