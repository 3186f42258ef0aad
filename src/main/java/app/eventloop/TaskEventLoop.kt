/*
 * Keeps a use count and a lazily created ring-buffer queue of B_2 tasks for an event loop whose
 * timing, thread and shutdown come from subclasses. Callers pair acquireUse with releaseUse;
 * enqueue appends tasks, and processNextTask removes and runs one task per call on the calling
 * thread.
 */
package app.eventloop

import b2.k_2
import app.eventloop.B_2
import app.eventloop.H_2
import app.eventloop.q_2
import app.eventloop.w_2

public abstract class TaskEventLoop : q_2() {
    /**
     * Plain uses add 1 and latency uses add 2^32, so one Long holds both counts.
     */
    var refCount = 0L
    var shutdownRequested = false
    var taskQueue: k_2? = null

    abstract fun getNextTime(): Long

    abstract fun getThread(): Thread

    abstract fun shutdown()

    fun acquireUse(withLatency: Boolean) {
        // A use with latency is counted in the upper 32 bits
        refCount += if (withLatency) 4294967296L else 1L
        if (!withLatency) shutdownRequested = true
    }

    fun releaseUse(withLatency: Boolean) {
        refCount -= if (withLatency) 4294967296L else 1L
        // shutdown runs only when the count reaches zero or below and shutdownRequested is set,
        // which happens on any plain acquire.
        if (refCount > 0) return
        if (shutdownRequested) shutdown()
    }

    fun enqueue(task: B_2) {
        val queue =
            taskQueue ?: k_2().also {
                it.p = arrayOfNulls<Any>(16)
                taskQueue = it
            }
        val elements = queue.p as Array<Any?>
        val tail = queue.o
        elements[tail] = task
        queue.o = (elements.size - 1) and (tail + 1)
        val newTail = queue.o
        val head = queue.n
        // Growing as soon as tail catches head keeps head == tail meaning empty.
        if (newTail == head) {
            // Ring buffer is full: double its capacity
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            val current = queue.p as Array<Any?>
            val currentHead = queue.n
            // Copies head..end to the front, then 0..head-1 after it: with 16 slots and head 5,
            // old 5..15 land at 0..10 and old 0..4 at 11..15, so head becomes 0 and tail 16.
            current.copyInto(newElements, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.p = newElements
            queue.n = 0
            queue.o = size
        }
    }

    fun processNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.n
        val tail = queue.o
        var next: Any? = null
        if (head != tail) {
            val elements = queue.p as Array<Any?>
            next = elements[head]
            elements[head] = null
            queue.n = (head + 1) and (elements.size - 1)
        }
        // Returns false with no queue or an empty one.
        val task = next as B_2? ?: return false
        task.run()
        return true
    }

    open fun scheduleResumeAfterDelay(timeMillis: Long, continuation: H_2) {
        w_2.v.v(timeMillis, continuation)
    }

    public companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
