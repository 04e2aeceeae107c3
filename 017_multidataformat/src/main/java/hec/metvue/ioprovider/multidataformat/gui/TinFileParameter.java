/*
 * Pairs a file with a data format definition. Equality compares the absolute path and the
 * definition's string form. Two instances for the same file whose definitions print the same text
 * are equal, even if the definitions are different objects.
 */
package hec.metvue.ioprovider.multidataformat.gui;

import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;

import java.io.File;

public class TinFileParameter {

    private final File _file;
    private DataFormatDefinition _df;

    public TinFileParameter(File file, DataFormatDefinition df) {
        _file = file;
        _df = df;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TinFileParameter
                && _file.getAbsoluteFile().equals(((TinFileParameter) obj)._file.getAbsoluteFile())
                && _df.toString().equals(((TinFileParameter) obj)._df.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same path and definition text that equals compares, so equal instances get
        // equal hashes.
        return (_file.getAbsoluteFile() + _df.toString()).hashCode();
    }

    public File getFile() {
        return _file;
    }

    public DataFormatDefinition getDataFormatDefinition() {
        return _df;
    }

    /**
     * Package-private, so only classes in this package, such as the file table model, can change
     * it. Changing it also changes the result of equals and hashCode.
     */
    void setVariableDefinition(DataFormatDefinition df) {
        _df = df;
    }
}
