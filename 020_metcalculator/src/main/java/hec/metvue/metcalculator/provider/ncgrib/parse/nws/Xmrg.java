/*
 * Reads an XMRG grid file, which may be gzipped, into the grid, dates and metadata held by the
 * HRAPBase parent. readFile resets state and tries readXMRGInternal with one byte order, then
 * rewinds and retries with the other. It then fills a missing end date from digits in the file
 * name and lengthens QPF start dates from name markers. readXMRGInternal reads length-framed
 * records: a 16-byte rectangle, an optional 38- or 66-byte header, then one record of 16-bit
 * values per row. The rows are clipped to an optional rectangle taken from the read constraints.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse.nws;

import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.ConversionHelper;

import java.awt.Rectangle;
import java.nio.file.FileSystems;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Xmrg extends HRAPBase 
{

    //region Member Variables
        
    private String _user;
    /**
     * Eight-character type string from the header; for QPF grids its trailing run of digits is
     * read as the accumulation length in hours.
     */
    private String _type;
    /**
     * NaN until a 66-byte header supplies it.
     */
    private float _awipsBuild;
    /**
     * -1 until a 66-byte header supplies it.
     */
    private int _maxValue;

    //endregion

    @Override
    public void readFile(String filename, boolean metadataOnly, ReadConstraints readConstraints, AtomicBoolean cancel) throws Exception
    {
        // Clears dates, data and metadata so a reused instance keeps nothing from the previous
        // file.
        reset();

        if (filename.toLowerCase().endsWith(".gz"))
        {

            // Every later step, including the file-name date parsing below, uses the name returned
            // here rather than the one passed in.
            filename = readAsGZip(filename);

        }

        RandomAccessFile fileStream = null;

        try
        {

            fileStream = new RandomAccessFile(filename, "r");
            // Try one byte order first; on failure retry with the other
            fileStream.order(1);
            // Any length-field mismatch throws, which is how a wrong byte order shows up: the
            // first length only reads as 16 in the right order.
            readXMRGInternal(fileStream, metadataOnly, readConstraints,cancel);

        }
        catch (Exception ex1)
        {
            // A cancellation is rethrown at once instead of triggering the retry.
            if(cancel != null && cancel.get())
                throw new Exception("Cancelled");

            try
            {
                // Rewind, because the first attempt already consumed bytes.
                fileStream.seek(0);
                fileStream.order(0);
                readXMRGInternal(fileStream, metadataOnly, readConstraints,cancel);
            }
            catch (Exception ex2)
            {
                // If both orders fail, the first attempt's error is the one reported.
                throw ex1;
            }
        }
        finally
        {
            if (fileStream != null)
            {
                fileStream.close();
            }
        }

        //Sometimes the format is xmrgMMddyyyyHH. Can't be sure
        if (getEndDate() == null)
        {

            try
            {

                // Looks for the first run of at least two digits in the lower-cased name. A
                // 10-digit run is parsed as MMddyyyyHH and any other length as MMddyyHH. One parse
                // failure ends the whole search, because the catch sits outside the loop.
                String base = Paths.get(filename).getFileName().toString().toLowerCase();

                for (int i = 0; getEndDate() == null && i < base.length(); i++)
                {

                    if (Character.isDigit(base.charAt(i)))
                    {

                        int endIdx = -1;
                        for (int j = i + 1; j < base.length(); j++)
                        {

                            if (!Character.isDigit(base.charAt(j)))
                            {

                                endIdx = j - 1;

                            }
                            else if (j == base.length() - 1)
                            {

                                endIdx = j;

                            }

                            if (endIdx > i)
                            {
                                String s = base.substring(i, endIdx + 1);


                                SimpleDateFormat sdf;

                                if (s.length() == 10)
                                {

                                    sdf = new SimpleDateFormat("MMddyyyyHH");

                                }
                                else
                                {

                                    sdf = new SimpleDateFormat("MMddyyHH");

                                }
                                // GMT unless the constraints ask for their own time zone, matching
                                // the header decoding.
                                TimeZone tzForDecode = (readConstraints!=null && readConstraints.getTzData()!=null && readConstraints.isUseAlternateTimeZoneForRead()? readConstraints.getTzData(): TimeZone.getTimeZone("GMT"));
                                setTimeZoneUsedToRead(tzForDecode);
                                sdf.setTimeZone(tzForDecode);
                                setEndDate(sdf.parse(s));
                                // 3600 * 1000 ms puts the start one hour before the end.
                                setBegDate(new Date(getEndDate().getTime() - 3600 * 1000)); //assume 1 hour
                                break;

                            }

                        }

                    }

                }

            }
            catch (Exception exception)
            {

                // A name that yields no date is only logged at FINEST, so the end date can stay
                // null.
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, exception.getMessage(), exception);

            }

        }

        // QPF is only set together with an end date, so getEndDate is non-null here.
        if (getHraptype() == HRAPType.QPF)
        {
            String baseName = FileSystems.getDefault().getPath(filename).getFileName().toString();

            if(baseName.toLowerCase().contains("xmrg24_"))
            {
                // 86400 s = 24 h; this overrides any start date derived from the type string.
                setBegDate(new Date(getEndDate().getTime() - 86400 * 1000)); //assume 24 hour
            }
            else if(baseName.toLowerCase().contains("xmrg06_") || baseName.toLowerCase().contains("xmrg6_"))
            {
                // 21600 s = 6 h.
                setBegDate(new Date(getEndDate().getTime() - 21600 * 1000)); //assume 6 hour
            }
        }

    }

    @Override
    protected void reset()
    {

            super.reset();
            _user = null;
            _type = null;
            _awipsBuild = Float.NaN;           
            _maxValue = -1;

    }

    /**
     * Header fields are set as they are read, and data is filled row by row. A failure partway
     * through can leave some fields set before readFile retries.
     */
    private void readXMRGInternal(RandomAccessFile fileStream, boolean metadataOnly, ReadConstraints readConstraints, AtomicBoolean cancel) throws Exception
    {
        // The rectangle record holds four 4-byte ints, so its length field must be 16.
        int recordLength = fileStream.readInt();

        if (recordLength != 16)
        {

            throw new Exception("Invalid XMRG format");

        }

        // The ints are, in order, x origin, y origin, width and height of the grid stored in the
        // file.
        Rectangle rectAvail = new Rectangle(fileStream.readInt(), fileStream.readInt(), fileStream.readInt(), fileStream.readInt());

        if (rectAvail.width < 0 || rectAvail.height < 0)
        {

            throw new Exception("Invalid XMRG format");

        }

        Rectangle rectWanted = new Rectangle(rectAvail);

        if (readConstraints != null)
        {

            MinMaxBox rectConstraint = readConstraints.getRectConstraint(new Lfm(40.0));

            if (rectConstraint != null)
            {

                MinMaxBox mmbToUse = rectConstraint;
                // The box's max corner is inclusive, hence the +1: min (10,20) and max (19,29)
                // give a 10 x 10 rectangle at (10,20).
                Rectangle rectSpecified = new Rectangle((int)mmbToUse.min().getX(), (int)mmbToUse.min().getY(), (int)(mmbToUse.max().getX() - mmbToUse.min().getX() + 1), (int)(mmbToUse.max().getY() - mmbToUse.min().getY() + 1));

                // The result is written into rectWanted. With no overlap, width or height comes
                // out negative and is clamped to 0 below.
                Rectangle.intersect(rectSpecified, rectAvail, rectWanted);

            }

        }

        if (rectWanted.width < 0)
        {

            rectWanted.width = 0;

        }

        if (rectWanted.height < 0)
        {

            rectWanted.height = 0;

        }

        // Origin and size describe the clipped grid, not the file's full grid.
        setxOrigin(rectWanted.x);
        setyOrigin(rectWanted.y);
        setxSize(rectWanted.width);
        setySize(rectWanted.height);

        // Each record ends with the same length it started with.
        int recordLength2 = fileStream.readInt();

        if (recordLength2 != recordLength)
        {

            throw new Exception("Invalid XMRG format");

        }

        recordLength = fileStream.readInt();

        // 38 bytes = user (10) + processing time (20) + type (8). 66 adds a 20-byte valid time, a
        // 4-byte max value and a 4-byte float.
        if (recordLength == 38 || recordLength == 66)
        {
            TimeZone tzForDecode = (readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead() ? readConstraints.getTzData() : TimeZone.getTimeZone("GMT"));
            setTimeZoneUsedToRead(tzForDecode);
            SimpleDateFormat sdfQpe = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdfQpf = new SimpleDateFormat("yyyy-MM-dd HH");
            sdfQpe.setTimeZone(tzForDecode);
            sdfQpf.setTimeZone(tzForDecode);

            byte[] b = fileStream.readBytes(10);
            _user = ConversionHelper.stringFromCString(b);
            b = fileStream.readBytes(20);
            String s = null;
            try
            {

                s = ConversionHelper.stringFromCString(b);
                // Parsed in the decode time zone chosen above; only a ParseException is tolerated
                // here.
                setTimeProcesedGmt(sdfQpe.parse(s));

            }
            catch (ParseException pe)
            {

                //There is some jacked up XMRG formats that don't have the procing time.

            }

            b = fileStream.readBytes(8);
            _type = ConversionHelper.stringFromCString(b);

            if (recordLength == 66)
            {

                b = fileStream.readBytes(20);
                s = ConversionHelper.stringFromCString(b);

                // Long form: 13 characters of "yyyy-MM-dd HH", then 'f' or 'F', then lead hours. A
                // lead of 06 puts the end date 6 hours after the parsed time. A non-numeric lead
                // throws and fails this byte-order attempt.
                if (s.length() > 13 && (s.charAt(13) == 'f' || s.charAt(13) == 'F'))
                {

                    Date d = sdfQpf.parse(s.substring(0, 13));
                    long l = Long.parseLong(s.substring(14));

                    d = new Date(d.getTime() + (l * 60 * 60 * 1000));

                    setEndDate(d);
                    setHraptype(HRAPType.QPF);

                }
                else if (s.charAt(10) == 'f' || s.charAt(10) == 'F')
                {

                    // Compact form: 10 characters of yyyyMMddHH, 'f' at index 10, then the lead
                    // hours.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
                    sdf.setTimeZone(tzForDecode);
                    Date d = sdf.parse(s.substring(0, 10));
                    long l = Long.parseLong(s.substring(11));

                    d = new Date(d.getTime() + (l * 60 * 60 * 1000));
                    setEndDate(d);
                    setHraptype(HRAPType.QPF);

                }
                else
                {

                    // With no forecast marker the grid is QPE. It tries the full seconds form
                    // first and falls back to the hour-only form.
                    Date d = null;

                    try
                    {

                        d = sdfQpe.parse(s);

                    }
                    catch (Exception ex)
                    {

                        //Sometimes there is just an hour
                        d = sdfQpf.parse(s);

                    }

                    setEndDate(d);

                    //Assume one hour accumulation unless we get more info
                    setBegDate(new Date(getEndDate().getTime() - 3600 * 1000));

                    setHraptype(HRAPType.QPE);

                }

                // The max value and the float follow the valid time in the 66-byte header.
                setMaxValue(fileStream.readInt());
                _awipsBuild = fileStream.readFloat();

            }

            recordLength2 = fileStream.readInt();

            if (recordLength2 != recordLength)
            {

                throw new Exception("Invalid XMRG format.");

            }

        }
        else
        {

            //No header record; rewind to the start of the row data
            fileStream.seek(fileStream.getFilePointer() - 4);

        }

        // For a type of "QPF06", the scan finds the run "06", giving 6 hours and a start 6 hours
        // before the end. The run must be preceded by a non-digit (beg >= 0), so an all-digit or
        // digit-free type is skipped.
        if (getHraptype() == HRAPType.QPF && _type != null)
        {

            //Try to decode assuming standard of nnnnz0 (add in z)
            //Note: 01z6 is always 6 hours
            try
            {

                String s = _type.trim();
                int end = s.length() - 1;

                // Walks back to the last digit; end becomes -1 if there is none.
                for (; end >= 0; end--)
                {

                    if (Character.isDigit(s.charAt(end)))
                    {

                        break;

                    }

                }

                int beg = end;

                // Walks back to the character just before the digit run.
                for (; beg >= 0; beg--)
                {

                    if (!Character.isDigit(s.charAt(beg)))
                    {

                        break;

                    }

                }

                if (beg >= 0 && end >= beg)
                {

                    long hours = Long.parseLong(s.substring(beg + 1, end + 1));

                    // If used hours of 0 or less, just don't try to set the start date because we can't accurately process it
                    // Examples, MAREQPFMAR24, AFCQPFZ010, TPENMCQPF24
                    if (hours >= 1 && getBegDate() == null)
                    {
                        setBegDate(new Date(getEndDate().getTime() - hours * 60 * 60 * 1000));
                    }
                }

            }
            catch (Exception exception)
            {

                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, exception.getMessage(), exception);

            }

        }

        // Checked once more before the row data, the costly part of the read.
        if (cancel != null&& cancel.get())
            throw new Exception("Cancelled");


        if (!metadataOnly)
        {

            //Each row record holds the row values plus two length fields
            long rowBytes = (long)rectAvail.width * 2 + 8;
            // Each row costs width*2 bytes of values plus two 4-byte lengths. A width of 335 gives
            // 678 bytes, and wanted height times that must fit in what remains. Using long math
            // avoids int overflow.
            long remainingBytes = fileStream.length() - fileStream.getFilePointer();

            if ((rectAvail.height > 0 && rowBytes > remainingBytes) || (long)rectWanted.height * rowBytes > remainingBytes)
            {

                throw new Exception("Invalid XMRG format. Grid size exceeds file size.");

            }

            // Sized to the clipped rectangle, not the file grid.
            setData(new double[rectWanted.height][rectWanted.width]);

            // Sized to a full file row, since whole rows are read even when clipped.
            short[] readArray = new short[rectAvail.width];
            int rowInArray = -1;
            double[] drow;
            // Stops as soon as the row passes the last wanted row; later rows are never read.
            for (int row = 0; row < rectAvail.height && (row + rectAvail.y) < (rectWanted.y + rectWanted.height); row++)
            {

                recordLength = fileStream.readInt();

                // A header-sized record between rows is skipped, together with its trailing length
                // (recordLength + 4), before the row length is read again.
                if (recordLength != (rectAvail.width * 2) && (recordLength == 37 || recordLength == 38 || recordLength == 66))
                {

                    //Try to skip date
                    fileStream.skipBytes(recordLength + 4);

                    recordLength = fileStream.readInt();

                }

                if (recordLength != (rectAvail.width * 2))
                {

                    throw new Exception("Invalid XMRG format. Row size incorrect.");

                }

                // The whole row is read even when it is discarded, to keep the file position on
                // the next record.
                fileStream.readShort(readArray, 0, recordLength / 2);

                // Rows above rectWanted.y are read but not stored.
                if ((row + rectAvail.y) >= rectWanted.y)
                {
                    rowInArray++;
                    int colInArray = -1;
                    drow = getData()[rowInArray];

                    for (int col = 0; col < readArray.length && (col + rectAvail.x) < (rectWanted.x + rectWanted.width); col++)
                    {

                        if ((col + rectAvail.x) >= rectWanted.x)
                        {
                            colInArray++;
                            // The raw short value is widened to double without any scaling.
                            drow[colInArray] = readArray[col];

                        }

                    }

                }

                recordLength2 = fileStream.readInt();

                if (recordLength != recordLength2)
                {

                    throw new Exception("Invalid XMRG format.");

                }

            }

        }

    }

    //region Methods

    public String getUser()
    {
        return _user;
    }

    public void setUser(String user)
    {
        _user = user;
    }

   
    public String getType()
    {
        return _type;
    }

    public void setType(String type)
    {
        _type = type;
    }
    
    public int getMaxValue()
    {
        return _maxValue;
    }

    public void setMaxValue(int maxValue)
    {
        _maxValue = maxValue;
    }

    public float getAwipsBuild()
    {
        return _awipsBuild;
    }

    public void setAwipsBuild(float awipsBuild)
    {
        _awipsBuild = awipsBuild;
    }

    @Override
    public String getDataOrigin()
    {
        // Fixed tag naming this reader as the source of the data.
        return "XMRGREAD";
    }

    //endregion
}
