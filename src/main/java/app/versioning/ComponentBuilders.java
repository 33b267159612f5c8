/*
 * Produces c_2 definitions that expose a LibraryVersion, either fixed when the definition is made
 * or computed later from a Context taken from the container. The provided variant captures the
 * name and ValueFormatter in a factory lambda. Formatting therefore runs only when the container
 * builds the instance, not when buildProvidedComponent is called.
 */
package app.versioning;

import android.content.Context;

import w6.c_2;
import w6.e_2;
import w6.r_2;

/**
 * Component builders for common use cases.
 */
public abstract class ComponentBuilders {
    /**
     * The functional interface for supplying string data to the version information component
     * factory.
     */
    public interface ValueFormatter {
        /**
         * Formats the given context into a string.
         * @param context the Android context
         * @return a meaningful string reference
         */
        String format(Object context);
    }

    /**
     * Creates a component that is constant and supplied within the caller's scope for a module.
     * @param name the module name
     * @param version the version string
     * @return the component definition
     */
    public static c_2<LibraryVersion> buildComponent(String name, String version) {
        // The LibraryVersion is created right here, so its name and version are fixed for the life
        // of the component.
        return c_2.l(
                LibraryVersion.create(name, version),
                LibraryVersion.class);
    }

    /**
     * Creates a component that supplies the version of a module computed from the Android context.
     * @param name the module name
     * @param valueFormatter a function which formats the supplied version
     * @return the component definition
     */
    public static c_2<LibraryVersion> buildProvidedComponent(
            String name, ValueFormatter valueFormatter) {
        // Context.class is passed through r_2.i before the factory is set, matching the
        // container.a(Context.class) lookup in createProvided.
        return c_2.m(LibraryVersion.class)
                .b(r_2.i(Context.class))
                .e(container ->
                        createProvided(
                                name,
                                valueFormatter,
                                container))
                .c();
    }

    private static LibraryVersion createProvided(
            String name, ValueFormatter valueFormatter, e_2 container) {
        // The cast assumes the container returns a Context for this key. The formatter still
        // receives it typed only as Object.
        Context context = (Context) container.a(Context.class);
        return LibraryVersion.create(name, valueFormatter.format(context));
    }
}
