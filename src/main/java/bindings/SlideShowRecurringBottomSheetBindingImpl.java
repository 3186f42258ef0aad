/*
 * Binds the repeat-days sheet to a RepeatDaysViewModel in both directions: model changes set dirty
 * bits in pendingFlags, and executeBindings pushes the marked days into their check boxes, while
 * the boxes' listeners write taps back into the model. setViewModel registers the model so its
 * property notifications reach onFieldChange, which maps each property id to one bit. The
 * constructor marks 0x400 and requests a rebind, so the first pass both installs the listeners and
 * sets every box. Every read and write of pendingFlags happens inside a synchronized block.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.calendar.callback.BindingCallbacks;
import app.calendar.callback.CheckedChangeCallback;
import app.calendar.ui.SettingsBinding;
import app.calendar.ui.SettingsListener;
import app.reminder.RepeatDaysViewModel;
import app.ui.helpers.EmojiViewUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvonix.friendyouremotionsandtrackmoods.R;

/**
 * Binding of fragment_slide_show_recurring_bottom_sheet (FragmentSlideRecurringBottomSheet): the
 * every-day box and the seven day boxes on RepeatDaysViewModel, like CheckBoxesBindingImpl does for
 * fragment_select_recurring. Slots by tag: 0 root, 1 every day, 2..8 Sunday..Saturday; the close
 * icon and the done button by id.
 */
public final class SlideShowRecurringBottomSheetBindingImpl extends SettingsBinding implements BindingCallbacks {
    /**
     * Slot numbers for the two views found by id rather than by tag; the static block fills it
     * before any constructor can use it.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final SettingsListener dailyListener = new SettingsListener(this, 0);
    public final SettingsListener saturdayListener = new SettingsListener(this, 1);
    public final SettingsListener tuesdayListener = new SettingsListener(this, 2);
    public final SettingsListener mondayListener = new SettingsListener(this, 3);
    public final SettingsListener thursdayListener = new SettingsListener(this, 4);
    public final SettingsListener wednesdayListener = new SettingsListener(this, 5);
    public final SettingsListener sundayListener = new SettingsListener(this, 6);
    /**
     * Friday's box is the only one given this callback instead of a SettingsListener; its changes
     * arrive in onCheckedChanged below.
     */
    public final CheckedChangeCallback fridayCallback = new CheckedChangeCallback(this);
    /** The same bits as CheckBoxesBindingImpl: 0x400 is the full rebind. */
    public long pendingFlags = -1L;

    static {
        viewIdMap.put(R.id.icon_view, 9);
        viewIdMap.put(R.id.recurring_done_fab, 10);
    }

    public SlideShowRecurringBottomSheetBindingImpl(View view) {
        // The 11 slots cover tags 0 to 8 plus the two id-mapped views at 9 and 10.
        this(view, mapBindings(null, view, 11, null, viewIdMap));
    }

    private SlideShowRecurringBottomSheetBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialCheckBox) bindings[1],
                (MaterialCheckBox) bindings[6],
                (MaterialCheckBox) bindings[7],
                (MaterialCheckBox) bindings[8],
                (MaterialCheckBox) bindings[5],
                (MaterialCheckBox) bindings[4],
                (FloatingActionButton) bindings[10],
                (MaterialCheckBox) bindings[2],
                (MaterialCheckBox) bindings[3],
                (ImageView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.autoSaveCheck.setTag(null);
        this.soundCheck.setTag(null);
        this.vibrateCheck.setTag(null);
        this.darkModeCheck.setTag(null);
        this.wrapCheck.setTag(null);
        this.spellCheck.setTag(null);
        this.lineNumbersCheck.setTag(null);
        this.autoPlayCheck.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 0x400 is in every mask in executeBindings, so the first pass sets all eight boxes
            // and installs their listeners.
            this.pendingFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        RepeatDaysViewModel viewModel = this.viewModel;
        // A value equal to the model's is ignored, so setting the box to what the model already
        // holds does not notify again.
        if (viewModel != null && viewModel.friday != isChecked) {
            viewModel.friday = isChecked;
            // Choosing a single day clears every-day; property 1 marks bit 0x4 so the every-day
            // box refreshes, then property 5 marks 0x100 for Friday's box.
            if (isChecked) {
                viewModel.daily = false;
                viewModel.notifyPropertyChanged(1);
            }
            viewModel.notifyPropertyChanged(5);
        }
    }

    @Override
    public void setViewModel(RepeatDaysViewModel viewModel) {
        // Registers the model under local field 0 so its notifyPropertyChanged calls reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask below, so a new or null model refreshes all eight boxes
            // without reinstalling listeners.
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 10 is the view-model variable id; any other id returns false so the caller knows it was
        // not handled.
        if (variableId != 10) {
            return false;
        }
        setViewModel((RepeatDaysViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits outright; since 0x400 opens every branch, nothing pending is
            // lost.
            this.pendingFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int propertyId) {
        // Maps each model property id to its dirty bit, e.g. 5 (Friday) to 0x100 and 1 (every day)
        // to 0x4; unknown ids return false and mark nothing.
        long bit;
        switch (propertyId) {
            case 0: bit = 1L; break;
            case 2: bit = 2L; break;
            case 1: bit = 4L; break;
            case 4: bit = 8L; break;
            case 8: bit = 16L; break;
            case 9: bit = 32L; break;
            case 7: bit = 64L; break;
            case 3: bit = 128L; break;
            case 5: bit = 256L; break;
            case 6: bit = 512L; break;
            default: return false;
        }
        synchronized (this) {
            this.pendingFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flag;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            flag = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        RepeatDaysViewModel viewModel = this.viewModel;
        // With no model every box is set unchecked instead of reading through null.
        boolean hasViewModel = viewModel != null;
        if ((flag & 0x405L) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.autoSaveCheck, hasViewModel && viewModel.daily);
        }
        // Listeners are installed only on a full rebind: the first pass and after invalidateAll.
        if ((0x400L & flag) != 0L) {
            EmojiViewUtils.bindCheckedChange(this.autoSaveCheck, this.dailyListener);
            EmojiViewUtils.bindCheckedChange(this.soundCheck, this.thursdayListener);
            this.vibrateCheck.setOnCheckedChangeListener(this.fridayCallback);
            EmojiViewUtils.bindCheckedChange(this.darkModeCheck, this.saturdayListener);
            EmojiViewUtils.bindCheckedChange(this.wrapCheck, this.wednesdayListener);
            EmojiViewUtils.bindCheckedChange(this.spellCheck, this.tuesdayListener);
            EmojiViewUtils.bindCheckedChange(this.lineNumbersCheck, this.sundayListener);
            EmojiViewUtils.bindCheckedChange(this.autoPlayCheck, this.mondayListener);
        }
        // Example: the model notifies property 3, onFieldChange sets 0x80, and only this mask
        // matches, so only Thursday's box is touched.
        if ((0x481L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.soundCheck, hasViewModel && viewModel.thursday);
        }
        if ((0x501L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.vibrateCheck, hasViewModel && viewModel.friday);
        }
        if ((0x601L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.darkModeCheck, hasViewModel && viewModel.saturday);
        }
        if ((0x441L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.wrapCheck, hasViewModel && viewModel.wednesday);
        }
        if ((0x421L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.spellCheck, hasViewModel && viewModel.tuesday);
        }
        if ((0x409L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.lineNumbersCheck, hasViewModel && viewModel.sunday);
        }
        if ((0x411L & flag) != 0L) {
            EmojiViewUtils.setCheckedSafely(this.autoPlayCheck, hasViewModel && viewModel.monday);
        }
    }
}
