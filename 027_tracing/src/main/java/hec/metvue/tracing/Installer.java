package hec.metvue.tracing;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;

/**
 * NetBeans module lifecycle hook that starts tracing when the module loads and releases the
 * metrics connection on close.
 */
public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        super.restored();
        try{
            // We just grab the context to create it. Lifecycle of the tracing provider is managed by Tracing class.
            Tracing.getTracingContext(Installer.class);
        } catch(Throwable t){
            // Failing to capture metrics is probably not cause to have the MetVue runtime fail!
            // MetVue will just be unobserved until further notice :(
            Logger.getLogger(Installer.class.getName()).log(Level.SEVERE, "Tracing startup failed!", t);
        }
    }
    /**
     * Delegates to Tracing.shutdown, which catches its own errors and resets state so a later call
     * can initialize again.
     */
    public void close(){
        Tracing.shutdown();
    }
}
