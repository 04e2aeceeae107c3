/*
 * When the module is restored, a single EsriAsciiGridProvider is registered with the shared
 * TinProviderContainer, making ESRI grid reading and writing available.
 */
package hec.metvue.ioprovider.asciigrid;

import hec.metvue.util.ioprovider.TinProviderContainer;

import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.openide.modules.ModuleInstall;

@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class ProviderInstall extends ModuleInstall {

    @Override
    public void restored() {
        super.restored();
        TinProviderContainer.addProvider(new EsriAsciiGridProvider());
    }
    
}
