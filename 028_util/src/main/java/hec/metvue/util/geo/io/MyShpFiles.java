/*
 * A ShpFiles subclass that records each new instance in a static list shared by every thread.
 */
package hec.metvue.util.geo.io;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.geotools.data.shapefile.files.ShpFiles;

// Tracks every instance so all of their locks can be released at once.
public class MyShpFiles extends ShpFiles
{

  /**
   * Guarded by synchronizing on the list itself; entries stay in it until
   * forceShutAllShapefilesToRemoveLocks clears it.
   */
  private final static List<MyShpFiles> myShpFile = new ArrayList<>();

  public MyShpFiles(String fileName) throws MalformedURLException
  {
    super(fileName);
    synchronized (myShpFile)
    {
      myShpFile.add(this);
    }
  }

  /**
   * Always logs at FINE, whatever level the caller passes.
   */
  @Override
  public void logCurrentLockers(Level logLevel)
  {
    super.logCurrentLockers(Level.FINE);
  }
  
  /**
   * Disposes every registered instance, empties the registry, then requests garbage collection
   * three times, all while holding the list's lock.
   */
  public static void forceShutAllShapefilesToRemoveLocks(){
    synchronized(myShpFile){
      for(MyShpFiles file : myShpFile){
        file.dispose();
      }
      myShpFile.clear();
      System.gc();
      System.gc();
      System.gc();
    }
  }

}
