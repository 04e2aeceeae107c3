/*
 * Keeps a sorted map from date ranges to raster data providers, alongside a temp cache directory
 * derived from a map name. Ranges are checked against existing keys before insertion, so the map
 * never holds two ranges that overlap beyond a small fraction. Removal and the clear methods work
 * on the providers, while deleteCache walks the cache directory on disk. Units and DSS data type
 * are stored here as plain metadata for the group.
 */
package hec.metvue.util.animation.spatial.distributed.data;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.MetVueCacheDirectory;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;
import java.util.List;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * @param <T>
 */
public class FileBackedDataGroup<T extends RasterDataProvider> {
   private static final String HEADER = "Header";
   private static final String PROJECTION = "Projection";
   /**
    * Matches file names made only of digits and underscores, such as "12_34"; deleteDirectory
    * treats these as cached data files.
    */
   private static final Pattern PATTERN = Pattern.compile("^[0-9_]+$"); 
   /**
    * The TreeMap orders keys by DateRange's own comparison, which subMap and dateRanges rely on
    * for their ordering.
    */
   private final NavigableMap<DateRange, T> datedMap = new TreeMap<>();
   private final  String cacheDirectory;
   private String dataUnits;
   private DssDataType dssDataType;
   
   public FileBackedDataGroup(String mapName) {
      // Uses the same lookup as doesCacheExist, so both see the same directory for a given map
      // name.
      cacheDirectory = MetVueCacheDirectory.getTempDirectory(mapName);
   }
   
   /**
    * Checks the temp directory location for cached data for a given map name.
    * @param mapName
    * @return boolean -- true if some data is cached, false otherwise
    */
   public static boolean doesCacheExist(String mapName){
      final Path path = Paths.get(MetVueCacheDirectory.getTempDirectory(mapName));
      // The stream from Files.list must be closed, hence try-with-resources. An empty directory
      // gives false, and a missing or unreadable one throws IOException, which also gives false.
      try (Stream<Path> files = Files.list(path)) {
         return files.findAny().isPresent();
      }
      catch (IOException ex) {
         return false;
      }
   }

   public String getCacheDirectory() {
      return cacheDirectory;
   }

   /**
    * Readers expect specific names for these files.
    * @return The header file name in String format
    */
   public String getHeaderFile(){
      return (getCacheDirectory() + "/" + HEADER);
   }
   
   /**
    * Readers expect specific names for these files.
    * @return The projection file name in String format
    */
   public String getPrjFile(){
      return (getCacheDirectory() + "/" + PROJECTION);
   }
   
   // Methods that deal directly with data
   public void put(DateRange range, T t){
      // The check runs before insertion, so a rejected range leaves the map unchanged. Re-putting
      // a range equal to an existing key goes through the same check as any other range.
      checkDurationAgainstExisting(range);
      datedMap.put(range, t);
   }
   
   public void remove(DateRange range){
      // Removing a range that is not a key returns null, so nothing is deleted.
      T provider = datedMap.remove(range);
      if(provider != null){
         provider.deleteData();
      }
   }
   
   public int size(){
      return datedMap.size();
   }
   
   public NavigableSet<DateRange> dateRanges(){
      // TreeMap's key set is a NavigableSet view backed by the map, so later puts and removes show
      // through it.
      return (NavigableSet<DateRange>) datedMap.keySet();
   }

   protected void checkDurationAgainstExisting(DateRange range) throws IllegalArgumentException {
      for (DateRange currentRange : datedMap.keySet()){
         // Any existing range whose getFractionOfRangeValueWithinInterval result for the new range
         // exceeds 0.01 rejects the new range.
         if (currentRange.getFractionOfRangeValueWithinInterval(range)
                 > 0.01){
            throw new IllegalArgumentException("Trying to add " + range + " to map that already contains "
                    + currentRange + ". Cannot have " + "overlapping date ranges in this context.");
         }
      }
   }
   
   public NavigableMap<DateRange, T> subMap(Date startDate, Date endDate){
      // Both bounds are zero-length ranges at the given dates and are inclusive. Which keys fall
      // between them follows DateRange's comparison.
      return datedMap.subMap(new DateRange(startDate, startDate), true, new DateRange(endDate, endDate), true);
   }

   public T get(DateRange currentRange) {
      // TreeMap finds keys by comparison, not equals, so the argument must compare equal to a
      // stored range.
      return datedMap.get(currentRange);
   }
   
   public void deleteCache(){
      // Only delete if the cache directory still exists.
      if(Files.exists(Paths.get(cacheDirectory))){
         // Checking first avoids a missing-directory IOException, which would otherwise be logged
         // as a warning.
         deleteDirectory(Paths.get(cacheDirectory).toFile());
      }
   }
   
   /**
    * Deletes the cached data, header and projection files, also within subdirectories.
    * @param directoryToBeDeleted 
    */
   private static void deleteDirectory(File directoryToBeDeleted){
      try {
         // The visitor deletes only files. Directories, and files that match neither rule, stay on
         // disk.
         Files.walkFileTree(directoryToBeDeleted.toPath(), new SimpleFileVisitor<Path>() {
   
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
               // only cached data, header and projection files are deleted
               if( Files.isDirectory(file)){
                  deleteDirectory(file.toFile());
               }
               else if(isCachedDataFile(file)){
                  // Digit-and-underscore names are treated as cached data files.
                  Files.delete(file);
               }
               else if(HEADER.equals(file.getFileName().toString()) ||
                  PROJECTION.equals(file.getFileName().toString()) 
                  ){
                  Files.delete(file);
               }
                  
               // A skipped file does not stop the walk. An IOException from Files.delete ends it
               // and is logged below.
               return FileVisitResult.CONTINUE;
            }
         });
      }
      catch (IOException ex) {
         MetVueLogger.log(FileBackedDataGroup.class.getName(), new LogSourceIdentifier(), 
                                                        Level.WARNING, "Error deleting cache directory", ex);
      }
   }
   
   private static boolean isCachedDataFile(Path file){
      Matcher matcher = PATTERN.matcher(file.getFileName().toString());
      return matcher.matches();
   }

   public String getDataUnits() {
      return dataUnits;
   }

   public void setDataUnits(String dataUnits) {
      this.dataUnits = dataUnits;
   }

   public DssDataType getDssDataType() {
      return dssDataType;
   }

   public void setDssDataType(DssDataType dssDataType) {
      this.dssDataType = dssDataType;
   }
   
   public void clearOverrideData(List<DateRange> dateRanges){
      // Only providers whose range intersects at least one given range lose their override data.
      // An empty list clears nothing.
      datedMap.entrySet().stream()
              .filter(entry -> {
                 DateRange dateRange = entry.getKey();
                 return dateRanges.stream().anyMatch(range -> range.intersects(dateRange));
              })
              .forEach(entry -> {
                 entry.getValue().deleteOverrideData();
                 
              });
   }
   
   public void clearRawData(){
      // Raw data is deleted for every provider, but the entries stay in the map.
      datedMap.values().forEach(RasterDataProvider::deleteRawData);
   }

   public void clear() {
      // Only the map is emptied. Unlike remove, no provider data or cache files are deleted.
      datedMap.clear();
   }
   
}
