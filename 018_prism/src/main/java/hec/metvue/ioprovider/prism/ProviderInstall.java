package hec.metvue.ioprovider.prism;

import hec.metvue.util.ioprovider.TinProviderContainer;

import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.openide.modules.ModuleInstall;

// Note: This class will get instantiated whenever the module is loaded.

// There should be one of these classes defined for each provider, where each does the
// module install needs.

@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class ProviderInstall extends ModuleInstall {
	/**
	 * Registers one PrismProvider instance each time the module is restored, making PRISM files
	 * available to the provider list.
	 */
	@Override
	public void restored() {
		super.restored();
		// Add the provider to the TinProviderContainer, which maintains the list of providers.
		TinProviderContainer.addProvider( new PrismProvider() );
	}
}
