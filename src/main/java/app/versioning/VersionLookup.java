/*
 * Returns the string form of kotlin.KotlinVersion.CURRENT, or null when that class cannot be
 * loaded at runtime.
 */
package app.versioning;

public abstract class VersionLookup {
    public static String readVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
