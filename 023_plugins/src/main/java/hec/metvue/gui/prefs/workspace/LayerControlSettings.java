/*
 * Keeps the drawing order, the on or off state and the display options of every kind of map layer,
 * and reads or writes each of them straight in a preferences node instead of caching values. The
 * constructor makes one Part per kind of layer, and each Part binds its own child node. It then
 * rebuilds the order list from the stored "layerorder" text. The copy constructor first copies
 * another control's node into the owner's layer control node and then goes through the same path.
 * Setters write through Part.put or the node and then call fire, which reaches listeners only when
 * the owner is a CommonSettings.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.gui.prefs.XmlFilePreferences;
import hec.metvue.gui.prefs.palette.PaletteLevel;
import hec.metvue.util.geometry.LineStyle;
import hec.metvue.util.interfaces.attribute.IAttributeManager;
import hec.metvue.util.interfaces.palette.IPaletteLevel;
import hec.metvue.util.interfaces.prefs.IAnnotationDisplaySettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IContourDisplaySettings;
import hec.metvue.util.interfaces.prefs.IDrawPolygonZAttribs;
import hec.metvue.util.interfaces.prefs.IGageInterpLayerSettings;
import hec.metvue.util.interfaces.prefs.IInternetMapDisplaySettings;
import hec.metvue.util.interfaces.prefs.ILatLonDisplaySettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;
import hec.metvue.util.interfaces.prefs.IMapLayerSettings;
import hec.metvue.util.interfaces.prefs.IMapScaleDisplaySettings;
import hec.metvue.util.interfaces.prefs.INorthArrowDisplaySettings;
import hec.metvue.util.interfaces.prefs.IPolygonAvgZValuesDisplaySettings;
import hec.metvue.util.interfaces.prefs.IRasterDisplaySettings;
import hec.metvue.util.interfaces.prefs.ITerrainLayerSettings;
import hec.metvue.util.interfaces.prefs.ITinGridDisplaySettings;
import hec.metvue.util.interfaces.prefs.ITinZValuesDisplaySettings;
import hec.metvue.util.interfaces.prefs.IWindDisplaySettings;
import hec.metvue.util.interfaces.prefs.MapScaleLocation;
import hec.metvue.util.util.UnitConversion;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Which map layers are drawn, in which order, and how. Kept in the "layercontrol" node of the
 * project, session or map window that owns it, with one child node per kind of layer. Changes are
 * announced to the owner's listeners as "layersettingschanged" events whose old value names the
 * layer or the layer attributes that changed.
 */
public class LayerControlSettings implements ILayerControlSettings
{
	/**
	 * Key of a comma-separated list of Layer enum names in drawing order; storeLayerOrder writes
	 * it and readLayers parses it.
	 */
	private static final String LAYERORDER = "layerorder";

	/**
	 * The owner; fire sends events to it only when it is a CommonSettings, so any other owner gets
	 * no events.
	 */
	private final ICommonWorkspaceSettings _parent;
	/**
	 * Holds every key of this control; getters read it on each call, so a change made through
	 * another reference to the same node shows up at once.
	 */
	private final Preferences _node;
	/**
	 * Drawing order; after readLayers each Layer value appears in it at least once, and it is the
	 * only layer state kept in memory.
	 */
	private final List<ILayerObject> _layers = new ArrayList<>();

	/**
	 * Each part is made once here and handed out by its getter, so all callers share the same
	 * instance and its node.
	 */
	private final RasterSettings _raster;
	private final ContourSettings _contour;
	private final TinGridSettings _tinGrid;
	private final TinZValuesSettings _tinZValues;
	private final PolygonAvgSettings _polygonAvg;
	private final LatLonSettings _latLon;
	private final MapScaleSettings _mapScale;
	private final NorthArrowSettings _northArrow;
	private final InternetMapSettings _internetMap;
	private final WindSettings _wind;
	private final TerrainSettings _terrain;
	private final GageInterpSettings _gageInterp;
	private final AnnotationSettings _annotation;
	private final MapLayerSettings _mapLayer;

	/**
	 * The layer control kept in the given node of the owner.
	 */
	public LayerControlSettings(ICommonWorkspaceSettings parent, Preferences node)
	{
		_parent = parent;
		_node = node;
		// Must come after _node is set, because each Part constructor calls _node.node, which
		// makes its child node if it is missing.
		_raster = new RasterSettings();
		_contour = new ContourSettings();
		_tinGrid = new TinGridSettings();
		_tinZValues = new TinZValuesSettings();
		_polygonAvg = new PolygonAvgSettings();
		_latLon = new LatLonSettings();
		_mapScale = new MapScaleSettings();
		_northArrow = new NorthArrowSettings();
		_internetMap = new InternetMapSettings();
		_wind = new WindSettings();
		_terrain = new TerrainSettings();
		_gageInterp = new GageInterpSettings();
		_annotation = new AnnotationSettings();
		_mapLayer = new MapLayerSettings();
		// Runs last; it reads only _node and fills _layers.
		readLayers();
	}

	/**
	 * A layer control of the owner that starts as a copy of the other one (which may belong to
	 * the owner's parent).
	 */
	public LayerControlSettings(ICommonWorkspaceSettings parent, ILayerControlSettings copyFrom)
	{
		// copy is static because it must run before this object exists; the node it returns
		// becomes _node.
		this(parent, copy(parent, copyFrom));
	}

	private static Preferences copy(ICommonWorkspaceSettings parent, ILayerControlSettings copyFrom)
	{
		// The owner's own layer control child; Preferences.node makes it if it is missing, so the
		// constructor always gets a node.
		Preferences node = parent.getNode().node(CommonSettings.LAYERCONTROLNODE);
		// Skips the copy when there is no source, or when the source is this very node, which
		// would otherwise be copied onto itself.
		if (copyFrom != null && copyFrom.getNode() != null && copyFrom.getNode() != node)
		{
			try
			{
				XmlFilePreferences.copyNode(copyFrom.getNode(), node);
			}
			catch (BackingStoreException ex)
			{
				// On a failed copy the node keeps whatever it held before and only a warning is
				// logged, so construction still succeeds.
				Logger.getLogger(LayerControlSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
			}
		}
		return node;
	}

	private void readLayers()
	{
		// Clearing keeps the method correct if it is run again on a filled list.
		_layers.clear();
		// With no stored order the default "" splits into one empty name that matches no layer, so
		// the list then follows enum order. Names that match no Layer are skipped.
		for (String name : _node.get(LAYERORDER, "").split(","))
		{
			for (Layer layer : Layer.values())
			{
				if (layer.name().equals(name))
				{
					// Matching is exact and case-sensitive on the enum name.
					_layers.add(new LayerObject(layer, false, this));
				}
			}
		}
		// Appends each Layer not found in the stored order, in enum declaration order. For
		// example, with enum order A, B, C and stored "B,A", the list becomes B, A, C.
		for (Layer layer : Layer.values())
		{
			if (getLayer(layer) == null)
			{
				_layers.add(new LayerObject(layer, false, this));
			}
		}
	}

	private void storeLayerOrder()
	{
		StringBuilder sb = new StringBuilder();
		for (ILayerObject l : _layers)
		{
			// The separator is added only after the first name, so there is no leading or trailing
			// comma; layers X then Y give "X,Y".
			sb.append(sb.length() > 0 ? "," : "").append(l.getLayer().name());
		}
		// Only the order is stored here; the on or off state lives in separate "active.<name>"
		// keys.
		_node.put(LAYERORDER, sb.toString());
	}

	private void fire(String message)
	{
		// The message goes in as the old value with a null new value, which is how listeners learn
		// what changed.
		if (_parent instanceof CommonSettings)
		{
			((CommonSettings) _parent).firePropertyChange(ICommonWorkspaceSettings.LAYERSETTINGSCHANGED, message, null);
		}
	}

	@Override
	public void fireLayerChanged(ILayerObject layer)
	{
		// Sends the layer's own message, the same one setLayerActive sends for that layer.
		fire(layer.getLayer().getMessageToFire());
	}

	@Override
	public ICommonWorkspaceSettings getParent()
	{
		return _parent;
	}

	@Override
	public Preferences getNode()
	{
		return _node;
	}

	@Override
	public ILayerObject getLayer(Layer layer)
	{
		// Linear search that returns the first match; a null layer or one not in the list gives
		// null.
		for (ILayerObject l : _layers)
		{
			if (l.getLayer() == layer)
			{
				return l;
			}
		}
		return null;
	}

	@Override
	public List<ILayerObject> getLayers()
	{
		// A copy, so callers can reorder it freely; the new order only takes effect through
		// setLayers.
		return new ArrayList<>(_layers);
	}

	@Override
	public boolean isLayerActive(Layer layer)
	{
		// The state is read from the node and not from the LayerObject; until a value is stored,
		// the layer's own default applies.
		return _node.getBoolean("active." + layer.name(), layer.isDefaultActiveState());
	}

	@Override
	public void setLayerActive(Layer layer, boolean activeState)
	{
		// The old value is read first so that an event goes out only on a real change, although
		// the key is written in every case.
		boolean old = isLayerActive(layer);
		_node.putBoolean("active." + layer.name(), activeState);
		if (old != activeState)
		{
			fire(layer.getMessageToFire());
		}
	}

	/**
	 * Takes the order, and the on or off state, of the given layers; layers not in the list keep
	 * their state and go last.
	 */
	@Override
	public void setLayers(List<ILayerObject> layers)
	{
		List<ILayerObject> ordered = new ArrayList<>();
		for (ILayerObject l : layers)
		{
			// Stores the caller's on or off state for the layer, which is the only thing taken
			// from the caller's objects.
			_node.putBoolean("active." + l.getLayer().name(), l.isActive());
			// Adds this control's own object for that layer and not the caller's, so the objects
			// in _layers stay the same instances.
			ordered.add(getLayer(l.getLayer()));
		}
		for (ILayerObject l : _layers)
		{
			// Since getLayer returns the very objects held in _layers, contains finds them. For
			// example, _layers A, B, C with the input [C off, A on] gives the order C, A, B;
			// active.C becomes false, active.A becomes true and B is left untouched.
			if (!ordered.contains(l))
			{
				ordered.add(l);
			}
		}
		_layers.clear();
		_layers.addAll(ordered);
		// Persists the new order; one DRAWLAYERSCHANGED event follows, even when nothing actually
		// changed.
		storeLayerOrder();
		fire(DRAWLAYERSCHANGED);
	}

	@Override
	public IContourDisplaySettings getContourDisplaySettings()
	{
		return _contour;
	}

	@Override
	public IAnnotationDisplaySettings getAnnotationDisplaySettings()
	{
		return _annotation;
	}

	@Override
	public IMapLayerSettings getMapLayerSettings()
	{
		return _mapLayer;
	}

	@Override
	public ITerrainLayerSettings getTerrainLayerSettings()
	{
		return _terrain;
	}

	@Override
	public IGageInterpLayerSettings getGageInterpLayerSettings()
	{
		return _gageInterp;
	}

	@Override
	public IPolygonAvgZValuesDisplaySettings getPolygonAvgZValuesDisplaySettings()
	{
		return _polygonAvg;
	}

	@Override
	public ITinZValuesDisplaySettings getTinZValuesDisplaySettings()
	{
		return _tinZValues;
	}

	@Override
	public ITinGridDisplaySettings getTinGridDisplaySettings()
	{
		return _tinGrid;
	}

	@Override
	public ILatLonDisplaySettings getLatLonDisplaySettings()
	{
		return _latLon;
	}

	@Override
	public IMapScaleDisplaySettings getMapScaleDisplaySettings()
	{
		return _mapScale;
	}

	@Override
	public INorthArrowDisplaySettings getNorthArrowDisplaySettings()
	{
		return _northArrow;
	}

	@Override
	public IInternetMapDisplaySettings getInternetMapDisplaySettings()
	{
		return _internetMap;
	}

	@Override
	public IRasterDisplaySettings getRasterDisplaySettings()
	{
		return _raster;
	}

	@Override
	public IWindDisplaySettings getWindDisplaySettings()
	{
		return _wind;
	}

	/**
	 * The settings of one kind of layer, in a child node of the layer control; a change announces
	 * the given message.
	 */
	private abstract class Part
	{
		/**
		 * The child node of this kind of layer, made by _node.node in the constructor.
		 */
		private final Preferences _n;
		/**
		 * The event fire sends after every put on this part.
		 */
		private final String _message;

		Part(String nodeName, String message)
		{
			// Relies on the outer _node being assigned already; the outer constructor sets it
			// before it creates any part.
			_n = _node.node(nodeName);
			_message = message;
		}

		/**
		 * Typed readers of the child node. A missing key gives the default, and for the plain
		 * Preferences getters so does a value that cannot be parsed.
		 */
		boolean b(String key, boolean def)
		{
			return _n.getBoolean(key, def);
		}

		int i(String key, int def)
		{
			return _n.getInt(key, def);
		}

		double d(String key, double def)
		{
			return _n.getDouble(key, def);
		}

		String s(String key, String def)
		{
			return _n.get(key, def);
		}

		/**
		 * Colors, fonts and enums use the CommonSettings helpers, so they must be written through
		 * put so that both sides use the same format.
		 */
		Color c(String key, Color def)
		{
			return CommonSettings.getColor(_n, key, def);
		}

		Font f(String key, Font def)
		{
			return CommonSettings.getFont(_n, key, def);
		}

		<E extends Enum<E>> E e(String key, Class<E> type, E def)
		{
			return CommonSettings.getEnum(_n, key, type, def);
		}

		void put(String key, Object value)
		{
			// Color, Font and Enum are tested before the catch-all branch. Every other value, such
			// as a Boolean, Integer or Double, is stored as its toString text: 3 is stored as "3"
			// and true as "true", which i and b parse back.
			if (value instanceof Color)
			{
				CommonSettings.putColor(_n, key, (Color) value);
			}
			else if (value instanceof Font)
			{
				CommonSettings.putFont(_n, key, (Font) value);
			}
			else if (value instanceof Enum)
			{
				CommonSettings.putEnum(_n, key, (Enum<?>) value);
			}
			else
			{
				CommonSettings.putString(_n, key, value == null ? null : value.toString());
			}
			// Fires after every put, even if the stored value did not change.
			fire(_message);
		}

		/**
		 * Nothing to do here, since every setter already writes straight to the node.
		 */
		public void saveSettings()
		{
		}

		/**
		 * Lets subclasses reach nested nodes, as PolygonAvgSettings does for the per-type draw
		 * flags.
		 */
		Preferences node()
		{
			return _n;
		}
	}

	private class RasterSettings extends Part implements IRasterDisplaySettings
	{
		RasterSettings()
		{
			// Binds the "raster" child node and announces changes as RASTERCHANGED.
			super("raster", ICommonWorkspaceSettings.RASTERCHANGED);
		}

		@Override
		public void showBoundaries(boolean show)
		{
			put("showboundaries", show);
		}

		@Override
		public boolean boundariesShown()
		{
			// Boundaries are off until they are switched on.
			return b("showboundaries", false);
		}

		@Override
		public Color getBoundaryLineColor()
		{
			return c("boundarylinecolor", Color.DARK_GRAY);
		}

		@Override
		public void setBoundaryLineColor(Color color)
		{
			put("boundarylinecolor", color);
		}

		@Override
		public int getBoundaryLineThickness()
		{
			return i("boundarylinethickness", 1);
		}

		@Override
		public void setBoundaryLineThickness(int lineThickness)
		{
			put("boundarylinethickness", lineThickness);
		}

		@Override
		public LineStyle getBoundaryLineStyle()
		{
			// Read back through CommonSettings.getEnum; a missing key gives SOLID.
			return e("boundarylinestyle", LineStyle.class, LineStyle.SOLID);
		}

		@Override
		public void setBoundaryLineStyle(LineStyle lstyle)
		{
			put("boundarylinestyle", lstyle);
		}
	}

	private class ContourSettings extends Part implements IContourDisplaySettings
	{
		ContourSettings()
		{
			super("contour", DRAWCONTOURSATTRIBSCHANGED);
		}

		@Override
		public boolean isSmoothContours()
		{
			return b("smoothcontours", false);
		}

		@Override
		public void setSmoothContours(boolean smoothContours)
		{
			put("smoothcontours", smoothContours);
		}

		@Override
		public int getContourFilletPointCount()
		{
			// Fillet defaults are 4 points and a factor of 3 when nothing is stored.
			return i("filletpointcount", 4);
		}

		@Override
		public void setContourFilletPointCount(int count)
		{
			put("filletpointcount", count);
		}

		@Override
		public int getFilletFactor()
		{
			return i("filletfactor", 3);
		}

		@Override
		public void setFilletFactor(int filletFactor)
		{
			put("filletfactor", filletFactor);
		}
	}

	private class TinGridSettings extends Part implements ITinGridDisplaySettings
	{
		TinGridSettings()
		{
			super("tingrid", ICommonWorkspaceSettings.TINGRIDCHANGED);
		}

		@Override
		public Color getContigColor()
		{
			return c("contigcolor", Color.GRAY);
		}

		@Override
		public void setContigColor(Color color)
		{
			put("contigcolor", color);
		}

		@Override
		public Color getMissingColor()
		{
			return c("missingcolor", Color.RED);
		}

		@Override
		public void setMissingColor(Color color)
		{
			put("missingcolor", color);
		}

		@Override
		public int getLineWidth()
		{
			return i("linewidth", 1);
		}

		@Override
		public void setLineWidth(int lineWidth)
		{
			put("linewidth", lineWidth);
		}

		@Override
		public boolean isShowSparseSearchGrids()
		{
			return b("showsparsesearchgrids", false);
		}

		@Override
		public void setShowSparseSearchGrids(boolean show)
		{
			put("showsparsesearchgrids", show);
		}
	}

	private class TinZValuesSettings extends Part implements ITinZValuesDisplaySettings
	{
		TinZValuesSettings()
		{
			// Node name "zvalues"; changes announce DRAWTINZVALUESATTRIBSCHANGED.
			super("zvalues", DRAWTINZVALUESATTRIBSCHANGED);
		}

		@Override
		public Color getBackgroundLabelColor()
		{
			return c("backgroundlabelcolor", Color.WHITE);
		}

		@Override
		public Font getFont()
		{
			return f("font", new Font(Font.SANS_SERIF, Font.PLAIN, 10));
		}

		@Override
		public Color getForegroundLabelColor()
		{
			return c("foregroundlabelcolor", Color.BLACK);
		}

		@Override
		public UnitConversion.UNITFAMILY getOutputUnits()
		{
			return e("outputunits", UnitConversion.UNITFAMILY.class, UnitConversion.UNITFAMILY.english);
		}

		/**
		 * The level drawn for values under the scale, or null to draw them like the lowest level.
		 */
		@Override
		public IPaletteLevel getUnderScaleDef()
		{
			// The under-scale level is kept only as its color, so a missing key gives a null
			// level.
			Color under = c("underscalecolor", null);
			// Wraps the stored color in a new PaletteLevel on each call, so callers get a fresh
			// object every time.
			return under == null ? null : new PaletteLevel(under);
		}

		@Override
		public boolean isGageLabelFollowsScaleColor()
		{
			return b("gagelabelfollowsscalecolor", false);
		}

		@Override
		public boolean isIgnorePaletteTransparency()
		{
			// Defaults to true here, while the polygon average part's setting of the same name
			// defaults to false.
			return b("ignorepalettetransparency", true);
		}

		@Override
		public boolean isIgnoreBackgroundColor()
		{
			return b("ignorebackgroundcolor", false);
		}

		@Override
		public void setIgnoreBackgroundColor(boolean ignore)
		{
			put("ignorebackgroundcolor", ignore);
		}

		@Override
		public boolean isShowGageAmount()
		{
			return b("showgageamount", true);
		}

		@Override
		public boolean isShowGageName()
		{
			return b("showgagename", false);
		}

		@Override
		public void setBackgroundLabelColor(Color color)
		{
			put("backgroundlabelcolor", color);
		}

		@Override
		public void setFont(Font font)
		{
			put("font", font);
		}

		@Override
		public void setForegroundLabelColor(Color color)
		{
			put("foregroundlabelcolor", color);
		}

		@Override
		public void setGageLabelFollowsScaleColor(boolean follows)
		{
			put("gagelabelfollowsscalecolor", follows);
		}

		@Override
		public void setIgnorePaletteTransparency(boolean ignore)
		{
			put("ignorepalettetransparency", ignore);
		}

		@Override
		public void setOutputUnits(UnitConversion.UNITFAMILY units)
		{
			put("outputunits", units);
		}

		@Override
		public void setShowGageAmount(boolean show)
		{
			put("showgageamount", show);
		}

		@Override
		public void setShowGageName(boolean show)
		{
			put("showgagename", show);
		}

		@Override
		public void setUnderScaleDef(IPaletteLevel level)
		{
			// Only the color of a PaletteLevel is kept; any other IPaletteLevel, and null, are
			// passed to put as null.
			put("underscalecolor", level instanceof PaletteLevel ? ((PaletteLevel) level).getColor() : null);
		}
	}

	private class PolygonAvgSettings extends Part implements IPolygonAvgZValuesDisplaySettings
	{
		PolygonAvgSettings()
		{
			super("polygonavg", DRAWPOLYGONAVGZVALUESATTRIBSCHANGED);
		}

		/**
		 * One entry per polygon type, saying whether averages of polygons of that type are drawn.
		 */
		@Override
		public ArrayList<IDrawPolygonZAttribs> getDrawPolygonZAttribs()
		{
			ArrayList<IDrawPolygonZAttribs> list = new ArrayList<>();
			// The per-type flags sit in a grandchild node, with one boolean key per polygon type
			// name.
			Preferences types = node().node(DRAWPOLYGONSROOTNODE);
			try
			{
				// The list follows the order in which keys() returns the keys, and it is not
				// sorted here.
				for (String key : types.keys())
				{
					// Each entry reads and writes the node live instead of holding a copy of the
					// flag.
					list.add(new DrawPolygonZAttribs(types, key));
				}
			}
			catch (BackingStoreException ex)
			{
				// If the keys cannot be read, the list holds only the entries made before the
				// failure.
				Logger.getLogger(LayerControlSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
			}
			return list;
		}

		@Override
		public Font getFont()
		{
			return f(FONTNAMENODE, new Font(Font.SANS_SERIF, Font.BOLD, 11));
		}

		@Override
		public Color getFontColor()
		{
			return c(FONTCOLORNODE, Color.BLACK);
		}

		@Override
		public Color getPolygonAverageOutlineColor()
		{
			return c(POLYGONAVGOUTLINECOLORNODE, Color.BLACK);
		}

		@Override
		public PrimaryPolygonDrawOrder getPrimaryPolygonDrawOrder()
		{
			// A missing key gives ByOrderEncountered.
			return e(PRIMARYPOLYGONDRAWORDERNODE, PrimaryPolygonDrawOrder.class, PrimaryPolygonDrawOrder.ByOrderEncountered);
		}

		@Override
		public boolean isDrawPolygonAvgZValueTotalArea()
		{
			// Total-area averages are drawn by default, while intersected-area averages (next
			// getter) are not.
			return b(DRAWPOLYGONAVGZVALUTOTALAREANODE, true);
		}

		@Override
		public boolean isDrawPolygonAvgZValueIntersectedArea()
		{
			return b(DRAWPOLYGONAVGZVALUEINTERSECTEDAREANODE, false);
		}

		@Override
		public boolean isDrawPolygonName()
		{
			return b(DRAWPOLYGONNAMENODE, true);
		}

		@Override
		public boolean isDrawPolygonVolumeEquivalent()
		{
			return b(DRAWPOLYGONVOLUMEEQUIVALENTNODE, false);
		}

		@Override
		public boolean isDrawSimplifiedPolygons()
		{
			return b(DRAWSIMPLIFIEDPOLYGONS, false);
		}

		@Override
		public boolean isIgnorePaletteFillPatterns()
		{
			return b(IGNOREPALETTEFILLPATTERNSNODE, false);
		}

		@Override
		public boolean isIgnorePaletteTransparency()
		{
			return b(IGNOREPALETTETRANSPARENCYNODE, false);
		}

		@Override
		public boolean isUseLineTypesForPolygons()
		{
			return b(USELINETYPESASPOLYGONSNODE, false);
		}

		@Override
		public boolean isUseSolidBackgroundUnderText()
		{
			return b(USESOLIDBACKGROUNDUNDERTEXTNODE, true);
		}

		@Override
		public boolean isUseSpecifiedFontColor()
		{
			return b(USESPECIFIEDFONTCOLORNODE, false);
		}

		@Override
		public void setDrawPolygonAvgZValueTotalArea(boolean value)
		{
			put(DRAWPOLYGONAVGZVALUTOTALAREANODE, value);
		}

		@Override
		public void setDrawPolygonAvgZValueIntersectedArea(boolean value)
		{
			put(DRAWPOLYGONAVGZVALUEINTERSECTEDAREANODE, value);
		}

		@Override
		public void setDrawPolygonName(boolean value)
		{
			put(DRAWPOLYGONNAMENODE, value);
		}

		@Override
		public void setDrawPolygonVolumeEquivalent(boolean value)
		{
			put(DRAWPOLYGONVOLUMEEQUIVALENTNODE, value);
		}

		@Override
		public void setDrawSimplifiedPolygons(boolean value)
		{
			put(DRAWSIMPLIFIEDPOLYGONS, value);
		}

		@Override
		public void setFont(Font font)
		{
			put(FONTNAMENODE, font);
		}

		@Override
		public void setFontColor(Color color)
		{
			put(FONTCOLORNODE, color);
		}

		@Override
		public void setPolygonAverageOutlineColor(Color color)
		{
			put(POLYGONAVGOUTLINECOLORNODE, color);
		}

		@Override
		public void setIgnorePaletteFillPatterns(boolean value)
		{
			put(IGNOREPALETTEFILLPATTERNSNODE, value);
		}

		@Override
		public void setIgnorePaletteTransparency(boolean value)
		{
			put(IGNOREPALETTETRANSPARENCYNODE, value);
		}

		/**
		 * Takes either the name of the order or its description.
		 */
		@Override
		public void setPrimaryPolygonDrawOrder(String newPriority)
		{
			// Matches either the enum name or its description. If nothing matches, nothing is
			// stored and no event is sent; if several match, each is stored in turn and the last
			// one wins.
			for (PrimaryPolygonDrawOrder o : PrimaryPolygonDrawOrder.values())
			{
				if (o.name().equals(newPriority) || o.getDescription().equals(newPriority))
				{
					// Goes through the enum overload, so the value is stored and the event fired
					// there.
					setPrimaryPolygonDrawOrder(o);
				}
			}
		}

		@Override
		public void setPrimaryPolygonDrawOrder(PrimaryPolygonDrawOrder order)
		{
			put(PRIMARYPOLYGONDRAWORDERNODE, order);
		}

		@Override
		public void setUseLineTypesForPolygons(boolean value)
		{
			put(USELINETYPESASPOLYGONSNODE, value);
		}

		@Override
		public void setUseSolidBackgroundUnderText(boolean value)
		{
			put(USESOLIDBACKGROUNDUNDERTEXTNODE, value);
		}

		@Override
		public void setUseSpecifiedFontColor(boolean value)
		{
			put(USESPECIFIEDFONTCOLORNODE, value);
		}

		/**
		 * Keeps a draw entry for each polygon type of the attribute schema (the preferred schema
		 * when none is named): its polygon types, and its line types too when lines are averaged as
		 * polygons. New types are drawn.
		 *
		 * @param attributeManager the attribute schemas
		 * @param schemaName the schema of the map window
		 * @param includeLineTypes whether line types count as polygons
		 */
		@Override
		public void syncPolygonDrawInstanceToAttributeInstances(IAttributeManager attributeManager, String schemaName, boolean includeLineTypes)
		{
			ArrayList<String> names = new ArrayList<>();
			java.util.Map<String, hec.metvue.util.interfaces.attribute.IAttributeDefinition> schema = null;
			if (attributeManager != null)
			{
				// A null schema name selects the preferred schema. With no manager, schema stays
				// null and names stays empty, so the sync below removes every stored type.
				schema = schemaName == null ? attributeManager.getPreferredSchema() : attributeManager.getSchema(schemaName);
			}
			if (schema != null)
			{
				for (hec.metvue.util.interfaces.attribute.IAttributeDefinition def : schema.values())
				{
					// Definitions that lack a name or a type are skipped instead of failing.
					if (def == null || def.getAttributeName() == null || def.getAttributeType() == null)
					{
						continue;
					}
					// Polygon types are always taken; line types only when includeLineTypes is
					// set.
					if (def.getAttributeType().isPolygon() || (includeLineTypes && def.getAttributeType().isLine()))
					{
						names.add(def.getAttributeName());
					}
				}
			}
			// The list-based overload does the actual pruning, adding and event.
			syncPolygonDrawInstanceToAttributeInstances(names);
		}

		/**
		 * Keeps an entry for exactly the given polygon types; new ones are drawn.
		 */
		@Override
		public void syncPolygonDrawInstanceToAttributeInstances(ArrayList<String> currentPolygonDrawInstances)
		{
			// For example, stored {A=false, B=true} with current [A, C] ends as {A=false, C=true}:
			// B is removed, A keeps its value and C is added as drawn.
			Preferences types = node().node(DRAWPOLYGONSROOTNODE);
			try
			{
				for (String key : types.keys())
				{
					if (!currentPolygonDrawInstances.contains(key))
					{
						// Removing inside the loop is fine because keys() returns an array that
						// does not change as keys are removed.
						types.remove(key);
					}
				}
			}
			catch (BackingStoreException ex)
			{
				Logger.getLogger(LayerControlSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
			}
			for (String name : currentPolygonDrawInstances)
			{
				// getBoolean with a default of true keeps an existing false and makes new types
				// true; writing back an unchanged value does no harm.
				types.putBoolean(name, types.getBoolean(name, true));
			}
			// Fires even when the list matched the stored types already.
			fire(DRAWPOLYGONAVGZVALUESATTRIBSCHANGED);
		}

		@Override
		public boolean isFillPolygon()
		{
			// Polygons are filled by default.
			return b(FILLPOLYGON, true);
		}

		@Override
		public void setFillPolygon(boolean state)
		{
			put(FILLPOLYGON, state);
		}
	}

	/**
	 * Whether averages of polygons of one type are drawn.
	 */
	private class DrawPolygonZAttribs implements IDrawPolygonZAttribs
	{
		/**
		 * Holds the node and the key, not the flag, so isDraw always shows the current stored
		 * value.
		 */
		private final Preferences _types;
		private final String _name;

		DrawPolygonZAttribs(Preferences types, String name)
		{
			_types = types;
			_name = name;
		}

		@Override
		public String getAttributeName()
		{
			return _name;
		}

		@Override
		public boolean isDraw()
		{
			// True when the key is missing, for example after a later sync has removed it.
			return _types.getBoolean(_name, true);
		}

		@Override
		public void setDraw(boolean draw)
		{
			_types.putBoolean(_name, draw);
			// Fires directly because this class is not a Part and so has no put.
			fire(DRAWPOLYGONAVGZVALUESATTRIBSCHANGED);
		}
	}

	private class LatLonSettings extends Part implements ILatLonDisplaySettings
	{
		LatLonSettings()
		{
			// Binds the "latlon" child node and announces changes as LATLONCHANGED.
			super("latlon", ICommonWorkspaceSettings.LATLONCHANGED);
		}

		@Override
		public Color getLineColor()
		{
			return c("linecolor", Color.GRAY);
		}

		@Override
		public void setLineColor(Color lineColor)
		{
			put("linecolor", lineColor);
		}

		@Override
		public int getLineThickness()
		{
			return i("linethickness", 1);
		}

		@Override
		public void setLineThickness(int lineThickness)
		{
			put("linethickness", lineThickness);
		}

		/**
		 * Degrees between latitude lines.
		 */
		@Override
		public int getLatitudeSpacing()
		{
			return i("latitudespacing", 1);
		}

		@Override
		public void setLatitudeSpacing(int spacing)
		{
			put("latitudespacing", spacing);
		}

		@Override
		public int getLongitudeSpacing()
		{
			return i("longitudespacing", 1);
		}

		@Override
		public void setLongitudeSpacing(int spacing)
		{
			put("longitudespacing", spacing);
		}

		@Override
		public void showLabels(boolean showLabels)
		{
			put("showlabels", showLabels);
		}

		@Override
		public boolean labelsShown()
		{
			// Labels are shown by default.
			return b("showlabels", true);
		}

		@Override
		public Font getLabelFont()
		{
			return f("labelfont", new Font(Font.SANS_SERIF, Font.PLAIN, 10));
		}

		@Override
		public void setLabelFont(Font font)
		{
			put("labelfont", font);
		}

		@Override
		public LineStyle getLineStyle()
		{
			// Grid lines default to dotted.
			return e("linestyle", LineStyle.class, LineStyle.DOT);
		}

		@Override
		public void setLineStyle(LineStyle lineStyle)
		{
			put("linestyle", lineStyle);
		}
	}

	/**
	 * The box the map scale or the north arrow is drawn in.
	 */
	private abstract class BoxPart extends Part
	{
		/**
		 * Map scale and north arrow share these keys, but each uses its own child node, so their
		 * values stay separate. getLocation is left to each subclass so that each can have its own
		 * default.
		 */
		BoxPart(String nodeName, String message)
		{
			super(nodeName, message);
		}

		public void setLocation(MapScaleLocation location)
		{
			// The same key is read back by the subclass getLocation, with BOTTOM_LEFT as the map
			// scale default and TOP_RIGHT as the north arrow default.
			put("location", location);
		}

		public void setBackgroundColor(Color backgroundColor)
		{
			put("backgroundcolor", backgroundColor);
		}

		public Color getBackgroundColor()
		{
			return c("backgroundcolor", Color.WHITE);
		}

		/**
		 * Transparency of the background in percent.
		 */
		public void setBackgroundTransparency(int backgroundTransparency)
		{
			put("backgroundtransparency", backgroundTransparency);
		}

		public int getBackgroundTransparency()
		{
			// A missing key gives 30.
			return i("backgroundtransparency", 30);
		}

		public void setDrawBorder(boolean drawBorder)
		{
			put("drawborder", drawBorder);
		}

		public boolean getDrawBorder()
		{
			// The border is drawn by default.
			return b("drawborder", true);
		}

		public void setBorderColor(Color borderColor)
		{
			put("bordercolor", borderColor);
		}

		public Color getBorderColor()
		{
			return c("bordercolor", Color.BLACK);
		}
	}

	private class MapScaleSettings extends BoxPart implements IMapScaleDisplaySettings
	{
		MapScaleSettings()
		{
			super("mapscale", ICommonWorkspaceSettings.MAPSCALECHANGED);
		}

		@Override
		public void setDrawScale(boolean drawScale)
		{
			put("drawscale", drawScale);
		}

		@Override
		public boolean getDrawScale()
		{
			// The scale is drawn by default.
			return b("drawscale", true);
		}

		@Override
		public MapScaleLocation getLocation()
		{
			return e("location", MapScaleLocation.class, MapScaleLocation.BOTTOM_LEFT);
		}
	}

	private class NorthArrowSettings extends BoxPart implements INorthArrowDisplaySettings
	{
		NorthArrowSettings()
		{
			super("northarrow", ICommonWorkspaceSettings.NORTHARROWCHANGED);
		}

		@Override
		public void setDrawNorthArrow(boolean drawNorthArrow)
		{
			put("drawnortharrow", drawNorthArrow);
		}

		@Override
		public boolean getDrawNorthArrow()
		{
			// The north arrow is drawn by default.
			return b("drawnortharrow", true);
		}

		@Override
		public MapScaleLocation getLocation()
		{
			return e("location", MapScaleLocation.class, MapScaleLocation.TOP_RIGHT);
		}
	}

	private class InternetMapSettings extends Part implements IInternetMapDisplaySettings
	{
		InternetMapSettings()
		{
			// Binds the "internetmap" child node; changes announce DRAWINTERNETMAPSATTRIBSCHANGED.
			super("internetmap", DRAWINTERNETMAPSATTRIBSCHANGED);
		}

		@Override
		public String getTileSourceName()
		{
			// A missing key gives a fixed default tile source name.
			return s("tilesourcename", "Mapnik");
		}

		@Override
		public void setTileSourceName(String tileSourceName)
		{
			put("tilesourcename", tileSourceName);
		}

		/**
		 * Transparency of the tiles in percent.
		 */
		@Override
		public int getTransparency()
		{
			// A missing key gives 0, meaning opaque tiles.
			return i("transparency", 0);
		}

		@Override
		public void setTransparency(int transparency)
		{
			put("transparency", transparency);
		}
	}

	private class WindSettings extends Part implements IWindDisplaySettings
	{
		WindSettings()
		{
			super("wind", ICommonWorkspaceSettings.WINDCHANGED);
		}

		@Override
		public void setArrowThickness(int arrowThickness)
		{
			put("arrowthickness", arrowThickness);
		}

		@Override
		public int getArrowThickness()
		{
			return i("arrowthickness", 1);
		}

		@Override
		public void setArrowColor(Color arrowColor)
		{
			put("arrowcolor", arrowColor);
		}

		@Override
		public Color getArrowColor()
		{
			return c("arrowcolor", Color.BLACK);
		}

		/**
		 * Length in pixels of the arrow of the fastest wind.
		 */
		@Override
		public void setMaxArrowLength(int arrowLength)
		{
			put("maxarrowlength", arrowLength);
		}

		@Override
		public int getMaxArrowLength()
		{
			// A missing key gives a maximum arrow length of 30.
			return i("maxarrowlength", 30);
		}

		@Override
		public void setWindSpeedScale(double windScale)
		{
			put("windspeedscale", windScale);
		}

		@Override
		public double getWindSpeedScale()
		{
			// The speed scale defaults to 1.0.
			return d("windspeedscale", 1.0);
		}
	}

	private class TerrainSettings extends Part implements ITerrainLayerSettings
	{
		TerrainSettings()
		{
			super("terrain", ICommonWorkspaceSettings.TERRAINCHANGED);
		}

		@Override
		public void showHillShade(boolean showHillshade)
		{
			put("showhillshade", showHillshade);
		}

		@Override
		public boolean hillShadeShown()
		{
			// Hillshade is shown by default.
			return b("showhillshade", true);
		}

		@Override
		public void setDataUnits(String dataUnits)
		{
			put("dataunits", dataUnits);
		}

		@Override
		public String getDataUnits()
		{
			// The data units default to "m", and the elevation scale (below) defaults to 1.0.
			return s("dataunits", "m");
		}

		@Override
		public void setElevationScale(double scale)
		{
			put("elevationscale", scale);
		}

		@Override
		public double getElevationScale()
		{
			return d("elevationscale", 1.0);
		}
	}

	private class GageInterpSettings extends Part implements IGageInterpLayerSettings
	{
		GageInterpSettings()
		{
			// Binds the "gageinterp" child node; changes announce
			// DRAWGAGEINTERPINFOATTRIBSCHANGED.
			super("gageinterp", DRAWGAGEINTERPINFOATTRIBSCHANGED);
		}

		@Override
		public boolean isShowGageNames()
		{
			return b("showgagenames", true);
		}

		@Override
		public void setShowGageNames(boolean show)
		{
			put("showgagenames", show);
		}

		@Override
		public boolean isShowNormalGages()
		{
			return b("shownormalgages", true);
		}

		@Override
		public void setShowNormalGages(boolean show)
		{
			put("shownormalgages", show);
		}

		@Override
		public boolean isShowEstimatedGages()
		{
			return b("showestimatedgages", true);
		}

		@Override
		public void setShowEstimatedGages(boolean show)
		{
			put("showestimatedgages", show);
		}

		@Override
		public boolean isShowDeletedGages()
		{
			// Deleted gages are hidden by default, while normal and estimated gages are shown.
			return b("showdeletedgages", false);
		}

		@Override
		public void setShowDeletedGages(boolean show)
		{
			put("showdeletedgages", show);
		}

		@Override
		public boolean isUseTextBg()
		{
			return b("usetextbg", true);
		}

		@Override
		public void setUseTextBg(boolean use)
		{
			put("usetextbg", use);
		}

		@Override
		public Font getFont()
		{
			return f("font", new Font(Font.SANS_SERIF, Font.PLAIN, 10));
		}

		@Override
		public void setFont(Font font)
		{
			put("font", font);
		}

		@Override
		public Color getGageColorFg()
		{
			return c("gagecolorfg", Color.BLACK);
		}

		@Override
		public void setGageColorFg(Color color)
		{
			put("gagecolorfg", color);
		}

		@Override
		public Color getGageColorBg()
		{
			return c("gagecolorbg", Color.WHITE);
		}

		@Override
		public void setGageColorBg(Color color)
		{
			put("gagecolorbg", color);
		}

		@Override
		public Color getEstimatedGageColorFg()
		{
			return c("estimatedgagecolorfg", Color.BLUE);
		}

		@Override
		public void setEstimatedGageColorFg(Color color)
		{
			put("estimatedgagecolorfg", color);
		}

		@Override
		public Color getEstimatedGageColorBg()
		{
			return c("estimatedgagecolorbg", Color.WHITE);
		}

		@Override
		public void setEstimatedGageColorBg(Color color)
		{
			put("estimatedgagecolorbg", color);
		}

		@Override
		public Color getDeletedGageColorFg()
		{
			return c("deletedgagecolorfg", Color.RED);
		}

		@Override
		public void setDeletedGageColorFg(Color color)
		{
			put("deletedgagecolorfg", color);
		}

		@Override
		public Color getDeletedGageColorBg()
		{
			// A missing key gives white, like the other gage backgrounds.
			return c("deletedgagecolorbg", Color.WHITE);
		}
	}

	private class AnnotationSettings extends Part implements IAnnotationDisplaySettings
	{
		AnnotationSettings()
		{
			super("annotation", DRAWANNOTATIONSCHANGED);
		}

		@Override
		public boolean isAutosaveEnabled()
		{
			// Autosave is on by default.
			return b("autosave", true);
		}

		@Override
		public void setAutosaveEnabled(boolean autosaveEnabled)
		{
			put("autosave", autosaveEnabled);
		}
	}

	private class MapLayerSettings extends Part implements IMapLayerSettings
	{
		MapLayerSettings()
		{
			// Binds the "maplayer" child node; changes announce
			// DRAWMAPATTRIBUTEVISIBILITYTHRESHOLDFLAGCHANGED.
			super("maplayer", DRAWMAPATTRIBUTEVISIBILITYTHRESHOLDFLAGCHANGED);
		}

		@Override
		public boolean isIgnoreVisibilityTreshold()
		{
			// Reads the same key the setter below writes, and defaults to false.
			return b("ignorevisibilitythreshold", false);
		}

		@Override
		public void setIgnoreVisibilityThreshold(boolean ignore)
		{
			put("ignorevisibilitythreshold", ignore);
		}
	}
}
