/* Stand-in for the map library's MapToolSet: the tool buttons a map object adds to the map's toolbar. */
package hec.map;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

public class MapToolSet {
    private final List<AbstractButton> _buttons = new ArrayList<>();
    private final List<ButtonGifStrings> _strings = new ArrayList<>();

    public void addTool(AbstractButton b, ButtonGifStrings s) {
        _buttons.add(b);
        _strings.add(s);
    }

    public List<AbstractButton> getButtons() {
        return _buttons;
    }

    public List<ButtonGifStrings> getButtonGifStrings() {
        return _strings;
    }
}
