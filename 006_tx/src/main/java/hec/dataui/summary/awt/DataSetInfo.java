package hec.dataui.summary.awt;

import hec.serversuite.data.CwmsAuthenticationSource;

import java.util.Optional;

/**
 * A data set named in a data set list: a DSS record of a file, or a CWMS time series of an office.
 */
public abstract class DataSetInfo {
    private final String _pathname;

    protected DataSetInfo(String pathname) {
        _pathname = pathname;
    }

    /**
     * The DSS pathname, or the CWMS time series id.
     */
    public String getPathname() {
        return _pathname;
    }

    /**
     * A DSS record: the pathname in a DSS file, local or "//host:port:/path" on a DSS file server.
     */
    public static class DssDataSetInfo extends DataSetInfo {
        private final String _dataSourceLocation;

        public DssDataSetInfo(String dataSourceLocation, String pathname) {
            super(pathname);
            _dataSourceLocation = dataSourceLocation;
        }

        public String getDataSourceLocation() {
            return _dataSourceLocation;
        }

        @Override
        public String toString() {
            // Shown as "location:pathname".
            return _dataSourceLocation + ":" + getPathname();
        }
    }

    /**
     * A CWMS time series of an office; it is read through the login of the given source, or of the
     * current server when none is given.
     */
    public static class CwmsDataSetInfo extends DataSetInfo {
        private final String _officeId;
        private final CwmsAuthenticationSource _cwmsAuthenticationSource;

        public CwmsDataSetInfo(String officeId, String timeSeriesId, CwmsAuthenticationSource cwmsAuthenticationSource) {
            super(timeSeriesId);
            _officeId = officeId;
            // May be null; the current server's login is used then.
            _cwmsAuthenticationSource = cwmsAuthenticationSource;
        }

        public String getOfficeId() {
            return _officeId;
        }

        public Optional<CwmsAuthenticationSource> getCwmsAuthenticationSource() {
            // Empty when no source was given.
            return Optional.ofNullable(_cwmsAuthenticationSource);
        }

        @Override
        public String toString() {
            // The office must not be null. An empty office, as the parser gives when none is
            // named, leaves the prefix out.
            return _officeId.isEmpty() ? getPathname() : _officeId + "/" + getPathname();
        }
    }
}
