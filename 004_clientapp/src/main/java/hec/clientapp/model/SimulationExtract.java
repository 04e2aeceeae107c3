package hec.clientapp.model;

/**
 * Extract step run over a simulation period; setWorkspace supplies the workspace before runExtract
 * is called.
 */
public interface SimulationExtract
{
   /**
  * Sets the workspace used by the extract
  * @param wkspace
  */
 public  void setWorkspace(hec.clientapp.model.ManagerProxyListContainer wkspace);
 
 /**
  * Runs the extract for the given simulation period
  * @param simPeriod
  * @return
  */
 public boolean runExtract(hec.clientapp.model.SimulationPeriod simPeriod);


  
}
