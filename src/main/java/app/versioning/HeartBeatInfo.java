/*
 * The process-wide set of further library versions that UserAgentProvider appends, on every
 * getUserAgent call, to those registered in its container. getEntries returns the set itself,
 * so entries added to it are seen by the next call.
 */
package app.versioning;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class HeartBeatInfo {
    private static final HeartBeatInfo INSTANCE = new HeartBeatInfo();

    private final Set<LibraryVersion> entries = new CopyOnWriteArraySet<>();

    public static HeartBeatInfo getInstance() {
        return INSTANCE;
    }

    public Set<LibraryVersion> getEntries() {
        return entries;
    }
}
