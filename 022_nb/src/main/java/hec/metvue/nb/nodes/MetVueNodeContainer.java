/*
 * Builds the children of a settings container node from a single key, the container settings
 * itself: when the settings are active, createNodes returns a common settings node first and then
 * one node per non-hidden child settings object. Child nodes are cached in _nodeList and matched
 * by descriptive name so they survive rebuilds, while removeDeletedChildren drops cache entries
 * whose child is gone. A ChildListener on the children triggers refreshKey for property names the
 * subclass accepts.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkspaceSettingsContainer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Node Container for children which represent Settings objects with at least 
 * one parent with a list of ICommonWorkspaceSettings programmatic children.
 *
 *
 * @param <C> The actual type of child settings
 * @param <T> The type of settings the container holds.
 */
public abstract class MetVueNodeContainer<C extends ICommonWorkspaceSettings,T extends IWorkspaceSettingsContainer<C>>
        extends Children.Keys<T> implements PropertyChangeListener, RefreshableNodeContainer
{

   private final T _settings;
   private final ChildListener _childListener;
   /**
    * Cache of created nodes; index 0 holds the common settings node once createNodes has run while
    * the settings are active.
    */
   private final List<MetVueNode> _nodeList = new ArrayList<>();

   public MetVueNodeContainer(T settings)
   {
      _settings = settings;
      _settings.addWeakPropertyChangeListener(this);
      _childListener = new ChildListener();
   }

   T getSettings()
   {
      return _settings;
   }

   @Override
   protected void addNotify()
   {
      // One key only, so every rebuild goes through createNodes with the whole settings object.
      setKeys(Collections.singleton(_settings));
      super.addNotify();
   }

   @Override
   protected Node[] createNodes(T key)
   {
      List<MetVueNode> retval = new ArrayList<>();
      // Inactive settings yield an empty array, hiding all children while the cache is kept.
      if (_settings.isActive())
      {
         if (_nodeList.isEmpty())
         {
            _nodeList.add(new CommonSettingsAggregateNode(key, getCommonSettingsName()));
         }

         retval.add(_nodeList.get(0));//the common settings node is always first

         List<C> workSessions = key.getChildren();
         removeDeletedChildren(workSessions);
         for (int i = 0; i < workSessions.size(); i++)
         {
            // Each pass registers the listener on every child, including ones added after
            // construction.
            _childListener.addSettings(workSessions.get(i));
            if (!workSessions.get(i).isHidden())
            {
               retval.add(getNodeForSettings(workSessions.get(i)));
            }
         }
      }
      return retval.toArray(new Node[retval.size()]);
   }

   private void removeDeletedChildren(List<C> children)
   {
      // Walks backwards and stops before index 0, so removals do not shift entries still to visit
      // and the common settings node stays; hidden children still match and keep their nodes.
      for (int i = _nodeList.size()-1; i > 0; i--)//skip common settings
      {
         boolean exists = false;
         for (C child: children)
         {
            if (child.getDescriptiveName().equals(_nodeList.get(i).getSettings().getDescriptiveName()))
            {
               exists = true;
               break;
            }
         }
         if (!exists)
         {
            _nodeList.remove(i);
         }
      }
   }

   private MetVueNode getNodeForSettings(C child)
   {
      MetVueNode retval = null;
      for (MetVueNode node : _nodeList)
      {
         if (node.getSettings().getDescriptiveName().equals(child.getDescriptiveName()))
         {
            retval = node;
            break;
         }
      }

      // No cached node with this descriptive name, so the subclass builds one; with duplicate
      // names the first cached node is reused. Either way the node's children must implement
      // RefreshableNodeContainer, since they are cast and refreshed before return.
      if (retval == null)
      {
         retval = getNodeForChildSetings(child);
         _nodeList.add(retval);
      }
      ((RefreshableNodeContainer)retval.getChildren()).refreshKeys();
      return retval;
   }

   abstract MetVueNode getNodeForChildSetings(C child);

   abstract boolean isApplicablePropertyChange(String propertyName);

   abstract String getCommonSettingsName();

   @Override
   public void refreshKeys()
   {
      refreshKey(_settings);
   }

   private class ChildListener implements PropertyChangeListener
   {
      public ChildListener()
      {

         for (C child : _settings.getChildren())
         {
            child.addWeakPropertyChangeListener(this);
         }
      }

      public void addSettings(C childSettings)
      {
         childSettings.addWeakPropertyChangeListener(this);
      }
      @Override
      public void propertyChange(PropertyChangeEvent evt)
      {
         // Only names accepted by isApplicablePropertyChange rebuild the parent key; other child
         // events are ignored.
         if (isApplicablePropertyChange(evt.getPropertyName()))
         {
             refreshKey(_settings);
         }
      }
   }
}
