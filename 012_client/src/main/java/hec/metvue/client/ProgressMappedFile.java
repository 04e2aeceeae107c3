package hec.metvue.client;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * ProgressMappedFile - Memory maps a file and stores progress information in
 * it.
 */
public class ProgressMappedFile {

    /**
     * Progress shared between processes through a memory-mapped file. The layout is one byte per
     * ByteLocation flag, then a fixed 140-byte message region.
     */
    private final RandomAccessFile _file;
    private final FileChannel _fileChannel;
    private final MappedByteBuffer _buffer;
    private final String _filename;
    private final static int MESSAGELENGTH = 140;

    /**
     * Each constant's ordinal is its byte offset in the file, so reordering or inserting constants
     * changes the layout the other process reads.
     */
    private enum ByteLocation {

        Cancel,
        Complete,
        AddMessageToLog,
        Percent,
        /**
         * Message must stay last, because its ordinal is the start of the 140-byte region.
         */
        Message
    }
    ;
	
	/**
	 * Creates an instance of ProgressMappedFile.
	 * @param filename name of file to memory map.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public ProgressMappedFile(String filename)
	throws FileNotFoundException, IOException
	{
		_filename = filename;
		_file = new RandomAccessFile(filename,"rw");
		_fileChannel = _file.getChannel();
		// Maps 4 flag bytes plus 140 message bytes, so the region is 5 + 140 = 145 bytes counted
		// from Message's ordinal of 4. Writes to the last message byte, at offset 143, still fit.
		_buffer = _fileChannel.map(FileChannel.MapMode.READ_WRITE,0,ByteLocation.values().length + MESSAGELENGTH);
		// Resets the shared state at open. Because setComplete also calls close, the channel and
		// file are closed before the constructor returns.
		this.setComplete(false);
		this.setAddMessageToLog(false);
		this.setPercentComplete(0);
		this.setMessage("");
	}

    /**
     * Return the filename of the mapped file.
     *
     * @return fully qualified filename
     */
    public String getFilename() {
        return _filename;
    }

   	/**
	 * Set the status of the "Add Message To log" flag.<BR>
	 * Note: When a progress connector sets the percentage complete and messages,
	 * 	a flag can be set to add to the progress engine's log.  The status of 
	 * 	that boolean value is stored here.
	 * @param flag True means true, false means no.
	 * @throws IOException  
	 */
	public void setAddMessageToLog(boolean flag)
	throws IOException
	{
		byte b;
		if(flag)
			b = 1;
		else
			b = 0;
		setByte(ByteLocation.AddMessageToLog.ordinal(),b);
	}

	/**
	 * Get the status of the "Add Message To log" flag.<BR>
	 * Note: When a progress connector sets the percentage complete and messages,
	 * 	a flag can be set to add to the progress engine's log.  The status of 
	 * 	that boolean value is stored here.
	 * @return True means true, false means no.
	 * @throws IOException  
	 */
	public boolean isAddMessageToLog()
	throws IOException
	{
		byte b = getByte(ByteLocation.AddMessageToLog.ordinal());
		return (b==1);		
	}

    /**
     * Mark memory mapped file to notify background process that it should stop.
     * Background process should be watching the cancelled flag and stop executing
     * if this is true.
     *
     * @param flag true if the file has been canceled.
     * @throws IOException if one occurs while marking the memory mapped file as canceled.
     */
    public void setCanceled(boolean flag) throws IOException {
        byte b;
        if (flag) {
            b = 1;
            // Closing channels does not unmap the buffer, so the cancel byte below is still
            // written.
            close(); // release the file handles; the mapping stays writable
        } else {
            b = 0;
        }
        setByte(ByteLocation.Cancel.ordinal(), b);
    }

	/**
	 * Get the status of the canceled flag.
	 * @return True if the process has been canceled.
	 * @throws IOException  
	 */
	public boolean isCanceled()
	throws IOException
	{
		byte b = getByte(ByteLocation.Cancel.ordinal());
		return (b==1);
	}

    /**
     * Mark memory mapped file to notify background process that it has completed
     * and the associated progress dialog should be hidden.
     *
     * @param flag true if the file has been completed.
     * @throws IOException if one occurs while setting the complete flag.
     */
    public void setComplete(boolean flag) throws IOException {
        byte b;
        if (flag) {
            b = 1;
        } else {
            b = 0;
        }
        setByte(ByteLocation.Complete.ordinal(), b);
        close(); // release the file handles; the mapping stays writable
    }

	/**
	 * Get the status of the complete flag.
	 * @return True if the process is complete.
	 * @throws IOException  
	 */
	public boolean isComplete()
	throws IOException
	{
		byte b = getByte(ByteLocation.Complete.ordinal());
		return (b==1);
	}

	/**
	 * Set the percent complete.
	 * @param i Percentage [0,100] indicating how far along the process is.
	 * @throws IOException 
	 */
	public void setPercentComplete(int i)
	throws IOException
	{
		// The value is stored as a signed byte, so only 0 to 127 round-trips correctly.
		setByte(ByteLocation.Percent.ordinal(),(byte)i);
	}

	/**
	 * Get the percent complete.
	 * @return Percentage [0,100] indicating how far along the process is.
	 * @throws IOException 
	 */
	public int getPercentComplete()
	throws IOException
	{
		return getByte(ByteLocation.Percent.ordinal());
	}

	/**
	 * Set the description of the operation currently being performed.
	 * @param msg Description of current operation.
	 * @throws IOException 
	 */
	public void setMessage(String msg)
	throws IOException
	{
		// Uses the platform charset. Bytes beyond 140 are dropped, possibly splitting a multibyte
		// character.
		byte[] bytes = msg.getBytes();
		for(int i=0;i<MESSAGELENGTH;i++)
		{
			if(i >= bytes.length)
				setByte(ByteLocation.Message.ordinal()+i,(byte)0);
			else
				setByte(ByteLocation.Message.ordinal()+i,bytes[i]);
		}
	}
	
	/**
	 * Get the description of the operation currently being performed.
	 * @return msg message describing what the process is currently doing
	 * @throws IOException 
	 */
	public String getMessage()
	throws IOException
	{
		byte[] bytes = new byte[MESSAGELENGTH];
		for(int i=0;i<bytes.length;i++)
			bytes[i] = getByte(ByteLocation.Message.ordinal()+i);
		// Trailing zero bytes are kept as NUL characters in the returned string.
		return new String(bytes);
	}
	
	/**
	 * Get a byte from the memory mapped file.
	 * @param number offset from start of file area
	 * @return byte at offset
	 * @throws IOException 
	 */
	private byte getByte(int number)
	throws IOException
	{
		return _buffer.get(number);
	}
	
	/**
	 * Put a byte into the memory mapped file.
	 * @param number offset from start of file
	 * @param b byte to insert
	 * @throws IOException 
	 */
	private void setByte(int number, byte b)
	throws IOException
	{
		_buffer.put(number,b);
	}
	
	/**
	 * Close the memory mapped file.
	 */
	public void close() {
        if (_fileChannel != null) {
            try {
                _fileChannel.close();
            } catch (IOException ignore) {
            } // Ignored.
        }
        if (_file != null) {
            try {
                _file.close();
            } catch (IOException ignore) {
            } // Ignored.
        }
    }
}
