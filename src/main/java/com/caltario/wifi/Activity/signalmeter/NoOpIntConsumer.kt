/*
 * A function of Int that ignores its argument and returns Unit.
 */
package com.caltario.wifi.Activity.signalmeter

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
