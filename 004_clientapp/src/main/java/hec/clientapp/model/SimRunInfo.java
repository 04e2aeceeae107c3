/*
 * Holds the name, last compute time, data-available flag and index of one simulation run, and
 * converts them to and from a colon-separated string. toString writes all four values as
 * name:time:flag:index, and the String constructor reads back one to four of them.
 */
package hec.clientapp.model;

import hec.io.AsciiSerializable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.StringTokenizer;

import rma.util.RMAIO;

public class SimRunInfo implements Serializable, AsciiSerializable
{

  public SimRunInfo()
  {
    _name = "";
    _lastComputeTime = 0;
  }


  /**
   * Fills fields in token order, so "Run:1200:false:3" gives name Run, time 1200, flag false and
   * index 3, while "Run:1200" keeps flag true and index -1. StringTokenizer skips empty tokens. A
   * count outside one to four, such as zero for an empty string, sets nothing, which leaves the
   * name null and the time 0.
   */
  public SimRunInfo(String altInfo)
  {
    StringTokenizer tokenizer = new StringTokenizer(altInfo, ":");
    switch(tokenizer.countTokens()){
      case 1:
        setName(tokenizer.nextToken());
        setLastComputeTime(0);
      break;

      case 2:
        setName(tokenizer.nextToken());
        setLastComputeTime(RMAIO.parseLong(tokenizer.nextToken()));
      break;

      case 3:
        setName(tokenizer.nextToken());
        setLastComputeTime(RMAIO.parseLong(tokenizer.nextToken()));
        // Boolean.valueOf yields true only for "true" in any letter case.
        setDataAvailable(Boolean.valueOf(tokenizer.nextToken()));
      break;

      case 4:
        setName(tokenizer.nextToken());
        setLastComputeTime(RMAIO.parseLong(tokenizer.nextToken()));
        setDataAvailable(Boolean.valueOf(tokenizer.nextToken()));
        setIndex(RMAIO.parseInt(tokenizer.nextToken()));
      break;

    }
    
  }


  /**
   * Values not passed keep the field defaults: flag true and index -1.
   */
  public SimRunInfo(String name, long lastComputeTime, boolean dataAvailable, int index)
  {
    this(name, lastComputeTime, dataAvailable);
    _index = index;
  }

  public SimRunInfo(String name, long lastComputeTime, boolean dataAvailable)
  {
    this(name, lastComputeTime);
    _dataAvailable = dataAvailable;
  }

  public SimRunInfo(String name, long lastComputeTime)
  {
    _name = name;
    _lastComputeTime = lastComputeTime;
  }

  public String getName()
  {
    return _name;
  }
  public long getLastComputeTime()
  {
    return _lastComputeTime;
  }

  public boolean getDataAvailable()
  {
    return _dataAvailable;
  }

  public int getIndex()
  {
    return _index;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public void setLastComputeTime(long lastComputeTime)
  {
    _lastComputeTime = lastComputeTime;
  }

  public void setDataAvailable(boolean dataAvailable)
  {
    _dataAvailable = dataAvailable;
  }

  public void setIndex(int index)
  {
    _index = index;
  }



  /**
   * The output reads back through the String constructor only while the name is non-empty and
   * holds no colon.
   */
  public String toString()
  {
    return getName() + ":" + getLastComputeTime() + ":" + _dataAvailable + ":" + _index;
  }


  /**
   * Returns null instead of throwing when access is refused; setFieldObject likewise returns
   * false.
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
      return null;
    }
  }

  public boolean setFieldObject(Field field, Object value)
  {
    try
    {
      field.set(this, value);
    }
    catch(IllegalAccessException e)
    {
      return false;
    }
    catch(IllegalArgumentException e)
    {
      return false;
    }
    return true;
  }

  String _name;
  long _lastComputeTime;
  boolean _dataAvailable = true;// default value
  int _index = -1;

}
