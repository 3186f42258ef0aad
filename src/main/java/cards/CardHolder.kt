package cards

import android.view.View

/** A folding card: a header whose view opens it and a panel that folds (ActionClickListener action 8). */
interface CardHolder {
    val header: Header
    val panel: Panel

    interface Header {
        val view: View?
    }

    interface Panel {
        fun collapse()
    }
}
