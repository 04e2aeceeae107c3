/*
 * Represents one TIN object as a leaf in the workstation tree, labelled and described using its
 * neighbours in the list and the workspace settings it belongs to. The display name is computed on
 * a background worker. The property sheet is filled from the TIN header only while the node is
 * selected, which it tracks by listening to the tree's explorer manager. The context menu offers
 * report and remove actions. When several TinFileNodes are selected, each getActions call adds its
 * TIN to one static RemoveTinsAction, which is dropped on every selection change. Removal either
 * deletes TINs from the provider manager or filters them out of each active provider's results,
 * then refreshes.
 */
package hec.metvue.nb.nodes;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.nb.actions.map.RefreshTinAction;
import hec.metvue.nb.propertyeditors.WorkspaceSettingsPropertySet;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.nb.ui.FileReportDialog;
import hec.metvue.nb.ui.TINReadErrorReportDialog;
import hec.metvue.nb.ui.TINReadReportDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.TinReadOptions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingWorker;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.WeakListeners;
import org.openide.windows.WindowManager;

public class TinFileNode extends AbstractNode implements PropertyChangeListener
{

    /**
     * Workspace settings this TIN belongs to; also the lock for getPropertySets, so header reads
     * for nodes sharing the same settings run one at a time.
     */
    private final ICommonWorkspaceSettings _settings;
    /**
     * The previous and next identifiers are passed along with the current one to getDisplayName
     * and getTooltip.
     */
    private final ITINIdentifier _tinObjectIdentifierPrevious;
    private final ITINIdentifier _tinObjectIdentifier;
    private final ITINIdentifier _tinObjectIdentifierNext;
    /**
     * Position in the parent list, used to ask the parent TinNode for this entry's lap/gap
     * indicator and icon.
     */
    private final int _tinIndexInList;
    /**
     * Set while the sheet is being built, so a nested call on the same thread (the monitor is
     * reentrant) returns the existing sets instead of reading the header again.
     */
    private boolean _inGetProp = false;
    /**
     * True only while the explorer manager's current selection contains this node; set in
     * propertyChange.
     */
    private boolean _nodeActive = false;
    private boolean _propertySetsDefined = false;
    /**
     * Shared by all TinFileNode instances so one multi-selection context menu collects TINs from
     * many nodes; cleared on each selection change.
     */
    private static RemoveTinsAction RemoveMultipleTinsAction = null;
    /**
     * Null means not yet known; only an explicit false turns the label red.
     */
    private Boolean _tinObjectExists = null;
    private Boolean _tinObjectValid = null;

    public TinFileNode(ICommonWorkspaceSettings settings, ITINIdentifier tinObjectIdentifierPrevious,
            ITINIdentifier tinObjectIdentifier, int tinIndexInList, ITINIdentifier tinObjectIdentifierNext)
    {
        super(Children.LEAF);
        _settings = settings;
        _tinObjectIdentifierPrevious = tinObjectIdentifierPrevious;
        _tinObjectIdentifier = tinObjectIdentifier;
        _tinIndexInList = tinIndexInList;
        _tinObjectIdentifierNext = tinObjectIdentifierNext;

        // The display name is produced in doInBackground and applied in done, which SwingWorker
        // runs on the event dispatch thread; until then the node shows its default display name.
        final SwingWorker<String, Void> worker = new SwingWorker<String, Void>()
        {
            @Override
            protected String doInBackground()
            {
                return _tinObjectIdentifier.getDisplayName(_tinObjectIdentifierPrevious, _tinObjectIdentifierNext,
                        _settings.getTimeZoneForDisplay());
            }

            @Override
            protected void done()
            {
                try
                {
                    setDisplayName(get());
                }
                catch (InterruptedException | ExecutionException e)
                {
                    // A failed or interrupted name lookup is rethrown unchecked from done rather
                    // than leaving the name silently unset.
                    throw new RuntimeException(e);
                }
            }
        };
        worker.execute();

        // The WeakListeners wrapper keeps the explorer manager from holding this node strongly, so
        // a discarded node can be collected without removing the listener.
        WorkstationTreeViewTopComponent.getDefault().getExplorerManager()
                .addPropertyChangeListener(WeakListeners.propertyChange(this, null));
    }

    @Override
    public String getShortDescription()
    {
        // Walks up the ancestors to the nearest TinNode; intermediate nodes of other types are
        // skipped.
        Node parent = getParentNode();
        while (parent != null)
        {
            if (parent instanceof TinNode)
            {
                break;
            }
            parent = parent.getParentNode();
        }
        if (parent == null)
        {
            return super.getShortDescription();
        }
        // Falls back to the default description when there is no TinNode ancestor or it has no
        // indicator for this index.
        ITINIdentifier.LapOrGap lapOrGap = ((TinNode) parent).getLapOrGapIndicatorForNode(_tinIndexInList);
        if (lapOrGap == null)
        {
            return super.getShortDescription();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        // Each indicator adds one bold heading line before the identifier's own tooltip; a value
        // with no case adds no heading.
        switch (lapOrGap)
        {
            case hasTimespanError:
                sb.append("<b>Error: The timespan defined in the DSS header does not match the timespan defined for the path.</b><br>");
                break;
            case noTimespanMetadata:
                sb.append("<b>Warning: Path not found.</b><br>");
                break;
            case hasLap:
                sb.append(
                        "<b>Warning: The timespan of the previous path overlaps this record.</b><br>");
                break;
            case hasGap:
                sb.append("<b>Warning: There is a time gap between the previous record and this one.</b><br>");
                break;
            case nonOverlapSpatialMosaic:
                sb.append("<b>Warning: Spatially combined with previous record, but has different timespan.</b><br>");
                break;
            case unknown:
                sb.append("<b>Processing...</b><br>");
                break;
        }
        sb.append(_tinObjectIdentifier.getTooltip(_tinObjectIdentifierPrevious, _tinObjectIdentifierNext,
                _settings.getTimeZoneForDisplay()));
        sb.append("</html>");
        return sb.toString();
    }

    @Override
    public String getHtmlDisplayName()
    {
        // The icon is recomputed on every call so it follows the current lap/gap state; the same
        // index is passed for both arguments.
        super.setIconBaseWithExtension(TinNode.getIconToUse(this, _tinIndexInList, _tinIndexInList));
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        if (_tinObjectExists != null && _tinObjectExists == false)
        {
            // Color.red.getRGB() is 0xFFFF0000; masking with 0xffffff drops the alpha byte,
            // leaving 0xff0000, which toHexString writes as "ff0000".
            sb.append("<font color=\"#").append(Integer.toHexString(Color.red.getRGB() & 0xffffff)).append("\">");
        }
        sb.append(getDisplayName());
        sb.append("</html>");
        return sb.toString();
    }

    public int getLabelGroupNumber()
    {
        // Delegates to the identifier; nodes in the same spatial aggregation group return the same
        // number.
        return _tinObjectIdentifier.getSpatialAggregationGroupNumber();
    }

    @Override
    public Node.PropertySet[] getPropertySets()
    {
        synchronized (_settings)
        {
            // Returns the current sets without reading when re-entered, when the node is not
            // selected, or when the sheet was already filled during this selection.
            if (_inGetProp || !_nodeActive || _propertySetsDefined == true)
            {
                return super.getPropertySets();
            }
            try
            {
                _inGetProp = true;

                // Read options come from the session's descriptive name and the read constraint of
                // the active read-settings provider.
                TinReadOptions options = TINFactory.getTinReadOptions(_settings.getDescriptiveName(), null, false,
                        false,
                        _settings.getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());

                // The header read gets a fresh list that nothing reads afterwards.
                ITINMetaData tinHeader = TINFactory.readTINHeader(options, _tinObjectIdentifier, new ArrayList<>());

                Sheet sheet = getSheet();
                // Makes sure a properties set exists on the sheet before the TIN file properties
                // are added to it.
                Sheet.Set set = sheet.get(Sheet.PROPERTIES);
                if (set == null)
                {
                    set = Sheet.createPropertiesSet();
                    sheet.put(set);
                }
                WorkspaceSettingsPropertySet.populateTinFilePropertySet(_settings, tinHeader, sheet);
            }
            catch (Exception ex)
            {

            }
            finally
            {
                // Marked defined even when the header read threw, so a failing TIN is not read
                // again until it leaves the selection and is selected again.
                _propertySetsDefined = true;
                _inGetProp = false;
            }
            return super.getPropertySets();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals(ExplorerManager.PROP_SELECTED_NODES))
        {
            // Any selection change discards the shared multi-remove action, so the next
            // multi-selection menu starts with an empty set of TINs.
            RemoveMultipleTinsAction = null;
            _nodeActive = false;
            if (evt.getNewValue() instanceof Node[])
            {
                Node[] nodes = (Node[]) evt.getNewValue();
                for (Node n : nodes)
                {
                    if (n == this)
                    {
                        _nodeActive = true;
                        break;
                    }
                }
            }
            // Only a node that was in the old selection and is not in the new one strips its TIN
            // property sets and clears the flag, so the header is read again on the next
            // selection.
            if (!_nodeActive && evt.getOldValue() instanceof Node[])
            {
                Node[] nodes = (Node[]) evt.getOldValue();
                for (Node n : nodes)
                {
                    if (n == this)
                    {
                        _nodeActive = false;
                        Sheet sheet = getSheet();
                        WorkspaceSettingsPropertySet.removeTinFilePropertySets(sheet);
                        _propertySetsDefined = false;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public Action[] getActions(boolean context)
    {
        // Checks whether every selected node is a TinFileNode; a mixed selection gets the
        // single-node menu below.
        Node[] selectedNodes = WorkstationTreeViewTopComponent.getDefault().getExplorerManager().getSelectedNodes();
        boolean allNodesTheSame = true;
        for (int i = 0; i < selectedNodes.length; ++i)
        {
            if (selectedNodes[i] instanceof TinFileNode == false)
            {
                allNodesTheSame = false;
                break;
            }
        }
        // For two or more TinFileNodes, each call adds this node's TIN under its own settings.
        // Example: three TINs from two sessions give "Remove 3 TINs from the 2 sessions/maps". The
        // HashSet ignores repeat additions of the same TIN.
        if (selectedNodes.length > 1 && allNodesTheSame)
        {
            if (RemoveMultipleTinsAction == null)
            {
                RemoveMultipleTinsAction = new RemoveTinsAction();
            }
            RemoveMultipleTinsAction.addTinEntry(_settings, _tinObjectIdentifier);
            List<ITINProviderReadSettings> activeReadProviders = _settings.getTinProviderManager()
                    .getActiveReadSettingsProviders();
            // Disabled when this session's only active provider uses dynamic selection, because
            // removal would conflict with it.
            if (activeReadProviders.size() == 1 && activeReadProviders.get(0)
                    .getSelectionType() == ITINProviderReadSettings.TINSELECTIONTYPE.DYNAMIC)
            {
                RemoveMultipleTinsAction.setEnabled(false);
            }
            return new Action[]
            {
                RemoveMultipleTinsAction
            };
        }
        List<Action> actions = new ArrayList<>();

        List<ITINProviderReadSettings> activeReadProviders = _settings.getTinProviderManager()
                .getActiveReadSettingsProviders();
        // With no active provider the remove action is enabled. With exactly one, it is disabled
        // for dynamic selection. With more than one, no remove action is offered.
        if (activeReadProviders.isEmpty())
        {
            actions.add(new RemoveTinsAction(_settings, _tinObjectIdentifier, getDisplayName()));
        }
        else if (activeReadProviders.size() == 1)
        {
            //if the provider is for files that are dynamic, have this action in place as read-only
            RemoveTinsAction rta = new RemoveTinsAction(_settings, _tinObjectIdentifier, getDisplayName());
            if (activeReadProviders.get(0)
                    .getSelectionType() == ITINProviderReadSettings.TINSELECTIONTYPE.DYNAMIC)
            {
                rta.setEnabled(false);
            }
            actions.add(rta);
        }
        String fileReport = TINFactory.getTINReport(_tinObjectIdentifier);
        // The file contents action is offered only when a report exists for this TIN.
        if (fileReport != null)
        {
            actions.add(new FileContentsAction(_settings, fileReport, getDisplayName()));
        }
        // The parsing report and error actions are offered only when getTinGrid with all-false
        // arguments returns null.
        if (_settings.getTinProviderManager().getTinGrid(false, false, false, false) == null)
        {
            actions.add(new TinReadReportAction(_settings, _tinObjectIdentifier, getDisplayName()));
            actions.add(new TinReadErrorReportAction(_settings, _tinObjectIdentifier, getDisplayName()));
        }

        return actions.toArray(new Action[actions.size()]);
    }

    private class FileContentsAction extends AbstractAction
    {

        /**
         * Stays null when the no-argument constructor is used.
         */
        String _report;

        public FileContentsAction(ICommonWorkspaceSettings settings, String report, String tinName)
        {
            super("Show File Contents " + tinName);
            _report = report;
        }

        public FileContentsAction()
        {
            super("Show File Contents");
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            FileReportDialog dlg = new FileReportDialog(WindowManager.getDefault().getMainWindow(), false, _report);
            dlg.setVisible(true);
        }

    }

    private class TinReadReportAction extends AbstractAction
    {

        /**
         * Identifier whose parsing results are shown; null after the no-argument constructor.
         */
        ITINIdentifier _tinDescriptor;

        public TinReadReportAction(ICommonWorkspaceSettings settings, ITINIdentifier tinDescriptor, String tinName)
        {
            super("Show Provider Parsing Results " + tinName);
            _tinDescriptor = tinDescriptor;
        }

        public TinReadReportAction()
        {
            super("Show Provider Parsing Results");
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            TINReadReportDialog dlg = new TINReadReportDialog(WindowManager.getDefault().getMainWindow(), true, _tinDescriptor);
            dlg.setVisible(true);
        }

    }

    private class TinReadErrorReportAction extends AbstractAction
    {

        ITINIdentifier _tinDescriptor;

        public TinReadErrorReportAction(ICommonWorkspaceSettings settings, ITINIdentifier tinDescriptor, String tinName)
        {
            super("Show Provider Parsing Errors " + tinName);
            _tinDescriptor = tinDescriptor;
        }

        public TinReadErrorReportAction()
        {
            super("Show Provider Parsing Errors");
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // The settings argument of the constructor is not stored; the dialog receives the
            // enclosing node's _settings.
            TINReadErrorReportDialog dlg = new TINReadErrorReportDialog(WindowManager.getDefault().getMainWindow(), true, _tinDescriptor, _settings);
            dlg.setVisible(true);
        }

    }

    //this is a bit of a different model than the other actions
    //because we are going across sessions and nodes (so could be a tin from xya and one from dss and one from asc)
    //in all other actions, we only care about removing from a single tin node
    private class RemoveTinsAction extends AbstractAction
    {

        /**
         * One entry per settings object (session/map), each holding the TINs to remove from it.
         */
        private final Map<ICommonWorkspaceSettings, Set<ITINIdentifier>> _tinsToRemove
                = new HashMap<>();

        /**
         * Single-TIN form used by the one-node menu; may disable itself at once through
         * checkActive.
         */
        public RemoveTinsAction(ICommonWorkspaceSettings settings, ITINIdentifier tinToRemove, String tinName)
        {
            super("Remove TIN " + tinName);
            Set<ITINIdentifier> set = new HashSet<>();
            set.add(tinToRemove);
            _tinsToRemove.put(settings, set);
            checkActive(settings);
        }

        public RemoveTinsAction()
        {
            super("Remove TINs");
        }

        /**
         * Adds the TIN, then recounts all entries to rebuild the name; the name includes the
         * session count only when more than one settings object is involved.
         */
        public void addTinEntry(ICommonWorkspaceSettings settings, ITINIdentifier tinToRemove)
        {
            Set<ITINIdentifier> tins = _tinsToRemove.get(settings);
            if (tins == null)
            {
                tins = new HashSet<>();
                _tinsToRemove.put(settings, tins);
            }
            tins.add(tinToRemove);
            int tinCount = 0;
            int mapPanelCount = 0;
            for (Map.Entry<ICommonWorkspaceSettings, Set<ITINIdentifier>> entry : _tinsToRemove.entrySet())
            {
                ++mapPanelCount;
                tinCount += entry.getValue().size();
            }
            if (mapPanelCount > 1)
            {
                putValue(Action.NAME, "Remove " + tinCount + " TINs from the " + mapPanelCount + " sessions/maps");
            }
            else
            {
                putValue(Action.NAME, "Remove " + tinCount + " TINs");
            }
            checkActive(settings);
        }

        @Override
        public void setEnabled(boolean newValue)
        {
            super.setEnabled(newValue);
            // The conflict note is appended only when every TIN belongs to one settings object and
            // the action is being disabled.
            if (_tinsToRemove.size() == 1 && !newValue)
            {
                String value = (String) getValue(Action.NAME);
                putValue(Action.NAME, value + " (Disabled. Conflicts with dynamic selection)");
            }
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            for (Map.Entry<ICommonWorkspaceSettings, Set<ITINIdentifier>> tinsForNode : _tinsToRemove.entrySet())
            {
                ICommonWorkspaceSettings settings = tinsForNode.getKey();

                boolean doRefresh = false;
                List<ITINProviderReadSettings> activeReadProviders = settings.getTinProviderManager()
                        .getActiveReadSettingsProviders();
                // Without active providers, the TINs are removed directly from the provider
                // manager.
                if (activeReadProviders.isEmpty())
                {
                    List<ITINIdentifier> tins = new ArrayList<>(tinsForNode.getValue());
                    settings.getTinProviderManager().removeTinFileObjects(tins);
                    //the refresh below pushes this change out to the map
                    doRefresh = true;
                }
                else
                {
                    // Otherwise each provider's result list is filtered. Example: five results of
                    // which two are marked for removal leave three; the size change triggers
                    // setResultantDataObjects and a refresh. A provider holding none of them is
                    // left untouched.
                    for (ITINProviderReadSettings provider : activeReadProviders)
                    {
                        List<ITINIdentifier> newResultantDataObjects = new ArrayList<>();
                        List<? extends ITINIdentifier> resultantDataObjects = provider.getResultantDataObjects();
                        for (ITINIdentifier o : resultantDataObjects)
                        {
                            if (!tinsForNode.getValue().contains(o))
                            {
                                newResultantDataObjects.add(o);
                            }
                        }
                        if (newResultantDataObjects.size() != resultantDataObjects.size())
                        {
                            provider.setResultantDataObjects(newResultantDataObjects, true);
                            doRefresh = true;
                        }
                    }
                }
                if (doRefresh)
                {
                    // At most one refresh per settings object, run directly with a null event
                    // after all of its providers are processed.
                    Action a = new RefreshTinAction(settings);
                    a.actionPerformed(null);
                }
            }
        }

        private void checkActive(ICommonWorkspaceSettings settings)
        {
            // Stricter than the check in getActions: it disables the action only when the single
            // active provider is dynamic and also has time filtering enabled.
            List<ITINProviderReadSettings> asp = settings.getTinProviderManager().getActiveReadSettingsProviders();
            if (asp.size() == 1)
            {
                ITINProviderReadSettings tps = asp.get(0);
                if (tps.getSelectionType() == ITINProviderReadSettings.TINSELECTIONTYPE.DYNAMIC && tps.getTimeFilterOptions()
                        .isEnableTimeFiltering())
                {
                    setEnabled(false);
                }
            }
        }
    }

}
