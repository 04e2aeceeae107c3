package hec.appInterface;

/**
 * Keeps the toolbar buttons a user added to a mode, and saves and loads them.
 */
public interface ToolBarButtonManager {

    void addToolBarButton(IToolBarButtonItem item);

    void removeToolBarButton(IToolBarButtonItem item);

    /**
     * Whether the item is among the buttons kept by add and remove.
     */
    boolean contains(IToolBarButtonItem item);

    void resetDefaultToolbars();

    void save();

    void load();
}
