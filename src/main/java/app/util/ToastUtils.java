/*
 * Supplies a debounced click listener and toast helpers built on static state: the last handled
 * click time is one gate for every view that uses the listener, and the current toast is shared by
 * both toast methods, so a new toast from either one cancels the previous toast first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToastUtils {
    /**
     * Held in elapsedRealtime milliseconds; the initial 0 lets the first click through once a
     * second has passed since boot.
     */
    private static long lastClickTime = 0L;
    private static Toast currentToast = null;

    public static final void setDebouncedClickListener(View target, Function1<View, Unit> action) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        target.setOnClickListener(view -> onDebouncedClick(action, view));
    }

    // Ignores clicks that arrive less than a second after the last handled one.
    private static final void onDebouncedClick(Function1<View, Unit> action, View view) {
        Intrinsics.checkNotNullParameter(action, "$action");
        // Example: a click handled at 5000 ms stores 5000; a click at 5600 gives 600 < 1000 and is
        // dropped without updating the time, while one at 6000 gives exactly 1000 and is handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        action.invoke(view);
    }

    public static final long getLastClickTime() {
        return lastClickTime;
    }

    public static final void setLastClickTime(long value) {
        lastClickTime = value;
    }

    public static final void showToast(Activity activity, String message) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");

        Log.d("toastView", message);

        try {
            // Nothing is shown for a destroyed or finishing activity; the message is still logged,
            // and any earlier toast stays as it is.
            if (!activity.isDestroyed() && !activity.isFinishing()) {

                if (currentToast != null) {
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                }
                currentToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);

                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    if (currentToast != null) {
                        currentToast.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void showToastFromContext(Context receiver, Context context, String message) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");

        Log.d("toastView", message);

        try {

            // A null context ends the call after logging; only context, never the receiver, is
            // used to build the toast.
            if (context == null) {
                return;
            } else {
                if (currentToast != null) {
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                }

                currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);

                if (currentToast != null) {
                    currentToast.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
