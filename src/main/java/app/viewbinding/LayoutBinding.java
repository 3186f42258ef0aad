package app.viewbinding;

import android.widget.FrameLayout;

/**
 * Binding of an included emoji-item layout (kind 14): its root FrameLayout holds the views that
 * EmojiViewUtils.bindEmojiItem fills.
 */
public final class LayoutBinding {
    public final int kind;
    public final FrameLayout root;

    public LayoutBinding(int kind, FrameLayout root) {
        this.kind = kind;
        this.root = root;
    }
}
