/*
 * Base NetBeans node for a workspace settings object: it takes its name and active state from the
 * settings, listens to them and to the tree view's explorer manager, and builds its property sheet
 * lazily. Settings events either repaint the HTML name or mark the properties stale through
 * forceUpdateOfProperties, which sets a flag and later fires change events on the Swing thread.
 * The next getPropertySets call on a focused node then repopulates with a forced refresh and
 * clears the flag. Subclasses supply only the HTML name content.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.PromptForSaveAction;
import hec.metvue.nb.propertyeditors.WorkspaceSettingsPropertySet;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.WeakListeners;

public abstract class MetVueNode<T extends ICommonWorkspaceSettings> extends AbstractNode implements PropertyChangeListener
{

   /**
    * Settings this node shows, fixed at construction and also the main input to equals and
    * hashCode.
    */
   private final T _settings;
   /**
    * Set only while getPropertySets is populating, so a nested getPropertySets call made during
    * population falls through to the superclass instead of populating again.
    */
   boolean inGetProp = false;
   boolean nodeHoldsFocus = false;
   /**
    * Set by forceUpdateOfProperties, then consumed and cleared by the next populating
    * getPropertySets call.
    */
   private boolean forcePropertySetRefresh=false;
   
   protected MetVueNode(Children children, T settings)
   {
      super(children);

      _settings = settings;
      // Weak registration, so the settings object does not keep this node alive; its events reach
      // propertyChange.
      this._settings.addWeakPropertyChangeListener(this);
      setDisplayName(_settings.getName());

      // Explorer manager events arrive at the same propertyChange method, where names that match
      // none of its checks are ignored.
      WorkstationTreeViewTopComponent.getDefault().getExplorerManager().addPropertyChangeListener(
              WeakListeners.propertyChange(this, null));
   }

   public T getSettings()
   {
      return _settings;
   }

   @Override
   public void propertyChange(PropertyChangeEvent evt)
  {
      // A change in the modified flag only needs the name repainted, so the trailing asterisk from
      // getHtmlDisplayName appears or disappears.
      if ("tinModificationChanged".equals(evt.getPropertyName()))
      {
         fireDisplayNameChange("", getHtmlDisplayName());
      } else if ("colorscaledefinitionchanged".equals(evt.getPropertyName()) ||
              "scaledefinitionchanged".equals(evt.getPropertyName()) ||
              "palettedefinitionchanged".equals(evt.getPropertyName()) ||
              "attributedefinitionchanged".equals(evt.getPropertyName()) ||
              ("layersettingschanged".equals(evt.getPropertyName()) && "DrawLayersChanged".equals(evt.getOldValue())))
      {
          // Definition changes, and layer setting changes whose old value is DrawLayersChanged,
          // make the property sheet stale; other layer setting changes are ignored here.
          forceUpdateOfProperties();
      }
   }

   @Override
   public String getDisplayName()
   {
      return this.getSettings().getName();
   }

   @Override
   public String getShortDescription()
   {
      // Tooltip text, e.g. a settings object named Basin that is not active yields Basin
      // (inactive).
      String retval = getSettings().getName();
      if (getSettings().isActive())
      {
         retval += " (active)";
      }
      else
      {
         retval += " (inactive)";
      }
      return retval;
   }

   @Override
   public String getHtmlDisplayName()
   {
      // Stays null when the subclass gives no content, letting the node fall back to the plain
      // display name.
      String retval = null;
      String content = getHtmlNameContent();
      if (content != null)
      {
         StringBuilder sb = new StringBuilder();
         sb.append("<html>");
         if (!getSettings().isActive())
         {
            // Inactive settings are greyed with the platform's inactive text colour; masking with
            // 0xFFFFFF drops the alpha byte, so an RGB of 0xFF808080 is written as 808080.
            sb.append("<font color=\"#")
                    .append(Integer.toHexString(SystemColor.textInactiveText.getRGB() & 0xFFFFFF))
                    .append("\">");
         }

         sb.append(content);

         // The asterisk marks modified tin data, e.g. content Basin becomes Basin*.
         if (getSettings().isTinDataModified()) {
            sb.append("*");
         }

         sb.append("</html>");
         retval = sb.toString();
      }
      return retval;
   }

   @Override
   public PropertySet[] getPropertySets()
   {
       // Population is skipped unless the node holds focus, so an unfocused node returns whatever
       // sets were built before.
       if (!inGetProp && nodeHoldsFocus())
       {
           try
           {
               inGetProp = true;
               populatePropertySets(forcePropertySetRefresh);//slow operation
               forcePropertySetRefresh = false;
               return super.getPropertySets();
           } finally
           {
               inGetProp = false;
           }
       } else
       {
           return super.getPropertySets();
       }
   }

    /**
     * Before being displayed, this object's properties need to be populated.
     * This method will be called in order to perform (semi)expensive calls to populate the
     * properties and prepare for the property sheet to be displayed.
     * When a node is focused, the properties appear.
     */
    protected void populatePropertySets(boolean forceRefresh)
    {
        // forceRefresh is passed through unchanged and is true only on the first populating call
        // after forceUpdateOfProperties.
        WorkspaceSettingsPropertySet.populateWorkspaceSettingsPropertySet(getSettings(), this, true, forceRefresh);
    }


    /**
     * Returns the node focus flag; the settings' own active state, used for greying and the
     * tooltip, comes from getSettings().isActive().
     */
    public boolean isActive()
   {
      return nodeHoldsFocus;
   }

   protected boolean nodeHoldsFocus()
   {
      return nodeHoldsFocus;
   }
   
   public Sheet getPropertySheet()
   {
       return getSheet();
   }
   
    public abstract String getHtmlNameContent();
    
    public void forceUpdateOfProperties()
    {
        forcePropertySetRefresh = true;
        // The events are posted to the Swing event thread, so this can be called from any thread;
        // several calls before they run still leave the flag simply true.
        SwingUtilities.invokeLater(() ->
        {
            firePropertySetsChange(null, null);
            firePropertyChange(null, null, null);
            fireDisplayNameChange(null, getHtmlDisplayName());
        });
    
    }
    
    /**
     * Actions that first give the user a chance to save the node's settings; the subclass action
     * body runs only when promptForSave returns true, otherwise nothing happens.
     */
    protected abstract class SavePromptAction extends AbstractAction
    {

        SavePromptAction(String actionName)
        {
            super(actionName);
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            if (PromptForSaveAction.promptForSave(MetVueNode.this.getSettings()))
            {
                actionPerformed();
            }
        }

        protected abstract void actionPerformed();
    }

    public enum ProjectHierarchy
    {
        /**
         * Each level points to the one beneath it: PROJECT to SESSION, SESSION to MAP_PANEL, and
         * MAP_PANEL to null at the bottom.
         */
        MAP_PANEL("map window", null), SESSION("session", MAP_PANEL), PROJECT("project", SESSION);

        private final String name;
        private final ProjectHierarchy lowerType;

        ProjectHierarchy(String name, ProjectHierarchy lowerType)
        {
            this.name = name;
            this.lowerType = lowerType;
        }

        public String getTypeName()
        {
            return name;
        }

        public ProjectHierarchy getLowerType()
        {
            return lowerType;
        }

    }

    /**
     * Classifies by the settings' interface type, checking IWorkstationManager first, so settings
     * implementing both interfaces count as PROJECT; anything else is MAP_PANEL.
     */
    public ProjectHierarchy getHierarchyType()
    {
        ProjectHierarchy retval = ProjectHierarchy.MAP_PANEL;
        if (getSettings() instanceof IWorkstationManager)
        {
            retval = ProjectHierarchy.PROJECT;
        }
        else if (getSettings() instanceof IWorkSession)
        {
            retval = ProjectHierarchy.SESSION;
        }
        return retval;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MetVueNode<?> that = (MetVueNode<?>)o;
        // hashCode uses only the fields here that do not change; keep the two consistent.
        return inGetProp == that.inGetProp && nodeHoldsFocus == that.nodeHoldsFocus && forcePropertySetRefresh == that.forcePropertySetRefresh &&
                Objects.equals(_settings, that._settings);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), _settings);
    }
}
