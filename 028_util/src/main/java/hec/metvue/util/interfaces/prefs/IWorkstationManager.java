package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.geometry.Side;
import hec.metvue.util.interfaces.attribute.IAttributeManager;
import hec.metvue.util.interfaces.colorscale.IColorScaleManager;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;
import hec.metvue.util.interfaces.palette.IPaletteManager;
import hec.metvue.util.interfaces.pattern.IPatternManager;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationManager;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionManager;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptManager;
import hec.metvue.util.interfaces.scale.IScaleManager;
import hec.metvue.util.util.UnitConversion;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.util.List;

public interface IWorkstationManager extends
		IWorkspaceSettingsContainer<IWorkSession> {
	/**
	 * Grids with more points than this, two million, are treated as large enough to load lazily
	 * rather than all at once.
	 */
	public static final int LazyGridPointThreshold = 2000000;
	/**
	 * Size limit for keeping a shapefile in memory: 10 * 1024 * 1024 = 10,485,760 bytes, or 10 MB.
	 */
	public static final int ShapefileInMemorySizeThreshold = 10 * 1024 * 1024;
	/**
	 * Default for getOptimizedDrawingPixelsPerCellLimit; a setter exists, so the value in use can
	 * differ from this constant.
	 */
	public static final int OptimizedDrawingPixelsPerCellLimit = 2;

	/**
	 * Largest number of tins listed directly under one parent node in the tree view.
	 */
	public static final int MaxTreeViewTinsPerParentNode = 1000;
	/**
	 * When tins are grouped into range nodes, each range node holds this many; 1000 tins would
	 * give 10 range nodes.
	 */
	public static final int TreeViewTinsPerRangeNode = 100;

	/**
	 * The string constants below are keys or event names; listeners compare against these exact
	 * strings, so changing the text breaks matching.
	 */
	public static final String PROJECTKEY = "Project";
	public static final String DYNAMICTIMEWINDOWSTATECHANGED = "DynamicTimeWindowStateChanged";
	/**
	 * The text is "worksessionsadded", plural, unlike the constant name; code matching the literal
	 * string must use that spelling.
	 */
	public static final String WORKSESSIONADDED = "worksessionsadded";
	public static final String WORKSESSIONREMOVED = "worksessionremoved";
	public static final String WORKSESSIONGAINEDFOCUS = "worksessiongainedfocus";
	public static final String WORKSESSIONLOSTFOCUS = "worksessionlostfocus";
	public static final String MAPPANELGAINEDFOCUS = "mappanelgainedfocus";
	public static final String MAPPANELLOSTFOCUS = "mappanellostfocus";
	public static final String MAPPANELTINDATACHANGED = "mappaneltindatachanged";
	public static final String ZOOMOVERVIEWCHANGED = "zoomoverviewchanged";
	public static final String MOUSEMODECHANGED = "mousemodechanged";
	public static final String MOUSETRACKINGCHOICESCHANGED = "mousetrackingchoiceschanged";
	public static final String MOUSETRACKINGCHANGED = "mousetrackingchanged";
	public static final String MIMICMOUSECURSORCHANGED = "mimicmousecursorchanged";

	/**
	 * Tells whether color scales and palettes are handled together; the deprecated palette
	 * accessors sit alongside getColorScaleManager.
	 */
	boolean isCombinedColorScaleAndPaletteVersion();

	public enum ZoomOverviewChoice {
		EncompassMaps, EncompassTin, EncompassBoth
	};

	public enum MouseModeChoice {
		Unknown, ZoomIn, ZoomOut, Pan, DefinePolygon, Rotate, Translate,
		Scale
	};
	
	public enum AnnotationLayerChoice {
		None, Absolute, Relative
	}
	
	public enum MouseTrackingChoice {
		LatLonCoords, ProjectionCoords, InterpolatedZ, ClosestPointLatLon, ClosestPointLabel, ClosestPointType,
		ClosestPointZ, PointArrayIndex
	}

	public enum SwitchBlackAndWhite {
		yes, no, whenBackgroundIsBlack
		
		;
		/**
		 * Returns the constant names in declaration order: yes, no, whenBackgroundIsBlack.
		 */
		public static String[] getNames() {
			SwitchBlackAndWhite[] blackAndWhites = SwitchBlackAndWhite.values();
			String[] s = new String[blackAndWhites.length];
			for (int i = 0; i < blackAndWhites.length; i++ ) {
				s[i] = blackAndWhites[i].name();
			}
			return s;
		}
	}

	public File getPreferencesFile();

	public File getProjectDirectory();

	/**
	 * This is a separate accessor from getProjectDirectory, so the save location need not match
	 * the load location.
	 */
	public File getProjectDirectoryForSave();

	public String getRootPreferencesPath();
	
	public void setForceSave(boolean forceSave);
	public boolean isForceSave();

	public void setSavePathsAsRelative(boolean savePathsAsRelative);
	public boolean isSavePathsAsRelative();

	/**
	 * box in preferences indicates if
	 * the Field Edit History manager dialog box should be
	 * created and shown after an editing specified using a map
	 * interaction (e.g. Set Historical Edit). 
	 */
	public void setShowEditHistoryEditorAfterEditPerformed(boolean showEditHistoryEditorAfterEditPerformed);
	public boolean isShowEditHistoryEditorAfterEditPerformed();	
	
	public boolean isSamplingFromMultipleMapWindows();

	public boolean isSamplingFromMultipleMapWindowsOnly();

	public void setSamplingFromMultipleMapWindows(boolean samplingFromMultipleMapWindows);

	public boolean isSamplingIntoMultiplePlots();

	public void setSamplingIntoMultiplePlots(boolean samplingIntoMultiplePlots);

	public List<IWorkSession> getWorkSessions();

	/**
	 * Add a work session. If this workstationManager does not have a current
	 * work session, then the workSession being added becomes the current work
	 * session.
	 * 
	 * @return returned boolean is true if workSession was added. False can be
	 *         returned if a work session with the same name exists
	 */
	public boolean addWorkSession(IWorkSession workSession);

	/**
	 * Remove a workSession from this workstationManager's list of work session.
	 * 
	 * @return returned boolean will be true if workSession was removed
	 */
	public boolean removeWorkSession(IWorkSession workSession);

	/**
	 * fire the event that the MapPanel has changed the tin order
	 * 
	 * @param source
	 *            Object in source is referred to with notification/property
	 *            change
	 */
	public void fireMapPanelTinDataChanged(Object source);

	/**
	 * Selects whether a zoom overview fits the maps, the tin or both; a change is reported under
	 * ZOOMOVERVIEWCHANGED.
	 */
	ZoomOverviewChoice getZoomOverviewChoice();

	void setZoomOverviewChoice(ZoomOverviewChoice zoomOverviewChoice);

	MouseModeChoice getMouseMode();

	void setMouseMode(MouseModeChoice mouseMode);
	
	AnnotationLayerChoice getAnnotationLayerChoice();

	void setAnnotationLayerChoice(AnnotationLayerChoice choice);

	UnitConversion.UNITFAMILY getUnitSystem();

	void setUnitSystem(UnitConversion.UNITFAMILY unitSystem);

	ICommonWorkspaceSettings.DSSFileCreateVersion getDssFileCreateVersion();

	void setDssFileCreateVersion(ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion);
	
	void setEnableMouseTracking(boolean enableMouseTracking);
	boolean isEnableMouseTracking();
	public void setMimicMouseCursor(boolean mimicMouseCursor);
	public boolean isMimicMouseCursor();

	SwitchBlackAndWhite getPrintingSwitchBlackAndWhite();
	void setPrintingSwitchBlackAndWhite( SwitchBlackAndWhite newSetting);

	boolean isPrintingAddTitle();

	void setPrintingAddTitle(boolean buseConstant);

	Font getPrintingTitleFont();

	void setPrintingTitleFont(Font newFixedFont);

	Color getPrintingFontColor();

	void setPrintingFontColor(Color newFixedColor);

	boolean isPrintingIncludeLegend();

	void setPrintingIncludeLegend(boolean b);

	int getPrintingBorderWidth();

	void setPrintingBorderWidth(int i);

	Color getPrintingBorderColor();

	void setPrintingBorderColor(Color c);

	/**
	 * Flag indicates if the image size should be optimal
	 * rather than the size of the map region.
	 */
	public boolean isImageSizeOptimized();
	public void setImageSizeOptimized(boolean imageSizeOptimized);

	public int getImageSaveWidth();
	public void setImageSaveWidth(int imageSaveWidth);

	public int getImageSaveHeight();
	public void setImageSaveHeight(int imageSaveHeight);

	public String getImageSaveType();
	public void setImageSaveType(String imageSaveType);

	public String getImageSaveDirectory();
	public void setImageSaveDirectory(String imageSaveDirectory);

	public boolean isImageFilenameGeneratedFromTinName();
	public void setImageFilenameGeneratedFromTinName(boolean imageFilenameGeneratedFromTinName);

	public String getDefaultImageFilename();
	public void setDefaultImageFilename(String defaultImageFilename);

	public boolean isGenerateUniqueImageFilename();
	public void setGenerateUniqueImageFilename(boolean generateUniqueImageFilename);

	public String getAnimationImageSaveType();
	public void setAnimationImageSaveType(String animationImageSaveType);

	public String getAnimationFilenameTemplatePrefix();
	public void setAnimationFilenameTemplatePrefix(String animationFilenameTemplatePrefix);

	public boolean isAnimationKeepImages();
	public void setAnimationKeepImages(boolean animationKeepImages);

	public boolean isAnimationModeAccumulate();
	public void setAnimationModeAccumulate(boolean animationModeAccumulate);

	public boolean isAnimationShowLegend();
	public void setAnimationShowLegend(boolean animationShowLegend);

	public boolean isAnimateTileLegend();
	public void setAnimateTileLegend(boolean animateTileLegend);

	public Side getAnimateLegendTileSide();
	public void setAnimateLegendTileSide(Side animateLegendTileSide);

	public int getAnimateLegendTileXSize();
	public void setAnimateLegendTileXSize(int animateLegendTileXSize);

	public int getAnimateLegendTileYSize();
	public void setAnimateLegendTileYSize(int animateLegendTileYSize);

	public Rectangle getAnimateLegendLayeredRect();
	public void setAnimateLegendLayeredRect(Rectangle animateLegendLayeredRect);

	public void setAnimateLegendLayerBkgTransparent(boolean animateLegendLayerBkgTransparent);
	public boolean isAnimateLegendLayerBkgTransparent();


	/**
	 * Options for the gage-to-tin step, held with the other workstation preferences.
	 */
	public IGage2TinOptions getGage2TinOptions();

	/**
	 * Return ScaleManager used for managing scales registered in this object.
	 * All scale management should be done through this method.
	 */
	@Deprecated
	public IScaleManager getScaleManager();

	/**
	 * Set the ScaleManager used for managing scales registered in this object.
	 * If scaleManager is set to null, then all scale management is to be done
	 * through the the ScaleManager associated with the current workSession. If
	 * set to a non-null value, this ScaleManager is used for all scale
	 * management.
	 * 
	 */
	@Deprecated
	public void setScaleManager(IScaleManager scaleManager);

	public IColorScaleManager getColorScaleManager();

	@Deprecated
	public IPaletteManager getPaletteManager();
	
	@Deprecated
	public void setPaletteManager(IPaletteManager paletteManager);

	public IAttributeManager getAttributeManager();
	
	public void setAttributeManager(IAttributeManager attributeManager);

	/**
	 * Return PatternManager used for managing patterns registered in this
	 * object. All pattern management should be done through this method.
	 */
	public IPatternManager getPatternManager();

	/**
	 * Set the PatternManager used for managing patterns registered in this
	 * object. If patternManager is set to null, then all scale management is to
	 * be done through the the PatternManager associated with the current
	 * workSession. If set to a non-null value, this PatternManager is used for
	 * all pattern management.
	 */
	public void setPatternManager(IPatternManager patternManager);
	
	/**
	 * Temporal transformations are kept apart from the IPatternManager returned by
	 * getPatternManager.
	 */
	public ITemporalTransformationManager getTemporalTransformationPatternManager();

	public ICoordinateSystemManager getCoordinateSystemManager();



	public boolean isReverseMouseWheel();
	public void setReverseMouseWheel(boolean reverseMouseWheel);

	public boolean isShowDms();
	public void setShowDms(boolean showDms);

	public boolean isAutoEncompassMapsWhenAdded();
	public void setAutoEncompassMapsWhenAdded(boolean autoEncompassMapsWhenAdded);

	public boolean isAllowOptimizedDrawing();
	public void setAllowOptimizedDrawing(boolean allowOptimizedDrawing);

	/**
	 * Limit on pixels per cell for optimized drawing; the default is
	 * OptimizedDrawingPixelsPerCellLimit, which is 2.
	 */
	public int getOptimizedDrawingPixelsPerCellLimit();
	public void setOptimizedDrawingPixelsPerCellLimit(int maxPixelsPerCell);

	/**
	 * Return ExpressionManager used for managing scripts registered in this
	 * object.
	 */
	public PythonExpressionManager getPythonExpressions();

	/**
	 * Return ScriptManager used for managing scripts registered in this
	 * object.
	 */
	public PythonScriptManager getPythonScripts();



}
