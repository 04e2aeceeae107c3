package hec.metvue.util.primitives;

/**
 * A triangle whose hash code is assigned from outside. Until it is set, the
 * hash code is -1.
 * <p>
 */
public class LazyTriangle extends Triangle {

    /**
     * A triangle hashes as -1 until a hash code is set; the value is not derived from its
     * contents.
     */
    private int _hashCode = -1;    

    @Override
    public int hashCode() {
        return this._hashCode;
    } // -hashCode-

    /**
     * Set the hash code value.
     * @param hashCode 
     *              The hash code.
     */
    public void setHashCode(int hashCode) {
        this._hashCode = hashCode;
    }    
} // -LazyTriangle-
