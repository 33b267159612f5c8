/*
 * Produces Component definitions that expose a LibraryVersion, either fixed when the definition is made
 * or computed later from a Context taken from the container. The provided variant captures the
 * name and ValueFormatter in a factory lambda. Formatting therefore runs only when the container
 * builds the instance, not when buildProvidedComponent is called.
 */
package app.versioning;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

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
    public static Component<LibraryVersion> buildComponent(String name, String version) {
        // The LibraryVersion is created right here, so its name and version are fixed for the life
        // of the component.
        return Component.intoSet(
                LibraryVersion.create(name, version),
                LibraryVersion.class);
    }

    /**
     * Creates a component that supplies the version of a module computed from the Android context.
     * @param name the module name
     * @param valueFormatter a function which formats the supplied version
     * @return the component definition
     */
    public static Component<LibraryVersion> buildProvidedComponent(
            String name, ValueFormatter valueFormatter) {
        // Context.class is passed through Dependency.required before the factory is set, matching
        // the container.get(Context.class) lookup in createProvided.
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container ->
                        createProvided(
                                name,
                                valueFormatter,
                                container))
                .build();
    }

    private static LibraryVersion createProvided(
            String name, ValueFormatter valueFormatter, ComponentContainer container) {
        // The lookup assumes the container returns a Context for this key. The formatter still
        // receives it typed only as Object.
        Context context = container.get(Context.class);
        return LibraryVersion.create(name, valueFormatter.format(context));
    }
}
