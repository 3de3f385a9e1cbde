/*
 * Heap node for kotlinx's ThreadSafeHeap, ordered by time and then by nanoTime, that runs by
 * forwarding to the wrapped runnable.
 */
package app.scheduling

import kotlinx.coroutines.internal.ThreadSafeHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode

import kotlin.jvm.JvmField

class TimedRunnable(
    val runnable: Runnable,

    private val nanoTime: Long = 0L,

    @JvmField
    val time: Long = 0L

) : Comparable<TimedRunnable>, Runnable, ThreadSafeHeapNode {

    override var heap: ThreadSafeHeap<*>? = null
    override var index: Int = 0

    override fun compareTo(other: TimedRunnable): Int {
        var a: Long
        var b: Long

        // Equal times fall back to nanoTime, e.g. both time 5 with nanoTime 10 vs 20 gives -1;
        // explicit comparisons avoid subtraction overflow.
        if (this.time == other.time) {
            a = this.nanoTime
            b = other.nanoTime
        } else {
            a = this.time
            b = other.time
        }
        return if (a < b) {
            -1
        } else if (a == b) {
            0
        } else {
            +1
        }
    }

    override fun run() {
        runnable.run()
    }

    override fun toString(): String {
        return "TimedRunnable(time=$time, run=$runnable)"
    }
}
