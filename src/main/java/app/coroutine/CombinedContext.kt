/*
 * Stores a coroutine context as a chain in which each node holds one element and the context to
 * its left. Lookups walk from the newest element leftward, and fold visits the elements oldest
 * first. Equality compares the sets of elements, whatever their order.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    public override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal sizes, plus every element of this chain found by key in the other, mean both
        // contexts hold the same elements in any order.
        if (other !is CombinedContext || other.size() != size() || !other.contains(element)) return false

        // every element of this chain must also be found in the other context
        var leftContext = left
        while (leftContext is CombinedContext) {
            if (!other.contains(leftContext.element)) return false
            leftContext = leftContext.left
        }
        return (other.contains(leftContext as CoroutineContext.Element))

    }

    override fun hashCode(): Int {
        return element.hashCode() + left.hashCode()
    }

    /**
     * Returns the first match found walking inward from the outermost element; the innermost left
     * answers the lookup itself.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Drops this node when its element matches the key; otherwise reuses this node if nothing
     * changed, or collapses to the bare element when left became empty.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    public override fun toString(): String = "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"

    /**
     * Starts at 2 for this node's element and its left, adding one per further CombinedContext; a
     * chain of three elements returns 3.
     */
    private fun size(): Int {
        var cur = this
        var result = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return result
            result++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element
}
