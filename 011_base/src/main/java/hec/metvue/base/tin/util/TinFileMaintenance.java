package hec.metvue.base.tin.util;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.TinFileCache;
import hec.metvue.base.tin.io.TinFileInfo;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.prefs.Preferences;

/**
 * A collection of static maintenance functions for TIN files
 */
public class TinFileMaintenance
{

   /**
    * Function copies tin data files from a source to a destination directory,
    * with and without overwriting. The files are selected based on a name mask
    * like "HLONG*" and on the image time span of their headers.
    * <p>
    * The TIN information cache is kept in the temporary files location taken
    * from the preferences, or else in the system temporary directory.
    *
    * @param sourceDirectory to copy from
    * @param sourceMask to use to only copy certain input files
    * @param targetDirectory to put the copied files in
    * @param startDateFilter only translate the time series after this time
    * @param endDateFilter only translate the time series before this time
    * @param overwriteExisting true to overwrite any existing files in the target
    * @param modifyTimeSpan true to adjust the beginning and ending image times
    * from the source to the target time zone
    * @param sourceTimeZone source files time zone and time spans
    * @param targetTimeZone output files time zone and time spans
    * @return List of files copied
    * @throws Exception From called routines
    */
   public static List<String> copyTinFiles(String sourceDirectory,
      String sourceMask,
      String targetDirectory,
      Date startDateFilter,
      Date endDateFilter,
      boolean overwriteExisting,
      boolean modifyTimeSpan,
      TimeZone sourceTimeZone,
      TimeZone targetTimeZone)
      throws Exception
   {
      //Default location for temporary files as obtained from preferences
      String tempFilesLoc = Preferences.userRoot().
         node("hec/mpvt/workstationSettings_v1").
         get("tempfileslocation", null);
      //Fall back to the machine configuration setting
      if (tempFilesLoc == null)
      {
         // The system preferences node is checked only when the user node has no setting.
         tempFilesLoc = Preferences.systemRoot().
            node("hec/mpvt/workstationSettings_v1").
            get("tempfileslocation", null);
      }
      //Fall back to the Java temporary directory
      if (tempFilesLoc == null)
      {
         // The JVM normally defines java.io.tmpdir, so the "./" fallback is a last resort.
         tempFilesLoc = System.getProperty("java.io.tmpdir");
      }
      //Just default to the current directory, should never get here
      if (tempFilesLoc == null)
      {
         tempFilesLoc = "./";
      }
      // All overloads share this cache location logic; the other overload takes the directory
      // explicitly.
      return copyTinFiles(tempFilesLoc, sourceDirectory, sourceMask, targetDirectory,
         startDateFilter, endDateFilter, overwriteExisting, modifyTimeSpan,
         sourceTimeZone, targetTimeZone);
   }
   /**
    * Function copies tin data files from a source to a destination directory,
    * with and without overwriting. The files are selected based on a name mask
    * like "HLONG*" and on the image time span of their headers.
    * <p>
    * <b>OPERATION</b><br>
    * Caching: A cache of TIN information is kept at the supplied directory
    * location. It is read before the files are filtered and saved again
    * afterwards.
    * <p>
    * Without overwriting, a file is copied when it does not exist at the
    * target or when the source file is newer than the target file.
    * <p>
    * <b>MAINTAIN TIME SPAN OF TIMES VALUES OF THE TIN METADATA:</b><br>
    * The user specifies whether the TIN header {@link ITINMetaData} "Image
    * Beginning Time" and "Image Ending Time" should be adjusted based on the
    * source and target time zones. Saving adjusted headers is not implemented;
    * an exception is thrown when a header time would change.
    *
    * @param cacheInfoDirectory TIN meta data cache location
    * @param sourceDirectory to copy from
    * @param sourceMask to use to only copy certain input files
    * @param targetDirectory to put the copied files in
    * @param startDateFilter only translate the time series after this time
    * @param endDateFilter only translate the time series before this time
    * @param overwriteExisting true to overwrite any existing files in the target
    * @param modifyTimeSpan true to adjust the beginning and ending image times
    * from the source to the target time zone
    * @param sourceTimeZone source files time zone and time spans
    * @param targetTimeZone output files time zone and time spans
    * @return List of the files created
    * @throws Exception From called routines
    */
   public static List<String> copyTinFiles(String cacheInfoDirectory,
      String sourceDirectory,
      String sourceMask,
      String targetDirectory,
      Date startDateFilter,
      Date endDateFilter,
      boolean overwriteExisting,
      boolean modifyTimeSpan,
      TimeZone sourceTimeZone,
      TimeZone targetTimeZone)
      throws Exception
   {
      //The files to copy
      List<String> filesCopied = new ArrayList<>();

      //Locate the TIN files valid for this area
      //Create a Tin meta data cache in the given directory
      TinFileCache tfc = new TinFileCache(cacheInfoDirectory);
      //Get Tin info from persistent cache for the source directory
      Map<String, TinFileInfo> tinInfoCache =
         tfc.getTinInfoFromPersistentCache(sourceDirectory, true, false);
      // Filter errors are gathered here but not reported or returned.
      List<ErrorMessage> errors = new ArrayList<>();
      List<TinFileObject> timeSpanObjects =
         TINFactory.getTinFilesUsingSuppliedFilters(
            sourceDirectory, sourceMask, null,
            startDateFilter, endDateFilter,
            tinInfoCache,
            null,
            errors);

      //Save the cache again
      tfc.putTinInfoIntoPersistentCache(tinInfoCache, false);

      //Get a path that represents the target directory
      Path pTargetDir = FileSystems.getDefault().getPath(targetDirectory);
      File fDir = new File(pTargetDir.toString());
      // mkdirs returns false when the directory already exists; the result is ignored and a
      // failure shows up as an exception from Files.copy.
      fDir.mkdirs();
      for (TinFileObject tfo : timeSpanObjects)
      {
         //Get the path for the original file full path/file name
         Path pOld = tfo.getFile().toPath();
         //Get the file name without full directory info
         Path pFile = pOld.getFileName();
         //Create the target file path from the target directory on the
         //current system
         Path pNew = FileSystems.getDefault().getPath(targetDirectory,
            pFile.toString());
         //Check for copying over existing files
         if (overwriteExisting)
         {
            //Copy the file adding new attributes and overwriting any
            //existing attribute information
            java.nio.file.Files.copy(pOld, //Source
               pNew, //Target
               StandardCopyOption.REPLACE_EXISTING, //Replace existing file
               StandardCopyOption.COPY_ATTRIBUTES); //Copy attributes
            filesCopied.add(pNew.toString());
         }
         else
         {
            // When not overwriting, a target is replaced only when its source is newer than
            // the target.
            File fNew = new File(pNew.toString());
            File fOld = new File(pOld.toString());
            //Copy if the file is missing at the target location, or the
            //source file is newer than the target file
            if (!fNew.exists() ||
               (fOld.lastModified() > fNew.lastModified()))
            {
               //Copy the file adding new attributes and overwriting any
               //existing attribute information
               java.nio.file.Files.copy(pOld, //Source
                  pNew, //Target
                  StandardCopyOption.REPLACE_EXISTING, //Replace existing file
                  StandardCopyOption.COPY_ATTRIBUTES); //Copy attributes
               // Only files actually copied are listed, and only those get their header times
               // checked.
               filesCopied.add(pNew.toString());
            }
         }
      }
      //
      // Modify metadata TIME values:
      // If we are copying into another time zone, then we MUST do this
      //
      if (modifyTimeSpan && sourceTimeZone != null && targetTimeZone != null &&
            !sourceTimeZone.hasSameRules(targetTimeZone))
      {
         //
         // Shift the image begin/end times of each copied file to the
         // target time zone
         //
         Class tinProviderClass = null;
         // The provider class from each header is fed to the next read, so files of one type avoid
         // searching for a provider again.
         for (String fileCopied : filesCopied)
         {
            boolean modified = false;
            //Tin read options
            TinReadOptions options =
               TINFactory.getTinReadOptions(null, null, false, false, null);
            //Reuse the provider class found for the previous file
            options.setRequestedClass(tinProviderClass);
            //Read header, with no background, tile, etc stuff
            ITINMetaData tinHeader = TINFactory.readTINHeader(options,
               new TinFileObject(fileCopied), null);
            // The header is read from the copied file in the target directory, not the source.
            tinProviderClass = tinHeader.getTINProviderClass();
            //Get dates
            Date dBeg = tinHeader.getImageBegTime();
            Date dEnd = tinHeader.getImageEndTime();
            //Compute time zone diff - this is the difference in offsets
            //from the same base date in the different time zones
            int sourceOffsetBeg = sourceTimeZone.getOffset(dBeg.getTime());
            int sourceOffsetEnd = sourceTimeZone.getOffset(dEnd.getTime());
            int targetOffsetBeg = targetTimeZone.getOffset(dBeg.getTime());
            // Offsets are taken at each date, so daylight saving may shift begin and end by
            // different amounts.
            int targetOffsetEnd = targetTimeZone.getOffset(dEnd.getTime());
            //Change the dates
            if (sourceOffsetBeg != targetOffsetBeg)
            {
               // Subtracting the source offset and adding the target offset re-expresses the wall
               // time, e.g. -5 h to -6 h moves the time back one hour.
               dBeg.setTime(dBeg.getTime() -
                  sourceOffsetBeg + targetOffsetBeg);
               modified = true;
            }
            if (sourceOffsetEnd != targetOffsetEnd)
            {
               dEnd.setTime(dEnd.getTime() -
                  sourceOffsetEnd + targetOffsetEnd);
               modified = true;
            }
            //Saving a changed header is not implemented
            if (modified)
            {
               Path pf = FileSystems.getDefault().getPath(fileCopied);
               Files.getLastModifiedTime(pf);
               // Any header time that would change stops the whole operation with an exception,
               // after all files have already been copied.
               throw new Exception("fix me");
            }
         }
      }

      // Without a time zone change the list of copied target paths is returned unaltered.
      return filesCopied;
   }
}
