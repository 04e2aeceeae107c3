package hec.metvue.ioprovider.geotiff;

import hec.metvue.util.ioprovider.TinProviderContainer;

import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.openide.modules.ModuleInstall;

/**
 * Special class to register this module as a plugin for the current
 * application.
 *
 */
@SupportedSourceVersion(value = SourceVersion.RELEASE_8)

public class ProviderInstall extends ModuleInstall {

  @Override
  public void restored() {
    // The provider is registered when the module is restored, which also runs the static
    // image-reader registration in GeoTiffProvider.
    super.restored();
    // register the GeoTiff provider with the provider container
    TinProviderContainer.addProvider(new GeoTiffProvider());
  }

}
