/*
 * Maps a model class name to the name of a server-side RmiDataList implementation and builds that
 * implementation by reflection. A static table, filled once when the class loads, holds the pairs.
 * getDataList looks up the key, loads the implementing class and calls its first declared
 * two-argument constructor with the container and the same key. Every failure, from an unknown key
 * to an exception in the constructor, is logged and becomes a null result instead of an exception,
 * so callers must check for null.
 */
package hec.clientapp.server;

import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.clientapp.rmi.csinterface.RmiDataListContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import rma.util.logging.MarkingClassLogger;

public class RmiDataListFactory {

  private static MarkingClassLogger _logger = MarkingClassLogger.forMarkingClass(RmiDataListFactory.class);
  /**
   * Keys are fully qualified model class names and values are fully qualified implementation class
   * names. Many keys share one value, because one implementation serves several model types and
   * learns which one from its second constructor argument. Neither side is checked when the table
   * is filled, so a misspelled or absent class only shows up when getDataList is called for that
   * key.
   */
  static Hashtable<String, String> _datalistTypes = new Hashtable<>();

  static {

    // FDA Classes
    _datalistTypes.put("hec.fdajni.model.FdaRatingCurve", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.model.FdaWsp", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.model.FdaLevee", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.model.FdaFreqFunction", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.model.FdaDamageFunction", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.model.FdaAggDmgFunction", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.FdaPlan", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.FdaStream", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.FdaReach", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.FdaDamageCategory", "hec.fdajni.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fdajni.FdaModule", "hec.fdajni.server.FdaRmiDataListImpl");

    // Structures in this package map to their own implementation, not the shared one used by the
    // entries above.
    _datalistTypes.put("hec.fdajni.model.FdaStructure", "hec.fdajni.server.FdaRmiStructureDataListImpl");

    // SID Specific
    _datalistTypes.put("hec.sid.model.SidDamageAreaData", "hec.sid.server.SidRmiDataListImpl");
    _datalistTypes.put("hec.sid.model.SidLeveeData", "hec.sid.server.SidRmiDataListImpl");
    _datalistTypes.put("hec.sid.model.SidCostFunction", "hec.sid.server.SidRmiDataListImpl");
    _datalistTypes.put("hec.sid.model.CostOutputData", "hec.sid.server.SidRmiDataListImpl");
    _datalistTypes.put("hec.sid.model.SidPlanData", "hec.sid.server.SidRmiDataListImpl");
    // Stream alignment
    _datalistTypes.put("hec.fdajni.model.StreamAlignmentDataList", "hec.server.StreamAlignmentRmiDataList");
    // RSS specific
    _datalistTypes.put("hec.rss.model.ReservoirOp", "hec.rss.server.ResOpRmiDataList");
    _datalistTypes.put("hec.rss.model.ReservoirSysOp", "hec.rss.server.ResSysOpRmiDataList");
    // Watershed Data Lists
    _datalistTypes.put("hec.watershed.model.Study", "hec.watershed.server.StudyRmiDataList");
    _datalistTypes.put("hec.watershed.model.Reservoir", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.Levee", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.ChannelMod", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.OtherProject", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.StoragePool", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.ImpactArea", "hec.watershed.server.WatershedRmiDataListImpl");
    // RmiDataList specifically for computation points
    _datalistTypes.put("hec.watershed.model.ComputationPoint", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.ComputationPointLayer", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.Condition", "hec.watershed.server.WatershedRmiDataListImpl");
    _datalistTypes.put("hec.watershed.model.Diversion", "hec.watershed.server.WatershedRmiDataListImpl");

    // Station Sets
    _datalistTypes.put("hec.watershed.model.StationSet", "hec.watershed.server.StationSetRmiDataListImpl");
    // FDA Classes
    _datalistTypes.put("hec.fda.model.StructureGroup", "hec.fda.server.StructureGroupRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.OccupancyType", "hec.fda.server.OccupancyTypeRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.LandUseMapping", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.CensusMapping", "hec.fda.server.FdaRmiDataListImpl");

    _datalistTypes.put("hec.fda.model.Inventory", "hec.fda.server.InventoryRmiDataListImpl");

    _datalistTypes.put("hec.fda.model.Structure", "hec.fda.server.StructureRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.ConstructionType", "hec.fda.server.ConstructionTypeRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.ExteriorWallType", "hec.fda.server.ExteriorWallTypeRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.FoundationType", "hec.fda.server.FoundationTypeRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.HeatingCoolingType", "hec.fda.server.HeatingCoolingTypeRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.RoofType", "hec.fda.server.RoofTypeRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.StyleType", "hec.fda.server.StyleTypeRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.FloorType", "hec.fda.server.FloorTypeRmiDataListImpl");

    _datalistTypes.put("hec.fda.model.ProbabilityFunction", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.Levee", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.RatingCurve", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.StageDamage", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.DamageCategory", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.ExpectedAnnualDamage", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.Crop", "hec.fda.server.FdaRmiDataListImpl");

    _datalistTypes.put("hec.fda.model.FdaStudy", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.FdaStream", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.FdaConfig", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.FdaImpactArea", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.FdaComputationPoint", "hec.fda.server.FdaRmiDataListImpl");

    _datalistTypes.put("hec.fda.model.FdaProjectType", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.FdaProject", "hec.fda.server.FdaRmiDataListImpl");
    // This key was already put above. Hashtable.put replaces the value, and both entries give the
    // same class name, so the mapping stays unchanged.
    _datalistTypes.put("hec.fda.model.DamageCategory", "hec.fda.server.FdaRmiDataListImpl");

    _datalistTypes.put("hec.fda.model.structDamComp.StructDamage", "hec.fda.server.StructDamageRmiDataListImpl");

    // Boundary types
    _datalistTypes.put("hec.fda.model.boundary.Community", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.CongressionalDistrict", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.CorpsDistrict", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.CorpsDivision", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.County", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.FloodControlDistrict", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.State", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.Subbasin", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.Township", "hec.fda.server.FdaRmiDataListImpl");
    _datalistTypes.put("hec.fda.model.boundary.Watershed", "hec.fda.server.FdaRmiDataListImpl");

    _datalistTypes.put("hec.model.ModifiedTime", "hec.rss.server.ModifiedRmiDataListImpl");

  }

  /**
   * Returns a new data list for the model class named by stringClass, or null on any failure. For
   * example, "hec.fda.model.Crop" finds "hec.fda.server.FdaRmiDataListImpl", which is loaded and
   * built with (container, "hec.fda.model.Crop"). Each call makes a fresh instance; nothing is
   * cached.
   */
  public static RmiDataList getDataList(RmiDataListContainer container, String stringClass) {
    // The key is checked before the lookup because Hashtable.get throws NullPointerException on a
    // null key.
    if (container == null || stringClass == null) {
      return null;
    }
    // Lookup is by exact string, so a simple class name or one differing in case or package finds
    // nothing.
    String dataListClassName = _datalistTypes.get(stringClass);
    if (dataListClassName == null) {
      _logger.atInfo().log("ERROR : No DataList defined for object " + stringClass);
      return null;
    }

    Class datalistClass;
    RmiDataList dataList = null;
    try {
      // Class.forName resolves the name with this class's loader and runs the implementation's
      // static initializer on first use.
      datalistClass = Class.forName(dataListClassName);
      // Constructors of any access level are returned, in no guaranteed order, so if a class
      // declares several two-argument constructors, which one is used is not fixed.
      Constructor[] ctors = datalistClass.getDeclaredConstructors();
      // Argument order is container first, then the model class name that selected this
      // implementation.
      Object[] args = new Object[2];
      args[0] = container;
      args[1] = stringClass;
      // use the first constructor taking (container, class name)
      for (int i = 0; i < ctors.length; i++) {
        Class[] paramTypes = ctors[i].getParameterTypes();
        // Only the parameter count is tested, not the types. A constructor with other parameter
        // types makes newInstance throw IllegalArgumentException, and an inaccessible one throws
        // IllegalAccessException; both end in the Throwable handler and give null.
        if (paramTypes.length == 2) {
          dataList = (RmiDataList) ctors[i].newInstance(args);
          break;
        }
      }

      // Still null only when no declared constructor has exactly two parameters, since a
      // successful newInstance never yields null.
      if (dataList == null) {
        _logger.atInfo().log(
                "ERROR : Failed to find DataList Contructor for " + dataListClassName);
        return dataList;
      }
    } catch (ClassNotFoundException cfe) {
      _logger.atInfo().withCause(cfe).log(
              "ERROR : Failed to find DataList class " + dataListClassName + " " + cfe);
      return null;
    } catch (java.lang.SecurityException se) {
      // Raised when a security manager denies reflective access to the declared constructors.
      _logger.atInfo().withCause(se).log(
              "ERROR:Security Exception on 'getDeclaredConstructors()'. Please update your java.policy file. " + se);
      return null;
    } catch (InvocationTargetException e) {
      // The constructor itself threw, so the wrapped exception is unwrapped and the log shows the
      // constructor's own cause and message.
      _logger.atInfo().withCause(e.getTargetException()).log(
              "ERROR : Invocation Target Exception Occurred when creating datalist for " + dataListClassName + " " + e.getTargetException().getMessage());
      return null;
    } catch (Throwable e) {
      // Catches all remaining failures, such as IllegalArgumentException, IllegalAccessException,
      // InstantiationException for an abstract class, ClassCastException when the class does not
      // implement RmiDataList, and errors raised while loading or initializing the class.
      _logger.atInfo().withCause(e).log(
              "ERROR : Failed to create DataList " + dataListClassName + " " + e + " " + e.getMessage());
      return null;
    }

    // Reached only after a two-argument constructor returned an instance.
    return dataList;
  }
}
