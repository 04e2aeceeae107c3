/*
 * Status-line element that holds one hidden panel for each MouseTrackingChoice constant, each made
 * of a vertical separator followed by a bevelled label. printElements shows and fills the panels
 * whose choice has a value in the given map, and hides and clears the others. Label widths only
 * grow, so the status line does not jump as the text changes. getStatusLineElement returns the
 * shared container.
 */
package hec.metvue.nb.ui;

import hec.metvue.util.interfaces.prefs.IWorkstationManager.MouseTrackingChoice;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.openide.awt.StatusLineElementProvider;

public class StatusLineMouseTracker implements StatusLineElementProvider {
	private JPanel _statusLineElement = new JPanel();
	/**
	 * Filled once in the constructor with one panel per enum constant, in enum order, which is
	 * also their order in the container.
	 */
	Map<MouseTrackingChoice, JPanel> _panels = new EnumMap<MouseTrackingChoice, JPanel>(MouseTrackingChoice.class);
	/**
	 * Widest text width seen so far for each choice. A choice has no entry until it first receives
	 * a value.
	 */
	Map<MouseTrackingChoice, Integer> _panelWidths = new EnumMap<MouseTrackingChoice, Integer>(MouseTrackingChoice.class);
	public StatusLineMouseTracker(){
		for(MouseTrackingChoice m : EnumSet.allOf(MouseTrackingChoice.class)){	
			JPanel p = new JPanel(new BorderLayout());
			p.add(new JSeparator(SwingConstants.VERTICAL));
			JLabel l = new JLabel();
			l.setBorder( new BevelBorder( javax.swing.border.BevelBorder.LOWERED));
			p.add(l);
			p.setVisible(false);
			_statusLineElement.add(p);
			_panels.put(m, p);
		}
	}

	/**
	 * printElements
	 *
	 * @param mouseTrackingValues HashMap<MouseTrackingChoice,String>
	 */
	public void printElements(HashMap<MouseTrackingChoice,String> mouseTrackingValues) {
		// Every enum constant is visited, so choices missing from the map are hidden even when the
		// map has no entry for them.
		for(MouseTrackingChoice m : EnumSet.allOf(MouseTrackingChoice.class)){	
			String value = mouseTrackingValues.get(m);
			JPanel panel = _panels.get(m);
			if(value != null){
				if(panel.isVisible() == false){
					panel.setVisible(true);
				}

				// Index 1 is the label, because the separator was added to the panel first.
				JLabel textPanel = (JLabel)panel.getComponents()[1];
				textPanel.setText(value);
                                // The width is the text width plus the border's left and right
                                // insets. For example, 100 pixels of text with 2-pixel insets
                                // gives 104.
                                int width = textPanel.getFontMetrics( textPanel.getFont()).stringWidth(value) +
                                      textPanel.getBorder().getBorderInsets( textPanel).left +
                                      textPanel.getBorder().getBorderInsets( textPanel).right;
                                // keep the widest width seen so far for this label to stop it from jumping around
                                boolean needResize = false;
				if(_panelWidths.containsKey(m) == false){
					_panelWidths.put(m, width);
					needResize = true;
				}else{
					int currentPanelWidth = _panelWidths.get(m);
					// A narrower value never shrinks the label. After 104, a later width of 90
					// keeps 104 and needs no resize.
					if(currentPanelWidth < width){
						_panelWidths.put(m, width);
						needResize = true;
					}
				}

				// Both the minimum and the preferred width are set so that the layout gives the
				// label the full recorded width.
				if(needResize == true){				                  
                                 Dimension d = textPanel.getMinimumSize();
                                 d.width = width;
                                 textPanel.setMinimumSize(d);
                                 d = textPanel.getPreferredSize();
                                 d.width = width;
                                 textPanel.setPreferredSize(d);
				}
			}else{
				if(panel.isVisible() == true){
					panel.setVisible(false);
				}
				((JLabel)panel.getComponents()[1]).setText("");
			}
		}      
	}


	public Component getStatusLineElement(){
		return _statusLineElement;
	}
	
}
