/*
 * Parses the metadata of one gridded variable in an opened netcdf file: projection WKT and
 * coordinate converter, image date ranges, units, data type, x/y axis values with their dimension
 * indices, missing and fill values, and packing scale and offset. readMetaData drives the work.
 * tryAndParseInfoFromThisVariable picks the variable through DataFormatFactory and then runs the
 * parse steps. The projection step runs before the x/y step because the x/y step uses the
 * geographic flag and converter that it sets. If the CF parse fails, the file goes to the legacy
 * Netcdf reader and its result is kept for getLegacyMetaData. After parsing, getRows and
 * getColumns map the current XY range onto axis indices, and unpack turns raw stored values into
 * real values.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions.CELL_COORDINATE_DEFINITION;
import hec.metvue.metcalculator.provider.ncgrib.parse.nws.HRAPBase;
import hec.metvue.metcalculator.provider.ncgrib.parse.nws.Netcdf;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import ucar.nc2.Attribute;
import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;
import ucar.nc2.dataset.CoordinateSystem;
import ucar.nc2.dataset.VariableDS;

/**
 * Metadata for a gridded variable read from a netcdf file. The variable of choice holds an x and a y dimension
 * and may also hold time and layer dimensions. Multiple images in one variable are read along the time dimension.
 *
 * Projection, time, units, x/y values and missing/fill values are parsed from the variable attributes first and
 * from the global (file level) attributes as a fallback.
 */
public class MultiDataFormatMetaDataBase extends TRNMetaDataBase implements ITRNMetaData {

  /**
   * Indices of the dimensions in the selected variable's shape. The value -1 means not yet found.
   * The x and y indices are set while the axes are parsed, and the time index is set by
   * parseTimeInformation.
   */
  private int timeDimensionIndex = -1;
  private int layerDimensionIndex = -1;
  private int xDimensionIndex = -1;
  private int yDimensionIndex = -1;


  private String _wkt;
  /**
   * One date range per image along the time dimension. Element 0 supplies the default image begin
   * and end times.
   */
  private List<DateRange> _imageDates = new ArrayList<DateRange>();
  /**
   * Axis coordinates, converted to metres when the ucar path can convert their units.
   * resetXYBounds shifts them in place to cell midpoints when the definition asks for it.
   */
  private double[] _xValues = null;
  private double[] _yValues = null;
  private double[][][] _data;
  private boolean _isGeographicProjection;
  private String _gridMappingName;

  /**
   * Stays null until parseDataAttributes runs. It then holds the fill value, or NaN when the
   * variable and the file both lack one.
   */
  private Double _fillDataValue;

  /**
   * Set only by the legacy reader fallback. It is null when that fallback has not run or has
   * failed.
   */
  private ITRNMetaData _legacyMetaData = null;

  private DataFormatDefinition _dataFormatDefinition;
  private Variable _variable;
  
  /**
   * Factor that callers apply when doesThisRequireReadConversion is true. It is set only for the
   * kg m-2.s-1 units case, where it is 0.001.
   */
  private double  _readConversionFactor = 1.0;
  private boolean _doesThisRequireReadConversion = false;

  // isInitializedProperly should be false until metadata is fully parsed.
  private boolean _isInitializedProperly = false;
  /**
   * Packing offset and scale from the variable's attributes. Null means the attribute was absent
   * or held more than one value, and unpack then skips that step.
   */
  private Double valueOffset = null;
  private Double valueScale = null;
  public MultiDataFormatMetaDataBase() {
  }

  /**
   * Copies only what the base class copies. clone fills in the fields declared here.
   */
  public MultiDataFormatMetaDataBase(MultiDataFormatMetaDataBase other) {
    super(other);
  }

  /**
   * A shallow copy. The date list, axis arrays, data array, variable and definition are the same
   * objects in both copies, so an in-place edit such as the cell midpoint shift is seen by the
   * original and the clone.
   */
  @Override
  public TRNMetaDataBase clone() {
    MultiDataFormatMetaDataBase clone = new MultiDataFormatMetaDataBase(this);
    clone.setTitle(this.getTitle());
    clone._wkt = this._wkt;
    clone._imageDates = this._imageDates;
    clone._xValues = this._xValues;
    clone._yValues = this._yValues;
    clone._data = this._data;
    clone._isGeographicProjection = this._isGeographicProjection;
    clone._gridMappingName = this._gridMappingName;
    clone._fillDataValue = this._fillDataValue;
    clone._legacyMetaData = this._legacyMetaData;
    clone._dataFormatDefinition = this._dataFormatDefinition;
    clone._variable = this._variable;
    clone._readConversionFactor = this._readConversionFactor;
    clone._doesThisRequireReadConversion = this._doesThisRequireReadConversion;
    clone._isInitializedProperly = this._isInitializedProperly;
    clone.valueOffset = this.valueOffset;
    clone.valueScale = this.valueScale;
    clone.timeDimensionIndex = this.timeDimensionIndex;
    clone.layerDimensionIndex = this.layerDimensionIndex;
    clone.xDimensionIndex = this.xDimensionIndex;
    clone.yDimensionIndex = this.yDimensionIndex;

    return clone;
  }

  void setDefinition(DataFormatDefinition def){
    this._dataFormatDefinition = def;
  }
  
  /**
   * Returns true when either the CF parse or the legacy fallback succeeds. Only when both fail
   * does it infer a DSS data type, if none is set yet, and return false. An IOException is added
   * to errors as SEVERE and leaves the initialized flag at its previous value.
   */
  public boolean readMetaData(String filename, NetcdfFile file, DataFormatDefinition def, ReadConstraints readConstraints, List<ErrorMessage> errors) throws IOException {
    boolean retval = true;
    this._dataFormatDefinition = def;

    this.setDataOrigin("CF_DATA");
    this.setTitle("CF_GRID");

    try {
      // A partial CF parse counts as failure here, so one missing piece (for example no units)
      // sends the whole file to the legacy reader.
      if (!tryAndParseInfoFromThisVariable(file, readConstraints)) {
        // fall back to reading with the legacy base utilities
        if (!tryAndReadMetadataWithBaseUtilities(filename, readConstraints)) {
          if (this.getDssDataType() == null) {
            this.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(this));
          }

          retval = false;
        }
      }

      // This is reached with true when the legacy path succeeds as well. In that case
      // isMetadataFullyInitialized reports true even though the CF fields may be only partly
      // filled.
      this._isInitializedProperly = retval;
    } catch (IOException e) {
      errors.add(new ErrorMessage(Level.SEVERE, e.getMessage()));
      retval = false;
    }

    return retval;
  }

  public boolean isMetadataFullyInitialized() {
    return _isInitializedProperly;
  }

  /**
   * Index range of _yValues that covers the current XY range. The rows run from the lower to the
   * higher index whatever the axis direction, as worked out in getIndex.
   */
  int[] getRows() {
    return getIndex(_yValues, getXYRange().min().getY(), getXYRange().max().getY());
  }

  int[] getColumns() {
    return getIndex(_xValues, getXYRange().min().getX(), getXYRange().max().getX());
  }

  /**
   * Finds this variable in another open file by comparing the full name-and-dimensions string. It
   * returns null when no variable has been chosen yet or none matches.
   */
  public Variable getVariableFromFile(NetcdfFile file) {
    Variable retval = null;
    
    if (_variable != null) {
      for (Variable var : file.getVariables()){
        if (var.getNameAndDimensions().equals(_variable.getNameAndDimensions())){
          retval = var;
          break;
        }
      }
    }    
    
    return retval;
  }

  /**
   * Needs at least two values, since the direction comes from the first two. A descending axis is
   * searched on a sorted copy and the found positions are mirrored back. Example: values
   * [30,20,10], min 12, max 28. In the sorted copy [10,20,30], 12 maps to 0 and 28 maps to 2.
   * These mirror to 2 and 0, so the result is [0,2].
   */
  private int[] getIndex(double[] values, double min, double max) {
    int[] retval = new int[2];

    boolean isDescending = values[1] - values[0] < 0;
    double[] newValues;

    if (isDescending) {
      newValues = Arrays.copyOf(values, values.length);
      Arrays.sort(newValues);
    } else {
      newValues = values;
    }

    int indexLow = findClosestIndex(newValues, min);
    int indexHigh = findClosestIndex(newValues, max);

    if (isDescending) {
      indexLow = values.length - 1 - indexLow;
      indexHigh = values.length - 1 - indexHigh;
      retval[1] = indexLow;
      retval[0] = indexHigh;
    } else {
      retval[0] = indexLow;
      retval[1] = indexHigh;
    }

    // Clamps both ends to valid array positions.
    for (int i=0; i<retval.length; i++) {
      if (retval[i] < 0) {
        retval[i] = 0;
      } else if (retval[i] > values.length-1) {
        retval[i] = values.length - 1;
      }
    }
    return retval;
  }

  /**
   * Returns the index of an exact match, or else the nearer of the two neighbours around the
   * binary-search insertion point. On a tie the lower neighbour wins. Example with [10,20,30]: 25
   * gives insertion point 2, both distances are 5, so 1 is returned. 35 gives insertion point 3,
   * which is past the end, so 2 is returned. 5 gives 0.
   */
  private int findClosestIndex(double[] array, double value) {
    int index = Arrays.binarySearch(array, value);

    if (index < 0) {
      // Converts the negative binarySearch result back to the insertion point.
      index = -1 * (index + 1);
      int index2 = index - 1;

      if (index < 0 || index >= array.length) {
        index = index2;
      } else if (index2 < 0 || index2 >= array.length) {
        // only the upper neighbour is valid, keep it
      } else {
        double diff1 = Math.abs(array[index] - value);
        double diff2 = Math.abs(array[index2] - value);

        if (diff1 < diff2) {
          // the upper neighbour is closer, keep it
        } else {
          index = index2;
        }
      }
    }

    return index;
  }

  /**
   * Returns false at once when the definition is marked unsupported or no recognized variable is
   * found. Otherwise every parse step runs even after an earlier one fails, because each result is
   * stored before they are combined. The packing step does not affect the result.
   */
  private boolean tryAndParseInfoFromThisVariable(NetcdfFile file, ReadConstraints readConstraints) throws IOException {
    List<Variable> variables = file.getVariables();
    List<Attribute> attributes = file.getGlobalAttributes();

    if (_dataFormatDefinition != null && !_dataFormatDefinition.isSupported()) {
      return false;
    }

    _variable = DataFormatFactory.getRecognizedVariable(variables, _dataFormatDefinition);
    if (_variable == null) {
      return false;
    }

    // setup timezone to read data
    TimeZone tz;

    // Time zone precedence: the read constraints' alternate zone when its use is enabled, then the
    // definition's override, then UTC.
    if (readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead()) {
      tz = readConstraints.getTzData();
    } else if (_dataFormatDefinition != null && _dataFormatDefinition.overrideTimeZone()) {
      tz = _dataFormatDefinition.getTimeZone();
    } else {
      tz = TimeZone.getTimeZone("UTC");
    }

    // Must run before parseXYInformation, which reads the geographic flag and the storage
    // converter set here.
    boolean projectionParsed = this.parseProjectionInformation(variables, attributes);
    boolean timeInfoParsed = this.parseTimeInformation(variables, tz);
    boolean dataUnitsParsed = this.parseDataUnits(attributes);
    boolean dataTypeParsed = this.parseDataType(_variable);
    boolean xyInfoParsed = this.parseXYInformation(variables, attributes);
    boolean dataAttributesParsed = this.parseDataAttributes(attributes);
    parsePackingInformation(_variable);
    
    return projectionParsed && timeInfoParsed && dataUnitsParsed &&
            dataTypeParsed && xyInfoParsed && dataAttributesParsed;
  }

  /**
   * Keeps an offset or scale only when its attribute holds exactly one value.
   */
  private void parsePackingInformation(Variable variable) {
    Double[] offset = ClimateForecastNamingConventions.getOffset( variable.getAttributes());
    if (offset != null && offset.length == 1)
      this.valueOffset = offset[0];
    Double[] scale = ClimateForecastNamingConventions.getScaleFactor(variable.getAttributes());    
    if (scale != null && scale.length == 1)
      this.valueScale = scale[0];    
  }

  /**
   * Tries four sources in turn and stops at the first one that yields a projection. First the
   * attributes of each variable (or of the projection variable it names), then the global
   * attributes, then a projected ucar coordinate system, and finally a plain latitude_longitude
   * grid when a latitude variable exists. Because createWkt records the grid mapping name on each
   * call, _gridMappingName reflects the last attempt made.
   */
  private boolean parseProjectionInformation(List<Variable> variables, List<Attribute> globalAttributes) {
    boolean retval = false;

    for (Variable var : variables) {
      String projectionName = ClimateForecastNamingConventions.getGridMappingName(var.getAttributes());

      // If the name read from this variable's attributes is the full name of another variable,
      // that variable is used instead and the name is read again from its own attributes.
      var = swapOutProjectVariableIfNecessary(variables, projectionName, var);

      // Solve the situation where "grid_mapping" is to be found in the "grid_mapping_name" variable.
      projectionName = ClimateForecastNamingConventions.getGridMappingName(var.getAttributes());

      Double[] earthRadius = ClimateForecastNamingConventions.getEarthRadius(var.getAttributes());
      Double[] inverseFlattening = ClimateForecastNamingConventions.getInverseFlattening(var.getAttributes());
      Double[] originLat = ClimateForecastNamingConventions.getOriginLat(var.getAttributes());
      Double[] centralMeridian = ClimateForecastNamingConventions.getCentralMeridian(var.getAttributes());
      Double[] standardParallel = ClimateForecastNamingConventions.getStandardParallel(var.getAttributes());
      Double[] scale = ClimateForecastNamingConventions.getScale(var.getAttributes());

      retval = createWkt(projectionName, earthRadius, inverseFlattening, originLat, centralMeridian, standardParallel, scale);
      if (retval) {
        break;
      }
    }

    if (!retval) {
      String projectionName = ClimateForecastNamingConventions.getGridMappingName(globalAttributes);
      Double[] earthRadius = ClimateForecastNamingConventions.getEarthRadius(globalAttributes);
      Double[] inverseFlattening = ClimateForecastNamingConventions.getInverseFlattening(globalAttributes);
      Double[] originLat = ClimateForecastNamingConventions.getOriginLat(globalAttributes);
      Double[] centralMeridian = ClimateForecastNamingConventions.getCentralMeridian(globalAttributes);
      Double[] standardParallel = ClimateForecastNamingConventions.getStandardParallel(globalAttributes);
      Double[] scale = ClimateForecastNamingConventions.getScale(globalAttributes);

      retval = createWkt(projectionName, earthRadius, inverseFlattening, originLat, centralMeridian, standardParallel, scale);
    }

    if (!retval) {
      for (Variable var : variables) {
        if (var instanceof VariableDS) {
          VariableDS varDS = (VariableDS) var;
          for (CoordinateSystem cc : varDS.getCoordinateSystems()) {
            if (cc.getProjection() != null) {
              // This source sets a converter built from the ucar projection and leaves _wkt unset.
              this.setStorageToLLConverter(new UcarCoordinateConverter(cc.getProjection()));
              retval = true;
              break;
            }
          }
        }
      }
    }

    if (!retval) {      
      if (ClimateForecastNamingConventions.doesLatVariableExist(variables)) {
        retval = createWkt("latitude_longitude", null, null, null, null, null, null);
      }
    }

    return retval;
  }

  /**
   * Returns the variable whose full name equals projectionName. It returns var unchanged when none
   * matches, including when projectionName is null.
   */
  private Variable swapOutProjectVariableIfNecessary(List<Variable> variables, String projectionName, Variable var) {
    // If projectionName is not found in the "grid_mapping_name" variable,
    // then it should be found in the grid_mapping variable.
    for (Variable otherVar : variables) {
      if (otherVar.getFullName().equals(projectionName)) {
        var = otherVar;
        break;
      }
    }

    return var;
  }

  /**
   * Succeeds when at least one date range is found. The encoding time zone is set to UTC whatever
   * tz was used to read the dates. The time dimension index is looked up even when no dates were
   * found.
   */
  private boolean parseTimeInformation(List<Variable> variables, TimeZone tz) {
    boolean retval = false;

    _imageDates = ClimateForecastNamingConventions.getDateBounds(variables, _variable, _dataFormatDefinition, tz);

    if (_imageDates.size() >= 1) {
      retval = true;
      this.setTimezoneOfDataEncoding(TimeZone.getTimeZone("UTC"));
      this.setImageBegTime(_imageDates.get(0).getStartDate());
      this.setImageEndTime(_imageDates.get(0).getEndDate());
    }
    
    timeDimensionIndex = ClimateForecastNamingConventions.getTimeDimension(_variable);

    return retval;
  }

  /**
   * With a duration override, the image times are rebuilt from the first range's start. A BOP
   * duration runs forward from that start. Any other type ends at the start and begins one
   * duration earlier. Without an override, the end time is taken from the first range.
   */
  private void adjustWithDurationOverride() {
    if (_dataFormatDefinition != null && _dataFormatDefinition.overrideDuration()) {
      if (DataFormatDefinition.DurationType.BOP.equals(_dataFormatDefinition.getDurationType())) {
        // adjust the end date
        this.setImageEndTime(new Date(_imageDates.get(0).getStartDate().getTime() + _dataFormatDefinition.getDuration()));
      } else {
        // adjust the begin date
        setImageEndTime(new Date(_imageDates.get(0).getStartDate().getTime()));
        setImageBegTime(new Date(_imageDates.get(0).getStartDate().getTime() - _dataFormatDefinition.getDuration()));
      }
    } else {
      this.setImageEndTime(_imageDates.get(0).getEndDate());
    }
  }

  public boolean doesThisRequireReadConversion(){
    return this._doesThisRequireReadConversion;
  }
  
  public double getConversionFactor(){
    return this._readConversionFactor;
  }
  
  /**
   * A units override from the definition wins and counts as success without reading any attribute.
   * Otherwise the variable's units attribute is used and mapped as shown below. Only when the
   * variable has no units does the global attribute supply them, unmapped.
   */
  boolean parseDataUnits(List<Attribute> globalAttributes) {
    if (_dataFormatDefinition != null && _dataFormatDefinition.overrideUnits()) {
      this.setZUnits(_dataFormatDefinition.getUnits());
      this.setZUnitsOriginal(_dataFormatDefinition.getUnits());

      return true;
    }

    boolean retval = false;
    if (_variable != null) {
      String units = ClimateForecastNamingConventions.getDataUnits(_variable.getAttributes());

      if (units != null) {
        // A mass of water per area maps to a depth. For example, 1 kg m-2 is 1 mm.
        if (units.toLowerCase().startsWith("kg") && (units.toLowerCase().endsWith("m-2") || units.toLowerCase().endsWith("m^-2") || units.toLowerCase().endsWith("/m^2"))) {
          units = "mm";
          
        }
        else if (units.toLowerCase().startsWith("kg") && (units.toLowerCase().endsWith("m-2.s-1"))) {
          units = "m/s";
          this._doesThisRequireReadConversion = true;
          this._readConversionFactor = 0.001;
        }

        else if ( units.toLowerCase().startsWith("degree") && units.toLowerCase().endsWith("true")){          
          units = "deg";
        }
        this.setZUnitsOriginal(units);
        this.setZUnits(units);
        retval = true;
      } else {
        units = ClimateForecastNamingConventions.getDataUnits(globalAttributes);

        if (units != null) {
          this.setZUnitsOriginal(units);
          this.setZUnits(units);
          retval  = true;
        }
      }
    }

    return retval;
  }

  /**
   * Always returns true. With a definition, the data type name and the DSS type are taken from it,
   * and a null or INVAL DSS type is left unset. Without one, the variable's full name is used as
   * the data type.
   */
  boolean parseDataType(Variable var) {
    if (_dataFormatDefinition != null) {
      if (_dataFormatDefinition.getDataType() != null) {
        this.setDataType(_dataFormatDefinition.getDataType().name());
      }

      DssDataType type = _dataFormatDefinition.getDssDataType();
      if (type != null && !DssDataType.INVAL.equals(type)) {
        this.setDssDataType(_dataFormatDefinition.getDssDataType());
      }
    } else {
      this.setDataType(var.getFullName());
    }

    return true;
  }

  /**
   * Builds _wkt for the recognized grid mapping and returns whether that succeeded. Stereographic
   * and Mercator need a central meridian, and Lambert also needs a standard parallel and an origin
   * latitude. An unrecognized name returns false. The converter is refreshed from _wkt after every
   * call, success or not.
   */
  private boolean createWkt(String gridMappingName, Double[] earthRadius, Double[] inverseFlattening, Double[] originLat, Double[] centralMeridian, Double[] standardParallel, Double[] scale) {
    boolean retval = false;

    // Defaults: a scale of 1 when it is missing or NaN. When the radius is missing, a sphere of
    // radius 6371200 m is used and its inverse flattening is forced to 0.
    if (scale == null || Double.isNaN(scale[0])) {
      scale = new Double[]{1d};
    }

    if (earthRadius == null) {
      earthRadius = new Double[]{6371200.0d};
      inverseFlattening = new Double[]{0.0};
    }

    if (inverseFlattening == null) {
      inverseFlattening = new Double[]{0d};
    }

    this._gridMappingName = gridMappingName;
    if (ClimateForecastNamingConventions.isStereographic(gridMappingName)) {
      if (centralMeridian == null) {
        retval = false;
      } else {

        if (standardParallel == null){
          standardParallel = new Double[]{90d};
        }
        
        if (standardParallel != null && standardParallel.length == 1) {
          if (originLat != null && originLat.length == 1) {
            // When the origin and the standard parallel coincide, the scale factor is turned into
            // the latitude of true scale, asin(2k-1). Example: k = 0.933 gives asin(0.866), about
            // 60 degrees, and k = 1 gives 90. The new value is written into the array that was
            // passed in.
            if (Math.abs(originLat[0] - standardParallel[0]) < 0.001) {
              standardParallel[0] = Math.toDegrees(Math.asin(scale[0] * 2 - 1));
            }
          }
        }

        _wkt = "PROJCS[\"NEXRAD_POLAR_STEREOGRAPHIC\",GEOGCS[\"UNKNOWN\",DATUM[\"SPHERE\",SPHEROID[\"SPHERE\","
                + earthRadius[0].floatValue() + ",0.0]],PRIMEM[\"Greenwich\",0.0],"
                + "UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Stereographic_North_Pole\"],"
                + "PARAMETER[\"Central_Meridian\"," + centralMeridian[0].floatValue() + "],"
                + "PARAMETER[\"Standard_Parallel_1\"," + standardParallel[0].floatValue() + "],"
                + "UNIT[\"meters\",1]]";
        retval = true;
      }
    } else if (ClimateForecastNamingConventions.isMercator(gridMappingName) && centralMeridian != null) {
      if (standardParallel == null) {
        standardParallel = new Double[]{90d};
      }
      
      if (standardParallel != null && standardParallel.length == 1) {
        if (originLat != null && originLat.length == 1) {
          // The same scale to latitude rule as for stereographic is applied here. Like
          // stereographic, this branch needs a central meridian.
          if (Math.abs(originLat[0] - standardParallel[0]) < 0.001) {
            standardParallel[0] = Math.toDegrees(Math.asin(scale[0] * 2 - 1));
          }
        }
      }

      _wkt = "PROJCS[\"Mercator\",GEOGCS[\"UNKNOWN\",DATUM[\"SPHERE\",SPHEROID[\"SPHERE\","
                  + earthRadius[0].floatValue() + ",0.0]],PRIMEM[\"Greenwich\",0.0],"
                  + "UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Mercator_1SP\"],"
                  + "PARAMETER[\"Central_Meridian\"," + centralMeridian[0].floatValue() + "],"
                  + "PARAMETER[\"latitude_of_origin\"," + standardParallel[0].floatValue() + "],"
                  + "PARAMETER[\"false_easting\",0],"
                  + "PARAMETER[\"false_northing\",0],"
                  + "PARAMETER[\"Scale_Factor\"," + scale[0].floatValue() + "],"
                  + "UNIT[\"m\",1]]";
      retval = true;
    } else if (ClimateForecastNamingConventions.isLambert(gridMappingName)) {
      if (standardParallel != null && centralMeridian != null && originLat!= null) {
        String suffix = "";
        // The _1SP projection is used only when a single standard parallel differs from the origin
        // latitude. Otherwise the plain name is used, with a second parallel appended when two are
        // given.
        if (Double.compare( standardParallel[0], originLat[0]) != 0 && standardParallel.length == 1){
          suffix = "_1SP";
        }

        String standardParallels = "PARAMETER[\"standard_parallel_1\"," + standardParallel[0] + "],";
        if (standardParallel.length == 2){
          standardParallels = standardParallels +  "PARAMETER[\"standard_parallel_2\"," + standardParallel[1] + "],";
        }

        // Unlike the other branches, this one writes the radius and the inverse flattening into
        // the spheroid.
        _wkt = "PROJCS[\"LAMBERT WKT\",GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\","
          + earthRadius[0] + "," + inverseFlattening[0] + "]],"
          + "PRIMEM[\"Greenwich\",0],"
          + "UNIT[\"Degree\",0.017453292519943295]],"
          + "PROJECTION[\"Lambert_Conformal_Conic" + suffix + "\"],"
          + standardParallels
          + "PARAMETER[\"latitude_of_origin\"," + originLat[0] + "],"
          + "PARAMETER[\"central_meridian\"," + centralMeridian[0] + "],"
          + "PARAMETER[\"false_easting\",0],"
          + "PARAMETER[\"false_northing\",0],"
          + "PARAMETER[\"Scale_Factor\"," + scale[0].floatValue() + "],"
          + "UNIT[\"m\",1]]";

        retval = true;
      }
      else {
       retval = false;
      }
    } else if (ClimateForecastNamingConventions.isLatLon(gridMappingName)) {
      // Marks the grid as geographic so that the legacy x axis can be moved from 0..360 to
      // -180..180.
      this._isGeographicProjection = true;
      _wkt = new Geographic().getWKT();
      retval = true;
    }

    parseCoordinateSystemFromWkt();

    return retval;
  }

  /**
   * Replacing the WKT also rebuilds the storage-to-lat/lon converter.
   */
  void setWkt(String wkt) {
    _wkt = wkt;
    parseCoordinateSystemFromWkt();
  }

  private void parseCoordinateSystemFromWkt() {
    if (_wkt != null) {
      this.setStorageToLLConverter(GeotoolsCoordinateConverter.getCoordinateConverter(_wkt));
    }
  }

  /**
   * Reads the x axis of the selected variable's first coordinate system when that axis is
   * one-dimensional. It records the axis dimension index by matching the axis name, and converts
   * the values to metres when their units allow. Any exception during the read yields null, and so
   * does any other shape or a missing axis.
   */
  private double[] attemptToParseXValuesUsingUcar() {
    CoordinateSystem coordinateSystem = getCoordinateSystemFromSelectedVariable();

    if (coordinateSystem != null) {
      if (coordinateSystem.getXaxis() != null) {
        Variable xAxisVariable = coordinateSystem.getXaxis().getOriginalVariable();
        if (xAxisVariable instanceof VariableDS) {
          VariableDS xAxisDs = (VariableDS) xAxisVariable;

          int[] shape = xAxisDs.getShape();
          if (shape.length == 1) {
            try {
              double[] retval = ClimateForecastNamingConventions.readDoubleData(xAxisDs, -1, 0, -1, 0, 0, 0, 0, 0, shape[0])[0];

              if (retval != null) {
                // parse the index of this variable dimension.
                xDimensionIndex = ClimateForecastNamingConventions.getDimensionIndex(_variable,
                        Collections.singletonList(xAxisDs.getFullName()));

                if (Units.canConvertBetweenUnits(xAxisDs.getUnitsString(), "m")) {
                  for (int i = 0; i < retval.length; i++) {
                    retval[i] = Units.convertUnits(retval[i], xAxisDs.getUnitsString(), "m");
                  }
                }
              }

              return retval;
            } catch (Exception e) {
              return null;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Mirror of the x-axis reader for the y axis. It sets yDimensionIndex and converts the values to
   * metres when possible.
   */
  private double[] attemptToParseYValuesUsingUcar() {
    CoordinateSystem coordinateSystem = getCoordinateSystemFromSelectedVariable();

    if (coordinateSystem != null) {
      if (coordinateSystem.getYaxis() != null) {
        Variable yAxisVariable = coordinateSystem.getYaxis().getOriginalVariable();
        if (yAxisVariable instanceof VariableDS) {
          VariableDS yAxisDs = (VariableDS) yAxisVariable;

          int[] shape = yAxisDs.getShape();
          if (shape.length == 1) {
            try {
              double[] retval = ClimateForecastNamingConventions.readDoubleData(yAxisDs, -1, 0, -1, 0, 0, 0, 0, 0, shape[0])[0];

              if (retval != null) {
                // parse the index of this variable dimension.
                yDimensionIndex = ClimateForecastNamingConventions.getDimensionIndex(_variable,
                        Collections.singletonList(yAxisDs.getFullName()));

                if (Units.canConvertBetweenUnits(yAxisDs.getUnitsString(), "m")) {
                  for (int i = 0; i < retval.length; i++) {
                    retval[i] = Units.convertUnits(retval[i], yAxisDs.getUnitsString(), "m");
                  }
                }
              }

              return retval;
            } catch (Exception e) {
              return null;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Returns the first coordinate system of the selected variable. It returns null when the
   * variable is not an enhanced dataset variable or has none.
   */
  private CoordinateSystem getCoordinateSystemFromSelectedVariable() {
    // If no projection is provided then we can use the x & y values to create one
    if (_variable instanceof VariableDS) {
      VariableDS var = (VariableDS) _variable;

      List<CoordinateSystem> coordinateSystems = var.getCoordinateSystems();

      if (coordinateSystems != null && !coordinateSystems.isEmpty()) {
        return coordinateSystems.get(0);
      }
    }

    return null;
  }

  /**
   * The ucar path counts only when both axes and both dimension indices were found. Otherwise the
   * legacy helpers supply the axes. Axes that are empty or start with NaN are rebuilt from the
   * file's lat/lon bounds. The dimension indices are then checked against the variable's shape. On
   * success the bounds and increments are recomputed.
   */
  private boolean parseXYInformation(List<Variable> variables, List<Attribute> attributes) throws IOException {
    boolean retval = false;

    _xValues = attemptToParseXValuesUsingUcar();
    _yValues = attemptToParseYValuesUsingUcar();

    if (_xValues != null && _yValues != null && xDimensionIndex != -1 && yDimensionIndex != -1) {
      // success attempting to parse with ucar utilities.
      retval = true;
    } else {

      // legacy strategy
      _xValues = ClimateForecastNamingConventions.getXValues(variables, this._variable);
      // Only an axis wholly over 180 is moved: moving part of a 0 to 360 axis would leave it unsorted
      // and out of step with the data's columns, so such an axis stays as it is.
      boolean wholeAxisOver180 = Arrays.stream(_xValues).min().orElse(0) > 180;
      for (int i = 0; i<_xValues.length; i++){
        if (wholeAxisOver180 && this._isGeographicProjection){
          _xValues[i] = _xValues[i] - 360f;
        }
      }

      _yValues = ClimateForecastNamingConventions.getYValues(variables, this._variable);

      if (_xValues.length <= 0 || Double.isNaN(_xValues[0]) || _yValues.length <= 0 || Double.isNaN(_yValues[0])) {

        MinMaxBoxLL mmbLL = ClimateForecastNamingConventions.getLatLonBounds(variables, attributes);
        if (mmbLL != null && _xValues.length > 0 && _yValues.length > 0) {
          MinMaxBox mmb = mmbLL.getMinMaxBoxInGivenCoordSystem(true, false, this.getStorageToLLConverter(), null, null);

          // The rebuilt axis starts at the minimum and steps by span/count. For example, bounds 0
          // to 10 with 5 values give 0, 2, 4, 6, 8.
          double xSize = (mmb.max().getX() - mmb.min().getX()) / _xValues.length;
          double ySize = (mmb.max().getY() - mmb.min().getY()) / _yValues.length;

          _xValues[0] = mmb.min().getX();
          for (int i = 1; i < _xValues.length; i++) {
            _xValues[i] = _xValues[i - 1] + xSize;
          }

          _yValues[0] = mmb.min().getY();
          for (int i = 1; i < _yValues.length; i++) {
            _yValues[i] = _yValues[i - 1] + ySize;
          }
        }
      }
      
      if (_xValues != null && _yValues != null) {
        xDimensionIndex = ClimateForecastNamingConventions.getXDimension(_variable);
        yDimensionIndex = ClimateForecastNamingConventions.getYDimension(_variable);

        int[] shape = _variable.getShape();
        
        xDimensionIndex = getDimensionIndex(shape, _xValues.length, xDimensionIndex);
        yDimensionIndex = getDimensionIndex(shape, _yValues.length, yDimensionIndex);
        
        retval = true;
      }
    }

    // figure out rows/columns from x/y values locations
    if (retval) {
      resetXYBounds();
    }

    return retval;
  }
  
  /**
   * Keeps the given index when it is in range and its dimension length matches the axis length.
   * Otherwise it takes the first dimension of that length, or returns the given index unchanged
   * when none matches. Example: shape [24,1,180,360], an x axis of 360 and a given index of 2.
   * shape[2] is 180, so the search returns 3.
   */
  private static int getDimensionIndex(int[] shape, int dimensionSize, int dimensionIndex){
    // start by checking current dimension index.
    if (dimensionIndex < 0 || shape.length <= dimensionIndex || dimensionSize != shape[dimensionIndex]){
      // if not a fit, search all dimensions
      for (int i = 0; i<shape.length; i++){
        if (shape[i] == dimensionSize){
          dimensionIndex = i;
          break;
        }
      }
    }
      
    return dimensionIndex;
  }

  /**
   * Shifts the axes to cell midpoints in place before measuring them, so each call shifts the
   * arrays again. It then sets the row and column counts, the XY range and the available range
   * from the axis extremes. Each increment is span/(count-1).
   */
  void resetXYBounds() {
    cellLocationCorrection(this._variable, _xValues, _yValues);
    setNumberOfRows(_yValues.length);
    setNumberOfColumns(_xValues.length);

    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;

    for (double x : _xValues) {
      if (x < minX) {
        minX = x;
      }
      if (x > maxX) {
        maxX = x;
      }
    }

    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;

    for (double y : _yValues) {
      if (y < minY) {
        minY = y;
      }
      if (y > maxY) {
        maxY = y;
      }
    }

    setXYRange(new MinMaxBox(new XYPoint(minX, minY), new XYPoint(maxX, maxY)));
    setXYRangeAvailable(new MinMaxBox(new XYPoint(minX, minY), new XYPoint(maxX, maxY)));
    setXIncrement((maxX - minX) / (_xValues.length - 1));
    setYIncrement((maxY - minY) / (_yValues.length - 1));

    if (this.getStorageToLLConverter() != null){
      this.setXYUnits(this.getStorageToLLConverter().getUnits());
    }
    // The lower-left subgrid point is column 0 and row count.
    this.setSubgridIndexLowerLeft(new java.awt.Point(0, _yValues.length));
  }

  public double[] getXValues() {
    return _xValues;
  }

  public double[] getYValues() {
    return _yValues;
  }

  /**
   * Precedence: the variable's missing and fill values, then the global ones. The fill value
   * stands in for a missing missing-value, and the fill value is NaN when absent. When neither
   * exists but a variable is chosen, both become NaN and the step still succeeds. Only the first
   * element of each attribute is used.
   */
  boolean parseDataAttributes(List<Attribute> globalAttributes) {
    boolean retval = false;
    Double[] missingDataValue = null;
    Double[] fillDataValue = null;

    if (_variable != null) {
      missingDataValue = ClimateForecastNamingConventions.getMissingDataValue(_variable.getAttributes());
      fillDataValue = ClimateForecastNamingConventions.getFillDataValue(_variable.getAttributes());
    }

    if (missingDataValue == null) {
      missingDataValue = ClimateForecastNamingConventions.getMissingDataValue(globalAttributes);
    }

    if (fillDataValue == null) {
      fillDataValue = ClimateForecastNamingConventions.getFillDataValue(globalAttributes);
    }

    if (missingDataValue == null && fillDataValue != null){
      missingDataValue = fillDataValue;
    }
    
    if (missingDataValue != null) {
      this.setMissingValue(missingDataValue[0]);
      if (fillDataValue != null){
        setFillValue(fillDataValue[0]);
      }
      else{
        setFillValue(Double.NaN);
      }
      retval = true;
    } else if (_variable != null) {
      this.setMissingValue(Double.NaN);
      setFillValue(Double.NaN);

      retval = true;
    }

    return retval;
  }

  /**
   * An index outside the date list is ignored and leaves the image times unchanged.
   */
  public void setImageDatesForIndex(int index) {
    if ((index >= 0) && (index < _imageDates.size())) {
      setImageBegTime(_imageDates.get(index).getStartDate());
      setImageEndTime(_imageDates.get(index).getEndDate());
    }
  }

  public List<DateRange> getImageDates() {
    return _imageDates;
  }

  protected String getGridMappingName() {
    return _gridMappingName;
  }

  private void setFillValue(Double fillDataValue) {
    _fillDataValue = fillDataValue;
  }

  protected Double getFillDataValue() {
    return _fillDataValue;
  }

  @Override
  public void updateMetaDataFromGrid(ITINGrid tinGrid) {
    tinGrid.computeHullExtent(true, false);
    this.getZRange().setMin(tinGrid.getZRange().getMin());
    this.getZRange().setMax(tinGrid.getZRange().getMax());
    updateColumnAndRowCounts();
  }

  /**
   * Direction comes only from the first two values, so at least two rows or columns are needed.
   */
  boolean rowsAscendingOrder() {
    return (_yValues[1] - _yValues[0]) > 0;
  }

  boolean columnsAscendingOrder() {
    return (_xValues[1] - _xValues[0]) > 0;
  }

  /**
   * Works only on a file that exists on disk. Any failure of the legacy reader is logged at
   * FINEST, and the method returns whether legacy metadata was obtained. The field is cleared
   * first so that an earlier result never survives a failed read.
   */
  private boolean tryAndReadMetadataWithBaseUtilities(String filename, ReadConstraints rc) {
    File file = new File(filename);

    if (!file.exists()) {
      return false;
    }

    try {
      _legacyMetaData = null;

      HRAPBase extFileHandler = new Netcdf();
      extFileHandler.readFile(filename, false, rc, null);

      // Create a dummy _tinFileObject so we can extract the metadata.
      TinFileObject dummyTinFileObject = new TinFileObject(filename);
      _legacyMetaData = (ITRNMetaData) extFileHandler.getMetaData(dummyTinFileObject);
    }
    catch (Exception ex) {
      Logger.getLogger(MultiDataFormatMetaDataBase.class.getName()).log(Level.FINEST, "Unable to parse legacy data for netcdf file.", ex);
    }

    return _legacyMetaData != null;
  }

  ITRNMetaData getLegacyMetaData() {
    return _legacyMetaData;
  }

  /**
   * Turns corner coordinates into cell midpoints. Left corners move x forward by half the spacing
   * and right corners move it back, and lower corners move y up while upper corners move it down.
   * Each axis needs at least two values.
   */
  private void cellLocationCorrection(Variable varToRead, double[] _xValues, double[] _yValues) {
    // nothing to correct without a definition
    if (_dataFormatDefinition == null) {
      return;
    }

    CELL_COORDINATE_DEFINITION coordDef = _dataFormatDefinition.getCellCoordinateDefinition(varToRead);

    // move the x values to the cell midpoints.
    if (coordDef == CELL_COORDINATE_DEFINITION.LowerLeft || coordDef == CELL_COORDINATE_DEFINITION.UpperLeft) {
      // add half the distance to the next value; the last one uses the distance to the 2nd to last
      for (int i = 0; i < _xValues.length - 1; i++) {
        _xValues[i] += (_xValues[i + 1] - _xValues[i]) / 2d;
      }

      // The neighbour here is already shifted, so a uniform axis still moves by half a step.
      // Example: [0,10,20] becomes [5,15,25].
      _xValues[_xValues.length - 1] = _xValues[_xValues.length - 1] + (_xValues[_xValues.length - 1] - _xValues[_xValues.length - 2]);
    } else if (coordDef == CELL_COORDINATE_DEFINITION.LowerRight || coordDef == CELL_COORDINATE_DEFINITION.UpperRight) {
      // subtract half the distance between the 1st and second
      double firstXShift = (_xValues[1] - _xValues[0]) / 2d;

      // Each step uses the previous value before it has been shifted.
      for (int i = _xValues.length - 1; i > 0; i--) {
        _xValues[i] -= (_xValues[i] - _xValues[i - 1]) / 2d;
      }
      _xValues[0] -= firstXShift;
    }

    // move the y values to the cell midpoints.
    if (coordDef == CELL_COORDINATE_DEFINITION.LowerLeft || coordDef == CELL_COORDINATE_DEFINITION.LowerRight) {
      for (int i = 0; i < _yValues.length - 1; i++) {
        _yValues[i] += (_yValues[i + 1] - _yValues[i]) / 2d;
      }

      // Same rule as for x. Example: y values [0,2,4] become [1,3,5].
      _yValues[_yValues.length - 1] = _yValues[_yValues.length - 1] + (_yValues[_yValues.length - 1] - _yValues[_yValues.length - 2]);
    } else if (coordDef == CELL_COORDINATE_DEFINITION.UpperLeft || coordDef == CELL_COORDINATE_DEFINITION.UpperRight) {
      // subtract half the distance between the 1st and second
      double firstYShift = (_yValues[1] - _yValues[0]) / 2d;

      for (int i = _yValues.length - 1; i > 0; i--) {
        _yValues[i] -= (_yValues[i] - _yValues[i - 1]) / 2d;
      }
      _yValues[0] -= firstYShift;
    }
  }

  /**
   * Converts the definition's one-based layer number to zero-based, so layer 1 becomes 0. Without
   * a definition the result is 0.
   */
  public int getLayerNumber() {
    if (_dataFormatDefinition != null) {
      return _dataFormatDefinition.getLayerNumber()-1;
    } else {
      return 0;
    }
  }

  void setVariable(Variable variable) {
    this._variable = variable;
  }
  
  Variable getVariable() {
    return this._variable;
  }
  
  void setXValues(double[] xValues) {
    this._xValues = xValues;
  }

  void setYValues(double[] yValues) {
    this._yValues = yValues;
  }

  void setFullyInitialized(boolean isInitializedProperly) {
    this._isInitializedProperly = isInitializedProperly;
  }

  public int getTimeDimensionIndex() {
    return timeDimensionIndex;
  }

  public void setTimeDimensionIndex(int timeDimensionIndex) {
    this.timeDimensionIndex = timeDimensionIndex;
  }

  public int getxDimensionIndex() {
    return xDimensionIndex;
  }

  public void setxDimensionIndex(int xDimensionIndex) {
    this.xDimensionIndex = xDimensionIndex;
  }

  public int getyDimensionIndex() {
    return yDimensionIndex;
  }

  public void setyDimensionIndex(int yDimensionIndex) {
    this.yDimensionIndex = yDimensionIndex;
  }
  
  /**
   * Applies the scale first and then the offset, each only when present. Example: a raw 100 with
   * scale 0.01 and offset 273.15 gives 274.15.
   */
  public double unpack(double v){
    if (valueScale != null){
      v *= valueScale;
    }
    if (valueOffset != null){
      v += valueOffset;
    }
    return v;
  }
}
