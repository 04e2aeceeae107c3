/*
 * Projection settings for the ESRI grid provider. It reuses the generic file projection logic,
 * then wraps the projected grid's metadata in a new EsriAsciiGridMetaData tagged with
 * EsriAsciiGridProvider, so the projected grid is handled by that provider afterwards.
 */
package hec.metvue.ioprovider.asciigrid;

import hec.metvue.plugins.tinprovider.genericfile.GenericFileProviderProjectionSettings;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

public class EsriAsciiGridProviderProjectionSettings extends GenericFileProviderProjectionSettings {
	
	public EsriAsciiGridProviderProjectionSettings(Preferences node, String providerSettingsName) {
		super(node, providerSettingsName);
	}

	public EsriAsciiGridProviderProjectionSettings(GenericFileProviderProjectionSettings other) {
		super(other);
	}

	public EsriAsciiGridProviderProjectionSettings(Preferences newNode, GenericFileProviderProjectionSettings other) {
		super(newNode, other);
	}

	@Override
	public void saveSettings() throws Exception {
            super.saveSettings();
	}

	@Override
	public boolean canSupport(ICoordinateConversion cc) {
		return super.canSupport(cc);
	}

	@Override
	public ITINGrid makeProjectionTIN(ITINGrid originalTinGrid, boolean triangulate, ITINGrid tinGridToReuse,
                int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception{
            // The cancel flag is checked only after the base projection has finished; if it is
            // set, null is returned and the projected grid is dropped.
            tinGridToReuse = super.makeProjectionTIN(originalTinGrid, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel);
            if (cancel != null && cancel.get()) {
                return null;
            }
            // The base result's metadata is copied into new metadata rather than changed in place.
            // Both the metadata and its storage object are then retagged to this provider.
            ITINMetaData newMetadata = new EsriAsciiGridMetaData();
            newMetadata.copyMetaData(tinGridToReuse.getTINMetaData());
            // This data origin differs from readTinMetadata, which stores the provider name
            // "ASCII_Grid".
            newMetadata.setDataOrigin("ASCFILPR");
            newMetadata.setTINProviderClass(EsriAsciiGridProvider.class);
            if (newMetadata.getStorageObject() != null) {
                newMetadata.getStorageObject().setTinProviderClass(EsriAsciiGridProvider.class);
            }
            tinGridToReuse.setTINMetaData(newMetadata);
            return tinGridToReuse;
	}
}
