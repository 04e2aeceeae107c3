/*
 * Flips Swing double buffering on the main window's RepaintManager on each call. The static flag
 * is seeded once from the main window, so if it starts double buffered, the first call turns
 * buffering off.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.RepaintManager;

import org.openide.windows.WindowManager;

public final class ToggleDoubleBufferingAction implements ActionListener {

    private static boolean IsDoubleBuffered;
    private static boolean First = true;

    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (First) {
            First = false;
            IsDoubleBuffered = WindowManager.getDefault().getMainWindow().isDoubleBuffered();
        }

        IsDoubleBuffered = !IsDoubleBuffered;
        RepaintManager.currentManager(WindowManager.getDefault().getMainWindow()).setDoubleBufferingEnabled(IsDoubleBuffered);
    }
}
