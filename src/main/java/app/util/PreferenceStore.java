/*
 * Wraps the app's default SharedPreferences, fetched once in the constructor, and writes boolean
 * values to them through saveBoolean and reads them back through read (false when absent).
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    public static final Companion Companion = new Companion(null);

    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        Intrinsics.checkNotNull(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "getDefaultSharedPreferences(appContext!!)");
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

    public final boolean read(String key) {
        return prefs.getBoolean(key, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker g) {
            this();
        }
    }
}
