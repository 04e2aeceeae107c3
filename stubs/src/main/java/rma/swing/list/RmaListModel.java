/* Stand-in for the Swing library's RmaListModel: a list model, kept sorted (by the items' text) when asked, that
   also serves a combo box (it keeps a selected item and can be changed through the combo box). */
package rma.swing.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class RmaListModel extends AbstractListModel implements MutableComboBoxModel {
    private static final long serialVersionUID = 1L;
    private final boolean _sorted;
    private final Vector<Object> _items = new Vector<>();
    private Object _selected;

    public RmaListModel(boolean sorted) {
        _sorted = sorted;
    }

    public RmaListModel(boolean sorted, Object[] items) {
        this(sorted);
        if (items != null) {
            for (Object o : items) {
                addElement(o);
            }
        }
    }

    public RmaListModel(boolean sorted, Collection items) {
        this(sorted);
        addAll(items);
    }

    @Override
    public int getSize() {
        return _items.size();
    }

    @Override
    public Object getElementAt(int index) {
        return _items.get(index);
    }

    public int size() {
        return _items.size();
    }

    public Object get(int index) {
        return _items.get(index);
    }

    public boolean contains(Object o) {
        return _items.contains(o);
    }

    public int indexOf(Object o) {
        return _items.indexOf(o);
    }

    /** Adds the item (in text order when the model is sorted). */
    @Override
    public void addElement(Object o) {
        int i = _items.size();
        if (_sorted) {
            i = 0;
            while (i < _items.size() && String.valueOf(_items.get(i)).compareToIgnoreCase(String.valueOf(o)) <= 0) {
                i++;
            }
        }
        _items.add(i, o);
        fireIntervalAdded(this, i, i);
    }

    public void addAll(Collection items) {
        if (items != null) {
            for (Object o : items) {
                addElement(o);
            }
        }
    }

    @Override
    public void insertElementAt(Object o, int index) {
        _items.add(index, o);
        fireIntervalAdded(this, index, index);
    }

    @Override
    public void removeElement(Object o) {
        int i = _items.indexOf(o);
        if (i >= 0) {
            removeElementAt(i);
        }
    }

    @Override
    public void removeElementAt(int index) {
        Object o = _items.remove(index);
        if (o == _selected) {
            _selected = null;
        }
        fireIntervalRemoved(this, index, index);
    }

    public void clear() {
        int n = _items.size();
        _items.clear();
        _selected = null;
        if (n > 0) {
            fireIntervalRemoved(this, 0, n - 1);
        }
    }

    public void removeAllElements() {
        clear();
    }

    public List toList() {
        return new ArrayList<>(_items);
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
