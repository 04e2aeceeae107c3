/*
 * Shows an HTML page of project creation instructions, loaded from the classpath, in one non-modal
 * dialog owned by the main window. The dialog is a static field built when the class is
 * initialized, so every action instance shares it. areProjectCreationInstructionsVisible reports
 * whether that dialog is currently open.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.UserProgramTips;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.windows.WindowManager;

import rma.swing.RmaInsets;

public class ProjectCreationInstructionsAction extends AbstractAction
{
    
    public ProjectCreationInstructionsAction()
    {
        super("Project Creation Instructions");
    }
    
    /**
     * The dialog constructor asks the window manager for the main window, and it runs as soon as
     * this class is first initialized.
     */
    private static final MyDialog myDialog = new MyDialog();
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // The page is found through the class loader of UserProgramTips.UserProgramTip. A load
            // failure is logged, and the dialog is still shown with whatever content it held
            // before.
            URL resource = UserProgramTips.UserProgramTip.class.getClassLoader().getResource("hec/metvue/gui/prefs/ProjectCreationInstructions.html");
            myDialog.textArea.setPage(resource);
        } catch (IOException ex)
        {
            MetVueLogger.log(ProjectCreationInstructionsAction.class.getName(), new LogSourceIdentifier(), Level.SEVERE, "Error loading ProjectCreationInstructions.html", ex);
        }
        // Size and position are reset on every invocation, so a dialog the user moved or resized
        // is put back at 1000x1000 and centred on the main window.
        myDialog.setSize(1000, 1000);
        myDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        // The dialog is non-modal, so this returns immediately and the rest of the application
        // stays usable.
        myDialog.setVisible(true);
        
    }

    public static boolean areProjectCreationInstructionsVisible()
    {
        return myDialog.isVisible();
    }

    
    private static class MyDialog extends JDialog
    {
        
        /**
         * Read directly by actionPerformed, which loads the page into it.
         */
        private final JEditorPane textArea = new JEditorPane();

        private MyDialog()
        {
            super(WindowManager.getDefault().getMainWindow());
            this.setModal(false);
            this.setTitle("Project Creation Instructions");
            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridheight = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = RmaInsets.INSETS5505;
            // A single cell with weights of 1.0 and BOTH fill makes the scroll pane take all the
            // space in the dialog.
            gbc.fill = GridBagConstraints.BOTH;

            textArea.setEnabled(true);
            textArea.setContentType("text/html");
            textArea.setBorder(BorderFactory.createLineBorder(Color.BLACK));
            textArea.setBackground(Color.WHITE);
            // Keeps the text black should the pane be disabled.
            textArea.setDisabledTextColor(Color.BLACK);
            JScrollPane scrollPane = new JScrollPane(textArea);
            panel.add(scrollPane, gbc);
            this.add(panel);
        }
    }
}
