/*
 * Returns the image file suffixes ImageIO can write, minus null or empty entries; one pass counts
 * them to size the array and a second pass copies them.
 */
package hec.metvue.util.util;

import javax.imageio.ImageIO;

public class MetVueImageIO {

	public static String[] getWriterFileSuffixes()
	{
		String[] imageIOTypes = ImageIO.getWriterFileSuffixes();
		
		int nTypes = 0;
		for (String type : imageIOTypes)
			if (type != null && !type.isEmpty())
				nTypes++;
		
		String[] retval = new String[nTypes];
		int index = 0;
		for (String type : imageIOTypes)
			if (type != null && !type.isEmpty())
			{
				retval[index] = type;
				index++;
			}
		
		return retval;
	}
	
}
