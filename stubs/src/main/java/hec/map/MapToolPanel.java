/* Stand-in for the map library's MapToolPanel: the toggle buttons of the map tools; selecting one puts an instance
   of its mouse adapter class (made with the map panel) on the map. */
package hec.map;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import rma.swing.RmaImage;

public class MapToolPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final MapPanel _mapPanel;
    private final ButtonGroup _group = new ButtonGroup();
    private final List<AbstractButton> _buttons = new ArrayList<>();
    private final List<ButtonGifStrings> _strings = new ArrayList<>();

    public MapToolPanel(MapPanel mapPanel) {
        super(new GridBagLayout());
        _mapPanel = mapPanel;
    }

    public MapPanel getMapPanel() {
        return _mapPanel;
    }

    public void addToolButton(AbstractButton button, ButtonGifStrings s) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        addToolButton(button, s, gbc);
    }

    public void addToolButton(AbstractButton button, ButtonGifStrings s, GridBagConstraints gbc) {
        if (s.up != null) {
            button.setIcon(RmaImage.getImageIcon(s.up));
        }
        if (s.down != null) {
            button.setSelectedIcon(RmaImage.getImageIcon(s.down));
        }
        if (s.over != null) {
            button.setRolloverIcon(RmaImage.getImageIcon(s.over));
        }
        button.setToolTipText(s.toolTipText);
        button.setBorderPainted(s.borderPainted);
        final int index = _buttons.size();
        button.addActionListener(e -> selectTool(index));
        _group.add(button);
        _buttons.add(button);
        _strings.add(s);
        add(button, gbc);
    }

    public int getToolCount() {
        return _buttons.size();
    }

    public AbstractButton getToolButton(int i) {
        return _buttons.get(i);
    }

    /** Selects the tool's button and puts its adapter on the map. */
    public void forceSelectButton(int i) {
        if (i < 0 || i >= _buttons.size()) {
            return;
        }
        _buttons.get(i).setSelected(true);
        selectTool(i);
    }

    private void selectTool(int i) {
        ButtonGifStrings s = _strings.get(i);
        _mapPanel.setMouseAdapter(createAdapter(s.adapter), s.cursorType);
    }

    private MouseAdapter createAdapter(String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> c = Class.forName(className);
            for (Constructor<?> ctor : c.getConstructors()) {
                if (ctor.getParameterCount() == 1 && ctor.getParameterTypes()[0].isAssignableFrom(MapPanel.class)) {
                    return (MouseAdapter) ctor.newInstance(_mapPanel);
                }
            }
            return (MouseAdapter) c.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("MapToolPanel: cannot create tool " + className + " " + e);
            return null;
        }
    }
}
