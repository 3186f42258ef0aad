/*
 * Keeps eight check boxes in step with the day flags of a RepeatDaysViewModel, in both directions.
 * A property change on the model reaches onFieldChange(), which ORs one bit into pendingFlags;
 * executeBindings() then copies only the masked values into the boxes and sets the card's
 * visibility. User clicks travel back through CheckedListener, CheckBoxListener and
 * onCheckedChanged(), which write the model and notify the property ids that onFieldChange() maps
 * again to the same bits. Every read or write of pendingFlags after the field initializer holds
 * the instance lock.
 */
package app.calendar.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;


import app.calendar.callback.BindingCallbacks;
import app.calendar.callback.CheckedChangeCallback;
import app.reminder.RepeatDaysViewModel;
import app.ui.helpers.EmojiViewUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binds RepeatDaysViewModel to eight check boxes and a card. pendingFlags records which parts need
 * rebinding, and executeBindings() consumes them.
 */
public final class CheckBoxesBindingImpl extends CheckBoxesBinding implements BindingCallbacks {
    /**
     * Maps layout view ids to binding slots 10 to 18; mapBindings() files those views there, and
     * this class reads only slots 0 to 9.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Each listener is attached to one box in executeBindings(), and its index picks its branch in
     * onChange(): A notifyCheck, B soundCheck, C darkModeCheck, D wrapCheck, E spellCheck, F
     * lineNumbersCheck, G autoPlayCheck.
     */
    public final CheckedListener checkListenerA = new CheckedListener(this, 0);
    public final CheckBoxListener checkListenerB = new CheckBoxListener(this, 0);
    public final CheckedListener checkListenerC = new CheckedListener(this, 1);
    public final CheckBoxListener checkListenerD = new CheckBoxListener(this, 1);
    public final CheckedListener checkListenerE = new CheckedListener(this, 2);
    public final CheckBoxListener checkListenerF = new CheckBoxListener(this, 2);
    public final CheckedListener checkListenerG = new CheckedListener(this, 3);
    /**
     * Bit layout from onFieldChange(): 1 new model or property 0, 2 property 2, 4 daily, 8 sunday,
     * 16 monday, 32 tuesday, 64 wednesday, 128 thursday, 256 friday, 512 saturday, and 1024
     * rebinds everything and attaches the listeners.
     */
    public long pendingFlags = -1L;
    public final MaterialCardView cardView;
    /**
     * Set on vibrateCheck as its checked-change listener; this class's onCheckedChanged() holds
     * the friday write for that box.
     */
    public final CheckedChangeCallback checkedCallback;

    static {
        viewIdMap.put(2131362246, 10);
        viewIdMap.put(2131362042, 11);
        viewIdMap.put(2131362053, 12);
        viewIdMap.put(2131362057, 13);
        viewIdMap.put(2131362050, 14);
        viewIdMap.put(2131362056, 15);
        viewIdMap.put(2131362044, 16);
        viewIdMap.put(2131362054, 17);
        viewIdMap.put(2131362047, 18);
    }

    public CheckBoxesBindingImpl(View view) {
        this(view, mapBindings(view));
    }

    /**
     * Slot order differs from the superclass parameter order: slot 2 is notifyCheck, 7 soundCheck,
     * 8 vibrateCheck, 9 darkModeCheck, 6 wrapCheck, 5 spellCheck, 3 lineNumbersCheck and 4
     * autoPlayCheck, while slot 0 is the ScrollView root and slot 1 the card.
     */
    private CheckBoxesBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialCheckBox) bindings[2],
                (MaterialCheckBox) bindings[7],
                (MaterialCheckBox) bindings[8],
                (MaterialCheckBox) bindings[9],
                (MaterialCheckBox) bindings[6],
                (MaterialCheckBox) bindings[5],
                (MaterialCheckBox) bindings[3],
                (MaterialCheckBox) bindings[4]);
        this.notifyCheck.setTag(null);
        this.soundCheck.setTag(null);
        this.vibrateCheck.setTag(null);
        this.darkModeCheck.setTag(null);
        this.wrapCheck.setTag(null);
        this.spellCheck.setTag(null);
        this.lineNumbersCheck.setTag(null);
        this.autoPlayCheck.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        MaterialCardView cardView = (MaterialCardView) bindings[1];
        this.cardView = cardView;
        cardView.setTag(null);
        setRootTag(view);
        this.checkedCallback = new CheckedChangeCallback(this);
        synchronized(this) {
            // 0x400 makes the first executeBindings() pass set every box, the card visibility and all listeners.
            this.pendingFlags = 1024L;
        }

        // Schedules that first pass rather than running it inside the constructor.
        this.requestRebind();
    }

    // Collects the layout's views into an array indexed by binding position.
    private static Object[] mapBindings(View view) {
        // 19 is the slot count: 10 slots for the bound views plus the 9 ids in viewIdMap.
        return mapBindings(null, view, 19, null, viewIdMap);
    }

    /**
     * Writes vibrateCheck's state into friday. Example: ticking it with friday false sets friday
     * true, clears daily and notifies 1 (flag 4, notifyCheck rebinds unticked), then notifies 5,
     * flag 256, which mask 0x501 turns into a vibrateCheck rebind.
     */
    @Override
    public final void onCheckedChanged(boolean isChecked) {
        RepeatDaysViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            boolean newValue = isChecked;
            boolean oldValue = viewModel.friday;
            // A box set to the value the model already holds causes no notification.
            if (oldValue != newValue) {
                viewModel.friday = newValue;
                if (newValue) {
                    viewModel.daily = false;
                    viewModel.notifyPropertyChanged(1);
                }
                viewModel.notifyPropertyChanged(5);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flag;
        // Flags are swapped out under the lock, so a change that onFieldChange() reports during this pass is
        // kept for the next one.
        synchronized(this) {
            flag = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // The model is read once, outside the lock, so every box in this pass is bound from the
        // same object even if setVariable() swaps it meanwhile.
        RepeatDaysViewModel viewModel = this.viewModel;
        boolean daily;
        boolean tuesday;
        boolean monday;
        boolean thursday;
        boolean sunday;
        boolean wednesday;
        boolean friday;
        boolean saturday;
        int visibility;
        // Each day uses the mask 0x400 | its own bit | 1, where bit 1 is set for property 0.
        // Example: a tuesday change reports property 9, onFieldChange() sets 32, and 0x421 = 0x400 + 0x20 +
        // 0x1 selects it.
        if ((0x7ffL & flag) != 0L) {
            // daily is read under flag 4, flag 1 or a full rebind; with a null model it becomes
            // false and notifyCheck is unticked.
            daily = (flag & 0x405L) != 0L && viewModel != null ? viewModel.daily : false;
            long visibilityFlag = flag & 0x403L;
            // The card depends only on whether a model is set: VISIBLE with one, GONE with none.
            // Example: setVariable(10, null) sets flag 1, 0x403 matches, the card is hidden and
            // every box is unticked.
            if (visibilityFlag != 0L) {
                boolean hasViewModel = viewModel != null;
                if (visibilityFlag != 0L) {
                    flag |= hasViewModel ? 4096L : 2048L;
                }
                visibility = hasViewModel ? View.VISIBLE : View.GONE;
            } else {
                // This value is never applied, because the later 0x403 test fails as well.
                visibility = View.VISIBLE;
            }
            tuesday = (flag & 0x421L) != 0L && viewModel != null ? viewModel.tuesday : false;
            monday = (flag & 0x411L) != 0L && viewModel != null ? viewModel.monday : false;
            thursday = (flag & 0x481L) != 0L && viewModel != null ? viewModel.thursday : false;
            sunday = (flag & 0x409L) != 0L && viewModel != null ? viewModel.sunday : false;
            wednesday = (flag & 0x441L) != 0L && viewModel != null ? viewModel.wednesday : false;
            friday = (flag & 0x501L) != 0L && viewModel != null ? viewModel.friday : false;
            saturday = (flag & 0x601L) != 0L && viewModel != null ? viewModel.saturday : false;
        } else {
            saturday = false;
            daily = false;
            tuesday = false;
            monday = false;
            friday = false;
            visibility = View.VISIBLE;
            sunday = false;
            wednesday = false;
            thursday = false;
        }

        if ((flag & 0x405L) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.notifyCheck, daily);
        }

        // Listeners are attached only on the first full rebind.
        if ((0x400L & flag) != 0L) {
            // invalidateAll() also sets 0x400, so it attaches the listeners to the same boxes
            // again.
            EmojiViewUtils.bindCheckedChange(this.notifyCheck, this.checkListenerA);
            EmojiViewUtils.bindCheckedChange(this.soundCheck, this.checkListenerB);
            this.vibrateCheck.setOnCheckedChangeListener(this.checkedCallback);
            EmojiViewUtils.bindCheckedChange(this.darkModeCheck, this.checkListenerC);
            EmojiViewUtils.bindCheckedChange(this.wrapCheck, this.checkListenerD);
            EmojiViewUtils.bindCheckedChange(this.spellCheck, this.checkListenerE);
            EmojiViewUtils.bindCheckedChange(this.lineNumbersCheck, this.checkListenerF);
            EmojiViewUtils.bindCheckedChange(this.autoPlayCheck, this.checkListenerG);

        }

        // Each box is written only when its own day bit, bit 1 or 0x400 is set, so a thursday
        // change touches soundCheck alone.
        if ((0x481L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.soundCheck, thursday);
        }

        if ((0x501L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.vibrateCheck, friday);
        }

        if ((0x601L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.darkModeCheck, saturday);
        }

        if ((0x441L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.wrapCheck, wednesday);
        }

        if ((0x421L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.spellCheck, tuesday);
        }

        if ((0x409L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.lineNumbersCheck, sunday);
        }

        if ((0x411L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.autoPlayCheck, monday);
        }

        // Bits 1, 2 and 0x400 apply the visibility chosen above; property 2 affects only this
        // step.
        if ((0x403L & flag) != 0L) {
            this.cardView.setVisibility(visibility);
        }

    }

    /**
     * Reports true while any bit is pending, including the 0x400 set in the constructor until the
     * first executeBindings() clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each model property id to one pendingFlags bit; the ids are not in bit order, e.g.
     * property 1 (daily) gets 4 and property 2 gets 2. An unknown id returns false and sets
     * nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int propertyId) {
        RepeatDaysViewModel viewModel = (RepeatDaysViewModel) observable;
        boolean handled;
        if (propertyId == 0) {
            synchronized(this) {
                this.pendingFlags |= 1L;
            }

            handled = true;
        } else if (propertyId == 2) {
            synchronized(this) {
                this.pendingFlags |= 2L;
            }

            handled = true;
        } else if (propertyId == 1) {
            // Property 1 is the id every day listener sends after clearing daily.
            synchronized(this) {
                this.pendingFlags |= 4L;
            }

            handled = true;
        } else if (propertyId == 4) {
            synchronized(this) {
                this.pendingFlags |= 8L;
            }

            handled = true;
        } else if (propertyId == 8) {
            synchronized(this) {
                this.pendingFlags |= 16L;
            }

            handled = true;
        } else if (propertyId == 9) {
            synchronized(this) {
                this.pendingFlags |= 32L;
            }

            handled = true;
        } else if (propertyId == 7) {
            synchronized(this) {
                this.pendingFlags |= 64L;
            }

            handled = true;
        } else if (propertyId == 3) {
            synchronized(this) {
                this.pendingFlags |= 128L;
            }

            handled = true;
        } else if (propertyId == 5) {
            synchronized(this) {
                this.pendingFlags |= 256L;
            }

            handled = true;
        } else if (propertyId == 6) {
            synchronized(this) {
                this.pendingFlags |= 512L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Replaces rather than ORs the pending bits; 0x400 is inside every mask in executeBindings(),
     * so no dropped bit goes unapplied.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1024L;
        }
        this.requestRebind();
    }

    /** Variable 10 is the binding's viewModel. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false, leaving the current model in place.
        if (variableId != 10) {
            return false;
        }
        RepeatDaysViewModel viewModel = (RepeatDaysViewModel) variable;
        // Moves the slot-0 registration to the new model, so onFieldChange() receives that model's
        // property changes.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 1 rebinds every box and the card from the new model.
            this.pendingFlags |= 1L;
        }
        // Notifies observers of the binding itself that variable 10 changed.
        notifyPropertyChanged(10);
        this.requestRebind();
        return true;
    }
}
