/*
 * Holds the settings for projecting a TIN grid into DSS storage and keeps them in a Preferences
 * node, with the DSS file name stored relative to the project directory. The constructor reads the
 * node through loadSettings. The setters mark the object modified, and saveSettings writes the
 * node back only when it is modified or a forced save is on. The output type chooses one of three
 * branches (HRAP, SHG, or a named coordinate system) in makeProjectionTIN, getCellSize,
 * getCoordinateConverter and getProjectionName. A nested provider, registered once when the class
 * loads, builds and swaps the Swing panels that edit these settings.
 */
package hec.metvue.plugins.tinprovider.base.dss;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.HrapInfo;
import hec.heclib.grid.SpecifiedGridInfo;
import hec.metvue.base.tin.io.dss.TINDssMetaDataGenericCRS;
import hec.metvue.base.tin.io.dss.TINDssMetaDataHRAP;
import hec.metvue.base.tin.io.dss.TINDssMetaDataSHG;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ITinProjectionSettingsComponentProvider;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.TINProviderProjSettingsComponentFactory;
import hec.metvue.plugins.tinprovider.base.common.ProviderProjectionSettings;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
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

public class TinDssProviderProjectionSettings extends ProviderProjectionSettings {

   /**
    * Preference keys under _node. TINPATH holds _dssPath and TINFILENAME holds _dssFilename; the
    * file name is saved relative to the project directory and turned back into an absolute path on
    * load.
    */
   private static final String OUTPUTTYPE = "outputtype";
   private static final String EXTENTSFROM = "extentsfrom";
   private static final String CUSTOMCOORDX1 = "customcoordx1";
   private static final String CUSTOMCOORDX2 = "customcoordx2";
   private static final String CUSTOMCOORDY1 = "customcoordy1";
   private static final String CUSTOMCOORDY2 = "customcoordy2";
   private static final String TINPATH = "tinpath";
   private static final String TINFILENAME = "tinfilename";
   private static final String WKTNAME = "wktname";
   private static final String USEHALFCELLOFFSET = "usehalfcelloffset";
   private static final String ROUNDEXTENTS = "roundextents";
   private static final String SHGCELLSIZE = "shgcellsize";
   private static final String LFMCELLSIZE = "lfmcellsize";
   
   /**
    * Backing node, which may be null; with a null node both loading and saving do nothing and the
    * field defaults stay in force.
    */
   private final Preferences _node;
   private final String _name;
   /**
    * Null means no storage type is chosen; makeProjectionTIN and getCoordinateConverter then
    * throw, and getProjectionName returns null.
    */
   private TinDssProvider.ImageStorageType _outputType = null;
   private ITINProviderProjectionPanelSettings.TargetExtents _extentsFrom = ITINProviderProjectionPanelSettings.TargetExtents.SourceTin;
   /**
    * NaN corners mean no custom extents; saveSettings writes the four corner keys only when every
    * corner value is finite.
    */
   private MinMaxBox _customCoord = new MinMaxBox(new XYPoint(Double.NaN, Double.NaN), new XYPoint(Double.NaN, Double.NaN));
   private String _dssFilename = null;
   /**
    * Used when no path is stored, and also substituted for a null path in the private
    * getTinStorageObject.
    */
   private String _dssPath = "///////";
   private String _wktName = null;
   private boolean _useHalfCellOffset = false;
   private boolean _roundExtentsUsingCellSize = true;
   /**
    * SHG cell size, returned by getCellSize and used for the SHG grid in makeProjectionTIN.
    */
   private double _shgCellSize = 2000;
   /**
    * In makeProjectionTIN the HRAP branch divides 190500 by this value; the default gives 190500 /
    * 4762.5 = 40, the same argument getCoordinateConverter passes to Lfm.
    */
   private double _lfmCellSize = 4762.5;
   /**
    * Dirty flag: saveSettings writes only when it is set or a forced save is on, and both
    * loadSettings and saveSettings clear it.
    */
   private boolean _modified = false;

   static {
      // Runs once when the class initialises, so the factory can find this class's panel provider
      // before any settings panel is requested.
      TINProviderProjSettingsComponentFactory.registerSettingsComponentProvider(TinDssProviderProjectionSettings.class, new TinDssProviderProjectionSettingsComponentProvider());
   }

   /**
    * This constructor is used for loading the instance from the preferences
    *
    * @param node
    */
   public TinDssProviderProjectionSettings(Preferences node, String providerSettingsName) {
      // When node is null, loadSettings skips all reads and the field defaults are kept.
      _node = node;
      _name = providerSettingsName;
      loadSettings();
   }

   /**
    * Copies another instance and keeps its node, by delegating to the node-taking copy
    * constructor.
    */
   public TinDssProviderProjectionSettings(TinDssProviderProjectionSettings other) {
      this(other._node, other);
   }

   /**
    * Copies every setting into a new object bound to newNode. The custom box is rebuilt as a new
    * MinMaxBox, so the copy does not hold the other's reference.
    */
   public TinDssProviderProjectionSettings(Preferences newNode, TinDssProviderProjectionSettings other) {
      _node = newNode;
      _name = other._name;

      _outputType = other._outputType;
      _extentsFrom = other._extentsFrom;
      _customCoord = other._customCoord == null ? null : new MinMaxBox(other._customCoord);
      _dssFilename = other._dssFilename;
      _dssPath = other._dssPath;
      _wktName = other._wktName;
      _useHalfCellOffset = other._useHalfCellOffset;
      _roundExtentsUsingCellSize = other._roundExtentsUsingCellSize;
      _shgCellSize = other._shgCellSize;
      _lfmCellSize = other._lfmCellSize;
      _modified = true; //Want to force a save because we know this is a new object that needs to be saved   
   }

   @Override
   public String getProviderProjectionSettingsName() {
      return _name;
   }

   @Override
   public ITINProviderProjectionSettings createCopy(Preferences newParentNode) {
      // Binds the copy to newParentNode; because the copy is marked modified, its next
      // saveSettings writes the whole node.
      return new TinDssProviderProjectionSettings(newParentNode, this);
   }

   /**
    * Each read passes the current field value as the default, so a missing key leaves the
    * constructor default unchanged. Parse failures are handled per field, and any other failure
    * drops the whole node.
    */
   private final void loadSettings() {
      try {
         if (_node != null) {

            // Needed to turn the stored relative file name back into an absolute path.
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
            String outputTypeName = _node.get(OUTPUTTYPE, null);
            try {
               if (outputTypeName != null) {
                  // valueOf throws on an unknown name; the catch below logs it and leaves
                  // _outputType null.
                  _outputType = TinDssProvider.ImageStorageType.valueOf(outputTypeName);
               }
            } catch (Exception ex) {
               Logger.getLogger(this.getClass().getName()).log(Level.FINEST, "Dss output type coul dnot be parsed. Error: " + ex.getMessage(), ex);
            }
            try {
               // A missing key falls back to the current SourceTin name; an unknown stored name
               // throws in valueOf and the catch keeps SourceTin.
               _extentsFrom = ITINProviderProjectionPanelSettings.TargetExtents.valueOf(_node.get(EXTENTSFROM, _extentsFrom.toString()));
            } catch (Exception ex) {
               Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
            try {
               // Preferences.getDouble returns the default (NaN here) for a missing or unparseable
               // value; any exception resets the whole box to NaN.
               _customCoord.min().setX(_node.getDouble(CUSTOMCOORDX1, _customCoord.min().getX()));
               _customCoord.min().setY(_node.getDouble(CUSTOMCOORDY1, _customCoord.min().getY()));
               _customCoord.max().setX(_node.getDouble(CUSTOMCOORDX2, _customCoord.max().getX()));
               _customCoord.max().setY(_node.getDouble(CUSTOMCOORDY2, _customCoord.max().getY()));
            } catch (Exception ex) {
               _customCoord = new MinMaxBox(new XYPoint(Double.NaN, Double.NaN), new XYPoint(Double.NaN, Double.NaN));
            }
            //Relative path is stored
            _dssFilename = _node.get(TINFILENAME, _dssFilename);
            // Inverse of the getRelativePath call in saveSettings.
            _dssFilename = FileHelper.getAbsolutePath(projectDir, _dssFilename);
            _dssPath = _node.get(TINPATH, _dssPath);
            _wktName = _node.get(WKTNAME, null);
            _useHalfCellOffset = _node.getBoolean(USEHALFCELLOFFSET, _useHalfCellOffset);
            _roundExtentsUsingCellSize = _node.getBoolean(ROUNDEXTENTS, _roundExtentsUsingCellSize);
            _shgCellSize = _node.getDouble(SHGCELLSIZE, _shgCellSize);
            _lfmCellSize = _node.getDouble(LFMCELLSIZE, _lfmCellSize);
            // The fields now match the stored node, so nothing is pending to save.
            _modified = false;
         }
      } catch (Exception e) {
         // Reached on any unexpected failure while reading; the node is then removed so the same
         // bad data is not read again.
         Logger.getLogger(this.getClass().getName()).log(Level.INFO, e.getMessage(), e);
         try {
            // remove bad node
            _node.removeNode();
         } catch (BackingStoreException ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
         }
      }
   }

   @Override
   public void saveSettings() throws Exception {
      // The force-save flag lets a whole workspace rewrite unchanged settings, for example after
      // the project directory changes.
      if ((_modified || WorkstationManager.getWorkstationManager().isForceSave()) && _node != null) {
         
         // Uses the save-time project directory, so the relative name stays valid at the location
         // being written.
         File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
         if (_outputType != null) {
            _node.put(OUTPUTTYPE, _outputType.name());
         } else {
            // Removing the key, rather than storing a placeholder, makes the next load leave
            // _outputType null.
            _node.remove(OUTPUTTYPE);
         }
         if (_extentsFrom != null) {
            _node.put(EXTENTSFROM, _extentsFrom.toString());
         } else {
            _node.remove(EXTENTSFROM);
         }
         // All four corner values must be finite. If even one, for example min X, is NaN, then all
         // four keys are removed, so a later load yields the all-NaN box and never a partly filled
         // one.
         if (_customCoord != null && !Double.isNaN(_customCoord.min().getX()) && !Double.isInfinite(_customCoord.min().getX()) && !Double.isNaN(_customCoord.min().getY()) && !Double.isInfinite(_customCoord.min().getY()) && !Double.isNaN(_customCoord.max().getX()) && !Double.isInfinite(_customCoord.max().getX()) && !Double.isNaN(_customCoord.max().getY()) && !Double.isInfinite(_customCoord.max().getY())) {
            _node.putDouble(CUSTOMCOORDX1, _customCoord.min().getX());
            _node.putDouble(CUSTOMCOORDY1, _customCoord.min().getY());
            _node.putDouble(CUSTOMCOORDX2, _customCoord.max().getX());
            _node.putDouble(CUSTOMCOORDY2, _customCoord.max().getY());
         } else {
            _node.remove(CUSTOMCOORDX1);
            _node.remove(CUSTOMCOORDY1);
            _node.remove(CUSTOMCOORDX2);
            _node.remove(CUSTOMCOORDY2);
         }
         if (_dssFilename != null) {
            // Stored relative to the project directory, so the project can be moved without
            // breaking the link to the DSS file.
            String dssFilename = FileHelper.getRelativePath(projectDir, _dssFilename);
            _node.put(TINFILENAME, dssFilename);
         } else {
            _node.remove(TINFILENAME);
         }
         if (_dssPath != null) {
            _node.put(TINPATH, _dssPath);
         } else {
            // After removal, the next load falls back to the default seven-slash path.
            _node.remove(TINPATH);
         }
         if (_wktName != null) {
            _node.put(WKTNAME, _wktName);
         } else {
            _node.remove(WKTNAME);
         }
         // The flags and cell sizes are always written because they have no null state.
         _node.putBoolean(USEHALFCELLOFFSET, _useHalfCellOffset);
         _node.putBoolean(ROUNDEXTENTS, _roundExtentsUsingCellSize);
         _node.putDouble(SHGCELLSIZE, _shgCellSize);
         _node.putDouble(LFMCELLSIZE, _lfmCellSize);
         _modified = false;
      }
   }
   
   /**
    * Builds the output DSS target for one time step. A null path becomes the empty default and a
    * null zone becomes GMT. Pattern tokens in the path are expanded from the times, sequence
    * number and zone, and the result then goes through createDssPathForDates. The file name is
    * expanded the same way only when it is non-null.
    */
   private DssDataObject getTinStorageObject(String path, String filename, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone){
      if (path == null) {
         path = "///////";
      }
      if (timezone == null) {
         timezone = TimeZone.getTimeZone("GMT");
      }
      path = PatternMatch.getStringFromPattern(path, begTime, endTime, sequenceNumber, timezone, false);
      path = DssDataObject.createDssPathForDates(path, begTime, endTime, timezone);
      if (filename != null) {
         filename = PatternMatch.getStringFromPattern(filename, begTime, endTime, sequenceNumber, timezone, false);
      }

      return new DssDataObject(filename, path, timezone);
   }

   @Override
   public ITINIdentifier getTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {

      return getTinStorageObject(_dssPath, _dssFilename, begTime, endTime, sequenceNumber, timezone);
   }
   
   @Override
   public double getCellSize() {

      // HRAP reports a unit cell size and SHG reports its stored size. Every other type looks up
      // the named coordinate system and uses its default spacing, with 1.0 when that spacing is
      // NaN.
      if (getOutputType() == TinDssProvider.ImageStorageType.HRAP) {

         return 1.0;
      }

      if (getOutputType() == TinDssProvider.ImageStorageType.SHG) {

         return _shgCellSize;
      }

      ICoordinateSystemDefinition csd = WorkstationManager.getWorkstationManager().getCoordinateSystemManager().getCoordinateSystemDefinitions().get(_wktName);
      return Double.isNaN(csd.getDefaultGridSpacing()) ? 1.0 : csd.getDefaultGridSpacing();
   }
   
   @Override
   public ITINGrid makeProjectionTIN(ITINGrid originalTinGrid, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {

      DssDataObject dssDataObject = new DssDataObject(this.getDssFilename(), this.getDssPath(),
              originalTinGrid.getTINMetaData().getTimezoneOfDataEncoding());
      ITRNMetaData metaData;
      ITRNGrid tinGrid;

      if (this.getOutputType() == TinDssProvider.ImageStorageType.HRAP) {

         // The divisor comes from _lfmCellSize; with the default 4762.5 the argument is 40.
         Lfm lfm = new Lfm(190500 / _lfmCellSize);
         // When the source has no DSS data type, the INVAL code is passed instead.
         HrapInfo hri = Lfm.constructHrapInfoFromInfo(lfm.getFraction(), _customCoord,
                 originalTinGrid.getGridZUnits(),
                 new DateRange(originalTinGrid.getTINMetaData().getImageBegTime(), originalTinGrid.getTINMetaData().getImageEndTime()),
                 originalTinGrid.getTINMetaData().getDssDataType() != null ? originalTinGrid.getTINMetaData().getDssDataType().value() : DssDataType.INVAL.value());
         metaData = new TINDssMetaDataHRAP(dssDataObject, hri, originalTinGrid.getTINMetaData().getTimezoneOfDataEncoding());
         metaData.setStorageToLLConverter(lfm);
         // Only this branch passes the caller's triangulate flag; the SHG and coordinate-system
         // branches always pass true.
         tinGrid = metaData.createTINGridFromMetaData(triangulate, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel);

      } else if (this.getOutputType() == TinDssProvider.ImageStorageType.SHG) {

         //ALBERS STORAGE
         StandardHydrologicGrid shg = new StandardHydrologicGrid(_shgCellSize);
         AlbersInfo ai = AlbersEqualArea.constructAlbersInfoFromProjection(
                 shg,
                 _customCoord,
                 originalTinGrid.getGridZUnits(),
                 new DateRange(originalTinGrid.getTINMetaData().getImageBegTime(), originalTinGrid.getTINMetaData().getImageEndTime()),
                 originalTinGrid.getTINMetaData().getDssDataType() != null ? originalTinGrid.getTINMetaData().getDssDataType().value() : DssDataType.INVAL.value());
         metaData = new TINDssMetaDataSHG(dssDataObject, ai, originalTinGrid.getTINMetaData().getTimezoneOfDataEncoding());
         metaData.setStorageToLLConverter(shg);
         metaData.setXYUnits(shg.getUnits());
         tinGrid = metaData.createTINGridFromMetaData(true, true, tinGridToReuse, lazyGridPointThreshold, cancel);
         // A cancelled build returns null instead of a partly built grid.
         if (cancel != null && cancel.get()) {
            return null;
         }

      } else if (this.getOutputType() == TinDssProvider.ImageStorageType.WKT) {

         // The grid is built in the coordinate system named by _wktName, using its WKT text and
         // default spacing.
         ICoordinateSystemDefinition csd = WorkstationManager.getWorkstationManager().getCoordinateSystemManager().getCoordinateSystemDefinitions().get(_wktName);
         ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(csd.getWkt());
         double cellsize = Double.isNaN(csd.getDefaultGridSpacing()) ? 1.0 : csd.getDefaultGridSpacing();
         IXYPoint stepsize = this.isRoundExtentsUsingCellSize() ? new XYPoint(cellsize, cellsize) : null;
         // The half-cell offset is taken from the rounding step, so it is half the cell size in
         // each axis. A cell size of 2000 gives an offset of (1000, 1000). Without rounding there
         // is no step and no offset.
         IXYPoint cellOffset = this.isUseHalfCellOffset() && stepsize != null ? new XYPoint(stepsize.getX() / 2.0, stepsize.getY() / 2.0) : new XYPoint(0, 0);
         // Without rounding, the grid step passed on is 1.0 by 1.0 instead of the cell size.
         if (stepsize == null) {
            stepsize = new XYPoint(1.0, 1.0);
         }
         DateRange dateRange = new DateRange(originalTinGrid.getTINMetaData().getImageBegTime(), originalTinGrid.getTINMetaData().getImageEndTime());

         // This branch passes the source's original Z units, whereas the HRAP and SHG branches
         // pass the grid Z units.
         SpecifiedGridInfo sgi = GeotoolsCoordinateConverter.constructSpecifiedGridInfoFromProjection(
                 cc, this.getCustomCoord(),
                 originalTinGrid.getTINMetaData().getZUnitsOriginal(),
                 dateRange,
                 stepsize.getX(),
                 stepsize.getY(),
                 originalTinGrid.getTINMetaData().getDssDataType() != null ? originalTinGrid.getTINMetaData().getDssDataType().value() : DssDataType.INVAL.value());
         metaData = new TINDssMetaDataGenericCRS(dssDataObject, sgi, originalTinGrid.getTINMetaData().getTimezoneOfDataEncoding());
         tinGrid = metaData.createTINGridFromMetaData(true, true, tinGridToReuse, lazyGridPointThreshold, cancel);
         if (cancel != null && cancel.get()) {
            return null;
         }


      } else {
         // Reached when _outputType is null or any type other than the three handled above.
         throw new Exception("Image storage type undefined.");
      }

      // The origin tag, data type and provider class are set on metaData, which is attached to the
      // grid last, below.
      metaData.setDataOrigin("TINDSSPROVIDERPROJECTIONSETTIONGS");
      metaData.setDataType(originalTinGrid.getTINMetaData().getDataType());
      metaData.setDataTypeCode(originalTinGrid.getTINMetaData().getDataTypeCode());
      dssDataObject.setTinProviderClass(TinDssProvider.class);
      metaData.setTINProviderClass(TinDssProvider.class);
      // When the source's original units can be converted to mm, the output records mm as its
      // original units; otherwise it keeps the source's units.
      if (Units.canConvertBetweenUnits(originalTinGrid.getTINMetaData().getZUnitsOriginal(), "mm")) {

         tinGrid.getTINMetaData().setZUnitsOriginal("mm");
      } else {
         tinGrid.getTINMetaData().setZUnitsOriginal(originalTinGrid.getTINMetaData().getZUnitsOriginal());
      }
      tinGrid.setGridZUnits(originalTinGrid.getGridZUnits());
      tinGrid.getTINMetaData().setZUnits(originalTinGrid.getTINMetaData().getZUnits());
      // Replaces the grid's metadata with the one built in the chosen branch, so that metadata
      // travels with the returned grid.
      tinGrid.setTINMetaData(metaData);
      return tinGrid;
   }
   
   @Override
   public ICoordinateConversion getCoordinateConverter() throws Exception {

      // HRAP always gets Lfm(40), whatever _lfmCellSize holds; SHG gets the size from getCellSize.
      // The coordinate-system type builds a converter from the named definition's WKT.
      if (null != this.getOutputType()) {
         switch (this.getOutputType()) {
            case HRAP:
               return new Lfm(40);
            case SHG:
               return new StandardHydrologicGrid(this.getCellSize());
            case WKT:
               ICoordinateSystemDefinition csd = WorkstationManager.getWorkstationManager().getCoordinateSystemManager().getCoordinateSystemDefinitions().get(_wktName);
               return GeotoolsCoordinateConverter.getCoordinateConverter(csd.getWkt());
            default:
               throw new Exception("Image storage type undefined.");
         }
      } else {
         throw new Exception("Image storage type undefined.");
      }
   }

   public String getDssFilename() {
      return this._dssFilename;
   }

   /**
    * Marks the object modified even when the name is unchanged.
    */
   public void setDssFilename(String dssFilename) {
      this._dssFilename = dssFilename;
      this._modified = true;
   }

   public String getDssPath() {
      return this._dssPath;
   }

   public void setDssPath(String discreteProjectedTINPath) {
      this._dssPath = discreteProjectedTINPath;
      this._modified = true;
   }

   public TinDssProvider.ImageStorageType getOutputType() {
      return _outputType;
   }

   /**
    * Marks the object modified only on an actual change, so setting the same type again does not
    * force a save.
    */
   public void setOutputType(TinDssProvider.ImageStorageType outputType) {
      if (_outputType != outputType) {
         _outputType = outputType;
         _modified = true;
      }
   }

   public ITINProviderProjectionPanelSettings.TargetExtents getExtentsFrom() {
      return _extentsFrom;
   }

   public void setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents extentsFrom) {
      if (_extentsFrom != extentsFrom) {
         _extentsFrom = extentsFrom;
         _modified = true;
      }
   }

   public MinMaxBox getCustomCoord() {
      return _customCoord;
   }

    @Override
   public void setCustomCoord(MinMaxBox projectionCustomCoord) {
      // Stores the caller's box itself, so later changes the caller makes to that box show up here
      // too.
      this._customCoord = projectionCustomCoord;
      _modified = true;
   }

   /**
    * Writes the same field as setDssFilename.
    */
   public void setTINFilename(String tinFilename) {
      _dssFilename = tinFilename;
      _modified = true;
   }

   public String getTINFilename() {
      return _dssFilename;
   }

   /**
    * Replaces the whole DSS path pattern held in _dssPath.
    */
   public void setVersioningInformation(String path) {
      _dssPath = path;
      _modified = true;
   }

   public void setWktName(String wktName) {
      _wktName = wktName;
      _modified = true;
   }

   public String getWktName() {
      return _wktName;
   }

   /**
    * Returns null if the lookup by _wktName throws for any reason.
    */
   public String getWkt() {
      try {
         return WorkstationManager.getWorkstationManager().getCoordinateSystemManager().getCoordinateSystemDefinitions().get(_wktName).getWkt();
      } catch (Exception e) {
         return null;
      }
   }

   public boolean isUseHalfCellOffset() {
      return _useHalfCellOffset;
   }

   public void setUseHalfCellOffset(boolean useHalfCellOffset) {
      _useHalfCellOffset = useHalfCellOffset;
      _modified = true;
   }

   public boolean isRoundExtentsUsingCellSize() {
      return _roundExtentsUsingCellSize;
   }

   public void setRoundExtentsUsingCellSize(boolean roundExtentsUsingCellSize) {
      _roundExtentsUsingCellSize = roundExtentsUsingCellSize;
      _modified = true;
   }

   public double getShgCellSize() {
      return _shgCellSize;
   }

   /**
    * Unlike most setters here, leaves _modified unchanged, so the value is written only when some
    * other change or a forced save triggers saveSettings.
    */
   public void setShgCellSize(double shgCellSize) {
      _shgCellSize = shgCellSize;
   }


   public double getLfmCellSize() {
      return _lfmCellSize;
   }

   /**
    * Also leaves _modified unchanged; the HRAP branch of makeProjectionTIN reads this value
    * directly.
    */
   public void setLfmCellSize(double lfmCellSize) {
      _lfmCellSize = lfmCellSize;
   }

   @Override
   public boolean canSupport(ICoordinateConversion cc) {
      // Accepts any converter.
      return true;
   }

   @Override
   public String getProjectionName() {
      // HRAP and SHG return the type's own name; any other non-null type returns the
      // coordinate-system name. Feeding this result to setProjectionName selects the same type
      // again.
      if (null != this.getOutputType()) {
         switch (this.getOutputType()) {
            case HRAP:
               return TinDssProvider.ImageStorageType.HRAP.toString();
            case SHG:
               return TinDssProvider.ImageStorageType.SHG.toString();
            default:
               return this.getWktName();
         }
      }
      return null;
   }

    @Override
    public void setProjectionName(String prjName) {
        // Matching ignores case. The SHG name or the AlbersEqualArea projection name selects SHG,
        // and the HRAP name or the Lfm projection name selects HRAP. Any other string, for example
        // a coordinate-system name, selects the coordinate-system type and is stored as the WKT
        // name.
        if (prjName.toLowerCase().equals(TinDssProvider.ImageStorageType.SHG.toString().toLowerCase())
                || prjName.toLowerCase().equals(ICoordinateConversion.PROJECTION.AlbersEqualArea.toString().toLowerCase())) {
            this.setOutputType(TinDssProvider.ImageStorageType.SHG);
           
        } else if(prjName.toLowerCase().equals(TinDssProvider.ImageStorageType.HRAP.toString().toLowerCase())
                || prjName.toLowerCase().equals(ICoordinateConversion.PROJECTION.Lfm.toString().toLowerCase())) {
            this.setOutputType(TinDssProvider.ImageStorageType.HRAP);            
        } else {        
            this.setOutputType(TinDssProvider.ImageStorageType.WKT);
            this.setWktName(prjName);
        }   
    }

   /**
    * Supplies the editing panels for these settings to the factory: TinDssProjectionPanel for HRAP
    * and SHG, and DssGenericCRSProjectionPanel for a named coordinate system.
    */
   private static class TinDssProviderProjectionSettingsComponentProvider implements ITinProjectionSettingsComponentProvider {

      @Override
      public SaveableJPanel getProjectionOptionsComponent(ITINProviderProjectionSettings projectionSettings, Object providerObject, 
              ITINGrid tingrid, ITINProviderManager tinProviderManager, MinMaxBoxLL mapPanelRect, List<ILatLonPoint> definedPolygon) {
         
         TinDssProvider.ImageStorageType imageType = null;
         // The type comes from the prefix of providerObject's string, checked in the order SHG,
         // HRAP, WKT. If none matches, imageType stays null and the switch below throws
         // NullPointerException.
         if(providerObject.toString().startsWith(TinDssProvider.ImageStorageType.SHG.name())) {
            imageType = TinDssProvider.ImageStorageType.SHG;
         } else if(providerObject.toString().startsWith(TinDssProvider.ImageStorageType.HRAP.name())) {
            imageType = TinDssProvider.ImageStorageType.HRAP;
         } else if(providerObject.toString().startsWith(TinDssProvider.ImageStorageType.WKT.name())) {
            imageType = TinDssProvider.ImageStorageType.WKT;
         }
         switch (imageType) {
            case HRAP:
            case SHG:
               return new TinDssProjectionPanel(imageType, tingrid, (TinDssProviderProjectionSettings) projectionSettings, mapPanelRect, definedPolygon);
            case WKT:
               return new DssGenericCRSProjectionPanel(tingrid, (TinDssProviderProjectionSettings) projectionSettings, mapPanelRect, definedPolygon);
            default:
               return null;
         }
      }

      @Override
      public SaveableJPanel providerObjectChanged(ITINProviderProjectionSettings projSettings, SaveableJPanel component, Object providerObject) {
         if (component instanceof TinDssProjectionPanel) {
            if(providerObject.toString().startsWith(TinDssProvider.ImageStorageType.SHG.name())) {
               ((TinDssProjectionPanel)component).setImageType(TinDssProvider.ImageStorageType.SHG);
            } else if(providerObject.toString().startsWith(TinDssProvider.ImageStorageType.HRAP.name())) {
               ((TinDssProjectionPanel)component).setImageType(TinDssProvider.ImageStorageType.HRAP);
            } else if(providerObject.toString().startsWith(TinDssProvider.ImageStorageType.WKT.name())) {
               // The new panel reuses the old panel's grid, map rectangle and polygon; no provider
               // manager is passed.
               TinDssProjectionPanel oldComponent = (TinDssProjectionPanel)component;
               SaveableJPanel newComponent = getProjectionOptionsComponent(projSettings, providerObject, 
                       oldComponent.getTinGrid(), null, 
                       oldComponent.getMapPanelRect(), oldComponent.getDefinedPolygon());
               if(newComponent instanceof DssGenericCRSProjectionPanel) {
                  ((DssGenericCRSProjectionPanel)newComponent).setDssFilename(oldComponent.getDssFilename());
                  ((DssGenericCRSProjectionPanel)newComponent).setDssPathname(oldComponent.getDssPathname());
               }
               return newComponent;
            }            
         } else if (component instanceof DssGenericCRSProjectionPanel) {
            if(providerObject.toString().startsWith(TinDssProvider.ImageStorageType.SHG.name())
                 || providerObject.toString().startsWith(TinDssProvider.ImageStorageType.HRAP.name())) {
               // Changing from the coordinate-system panel to SHG or HRAP rebuilds a
               // TinDssProjectionPanel in the same way.
               DssGenericCRSProjectionPanel oldComponent = (DssGenericCRSProjectionPanel)component;
               SaveableJPanel newComponent = getProjectionOptionsComponent(projSettings, providerObject, 
                       oldComponent.getTinGrid(), null, 
                       oldComponent.getMapPanelRect(), oldComponent.getDefinedPolygon());
               if(newComponent instanceof TinDssProjectionPanel) {
                  ((TinDssProjectionPanel)newComponent).setDssFilename(oldComponent.getDssFilename());
                  ((TinDssProjectionPanel)newComponent).setDssPathname(oldComponent.getDssPathname());
               }
               return newComponent;
            }
         }
         // In all other cases the existing panel is kept, including coordinate-system to
         // coordinate-system changes.
         return component;
      }

   }
}
