package hec.metvue.util.ioprovider;

import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.util.ServicesContainer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * The registry of TIN I/O providers and storm analysis providers. Initialize loads the providers
 * declared as services (META-INF/services); plug-ins add theirs with addProvider, and tools may add
 * a provider for one job with addIOProvider and take it away with removeIOProvider. Provider names
 * are unique, ignoring case.
 */
public class TinProviderContainer extends ServicesContainer
{
  /**
   * Read and written only under the class lock.
   */
  private static boolean _initialized = false;

  /** Class names of providers asked to be tried before the others, most recent first. */
  private static final List<String> _prioritized = new ArrayList<>();

  private TinProviderContainer()
  {
  }

  /**
   * Loads the service-declared providers once; later calls do nothing.
   */
  public static synchronized void Initialize()
  {
    if (_initialized)
    {
      return;
    }
    _initialized = true;
    addServiceObjectByProviderName(ITINProvider.class, ITINProvider.class.getName());
    addServiceObjectByProviderName(IStormAnalysisProvider.class, IStormAnalysisProvider.class.getName());
  }

  public static synchronized boolean isInitialized()
  {
    return _initialized;
  }

  /**
   * Registers a provider; a storm analysis provider goes to the storm analysis list, any other to
   * the I/O provider list. A second provider of the same class is ignored; another class with a
   * name already taken is refused with IllegalArgumentException.
   */
  public static synchronized void addProvider(ITINProvider provider)
  {
    Logger.getLogger(TinProviderContainer.class.getName()).info("Registered data provider " + provider.getProviderName());
    if (provider instanceof IStormAnalysisProvider)
    {
      addServiceObject(IStormAnalysisProvider.class, provider);
    }
    else
    {
      addServiceObject(ITINProvider.class, provider);
    }
  }

  /**
   * Registers an I/O provider; with prioritize it is tried before every other provider.
   */
  public static synchronized void addIOProvider(ITINProvider provider, boolean prioritize)
  {
    addServiceObject(ITINProvider.class, provider);
    String name = provider.getClass().getName();
    // Removing first keeps each class name in the list at most once. A later add without
    // prioritize drops any earlier priority.
    _prioritized.remove(name);
    if (prioritize)
    {
      // Inserted at index 0, so the most recently prioritized class is tried before earlier ones.
      _prioritized.add(0, name);
    }
  }

  /** Removes the I/O providers of exactly this class. */
  public static synchronized void removeIOProvider(Class<? extends ITINProvider> providerClass)
  {
    removeServiceObject(ITINProvider.class, providerClass);
    _prioritized.remove(providerClass.getName());
  }

  /**
   * The I/O providers, prioritized ones first, then subclasses before the classes they extend.
   * The list is a copy.
   */
  public static synchronized List<ITINProvider> getIOProviders()
  {
    List<ITINProvider> all = getServiceObjects(ITINProvider.class);
    List<ITINProvider> retval = new ArrayList<>(all.size());
    // Walks the priority names in order, and every registered provider of that class is taken, not
    // only the first.
    for (String name : _prioritized)
    {
      for (ITINProvider p : all)
      {
        if (p.getClass().getName().equals(name))
        {
          retval.add(p);
        }
      }
    }
    for (ITINProvider p : all)
    {
      // contains uses equals, so a provider already placed by priority is not added a second time.
      if (!retval.contains(p))
      {
        retval.add(p);
      }
    }
    return retval;
  }

  public static synchronized List<IStormAnalysisProvider> getStormAnalysisProviders()
  {
    return getServiceObjects(IStormAnalysisProvider.class);
  }

  /** Canonical class names of the I/O providers, in getIOProviders order. */
  public static synchronized List<String> getIOProviderClassNames()
  {
    List<String> retval = new ArrayList<>();
    for (ITINProvider p : getIOProviders())
    {
      retval.add(p.getClass().getCanonicalName());
    }
    return retval;
  }

  /** Names of every registered provider, I/O and storm analysis. */
  public static synchronized List<String> getProviderNames()
  {
    // The LinkedHashSet drops a name seen twice and keeps the I/O names ahead of the storm
    // analysis names.
    Set<String> names = new LinkedHashSet<>();
    for (ITINProvider p : getIOProviders())
    {
      names.add(p.getProviderName());
    }
    for (ITINProvider p : getStormAnalysisProviders())
    {
      names.add(p.getProviderName());
    }
    return new ArrayList<>(names);
  }

  /** The I/O provider of exactly this class, or null. */
  public static synchronized ITINProvider getIOProvider(Class<?> providerClass)
  {
    if (providerClass == null)
    {
      return null;
    }
    return getIOProvider(providerClass.getName());
  }

  /**
   * The I/O or storm analysis provider whose class has this name (binary or canonical), or failing that whose
   * provider name matches ignoring case; null if none.
   */
  public static synchronized ITINProvider getIOProvider(String providerClassName)
  {
    if (providerClassName == null)
    {
      return null;
    }
    String n = providerClassName.trim();
    // getIOProviders builds a new list, so appending the storm analysis providers leaves the
    // registry unchanged.
    List<ITINProvider> all = getIOProviders();
    all.addAll(getStormAnalysisProviders());
    for (ITINProvider p : all)
    {
      // Both forms are accepted because they differ for nested classes, e.g. Outer$Inner against
      // Outer.Inner.
      if (p.getClass().getName().equals(n) || n.equals(p.getClass().getCanonicalName()))
      {
        return p;
      }
    }
    // When no class name matches, the trimmed text is tried as a provider name, ignoring case.
    return getIOProviderByName(n);
  }

  /** The I/O or storm analysis provider with this name, ignoring case; null if none. */
  public static synchronized ITINProvider getIOProviderByName(String providerName)
  {
    if (providerName == null)
    {
      return null;
    }
    for (ITINProvider p : getIOProviders())
    {
      // The name is trimmed, so leading or trailing spaces in a caller's text do not stop a match.
      if (p.getProviderName().equalsIgnoreCase(providerName.trim()))
      {
        return p;
      }
    }
    for (ITINProvider p : getStormAnalysisProviders())
    {
      if (p.getProviderName().equalsIgnoreCase(providerName.trim()))
      {
        return p;
      }
    }
    return null;
  }
}
