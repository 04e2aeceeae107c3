/*
 * Writes and reads a minimal tag-delimited format in two encodings. The ByteBuffer methods store
 * every character as a two-byte char via putChar. The OutputStream methods write tag characters as
 * single bytes and names and text as UTF-8. The readers mirror the writers: next returns a tag
 * name, and getElementText returns text up to the following tag and consumes that tag, so a
 * document is read in the order it was written. Data must be read back in the form that wrote it.
 */
package hec.metvue.util.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class TINXmlUtilities {

	public static final String POINT = "tinPoint";
	public static final String GRID = "tinGrid";
	public static final String SIZE = "numPoints";
	public static final String ELEMENT_NAME = "Tin_transfer_tester";
	public static final String DEFAULT_XMLDECL = "<?xml version=\"1.0\" ?>";
	public static final char OPEN_START_TAG = '<';
	public static final String OPEN_END_TAG = "</";
	public static final char CLOSE_TAG = '>';

	public static void writeStartElementToBuffer(ByteBuffer buffer, String name)
	{
		// putChar uses two bytes in the buffer's byte order per character; a buffer without room
		// throws BufferOverflowException partway through the tag.
		buffer.putChar(OPEN_START_TAG);
		writeStringToBuffer(buffer, name);
		buffer.putChar(CLOSE_TAG);
	}

	public static void writeEndElementToBuffer(ByteBuffer buffer, String name)
	{
		buffer.putChar(OPEN_START_TAG);
		buffer.putChar('/');
		writeStringToBuffer(buffer, name);
		buffer.putChar(CLOSE_TAG);
	}

	private static void writeStringToBuffer(ByteBuffer buffer, String name)
	{
		for (int i = 0; i < name.length(); i++)
		{
			buffer.putChar(name.charAt(i));
		}
	}

	public static void writeStringElementToBuffer(ByteBuffer buffer, String elem)
	{
		for (int i = 0; i < elem.length(); i++)
		{
			buffer.putChar(elem.charAt(i));
		}
	}

	public static void writeStartElementToStream(OutputStream stream, String name) throws IOException
	{
		// write(int) keeps only the low eight bits, so each tag character is one byte here.
		stream.write(OPEN_START_TAG);
		writeStringToStream(stream,name);
		stream.write(CLOSE_TAG);
	}

	public static void writeEndElementToStream(OutputStream stream, String name) throws IOException
	{
		stream.write(OPEN_START_TAG);
		stream.write('/');
		writeStringToStream(stream,name);
		stream.write(CLOSE_TAG);
	}

	private static void writeStringToStream(OutputStream stream, String name) throws IOException
	{
		stream.write(name.getBytes(Charset.forName("UTF-8")));
	}

	public static void writeStringElementToStream(OutputStream stream, String elem) throws IOException
	{
		stream.write(elem.getBytes(Charset.forName("UTF-8")));
	}

	public static boolean hasNext(ByteBuffer buffer) {
		return buffer.remaining() > 0;
	}

	/**
	 * Every character other than the first '<' is appended, so "</tinGrid>" returns "/tinGrid" and
	 * any text before '<' joins the name.
	 */
	public static String next(ByteBuffer buffer) {
		String elementName = "";
		char element;
		boolean foundStart = false;

		while (hasNext(buffer)) {
			element = buffer.getChar();
			if (foundStart == false && element == OPEN_START_TAG) {
				foundStart = true;
			} else if (element == CLOSE_TAG) {
				break;
			} else {
				elementName += element;
			}
		}

		return elementName;
	}


	/**
	 * For "12</numPoints>" this returns "12" and leaves the buffer just past '>'. If the buffer
	 * ends inside a tag, the '<' is appended and the text is returned with it.
	 */
	public static String getElementText(ByteBuffer buffer) {
		String elementText = "";
		char element;

		while (hasNext(buffer)) {
			element = buffer.getChar();
			if (element == OPEN_START_TAG) {
				while (hasNext(buffer)) {
					if (buffer.getChar() == CLOSE_TAG) {
						return elementText;
					}
				}
			}
			elementText += element;
		}

		return elementText;
	}


	// Always true; the stream readers stop themselves when read() reports end of stream.
	public static boolean hasNext(InputStream stream) throws IOException {
		return true;
	}

	public static String next(InputStream stream) throws IOException {
		String elementName = "";
		char element;
		boolean foundStart = false;

		while (hasNext(stream)) {
			int read = stream.read();
			if (read == -1) {
				break;
			}
			// Each byte becomes one char, so a multi-byte UTF-8 character comes back as several
			// chars.
			element = (char) read;
			if (foundStart == false && element == OPEN_START_TAG) {
				foundStart = true;
			} else if (element == CLOSE_TAG) {
				break;
			} else {
				elementName += element;
			}
		}

		return elementName;
	}


	public static String getElementText(InputStream stream) throws IOException {
		String elementText = "";
		char element;

		while (hasNext(stream)) {
			int read = stream.read();
			if (read == -1) {
				break;
			}
			element = (char) read;
			if (element == OPEN_START_TAG) {
				while (hasNext(stream)) {
					int tagRead = stream.read();
					// End of stream inside a tag returns the text gathered so far.
					if (tagRead == -1 || (char) tagRead == CLOSE_TAG) {
						return elementText;
					}
				}
			}
			elementText += element;
		}

		return elementText;
	}
}
