/*
 * Represents a workspace's TIN data as a tree node, building its HTML label, tooltip, status icon,
 * context actions and property sheets from the settings' TIN provider manager. getHtmlNameContent
 * summarises the first active read settings and the resultant data objects. It also caches the
 * tooltip in dataTooltip and the icon path in iconBase, so getShortDescription returns that
 * tooltip only after getHtmlNameContent has run. The icon comes from the lap/gap indicators held
 * by the TinNodeContainer children. Property sets are filled only while the node is in the current
 * selection, as tracked through propertyChange and the inherited nodeHoldsFocus flag.
 */
package hec.metvue.nb.nodes;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.nb.actions.TinProviderReadProxyAction;
import hec.metvue.nb.propertyeditors.WorkspaceSettingsPropertySet;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

import javax.swing.Action;

import org.openide.nodes.Node;
import org.openide.nodes.Sheet;

public class TinNode extends MetVueNode<ICommonWorkspaceSettings> {

	/**
	 * getIconString maps indicators to these paths: none gives GOOD_ELLIPSE, noTimespanMetadata
	 * gives QUESTIONMARK, hasTimespanError gives EXCLAMATION, and unknown or null gives UNKNOWN.
	 * Every other value, such as hasGap, hasLap or nonOverlapSpatialMosaic, gives BAD_ELLIPSE.
	 */
	public static final String GOOD_ELLIPSE = "hec/metvue/nb/resources/icons/ellipse2.png";
	public static final String BAD_ELLIPSE = "hec/metvue/nb/resources/icons/ellipse.png";
	public static final String EXCLAMATION = "hec/metvue/nb/resources/icons/exclamation_bold.png";
	public static final String QUESTIONMARK = "hec/metvue/nb/resources/icons/questionMark.png";
	/**
	 * Also returned when no TinNode is found among a node's ancestors, and used as the fallback
	 * icon if computing the icon throws.
	 */
	public static final String UNKNOWN = "hec/metvue/nb/resources/icons/time.png";

	/**
	 * Each summary value is appended right after an opening "<b>", so both constants close the
	 * bold tag and then add a separator: a comma and space on the node label, or a line break in
	 * the tooltip.
	 */
	public static final String NBSP = "</b>,&nbsp;";
	public static final String BR = "</b><br>";

	/**
	 * Holds the grid's last modified time as seen by populatePropertySets, or the current time
	 * when the grid reports none. A null grid time never equals the stored date, so in that case
	 * it is reset on every call.
	 */
	private Date propertySetModifiedTime = null;
	
	/**
	 * getHtmlNameContent computes this only while it is null, so later calls reuse the first icon
	 * it chose.
	 */
	String iconBase = null;

	/**
	 * Pattern "z" formats only the zone abbreviation. The same instance serves both the display
	 * zone and the read-override zone, so its time zone must be set right before each format call.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("z");

	/**
	 * Set by getHtmlNameContent when data exists. getShortDescription returns it only while the
	 * manager still reports resultant data objects.
	 */
	private String dataTooltip = null;
	
	public TinNode(ICommonWorkspaceSettings commonWorkspaceSettings) {
		// The children must be a TinNodeContainer, because getLapOrGapIndicatorForNode and
		// getHtmlNameContent cast getChildren() to it.
		super(new TinNodeContainer(commonWorkspaceSettings, 1000, 100), commonWorkspaceSettings);

	}
	
	public ITINIdentifier.LapOrGap getLapOrGapIndicatorForNode(int nodeIndex) {
		return ((TinNodeContainer)this.getChildren()).getLapOrGapIndicatorForNode(nodeIndex);
	}
	
	/**
	 * Starts at the given node itself and walks up parents until it finds a TinNode, then
	 * delegates the inclusive range beg..end to that node.
	 */
	public static String getIconToUse(Node node, int beg, int end) {
		Node parent;
		for (parent = node; parent != null && !(parent instanceof TinNode); parent = parent.getParentNode())
			;
		
		if (parent == null)
			return UNKNOWN;
		
		return ((TinNode)parent).getIconToUse(beg, end);
	}
	/**
	 * Scans indices beg..end inclusive and keeps the most severe indicator. unknown, or any value
	 * not listed, ends the scan at once. hasGap, hasLap and nonOverlapSpatialMosaic always take
	 * over. The two timespan problems take over only if no gap or lap is held yet, and none is
	 * skipped. Example: indicators [none, noTimespanMetadata, hasGap, hasTimespanError] pick index
	 * 1, then index 2; index 3 is not taken because a gap is held, so BAD_ELLIPSE results. If
	 * every indicator is none, index beg is kept.
	 */
	private String getIconToUse(int beg, int end) {
		ITINIdentifier.LapOrGap nodeToUseLapOrGap = ITINIdentifier.LapOrGap.none;
		int nodeToUseIdx = beg;
		boolean done = false;
		int i = beg;
		while (i <= end && !done) {
			ITINIdentifier.LapOrGap lapOrGap = getLapOrGapIndicatorForNode(i);
			switch (lapOrGap) {
				case hasGap:
				case hasLap:
				case nonOverlapSpatialMosaic:
					nodeToUseLapOrGap = lapOrGap; 
					nodeToUseIdx = i;
					break;

				case noTimespanMetadata:
				case hasTimespanError:
					if (nodeToUseLapOrGap != ITINIdentifier.LapOrGap.hasGap &&
							nodeToUseLapOrGap != ITINIdentifier.LapOrGap.hasLap)
					{
						nodeToUseLapOrGap = lapOrGap; 
						nodeToUseIdx = i;
					}
					break;
					
				case none:
					// try to keep looking for a primary indicator
					break;
					
				case unknown:
				default:
					nodeToUseLapOrGap = lapOrGap; 
					nodeToUseIdx = i;
					// found a primary, stop looking
					done = true;
					break;
			}
		
			i++;
		}
		
		// Passing this makes the ancestor walk stop at once. The indicator at the chosen index is
		// read again and mapped to an icon path.
		return getIconString(this, nodeToUseIdx);
	}
	private static String getIconString(Node node, int nodeIdx) {
		
		Node parent;
		for (parent = node; parent != null && !(parent instanceof TinNode); parent = parent.getParentNode())
			;
		
		if (parent == null)
			return UNKNOWN;
		ITINIdentifier.LapOrGap lapOrGap = ((TinNode)parent).getLapOrGapIndicatorForNode(nodeIdx);
		if (lapOrGap == null) {
			return UNKNOWN;
		}
		switch (lapOrGap)
		{
			case none:
				return GOOD_ELLIPSE;
			
			case noTimespanMetadata:
				return QUESTIONMARK;

			case hasTimespanError:
				return EXCLAMATION;

			case unknown:
				return UNKNOWN;
				
			default:
				return BAD_ELLIPSE;
		}
	}
	/**
	 * Returns only the node label HTML, but has side effects: it sets the short description and
	 * the icon. When there is no data, the tooltip is not rebuilt and dataTooltip keeps its old
	 * value; getShortDescription then ignores it because the list is empty.
	 */
	@Override 
	public String getHtmlNameContent() {
		
		Date sentinelDate;
		StringBuilder sbNode = new StringBuilder(); // the HTML content of the node itself
		StringBuilder sbTooltip = new StringBuilder(); // the HTML content of the tool tip

		List<ITINIdentifier> resultantDataObjects = this.getSettings().getTinProviderManager()
				.getResultantDataObjectsForActiveReadProviders();
		if (resultantDataObjects == null || resultantDataObjects.isEmpty()) // if no data at all defined, just say so
		{
			sbNode.append("<font color=\"#006edb\">No data. Right-click to select data.</font>");
		} else {
			// Only the first object's timespan start is used as the reference date for the zone
			// abbreviation, since the abbreviation can differ by date, such as standard versus
			// daylight time. Without a timespan, the current time is used.
			ITINIdentifier dataObject = resultantDataObjects.get(0); // assume there is something here
			if (dataObject != null && dataObject.getTinTimespan() != null) {
				sentinelDate = dataObject.getTinTimespan().getStartDate();
			} else {
				sentinelDate = new Date();
			}
			// The display zone must be formatted before addReadSettingsSummary runs, because that
			// method may switch dateFormat to the read zone. Resetting it here on each call undoes
			// that switch.
			dateFormat.setTimeZone(this.getSettings().getTimeZoneForDisplay());
			// If getStartDate returned null, this stays null and the read summary shows "N/A" for
			// the override.
			String displayTimeZoneShort = (sentinelDate == null) ? null : dateFormat.format(sentinelDate);

			// readSettings are semantically separate from the resultant data object (or
			// objects) and need to
			// be presented separately
			StringBuilder sbNodeAgg = new StringBuilder();
			StringBuilder sbTooltipAgg = new StringBuilder(); // the HTML content of the tool tip

			addReadSettingsSummary(sentinelDate, displayTimeZoneShort, sbNodeAgg, sbTooltipAgg);

			sbTooltip.append("<html>");

			// Now construct the node/resource (and tool tip)
			if (dataObject != null) {
				addDataObjectSummary(resultantDataObjects, dataObject, sbNode, sbNodeAgg, sbTooltip, sbTooltipAgg , displayTimeZoneShort);
			}
			sbTooltip.append("</html>");

			// Cached so getShortDescription can return the same tooltip without rebuilding it.
			dataTooltip = sbTooltip.toString();
			this.setShortDescription(dataTooltip);
		}

		// Colored Dot
		try {
			if (iconBase == null) {
				// end is the last child icon index, so the scan covers every child. For example, 3
				// icons give indices 0..2. With no icons, end is -1, the loop does not run, and
				// index 0 is mapped directly.
				int end = ((TinNodeContainer)this.getChildren()).tinNodeIcons.length - 1;
				iconBase = getIconToUse(this, 0, end);
			}
			this.setIconBaseWithExtension(iconBase);
		} catch (Exception e) {
			this.setIconBaseWithExtension(UNKNOWN);
		}
		return sbNode.toString();
	}

	/**
	 * With one object, the label shows an optional timespan error line, then the aggregates in
	 * parentheses followed by " - ", then the object's own display name. The tooltip gets the
	 * aggregates and the object's tooltip. With several objects, the label shows only the
	 * aggregates and a count such as "3 TINs combined.", and the tooltip gets the aggregates
	 * alone.
	 */
	private void addDataObjectSummary(List<ITINIdentifier> resultantDataObjects, ITINIdentifier dataObject,
			StringBuilder sbNode, StringBuilder sbNodeAgg, StringBuilder sbTooltip, StringBuilder sbTooltipAgg,
			String displayTimeZoneShort) {

		if (resultantDataObjects.size() == 1) {
			// only 1 object returned -> an actual dss part

			// the severity of gaps/laps/overlaps is dependent upon the
			// resolution of the file (or at least the resolution to which is should be compare)
			ITINIdentifier.LapOrGap lapOrGap = dataObject.getLapOrGapIndicator(null, null);
			if (lapOrGap == ITINIdentifier.LapOrGap.hasTimespanError) {
				sbNode.append("<b>"
						+ "Error: The timespan defined in the DSS header does not match the timezone defined for the path."
						+ BR);
			}

			// if there are overall read settings/options being used, then list them first
			if (sbNodeAgg.length() != 0) {
				// put aggregates on the node itself
				sbNode.append("(").append(sbNodeAgg).append(")&nbsp;-&nbsp;");
			}
			// put the data on the tooltip
			sbTooltip.append(sbTooltipAgg);

			// Only DSS objects get the "Path in <zone>:" prefix, using the display zone
			// abbreviation worked out by the caller.
			if (dataObject instanceof DssDataObject) {
				sbNode.append("Path in ").append(displayTimeZoneShort).append(":&nbsp;");
			}
			sbNode.append(dataObject.getDisplayName(null, null, this.getSettings().getTimeZoneForDisplay()));
			sbTooltip.append(dataObject.getTooltip(null, null, this.getSettings().getTimeZoneForDisplay()));
		} else {
			if (sbNodeAgg.length() != 0) {
				// put aggregates on the node itself
				sbNode.append("(").append(sbNodeAgg).append(")&nbsp;-&nbsp;");
			}
			sbNode.append(resultantDataObjects.size()).append(" TINs combined.");

			sbTooltip.append(sbTooltipAgg);
		}
	}

	/**
	 * Fills both aggregate builders from the first active read settings provider. Without one,
	 * both stay empty, which addDataObjectSummary uses to leave out the parentheses.
	 */
	private void addReadSettingsSummary(Date sentinelDate, String displayTimeZoneShort, StringBuilder sbNodeAgg,
			StringBuilder sbTooltipAgg) {

		ITINProviderReadSettings<?> readSettings = null;
		if (!this.getSettings().getTinProviderManager().getActiveReadSettingsProviders().isEmpty()) {
			// NOTE that the first one will be active, but more than one active is currently not allowed
			readSettings = this.getSettings().getTinProviderManager().getActiveReadSettingsProviders().get(0);
		}

		// First check if we even have a read settings provider, if not, it is
		// problematic
		if (readSettings != null) {

			String readTimeZoneShort = null;
			// if the read settings override timezone, we should include that
			if (sentinelDate != null && readSettings.getReadConstraints().isUseAlternateTimeZoneForRead()) {
				dateFormat.setTimeZone(readSettings.getReadConstraints().getTzData());
				readTimeZoneShort = dateFormat.format(sentinelDate);
			}

			// Timezone
			// doesn't matter where this comes in, but we will put it after any aggregates
			// that we have -- this argument assumes that there are aggregate things in the
			// read settings. If that changes, add the timezone and subsequently place
			// aggregates after
			if (readTimeZoneShort == null || displayTimeZoneShort == null) {
				sbNodeAgg.append("TZ Override:<b>").append("N/A").append(NBSP);
				sbTooltipAgg.append("Read Timezone Override:&nbsp;<b>").append("N/A").append(BR);
			} else {
				sbNodeAgg.append("TZ Override:<b>").append(readTimeZoneShort).append(NBSP);
				sbTooltipAgg.append("Read Timezone Override:&nbsp;<b>").append(readTimeZoneShort).append(BR);
			}
			
			// Temporal, Spatial and Both each write one TC entry and one SC entry, using "N/A" for
			// any method not in use. Any other type writes neither.
			switch (readSettings.getAggregationType()) {
			case Temporal:
				sbNodeAgg.append("TC:<b>").append(readSettings.getReadConstraints().getTinTemporalAggregationOverrideMethod().getShortDescription())
						.append(NBSP);
				sbTooltipAgg.append("Temporal Combine Method:&nbsp;<b>").append(readSettings.getReadConstraints().getTinTemporalAggregationOverrideMethod().getLongDescription())
						.append(BR);
				
				sbNodeAgg.append("SC:<b>N/A").append(NBSP);
				sbTooltipAgg.append("Spatial Combine Method:&nbsp;<b>N/A</b><br>");
				break;
			case Spatial:
				sbNodeAgg.append("TC:<b>N/A").append(NBSP);
				sbTooltipAgg.append("Temporal Combine Method:&nbsp;<b>N/A</b><br>");
				
				sbNodeAgg.append("SC:<b>").append(readSettings.getReadConstraints().getTinSpatialAggregationOverrideMethod().getShortDescription())
						.append(NBSP);
				sbTooltipAgg.append("Spatial Combine Method:&nbsp;<b>").append(readSettings.getReadConstraints().getTinSpatialAggregationOverrideMethod().getLongDescription())
						.append(BR);
				break;
			case Both:
				sbNodeAgg.append("TC:<b>").append(readSettings.getReadConstraints().getTinTemporalAggregationOverrideMethod().getShortDescription())
						.append(NBSP);
				sbTooltipAgg.append("Temporal Combine Method:&nbsp;<b>").append(readSettings.getReadConstraints().getTinTemporalAggregationOverrideMethod().getLongDescription())
						.append(BR);

				sbNodeAgg.append("SC:<b>").append(readSettings.getReadConstraints().getTinSpatialAggregationOverrideMethod().getShortDescription())
						.append(NBSP);
				sbTooltipAgg.append("Spatial Combine Method:&nbsp;<b>").append(readSettings.getReadConstraints().getTinSpatialAggregationOverrideMethod().getLongDescription())
						.append(BR);
				break;
			default:
				break;
			}

			// Spatial Constraints -- add these here, because they don't get added when we
			// ask for the data object's display name
			sbNodeAgg.append("EC:<b>").append(readSettings.getReadConstraints().isSubImageConstraintActive() ? "Yes" : "No").append("</b>");
			sbTooltipAgg.append("Extents Read Constraint Active:&nbsp;<b>").append(readSettings.getReadConstraints().isSubImageConstraintActive() ? "Yes" : "No").append("</b><br>");
			// end spatial constraints
		}
	}

	/**
	 * A map panel is looked up only when the settings also implement IMapPanelSettings and the
	 * stored component is a MapInternalFrame. Otherwise null is passed to each provider's read
	 * action.
	 */
	public Action[] getActions(boolean context) {
		List<Action> actions = new ArrayList<>();
		List<ITINProvider> tinProviders = TinProviderContainer.getIOProviders();
		MapPanel associatedMapPanel = null;

		if (this.getSettings() instanceof IMapPanelSettings) {
			Component c = (Component) this.getSettings().getWeakProperties()
					.get("ViewRainSessionTopComponent");
			if (c instanceof MapInternalFrame) {
				associatedMapPanel = ((MapInternalFrame) c).getMapPanel();
			}
		}
		addProviderActions(tinProviders, associatedMapPanel, actions);

		return actions.toArray(new Action[0]);
	}

	/**
	 * Adds one proxy-wrapped read action for each provider that has matching read settings and a
	 * non-null action. A provider that throws is logged as a warning and skipped, so the remaining
	 * providers still contribute actions.
	 */
	private void addProviderActions(List<ITINProvider> tinProviders, IMapPanel associatedMapPanel,
			List<Action> actions) {
		for (ITINProvider tinProvider : tinProviders) {
			ITINProviderReadSettings<?> tinProviderSettings = findAssocatedReadSettings(tinProvider);
			if (tinProviderSettings != null) {
				try {
					Action action = tinProviderSettings.getReadAction(this.getSettings(), associatedMapPanel);
					if (action != null) {
						actions.add(new TinProviderReadProxyAction(this.getSettings(), action,
								tinProviderSettings.getProviderReadSettingsName()));
					}
				} catch (RuntimeException iae) {
					MetVueLogger.log(TinNode.class.getName(), getSettings().getDescriptiveName(), Level.WARNING,
							"I/O provider unchecked exception :" + iae.getMessage(), iae);
				} catch (Exception e) {
					MetVueLogger.log(TinNode.class.getName(), getSettings().getDescriptiveName(), Level.WARNING,
							"I/O provider exception :" + e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Matches on equal names and returns the first match, or null when no read settings share the
	 * provider's name.
	 */
	private ITINProviderReadSettings<?> findAssocatedReadSettings(ITINProvider tinProvider) {
		
		ITINProviderReadSettings<?> tinProviderSettings = null;
		
		for(ITINProviderReadSettings<?> potentialProvider : this.getSettings().getTinProviderManager().getAllReadSettingsProviders()) {
			if(potentialProvider.getProviderReadSettingsName().equals(tinProvider.getProviderName())) {
				tinProviderSettings = potentialProvider;
				break;
			}
		}
		
		return tinProviderSettings;
	}

	/**
	 * Sheets are repopulated only while this node is selected. inGetProp blocks re-entry if
	 * populating calls back into getPropertySets, and the finally block clears it even when
	 * populating throws. Every path returns the superclass sheets.
	 */
	@Override
	public Node.PropertySet[] getPropertySets() {
		if (!inGetProp) {
			if (nodeHoldsFocus) {
				try {
					inGetProp = true;
					populatePropertySets(true);
				} finally {
					inGetProp = false;
				}
				return super.getPropertySets();
			} else {
				// means we are not interested yet
				return super.getPropertySets();
			}
		} else
			return super.getPropertySets();
	}
	/**
	 * The header comes from the manager's grid when one exists, after refreshing the grid's
	 * metadata from the grid. Otherwise, when exactly one resultant object exists, it is read
	 * through TINFactory with the active read constraint. In any other case the header stays null,
	 * yet both property sets are still populated.
	 */
	@Override
	protected void populatePropertySets(boolean forceRefresh) {
		Sheet sheet = getSheet();
		ITINGrid grid = this.getSettings().getTinProviderManager().getTinGrid(false, false, false,
				false);
		if (grid != null && (propertySetModifiedTime == null
				|| !propertySetModifiedTime.equals(grid.getLastModifiedTime()))) {
			if (grid.getLastModifiedTime() == null)
				propertySetModifiedTime = new Date();
			else
				propertySetModifiedTime = grid.getLastModifiedTime();
		}

		ITINMetaData tinHeader = null;

		List<ITINIdentifier> resultantDataObjects = this.getSettings().getTinProviderManager()
				.getResultantDataObjectsForActiveReadProviders();
		// 1. If a grid exists in the manager we are gold.
		if (grid != null) {
			grid.getTINMetaData().updateMetaDataFromGrid(grid);
			tinHeader = grid.getTINMetaData();
		} else if (resultantDataObjects.size() == 1) {
			TinReadOptions options = TINFactory.getTinReadOptions(this.getSettings().getDescriptiveName(), null, false,
					false, this.getSettings().getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
			tinHeader = TINFactory.readTINHeader(options, resultantDataObjects.get(0), null);
		}

		WorkspaceSettingsPropertySet.populateTinAggregateNodePropertySet(this.getSettings(), sheet);
		WorkspaceSettingsPropertySet.populateTinFilePropertySet(this.getSettings(), tinHeader, sheet);
	}

	/**
	 * On a selection change, focus is recomputed from the new selection. If this node was in the
	 * old selection but not in the new one, its TIN file property sets are removed from the sheet.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if (evt.getPropertyName().equals("selectedNodes")) {
			checkNodeHoldsFocus(evt);
			if (!nodeHoldsFocus && evt.getOldValue() instanceof Node[]) {
				Node[] nodes = (Node[]) evt.getOldValue();
				for (Node n : nodes) {
					if (n == this) {
						nodeHoldsFocus = false;
						Sheet sheet = getSheet();
						WorkspaceSettingsPropertySet.removeTinFilePropertySets(sheet);
						return;
					}
				}
			}
		}
	}

	/**
	 * Resets the flag first, so any new value that is not a Node array leaves the node unfocused.
	 */
	private void checkNodeHoldsFocus(PropertyChangeEvent evt) {
		nodeHoldsFocus = false;
		if (evt.getNewValue() instanceof Node[]) {
			Node[] nodes = (Node[]) evt.getNewValue();
			for (Node n : nodes) {
				if (n == this) {
					nodeHoldsFocus = true;
					return;
				}
			}
		}
	}

	@Override
	public String getShortDescription() {

		List<ITINIdentifier> resultantDataObjects = this.getSettings().getTinProviderManager()
				.getResultantDataObjectsForActiveReadProviders();
		// The cached tooltip is used only while data still exists. Otherwise a generic hint is
		// built whose wording depends on whether the hierarchy type is MAP_PANEL.
		if (dataTooltip != null && resultantDataObjects != null && !resultantDataObjects.isEmpty())
			return dataTooltip;

		StringBuilder sb = new StringBuilder();
		sb.append("<html>Tin Node");
		sb.append("<br> &nbsp;&nbsp; Right click to select");
		if (!getHierarchyType().equals(ProjectHierarchy.MAP_PANEL))
			// All of the more or less recursive workspaces (Node level 3+)
			sb.append(" default data for this ").append(getHierarchyType().getTypeName()).append(".");
		else
			// This is the main workspace (Node level 1)
			sb.append(" data, or expand to review selected images.");
		sb.append("</html>");
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;
		TinNode tinNode = (TinNode) o;
		// Equality also compares the cached icon and the modification time. Two nodes can become
		// unequal after getHtmlNameContent or populatePropertySets runs; hashCode leaves these two
		// fields out so that it does not change.
		return Objects.equals(propertySetModifiedTime, tinNode.propertySetModifiedTime)
				&& Objects.equals(iconBase, tinNode.iconBase)
				&& Objects.equals(dateFormat, tinNode.dateFormat);
	}

	/**
	 * Combines the superclass hash with dateFormat, both of which equals also compares.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), dateFormat);
	}


}
