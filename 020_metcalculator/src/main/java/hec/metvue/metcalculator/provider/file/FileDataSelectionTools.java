/*
 * Groups the file location selector and the file product selector for the selection framework,
 * creating a new instance of each on every call.
 */
package hec.metvue.metcalculator.provider.file;

import hec.metvue.util.ioprovider.selection.DataLocationSelector;
import hec.metvue.util.ioprovider.selection.DataProductSelector;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;

public class FileDataSelectionTools implements DataSelectionTools<FileDataLocation, FileGridIdentifier> {

    @Override
    public DataLocationSelector<FileDataLocation> getDataLocationSelector() {
        return new FileDataLocationSelector();
    }

    @Override
    public DataProductSelector<FileDataLocation, FileGridIdentifier> getDataVariableSelector() {
        return new FileDataProductSelector();
    }

}
