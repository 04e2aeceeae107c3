/*
 * Placeholder leaf node shown in place of a project tree: its display name tells the user no
 * project is open and its tooltip points to the help menu. Property change events it receives are
 * ignored.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class NothingNode extends AbstractNode implements PropertyChangeListener
{

   public NothingNode()
   {
      super(Children.LEAF);
      String name = "No Project Open \u2013 Create or Open Project from the File Menu";
      setShortDescription("Refer to the help menu for quick instructions on creating a project, or for more detail refer to the users manual.");
      setDisplayName(name);
      WorkstationTreeViewTopComponent.getDefault();
   }

   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
   }
}
