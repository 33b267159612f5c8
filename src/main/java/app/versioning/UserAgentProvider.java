/*
 * Builds a user-agent string out of name/version pairs. The set passed to the constructor is
 * formatted once and cached. Each getUserAgent call then appends whatever entries HeartBeatInfo
 * holds at that moment. component() registers createInstance as the factory, which takes the
 * LibraryVersion set from the container and the HeartBeatInfo instance.
 */
package app.versioning;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentPublisher {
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
        this.userAgent = formatLibraryVersions(libraryVersions);
        this.heartBeatInfo = heartBeatInfo;
    }

    /**
     * Creates a reference to the component specification.
     * @return the component specification
     */
    public static Component<UserAgentPublisher> component() {
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(UserAgentProvider::createInstance)
                .build();
    }

    private static UserAgentPublisher createInstance(ComponentContainer container) {
        return new UserAgentProvider(
                container.setOf(LibraryVersion.class), HeartBeatInfo.getInstance());
    }

    /**
     * Joins each entry as name/version, with single spaces between entries, in the set's iteration
     * order. For entries (a, 1.0) and (b, 2.0) the result is "a/1.0 b/2.0", and an empty set gives
     * an empty string.
     */
    private static String formatLibraryVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder userAgent = new StringBuilder();
        for (Iterator<LibraryVersion> i = libraryVersions.iterator(); i.hasNext(); ) {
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
        return isEmpty ? userAgent : userAgent + ' ' + formatLibraryVersions(heartBeatInfo.getEntries());
    }
}
