/* Stand-in for the shared library's MoverDialog: a dialog with an available and a selected list and buttons that move
   items between them. OK keeps the selection; Cancel or closing puts back the one the dialog opened with. */
package hec.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

public class MoverDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private final DefaultListModel<Object> availableModel = new DefaultListModel<>();
    private final DefaultListModel<Object> selectedModel = new DefaultListModel<>();
    private final JList<Object> availableList = new JList<>(availableModel);
    private final JList<Object> selectedList = new JList<>(selectedModel);
    private List<Object> openedAvailable = new ArrayList<>();
    private List<Object> openedSelected = new ArrayList<>();

    public MoverDialog(Frame owner, boolean modal) {
        super(owner, modal);
        build();
    }

    public MoverDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        build();
    }

    private void build() {
        JPanel moveButtons = new JPanel(new GridLayout(4, 1, 0, 5));
        moveButtons.add(button(">", () -> move(availableList, availableModel, selectedModel, false)));
        moveButtons.add(button(">>", () -> move(availableList, availableModel, selectedModel, true)));
        moveButtons.add(button("<", () -> move(selectedList, selectedModel, availableModel, false)));
        moveButtons.add(button("<<", () -> move(selectedList, selectedModel, availableModel, true)));
        JPanel middle = new JPanel(new GridBagLayout());
        middle.add(moveButtons);
        JPanel lists = new JPanel(new BorderLayout(5, 5));
        lists.add(titled(availableList, "Available"), BorderLayout.WEST);
        lists.add(middle, BorderLayout.CENTER);
        lists.add(titled(selectedList, "Selected"), BorderLayout.EAST);
        JPanel okCancel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        okCancel.add(button("OK", this::dispose));
        okCancel.add(button("Cancel", this::cancel));
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(okCancel, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        pack();
    }

    private static JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    private static JScrollPane titled(JList<Object> list, String title) {
        JScrollPane pane = new JScrollPane(list);
        pane.setBorder(BorderFactory.createTitledBorder(title));
        pane.setPreferredSize(new java.awt.Dimension(340, 380));
        return pane;
    }

    private static void move(JList<Object> from, DefaultListModel<Object> fromModel, DefaultListModel<Object> toModel,
            boolean all) {
        List<Object> moving = all ? java.util.Collections.list(fromModel.elements()) : from.getSelectedValuesList();
        for (Object item : moving) {
            fromModel.removeElement(item);
            toModel.addElement(item);
        }
    }

    private void cancel() {
        clearForm();
        fill(availableModel, openedAvailable);
        fill(selectedModel, openedSelected);
        dispose();
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            openedAvailable = getAvailableObjectsVector();
            openedSelected = new ArrayList<>(getSelectedObjects());
            Window owner = getOwner();
            setLocationRelativeTo(owner);
        }
        super.setVisible(visible);
    }

    /** Offers the available items, less those selected, and the selected ones. */
    public void setData(Collection<?> available, Collection<?> selected) {
        for (Object item : available) {
            if (!selected.contains(item)) {
                availableModel.addElement(item);
            }
        }
        fill(selectedModel, selected);
    }

    private static void fill(DefaultListModel<Object> model, Collection<?> items) {
        for (Object item : items) {
            model.addElement(item);
        }
    }

    public void clearForm() {
        availableModel.clear();
        selectedModel.clear();
    }

    public List<Object> getSelectedObjects() {
        return java.util.Collections.list(selectedModel.elements());
    }

    public Vector<Object> getAvailableObjectsVector() {
        return new Vector<>(java.util.Collections.list(availableModel.elements()));
    }

    public void setSelectedCellRenderer(ListCellRenderer<Object> renderer) {
        selectedList.setCellRenderer(renderer);
    }

    public void setAvailableCellRenderer(ListCellRenderer<Object> renderer) {
        availableList.setCellRenderer(renderer);
    }
}
