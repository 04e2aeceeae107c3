/*
 * Carries the settings for one model alternative compute as a serializable set of public fields,
 * which callers fill in before handing it on. computeModel in AbstractSimulation reads programName
 * and modelAltname from it and passes it to the workspace's computeAlternative. The print methods
 * write most fields as labeled lines, to standard output by default, and getComputeTypeString
 * turns computeType into a readable label.
 */
package hec.clientapp.model;

import hec.lang.ModelReference;
import hec.model.RunTimeWindow;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;

import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

public class ComputeInfo implements Serializable{
    /**
     * Fixed so that serialized instances stay readable; changing it makes earlier serialized forms
     * fail to deserialize.
     */
    static final long serialVersionUID = 7186945818329641711L;

    /**
     * Codes for computeType; FORECAST_COMPUTE is the default, and getComputeTypeString reports any
     * other value as unknown.
     */
    public static final int FORECAST_COMPUTE                = 0;
    public static final int SIMULATION_COMPUTE              = 1;
    public static final int WAT_COMPUTE                     = 2;
    public static final int FORECAST_ENSEMBLE_COMPUTE       = 3;

    public String    modelAltname;
    public RunTimeWindow runTimeWindow;
    public String    forecastpath;
    public String    altname;
    public RemoteWrapper  uiWrapper;
    /**
     * Milliseconds since the epoch, as passed to Date; print shows N/A for zero or negative
     * values, which includes the default.
     */
    public long      modelAltComputeTime;
    public boolean   doCompute;
    public String    user;
    public String    clientDisplay;
    public int       modelPosition;
    public int       inputPosition;
    public String    programName;
    public int       altIndex;
    public ModelReference modelRef;
    public int     nameMultiplier = 2;
    public int timeZoneOffset = 0;

    public int computeType = FORECAST_COMPUTE;
    public String  outputDSSFileName;
    public int ioTimeStep = 1;
    // 0 = second, 1 = minute, 2 = hour, 3 = day
    public int ioTimeIncrement = 2;
    public String simRunPath;
    public Object additionalOptions;
    public String variant;

    public ComputeInfo(){
    }

    public void print(){
      print(System.out);
    }

    public void print(PrintStream out){
      out.println("Compute Info:");
      out.println(" Forecast Alternative "+altname);      
      out.println(" Model Alternative    "+modelAltname);
      out.println(" Model Alt Index      "+altIndex);
      out.println(" Last Compute Time    "+(modelAltComputeTime>0?(new Date(modelAltComputeTime)).toString():" N/A"));
      out.println(" Forecast Path        "+forecastpath);
      // runTimeWindow must be set before printing, since toString and getTimeStepString are called
      // on it directly.
      out.println(" RunTimeWindow        "+ runTimeWindow.toString() + " TimeStep:" + runTimeWindow.getTimeStepString(1));
      out.println(" Program Name         "+programName);
      out.println(" Input Position       "+inputPosition);
      out.println(" Model Position       "+modelPosition);
      out.println(" Name Multiplier      "+nameMultiplier);
      out.println(" User                 "+user);
      out.println(" Client Display       "+clientDisplay);
      out.println(" Recompute All        "+doCompute);
      out.println(" ModelReference       "+modelRef);
      out.println(" ComputeType          "+getComputeTypeString());        
      out.println(" outputDSS File       "+outputDSSFileName);
      out.println(" simRunPath           "+simRunPath);
      out.println(" variant              "+variant);
      // Prints the step and its unit, e.g. ioTimeStep 6 with ioTimeIncrement 2 prints 6 Hour(s);
      // values outside 0 to 3 print Invalid Time Increment.
      out.println(" I/O Time Step        "+ ioTimeStep + " "
            +(ioTimeIncrement==3?"Days(s)":ioTimeIncrement==2?"Hour(s)":ioTimeIncrement==1?"Minute(s)":ioTimeIncrement==0?"Second(s)":"Invalid Time Increment"));
      
      // Printed only when set.
      if (additionalOptions != null)
      {
        out.println(" AdditionalOptions    "+ additionalOptions);
      }
    }

  private String getComputeTypeString()
  {
    switch (computeType)
    {
      case FORECAST_COMPUTE: return "Forecast";
      case SIMULATION_COMPUTE: return "Simulation";
      case WAT_COMPUTE: return "WAT";
      case FORECAST_ENSEMBLE_COMPUTE: return "Forecast Ensemble";
      default: return "unknown";
    }
  }
}
