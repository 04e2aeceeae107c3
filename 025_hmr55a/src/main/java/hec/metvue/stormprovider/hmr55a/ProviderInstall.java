/*
 * Module start-up hook for the NetBeans platform that registers this module's storm analysis
 * provider singleton with the provider container.
 */
package hec.metvue.stormprovider.hmr55a;

import hec.metvue.util.ioprovider.TinProviderContainer;

import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.openide.modules.ModuleInstall;

@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class ProviderInstall extends ModuleInstall {

    @Override
    public void restored() {
        super.restored();
        // If the container is not yet initialized, nothing is registered and the provider is not
        // added later here.
        if (TinProviderContainer.isInitialized()) {
            TinProviderContainer.addProvider(StormAnalysisProvider.getInstance());
        }
    }

}
