/*
 * Counts time down by one on each animate call and reports completion at zero or below; complete
 * and stop both zero the count and then call cb.
 */
package com.zenmerix.mp.anims

class CommonCounter(var time: Int = 0, var cb: CountCallback) : Animation(){
    override fun getInterval(): Int = 1000

    override fun animate() {
        time--
    }

    override fun isComplete(): Boolean = time <= 0

    override fun complete() {
        time = 0
        cb.callback()
    }

    override fun stop() {
        complete()
    }

    interface CountCallback {
        fun callback()
    }
}
