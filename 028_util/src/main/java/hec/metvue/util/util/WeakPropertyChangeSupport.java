package hec.metvue.util.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Like PropertyChangeSupport, but holds its listeners weakly, so a listener that is no longer
 * referenced elsewhere is dropped instead of being kept alive by the source.
 */
public class WeakPropertyChangeSupport
{
  private final Object _source;
  private final List<WeakReference<PropertyChangeListener>> _listeners = new ArrayList<>();

  public WeakPropertyChangeSupport(Object source)
  {
    _source = source;
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (listener != null)
      _listeners.add(new WeakReference<>(listener));
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
    for (Iterator<WeakReference<PropertyChangeListener>> it = _listeners.iterator(); it.hasNext();)
    {
      PropertyChangeListener l = it.next().get();
      // Matches by identity, and clears references to collected listeners on the way.
      if (l == null || l == listener)
        it.remove();
    }
  }

  /**
   * Notifies every live listener unless oldValue and newValue are equal and not null.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    // Both values null still fires an event.
    if (oldValue != null && oldValue.equals(newValue))
      return;
    PropertyChangeEvent evt = new PropertyChangeEvent(_source, propertyName, oldValue, newValue);
    // Listeners are called outside the lock, so one may add or remove listeners during
    // notification; the strong references here keep them alive meanwhile.
    List<PropertyChangeListener> live = new ArrayList<>();
    synchronized (this)
    {
      for (Iterator<WeakReference<PropertyChangeListener>> it = _listeners.iterator(); it.hasNext();)
      {
        PropertyChangeListener l = it.next().get();
        if (l == null)
          it.remove();
        else
          live.add(l);
      }
    }
    for (PropertyChangeListener l : live)
      l.propertyChange(evt);
  }
}
