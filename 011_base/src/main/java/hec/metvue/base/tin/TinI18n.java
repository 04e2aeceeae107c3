package hec.metvue.base.tin;

import java.util.ResourceBundle;

/**
 * Provides all of the internationalizing used within the metvue TinBranch.
 */
public class TinI18n
{

    private static final String BUNDLE_NAME = "hec.metvue.base.tin.tin"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );

    
	/**
	 * The bundle is loaded once when the class loads; a missing bundle makes class initialization
	 * fail.
	 */
	public static ResourceBundle getTinBranchResources()
	{
		return RESOURCE_BUNDLE;
	}
	
	
	public static String getI18n(String labelKey)
	{
		return getTinBranchResources().getString(labelKey);
	}

    /**
     * The bundle text is a String.format pattern, so a literal percent sign in it must be written
     * as %%.
     */
    public static String getI18n( String labelKey, Object ... args )
    {
        //  first get the string
        String baseString = getTinBranchResources().getString( labelKey );
        //  then return that string formatted with the arguments
        return String.format( baseString, args );
    }

}
