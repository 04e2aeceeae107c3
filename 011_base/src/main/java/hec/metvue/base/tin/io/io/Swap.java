package hec.metvue.base.tin.io.io;

/**
 * Byte order helpers for data stored little-endian (low byte first): the array forms decode a
 * value that starts at the given index, the value forms reverse the bytes of a value.
 */
public final class Swap {

    private Swap() {
    }

    public static short swapShort(byte[] b, int start) {
        // For example, bytes {0x34, 0x12} give 0x1234.
        return (short) ((b[start] & 0xff) | (b[start + 1] & 0xff) << 8);
    }

    public static int swapInt(byte[] b, int start) {
        return (b[start] & 0xff) | (b[start + 1] & 0xff) << 8 | (b[start + 2] & 0xff) << 16 | (b[start + 3] & 0xff) << 24;
    }

    public static long swapLong(byte[] b, int start) {
        // The low half is masked, so its sign bit cannot fill the high 32 bits.
        return (swapInt(b, start) & 0xffffffffL) | ((long) swapInt(b, start + 4)) << 32;
    }

    public static float swapFloat(byte[] b, int start) {
        return Float.intBitsToFloat(swapInt(b, start));
    }

    public static double swapDouble(byte[] b, int start) {
        return Double.longBitsToDouble(swapLong(b, start));
    }

    public static short swapShort(short v) {
        return Short.reverseBytes(v);
    }

    public static int swapInt(int v) {
        return Integer.reverseBytes(v);
    }

    public static long swapLong(long v) {
        return Long.reverseBytes(v);
    }

    public static float swapFloat(float v) {
        // Raw bits are used so any NaN bit pattern is reversed as it stands.
        return Float.intBitsToFloat(Integer.reverseBytes(Float.floatToRawIntBits(v)));
    }

    public static double swapDouble(double v) {
        return Double.longBitsToDouble(Long.reverseBytes(Double.doubleToRawLongBits(v)));
    }
}
