/*
 * Creates a StudyDrawProperties instance by reflection from a class name held in a static field.
 * The name defaults to StudyDrawPropertiesImpl and can be replaced through setDrawPropertiesClass
 * before the next create call. Any lookup or instantiation failure prints the error and returns
 * null.
 */
package hec.watershed.map;

import hec.watershed.client.StudyDrawPropertiesImpl;

public class StudyDrawPropertiesFactory
{
  private static String _clsName = StudyDrawPropertiesImpl.class.getName();

  private StudyDrawPropertiesFactory()
  {

  }
  
  public static StudyDrawProperties createStudyDrawProperties()
  {
    Class cls;
    try
    {
      cls = Class.forName(_clsName); 
    }
    catch (ClassNotFoundException e)
    {
      System.out.println("createStudyDrawProperties:ClassNotFoundException " + e);
      e.printStackTrace();
      return null;
    }
    Object obj;
    try
    {
      // Needs an accessible no-argument constructor.
      obj =  cls.newInstance();
    }
    catch (InstantiationException e)
    {
      System.out.println("createStudyDrawProperties: InstantiationException " + e);
      e.printStackTrace();
      return null;
    }
    catch (IllegalAccessException e)
    {
      System.out.println("createStudyDrawProperties:IllegalAccessException " + e);
      e.printStackTrace();
      return null;
    } 
    // A class that loads but does not implement StudyDrawProperties also yields null.
    if (obj instanceof StudyDrawProperties)
    { return (StudyDrawProperties)obj;}
    else
    {return null;}
  }
  
  public static void setDrawPropertiesClass(String clsName)
  {
    // Null or empty names keep the current class.
    if (clsName == null || clsName.length() == 0){return;}
    _clsName = clsName;
  }
}
