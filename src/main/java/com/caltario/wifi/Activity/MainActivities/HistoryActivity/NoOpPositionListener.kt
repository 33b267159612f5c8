/*
 * Position callback that does nothing; the history detail list uses it.
 */
package com.caltario.wifi.Activity.MainActivities.HistoryActivity

internal object NoOpPositionListener : (Int) -> Unit {
    override fun invoke(pos: Int) {
        // No operation
    }
}
