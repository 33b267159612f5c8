/*
 * Declares two lookups that each return a Task.
 */
package identity.api;

import com.google.android.gms.tasks.Task;

public interface IdentifierProvider {

    Task<String> getId();

    Task<?> fetchIdentifier(boolean asListener);
}
