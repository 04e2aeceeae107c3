/*
 * Contract for a simulation. It gives its name, description and time window, with the start, end
 * and lookback dates read and set as strings, and can fill a start and end HecTime pair. It also
 * accepts and removes trials for alternatives, lists used and unused model trials by class name
 * and id, creates trial runs from a template, and runs a compute that reports a boolean.
 */
package hec.clientapp.model;

import hec.heclib.util.HecTime;
import hec.model.AltItem;
import hec.model.TrialReference;

import java.util.Vector;

public interface Simulation
{
  public String getName();
  public String getDescription();
  public void setModified(boolean modified);
  public void acceptTrial(SimulationRun runListener, AltItem altItem, int type, String id);
  public boolean removeTrial(AltItem alt, TrialReference trialRef);
  public boolean compute();
  public StreamAlignment getStreamAlignment();
  public String getTimeWindowString();
  public boolean getTimeWindow(HecTime start, HecTime end);
  public String getStartDateString();
  public void setStartDate(String startDate);
  public String getEndDateString();
  public void setEndDate(String endDate);
  public String getLookbackDateString();
  public void setLookbackDate(String lookbackDate);

  public Vector getModelTrials(String className, String id);
  public Vector getUnusedModelTrials(String className, String id);
  public Vector getTrialRunNames();

  public TrialRun createNewTrialRun(String name, String id, String filename,
                                       SimulationRun parentSimulation,
                                       TrialRun templateTrial, int duration);
  
}
