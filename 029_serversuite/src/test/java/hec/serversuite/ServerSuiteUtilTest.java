/*
 * Tests ServerSuiteUtil's login, secondary login and logoff by capturing each message that the
 * login and logout loggers publish and checking the formatted text. Before each test, one handler
 * is attached to both static loggers. After each test, the handler is removed, so lines from one
 * test do not reach another. logoff also runs after every test, so the shared static login state
 * starts empty for the next one. The cases are a local login, a login with no source, a login with
 * no user name, a secondary login, and the session length shown on the logout line.
 */
package hec.serversuite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.lang.LoginException;
import hec.security.UserProfile;
import hec.serversuite.data.LocalAuthenticationSource;
import hec.serversuite.data.ServerLoginState;
import hec.serversuite.impl.UserProfileLogger;
import hec.serversuite.logging.LoginInfo;
import hec.serversuite.logging.LogoutInfo;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerSuiteUtilTest {
    /**
     * JUnit makes a new instance for each test method, so this list holds only the lines of the
     * current test.
     */
    private final List<String> _lines = new ArrayList<>();
    private final Handler _handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // formatMessage only fills the {n} placeholders from the record's parameters and adds
            // no time or level, so the tests can compare the message text directly.
            _lines.add(new SimpleFormatter().formatMessage(record));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeEach
    void listen() {
        LoginInfo.getLogger().addHandler(_handler);
        LogoutInfo.getLogger().addHandler(_handler);
    }

    @AfterEach
    void stopListening() throws LoginException {
        // logoff runs while the handler is still attached, so a logout line may be added here, but
        // the list is discarded with the test instance.
        ServerSuiteUtil.logoff();
        LoginInfo.getLogger().removeHandler(_handler);
        LogoutInfo.getLogger().removeHandler(_handler);
    }

    @Test
    void loginAndLogoutOfTheLocalUser() throws Exception {
        ServerSuite suite = ServerSuiteUtil.login("test", LocalAuthenticationSource.getInstance(), "alice", null);
        assertSame(suite, ServerSuiteUtil.getServerSuite());
        assertEquals(ServerLoginState.LOCAL, ServerSuiteUtil.getState());
        assertEquals("alice", ServerSuiteUtil.getUserProfile().getUserName());
        assertNotNull(ServerSuiteUtil.getDataAccessFactory());
        ServerSuiteUtil.logoff();
        assertNull(ServerSuiteUtil.getServerSuite());
        // One line is for the login and one is for the logoff.
        assertEquals(2, _lines.size());
        assertTrue(_lines.get(0).startsWith("LOGGED IN: User: alice Server: //Local Database: jdbc:h2:"), _lines.get(0));
        // The session is expected to last under ten seconds, so the length reads 0 days, 00:00:0
        // and then one digit.
        assertTrue(_lines.get(1).matches("LOGGED OUT: User: alice Server: //Local Database: jdbc:h2:.* Last Login: .* \\(0d 00:00:0\\d\\)"),
                _lines.get(1));
    }

    @Test
    void loginWithoutUserNameOrSourceAndSecondaryLogin() throws Exception {
        // A null authentication source with a null user name must fail. The login that follows,
        // with the local source and no user name, falls back to the system user.
        assertThrows(LoginException.class, () -> ServerSuiteUtil.login("test", null, null, null));
        ServerSuiteUtil.login("test", LocalAuthenticationSource.getInstance(), null, null);
        assertEquals(System.getProperty("user.name"), ServerSuiteUtil.getUserProfile().getUserName());
        ServerSuite secondary = ServerSuiteUtil.loginSecondary("other", LocalAuthenticationSource.getInstance());
        assertEquals(System.getProperty("user.name"), secondary.getUserProfile().getUserName());
        assertEquals(2, _lines.size());
    }

    @Test
    void logoutLineGivesTheLengthOfTheSession() {
        ZonedDateTime login = ZonedDateTime.parse("2020-01-01T00:00:00Z");
        // Worked example: a login at midnight and a logout 1 day, 2 hours, 3 minutes and 4 seconds
        // later must end in "(1d 02:03:04)".
        new UserProfileLogger(new UserProfile("bob", login)).logLogout(login.plusDays(1).plusHours(2).plusMinutes(3).plusSeconds(4), "//s", "db");
        // A profile with no login time must give N/A for server, database and last login, even
        // though a server and database are passed in.
        new UserProfileLogger(new UserProfile("bob", null)).logLogout(login, "//s", "db");
        assertTrue(_lines.get(0).endsWith("(1d 02:03:04)"), _lines.get(0));
        assertEquals("LOGGED OUT: User: bob Server: N/A Database: N/A Last Login: N/A", _lines.get(1));
    }
}
