/*
 * Stand-in for an unknown outside service client: MainActivity creates one through
 * ServiceClientFactory.create(Context) and never calls it, so it holds only the context it was made for.
 */
package services;

import android.content.Context;

public class ServiceClient {
    private final Context context;

    public ServiceClient(Context context) {
        this.context = context;
    }
}
