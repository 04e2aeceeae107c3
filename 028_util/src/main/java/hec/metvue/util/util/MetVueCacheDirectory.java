/*
 * Hands out named subdirectories under MetVueCache in the Java temp directory and removes them
 * when the JVM exits. getTempDirectory installs the shutdown hook once, registers each path and
 * creates the directory if it is missing. At shutdown the hook deletes every registered directory
 * recursively, children before parents.
 */
package hec.metvue.util.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class MetVueCacheDirectory
{
	private static final String DIRECTORY = new File(System.getProperty("java.io.tmpdir"), "MetVueCache").getPath();
	private static final Set<String> REGISTERED_DIRECTORIES = new HashSet<>();
	/**
	 * Read and set only under the class lock in startupCacheHandling, so repeated calls add just
	 * one hook.
	 */
	private static boolean isShutdownHookAdded = false;
	
	public synchronized static void startupCacheHandling()
	{
		if (!isShutdownHookAdded)
		{
			Runtime.getRuntime().addShutdownHook(new Thread(MetVueCacheDirectory::deleteAllRegisteredDirectories));
			isShutdownHookAdded = true;
		}
	}
	
	private static void clearDirectoryContentsIfOnlyRunningMetvueProcess()
	{
		if (isOnlyInstance())
			deleteDirectoryContents(Paths.get(DIRECTORY).toFile());
	}
	
	private static void deleteAllRegisteredDirectories()
	{
		REGISTERED_DIRECTORIES.forEach((String fileName) -> deleteDirectory(Paths.get(fileName).toFile()));
	}

	private static boolean isOnlyInstance()
	{
		try
		{
			Process p = Runtime.getRuntime().exec("ps -e");
			BufferedReader input =
			        new BufferedReader
			          (new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = input.readLine()) != null) 
			{
				System.out.println(line);
			}
			input.close();
		}
		catch (Exception err) 
		{
			err.printStackTrace();
		}

		return true;
	}
	
	public static String getTempDirectory(String name)
	{
		startupCacheHandling();
		
		// replaceAll takes a regular expression, and both patterns here are literal characters.
		// Example: "Run 1: A" becomes "Run1A".
		name = name.replaceAll(":", "");
		name = name.replaceAll(" ", "");
		
		String fileName = DIRECTORY + "/" + name;
		// Held in a set, so asking twice for the same name registers it once.
		REGISTERED_DIRECTORIES.add(fileName);
		
		if (!Files.exists(Paths.get(fileName)))
			new File(fileName).mkdirs(); 
		return fileName;
	}
	
	public static void deleteDirectory(File directoryToBeDeleted) 
	{
		if (directoryToBeDeleted.exists())
		{
			// Contents go first because File.delete fails on a non-empty directory; for a plain
			// file listFiles returns null, so only the delete runs.
			deleteDirectoryContents(directoryToBeDeleted);
			directoryToBeDeleted.delete();
		}
	}
	
	public static void deleteDirectoryContents(File directoryToBeDeleted) 
	{
		File[] allContents = directoryToBeDeleted.listFiles();
		if (allContents != null) 
		{
			for (File file : allContents)
				deleteDirectory(file);
		}
	}
	
}
