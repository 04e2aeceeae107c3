package hec.metvue.util.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

/**
 * File-related helper functions.
 * 
 */
public class FileHelper {

    /**
     * Private constructor to make it clear that you cannot instantiate this class.
     */
    private FileHelper(){
    }    
    
    /**
     * Returns a filename based on a set pattern with date embedded.
     *
     * @param filePattern input pattern
     * @param date to be embedded in the pattern
     * @return filename based on the date input
     */
    public static String getFileNameFromPatternAndDate(String filePattern, Date date) {
        // Each piece between '%' characters is tried as a SimpleDateFormat pattern and formatted
        // with date; a piece that is not a valid pattern is copied as it stands.
        StringBuilder sbFileBase = new StringBuilder();
        // The split is on a literal '%', so "a%yyyy%b" gives the three pieces "a", "yyyy" and "b",
        // and leading or doubled '%' yields empty pieces.
        String[] sParts = filePattern.split("\\%");
        DateFormat sdf;
        Date d = new Date();
        for (int i = 0; i < sParts.length; i++) {
            try {
                sdf = new SimpleDateFormat(sParts[i]);
                // A piece that parses as a pattern is formatted even if it holds no date letters,
                // so letters in plain text can still be turned into date fields.
                sbFileBase.append(sdf.format(date));
            } catch (Exception e) {
                sbFileBase.append(sParts[i]);
            }
        }
        // The joined name is resolved to a canonical path, and any failure, including an
        // IOException, returns null rather than throwing.
        try {
            File fFile = new File(sbFileBase.toString());
            return fFile.getCanonicalPath();
        } catch (Exception e) {
            return null;
        }
    }    
    
    /**
     * Returns a filename relative to the specified rootDir.
     * 
     * If rootDir is null or does not contain filename, the
     * canonical path of the file is returned.
     * 
     * If an error occurs, the path is resolved through the parent directory.
     * 
     * @param rootDir the root directory
     * @param filename file name
     * @return filename relative to the specified rootDir.
     */
    public static String getRelativePath(File rootDir, String filename){
        if (filename == null)
            return null;
        else
            return getRelativePath(rootDir, new File(filename));
    }
    
    /**
     * Returns file as a relative path from the specified rootDir.
     * 
     * If rootDir is null or does not contain file, the
     * canonical path of the file is returned.
     * 
     * If an error occurs, the path is resolved through the parent directory.
     * 
     * @param rootDir the root directory
     * @param file the file
     * @return file as a relative path from the specified rootDir.
     */
    public static String getRelativePath(File rootDir, File file){
        if(file == null){
            return null;
        }

        // Works on the lexical form of both paths; neither file needs to exist except for the
        // getCanonicalPath fallback.
        try {
            String filename = null;
            if(rootDir != null){
                Path root = rootDir.toPath();
                Path me = file.toPath();
                // When file equals rootDir, relativize gives an empty path, so the result is ""
                // and not the canonical path.
                if(me.equals(root)){
                    filename = me.relativize(root).toString();
                }
                else{
                    // Path.startsWith compares whole name elements, so "/a/bc" does not start with
                    // "/a/b".
                    if (me.startsWith(root)) {
                        int i1 = root.getNameCount();
                        int i2 = me.getNameCount();
                        // The names after the root are kept, so root "/data" and file
                        // "/data/x/y.txt" give "x/y.txt".
                        filename = me.subpath(i1, i2).toString();
                    }
                }
            }

            // Files outside rootDir, or any file when rootDir is null, come back as canonical
            // absolute paths.
            if (filename == null) {
                filename = file.getCanonicalPath();
            }

            return filename;
        } catch(InvalidPathException | IOException ex){
            // On failure the parent is resolved recursively and the file name appended, so only
            // the bad element is left unresolved.
            File parentFile = file.getParentFile();
            if(parentFile != null){
                String resolvedPattern = getRelativePath( rootDir, parentFile);
                if(resolvedPattern != null){
                    // An empty result from the parent means the parent equals rootDir, so "./"
                    // keeps the joined path relative.
                    if(resolvedPattern.isEmpty())
                        resolvedPattern = "./";
                    return(new File(resolvedPattern, file.getName())).getPath();
                }
            }
            // With no parent to recurse into, the file's own string form is returned unchanged.
            return file.toString();
        }
    }

    /**
     * Returns filename as an absolute path starting from the specified rootDir.
     * 
     * If filename is null, null is returned.
     * 
     * If rootDir is null or not a directory, or filename is absolute,
     * filename is normalized to an absolute path on its own.
     * 
     * @param rootDir the root directory
     * @param filename file name
     * @return filename as an absolute path starting from the specified rootDir.
     */    
    public static String getAbsolutePath(File rootDir, String filename){
        if(filename == null)
            return null;

        File file = new File(filename);
        return getAbsolutePath(rootDir, file);
    }
    
    /**
     * Returns file as an absolute path starting from the specified rootDir.
     * 
     * A relative file is resolved against rootDir and the result is normalized.
     * 
     * @param rootDir the root directory
     * @param file the file
     * @return file as an absolute path starting from the specified rootDir.
     */
    public static String getAbsolutePath(File rootDir, File file){

        if(file == null){
            return null;
        }
        
        try {
            // rootDir is used only when it exists as a directory; otherwise a relative file
            // resolves against the working directory.
            if(rootDir != null && rootDir.isDirectory()){
                if(!file.toPath().isAbsolute())
                    file = rootDir.toPath().resolve(file.toPath()).toFile();
            }
            // Normalizing removes "." and ".." elements after joining, so "dir/../x" becomes "x"
            // before it is made absolute.
            file = file.toPath().normalize().toFile();
            return file.getAbsolutePath();
        } catch(InvalidPathException e){
            // Only InvalidPathException is caught here; the parent is resolved recursively and the
            // file name appended.
            File parentFile = file.getParentFile();
            if(parentFile != null){
                String resolvedPattern = getAbsolutePath( rootDir, parentFile);
                if(resolvedPattern != null){
                    if(resolvedPattern.isEmpty())
                        resolvedPattern = "./";
                    return (new File(resolvedPattern, file.getName())).getAbsolutePath();
                }
            }
            return file.toString();
        }
    }
    
    
    /**
     * Returns filePathToBeRelativized as a relative path
     * from fileReferencePath's parent directory.
     * Returns null if either path is null or not absolute.
     * 
     * If the two paths have a common root, the resulting path is built
     * from this common root.
     * 
     * @param filePathToBeRelativized the file to be expressed as relative path
     * @param fileReferencePath the file referenced by the path parameter
     * @return the relative path, or null if the paths cannot be relativized
    */
    public static Path relativizePath(Path filePathToBeRelativized, Path fileReferencePath){

        if(filePathToBeRelativized == null || fileReferencePath == null ||
                !filePathToBeRelativized.isAbsolute() || !fileReferencePath.isAbsolute()){
            Logger.getLogger(FileHelper.class.getName()).warning(
                    "Cannot relativize paths that are not absolute");
            return null;
        }

        // Starts as the empty path; when no common root exists null is returned.
        Path retval = Paths.get("");
        Path commonRoot = getCommonRootWithTwoAbsolutePaths(filePathToBeRelativized, fileReferencePath);
        if(commonRoot != null){

            // The minus 1 leaves out the reference file's own name, so the count covers
            // directories only: reference "/a/b/c/f.txt" with common root "/a" gives 3 - 1 - 1 = 1
            // "..".
            int difference = fileReferencePath.getNameCount() - 
                    commonRoot.getNameCount() - 1;
            for(int i = 0; i < difference; i++){
                retval = retval.resolve("..");
            }
            // The names of the target below the common root are appended after the "..": target
            // "/a/x/y" gives "../x/y".
            retval = retval.resolve(commonRoot.relativize(filePathToBeRelativized));
        }

        return commonRoot == null ? null : retval;
    }
    
    /**
     * Expand relativeFilePath into an absolute path 
     * based off of absoluteFilePath.
     * Assumes that absoluteFilePath is a file 
     * and that relativeFilePath is relative to absoluteFilePath's parent directory. 
     * Returns null unless relativeFilePath is relative and absoluteFilePath is absolute.
     * 
     * @param relativeFilePath The file in question that is expressed as a path
     * relative to the absoluteFilePath's parent directory
     * @param absoluteFilePath A reference absolute file path 
     * @return The relativeFilePath expressed as a full pathname
     */
    public static Path absolutizePath(Path relativeFilePath, Path absoluteFilePath){
        if(relativeFilePath == null || absoluteFilePath == null ||
                relativeFilePath.isAbsolute() || !absoluteFilePath.isAbsolute()){
            Logger.getLogger(FileHelper.class.getName()).warning(
                    "Must have one relative and one absolute path to convert an absolute path to a relative path");
            return null;
        }

        // Resolution is against the reference file's parent directory, and normalize removes the
        // ".." elements added by relativizePath.
        return absoluteFilePath.getParent().resolve(relativeFilePath).normalize();
    }

    /**
     * Get a common directory root between the two paths in question.
     * If a common root cannot be found, null is returned.
     * If both absolute paths only have an OS root as a common subpath, the OS root will be returned as the common root.
     * OS roots are known roots for fileSystems that indicate when paths start and must match. Examples include 
     * "C:\" or "/".
     * If both paths are relative, null is returned.
     * 
     * @param path1 first path to compare
     * @param path2 second path to compare
     * @return The common root or OS root between the two paths or null if no root can be found
     */
    public static Path getCommonRoot(Path path1, Path path2){
        if(path1 == null || path2 == null || (!path1.isAbsolute() && !path2.isAbsolute()))
            return null;
        
        // The argument order passed on is always relative first, then absolute.
        if(!path1.isAbsolute())
            return getCommonRootWithOneRelativePath(path1, path2);
        else if(!path2.isAbsolute())
            return getCommonRootWithOneRelativePath(path2, path1);
        else
            return getCommonRootWithTwoAbsolutePaths(path1, path2);
    }
    
    /**
     * Tries each suffix of the absolute path against the start of the relative path; the result
     * keeps the absolute path's names up to the suffix start plus one.
     */
    private static Path getCommonRootWithOneRelativePath(Path relativePath, Path absolutePath){
        
        Path commonRoot = null;
        // Starting at 1 means a suffix must match at least one name; with ">=" the last suffix
        // among equal matches wins.
        int pathMatchCount = 1;
        if(relativePath != null && !relativePath.isAbsolute() && absolutePath != null && (absolutePath.isAbsolute())){
             int absolutePathNameCount = absolutePath.getNameCount();
             int directoryCountToRelativePath = 0;
             for(int i = 0; i < absolutePathNameCount; i++){
                 directoryCountToRelativePath++;
                 Path relativeAttempt = absolutePath.subpath(i, absolutePathNameCount); 
                 int currentPathMatchCount = getPathMatchCount(relativePath, relativeAttempt);
                 if(currentPathMatchCount >= pathMatchCount){
                     commonRoot = absolutePath.getRoot().resolve( absolutePath.subpath(0, directoryCountToRelativePath));
                     pathMatchCount = currentPathMatchCount;
                 }
             }
        }
        
        return commonRoot;
    }
    
    /**
     * Counts leading names that are equal in both paths, stopping at the first difference.
     */
    private static int getPathMatchCount(Path path1, Path path2){
        
        int i;
        int matchCount = 0;
        int path1NameCount = path1.getNameCount();
        int path2NameCount = path2.getNameCount();
        for(i = 0; i < path1NameCount && i < path2NameCount;i++){
            if(path1.getName(i).equals(path2.getName(i)))
                matchCount++;
            else
                break;
        }
        
        return matchCount;
    }

    /**
     * The parameter names are as given here; both paths are expected to be absolute, so getRoot is
     * not null.
     */
    private static Path getCommonRootWithTwoAbsolutePaths(Path relativePath, Path absolutePath){
        Path commonRoot = null;
        if(relativePath != null && absolutePath != null && relativePath.getRoot().equals(absolutePath.getRoot())){
            int i;
            int relativePathNameCount = relativePath.getNameCount();
            int absolutePathNameCount = absolutePath.getNameCount();
             int directoryCountToRelativePath = 0;
            for(i = 0; i < relativePathNameCount && i < absolutePathNameCount; i++){
                // The count includes the first mismatching name, which is why the subpath below
                // ends at count - 1.
                directoryCountToRelativePath++;
                if(!relativePath.getName(i).equals(absolutePath.getName(i)))
                    break;
            }
             //even if none of the names match, they have the same os root
             if(directoryCountToRelativePath > 1 && directoryCountToRelativePath <= relativePathNameCount){
                 commonRoot = absolutePath.getRoot().resolve( absolutePath.subpath(0, directoryCountToRelativePath - 1));
             }
             else{
                 commonRoot = absolutePath.getRoot();
             }
         }

         return commonRoot;
    }
}
