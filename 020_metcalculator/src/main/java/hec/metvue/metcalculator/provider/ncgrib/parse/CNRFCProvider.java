/*
 * Reads CNRFC NetCDF grids into metadata for the met calculator; the write methods offer no
 * options and report failure. readTinMetadata turns the identifier into a local path, unpacking
 * .gz files through HRAPBase. It then opens the file and picks a data format definition, either
 * from the identifier or the first one the naming conventions recognize, and hands off to
 * readMetaData. readMetaData fills a MultiDataFormatMetaDataBase with time windows from the
 * variable's validTimes attribute, a fixed Lfm(40.0) projection, units and attributes from the
 * global attributes, and a data type and unit-spaced cell coordinates from the variable's
 * attributes.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse;

import hec.metvue.metcalculator.provider.ncgrib.parse.nws.HRAPBase;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import ucar.nc2.Attribute;
import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;
import ucar.nc2.dataset.NetcdfDataset;

public class CNRFCProvider extends MultiDataFormatProvider {

  private static final String STORETYPENEXRADNC = "NetCDF data on an HRAP grid";
  private static final String STORETYPENEXRADNCSHORT = "NetCDF_HRAP";

  @Override
  public String getProviderName() {
    return "CNRFC Provider";
  }

  @Override
  public String getProviderDescription() {
      return "Reads NetCDF data from CNRFC";
  }

  /**
   * Get the metadata classes supported by this provider
   *
   * @return the supported classes
   */
  @Override
  public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
    return null;
  }

  /*
   * validate the tin object, then get the path to the file
   */
  private String getFilenameFromIdentifier(ITINIdentifier tinDescriptor) {
    // Stays null unless the identifier is a TinFileObject whose file exists; a path ending in .gz,
    // checked case-insensitively, is replaced by whatever path HRAPBase.readAsGZip returns for it.
    String retval = null;
    if (tinDescriptor instanceof TinFileObject) {
      File file = ((TinFileObject) tinDescriptor).getFile();
      if (file.exists()) {
        retval = file.getAbsolutePath();
        if (retval.toLowerCase().endsWith(".gz")) {
          retval = HRAPBase.readAsGZip(retval);
        }
      }
    }
    return retval;
  }

  @Override
  public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor,
          ReadConstraints readConstraints, List<ErrorMessage> errors)
          throws Exception {
    String filename = getFilenameFromIdentifier(tinDescriptor);
    ITRNMetaData metadata;
    // The NetcdfFile is closed when this block exits, including on the early returns below.
    try (NetcdfFile ncFile = NetcdfFile.open(filename)) {
      metadata = new MultiDataFormatMetaDataBase();
      DataFormatDefinition varDef;
      // A definition carried by the identifier takes precedence over detection from the file
      // contents.
      if (tinDescriptor instanceof MultiDataFormatIdentifier) {
        varDef = ((MultiDataFormatIdentifier) tinDescriptor).getVariableDefinition();
      } else {
        varDef = ClimateForecastNamingConventions.getFirstAvailableDefinition(ncFile);
      }
      // With no usable definition, an empty metadata object is returned; null is returned only
      // when the file cannot be read as NetCDF.
      if (varDef == null) {
        return metadata;
      }
      // When parsing fails, the partly filled metadata is returned without a storage object or
      // rectangle adjustment.
      if (!readMetaData((MultiDataFormatMetaDataBase) metadata, filename, ncFile, varDef, readConstraints,
              errors)) {
        return metadata;
      }
      metadata.setStorageObject(tinDescriptor);
      // The rectangle constraint is applied only when read constraints are supplied; it is
      // obtained through the metadata's storage-to-lat/lon converter.
      if (readConstraints != null) {
        metadata.adjustMetadataForRectangleConstraint(
                readConstraints.getRectConstraint(metadata.getStorageToLLConverter()),
                readConstraints.isRectIsUnion());
      }
    } catch (IOException exception) {
      // Only IOException is reported here; any other exception propagates to the caller.
      errors.add(new ErrorMessage(Level.SEVERE, filename + " is not a valid file for this reader", exception));
      metadata = null;
    }
    return metadata;
  }

  /**
   * Returns true only when at least one validTimes range is found and all four parse steps
   * succeed; that result is also stored as the fully-initialized flag.
   */
  boolean readMetaData(MultiDataFormatMetaDataBase metadata, String filename, NetcdfFile file,
          DataFormatDefinition def, ReadConstraints readConstraints, List<ErrorMessage> errors) throws IOException {
    boolean retval = false;

    metadata.setDefinition(def);
    metadata.setDataOrigin("CNRFC");
    metadata.setTitle("CNRFC");

    // The dataset wrapper supplies the variable list, while global attributes come straight from
    // the raw file.
    NetcdfDataset ds = new NetcdfDataset(file);
    List<Variable> variables = ds.getVariables();
    List<Attribute> attributes = file.getGlobalAttributes();

    if (def != null) {
      if (!def.isSupported()) {
        return false;
      }
    }

    metadata.setVariable(DataFormatFactory.getRecognizedVariable(variables, def));

    // read the date ranges from the variable's validTimes attribute
    metadata.setTimezoneOfDataEncoding (TimeZone.getTimeZone("UTC"));
    metadata.setTimeDimensionIndex(0);
    List<DateRange> dates = new ArrayList<>();
    for (Attribute attribute : metadata.getVariable().getAttributes()) {
      if (attribute.getFullName().equals("validTimes")) {
        // Values are consumed in start/end pairs, so an odd final value is ignored; the pair (0,
        // 3600) becomes a range from 0 ms to 3,600,000 ms.
        for (int i = 0; i < attribute.getLength() / 2; i++) {
          int startDateIndex = i * 2;
          dates.add(new DateRange(new Date(attribute.getNumericValue(startDateIndex).intValue() * 1000L),
                  new Date(attribute.getNumericValue(startDateIndex + 1).intValue() * 1000L)));
        }

      }
    }
    // Without any time ranges, units, type and grid are never parsed, and the method returns
    // false.
    if (!dates.isEmpty()) {
      metadata.getImageDates().clear();
      metadata.getImageDates().addAll(dates);
      // Every range is kept in the image dates, but the begin and end times come from the first
      // range only.
      metadata.setImageBegTime(dates.get(0).getStartDate());
      metadata.setImageEndTime(dates.get(0).getEndDate());

      // The file gives no projection info, so a fixed projection is assumed
      metadata.setWkt(new Lfm(40.0).getWKT());

      // Each parse step runs into its own boolean before they are combined, so all four run even
      // when an earlier one fails.
      boolean dataUnitsParsed = metadata.parseDataUnits(attributes);
      boolean dataTypeParsed = parseDataType(metadata, metadata.getVariable().getAttributes());
      boolean dataAttributesParsed = metadata.parseDataAttributes(attributes);
      boolean xyValuesParsed = parseXYValues(metadata, metadata.getVariable().getAttributes());
      // A DSS data type is inferred only if it is still unset after the parse steps.
      if (metadata.getDssDataType() == null) {
        metadata.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(metadata));
      }
      retval = dataUnitsParsed && xyValuesParsed && dataTypeParsed && dataAttributesParsed;
      metadata.setFullyInitialized(retval);
    }

    return retval;
  }

  @Override
  public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(
          List<ITINProviderWriteSettings> validWriteSettingsProviders) {
    // Returns the first settings provider named "File", compared case-insensitively, or null if
    // none matches.
    for (ITINProviderWriteSettings itps : validWriteSettingsProviders) {
      if (itps.getProviderWriteSettingsName().equalsIgnoreCase("File")) {
        return itps;
      }
    }
    return null;
  }

  @Override
  public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
    return new ArrayList<>();
  }

  @Override
  public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold,
          ITINIdentifier storageObject, WriteConstraints writeConstraints, List<ErrorMessage> errors) {

    return false;
  }

  /**
   * gridSize gives the cell counts (x at index 0, y at 1) and domainOrigin gives the first
   * coordinate; each later cell adds 1. Origin (100, 50) with size (3, 2) gives x 100, 101, 102
   * and y 50, 51. If an attribute name repeats, the last one wins.
   */
  private boolean parseXYValues(MultiDataFormatMetaDataBase metadata, List<Attribute> attributes) {
    Attribute origin = null;
    Attribute extent = null;
    for (Attribute attribute : attributes) {
      if (attribute.getFullName().equals("domainOrigin")) {
        origin = attribute;
      } else if (attribute.getFullName().equals("gridSize")) {
        extent = attribute;
      }
    }

    boolean retval = origin != null && extent != null;
    if (retval) {
      double[] xValues = new double[extent.getNumericValue(0).intValue()];
      double[] yValues = new double[extent.getNumericValue(1).intValue()];
      for (int i = 0; i < xValues.length; i++) {
        xValues[i] = origin.getNumericValue(0).doubleValue() + i;
      }
      for (int i = 0; i < yValues.length; i++) {
        yValues[i] = origin.getNumericValue(1).doubleValue() + i;
      }
      metadata.setXValues(xValues);
      metadata.setYValues(yValues);
      // Dimension indices 2 for x and 1 for y, with time at 0 set earlier, mean the variable is
      // laid out as (time, y, x).
      metadata.setxDimensionIndex(2);
      metadata.setyDimensionIndex(1);
      metadata.resetXYBounds();
    }
    return retval;
  }

  /**
   * Uses the first value of descriptiveName: the three temperature names map to "temperature", QPE
   * and QPF map to "precipitation", and any other value is stored as given. Returns false when the
   * attribute is absent.
   */
  private boolean parseDataType(MultiDataFormatMetaDataBase metadata,
          List<Attribute> attributes) {
    for (Attribute attribute : attributes) {
      if (attribute.getFullName().equals("descriptiveName")) {
        switch ((String) attribute.getValue(0)) {
        case "Surface Temperature":
        case "Maximum Temperature":
        case "Minimum Temperature": {
          metadata.setDataType("temperature");
          break;
        }
        case "QPE":
        case "QPF": {
          metadata.setDataType("precipitation");
          break;
        }
        default:
          metadata.setDataType((String) attribute.getValue(0));
          break;
        }

        return true;
      }
    }
    return false;
  }
}
