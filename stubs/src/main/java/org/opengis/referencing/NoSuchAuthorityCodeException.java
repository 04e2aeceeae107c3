/* Stand-in for GeoTools' NoSuchAuthorityCodeException (GeoAPI, org.opengis): an authority code (such as EPSG:n) that is not known. */
package org.opengis.referencing;

public class NoSuchAuthorityCodeException extends FactoryException {
    private final String authority, code;

    public NoSuchAuthorityCodeException(String message, String authority, String code) {
        super(message);
        this.authority = authority;
        this.code = code;
    }

    public String getAuthority() {
        return authority;
    }

    public String getAuthorityCode() {
        return code;
    }
}
