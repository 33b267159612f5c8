/*
 * Builds Handlers for a given Looper, either plain or asynchronous, and eagerly creates a scope
 * around an asynchronous main-looper handler. Asynchronous creation goes through reflection. On
 * API 28 and later it calls Handler.createAsync. Earlier versions use the three-argument
 * constructor with the async flag set. If that constructor is absent, it falls back to an ordinary
 * Handler.
 */
package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return createAsyncMethod.invoke(null, looper) as Handler

        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Without that constructor, the result is a synchronous Handler, so callers asking
                // for async may not get it.
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)

        }
    }

    // Null when the main-looper handler cannot be created.
    val dispatcher: HandlerDispatcher? =
        runCatching { createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher() }
            .getOrNull()
}
