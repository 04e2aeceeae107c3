/* Stand-in for the plotting library's G2dData: the base of plotted data; glyphs drawing it observe it and are told
   when it changes (notifyChange). */
package hec.gfx2d;

import java.util.Observable;

public class G2dData extends Observable {
    private String _name = "";

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name == null ? "" : name;
    }

    public String getYAxisName() {
        return "";
    }

    /** Tells the observing glyphs that the data changed. */
    public void notifyChange() {
        setChanged();
        notifyObservers();
    }
}
