/*
 * Acts as a one-argument Kotlin function that pushes data into the add-or-edit emotion screen,
 * with the mode fixed at construction. Mode 0 receives a nullable EmotionsData and fills the whole
 * form: toolbar and swatch colors, title, note, mood toggle, which controls are enabled, and the
 * emoji previews. Every other mode receives a color number, stores it in the view model and
 * repaints the toolbar and swatch from it. Modes 1 and 2 are the ones handed to the color sheets
 * opened by EmotionPickerClickListener. All work goes through the activity's lateinit binding and
 * its view model, whose color, emoji and iconPath fields this class writes and then reads back.
 */
package app.emotion;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.calendar.ui.ActivityAddEditEmotionBinding;
import app.journal.EmotionsData;
import app.ui.helpers.EmojiViewUtils;
import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * super(1) gives the Lambda an arity of one, so it fits anywhere a Kotlin (Object) -> Unit
 * function is expected. invoke always returns Unit.INSTANCE.
 */
public final class EmotionBindingCallback extends Lambda implements Function1 {
    /**
     * 0 binds a whole EmotionsData. Any other value treats the argument as a Number color; modes 1
     * and 2 run the same body.
     */
    public final int mode;
    public final AddOrEditEmotionActivity activity;

    public EmotionBindingCallback(AddOrEditEmotionActivity addOrEditEmotionActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = addOrEditEmotionActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AddOrEditEmotionActivity addOrEditEmotionActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The argument is cast without a type check, so mode 0 must receive an
                // EmotionsData or null. A null leaves every view untouched and still returns Unit.
                EmotionsData emotionsData = (EmotionsData) obj;
                if (emotionsData != null) {
                    ActivityAddEditEmotionBinding activityAddEditEmotionBinding = addOrEditEmotionActivity.binding;
                    // binding is lateinit. Each access below re-reads it and throws
                    // UninitializedPropertyAccessException if it was never set, so this callback
                    // must not run before the activity assigns it.
                    if (activityAddEditEmotionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int color = emotionsData.color;
                    activityAddEditEmotionBinding.collapsingToolbarLayout.setBackgroundColor(color);
                    ActivityAddEditEmotionBinding activityAddEditEmotionBinding2 = addOrEditEmotionActivity.binding;
                    if (activityAddEditEmotionBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String str = emotionsData.title;
                    // The same title goes into two views: titleEdit here, which is then tinted
                    // from the emotion, and titleEditText below.
                    activityAddEditEmotionBinding2.titleEdit.setText(str);
                    ActivityAddEditEmotionBinding activityAddEditEmotionBinding3 = addOrEditEmotionActivity.binding;
                    if (activityAddEditEmotionBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EmojiViewUtils.applyEmotionTextColor(activityAddEditEmotionBinding3.titleEdit, emotionsData);
                    ActivityAddEditEmotionBinding activityAddEditEmotionBinding4 = addOrEditEmotionActivity.binding;
                    if (activityAddEditEmotionBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // BufferType.EDITABLE keeps the inserted text editable by the user.
                    activityAddEditEmotionBinding4.titleEditText.setText(str, TextView.BufferType.EDITABLE);
                    ActivityAddEditEmotionBinding activityAddEditEmotionBinding5 = addOrEditEmotionActivity.binding;
                    if (activityAddEditEmotionBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String str2 = emotionsData.note;
                    // counterText shows a formatted string resource with the note passed as its
                    // format argument, not the raw note.
                    activityAddEditEmotionBinding5.counterText.setText(addOrEditEmotionActivity.getString(2131886623, str2));
                    ActivityAddEditEmotionBinding activityAddEditEmotionBinding6 = addOrEditEmotionActivity.binding;
                    if (activityAddEditEmotionBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityAddEditEmotionBinding6.descriptionEditText.setText(str2, TextView.BufferType.EDITABLE);
                    // Storing the color in the view model matters beyond display: the color sheets
                    // take their starting selection from this field, and the emoji previews below
                    // read it back.
                    addOrEditEmotionActivity.getViewModel().color = color;
                    CharSequence charSequence = emotionsData.category;
                    // Switching on the string's hashCode only narrows the choice. The equals()
                    // call in each branch confirms the match, so a different string with a
                    // colliding hash selects nothing. A category matching none of the three leaves
                    // the toggle group as it was.
                    int hashCode = charSequence.hashCode();
                    if (hashCode != 747805177) {
                        if (hashCode != 921111605) {
                            if (hashCode == 1844321735 && charSequence.equals("neutral")) {
                                ActivityAddEditEmotionBinding activityAddEditEmotionBinding7 = addOrEditEmotionActivity.binding;
                                if (activityAddEditEmotionBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityAddEditEmotionBinding7.moodToggleGroup.check(R.id.neutralMoodButton);
                            }
                        } else if (charSequence.equals("negative")) {
                            ActivityAddEditEmotionBinding activityAddEditEmotionBinding8 = addOrEditEmotionActivity.binding;
                            if (activityAddEditEmotionBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityAddEditEmotionBinding8.moodToggleGroup.check(R.id.negativeMoodButton);
                        }
                    } else if (charSequence.equals("positive")) {
                        ActivityAddEditEmotionBinding activityAddEditEmotionBinding9 = addOrEditEmotionActivity.binding;
                        if (activityAddEditEmotionBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activityAddEditEmotionBinding9.moodToggleGroup.check(R.id.positiveMoodButton);
                    }
                    // Built-in emotions stay locked unless editing them is allowed; all others are editable
                    switch (emotionsData.emotionId) {
                        case 1:
                        case 90:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                        case 70:
                        case 71:
                        case 72:
                        case 73:
                        case 80:
                        case 81:
                        case 82:
                        case 83:
                            if (!EmojiTextUtils.hasFullAccess(addOrEditEmotionActivity)) {
                                ActivityAddEditEmotionBinding activityAddEditEmotionBinding10 = addOrEditEmotionActivity.binding;
                                if (activityAddEditEmotionBinding10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Only the title layout, mood toggle, emoji text, color swatch and
                                // photo button are disabled; the description field stays editable.
                                activityAddEditEmotionBinding10.titleInputLayout.setEnabled(false);
                                ActivityAddEditEmotionBinding activityAddEditEmotionBinding11 = addOrEditEmotionActivity.binding;
                                if (activityAddEditEmotionBinding11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityAddEditEmotionBinding11.moodToggleGroup.setEnabled(false);
                                ActivityAddEditEmotionBinding activityAddEditEmotionBinding12 = addOrEditEmotionActivity.binding;
                                if (activityAddEditEmotionBinding12 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityAddEditEmotionBinding12.emojiInput.emojiText.setEnabled(false);
                                ActivityAddEditEmotionBinding activityAddEditEmotionBinding13 = addOrEditEmotionActivity.binding;
                                if (activityAddEditEmotionBinding13 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityAddEditEmotionBinding13.colorLayout.setEnabled(false);
                                ActivityAddEditEmotionBinding activityAddEditEmotionBinding14 = addOrEditEmotionActivity.binding;
                                if (activityAddEditEmotionBinding14 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityAddEditEmotionBinding14.addPhotoFab.setEnabled(false);
                                break;
                            }
                        // Each control is explicitly set back to enabled, so one disabled by an
                        // earlier invocation for a locked emotion does not stay disabled when
                        // another emotion is bound.
                        default:
                            ActivityAddEditEmotionBinding activityAddEditEmotionBinding15 = addOrEditEmotionActivity.binding;
                            if (activityAddEditEmotionBinding15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityAddEditEmotionBinding15.titleInputLayout.setEnabled(true);
                            ActivityAddEditEmotionBinding activityAddEditEmotionBinding16 = addOrEditEmotionActivity.binding;
                            if (activityAddEditEmotionBinding16 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityAddEditEmotionBinding16.moodToggleGroup.setEnabled(true);
                            ActivityAddEditEmotionBinding activityAddEditEmotionBinding17 = addOrEditEmotionActivity.binding;
                            if (activityAddEditEmotionBinding17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityAddEditEmotionBinding17.emojiInput.emojiText.setEnabled(true);
                            ActivityAddEditEmotionBinding activityAddEditEmotionBinding18 = addOrEditEmotionActivity.binding;
                            if (activityAddEditEmotionBinding18 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityAddEditEmotionBinding18.colorLayout.setEnabled(true);
                            ActivityAddEditEmotionBinding activityAddEditEmotionBinding19 = addOrEditEmotionActivity.binding;
                            if (activityAddEditEmotionBinding19 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityAddEditEmotionBinding19.addPhotoFab.setEnabled(true);
                            break;
                    }
                    // A failure while painting the toolbar or the rounded swatch is swallowed, so
                    // the emoji binding below still runs.
                    try {
                        ActivityAddEditEmotionBinding activityAddEditEmotionBinding20 = addOrEditEmotionActivity.binding;
                        if (activityAddEditEmotionBinding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The toolbar color is set a second time, together with the swatch, inside
                        // this guarded block.
                        activityAddEditEmotionBinding20.collapsingToolbarLayout.setBackgroundColor(color);
                        ActivityAddEditEmotionBinding activityAddEditEmotionBinding21 = addOrEditEmotionActivity.binding;
                        if (activityAddEditEmotionBinding21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        EmojiViewUtils.setRoundedBackground(activityAddEditEmotionBinding21.colorLayout, color);
                    } catch (Exception unused) {
                    }
                    try {
                        // The view model's emoji and iconPath are replaced before the previews are
                        // drawn, because both bindEmojiItem calls read them back from the view
                        // model rather than from emotionsData.
                        addOrEditEmotionActivity.getViewModel().emoji = EmojiTextUtils.emojify(emotionsData.emotionIcon);
                        addOrEditEmotionActivity.getViewModel().iconPath = emotionsData.iconPath;
                        ActivityAddEditEmotionBinding activityAddEditEmotionBinding22 = addOrEditEmotionActivity.binding;
                        if (activityAddEditEmotionBinding22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The small emoji item gets the current emotion's createdId, or 0 when the
                        // view model holds none, and false as the last flag.
                        FrameLayout frameLayout = activityAddEditEmotionBinding22.emojiItem;
                        String string = addOrEditEmotionActivity.getViewModel().getEmojiText().toString();
                        String str3 = addOrEditEmotionActivity.getViewModel().iconPath;
                        int i2 = addOrEditEmotionActivity.getViewModel().color;
                        EmotionsData emotionsData2 = (EmotionsData) addOrEditEmotionActivity.getViewModel().emotion.getValue();
                        EmojiViewUtils.bindEmojiItem(frameLayout, string, str3, i2, emotionsData2 != null ? emotionsData2.createdId : 0L, false);
                        ActivityAddEditEmotionBinding activityAddEditEmotionBinding23 = addOrEditEmotionActivity.binding;
                        if (activityAddEditEmotionBinding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The header preview is drawn from the same emoji, icon and color, but
                        // always with id 0 and true as the last flag. Any exception in this block
                        // leaves the previews partly drawn and is ignored.
                        FrameLayout frameLayout2 = activityAddEditEmotionBinding23.emotionHeader.root;
                        EmojiViewUtils.bindEmojiItem(frameLayout2, addOrEditEmotionActivity.getViewModel().getEmojiText().toString(), addOrEditEmotionActivity.getViewModel().iconPath, addOrEditEmotionActivity.getViewModel().color, 0L, true);
                    } catch (Exception unused2) {
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // The argument is cast to Number, so these modes need a numeric color. The value
                // is written to the view model first, and the toolbar and swatch are then painted
                // from that field, keeping the two in step.
                int intValue = ((Number) obj).intValue();
                int i4 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                addOrEditEmotionActivity.getViewModel().color = intValue;
                ActivityAddEditEmotionBinding activityAddEditEmotionBinding24 = addOrEditEmotionActivity.binding;
                if (activityAddEditEmotionBinding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityAddEditEmotionBinding24.collapsingToolbarLayout.setBackgroundColor(addOrEditEmotionActivity.getViewModel().color);
                ActivityAddEditEmotionBinding activityAddEditEmotionBinding25 = addOrEditEmotionActivity.binding;
                if (activityAddEditEmotionBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EmojiViewUtils.setRoundedBackground(activityAddEditEmotionBinding25.colorLayout, addOrEditEmotionActivity.getViewModel().color);
                return Unit.INSTANCE;
            default:
                // Identical to mode 1: any mode other than 0 or 1 ends up here, including the mode
                // 2 used by one of the color sheets.
                int intValue2 = ((Number) obj).intValue();
                int i5 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                addOrEditEmotionActivity.getViewModel().color = intValue2;
                ActivityAddEditEmotionBinding activityAddEditEmotionBinding26 = addOrEditEmotionActivity.binding;
                if (activityAddEditEmotionBinding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityAddEditEmotionBinding26.collapsingToolbarLayout.setBackgroundColor(addOrEditEmotionActivity.getViewModel().color);
                ActivityAddEditEmotionBinding activityAddEditEmotionBinding27 = addOrEditEmotionActivity.binding;
                if (activityAddEditEmotionBinding27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EmojiViewUtils.setRoundedBackground(activityAddEditEmotionBinding27.colorLayout, addOrEditEmotionActivity.getViewModel().color);
                return Unit.INSTANCE;
        }
    }
}
