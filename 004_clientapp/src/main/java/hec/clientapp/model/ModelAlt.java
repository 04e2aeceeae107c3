/*
 * Model alternative that links an alternative id and a program index to a ModelReference naming a
 * data manager, and saves itself as ASCII text. readFile deserializes straight into this object,
 * while writeFile lets Manager write its attributes first and then appends this object's fields.
 * The manager named by the reference's newId is opened lazily through the container of _proxyList
 * and cached in _myMgr. The modified check, save, reload and unloading calls all act on that
 * cached manager. Each lookup turns the reference's workspace name into a model name and falls
 * back to "supplemental" when that yields null.
 */
package hec.clientapp.model;

import hec.io.AsciiSerializable;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.lang.ModelReference;
import hec.lang.WorkspaceNameFactory;
import hec.supplemental.model.ProgramOrderItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.io.HecAsciiDeserializer;
import mil.peldaren.usace.hec.rmi.io.HecAsciiSerializer;

public class ModelAlt extends Manager implements Serializable, AsciiSerializable
{

  public ModelAlt()
  {
  }

  /** implement abstract Manager method */
  public void init()
  {
  }

  /**
   * file extension when saving file
   */
  public static final String FILE_EXT = ".malt";

  /**
   * A null item stores -1; otherwise only the item's index is kept, not the item itself.
   */
  public void setProgramIndex(ProgramOrderItem program)
  {
    if(program == null)
    {
      _programIndex = -1;
    }
    else
    {
      _programIndex = program.getIndex();
    }
  }

  public int getProgramIndex()
  {
    return _programIndex;
  }

  public void setModelRef(ModelReference modelRef)
  {
    // Keeps a new ModelReference built from the argument rather than the caller's instance.
    _modelRef = new ModelReference(modelRef);
  }

  public ModelReference getModelRef()
  {
    return _modelRef;
  }

  public void setAltId(String id)
  {
    _altId = id;
  }

  public String getAltId()
  {
    return _altId;
  }

  public boolean readFile(Identifier id)
  {
    if(id == null)
    {
      return false;
    }
    HecFile file = id.getFile();
    if(file == null)
    {
      return false;
    }

    System.out.println("opening " + file.getPath());
    try
    {
      BufferedReader reader = file.getBufferedReader();
      HecAsciiDeserializer as = new HecAsciiDeserializer(reader);
      // Maps the class names hec.model.ModelAlt and hec.lang.ModelReference found in the file onto
      // this object's runtime class and the current ModelReference, so entries under those names
      // load into the current types.
      as.addClassMapping("hec.model.ModelAlt", this.getClass().getName());
      as.addClassMapping("hec.lang.ModelReference", ModelReference.class.getName());        
      as.deserializeObject(this);
      reader.close();
    }
    catch (IOException ioe)
    {
      System.out.println("readFile: IOException reading " + file.getPath() + " Error " + ioe);
      return false;
    }

    return true;
  }

  public boolean writeFile(Identifier id)
  {
    if(id == null)
    {
      return false;
    }
    HecFile file = id.getFile();
    if(file == null)
    {
      return false;
    }

    try
    {
      // Reloading is blocked while writing; the finally block turns it back on for every exit,
      // including the early false return when no writer is available.
      setReloadOk(false);

      BufferedWriter writer = file.getBufferedWriter();      
      if(writer == null)
      {
        return false;
        }
      System.out.println("writing " + file.getPath());
      // save the following "manager" attributes to the file
      super.writeFile(id);

      // now add the subclass' attributes
      HecAsciiSerializer as = new HecAsciiSerializer(writer);
      as.serializeObject(this);
      writer.close();
      // Cleared only after both parts are written and the writer is closed, so after an
      // IOException the modified flag stays as it was.
      setModified(false);

    }
    catch (IOException ioe)
    {
      System.out.println("writeFile: IOException writing " + file.getPath() + " Error " + ioe);
      return false;
      }
    finally
    {
      setReloadOk(true);
    }

    return true;
  }

  /**
   * Only a manager that is already opened is asked; with none the answer is false.
   */
  public boolean isManagerModified()
  {
    if(_myMgr == null)
    {
      return false;
    }
    else
    {
      return _myMgr.isModified();
    }
  }

  /**
   * With no opened manager there is nothing to save, so the result is true; reloadModelManager
   * follows the same rule.
   */
  public boolean saveModelManager()
  {
    if(_myMgr == null)
    {
      return true;
    }
    else
    {
      return _myMgr.saveChildManagers();
    }
  }

  public boolean reloadModelManager()
  {
    if(_myMgr == null)
    {
      return true;
    }
    else
    {
      return _myMgr.reLoadChildManagers();
    }
  }
  @Override
  public String toString()
  {
    return getName();
  }

  /**
   * The proxy loads the base manager by its class name and id, and saveManagerAs writes a copy
   * into the directory with _altId as the file name prefix. The result is null if the proxy is
   * null, loading fails or saving fails.
   */
  public Manager createDataFiles(String directory, ManagerProxy baseDataProxy, 
    ManagerProxyListContainer container)
  {
    String newFilenamePrefix = _altId; // the ALT's unique name
    if(baseDataProxy == null)
    {
      return null;
    }

    Manager mgr = baseDataProxy.loadManager(baseDataProxy.getClassName(),
                                            baseDataProxy.getId());
    if(mgr == null)
    {
      return null;
    }

    Manager newMgr = mgr.saveManagerAs(directory, newFilenamePrefix, container);

    // unload the base data manager to release its memory
    baseDataProxy.unloadManager();

    if(newMgr == null)
    {
      return null;
    }

    return newMgr;

  }


  /**
   * Pulls data from the original manager, opened by the reference's id, into this alternative's
   * own manager, opened by newId through getManager. The original is unloaded on every path once
   * opened. The model reference must be set, because its fields are read without a null check.
   */
  public boolean refreshDataFile(ManagerProxyListContainer container)
  {
    ModelReference ref = getModelRef();
    String model = WorkspaceNameFactory.getWorkspaceName(ref.wkspName, true);
    if(model == null)
    {
      model = "supplemental";
    }
    Manager origMgr = container.openManager(model, ref.className, ref.id);
    if(origMgr == null)
    {
      System.out.println("refreshDataFiles: failed to find original manager for "
                         + " " + ref);
      return false;
    }
    Manager mgr = getManager();
    if(mgr == null)
    {
      System.out.println("refreshDataFiles: failed to find my manager for " + ref);
      container.unloadManager(model, origMgr.getIdentifier());
      return false;
    }

    // Unsaved changes to the original are written to its file before the refresh and before it is
    // unloaded.
    if(origMgr.isModified())
    {
      origMgr.writeFile(origMgr.getIdentifier());
    }
    boolean rv = mgr.refreshData(origMgr);
    container.unloadManager(model, origMgr.getIdentifier());
    return rv;
  }

  public static void showId(boolean show)
  {
    _showId = show;
  }


  /**
   * Returns the cached manager when there is one. A failed open leaves _myMgr null, so the next
   * call tries again.
   */
  public Manager getManager()
  {
    if(_myMgr != null)
    {
      return _myMgr;
    }

    ModelReference ref = getModelRef();
    ManagerProxyListContainer container = _proxyList.getContainer();
    String model = WorkspaceNameFactory.getWorkspaceName(ref.wkspName, true);
    if(model == null)
    {
      model = "supplemental";
    }
    _myMgr = container.openManager(model, ref.className, ref.newId);
    if(_myMgr == null)
    {
      System.out.println("getManager:failed to open " + model + " Manager class " + ref.className
                         + " id=" + ref.newId);
    }
    return _myMgr;

  }

  /**
   * Only looks up the proxy, without loading or caching the manager; the result is null when no
   * model reference is set.
   */
  public ManagerProxy getManagerProxy()
  {

    ModelReference ref = getModelRef();
    if(ref == null)
    {
      return null;
    }
    ManagerProxyListContainer container = _proxyList.getContainer();
    String model = WorkspaceNameFactory.getWorkspaceName(ref.wkspName, true);
    if(model == null)
    {
      model = "supplemental";
    }
    return container.getManagerProxy(model, ref.className, ref.newId);

  }

  /**
   * Does nothing unless getManager has opened the manager; otherwise the container unloads it by
   * its identifier.
   */
  public void unloading()
  {

    if(_myMgr == null)
    {
      return;
    }

    ModelReference ref = getModelRef();
    ManagerProxyListContainer container = _proxyList.getContainer();
    String model = WorkspaceNameFactory.getWorkspaceName(ref.wkspName, true);
    if(model == null)
    {
      model = "supplemental";
    }
    container.unloadManager(model, _myMgr.getIdentifier());

  }

  /**
   * Removes this alternative's file and the file at the same path plus ".bak" through the file
   * manager. A refusal or RemoteException is only logged as a warning, and the second deletion is
   * still tried.
   */
  public void deleting()
  {
    HecFile maltFile = getIdentifier().getFile();
    if(maltFile == null)
    {
      return;
    }
    String path = maltFile.getPath();
    
    if(maltFile != null && maltFile.exists())
    {
    	try
    	{
    		if(!getFileManager().deleteFile(path))
        {	
          printWarningMessage(getName() + ".deleting: Failed to delete *.rsys file " + path);
    		}
    	}
    	catch(RemoteException re)
    	{
    		printWarningMessage(getName() + ".deleting: Error deleting *.rsys file" + path + " Error:" + re);    		
    	}
    }
    
    //Delete the *.malt.bak file
    path = path.concat(".bak");
    File file = new File(path);
    if(file != null && file.exists())
    {
    	try
    	{
    	  if(!getFileManager().deleteFile(path))
        {
          printWarningMessage(getName() + ".deleting: Failed to delete *.malt file " + path);
    		}
    	}
    	catch(RemoteException re)
    	{
    		printWarningMessage(getName() + ".deleting: Error deleting *.malt file" + path + " Error:" + re);    		
    	}
    }

  }

  /**
   * Falls back to Manager's version when reflective access is refused.
   */
  public Object getFieldObject(Field field)
  {
    try
    {
      Object obj = field.get(this);
      return obj;
    }
    catch(IllegalAccessException e)
    {
      return super.getFieldObject(field);
    }
  }

  /**
   * A refused access, or a value that doesn't fit the field type, is passed on to Manager's
   * version, whose result is returned.
   */
  public boolean setFieldObject(Field field, Object value)
  {
    try
    {
      field.set(this, value);
    }
    catch(IllegalAccessException e)
    {
      return super.setFieldObject(field, value);
    }
    catch(IllegalArgumentException e)
    {
      return super.setFieldObject(field, value);
    }
    return true;
  }

  private static boolean _showId = false;
  private int _programIndex;
  private String _altId;
  private ModelReference _modelRef;
  /**
   * Transient, so Java serialization leaves it out; getManager opens it again on demand.
   */
  private transient Manager _myMgr;


}
