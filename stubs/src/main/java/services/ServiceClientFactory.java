/*
 * Stand-in factory for the unknown outside service client (see ServiceClient).
 */
package services;

import android.content.Context;

public final class ServiceClientFactory {
    private ServiceClientFactory() {
    }

    public static ServiceClient create(Context context) {
        return new ServiceClient(context.getApplicationContext());
    }
}
