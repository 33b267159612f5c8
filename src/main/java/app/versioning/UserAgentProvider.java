/*
 * Builds a user-agent string out of name/version pairs. The set passed to the constructor is
 * formatted once and cached. Each getUserAgent call then appends whatever entries HeartBeatInfo
 * holds at that moment. component() registers createInstance as the factory, which takes the
 * LibraryVersion set from the container and the HeartBeatInfo instance.
 */
package app.versioning;

import java.util.Iterator;
import java.util.Set;

import w6.c_2;
import w6.e_2;
import w6.r_2;

public class UserAgentProvider implements UserAgentSource {
    private final String userAgent;
    private final HeartBeatInfo heartBeatInfo;

    /**
     * Constructs a new {@code UserAgentProvider}.
     * @param libraryVersions a set of known library versions
     * @param heartBeatInfo the source of further library versions
     */
    UserAgentProvider(Set<LibraryVersion> libraryVersions, HeartBeatInfo heartBeatInfo) {
        // The set is formatted once here, so later changes to libraryVersions never reach the
        // cached string.
        this.userAgent = formatHeartBeats(libraryVersions);
        this.heartBeatInfo = heartBeatInfo;
    }

    /**
     * Creates a reference to the component specification.
     * @return the component specification
     */
    public static c_2<UserAgentSource> component() {
        return c_2.c(UserAgentSource.class)
                .b(r_2.m(LibraryVersion.class))
                .e(UserAgentProvider::createInstance)
                .c();
    }

    private static UserAgentSource createInstance(e_2 container) {
        return new UserAgentProvider(
                container.f(LibraryVersion.class), HeartBeatInfo.getInstance());
    }

    /**
     * Joins each entry as name/version, with single spaces between entries, in the set's iteration
     * order. For entries (a, 1.0) and (b, 2.0) the result is "a/1.0 b/2.0", and an empty set gives
     * an empty string.
     */
    private static String formatHeartBeats(Set<LibraryVersion> livcEntries) {
        StringBuilder userAgent = new StringBuilder();
        for (Iterator<LibraryVersion> i = livcEntries.iterator(); i.hasNext(); ) {
            LibraryVersion current = i.next();

            userAgent
                    .append(current.getName())
                    .append('/')
                    .append(current.getVersion());

            if (i.hasNext()) {
                userAgent.append(' ');
            }
        }
        return userAgent.toString();
    }

    @Override
    public String getUserAgent() {
        // Heartbeat entries are read on every call, so results can differ between calls. When
        // there are none, the cached string is returned unchanged.
        boolean isEmpty = heartBeatInfo.getEntries().isEmpty();
        return isEmpty ? userAgent : userAgent + ' ' + formatHeartBeats(heartBeatInfo.getEntries());
    }
}
