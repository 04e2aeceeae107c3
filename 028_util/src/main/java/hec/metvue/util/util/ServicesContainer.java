/*
 * Keeps a static registry of service objects keyed by interface, filled by hand through
 * addServiceObject or by ServiceLoader discovery in Initialize and addServiceObjectByProviderName.
 * Storm analysis and TIN provider names must not contain '|' and must be unique,
 * case-insensitively, across both kinds; a shared set of lowercase names tracks this. Each lookup
 * first calls Initialize, which runs discovery at most once per interface. Every add also marks
 * its interface as attempted, so an add made before the first lookup means Initialize never loads
 * that interface. After additions, orderServices reorders the interface's list so that subclasses
 * come ahead of their superclasses, which sets the order getServiceObjects returns.
 */
package hec.metvue.util.util;

import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.tin.ITINProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * hold services for various services
 *
 *
 *
*/
@Deprecated
public class ServicesContainer {

    /**
     * list of unique provider names that have already been added
     */
    private static final Set<String> UniqueProviderNames = new HashSet<>();

    /**
     * map of objects keyed by class type (should always be interfaces)
     */
    private static final Map<Class<?>, List<Object>> LoadedServices = new HashMap<>();
    /**
     * Interfaces for which discovery has run or been suppressed by an add. Once an interface is
     * here, Initialize returns at once, and no code removes it, so discovery is not repeated even
     * after a failed load.
     */
    private static final Set<Class<?>> LoadedServicesAttempted = new HashSet<>();

    /**
     * add service to the container
     *
     * @param <T>
     * @param interfaceToMatch the interface to add
     * @param obj the service object
     */
    protected static <T> void addServiceObject(Class<T> interfaceToMatch, Object obj) {
        // Delegates with ordering on, so a single manual add re-sorts the interface's list right
        // away.
        addServiceObject(interfaceToMatch, obj, true);
    }

    /**
     * Runs ServiceLoader discovery on every call, unlike Initialize. It registers storm analysis
     * and TIN providers whose class is not yet present and passes over other service types.
     */
    protected static <T> void addServiceObjectByProviderName(Class<T> interfaceToMatch, String providerName) {

        // remember that we have looked for this interface
        if (!LoadedServicesAttempted.contains(interfaceToMatch)) {
            // The interface must be marked before contains is called below, because contains calls
            // Initialize, which would otherwise run a second discovery pass for the same
            // interface.
            LoadedServicesAttempted.add(interfaceToMatch);
        }

        try {
            ServiceLoader<T> sl = ServiceLoader.load(interfaceToMatch);
            Iterator<T> iterator = sl.iterator();

            // find out if we got any services
            boolean serviceAdded = false;
            while (iterator.hasNext()) {
                try {
                    // A failure for one provider, including the checks thrown below, is caught and
                    // logged per item, so the remaining providers are still processed.
                    T obj = iterator.next();

                    if (obj instanceof IStormAnalysisProvider) {
                        IStormAnalysisProvider provider = (IStormAnalysisProvider) obj;
                        boolean found = false;

                        if (provider.getProviderName().contains("|")) {
                            throw new IllegalArgumentException("Storm analysis provider '" + provider.toString() + "' has the character '|' returned from the getProviderName() call. This is not allowed.");
                        }

                        // Presence is judged by class name, so a second instance of an already
                        // registered class is skipped silently rather than rejected as a duplicate
                        // name.
                        if (!contains(interfaceToMatch, provider)) {
                            // The name clash is checked here so it is raised and logged per
                            // provider. addServiceObject is called with ordering off so that the
                            // list is sorted only once, after the loop.
                            if (ServicesContainer.UniqueProviderNames.contains(provider.getProviderName().toLowerCase())) {
                                throw new IllegalArgumentException("Multiple storm analysis &/or TIN providers use the same provider name '" + provider.toString() + "'. This is not allowed.");
                            }
                            addServiceObject(interfaceToMatch, provider, false);
                            serviceAdded = true;
                        }

                        found = true;
                    } else if (obj instanceof ITINProvider) {
                        ITINProvider provider = (ITINProvider) obj;

                        if (provider.getProviderName().contains("|")) {
                            throw new IllegalArgumentException("TIN provider '" + provider.toString() + "' has the character '|' returned from the getProviderName() call. This is not allowed.");
                        }

                        if (!contains(interfaceToMatch, provider)) {
                            if (ServicesContainer.UniqueProviderNames.contains(provider.getProviderName().toLowerCase())) {
                                throw new IllegalArgumentException("Multiple storm analysis &/or TIN providers use the same provider name '" + provider.toString() + "'. This is not allowed.");
                            }
                            addServiceObject(interfaceToMatch, provider, false);
                            serviceAdded = true;
                        }
                    }
                } catch (Exception ex) {
                    Logger.getGlobal().log(Level.SEVERE, "Error processing service loaded providers of type '" + interfaceToMatch.toString() + "'", ex);
                }
            }

            StringBuilder sb = new StringBuilder();

            // Sorting runs only when this pass added at least one provider.
            if (serviceAdded) {
                orderServices(interfaceToMatch);
            }

        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, "Error. Service providers load error for the type '" + interfaceToMatch.toString() + "'.", e);
        }
    }

    /**
     * add service to the container
     *
     * @param <T>
     * @param interfaceToMatch the interface to add
     * @param obj the service object
     */
    protected static <T> void addServiceObject(Class<T> interfaceToMatch, Object obj, boolean orderAfterAdd) {
        // Marks the interface as attempted, so if this add comes before any lookup, Initialize
        // will not run discovery for it later.
        LoadedServicesAttempted.add(interfaceToMatch);
        // add to collection
        if (!interfaceToMatch.isInstance(obj)) {
            throw new IllegalArgumentException("The service object '" + obj.toString() + "' is not an instance of '" + interfaceToMatch.toString() + "'.");
        }
        String providerName = null;

        if (obj instanceof IStormAnalysisProvider) {
            IStormAnalysisProvider provider = (IStormAnalysisProvider) obj;
            // A name already taken, compared in lower case, ends the call here with a FINE log and
            // leaves the list as it was. For example, adding a provider named 'Grid' after one
            // named 'GRID' adds nothing.
            if (UniqueProviderNames.contains(provider.getProviderName().toLowerCase())) {
                if (obj.getClass().getName().equals(provider.getClass().getName())) {
                    Logger.getLogger(ServicesContainer.class.getName()).log(Level.FINE, "Storm Analysis Provider '" + provider.getProviderName() + "' already loaded. Add Service  command ignored.");
                    return;
                }

                throw new IllegalArgumentException("Multiple storm analysis &/or TIN providers use the same provider name '" + provider.toString() + "'. This is not allowed.");

            }
            providerName = provider.getProviderName().toLowerCase();
        } else if (obj instanceof ITINProvider) {
            ITINProvider provider = (ITINProvider) obj;
            if (UniqueProviderNames.contains(provider.getProviderName().toLowerCase())) {
                if (obj.getClass().getName().equals(provider.getClass().getName())) {
                    Logger.getLogger(ServicesContainer.class.getName()).log(Level.FINE, "TIN Provider '" + provider.getProviderName() + "' already loaded. Add Service command ignored.");
                    return;
                }
                throw new IllegalArgumentException("Multiple storm analysis &/or TIN providers use the same provider name '" + provider.toString() + "'. This is not allowed.");
            }

            providerName = provider.getProviderName().toLowerCase();
        }

        // The per-interface list is created on first use and kept in the map, so later sorting and
        // removals change this same list in place.
        List<Object> objClass = LoadedServices.get(interfaceToMatch);
        if (objClass == null) {
            objClass = new ArrayList<>();
            LoadedServices.put(interfaceToMatch, objClass);
        }
        // Duplicates are judged by equals here, whereas contains compares class names. The name is
        // recorded only when the object is actually added; for services of neither provider type,
        // the recorded name is null.
        if (!objClass.contains(obj)) {
            objClass.add(obj);
            UniqueProviderNames.add(providerName);

            if (orderAfterAdd) {
                orderServices(interfaceToMatch);
            }
        }
    }

    /**
     * Removes every service object of exactly the given class, and frees its provider name.
     *
     * @return true if something was removed
     */
    protected static <T> boolean removeServiceObject(Class<T> interfaceToMatch, Class<?> classToRemove) {
        // Does not call Initialize, so before any add or discovery for the interface it simply
        // returns false.
        List<Object> objClass = LoadedServices.get(interfaceToMatch);
        if (objClass == null) {
            return false;
        }
        boolean removed = false;
        for (java.util.Iterator<Object> it = objClass.iterator(); it.hasNext();) {
            Object o = it.next();
            // Matches the exact runtime class by name, so subclasses of classToRemove are kept.
            // Removing through the iterator leaves the other objects in their sorted order.
            if (o.getClass().getName().equals(classToRemove.getName())) {
                it.remove();
                removed = true;
                // Only TIN provider names are released for reuse; a removed storm analysis
                // provider's name stays in the name set.
                if (o instanceof ITINProvider) {
                    UniqueProviderNames.remove(((ITINProvider) o).getProviderName().toLowerCase());
                }
            }
        }
        return removed;
    }

    /**
     * tests the list for an item of the same class
     *
     * @param <T>
     * @param interfaceToMatch
     * @param obj
     * @return
     */
    protected static <T> boolean contains(Class<T> interfaceToMatch, Object obj) {
        // Calls Initialize first, which returns at once when the interface is already marked. This
        // is why the discovery methods mark the interface before they call here.
        Initialize(interfaceToMatch, null);

        List<Object> objClass = LoadedServices.get(interfaceToMatch);
        if (objClass == null) {
            return false;
        }

        // Compares class names rather than instances, so any object of the same runtime class
        // counts as present.
        for (Object o : objClass) {
            if (o.getClass().getName().equals(obj.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * gets the first matching service object implementing class type clazz
     *
     * @param <T> the class of object to return
     * @param interfaceToMatch class type to match
     * @param classToMatch the exact class of the object we are searching for
     * @return the object if found, otherwise null
     */
    public static <T> T getServiceObject(Class<T> interfaceToMatch, Class<T> classToMatch) {
        // Initialize runs before the null check, so even a null classToMatch marks the interface
        // as attempted.
        Initialize(interfaceToMatch, null);

        if (classToMatch == null) {
            return null;
        }

        List<Object> objClass = LoadedServices.get(interfaceToMatch);
        if (objClass == null) {
            return null;
        }

        // Returns the first object of exactly classToMatch in the list's sorted order; an instance
        // of a subclass does not match.
        for (Object o : objClass) {
            if (o.getClass().getName().equals(classToMatch.getName())) {
                @SuppressWarnings("unchecked")
                T t = (T) o;
                return t;
            }
        }
        return null;
    }

    protected static <T> List<T> getServiceObjects(Class<T> clazz) {
        Initialize(clazz, null);

        // A fresh list is built on each call, so callers can change it without touching the
        // registry. An interface with nothing registered gives an empty list, not null.
        List<T> objT = new ArrayList<>();
        List<Object> objs = LoadedServices.get(clazz);
        if (objs != null) {
            for (Object o : objs) {
                objT.add((T) o);
            }
        }
        return objT;
    }

    /**
     * returns the found service object class names (canonical names) for a specific interface type
     *
     * @param <T> the interface
     * @param interfaceToMatch the interface to search for
     * @return list of found instances of the interface
     */
    protected static <T> List<String> getServiceObjectClassNames(Class<T> interfaceToMatch) {
        Initialize(interfaceToMatch, null);

        List<String> objT = new ArrayList<>();
        List<Object> objs = LoadedServices.get(interfaceToMatch);
        if (objs != null) {
            for (Object o : objs) {
                // getCanonicalName gives null for anonymous and local classes, so such entries
                // appear as null in the result.
                objT.add(o.getClass().getCanonicalName());
            }
        }

        return objT;
    }

    /**
     * Loads providers for the interface at most once. With a null support list, both branches
     * below skip registration, so the pass adds nothing.
     */
    protected static <T> void Initialize(Class<T> interfaceToMatch, String[] providersSupportList) {
        // The interface is marked before loading, so a re-entrant call from contains during the
        // loop below returns at once.
        if (LoadedServicesAttempted.contains(interfaceToMatch)) {
            return;
        }

        // remember that we have looked for this interface
        LoadedServicesAttempted.add(interfaceToMatch);

        try {
            ServiceLoader<T> sl = ServiceLoader.load(interfaceToMatch);
            Iterator<T> iterator = sl.iterator();

            // Collects the support-list options that some provider claimed, so the unclaimed ones
            // can be warned about afterwards.
            HashSet<String> optionsUsed = new HashSet<>();
            // find out if we got any services

            boolean serviceAdded = false;

            while (iterator.hasNext()) {
                try {
                    T obj = iterator.next();

                    if (obj instanceof IStormAnalysisProvider) {
                        IStormAnalysisProvider sap = (IStormAnalysisProvider) obj;
                        boolean found = false;
                        if (providersSupportList != null) {
                            // For a storm provider the loop breaks after its first pass, so the
                            // provider is added once and only the list's first option is marked
                            // used. The option text is never compared with the provider name.
                            for (String sOpt : providersSupportList) {
                                if (sap.getProviderName().contains("|")) {
                                    throw new IllegalArgumentException("Storm analysis provider '" + sap.toString() + "' has the character '|' returned from the getProviderName() call. This is not allowed.");
                                }

                                if (!contains(interfaceToMatch, sap)) {
                                    if (ServicesContainer.UniqueProviderNames.contains(sap.getProviderName().toLowerCase())) {
                                        throw new IllegalArgumentException("Multiple storm analysis &/or TIN providers use the same provider name '" + sap.toString() + "'. This is not allowed.");
                                    }
                                    addServiceObject(interfaceToMatch, sap, false);
                                    serviceAdded = true;
                                }
                                optionsUsed.add(sOpt);
                                found = true;
                                break;
                            }
                        }
                    } else if (obj instanceof ITINProvider) {

                        ITINProvider tinProvider = (ITINProvider) obj;

                        if (providersSupportList != null) {
                            // For a TIN provider every listed option is marked used; the provider
                            // is added on the first pass, and later passes find it through
                            // contains. Example: with options {a, b}, one TIN provider leaves no
                            // warning, while a lone storm provider marks only a, so b is warned
                            // about.
                            for (String sOpt : providersSupportList) {

                                if (tinProvider.getProviderName().contains("|")) {
                                    throw new IllegalArgumentException("TIN provider '" + tinProvider.toString() + "' has the character '|' returned from the getProviderName() call. This is not allowed.");
                                }

                                if (!contains(interfaceToMatch, tinProvider)) {
                                    if (ServicesContainer.UniqueProviderNames.contains(tinProvider.getProviderName().toLowerCase())) {
                                        throw new IllegalArgumentException("Multiple storm analysis &/or TIN providers use the same provider name '" + tinProvider.toString() + "'. This is not allowed.");
                                    }
                                    addServiceObject(interfaceToMatch, tinProvider, false);
                                    serviceAdded = true;
                                }
                                optionsUsed.add(sOpt);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.getGlobal().log(Level.SEVERE, "Error processing service loaded providers of type '" + interfaceToMatch.toString() + "'", ex);
                }
            }

            StringBuilder sb = new StringBuilder();
            // warn the user we didnt find the options they wanted
            if (providersSupportList != null) {
                // Builds one WARNING message covering every option that no provider claimed, and
                // logs it only if there is at least one.
                for (String sOpt : providersSupportList) {
                    if (!optionsUsed.contains(sOpt)) {
                        sb.append("Warning: No service providers for the type '").append(interfaceToMatch.toString()).append("' could be located to support the option ").append(sOpt).append("'\n");
                    }
                }

                if (sb.length() > 0) {
                    Logger.getGlobal().log(Level.WARNING, sb.toString());
                }
            }

            if (serviceAdded) {
                orderServices(interfaceToMatch);
            }

        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, "Error. Service providers load error for the type '" + interfaceToMatch.toString() + "'.", e);
        }
    }

    /**
     * Reorders the interface's list in place, most derived class first. It maps each canonical
     * class name to the direct subclasses seen in the registered objects' class chains. It then
     * repeatedly takes out objects whose class has no remaining subclasses and removes that class
     * from its parent's list.
     */
    private static <T> void orderServices(Class<T> interfaceToMatch) {
        List<Object> servicesUnsorted = LoadedServices.get(interfaceToMatch);
        // This copy is the order restored if sorting throws, and its size bounds the number of
        // passes.
        List<Object> servicesSaved = new ArrayList<>(servicesUnsorted);

        if (servicesSaved == null || servicesSaved.isEmpty() || servicesSaved.size() == 1) {
            return;
        }

        // A class without a canonical name, such as an anonymous class, gives a null key. This
        // naturally ordered TreeMap rejects a null key with NullPointerException, so the catch
        // restores the saved order.
        Map<String, List<Class<?>>> ctree = new TreeMap<>();
        try {
            for (Object obj : servicesUnsorted) {
                Class<?> c = obj instanceof Class ? (Class<?>) obj : obj.getClass();
                c.getCanonicalName();
                if (!ctree.containsKey(c.getCanonicalName())) {
                    ctree.put(c.getCanonicalName(), new ArrayList<Class<?>>());
                }
                Class<?> parent;
                // Walks up to Object, whose superclass is null, recording each class as a child of
                // its parent; interfaces are not part of this chain.
                while ((parent = c.getSuperclass()) != null) {
                    List<Class<?>> children = ctree.get(parent.getCanonicalName());
                    if (children == null) {
                        children = new ArrayList<>();
                        ctree.put(parent.getCanonicalName(), children);
                    }
                    if (!children.contains(c)) {
                        children.add(c);
                    }
                    c = parent;
                }
            }
            List<Object> servicesSorted = new ArrayList<Object>();
            List<Object> objectsToRemove = new ArrayList<>();
            int count = 0;
            // At most size plus one passes run. Example: for objects of A and B, where B extends
            // A, listed as [A, B], pass one skips A, whose children are [B], then takes B and
            // empties A's list. Pass two takes A, giving [B, A].
            while (!servicesUnsorted.isEmpty() && count <= servicesSaved.size()) {
                // Don't loop one infinitely.
                objectsToRemove.clear();
                for (Object obj : servicesUnsorted) {
                    Class<?> c = obj instanceof Class ? (Class<?>) obj : obj.getClass();
                    List<Class<?>> children = ctree.get(c.getCanonicalName());
                    if (children.isEmpty()) {
                        servicesSorted.add(obj);
                        objectsToRemove.add(obj);
                        Class<?> parent = c.getSuperclass();
                        if (parent != null) {
                            List<Class<?>> c2 = ctree.get(parent.getCanonicalName());
                            // Removing c frees the parent to be taken, either later in this same
                            // pass or in the next one.
                            c2.remove(c);
                        }
                    }
                }
                for (Object obj : objectsToRemove) {
                    servicesUnsorted.remove(obj);
                }
                count++;
            }

            // Objects that no pass took are reported at SEVERE.
            if (!servicesUnsorted.isEmpty()) {
                Logger.getGlobal().log(Level.SEVERE, "Error. Service providers for the type '" + interfaceToMatch.toString() + "' were not ordered correctly.");
            }
            // Clearing and refilling keeps the same list object that LoadedServices holds, so the
            // map needs no update.
            servicesUnsorted.clear();
            servicesUnsorted.addAll(servicesSorted);
        } catch (Exception e) {
            // On any failure the list goes back to its order from before this call.
            servicesUnsorted.clear();
            servicesUnsorted.addAll(servicesSaved);
            Logger.getGlobal().log(Level.SEVERE, "Warning. Could not prioritize service providers for the type '" + interfaceToMatch.toString() + "'.", e);
        }
    }

}
