/*
 * Registers one IrregTinDssProvider with TinProviderContainer when the module is restored, making
 * this DSS TIN reader and writer available to the application.
 */
package hec.metvue.ioprovider.dssirregtin;

import hec.metvue.util.ioprovider.TinProviderContainer;

import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.openide.modules.ModuleInstall;

@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class ProviderInstall extends ModuleInstall {
    @Override
    public void restored() {
        super.restored(); 
        TinProviderContainer.addProvider(new IrregTinDssProvider());
    }    
	 
}
