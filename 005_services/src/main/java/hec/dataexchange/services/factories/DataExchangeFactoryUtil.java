/*
 * Finds factories of one factory class through rma lookups, either the default lookup or one under
 * a named path, and hands them the work of building, creating or copying an instance. Each
 * instance method runs a fresh lookup, tries the factories in lookup order and returns the first
 * non-null result, or null when none gives one. The two class fields are set once at construction.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.XmlSerializable;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

import rma.util.lookup.Lookup;
import rma.util.lookup.Lookups;

public class DataExchangeFactoryUtil<T extends XmlSerializable, F extends GenericDataExchangeFactory<T>> {
	
    private final Class<T>		_typeClass;
    /**
     * Runtime key passed to every lookupAll call, needed because the type parameter F is erased.
     */
    private final Class<F>	_factoryClass;
    
    Logger logger = Logger.getLogger(DataExchangeFactoryUtil.class.getName());

    public DataExchangeFactoryUtil(Class<T> typeClass, Class<F> factoryClass) {
        _typeClass = typeClass;
        _factoryClass = factoryClass;
    }
    
    
    /**
     * Skips null entries; when several factories accept the same element, the one the lookup
     * returns first wins.
     */
    public T buildInstanceByPath(String lookupPath, Element elem) {
	    Lookup lookup = Lookups.forPath(lookupPath);
	    Collection < ? extends F> services = lookup.lookupAll(_factoryClass);
	    T t = null;
        // An empty result is only logged, not thrown; the loop then does nothing and null is
        // returned.
        if (services == null || services.isEmpty()) {        	
        	logger.log(Level.SEVERE, "Error finding XML parsing service for data exchange.");
        }
	    for  (F factory : services) {
	 	   if (factory == null)
	 		   continue;
	 	   t = factory.buildInstance(elem);
	 	   if (t != null)
	 		   break;
	    }
	    return t;
	}
	    
    /**
     * Same search over the default lookup, without the empty-result log and without skipping null
     * entries.
     */
    public T buildInstance(Element elem)  {
    	    T t = null;
    	    Collection<? extends F> lookupAll = Lookup.getDefault().lookupAll(_factoryClass);
    	    for (F factory : lookupAll) {
    	        t = factory.buildInstance(elem);
    	        if (t != null)
    	            break;
    	    }
    	    return t;
    }
  
    
    /**
     * If factory A returns null for strType and factory B accepts it, B's new instance is
     * returned.
     */
    public T newInstanceByPath(String lookupPath, String strType) {
 	    Lookup lookup = Lookups.forPath(lookupPath);
 	    Collection < ? extends F> services = lookup.lookupAll(_factoryClass);
 	    T t = null;
 	    for  (F factory : services) {
	 	   if (factory == null)
	 		   continue;
	 	   t = factory.newInstance(strType);
	 	   if (t != null)
	 		   break;
 	    }
 	    return t;
 	}
    
    public T newInstanceByPath(String lookupPath) {
	    Lookup lookup = Lookups.forPath(lookupPath);
	    Collection < ? extends F> services = lookup.lookupAll(_factoryClass);
	    T t = null;
	    for  (F factory : services) {
		   if (factory == null)
			   continue;
		   t = factory.newInstance();
		   if (t != null)
			   break;
	    }
	    return t;
	}
    
    /**
     * Whether the result is a deep or shallow copy is up to the factory that answers.
     */
    public T copyInstanceByPath(String lookupPath, T sourceType) {
	    Lookup lookup = Lookups.forPath(lookupPath);
	    Collection < ? extends F> services = lookup.lookupAll(_factoryClass);
	    T t = null;
	    for  (F factory : services) {
		   if (factory == null)
			   continue;
		   t = factory.copyInstance(sourceType);
		   if (t != null)
			   break;
	    }
	    return t;
	}
    
    public Collection < ? extends F> getFactories(String lookupPath) {
 	    Lookup lookup = Lookups.forPath(lookupPath);
 	    Collection < ? extends F> services = lookup.lookupAll(_factoryClass);
 	    return services;
 	}
    
    public Collection < ? extends F> getFactories() {
 	    Collection < ? extends F> lookupAll = Lookup.getDefault().lookupAll(_factoryClass);
 	    return lookupAll;
 	}
    
}
