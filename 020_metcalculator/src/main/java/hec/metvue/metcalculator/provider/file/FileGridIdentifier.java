/*
 * Identifies one file's grid by its TinFileObject and passes the file's time span to the
 * superclass.
 */
package hec.metvue.metcalculator.provider.file;

import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.TinFileObject;

import java.util.Objects;

public class FileGridIdentifier extends DateRangeIdentifier {

    private final TinFileObject tinFileObject;

    public FileGridIdentifier(TinFileObject tinFileObject) {
        super(tinFileObject.getTinTimespan());
        this.tinFileObject = tinFileObject;
    }

    /**
     * Package-private so FileGridReader can reach the file to read.
     */
    TinFileObject getTinFileObject() {
        return this.tinFileObject;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at the file object; superclass state is not compared.
        boolean retval = obj instanceof FileGridIdentifier;
        if (retval) {
            FileGridIdentifier other = (FileGridIdentifier) obj;
            retval = other.tinFileObject.equals(this.tinFileObject);
        }
        return retval;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.tinFileObject);
    }

}
