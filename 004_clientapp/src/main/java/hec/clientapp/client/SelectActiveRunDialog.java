/*
 * Shows a simulation's runs in a tree and reports which run the user picked. setSimulation loads a
 * SimulationPeriod into the tree's root node and expands every node. OK, or a double-click on a
 * selected node, hides the dialog with canceled set to false, and Cancel hides it with canceled
 * set to true. Callers then read isCanceled and getSelectedSimulationRun, which maps the selected
 * node to a run. Nodes can be expanded, but every collapse is vetoed.
 */
package hec.clientapp.client;

import hec.clientapp.model.Simulation;
import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

/**
  Dialog that lets the user select a simulation run from the
  tree of runs of a simulation.
*/
public class SelectActiveRunDialog extends RmaJDialog
{
   //////////////////////////////////////////////////////////////////
   // MEMBER VARIABLES
   //////////////////////////////////////////////////////////////////
   /**
      The tree control used to select the Sim Run. 
   */
   protected JTree _tree;
   /**
    * Button panel whose button ids are matched in the listener's switch.
    */
   private ButtonCmdPanel  _cmdPanel;
   /**
    * Last simulation given to setSimulation, kept even when its type does not let it be loaded
    * into the tree.
    */
   protected Simulation _simulation;
   /**
    * Set on each OK or Cancel press and read after the dialog is hidden.
    */
   private boolean _canceled = false;

   //////////////////////////////////////////////////////////////////
   // METHODS - PUBLIC
   //////////////////////////////////////////////////////////////////

   public SelectActiveRunDialog(Frame parent, boolean modal)
   {
      super(parent, modal);
      // Controls are built here, so the tree exists before setSimulation or
      // getSelectedSimulationRun can use it.
      buildControls();
   }   

   //////////////////////////////////////////////////////////////////
   // METHODS - PROTECTED
   //////////////////////////////////////////////////////////////////
   
   private void buildControls()
   {
      //--- set up the dialog box itself
      Container contentPane = getContentPane();
      contentPane.setLayout(new GridBagLayout());
      setTitle("Select Active Alternative");

      //--- set up tree
      _tree = createTree();
      // The tree row takes all extra space both ways, so resizing the dialog grows the tree.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = RmaInsets.insets(5,5,0,5);
      contentPane.add(new JScrollPane(_tree),gbc);
      
      //--- set up button command panel controls (OK = 8, Cancel = 4)
      _cmdPanel = new ButtonCmdPanel(12);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridwidth = 1;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.insets(5,5,0,5);
      contentPane.add(_cmdPanel,gbc);
      // Both handled buttons only hide the dialog, so a modal caller resumes and reads isCanceled
      // and the selection.
      _cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {
         public void buttonCmdActionPerformed(ActionEvent e)
         {
            switch(e.getID())
            {
               case 8:
               	  _canceled=false;
                  setVisible(false);
               break;

               case 4:
               	  _canceled=true;
                  setVisible(false);
               break;
               default:
                  // do nothing
               break;
            }
         }
      });
      
      // A double-click on a selected node is routed through the OK button, so it takes the same
      // path as pressing OK.
      _tree.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e)
         {
            // Without the selection check, a double-click on empty space would close the dialog
            // with no run chosen.
            if(e.getClickCount()==2 && _tree.getSelectionPath() != null)
            {
               _cmdPanel.doButtonClick(8);
            }
         }
      });
      
      // nodes may expand but never collapse
      _tree.addTreeWillExpandListener(new TreeWillExpandListener()
         {
            public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException
            {
            }

            // Throwing here blocks every collapse, so the tree stays fully expanded once
            // expandAllNodes has run.
            public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException
            {
               throw new ExpandVetoException(e);
            }
         });

      
      // pack sizes the dialog from the tree's preferred viewport before it is placed.
      pack();
      setLocation();
   }

   /**
    * The root node is given a reference to its tree so that it can act on the tree later.
    */
   protected JTree createTree()
   {
      SimulationTreeNode rootNode = new SimulationTreeNode();
      SimulationTree tree = new SimulationTree(rootNode){
         public Dimension getPreferredScrollableViewportSize()
         {
            Dimension d = super.getPreferredScrollableViewportSize();
            // Only the height is fixed, at 200 pixels; the width still comes from the tree's
            // content.
            d.height=200;
            return d;
         }
      };
      ((DefaultTreeCellRenderer)tree.getCellRenderer()).setLeafIcon(null);  	  
      ((DefaultTreeCellRenderer)tree.getCellRenderer()).setOpenIcon(null);
      // The root is hidden, so its children appear as the top level.
      tree.setRootVisible(false);
      rootNode.setTree(tree);
      return tree;
   }

   //////////////////////////////////////////////////////////////////
   // utility methods that do things to the tree like
   // expandAllNodes
   //////////////////////////////////////////////////////////////////
   protected void expandAllNodes(DefaultMutableTreeNode node)
   {
      // Walks depth-first: each child's subtree is expanded before the child's own path.
      if(node==null) return;
      int size = node.getChildCount();
      DefaultMutableTreeNode child;
      for (int i = 0; i < size; i++ )
      {
         child = (DefaultMutableTreeNode)node.getChildAt(i);
         expandAllNodes(child);
         // Expanding a child's full path also opens its ancestors, so one pass reaches every node.
         _tree.expandPath(new TreePath(child.getPath()));
      }
   }

   public void setActiveRun(SimulationRun activeSimRun)
   {
      if(activeSimRun==null) return;
   }
   
   public void setSimulation(Simulation sim)
   {
      _simulation = sim;
      Object root = _tree.getModel().getRoot();
      // Only a SimulationPeriod is loaded into the tree; for any other simulation, or a root of
      // another type, the tree is left as it was.
      if(root instanceof SimulationTreeNode && sim instanceof SimulationPeriod)
      {         
         SimulationTreeNode rootNode = (SimulationTreeNode)root;   
         SimulationPeriod simPeriod = (SimulationPeriod)sim;
         rootNode.setSimulation(simPeriod);
         DefaultTreeModel model = (DefaultTreeModel)_tree.getModel();
         model.nodeChanged((TreeNode)_tree.getModel().getRoot());
         // Firing a structure change makes the tree reload the root's children after setSimulation
         // has changed them.
         model.nodeStructureChanged((TreeNode)_tree.getModel().getRoot());
         _tree.revalidate();
         // Expansion is redone after the reload so that the whole rebuilt tree is shown open.
         expandAllNodes(rootNode);
      }
   }
   
   /**
    * Returns null when nothing is selected or when the selected node is neither a trial run node
    * nor a simulation run node.
    */
   public SimulationRun getSelectedSimulationRun()
   {
      if(_tree == null) return null;
      TreePath path = _tree.getSelectionPath();
      if(path==null) return null;
      TreeNode node = (TreeNode)path.getLastPathComponent();
      // Trial run nodes are tested before plain run nodes, and each gives its run through its own
      // getter.
      if(node instanceof SimTrialRunTreeNode)
      {
         SimTrialRunTreeNode trialnode = (SimTrialRunTreeNode)node;
         return trialnode.getTrialSimulationRun();
      }
      else if(node instanceof SimulationRunTreeNode)
      {
         SimulationRunTreeNode runNode = (SimulationRunTreeNode)node;
         return runNode.getSimulationRun();
      }
      return null;
   }

   /**
    * Stays false until Cancel is pressed and is reset by each OK press.
    */
   public boolean isCanceled() {
      return _canceled;
   }
}
