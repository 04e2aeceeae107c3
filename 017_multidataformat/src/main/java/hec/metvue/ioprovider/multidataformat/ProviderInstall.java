/*
 * When the module system restores this module, it runs the base restore step and then adds a
 * MultiDataFormatProvider to TinProviderContainer so it can be looked up.
 */
package hec.metvue.ioprovider.multidataformat;

import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatProvider;
import hec.metvue.util.ioprovider.TinProviderContainer;

import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.openide.modules.ModuleInstall;

@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class ProviderInstall extends ModuleInstall {

    @Override
    public void restored() {
        super.restored();
        TinProviderContainer.addProvider(new MultiDataFormatProvider());

    }


}
