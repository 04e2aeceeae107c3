/*
 * Wraps a file path together with the time span and optional provider class kept by TinObjectBase,
 * and converts to and from a '|'-separated text form. The (rootDir, filename) constructor parses
 * "path|start|end|lastWritten[|provider]" with times in epoch milliseconds. toString(rootDir, sep,
 * includeDates, verbose) writes fields in the same order. Identity depends only on the absolute
 * path, not on the span. Storage requests turn the path into a new object carrying the requested
 * span, optionally adding a version directory and expanding '%' patterns.
 */
package hec.metvue.util.ioprovider;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.FileHelper;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import rma.util.RMAIO;

/**
 * A simple structure holding a file.
 */
public class TinFileObject extends TinObjectBase implements Serializable {

    private final File _file;

    /**
     * Null means the time has not been read yet; getLastWrittenTimeMs fills it from the file
     * system on demand and keeps it.
     */
    private Long _lastWrittenTime = null;
    /**
     * Caches the plain toString result, which is valid only for the root directory held in
     * cachedRootDir.
     */
    private String cachedFilename = null;
    private File cachedRootDir = null;

    public TinFileObject(String filename) {
        // Passes a null root directory to the parsing constructor, so the string may be either a
        // bare path or the pipe form.
        this((File) null, filename);
    }

    public TinFileObject(String filename, Date beg, Date end) {
        this(new File(filename), beg, end);
    }

    public TinFileObject(String filename, DateRange dateRange) {
        this(new File(filename), dateRange);
    }

    public TinFileObject(File file) {
        this(file, (DateRange) null);
    }

    public TinFileObject(File file, Date beg, Date end) {
        this(file, new DateRange(beg, end));
    }

    public TinFileObject(File file, DateRange dateRange) {
        super(dateRange);
        this._file = file;
    }

    /**
     * Constructs a tin file object from string representations of files.
     *
     * @param rootDir  Root directory (optional)
     * @param filename File paths within prior root directory (optional)
     */
    public TinFileObject(File rootDir, String filename) {
        try {
            File file = null;

            // If there are multiple parts, parse them, otherwise just use the entire filename
            if (filename.contains("|")) {
                // With fewer than four fields, file stays null; the canonical-path call below then
                // throws, and the constructor reports an IllegalArgumentException.
                String[] parts = filename.split("\\|");
                if (parts.length >= 4) {
                    file = new File(parts[0]);
                    // A literal "null" stands for an open end. For example,
                    // "/d/a.tif|1000|null|null" gives a span starting at 1000 ms with no end and
                    // leaves the last-written time to be read on demand.
                    Date d1 = parts[1].equalsIgnoreCase("null") ? null : new Date(Long.parseLong(parts[1]));
                    Date d2 = parts[2].equalsIgnoreCase("null") ? null : new Date(Long.parseLong(parts[2]));
                    super.setTinTimespan(new DateRange(d1, d2));
                    _lastWrittenTime = parts[3].equalsIgnoreCase("null") ? null : Long.parseLong(parts[3]);

                    // Optional provider name
                    if (parts.length >= 5) {
                        try {
                            // Lookup failures are ignored, which leaves the provider class unset
                            // rather than rejecting the string.
                            ITINProvider ioProvider = TinProviderContainer.getIOProvider(parts[4]);
                            if (ioProvider != null) {
                                super.setTinProviderClass(ioProvider.getClass());
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } else {
                file = new File(filename);

                super.setTinTimespan(null);
            }

            // Try to get the canonical path
            file.getCanonicalPath();

            // If we have reached here without error, a properly formatted filename
            filename = FileHelper.getAbsolutePath(rootDir, file);

            this._file = new File(filename);
        } catch (Exception ex) {
            // Every parse failure, including a bad number or a null filename, is reported as
            // IllegalArgumentException with the input text.
            throw new IllegalArgumentException(filename + " is not a valid string representation of a TinFileObject");
        }
    }

    public TinFileObject(TinFileObject other) {
        // Keeps the other object's span, provider and stored last-written time; other must have a
        // non-null file.
        this(other._file.getAbsolutePath(), other);
    }

    public TinFileObject(String newFilename, TinFileObject other) {
        super(other);

        // A null name gives a null file. getDisplayName and getTooltip handle a null file; the
        // other members here call methods on it.
        this._file = newFilename == null ? null : new File(newFilename);

        this._lastWrittenTime = other._lastWrittenTime;
    }

    @Override
    public boolean equals(Object obj) {
        // Only absolute paths are compared, so two objects for the same file with different spans
        // are equal; hashCode uses the same path to stay consistent with this.
        return obj != null && obj instanceof TinFileObject && ((TinFileObject) obj).getFile().getAbsolutePath().equals(this._file.getAbsolutePath());
    }

    @Override
    public int hashCode() {
        return this._file.getAbsolutePath().hashCode();
    }

    @Override
    public long getLastWrittenTimeMs(boolean forceFreshCheck) {

        // The stored value is reused unless a fresh check is forced. If the file cannot be read,
        // for example because it is missing, Long.MIN_VALUE is stored, so later calls do not retry
        // until forced.
        if (_lastWrittenTime == null || forceFreshCheck) {
            try {
                _lastWrittenTime = Files.getLastModifiedTime(_file.toPath()).toMillis();
            } catch (Exception ex) {
                _lastWrittenTime = Long.MIN_VALUE;
            }
        }
        return _lastWrittenTime;
    }

    public void setLastWrittenTimeMs(long lastWrittenTime) {
        this._lastWrittenTime = lastWrittenTime;
    }

    public File getFile() {
        return this._file;
    }

    @Override
    public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        StringBuilder sb = new StringBuilder();
        DateRange timespanCur = this.getTinTimespan();
        if (timespanCur != null && timespanCur.getStartDate() != null && timespanCur.getEndDate() != null) {
            // A zero-length span shows "0 Dur " followed by the space added below, which puts two
            // spaces before the name. A span missing either end gets no prefix at all.
            if (timespanCur.getEndDate().getTime() - timespanCur.getStartDate().getTime() == 0) {
                sb.append("0 Dur ");
            } else {
                String duration = IDateTimeHelper.DURATIONCHOICES.toPrettyFormat(timespanCur.getEndDate().getTime() - timespanCur.getStartDate().getTime());
                sb.append(duration);
            }
            sb.append(' ');
        }
        sb.append(_file == null ? "" : _file.getName());
        return sb.toString();

    }

    @Override
    public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return _file == null ? "" : _file.getAbsolutePath();
    }

    /**
     * Builds the storage identifier for the given time span from this file's path.
     *
     * @param begTime        start time of requested write.
     * @param endTime        end time of requested write.
     * @param sequenceNumber sequence number for filename generation.
     * @param timezone       tz for filename generation.
     * @return ITINIdentifier for the resolved file.
     */
    @Override
    public ITINIdentifier getTinStorageObject(Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        String pattern = this._file.getAbsolutePath();
        return TinFileObject.getTinStorageObject(pattern, begTime, endTime, sequenceNumber, timezone);
    }

    @Override
    public ITINIdentifier getTinStorageObject(Date begTime, Date endTime, int sequenceNumber, TimeZone timezone, String version, ITINIdentifier.VersionHandling versionHandling) {

        String pattern;
        if (version != null) {
            // With a version, the version name becomes a directory between the parent and the file
            // name. For example, /out/a.dss with version v2 gives /out/v2/a.dss.
            String directory = _file.getParent();
            String filename = _file.getName();
            pattern = RMAIO.concatPath(RMAIO.concatPath(directory, version), filename);
        } else {
            pattern = _file.getAbsolutePath();
        }

        return TinFileObject.getTinStorageObject(pattern, begTime, endTime, sequenceNumber, timezone);
    }

    public static ITINIdentifier getTinStorageObject(String pattern, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        // If the original filename pattern has any substitution characters then apply them
        if (pattern.indexOf('%') >= 0) {
            pattern = PatternMatch.getStringFromPattern(pattern, begTime, endTime, sequenceNumber, timezone, false);
        }

        // The new object carries the requested begin and end as its span.
        TinFileObject tfo = new TinFileObject(pattern, begTime, endTime);

        return tfo;
    }

    @Override
    public int compareTo(ITINIdentifier other) {
        return ITINIdentifier.compareTo(this, other);
    }

    @Override
    public String toString() {
        return this.toString(null, "|", false, false);
    }

    public String toString(File rootDir, String sep, boolean includeDates, boolean verbose) {
        // Locks on this object so the two cache fields are read and written together.
        synchronized (this) {
            // The cache is keyed only by rootDir and holds only the plain path (no dates, no
            // provider), and it is never refreshed after the file's span or timestamps change.
            if (!includeDates && !verbose && this.cachedFilename != null && Objects.equals(rootDir, cachedRootDir)) {
                return this.cachedFilename;
            } else {
                sep = sep == null ? "|" : sep;

                StringBuilder sb = new StringBuilder();

                String filename = FileHelper.getRelativePath(rootDir, this.getFile());

                sb.append(filename);

                if (includeDates) {

                    // Dates need a non-null timespan. An open end is written as "null", the same
                    // token the parsing constructor reads as an open end.
                    sb.append(sep).append(this.getTinTimespan().getStartDate() == null ? "null" : this.getTinTimespan().getStartDate().getTime());

                    sb.append(sep).append(this.getTinTimespan().getEndDate() == null ? "null" : this.getTinTimespan().getEndDate().getTime());

                    // May read the file's modification time from disk on first use and then keep
                    // it.
                    sb.append(sep).append(this.getLastWrittenTimeMs(false));
                }

                if (verbose) {
                    sb.append(sep).append(this.getTinProviderClass() == null ? "null" : this.getTinProviderClass().getCanonicalName());
                }

                // Dated or verbose forms are returned directly and never cached, so the cache only
                // ever holds the plain path form.
                if (includeDates || verbose) {
                    return sb.toString();
                }
                this.cachedFilename = sb.toString();
                this.cachedRootDir = rootDir;
            }
        }
        return this.cachedFilename;
    }
}
