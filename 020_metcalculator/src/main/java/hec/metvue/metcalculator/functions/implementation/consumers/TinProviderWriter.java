/*
 * Writes each TIN it receives through TINFactory. The target storage object is chosen per call,
 * and the time zone comes from the write constraints or the TIN. A counter, advanced under a lock,
 * numbers the calls. That number picks entries from the supplied identifier array and is passed,
 * plus one, to the optional storage-object function. Each identifier written is recorded, and any
 * exception during writing is rethrown unchecked.
 */
package hec.metvue.metcalculator.functions.implementation.consumers;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.util.TinSaveObject;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Consumer that writes each received TIN through TINFactory, one at a time.
 */
public class TinProviderWriter implements TinConsumer {

    private final TinSaveObject<?> writeObject;
    private final WriteConstraints writeConstraints;
    private final ITINIdentifier[] dataObjectsToWrite;
    private final List<ErrorMessage> errors;
    private final List<ITINIdentifier> idsWritten = new ArrayList<>();
    private final StorageObjectFunction storageObjectFunction;

    /**
     * Starts at -1 so the first putTin advances it to 0, which is the first array slot.
     */
    private int writeIndex = -1;

    /**
     *
     * @param writeObject Provider and object type used for writing.  If it is null, the storage object is set on
     *                    each TIN passed in and written without a write object.
     * @param writeConstraints Constraints applied when writing.
     * @param dataObjectsToWrite Storage objects to use, by write order, when none is otherwise determined.
     * @param errors Receives errors reported while writing.
     * @param storageObjectFunction Optional function supplying the storage object for each TIN.
     */
    public TinProviderWriter(TinSaveObject<?> writeObject, WriteConstraints writeConstraints,
            ITINIdentifier[] dataObjectsToWrite, List<ErrorMessage> errors,
            StorageObjectFunction storageObjectFunction) {
        this.writeObject = writeObject;
        this.writeConstraints = writeConstraints;
        this.dataObjectsToWrite = dataObjectsToWrite;
        this.errors = errors;
        this.storageObjectFunction = storageObjectFunction;
    }

    @Override
    public void putTin(ITINGrid tin) {
        // The lock keeps the index increment, storage-object choice and write together, so
        // concurrent calls cannot share or skip an index.
        synchronized (this) {
            writeIndex++;
            TimeZone tzForWrite = getTimeZone(tin);
            ITINIdentifier newStorageObject = getStorageObject(tin, tzForWrite);

            try {
                if (writeObject != null) {
                    TINFactory.writeTINObject(writeObject._provider, writeObject._objectTypeToWrite, tin,
                            newStorageObject, writeConstraints, errors);
                } else {
                    // Without a write object, the target travels on the TIN's own metadata, so it
                    // is set before the write call, which gets no identifier.
                    tin.getTINMetaData().setStorageObject(newStorageObject);
                    TINFactory.writeTINObject(null, null, tin, null, writeConstraints, errors);
                }
                idsWritten.add(newStorageObject);
            } catch (Exception e) {
                // Checked and unchecked failures are both wrapped, so putTin can propagate them as
                // unchecked exceptions.
                throw new TinProviderWriterException(e);
            }
        }

    }

    private ITINIdentifier getStorageObject(ITINGrid tin, TimeZone tzForWrite) {
        ITINIdentifier newStorageObject = null;
        // The function gets a one-based iteration. On the third TIN, writeIndex is 2 and the
        // function sees 3.
        if (storageObjectFunction != null) {
            newStorageObject = storageObjectFunction.getStorageObject(tin.getTINMetaData().getStorageObject(),
                    tin.getTINMetaData().getImageBegTime(),
                    tin.getTINMetaData().getImageEndTime(),
                    writeIndex + 1,
                    tzForWrite);
        }
        // Falls back when there is no function or it returns null. The array entry at writeIndex
        // is used when an array was given, otherwise the TIN's current storage object. The array
        // then needs an entry for every TIN written.
        if (newStorageObject == null) {
            newStorageObject = dataObjectsToWrite == null
                    ? tin.getTINMetaData().getStorageObject() : dataObjectsToWrite[writeIndex];
        }
        return newStorageObject;
    }

    private TimeZone getTimeZone(ITINGrid tin) {
        TimeZone tzForWrite = null;
        // An override time zone in the constraints wins. Otherwise the zone the TIN's data was
        // encoded in is used.
        if (writeConstraints == null || writeConstraints.getTzOverrideForWrite() == null) {
            tzForWrite = tin.getTINMetaData().getTimezoneOfDataEncoding();
        } else {
            tzForWrite = writeConstraints.getTzOverrideForWrite();
        }
        return tzForWrite;
    }

    private static class TinProviderWriterException extends RuntimeException {
        public TinProviderWriterException(Exception e) {
            super(e);
        }
    }

    @FunctionalInterface
    public interface StorageObjectFunction {
        ITINIdentifier getStorageObject(ITINIdentifier startStorageObject, Date rowBegin, Date rowEnd, int iteration,
                TimeZone timeZone);
    }

    @Override
    public String getName() {
        return "Writing Data";
    }
}
