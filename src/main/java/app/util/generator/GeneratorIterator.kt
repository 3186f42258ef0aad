/*
 * Yields the source box's value, then repeatedly applies transform to the previous element,
 * stopping at the first null. Values are computed lazily, so hasNext and next may interleave
 * freely.
 */
package app.util.generator

import app.emotion.ValueBox

class GeneratorIterator<T : Any>(private val generator: MappingSequence) : Iterator<T> {
    private var nextValue: T? = null
    private var state = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

    private fun calcNext() {
        nextValue =
            if (state == -2) (generator.source as ValueBox).value as T?
            else generator.transform(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) calcNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) calcNext()
        // next without a preceding hasNext still computes the value first.
        if (state == 0) throw NoSuchElementException()
        val result = nextValue as T
        state = -1 // set to next unknown
        return result
    }
}
