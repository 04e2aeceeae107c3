/* Stand-in for the plotting library's G2dEditAdapter: the mouse listener of a G2dEditComponent, installed by its
   constructor; subclasses decide what presses, drags and releases do. */
package hec.gfx2d;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class G2dEditAdapter implements MouseListener, MouseMotionListener {
    /** Listens to the component's mouse; the panel is the one that holds the component. */
    public G2dEditAdapter(G2dEditComponent component, JPanel panel) {
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    public boolean pressedButton1(MouseEvent e) {
        return SwingUtilities.isLeftMouseButton(e);
    }

    public boolean pressedButton3(MouseEvent e) {
        return SwingUtilities.isRightMouseButton(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }
}
