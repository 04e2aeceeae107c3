package hec.metvue.util.primitives;

/**
 * Mapping objects used for custom gages types defined in the MetVue Settings file.
 */
public class GageTypeMapping  
{
    /**
     * Set to -1 by the default constructor, meaning no type has been given.
     */
    int _type;
    String _name;
    String _description;

    /**
     * Default constructor.
     */
    public GageTypeMapping()
    {
        _type = -1;
        _name = "";
        _description = "";
    }

    /**
     * Preferred constructor for this mapping.
     * 
     * @param type Should be a unique integer defined in custom gage settings.
     * @param name A String typically identifying the gage by measurement.
     * @param description A longer explanation of the gage type.
     */
    public GageTypeMapping(int type, String name, String description)
    {
        _type = type;
        _name = name;
        _description = description;
    }

    /**
     * The integer gage type mapped in the settings file.
     * 
     * @return the type value
     */
    public int getGageType()
    {
        return _type;
    }

    /**
     * The integer gage type mapped in the settings file.
     * 
     * @param type the type to set
     */
    public void setGageType(int type)
    {
        this._type = type;
    }
    /**
     * The String name of the gage type.
     * 
     * @return the name
     */
    public String getGageName()
    {
        return _name;
    }

    /**
     * The String name of the gage type.
     * 
     * @param name the name to set
     */
    public void setGageName(String name)
    {
        this._name = name;
    }
    /**
     * The String description of the gage type.
     * 
     * @return the description
     */
    public String getGageDescription()
    {
        return _description;
    }

    /**
     * The String description of the gage type.
     * 
     * @param description the description to set
     */
    public void setGageDescription(String description)
    {
        this._description = description;
    }

}
