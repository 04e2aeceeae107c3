/*
 * Shared string constants covering project, session, map panel, preference, command and
 * image-saving names. The class holds no state and only exposes these literals, so every user of a
 * name refers to the same spelling. Adding a name means adding one field here; renaming a value
 * changes what every caller reads and writes.
 */
package hec.metvue.nb.clientsupport;

/**
 * The class is final and has no methods, so it serves only as a place to hold these values.
 */
public final class MetVueServerConstants
{
  public static final String PROJECT = "project";
  public static final String SESSIONS = "sessions";
  public static final String SESSION = "session";
  public static final String NAME = "name";
  public static final String NODE = "node";
  public static final String ENTRY = "entry";
  public static final String MAP = "map";
  public static final String KEY = "key";
  public static final String VALUE = "value";
  public static final String ACTIVE = "active";
  public static final String HIDDEN = "hidden";
  public static final String MAPPANELS = "mappanels";
  public static final String MAPPANEL = "mappanel";
  /**
   * Field names are all capitals with no separators, but the values keep camel case. Lookups must
   * use the value's exact casing, for example "mapIdentifier" and "fileName".
   */
  public static final String MAPIDENTIFIER = "mapIdentifier";
  public static final String APPCONTROL = "appControl";
  public static final String COMMAND = "command";
  public static final String ID = "id";
  public static final String RENDERINGOPTIONS = "renderingOptions";
  public static final String PRINTINGOPTIONS = "printingOptions";
  /**
   * The imaging group is the options for saving rendered map images: size, directory, file naming
   * and type.
   */
  public static final String IMAGINGOPTIONS = "imagingOptions";
  public static final String OPTIMIZEIMAGESIZE = "optimizeImageSize";
  public static final String IMAGESIZE = "imageSize";
  public static final String IMAGESAVEDIRECTORY = "imageSaveDirectory";
  public static final String AUTOGENERATEFILENAME = "autoGenerateFilename";
  public static final String GENERATEUNIQUEFILENAME = "generateUniqueFilename";
  public static final String DEFAULTIMAGESAVEFILENAME = "defaultImageSaveFilename";
  public static final String IMAGESAVETYPE = "imageSaveType";
  public static final String CREATEIFNECESSARY = "createIfNecessary";
  public static final String SHOW = "show";
  public static final String ACTION = "action";
  public static final String PREFERENCES = "preferences";
  public static final String TILE = "tile";
  public static final String TILINGWINDOWS = "tilingWindows";
  public static final String CASCADE = "cascade";
  public static final String CASCADINGWINDOWS = "cascadingWindows";
  public static final String FILENAME = "fileName";
  public static final String WKT = "wkt";
  public static final String MAPSCALE = "mapScale";
  public static final String REGIONEXTENTS = "regionExtents";
  public static final String ORIGIN = "origin";
  public static final String ZOOM = "zoom";
  public static final String VIEWRECT = "viewRect";
  public static final String XSCALE = "xScale";
  public static final String YSCALE = "yScale";
  public static final String ISEDITED = "isEdited";
}
