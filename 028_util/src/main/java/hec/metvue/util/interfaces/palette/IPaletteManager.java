package hec.metvue.util.interfaces.palette;

/**
 * The IPaletteManager is used as bridge between the general user interface code and the raw palette
 * data structures.
 */
@Deprecated
public interface IPaletteManager {

  /**
   * Creates a clone of the palette manager.
   *
   * @return the clone.
   */
  IPaletteManager clone();

  /**
   * Gets a list of all the known palette names. This list will be sorted if requested.
   *
   * @param sort boolean flag for sorting the list after being gathered.
   * @return array of String palette names.
   */
  String[] getPaletteNames(boolean sort);

  /**
   * Gets the preferred palette advertised by the Palette Manager. Generally used for drawing when
   * the user has not specified a palette.
   *
   * @return The preferred palette
   * @throws Exception error retrieving the palette
   */
  IPaletteDefinition getPreferredPalette() throws Exception;

  /**
   * Returns a palette with the given name.
   *
   * @param paletteName - Name of the palette
   * @return The palette
   * @throws Exception error retrieving the palette
   */
  IPaletteDefinition getPalette(String paletteName) throws Exception;

  /**
   * Creates a copy of the source palette under the target name.
   *
   * @param cloneSourceName name of the palette to copy
   * @param cloneTargetName name of the new palette
   * @return the new palette
   * @throws Exception error cloning the palette
   */
  IPaletteDefinition clonePalette(String cloneSourceName, String cloneTargetName) throws Exception;

  /**
   * Repopulates the palettes from the cache.
   *
   * @param loadAllPalettes data load flag
   */
  void refreshPalettesFromCache(boolean loadAllPalettes);

  /**
   * Commits the loaded palettes to the preference store.
   *
   * @param forceUpdate if true, backing store will always be committed to, if false the backing
   *                    store will be unchanged if nothing is actually dirty.
   */
  void updatePrefs(boolean forceUpdate) throws Exception;

  /**
   * Removes the named palette from the manager.
   */
  void deletePalette(String paletteName) throws Exception;

  /**
   * Registers an already built palette, for instance one made by IPaletteDefinition.clone(String).
   */
  void addPalette(IPaletteDefinition palette) throws Exception;

  /**
   * Renames a palette; unlike the other mutators it declares no checked exception.
   */
  void renamePalette(String oldName, String newName);

  /**
   * Tells whether the named palette is one of the manager's defaults.
   */
  boolean isDefaultPalette(String paletteName);
}
