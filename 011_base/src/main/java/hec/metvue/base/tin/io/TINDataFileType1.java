package hec.metvue.base.tin.io;

import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.util.ConversionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Format for reading and writing Version one TIN files.
 */
public class TINDataFileType1 extends TINDataFileBase {//Points with contiguity list indices, and a pointRecordSize.
	
	@Override
	protected ArrayList<ITINPoint> readTinPoints(RandomAccessFile fileStream, ITINMetaData tinMetaData, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {
		assert tinMetaData instanceof TINDataFileHeaderV1V2 : "Error. In TINDataFileType1::ReadTinPoints(). metaData is not an instance of TINDataFileHeaderV1V2";
		
		if (cancel == null) cancel = new AtomicBoolean();

		ArrayList<ITINPoint> tinPoints;
		
		//setup the correct size of the arraylist.
		tinPoints = new ArrayList<>(tinMetaData.getNumpnt());
		
		for (int i = 0; i<tinMetaData.getNumpnt(); i++)
        {
        	// Cancelling returns null rather than a partial list.
        	if (cancel.get()) return null;
        	
			tinPoints.add(new TINPoint());
        }
		
		// Each point record is 46 bytes, followed directly by that point's contiguity indices.
		fileStream.seek(((TINDataFileHeaderV1V2)tinMetaData).getContourOffset());
		
		//have to read points sequentially and place them exactly where they occur in the stream.
        for (int i = 0; i < tinPoints.size(); i++) {
        	if (cancel.get()) return null;
        	
        	double d1, d2, z;
            int contigCount;
            
            d1 = fileStream.readDouble(); //x (aka lon)
            d2 = fileStream.readDouble(); //y (aka lat)
            tinPoints.get(i).setLonLat(d1*-1, d2);
            
            z = fileStream.readDouble();
            
            tinPoints.get(i).setZ(z);
            contigCount = fileStream.readInt();
            fileStream.readInt(); //pointRecordSize - always zero for the base version 2 file
            byte[] b;
            b = fileStream.readBytes(12); //points_tag
            tinPoints.get(i).setTag(ConversionHelper.stringFromCString(b));
            tinPoints.get(i).setPointType(fileStream.readShort());  //saved point type should be '0' for plain points and '154' for breakline / nearline points.

            // A point can connect to at most every other point. A zero or negative count reads no
            // indices and marks the point deleted.
            if (contigCount > tinPoints.size()-1) throw new Exception("TIN file is corrupt/invalid. Intercconnection count is impossible");
            
            if (contigCount > 0) //read contiguities only if there are any.
            {
        		int[] contigIndexList = new int[contigCount];
        		fileStream.readInt(contigIndexList, 0, contigCount);
        		for (int j = 0; j < contigIndexList.length; j++) {
        			// Only links to higher indices are added; each link appears in both points'
        			// lists, so this avoids adding it twice.
        			if (contigIndexList[j] > i) {
        				ITINPoint tp = tinPoints.get(contigIndexList[j]);
        				TINPoint.contigAdd(tinPoints, i, contigIndexList[j]); 
        			}  //lower indices were already added from the other point's side.
        		}
            } else
            	tinPoints.get(i).setPointStatus(ITINPoint.POINTSTATUS.DeletedByUser);
        }

		return tinPoints;
	}

	@Override
	public TINDataFileHeaderBase readTINHeader(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception {
		TINDataFileHeaderV1V2 tinHeader = new TINDataFileHeaderV1V2();
		tinHeader.readMetaData(fileStream, readConstraints);
		
		return tinHeader;
	}

	@Override
	protected void writeTinPoints(RandomAccessFile fileStream, ITINGrid tinGrid) throws Exception {
		List<ITINPoint> tinPoints;
		
		//update the contour offset location once we know what it should be
		long fileOffset = fileStream.getFilePointer();
		// The contour offset field at byte 12 is patched with the start of the point records. It
		// is stored as a 32-bit int.
		fileStream.seek(TINDataFileHeaderV1V2.CONTOUR_OFFSET_LOCATION);
		fileStream.writeInt((int) fileOffset);
		fileStream.seek(fileOffset);
		
		tinPoints = tinGrid.getTinPoints(); //points_xyz
		for (int i = 0; i < tinPoints.size(); i++) {
			ITINPoint pnt = tinPoints.get(i);
			fileStream.writeDouble(pnt.getLon() * -1);
			fileStream.writeDouble(pnt.getLat());
			fileStream.writeDouble(pnt.getZ());
			// The count written here must equal the number of indices written below, because the
			// reader takes exactly that many.
			fileStream.writeInt(pnt.contigCount());
			
			fileStream.writeInt(0);  //pointRecordSize of zero.
			
			fileStream.write(ConversionHelper.cStringFromString(pnt.getTag() == null ? "" : pnt.getTag().toString(), 12));  //write 12 chars for tag text
			fileStream.writeShort(pnt.getPointType());
			
			List<Integer> contigs = pnt.getContigs(true);
			for (int j = 0; j < contigs.size(); j++) {
				int arrayIndex = contigs.get(j).intValue();
				fileStream.writeInt(arrayIndex);
			}
		}
	}
}
