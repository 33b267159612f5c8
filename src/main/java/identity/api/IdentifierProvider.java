/*
 * Declares two lookups that each return a j_2.
 */
package identity.api;

import r5.j_2;

public interface IdentifierProvider {

    j_2 getId();

    j_2 fetchIdentifier(boolean asListener);
}
