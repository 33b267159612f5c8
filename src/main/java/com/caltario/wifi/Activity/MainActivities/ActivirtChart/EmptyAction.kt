/*
 * Serves as a () -> Unit callback that does nothing when invoked.
 */
package com.caltario.wifi.Activity.MainActivities.ActivirtChart

internal object EmptyAction: () -> Unit {
    override fun invoke() {
        doNothing()
    }

    fun doNothing(){}
}
