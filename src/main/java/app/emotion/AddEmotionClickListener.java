/*
 * Handles a dialog button press for the add-or-edit emotion screen. The action number fixed at
 * construction chooses what happens on the held activity: 0 saves, 1 hides the keyboard and
 * closes, 2 deletes the emotion being edited and closes, 3 opens the camera, and any other value
 * opens an image picker. The delete path goes through the activity's view model and database
 * handler. The two launch paths lock screen orientation first and pass request codes 1 and 2, so
 * the activity can tell their results apart.
 */
package app.emotion;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;
import android.widget.Toast;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;
import app.logging.DebugLog;
import app.ui.helpers.EmojiViewUtils;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class AddEmotionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 3 each have their own case, and every other value
     * falls to the gallery picker.
     */
    public final int action;
    public final AddOrEditEmotionActivity activity;

    public AddEmotionClickListener(AddOrEditEmotionActivity addOrEditEmotionActivity, int action) {
        this.action = action;
        this.activity = addOrEditEmotionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i2;
        AddOrEditEmotionActivity addOrEditEmotionActivity = this.activity;
        switch (this.action) {
            case 0:
                i2 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                // Kotlin's parameter check throws a NullPointerException if the activity reference
                // is null, before any work is done.
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                addOrEditEmotionActivity.saveEmotion();
                break;
            case 1:
                i2 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                // The keyboard is hidden while the activity still exists, before finish() tears it
                // down.
                EmojiViewUtils.hideKeyboard(addOrEditEmotionActivity);
                addOrEditEmotionActivity.finish();
                break;
            case 2:
                i2 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                // Delete the emotion together with its image and every entry linked to it
                EmotionsData emotionsData = (EmotionsData) addOrEditEmotionActivity.getViewModel().emotion.getValue();
                // With no emotion loaded nothing is deleted, but the toast and finish() below
                // still run.
                if (emotionsData != null) {
                    EmotionDatabase emotionDatabase = addOrEditEmotionActivity.dataBaseHandler;
                    // dataBaseHandler is a lateinit field; reading it before the activity assigns
                    // it throws here instead of failing later with a plain null.
                    if (emotionDatabase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                        throw null;
                    }
                    String str = emotionsData.iconPath;
                    Intrinsics.checkNotNullParameter(str, "fileName");
                    // The && short-circuits, so an empty path never reaches File.delete(). The
                    // path is logged only when a file was actually removed. For example, iconPath
                    // "" touches no file.
                    if (str.length() > 0 && new File(str).delete()) {
                        DebugLog.log(str);
                    }
                    // Rows in associatedDb are matched on their emotion column equal to the
                    // emotion's createdId. Registered listeners are told through onRemoved() after
                    // this step.
                    emotionDatabase.getWritableDatabase().delete("associatedDb", "emotion=" + emotionsData.createdId, null);
                    ArrayList arrayList = emotionDatabase.listeners;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((EmotionCallbacks) it.next()).onRemoved();
                    }
                    SQLiteDatabase writableDatabase = emotionDatabase.getReadableDatabase();
                    // Any exception between here and the catch is swallowed. The remaining steps
                    // in this block are skipped, but the emotions2Db row below is still deleted.
                    try {
                        writableDatabase.delete("ownJourney", "emotion= " + emotionsData.createdId, null);
                        // Adjusts the stored reaction count keyed by the same createdId used in
                        // the deletes.
                        emotionDatabase.decrementReactionCount(emotionsData.createdId);
                        emotionDatabase.getReadableDatabase().delete("associatedDb", "emotion=" + emotionsData.createdId, null);
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            ((EmotionCallbacks) it2.next()).onRemoved();
                        }
                        Iterator it3 = arrayList.iterator();
                        while (it3.hasNext()) {
                            ((EmotionCallbacks) it3.next()).onRemoved();
                        }
                    } catch (Exception unused) {
                    }
                    // The emotion's own row goes last and is keyed on the created column rather
                    // than emotion, followed by one more round of onRemoved() calls.
                    emotionDatabase.getReadableDatabase().delete("emotions2Db", "created=" + emotionsData.createdId, null);
                    Iterator it4 = arrayList.iterator();
                    while (it4.hasNext()) {
                        ((EmotionCallbacks) it4.next()).onRemoved();
                    }
                }
                // Shown on every pass through this case, including when no emotion was loaded.
                Toast.makeText(addOrEditEmotionActivity, 2131886182, Toast.LENGTH_LONG).show();
                addOrEditEmotionActivity.finish();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                try {
                    // The new, empty MediaStore image row gives a Uri that is kept on the activity
                    // and passed as the output extra, so the camera writes its picture there.
                    addOrEditEmotionActivity.cameraImageUri = addOrEditEmotionActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    // Configuration orientation 2 is landscape. That locks to sensor landscape
                    // (6), and anything else locks to sensor portrait (7), so rotation stays
                    // within the current orientation while the camera runs.
                    addOrEditEmotionActivity.setRequestedOrientation(addOrEditEmotionActivity.getResources().getConfiguration().orientation == 2 ? 6 : 7);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", addOrEditEmotionActivity.cameraImageUri);
                    addOrEditEmotionActivity.startActivityForResult(intent, 1);
                } catch (Exception unused2) {
                    // On any failure the error is logged and orientation is reset to unspecified
                    // (-1), releasing the lock taken above.
                    DebugLog.logError();
                    addOrEditEmotionActivity.setRequestedOrientation(-1);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                try {
                    addOrEditEmotionActivity.setRequestedOrientation(addOrEditEmotionActivity.getResources().getConfiguration().orientation == 2 ? 6 : 7);
                    Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                    intent2.setType("image/*");
                    addOrEditEmotionActivity.startActivityForResult(intent2, 2);
                } catch (Exception unused3) {
                    DebugLog.logError();
                    addOrEditEmotionActivity.setRequestedOrientation(-1);
                }
                break;
        }
    }
}
