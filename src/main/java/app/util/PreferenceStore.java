/*
 * Wraps the app's default SharedPreferences, fetched once in the constructor, and writes boolean
 * values to them through saveBoolean.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ja.g_2;
import ja.l_2;

public final class PreferenceStore {
    public static final Companion Companion = new Companion(null);

    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        l_2.b(context);
        Context appContext = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        l_2.d(prefs, "getDefaultSharedPreferences(appContext!!)");
        this.prefs = prefs;
    }

    private final void checkKey(String key) {
        // Calling getClass makes a null key throw NullPointerException before any editor is
        // opened.
        key.getClass();
    }

    public final void saveBoolean(String key, boolean value) {
        checkKey(key);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // saveBoolean returns without waiting.
        prefsEditor.apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 g) {
            this();
        }
    }
}
