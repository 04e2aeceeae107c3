package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Set the left mouse button so that scaling triangulated
 * data is enabled.
 */
public class ScaleTinAction extends SpatialEditAction implements ICursorAction {
	
	/**
	 * Public description of the action 
	 */
	public final static String SET_LEFT_MOUSE_BUTTON_TO_SCALE_TRIANGULATED_DATA
		= "Set Left Mouse Button to scale triangulated data"; 
	
	/** Instance to this class. */
	private static ScaleTinAction scaleTinInstance = null;
	
	/** The cursor used for this mouse mode. */
	private Cursor cursor = null;

	
	/**
	 * Constructs this class.
	 */
	private ScaleTinAction()
	{
		super("Scale TIN");
		putValue(SHORT_DESCRIPTION, SET_LEFT_MOUSE_BUTTON_TO_SCALE_TRIANGULATED_DATA);
		
		// requireNonNull makes a missing icon resource fail here, at construction, rather than
		// later during painting.
		Icon icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/hec/metvue/nb/resources/icons/Scale.gif")));
		putValue(SMALL_ICON, icon);
		putValue(LARGE_ICON_KEY, icon);
		// The action starts disabled and stays so until enabled elsewhere.
		setEnabled(false);
	}
	
	/**
	 * Returns the singleton instance of this class.
	 * 
	 * @return the instance.
	 */
	public static synchronized ScaleTinAction getInstance()
	{
		if (scaleTinInstance == null)
			scaleTinInstance = new ScaleTinAction();
		return scaleTinInstance;
	}
	
	/**
	 * Called when the user interacts with the mouse button icon for this class.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (WorkstationManager.getWorkstationManager() != null)
		{
			WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Scale);
		}
	}

	@Override
	public Point getIconHotspot() {
		ImageIcon icon = (ImageIcon)getValue(SMALL_ICON);
		// Places the hotspot at icon pixel (7,7), scaled to the platform's best cursor size. For
		// example, a 16-px icon with a 32-px best size gives the point (14,14).
		Dimension bestCursorSize = 
			Toolkit.getDefaultToolkit().getBestCursorSize(icon.getIconWidth(), icon.getIconHeight());
		
		return new Point(
			7 * bestCursorSize.width / icon.getIconWidth(), 7 * bestCursorSize.height / icon.getIconHeight());
	}

	@Override
	public java.awt.Cursor getIconCursor() {
		// The cursor is created once and cached. The lock stops two threads from each building
		// one.
		synchronized(this){
			if(cursor == null){
				ImageIcon icon = (ImageIcon)getValue(SMALL_ICON);
				
				cursor = Toolkit.getDefaultToolkit().createCustomCursor(
						icon.getImage(), getIconHotspot(), (String)getValue(NAME));
			}
		}
		return cursor;
	}
	
	@Override
	public boolean isCompatibleWithAnimation(){
		return false;
	}

	@Override
	public boolean isCompatibleWithZoneEditing() {
		return false;
	}
	
	
	@Override
	String getPlainToolTipText() {
		return SET_LEFT_MOUSE_BUTTON_TO_SCALE_TRIANGULATED_DATA;
	}	
}
