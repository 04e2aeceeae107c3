/* Stand-in for the shared library's UserProfile: the user a login server logged in, with the time of that login. */
package hec.security;

import java.time.ZonedDateTime;
import java.util.Optional;

public class UserProfile {
    private final String _userName;
    private final ZonedDateTime _lastLoginTime;

    public UserProfile(String userName, ZonedDateTime lastLoginTime) {
        _userName = userName;
        _lastLoginTime = lastLoginTime;
    }

    public String getUserName() {
        return _userName;
    }

    public Optional<ZonedDateTime> getLastLoginTime() {
        return Optional.ofNullable(_lastLoginTime);
    }
}
