/*
 * Reads a type-3 TIN data file but substitutes this module's metadata class for the header. All
 * other reading behaviour comes from the parent.
 */
package hec.metvue.stormprovider.hmr55a;

import hec.metvue.base.tin.io.TINDataFileHeaderBase;
import hec.metvue.base.tin.io.TINDataFileType3;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.ioconstraints.ReadConstraints;

public class TinDataFileHMR55a extends TINDataFileType3 {

    @Override
    public TINDataFileHeaderBase readTINHeader(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception {
        // The constructor receives null. readMetaData then fills the header from the stream.
        TinMetaDataHMR55a tinHeader = new TinMetaDataHMR55a(null);
        tinHeader.readMetaData(fileStream, readConstraints);
        return tinHeader;
    }
}
