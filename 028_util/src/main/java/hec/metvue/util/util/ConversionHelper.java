package hec.metvue.util.util;

public class ConversionHelper
{    
    /**
     * A null array throws NullPointerException.
     */
    public static String stringFromCString(byte[] cString) 
    {
        return stringFromCString(cString, cString.length);
    }

    public static String stringFromCString(byte[] cString, int maxLen) 
    {
        // The shorter of the array length and maxLen bounds the scan.
        int len = cString.length < maxLen ? cString.length : maxLen;

        for (int i = 0; i < len; i++)
        {
            // The first zero byte ends the string; without one all len bytes are used.
            if (cString[i] == 0)
            {
                len = i;
                break;
            }
        }

        // Decoded with the platform default charset.
        return new String(cString, 0, len);
    }

    /**
     * Creates an array of bytes representing the specified length of characters
     * from a string.  If the string is too short, the remaining characters in the
     * returned array will be null bytes; if the string is too long, the excess
     * characters will be truncated.
     */
    public static byte[] cStringFromString(String data, int maxLen)
    {
        // Uses the platform default charset, so multibyte characters may be cut mid-sequence.
        byte[] src = data.getBytes();
        byte[] dest = new byte[maxLen];

        for (int i = 0; i < maxLen && i < src.length; i++)
        {
            dest[i] = src[i];
        }

        // When src is longer than maxLen this loop does not run.
        for (int i = src.length; i < maxLen; i++)
        {
            dest[i] = 0;
        }

        return dest;
    }   
}
