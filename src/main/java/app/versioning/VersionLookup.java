/*
 * Returns the string form of x9.e_2.r, or null when that class cannot be loaded at runtime.
 */
package app.versioning;

public abstract class VersionLookup {
    public static String readVersion() {
        try {
            return x9.e_2.r.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
