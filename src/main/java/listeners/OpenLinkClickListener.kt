package listeners

import android.content.Context
import android.view.View

/**
 * Tap on an emotion's picture. Inside a list row (isImage) the tap goes on to the row holding
 * container, like ShareClickListener does for the emoji.
 */
class OpenLinkClickListener(
    private val isImage: Boolean,
    private val id: Long,
    private val context: Context,
    private val imageUrl: String,
    private val container: View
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
