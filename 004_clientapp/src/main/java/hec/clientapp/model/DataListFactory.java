/*
 * Maps a data list type string to the name of a DataList class and builds an instance of that
 * class by reflection. The static table is filled once when the class loads. getDataList looks the
 * type up and falls back to the default list class for unknown types. It then loads the class and
 * calls its first declared three-argument constructor with the remote list, the parent container
 * and the type string. Every failure is printed to standard output and yields null, which callers
 * must check for.
 */
package hec.clientapp.model;

import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.model.DataList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
 * Creates DataLists.  Contains a list of the 'know' DataList types
 * and their associated java classes.  If a DataList type is not
 * recognized the DefaultDataList is used.
 */

public class DataListFactory {

	//static table of DataList types and their corresponding java classname
	static Hashtable _datalistTypes = new Hashtable();
	static {
		// Keys are the strings a remote list reports as its type, and values are fully qualified
		// class names resolved only when a list is built, so a misspelt value surfaces as a
		// ClassNotFoundException at that time rather than here.
		_datalistTypes.put("hec.fdajni.model.FdaRatingCurve", "hec.fdajni.model.FdaRatingCurveDataList");
		_datalistTypes.put("hec.fdajni.model.FdaWsp", 			"hec.fdajni.model.FdaWspDataList");
		_datalistTypes.put("hec.fdajni.model.FdaLevee", 		"hec.fdajni.model.FdaLeveeDataList");
		_datalistTypes.put("hec.fdajni.model.FdaFreqFunction", 	"hec.fdajni.model.FdaFreqFunctionDataList");
		_datalistTypes.put("hec.fdajni.model.FdaAggDmgFunction","hec.fdajni.model.FdaAggDmgFunctionDataList");
		_datalistTypes.put("hec.fdajni.FdaPlan", 				"hec.fdajni.model.FdaPlanDataList");
		_datalistTypes.put("hec.fdajni.FdaStream", 				"hec.fdajni.model.FdaStreamDataList");
		_datalistTypes.put("hec.fdajni.FdaReach", 				"hec.fdajni.model.FdaReachDataList");
		_datalistTypes.put("hec.fdajni.FdaDamageCategory", 		"hec.fdajni.model.FdaDamageCategoryDataList");
		_datalistTypes.put("hec.fdajni.model.FdaDamageFunction","hec.fdajni.model.FdaDamageFunctionDataList");
        _datalistTypes.put("hec.fdajni.model.FdaStructure", 			"hec.fdajni.model.FdaStructureDataList");
		_datalistTypes.put("hec.fdajni.FdaModule", 				"hec.fdajni.model.FdaModuleDataList");
		_datalistTypes.put("hec.sid.model.SidDamageAreaData",	"hec.sid.model.SidDamageAreaManager");
		_datalistTypes.put("hec.sid.model.SidLeveeData",		"hec.sid.model.SidLeveeManager");
		_datalistTypes.put("hec.sid.model.SidCostFunction",		"hec.sid.model.SidCostFunctionDataList");
		_datalistTypes.put("hec.sid.model.SidPlanData",			"hec.sid.model.SidPlanManager");
		// Here the key and the class name are the same string.
		_datalistTypes.put("hec.fdajni.model.StreamAlignmentDataList",		"hec.fdajni.model.StreamAlignmentDataList");

		_datalistTypes.put("hec.rss.model.ReservoirOp", 		"hec.rss.model.ResOpDataList");
		_datalistTypes.put("hec.rss.model.ReservoirSysOp", 		"hec.rss.model.ResSysOpDataList");

		_datalistTypes.put("hec.watershed.model.Study", 		"hec.watershed.model.StudyDataList");
		_datalistTypes.put("hec.watershed.model.Condition",		"hec.watershed.model.ConditionDataList");
		// Point models
		_datalistTypes.put("hec.watershed.model.ComputationPoint",		"hec.watershed.model.ComputationPointDataList");

        // Non-point models
        _datalistTypes.put("hec.watershed.model.ImpactArea", 		"hec.watershed.model.WatershedDataList");
		// Several types share one class; the constructor still receives the type string as its
		// third argument, which is the only thing that differs between these instances when they
		// are created.
		_datalistTypes.put("hec.watershed.model.Levee", 		"hec.watershed.model.WatershedDataList");
		_datalistTypes.put("hec.watershed.model.OtherProject", 		"hec.watershed.model.WatershedDataList");

        _datalistTypes.put("hec.watershed.model.Reservoir", 	"hec.watershed.model.WatershedDataList");
		_datalistTypes.put("hec.watershed.model.StoragePool", 	"hec.watershed.model.WatershedDataList");
		_datalistTypes.put("hec.watershed.model.ChannelMod", 	"hec.watershed.model.WatershedDataList");
		_datalistTypes.put("hec.watershed.model.Diversion", 	"hec.watershed.model.WatershedDataList");

		_datalistTypes.put("hec.watershed.model.StationSet", "hec.watershed.model.StationSetDataList");
        _datalistTypes.put("hec.watershed.model.ComputationPointLayer", "hec.watershed.model.ComputationPointLayerDataList");

        _datalistTypes.put("hec.fda.model.FdaStudy", "hec.fda.model.FdaStudyDataList");
        _datalistTypes.put("hec.fda.model.Structure", "hec.fda.model.StructureDataList");
		_datalistTypes.put("hec.fda.model.OccupancyType", "hec.fda.model.OccupancyTypeDataList");
	    _datalistTypes.put("hec.fda.model.StructureGroup", "hec.fda.model.StructureGroupDataList");
		_datalistTypes.put("hec.fda.model.Inventory", "hec.fda.model.InventoryDataList");
        _datalistTypes.put("hec.fda.model.structDamComp.StructDamage", "hec.fda.model.structDamComp.StructDamageDataList");
        // These fda types are all built as the watershed package's unmodifiable list class, again
        // told apart only by the type string passed to the constructor.
        _datalistTypes.put("hec.fda.model.ConstructionType", "hec.watershed.model.UnmodifiableDataList");
        _datalistTypes.put("hec.fda.model.ExteriorWallType", "hec.watershed.model.UnmodifiableDataList");
        _datalistTypes.put("hec.fda.model.FoundationType", "hec.watershed.model.UnmodifiableDataList");
        _datalistTypes.put("hec.fda.model.HeatingCoolingType", "hec.watershed.model.UnmodifiableDataList");
        _datalistTypes.put("hec.fda.model.RoofType", "hec.watershed.model.UnmodifiableDataList");
        _datalistTypes.put("hec.fda.model.StyleType", "hec.watershed.model.UnmodifiableDataList");
        _datalistTypes.put("hec.fda.model.FloorType", "hec.watershed.model.UnmodifiableDataList");
	}


	/**
	 * Builds the list for one type, parented to the given container. For example, type
	 * hec.rss.model.ReservoirOp resolves to hec.rss.model.ResOpDataList, while an unlisted type
	 * resolves to the default class. Returns null when the class or a three-argument constructor
	 * cannot be found or the constructor throws.
	 */
	public static DataList getDataList(String dataListType, RmiDataList rdl,
		DataListContainer parent)
	{
		// Hashtable rejects null keys, so a null type throws NullPointerException here, before the
		// try block can catch anything.
		String dataListClassName = (String) _datalistTypes.get(dataListType);
		if (dataListClassName == null) {
			// if no entry is the hashtable, use the default
			System.out.println("Returning DefaultDataList for " + dataListType);
			dataListClassName = "hec.watershed.model.DefaultDataList";
		}

		DataList dataList = null;
		try {
			// The class is loaded only on demand, so only types actually requested need their
			// classes on the classpath.
			Class datalistClass = Class.forName(dataListClassName);
			Constructor[]	ctors = datalistClass.getDeclaredConstructors();
			Object[]		args = new Object[3];
			args[0] = rdl;
			args[1] = parent;
			args[2] = dataListType;
			// Only the parameter count is checked, not the parameter types, and reflection does
			// not specify constructor order, so a class with two such constructors may get either
			// one. A type mismatch raises IllegalArgumentException, which the general catch turns
			// into null.
			for (int i=0; i<ctors.length; i++) {
				Class[] c = ctors[i].getParameterTypes();
				if (c.length ==3) {
					dataList = (DataList) ctors[i].newInstance(args);
					return dataList;
				}
			}
			// didn't find constructor
			System.out.println("ERROR:Failed to find DataList Contructor for " + dataListClassName);
		} catch (ClassNotFoundException cfe) {
			System.out.println("ERROR:Failed to find DataList class " + dataListClassName + " " + cfe);
			return null;
		} catch (SecurityException se) {
			System.out.println("ERROR:Security Exception on 'getDeclaredConstructors()'. Please update your java.policy file. " + se);
			return null;
		} catch (InvocationTargetException ite) {
			// Unwraps the exception the constructor itself threw, so the log names the real cause
			// rather than the reflection wrapper.
			Throwable te = ite.getTargetException();
			System.out.println("ERROR:Failed to create DataList " + dataListClassName + " " + te);
			te.printStackTrace();
			return null;
		} catch (Exception e) {
			System.out.println("ERROR:Failed to create DataList " + dataListClassName + " " + e + " " + e.getMessage());
			return null;
		}
		// Reached only when no three-argument constructor exists, in which case dataList is still
		// null.
		return dataList;
	}

}
