/*
 * A library's name and version: what ComponentBuilders registers in a component container and
 * UserAgentProvider joins into the user agent as name/version.
 */
package app.versioning;

public final class LibraryVersion {
    private final String name;
    private final String version;

    private LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static LibraryVersion create(String name, String version) {
        return new LibraryVersion(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
