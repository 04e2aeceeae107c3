/* Stand-in for the map library's ToolBarButtonItem: a toolbar button that shows or hides a glyph (or one attribute
   of it), read and written as the lines after ToolBarButtonItemBegin up to ToolBarButtonItemEnd. */
package hec.map;

import hec.appInterface.IToolBarButtonItem;
import hec.io.Identifier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

public class ToolBarButtonItem implements IToolBarButtonItem {
    private String _name;
    private String _attributeName;
    private Identifier _glyphId;
    private Identifier _childGlyphId;
    private String _unselectedIconName;
    private String _selectedIconName;
    private String _toolTipText;

    public ToolBarButtonItem() {
    }

    public ToolBarButtonItem(String name, String attributeName, String glyphClass, String unselectedIcon, String selectedIcon,
            String toolTip) {
        _name = name;
        _attributeName = attributeName;
        _glyphId = glyphId(glyphClass);
        _unselectedIconName = unselectedIcon;
        _selectedIconName = selectedIcon;
        _toolTipText = toolTip;
    }

    private static Identifier glyphId(String cls) {
        if (cls == null || cls.isEmpty()) {
            return null;
        }
        Identifier id = new Identifier();
        id.setClassName(cls);
        return id;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getAttributeName() {
        return _attributeName;
    }

    @Override
    public Identifier getGlyphId() {
        return _glyphId;
    }

    @Override
    public Identifier getChildGlyphId() {
        return _childGlyphId;
    }

    public void setChildGlyphClass(String cls) {
        _childGlyphId = glyphId(cls);
    }

    @Override
    public String getUnselectedIconName() {
        return _unselectedIconName;
    }

    @Override
    public String getSelectedIconName() {
        return _selectedIconName;
    }

    @Override
    public String getToolTipText() {
        return _toolTipText;
    }

    public void write(BufferedWriter out) throws IOException {
        out.write("ToolBarButtonItemBegin");
        out.newLine();
        line(out, "Name", _name);
        line(out, "Attribute", _attributeName);
        line(out, "GlyphClass", _glyphId == null ? null : _glyphId.getClassName());
        line(out, "ChildGlyphClass", _childGlyphId == null ? null : _childGlyphId.getClassName());
        line(out, "UnselectedIcon", _unselectedIconName);
        line(out, "SelectedIcon", _selectedIconName);
        line(out, "ToolTip", _toolTipText);
        out.write("ToolBarButtonItemEnd");
        out.newLine();
    }

    private static void line(BufferedWriter out, String key, String value) throws IOException {
        if (value != null) {
            out.write(key + "=" + value);
            out.newLine();
        }
    }

    /** Reads the item's lines (after ToolBarButtonItemBegin) up to ToolBarButtonItemEnd. */
    public void read(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("ToolBarButtonItemEnd")) {
                break;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String v = line.substring(eq + 1);
            switch (line.substring(0, eq)) {
                case "Name":
                    _name = v;
                    break;
                case "Attribute":
                    _attributeName = v;
                    break;
                case "GlyphClass":
                    _glyphId = glyphId(v);
                    break;
                case "ChildGlyphClass":
                    _childGlyphId = glyphId(v);
                    break;
                case "UnselectedIcon":
                    _unselectedIconName = v;
                    break;
                case "SelectedIcon":
                    _selectedIconName = v;
                    break;
                case "ToolTip":
                    _toolTipText = v;
                    break;
                default:
                    break;
            }
        }
    }
}
