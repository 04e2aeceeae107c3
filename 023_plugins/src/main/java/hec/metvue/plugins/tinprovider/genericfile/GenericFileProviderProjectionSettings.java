/*
 * Holds and persists the projection settings of a file-based TIN provider: a coordinate system
 * name, how target extents are chosen, a custom bounding box, a file name pattern, and two
 * cell-size flags. Values are read from a Preferences node at construction and changed through
 * setters that raise a modified flag. saveSettings writes them back only when that flag or the
 * workstation force-save option is set. The pattern is kept in memory as an absolute path and
 * stored relative to the project directory. makeProjectionTIN builds a new TRN grid from the named
 * coordinate system and custom box, and getTinStorageObject expands the pattern into a
 * TinFileObject for each time window.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.base.tin.util.Tin2Trn;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ITinProjectionSettingsComponentProvider;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.TINProviderProjSettingsComponentFactory;
import hec.metvue.plugins.tinprovider.base.common.ProviderProjectionSettings;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.FileHelper;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class GenericFileProviderProjectionSettings extends ProviderProjectionSettings
{

    /**
     * Preference keys under the settings node; loadSettings and saveSettings pair each key with
     * the same field, so a stored box reads back into the same corners.
     */
    private static final String EXTENTSFROM = "extentsfrom";
    private static final String CUSTOMCOORDX1 = "customcoordx1";
    private static final String CUSTOMCOORDX2 = "customcoordy1";
    private static final String CUSTOMCOORDY1 = "customcoordx2";
    private static final String CUSTOMCOORDY2 = "customcoordy2";
    private static final String TINFILEPATTERN = "tinfilepattern";
    private static final String WKTNAME = "wktname";
    private static final String USEHALFCELLOFFSET ="usehalfcelloffset";
    private static final String ROUNDEXTENTS ="roundextents";
    
    static
    {
        // Runs once when the class loads, so the factory can find the editor panel provider for
        // this settings class.
        TINProviderProjSettingsComponentFactory.registerSettingsComponentProvider(GenericFileProviderProjectionSettings.class, new GenericFileProjectionSettingsComponentProvider());
    }
    private final Preferences _node;
    private final String _name;
    /**
     * Kept when no extents value is stored or the stored text is not a TargetExtents constant.
     */
    private ITINProviderProjectionPanelSettings.TargetExtents _extentsFrom= ITINProviderProjectionPanelSettings.TargetExtents.SourceTin;
    /**
     * NaN corners mean no custom box; saveSettings stores none of the four keys unless every
     * coordinate is finite.
     */
    private MinMaxBox _customCoord = new MinMaxBox(new XYPoint(Double.NaN,Double.NaN), new XYPoint(Double.NaN,Double.NaN));
    /**
     * Contains %-delimited tokens that getTinStorageObject expands through PatternMatch.
     */
    private String _tinFilePattern = "%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin";
    /**
     * Key into the coordinate system manager's definitions; null until set or loaded.
     */
    private String _wktName=null;
    private boolean _useHalfCellOffset = false;
    private boolean _roundExtentsUsingCellSize =true;
    /**
     * Raised by setters and the copy constructors, cleared after a load or a save.
     */
    private boolean _modified = false;
    public GenericFileProviderProjectionSettings(Preferences node, String providerSettingsName)
    {
        _node = node;
        _name = providerSettingsName;
        loadSettings();
    }
    public GenericFileProviderProjectionSettings(GenericFileProviderProjectionSettings other)
    {
        this(other._node, other);
    }
    /**
     * The custom box is copied, not shared, so editing one object's box leaves the other's alone;
     * modified is set so the first save writes every value to newNode even if nothing was edited.
     */
    public GenericFileProviderProjectionSettings(Preferences newNode, GenericFileProviderProjectionSettings other)
    {
        _node = newNode;
        _name = other._name;
        _extentsFrom = other._extentsFrom;
        _customCoord = other._customCoord==null?null:new MinMaxBox(other._customCoord);
        _tinFilePattern = other._tinFilePattern;
        _wktName = other._wktName;
        _useHalfCellOffset = other._useHalfCellOffset;
        _roundExtentsUsingCellSize = other._roundExtentsUsingCellSize;
        _modified = true;
        
        
    }
    public String getProviderProjectionSettingsName()
    {
        return _name;
    }

    /**
     * The copy is marked modified, so saving it fills the new node.
     */
    public ITINProviderProjectionSettings createCopy(Preferences newParentNode)
    {
        return new GenericFileProviderProjectionSettings(newParentNode, this);
    }

    /**
     * Each stored value falls back to the current field default, and a null node keeps all
     * defaults. An unknown extents name is logged at FINEST and the default kept; any other
     * failure logs and deletes the node.
     */
    private final void loadSettings()
    {
        try
        {
            if (_node != null)
            {
                File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                _wktName = _node.get(WKTNAME, null);
                _useHalfCellOffset = _node.getBoolean(USEHALFCELLOFFSET, _useHalfCellOffset);
                _roundExtentsUsingCellSize = _node.getBoolean(ROUNDEXTENTS,_roundExtentsUsingCellSize);
                try
                {
                    _extentsFrom = ITINProviderProjectionPanelSettings.TargetExtents.valueOf(_node.get(EXTENTSFROM, _extentsFrom.toString()));
                }
                catch (Exception ex)
                {
                    Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
                }
                try
                {
                    _customCoord.min().setX(_node.getDouble(CUSTOMCOORDX1, _customCoord.min().getX()));
                    _customCoord.min().setY(_node.getDouble(CUSTOMCOORDX2, _customCoord.min().getY()));
                    _customCoord.max().setX(_node.getDouble(CUSTOMCOORDY1, _customCoord.max().getX()));
                    _customCoord.max().setY(_node.getDouble(CUSTOMCOORDY2, _customCoord.max().getY()));
                }
                catch (Exception ex)
                {
                    // Resets the whole box rather than keep corners that were read before the
                    // failure.
                    _customCoord = new MinMaxBox(new XYPoint(Double.NaN,Double.NaN), new XYPoint(Double.NaN,Double.NaN));
                }
                
                _tinFilePattern = _node.get(TINFILEPATTERN, _tinFilePattern);
                // Resolved against the project directory; saveSettings makes it relative again
                // against the save directory.
                _tinFilePattern = FileHelper.getAbsolutePath(projectDir, _tinFilePattern);
                // Fields were set directly rather than through setters, so a freshly loaded object
                // starts unmodified.
                _modified =false;
            }
        }
        catch (Exception e)
        {
            Logger.getLogger(getClass().getName()).log(Level.INFO, e.getMessage(), e);
                try
                {
                    // Only reached with a non-null node; dropping it makes the next load start
                    // from defaults.
                    _node.removeNode();
                }
                catch (BackingStoreException ex)
                {
                    Logger.getLogger(getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
                }
        }

    }

    public void saveSettings() throws Exception 
    {
        // Does nothing with a null node, even when force-save is on.
        if ((_modified || WorkstationManager.getWorkstationManager().isForceSave())&& _node != null)
        {
            // The pattern is made relative to the directory being saved to, which may differ from
            // the load directory.
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
            // Removing the key makes a later load read null instead of a stale name.
            if(_wktName!=null)
            {
                _node.put(WKTNAME,_wktName);
            }
            else 
            {
                _node.remove(WKTNAME);
            }
            _node.putBoolean(USEHALFCELLOFFSET, _useHalfCellOffset);
            _node.putBoolean(ROUNDEXTENTS, _roundExtentsUsingCellSize);
            if (_extentsFrom != null)
            {
                _node.put(EXTENTSFROM, _extentsFrom.toString());
            }
            else
            {
                _node.remove(EXTENTSFROM);
            }
            
            // One bad coordinate drops the whole box: min x 100 with min y NaN removes all four
            // keys, so the next load yields the all-NaN box.
            if (_customCoord==null || Double.isNaN(_customCoord.min().getX()) || Double.isInfinite(_customCoord.min().getX()) || 
                                            Double.isNaN(_customCoord.min().getY()) || Double.isInfinite(_customCoord.min().getY()) ||
                                            Double.isNaN(_customCoord.max().getX()) || Double.isInfinite(_customCoord.max().getX()) ||
                                            Double.isNaN(_customCoord.max().getY()) || Double.isInfinite(_customCoord.max().getY()))
            {
               _node.remove(CUSTOMCOORDX1);
               _node.remove(CUSTOMCOORDX2);
               _node.remove(CUSTOMCOORDY1);
               _node.remove(CUSTOMCOORDY2);
            }
            else
            {
                _node.putDouble(CUSTOMCOORDX1, _customCoord.min().getX());
                _node.putDouble(CUSTOMCOORDX2, _customCoord.min().getY());
                _node.putDouble(CUSTOMCOORDY1, _customCoord.max().getX());
                _node.putDouble(CUSTOMCOORDY2, _customCoord.max().getY());
            }

            String tinFilePattern = FileHelper.getRelativePath(projectDir, _tinFilePattern);
            _node.put(TINFILEPATTERN, tinFilePattern);
            _modified=false;
        }
    }

    
    /**
     * The original storage object is not used; the result depends only on the pattern, times,
     * sequence number and time zone.
     */
    public ITINIdentifier getTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone)
    {
      return getTinStorageObject(getTinFilePattern(),begTime,endTime,sequenceNumber,timezone);
    }
    private ITINIdentifier getTinStorageObject(String pattern, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone)
    {
        // Both null gives the current time for both; begin null with end 12:00 makes both 12:00;
        // end null copies begin.
        begTime=begTime==null?endTime==null?new Date():endTime:begTime;
        endTime=endTime==null?begTime:endTime;
        String s = pattern;
        // A pattern with no % is used as is, so every window and sequence number maps to the same
        // file.
        if (pattern.indexOf('%') >= 0)
        {
            s = PatternMatch.getStringFromPattern(pattern, begTime, endTime, sequenceNumber, timezone, false);
        }
        return new TinFileObject(s);
    }
    /**
     * Looks up the definition for the stored name and converts the custom box corners to lat/lon
     * through its converter. With rounding on and a NaN default spacing the step is (1.0, 1.0);
     * with rounding off no step is passed. Returns null when cancelled, otherwise copies data
     * type, units and times from the source grid into the new metadata.
     */
    public ITINGrid makeProjectionTIN(ITINGrid originalTinGrid, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception
    {
        ICoordinateSystemManager csm = WorkstationManager.getWorkstationManager().getCoordinateSystemManager();
        ICoordinateSystemDefinition csd = csm.getCoordinateSystemDefinitions().get(_wktName);
        ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(csd.getWkt());
        double cellsize = Double.isNaN(csd.getDefaultGridSpacing())?1.0:csd.getDefaultGridSpacing();
        IXYPoint stepsize = _roundExtentsUsingCellSize?  new XYPoint(cellsize,cellsize):null;
        // The half-cell offset is only passed when there is a step size to offset by.
        boolean useHalfCell = stepsize==null?false:_useHalfCellOffset;
        
        // Needs a non-null custom box; its corners are treated as coordinates of the chosen
        // system.
        ILatLonPoint p1 = _customCoord.min().getLatLon(cc);
        ILatLonPoint p2 = _customCoord.max().getLatLon(cc);
        
        ITRNGrid tinGrid = Tin2Trn.createTRNGrid(cc,new MinMaxBoxLL(p1, p2),true,stepsize, useHalfCell,triangulate, lazyGridPointThreshold,cancel);
        // Checked after the build; callers must handle a null result.
        if(cancel!=null && cancel.get())
        {
            return null;
        }
        // Times are copied into new Date objects so the new grid does not share mutable dates with
        // the source.
        ITRNMetaData metaData = (ITRNMetaData)tinGrid.getTINMetaData();
        metaData.setDataOrigin("GENFILPR");
        metaData.setDataType(originalTinGrid.getTINMetaData().getDataType());
        metaData.setDataTypeCode(originalTinGrid.getTINMetaData().getDataTypeCode());
        metaData.setTINProviderClass(GenericFileProvider.class);
        metaData.setZUnits(originalTinGrid.getTINMetaData().getZUnits());
        metaData.setZUnitsOriginal(originalTinGrid.getTINMetaData().getZUnitsOriginal());
        Date startDate = originalTinGrid.getTINMetaData().getImageBegTime();
        if(startDate!=null)
        {
            metaData.setImageBegTime(new Date(startDate.getTime()));
        }
        Date endDate = originalTinGrid.getTINMetaData().getImageEndTime();
        if(endDate!=null)
        {
            metaData.setImageEndTime(new Date(endDate.getTime()));
        }
        
        tinGrid.setGridZUnits(originalTinGrid.getGridZUnits());
        return tinGrid;
    }


    public void setTinFilePattern(String tinFilePattern)
    {
        _tinFilePattern=tinFilePattern;
        _modified = true;
    }
    public String getTinFilePattern()
    {
        return _tinFilePattern;
    }

    public ITINProviderProjectionPanelSettings.TargetExtents getExtentsFrom()
    {
        return _extentsFrom;
    }
    /**
     * Unlike the other setters, assigning the current value leaves the modified flag unchanged.
     */
    public void setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents extentsFrom)
    {
        if(_extentsFrom!=extentsFrom)
        {
            _extentsFrom = extentsFrom;
            _modified = true;
        }
    }
    /**
     * Returns the live box; edits made through it do not raise the modified flag, so they are
     * saved only with another change or force-save.
     */
    public MinMaxBox getCustomCoord()
    {
        return _customCoord;
    }
    @Override
    public void setCustomCoord(MinMaxBox customCoord)
    {
        // Stored by reference and may be null; saveSettings then removes the box keys.
        _customCoord = customCoord;
        _modified = true;
    }
    public void setWktName(String wktName)
    {
        _wktName = wktName;
        _modified = true;
    }

    public String getWktName() {
        return _wktName;
    }
    /**
     * Returns null on any failure, such as a null or unknown name, where getCoordinateConverter
     * would throw.
     */
    public String getWkt() 
    {
        try {
            return  WorkstationManager.getWorkstationManager().getCoordinateSystemManager().getCoordinateSystemDefinitions().get(_wktName).getWkt();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isUseHalfCellOffset()
    {
        return _useHalfCellOffset;
    }

    public void setUseHalfCellOffset(boolean useHalfCellOffset)
    {
        _useHalfCellOffset = useHalfCellOffset;
        _modified = true;
    }

    public boolean isRoundExtentsUsingCellSize()
    {
        return _roundExtentsUsingCellSize;
    }

    public void setRoundExtentsUsingCellSize(boolean roundExtentsUsingCellSize)
    {
        _roundExtentsUsingCellSize = roundExtentsUsingCellSize;
        _modified = true;
    }

    public boolean canSupport(ICoordinateConversion cc)
    {
       return true;
    }

    /**
     * Shares the pattern field, so getTINFilename and getTinFilePattern return the same value.
     */
    public void setTINFilename(String searchLocation)
    {
        _tinFilePattern = searchLocation;
        _modified = true;
    }

    public void setVersioningInformation(String path)
    {
    }

    public String getTINFilename()
    {
        return _tinFilePattern;
    }

    public String getProjectionName()
    {
        return getWktName();
    }

    public void setProjectionName(String prjName)
    {
        setWktName(prjName);
        _modified = true;
    }
    /**
     * Throws when the name has no definition.
     */
    @Override
    public ICoordinateConversion getCoordinateConverter() throws Exception
    {
        ICoordinateSystemManager csm = WorkstationManager.getWorkstationManager().getCoordinateSystemManager();
        ICoordinateSystemDefinition csd = csm.getCoordinateSystemDefinitions().get(_wktName);
        return GeotoolsCoordinateConverter.getCoordinateConverter(csd.getWkt());
    }

    /**
     * Uses the same 1.0 fallback for a NaN default spacing as makeProjectionTIN.
     */
    public double getCellSize()
    {
        ICoordinateSystemManager csm = WorkstationManager.getWorkstationManager().getCoordinateSystemManager();
        ICoordinateSystemDefinition csd = csm.getCoordinateSystemDefinitions().get(_wktName);
        return Double.isNaN(csd.getDefaultGridSpacing())?1.0:csd.getDefaultGridSpacing();
    }
    /**
     * Registered by the static block; builds the editor panel for these settings.
     */
    private static class GenericFileProjectionSettingsComponentProvider implements ITinProjectionSettingsComponentProvider
    {
        public SaveableJPanel getProjectionOptionsComponent(ITINProviderProjectionSettings projSettings, Object providerObject, ITINGrid tinGrid, ITINProviderManager tinProviderManager, MinMaxBoxLL mapPanelRect, List<ILatLonPoint> definedPolygon)
        {
            // The panel gets the number of result objects from active read providers, with 0
            // raised to 1.
            return new GenericFileProjectionPanel(tinGrid, 
                                                      tinProviderManager.getResultantDataObjectsForActiveReadProviders().size()>0?tinProviderManager.getResultantDataObjectsForActiveReadProviders().size():1,
                                                      (GenericFileProviderProjectionSettings)projSettings, 
                                                      mapPanelRect, 
                                                      definedPolygon);
        }

        /**
         * Returns the given panel unchanged, so a new provider object does not rebuild the editor.
         */
        public SaveableJPanel providerObjectChanged(ITINProviderProjectionSettings projSettings, SaveableJPanel component, Object providerObject)
        {
            return component;
        }
        
    }

   
}
