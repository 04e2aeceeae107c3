/*
 * Lists script jobs from a scheduler in a table and lets the user refresh the list, delete or
 * inspect jobs, and open scheduler log files. fillForm reads job status from the RMI scheduler
 * when one has been set with setRMIScheduler, and otherwise from the client app's local scheduler.
 * It keeps only JobTasks whose job is a ScriptJob. Each row added to the table is matched by one
 * task added to _jobs in the same order, which lets a double-click map the selected row to its
 * task for the info dialog. Table selection decides whether Delete or Clear in the Job menu is
 * enabled, and deleteJob identifies a job by the name in the first column.
 */
package hec.clientapp.script;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientScheduler;
import hec.clientapp.client.RemoteFileChooser;
import hec.clientapp.client.RmiTextFileReaderJDialog;
import hec.io.Identifier;
import hec.model.JobTask;
import hec.script.ScriptJob;
import hec.script.ScriptTaskInfoJDialog;
import hec.script.ServerScriptJobTask;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;

import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;
import rma.swing.RmaJTable;

/** For a ScriptManager implementation using a Scheduler calls, maintains a GUI for displaying the status of hec.model.Job's executed by it */
public class ScriptJobStatusJFrame
    extends RmaJFrame
{
  public static final String TITLE = "Script Job Status";
  public static final String NA = "N/A";
  private Vector _jobs = null;
  private ScriptTaskInfoJDialog _infoDialog = null;
  /**
   * When this is set, fillForm and deleteJob talk to this remote scheduler instead of the local
   * one.
   */
  private RMIScheduler _rmiScheduler = null;
  private boolean _networked = false;
  // Controls
  RmaJTable statusTable;
  JMenuItem serverLogMenuItem;
  JMenuItem deleteMenuItem;
  JMenuItem clearMenuItem;


  public ScriptJobStatusJFrame()
  {
    buildControls();
  }
  
  /**
   * Initialization of the internal components.
   */
  private void buildControls()
  {
    setTitle(TITLE);
    getContentPane().setLayout(new GridBagLayout());
    // The column order fixes the indexes used elsewhere: 0 is the job name, 4 the interval and 6
    // the date/time.
    String [] headers =  {"Job\nName", "Script", "User", "Status",   "Interval", "Location", "Date/\nTime"};
    statusTable = new RmaJTable(this, headers);
    statusTable.setMlHeaderRenderer();
    statusTable.setColumnSelectionAllowed(false);
    statusTable.setCellSelectionEnabled(false);
    statusTable.setRowSelectionAllowed(true);
    statusTable.setEnabled(false);
    statusTable.setAddRemoveEnabled(false);
    statusTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = RmaInsets.insets(5, 5, 5, 5);
    gbc.weightx = 1.;
    gbc.weighty = 1.;
    getContentPane().add(statusTable.getScrollPane(), gbc);
    
    JMenuBar menuBar = new JMenuBar();
    
    // Status menu items - Close
    JMenu menu = new JMenu("Status");
    menu.setMnemonic('s');
    JMenuItem menuItem = new JMenuItem("Close", 'c');
    menuItem.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          setVisible(false);
        }
      }
    );
    menu.add(menuItem);
    menuBar.add(menu);
    
    // Job menu items - delete
    menu = new JMenu("Job");
    menu.setMnemonic('j');
    deleteMenuItem = new JMenuItem("Delete", 'd');
    deleteMenuItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            deleteJob();
          }
        }
        );
    menu.add(deleteMenuItem);
    deleteMenuItem.setEnabled(false);
    menuBar.add(menu);
    
    // Job menu items - Clear
        clearMenuItem = new JMenuItem("Clear", 'c');
        clearMenuItem.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              deleteJob();
            }
          }
        );
        menu.add(clearMenuItem);
        clearMenuItem.setEnabled(false);
        menuBar.add(menu);

    // View menu items - Refresh
    menu = new JMenu("View");
    menu.setMnemonic('v');
    menuItem = new JMenuItem("Refresh", 'r');
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
    menuItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            fillForm();
          }
        }
    );
    menu.add(menuItem);
    menu.addSeparator();
    // The LogFiles submenu, and with it serverLogMenuItem, is built only when a client app exists.
    if (ClientApp.app() != null)
    {
      JMenu subMenu = new JMenu("LogFiles");
      subMenu.setMnemonic('l');
      menu.add(subMenu);
      menuItem = new JMenuItem("Client", 'c');
      menuItem.addActionListener(
          new ActionListener() { 
            public void actionPerformed(ActionEvent e) {
              viewLogs(false);
            }
          }
      );
      subMenu.add(menuItem);
      serverLogMenuItem = new JMenuItem("Server", 's');
      serverLogMenuItem.addActionListener(
          new ActionListener() { 
            public void actionPerformed(ActionEvent e) {
              viewLogs(true);
            }
          }
      );      
      // Stays disabled until setNetworked(true) is called.
      serverLogMenuItem.setEnabled(false);
      subMenu.add(serverLogMenuItem);
    }
    menuBar.add(menu);
    
    setJMenuBar(menuBar);
    setSize(450, 250);
    setLocation();

    statusTable.addMouseListener(
        new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {
            // A double-click opens the info dialog for the selected row's task.
            if (e.getClickCount() == 2) displayInfoDialog();
          }
        });
    
    statusTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) 
      {
        // Ignores intermediate events while the selection is still changing.
        if (e.getValueIsAdjusting()) return;
        // Get the currently selected row.  If its interval is "SINGLE"
        // and its date/time is listed as "N/A", then disable the
        // delete button and enable the clear button; otherwise
        // enable the delete button and disable the clear button.
        int row = statusTable.getSelectedRow();
        if (row < 0)
        {
          deleteMenuItem.setEnabled(false);
          clearMenuItem.setEnabled(false);
          return;
        }
        // Column 4 holds the interval string and column 6 the date/time text. fillForm writes N/A
        // there only for a SINGLE job that has already run.
        String status = statusTable.getCell(row, 4).toString();
        String dateTime = statusTable.getCell(row, 6).toString();
        if (status.equals("SINGLE") & dateTime.equals(NA))
        {
          deleteMenuItem.setEnabled(false);
          clearMenuItem.setEnabled(true);
        }
        else
        {
          deleteMenuItem.setEnabled(true);
          clearMenuItem.setEnabled(false);
        }
      }
    });
}

  /**
   * Relies on serverLogMenuItem, which exists only if a client app was present when the controls
   * were built.
   */
  public void setNetworked(boolean networked)
  {
    _networked = networked;
    serverLogMenuItem.setEnabled(networked);
  }

  public void fillForm()
  {
    // Both job items start disabled because the table is about to be refilled. They are re-enabled
    // only when a row is selected again.
    deleteMenuItem.setEnabled(false);
    clearMenuItem.setEnabled(false);

    if (_rmiScheduler == null)
      fillForm(ClientApp.app().getScheduler());
    else 
      fillForm(_rmiScheduler);
  }
   
  /**
   * Fills the form with Job status information for Jobs submitted to the RMIScheduler 
   * 
   * @param scheduler
   */
   protected void fillForm(RMIScheduler scheduler)
   {
     Vector jobs = null;
     try
     {
     jobs = scheduler.jobsStatus();
     }
     catch (RemoteException re)
     {
       // On a remote error, the table and _jobs are left as they were.
       System.out.println("Failed to get jobs from RMIScheduler " + re);
       return;
     }
     fillForm(jobs);
   }
   
  /**
   * Fills the form with Job status information for Jobs submitted to the Scheduler 
   * running in the local JVM
   * 
   * @param scheduler
   */
   protected void fillForm(ClientScheduler scheduler)
   {
     Vector jobs = scheduler.jobsStatus();
     fillForm(jobs);
   }
   
   private void fillForm(Vector jobs)
   {
     // _jobs is replaced on every fill, even when jobs is null, so tasks from an earlier fill are
     // not matched to new rows.
     clearForm();
     // _jobs keeps only the ScriptJob tasks shown in the table. The info dialog
     // indexes this list by table row.
     _jobs = new Vector();
     if (jobs == null)
       return;
     int size = jobs.size();
     statusTable.deleteCells();
     for (int i = 0; i < size; i++)
     {
       Object obj = jobs.elementAt(i);
       
       // An entry that is not a JobTask, or whose job is not a ScriptJob, gets neither a table row
       // nor a _jobs entry.
       if (obj instanceof JobTask == false) continue;
       JobTask task = (JobTask) obj;
       if (task.getJob() instanceof ScriptJob == false) continue;
     
       ScriptJob job = (ScriptJob) task.getJob();
       Vector row = new Vector(7);
       row.addElement(task.getName());
       row.addElement(job.getScriptName());
       row.addElement(job.getUser());
       row.addElement(task.getStatus());
       row.addElement(job.getIntervalString());
       if (task instanceof ServerScriptJobTask) row.addElement("Server");
       else row.addElement("Client");
       // The date/time column shows N/A for a SINGLE job that has already run. For a job that has
       // never run it shows the start date, or Unknown if there is none. Otherwise it shows the
       // last run time plus the period; for example, a last run at 1,000 ms with a 3,600,000 ms
       // period shows the time 3,601,000 ms.
       if (job.getIntervalString().equals("SINGLE") && task.getLastRunTime() > 0L) row.addElement(NA);
       else if (task.getLastRunTime() <= 0L)
       {
         Date dt = job.getStartDate();
         if (dt != null) 
           row.addElement(new Date(dt.getTime()).toString());
         else
           row.addElement("Unknown");
       }
       else row.addElement(new Date(task.getLastRunTime() + job.getPeriod()).toString());
       statusTable.appendRow(row);
       _jobs.addElement(task);
   }
  }

  /** 
   * Removes the currently selected ScriptTask
   * 
   *
   */
  public void deleteJob()
  {
    int row = statusTable.getSelectedRow();
    if (row < 0) return; // Should not get here if the button is enabled...
    String jobName = statusTable.getCell(row, 0).toString();
    int opt = JOptionPane.showConfirmDialog(this, "Confirm deletion of Script Job " + jobName, "Confirm delete", JOptionPane.YES_NO_OPTION);
    if (opt != JOptionPane.YES_OPTION) return;
    
    System.out.println("deleteJob: asked to remove jobName " + jobName);
    // When an RMI scheduler is set, it handles the deletion alone. The method returns afterward
    // whether the call succeeded, failed or threw, and never falls through to the local scheduler.
    if (_rmiScheduler != null)
    {
      try 
      {
      if (_rmiScheduler.deleteJob(jobName)) 
      {
        JOptionPane.showMessageDialog(this, "Job " + jobName + " removed.", "Removal Successful", JOptionPane.INFORMATION_MESSAGE);
        fillForm();
      }
      else
        JOptionPane.showMessageDialog(this, "Failed to remove Job " + jobName, "Error", JOptionPane.ERROR_MESSAGE);
      }
      catch(RemoteException re)
      {
        System.out.println("deleteJob: RMI Error removing job " + jobName + " error " + re);
        JOptionPane.showMessageDialog(this, "Error removing Job " + jobName, "Error", JOptionPane.ERROR_MESSAGE);
      }
      return;
    }
    // Without an RMI scheduler, the job name is passed to the client app's local scheduler. The
    // table is refilled only after a successful delete.
    ClientScheduler scheduler = ClientApp.app().getScheduler();
    if (scheduler.deleteJob(jobName))
    {
      JOptionPane.showMessageDialog(this, "Job " + jobName + " deleted.", "Delete Successful", JOptionPane.INFORMATION_MESSAGE);
      fillForm();
    }
    else
      JOptionPane.showMessageDialog(this, "Failed to delete Job " + jobName, "Error", JOptionPane.ERROR_MESSAGE);
  }
  

  public void displayInfoDialog()
  {
    int row;
    if ((row = statusTable.getSelectedRow()) < 0) return; //should not be able to get here w/no row 

    // Guards against a selected row that has no matching task in _jobs.
    if ((_jobs == null) || (row >= _jobs.size()))
      return;
    
    if (_infoDialog == null)
      _infoDialog = new ScriptTaskInfoJDialog(this, true);

    // The row index maps straight into _jobs because both were filled in the same order.
    _infoDialog.fillForm((JobTask)_jobs.elementAt(row));
    _infoDialog.setVisible(true);
  }
  
  /**
   * Called from the View menu to view log files maintained by the Scheduler.
   * Uses a RemoteFileChooser and then opens the chosen text file in a simple, non-editable text
   * editor window.
   * 
   * 
   */
  public void viewLogs(boolean viewServer)
  {
    // The server path takes the RMI scheduler from the local client scheduler, not from
    // _rmiScheduler. Any exception while fetching its log directory ends the method without
    // showing the chooser.
    ClientScheduler scheduler = ClientApp.app().getScheduler();
    String name = null;
    String logDir = null;
    if (viewServer)
    {
      RMIScheduler rmiScheduler = scheduler.getRMIScheduler();
      name = "RMIScheduler";
      try
      {
        logDir = rmiScheduler.getLogDirectory();
      }
      catch(Exception e)
      {
        System.out.println("viewLogs: failed to get RMIScheduler's log directory " + e);
        return; 
      }
    }
    else
    {
      name = scheduler.getName();
      logDir = scheduler.getLogDirectory();
    }
    System.out.println("viewLogs: log directory is " + logDir);
    // Get the list of files using the RemoteFileChooser
    RemoteFileChooser chooser = new RemoteFileChooser(this, true);
    chooser.setTitle("Open Scheduler Log");
    ClientApp.app();
    chooser.setWorkspace(ClientApp.Workspace());
    chooser.setMode(0);
    chooser.setPath(logDir);
    // Lists only files whose names start with the scheduler's name followed by a dot.
    chooser.setFile(name + ".*");
    // Tells the chooser whether to browse remotely, matching the source of the logs.
    chooser.setIsRemote(viewServer);
    chooser.fillDialog();
    chooser.setVisible(true);
    repaint();
    // A new reader dialog is created for each chosen file. Cancelling, or a null identifier, opens
    // nothing.
    if (chooser.ok())
    {
      Identifier id = chooser.getIdentifier();
      if (id == null)        return;
      RmiTextFileReaderJDialog logDisplayDialog = new RmiTextFileReaderJDialog(this, false, id.getName());
      logDisplayDialog.fillForm(id, viewServer); //pass in whether from RMIScheduler
      logDisplayDialog.setVisible(true);
      repaint();
    }
  }
  
  /**
   * Takes effect on the next fillForm or deleteJob call.
   */
  public void setRMIScheduler(RMIScheduler rmiScheduler)
  {
    _rmiScheduler = rmiScheduler;
  }
  
}
