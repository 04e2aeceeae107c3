package hec.serversuite.data;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * Status information for authentication services.
 * Is serialized to include the fields: <code>service_account_active</code>, <code>admin_account_active</code>, and <code>service_initialized</code>
 */
@JsonPropertyOrder(
    alphabetic = true
)
@JsonRootName("authentication_service_status")
public final class AuthenticationServiceStatus implements Serializable {
	/**
	 * Fixed so serialized forms stay readable after edits to this class.
	 */
	private static final long serialVersionUID = -5113999634789506071L;
	private boolean _serviceAccountActive;
    private boolean _adminAccountActive;
    /**
     * All three flags default to false when built by the no-argument constructor or by JSON
     * missing a key.
     */
    private boolean _serviceInitialized;

    // zero parameter constructor for serialization
    public AuthenticationServiceStatus() {
    }

    /**
     * Construct an authentication status
     * @param serviceAccountActive true if service account active
     * @param adminAccountActive true if admin account is active
     * @param serviceInitialized <code>true</code> if service is initialized
     */
    public AuthenticationServiceStatus(boolean serviceAccountActive, boolean adminAccountActive, boolean serviceInitialized) {
        // The JSON names are set only by the annotations below; the getters lack the "is"/"get"
        // prefix, so the annotations are needed for Jackson to find them.
        this._serviceAccountActive = serviceAccountActive;
        this._adminAccountActive = adminAccountActive;
        this._serviceInitialized = serviceInitialized;
    }

    /**
     * @return <code>true</code> if the service account is active, otherwise <code>false</code>
     */
    @JsonGetter("service_account_active")
    public boolean serviceAccountActive() {
        return _serviceAccountActive;
    }

    /**
     * Set to <code>true</code> if the service account is active, otherwise <code>false</code>
     * @param serviceAccountActive the value to be set
     */
    @JsonSetter("service_account_active")
    public void setServiceAccountActive(boolean serviceAccountActive) {
        this._serviceAccountActive = serviceAccountActive;
    }

    /**
     * @return <code>true</code> if the admin account is active, otherwise <code>false</code>
     */
    @JsonGetter("admin_account_active")
    public boolean adminAccountActive() {
        return _adminAccountActive;
    }

    /**
     * Set to <code>true</code> if the admin account is active, otherwise <code>false</code>
     * @param adminAccountActive the value to be set
     */
    @JsonSetter("admin_account_active")
    public void setAdminAccountActive(boolean adminAccountActive) {
        this._adminAccountActive = adminAccountActive;
    }

    /**
     * @return <code>true</code> if the service is initialized, otherwise <code>false</code>
     */
    @JsonGetter("service_initialized")
    public boolean serviceInitialized() {
        return _serviceInitialized;
    }

    /**
     * Set to <code>true</code> if the service is initialized, otherwise <code>false</code>
     * @param serviceInitialized the value to be set
     */
    @JsonSetter("service_initialized")
    public void setServiceInitialized(boolean serviceInitialized) {
        this._serviceInitialized = serviceInitialized;
    }
}
