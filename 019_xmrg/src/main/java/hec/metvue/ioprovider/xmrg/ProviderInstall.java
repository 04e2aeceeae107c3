package hec.metvue.ioprovider.xmrg;

import hec.metvue.util.ioprovider.TinProviderContainer;

import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

import org.openide.modules.ModuleInstall;

/**
   ProviderInstall is responsible for telling TinProviderContainer in the METvue Util module to
   load and use the XmrgProvider.
*/
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class ProviderInstall extends ModuleInstall
{
    public ProviderInstall()
    {
    }

    @Override
    public void restored()
    {
        super.restored();
        // Registers a new XmrgProvider each time the module is restored, so TinProviderContainer
        // can offer XMRG files for reading.
        TinProviderContainer.addProvider(new XmrgProvider());
    }
}
