/*
 * Reads the header of an HMR52 ellipse TIN file by filling a fresh TinEllipseMetaDataHMR52 from
 * the stream through its readMetaData, so the HMR52-specific fields and isohyet tags are restored
 * along with the base metadata.
 */
package hec.metvue.stormprovider.hmr52.io;

import hec.metvue.base.tin.io.ellipse.TinEllipseDataFileBaseDiscrete;
import hec.metvue.base.tin.io.io.RandomAccessFile;

public class TinEllipseDataFileHMR52 extends TinEllipseDataFileBaseDiscrete
{
	
	@Override	
	public TinEllipseMetaDataHMR52 readTINHeader(RandomAccessFile fileStream) throws Exception
	{
				
		TinEllipseMetaDataHMR52 tinHeader = new TinEllipseMetaDataHMR52();
		tinHeader.readMetaData(fileStream);
		
		return tinHeader;
	}
}
