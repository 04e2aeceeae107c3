/* Stand-in for the Swing library's RmaListModel: a list model, kept sorted when asked, that also serves a combo box
   (it keeps a selected item). */
package rma.swing.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;

public class RmaListModel extends DefaultListModel implements javax.swing.ComboBoxModel {
    private static final long serialVersionUID = 1L;
    private final boolean _sorted;
    private Object _selected;

    public RmaListModel(boolean sorted) {
        _sorted = sorted;
    }

    public RmaListModel(boolean sorted, Object[] items) {
        this(sorted);
        for (Object o : items) {
            addElement(o);
        }
    }

    public RmaListModel(boolean sorted, Collection items) {
        this(sorted);
        for (Object o : items) {
            addElement(o);
        }
    }

    @Override
    public void addElement(Object o) {
        if (!_sorted) {
            super.addElement(o);
            return;
        }
        int i = 0;
        while (i < getSize() && String.valueOf(getElementAt(i)).compareToIgnoreCase(String.valueOf(o)) <= 0) {
            i++;
        }
        super.add(i, o);
    }

    public List toList() {
        List l = new ArrayList();
        for (int i = 0; i < getSize(); i++) {
            l.add(getElementAt(i));
        }
        return l;
    }

    @Override
    public void setSelectedItem(Object item) {
        _selected = item;
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return _selected;
    }
}
