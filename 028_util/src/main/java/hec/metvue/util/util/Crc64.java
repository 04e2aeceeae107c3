/*
 * Computes 64-bit CRC checksums of strings, ints, longs and doubles from a 256-entry lookup table
 * built once at class load. Each overload has a zero-start form and a form that takes a running
 * value. Callers can chain checksums over several values by feeding one result into the next call.
 */
package hec.metvue.util.util;

public class Crc64 {	
	
	private final static long Crc64Array[];
	static
	{
		long Crc64;
		long Mask = 0xd800000000000000L;
		Crc64Array = new long[256];
	    
	    // Each table entry is its byte value shifted right eight times, XORing in the mask
	    // whenever the bit shifted out is 1. Entry 0 therefore stays 0.
	    for (int i=0; i<=255; i++) {
	        Crc64 = i;
	        for (int j=0; j<8; ++j)
	            Crc64 = (Crc64 & 1) != 0 ? (Crc64 >>> 1) ^ Mask : Crc64 >>> 1;
	        
	        Crc64Array[i] = Crc64;
	    }
	}
	
	public static long getCrc64(String s) {
		return getCrc64(0, s);
	}
	
	public static long getCrc64(long startingCrc64, String s) {
		int i;
		int len = s.length();
		long crc64Accum = startingCrc64;
		long shifted, index;
	 
	    for (i=0; i<len; i++) {
	        shifted = crc64Accum >>> 8;
	        // Only the low 8 bits of each char are used after the XOR, so chars that differ only
	        // in their high byte give the same result. An empty string returns the starting value
	        // unchanged.
	        index = (crc64Accum ^ s.charAt(i)) & 0xff;
	        crc64Accum = shifted ^ Crc64Array[(int)index];
	    }
		
		return crc64Accum;
	}	
	
	/**
	 * Overload choice matters: a literal 5 hashes as four int bytes, while 5L hashes as eight long
	 * bytes, and the results generally differ. getCrc64(0) returns 0, since table entry 0 is 0.
	 */
	public static long getCrc64(int val) {
		return getCrc64(0, val);
	}
	
	/**
	 * All four bytes of val are mixed in, low byte first.
	 */
	public static long getCrc64(long crc64Accum, int val) {
		long shifted, index;

	    for (int b=0; b<4; b++) {
	        shifted = crc64Accum >>> 8;
	        index = (crc64Accum ^ (val >>> (8*b))) & 0xff;
	        crc64Accum = shifted ^ Crc64Array[(int)index];
	    }
		
		return crc64Accum;
	}
	
	public static long getCrc64(double val) {
		return getCrc64(0, val);
	}
	
	public static long getCrc64(long crc64Accum, double val) {
		long longVal = Double.doubleToLongBits(val);
		
		// doubleToLongBits maps every NaN to one bit pattern, so all NaNs hash alike, while 0.0
		// and -0.0 hash differently.
		return getCrc64(crc64Accum, Double.doubleToLongBits(val));
	}
	
	
	public static long getCrc64(long val) {
		return getCrc64(0, val);
	}
	
	/**
	 * Calls the int overload twice, for the lower and then the upper 32 bits of val.
	 */
	public static long getCrc64(long crc64Accum, long val) {
		int lower32, upper32;
		
		lower32 = (int)(val);
		upper32 = (int)(val>>>32);
		
		crc64Accum = getCrc64(crc64Accum, (int)(val));
		crc64Accum = getCrc64(crc64Accum, (int)(val>>>32));
		return crc64Accum;
	}	
	
	
}
