package listeners

import android.content.Context
import android.view.View

/**
 * Tap on an emotion's emoji circle or picture. Inside a list row (isImage) the tap goes on to the row,
 * so the emoji opens what the row opens; elsewhere the emoji is not an action of its own.
 */
class ShareClickListener(
    private val isImage: Boolean,
    private val id: Long,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (isImage) {
            // The nearest enclosing view with its own click action gets the tap.
            var parent = v.parent
            while (parent is View) {
                if (parent.hasOnClickListeners()) {
                    parent.performClick()
                    return
                }
                parent = parent.parent
            }
        }
    }
}
