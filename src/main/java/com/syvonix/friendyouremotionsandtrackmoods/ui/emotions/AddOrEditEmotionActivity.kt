/*
 * Lets the user create a new emotion or edit a stored one, then writes it through the injected
 * EmotionDatabase. Whether the launching intent carries EXTRA_EMOTION_ID picks the mode. In edit
 * mode the record is loaded, posted to AddOrEditEmotionViewModel.emotion, and observers fill the
 * form. In create mode the defaults are set directly on the views. The view model also holds the
 * colour, emoji and image path that saveEmotion reads back along with the form fields, while
 * picked pictures reach ImagePickerViewModel through onActivityResult and a first-run tooltip
 * starts from onResume.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import biometric.BiometricLoginBaseActivity
import com.bumptech.glide.MediaAndParcelUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.image.ImagePickerViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.journal.EmotionDatabase
import app.journal.EmotionsData
import app.calendar.ui.ActivityAddEditEmotionBinding
import app.libinfo.ActionHandler
import app.ui.helpers.EmojiViewUtils
import app.info.sheet.InfoBottomSheetFragment
import app.info.sheet.InfoSheetType
import javax.inject.Inject
import app.emotion.AddEmotionClickListener
import app.emotion.EmotionActionCallback
import app.emotion.EmotionBindingCallback
import app.emotion.FunctionObserver
import app.emotion.EmotionPickerClickListener
import app.emotion.EmotionTextWatcher
import app.ui.HiltViewModelComponent
import app.util.EmojiTextUtils
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

/**
 * Implements GeneratedComponentManager so that componentManager builds the Hilt component from
 * this activity, which then serves both field injection and the view model factory.
 */
@AndroidEntryPoint
class AddOrEditEmotionActivity : BiometricLoginBaseActivity(), GeneratedComponentManager<Any> {

    /**
     * Created on first access from the activity's ViewModelStore with the Hilt-wrapped factory
     * below, so the loaded emotion and chosen colour outlive configuration changes.
     */
    val viewModel: AddOrEditEmotionViewModel by ViewModelLazy(AddOrEditEmotionViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    
    lateinit var binding: ActivityAddEditEmotionBinding
    /**
     * Uses the same store and factory as viewModel; onActivityResult posts resolved image paths
     * into its mutableImage.
     */
    val imagePickerViewModel: ImagePickerViewModel by ViewModelLazy(ImagePickerViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    /**
     * Exposed as a plain Java field so other classes can set it; onActivityResult reads it only
     * for a successful camera result, and a null value posts nothing.
     */
    @JvmField
    var cameraImageUri: Uri? = null
    /**
     * Filled by injectIfNeeded before onCreate runs; saveEmotion writes through it, while the
     * edit-mode load in onCreate goes through viewModel.database instead.
     */
    @Inject
    lateinit var dataBaseHandler: EmotionDatabase
    /**
     * Built lazily, so the component manager exists only once generatedComponent is first called.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Lets injectIfNeeded fetch the database handler only once, even if the context-available
     * callback fires more than once.
     */
    private var injected = false

    init {
        // Hilt's generated base registers this listener; it fills the injected field before onCreate.
        addOnContextAvailableListener { injectIfNeeded() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Pulls the handler from the singleton component's provider; the flag is set before the
     * lookup, so a lookup that throws is not retried.
     */
    fun injectIfNeeded() {
        if (!injected) {
            injected = true
            dataBaseHandler = (generatedComponent() as HiltViewModelComponent).singletonComponent.dataBaseHandlerProvider.get()
        }
    }

    /**
     * Wraps the framework default factory with Hilt's activity factory; both ViewModelLazy
     * delegates read this, which is how Hilt-built view models get constructed.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any view access below, and before the tooltips or saveEmotion, all of
        // which read binding.
        binding = ActivityAddEditEmotionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shows the up arrow; its press arrives in onOptionsItemSelected as android.R.id.home and
        // opens the discard dialog.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only the presence of the extra selects edit mode; onCreateOptionsMenu uses the same test
        // to show the delete item.
        if (intent.hasExtra(EXTRA_EMOTION_ID)) {
            // LiveData delivers values only once the activity is started, so emoji or iconPath
            // below are already set when this runs. A stored category other than "positive" or
            // "negative", such as "neutral" or "", checks the neutral button.
            viewModel.emotion.observe(this) { emotion ->
                binding.titleEditText.setText(emotion.title)
                binding.descriptionEditText.setText(emotion.note)
                binding.emojiInput.emojiText.text = emotion.emotionIcon
                when (emotion.category) {
                    "positive" -> binding.moodToggleGroup.check(R.id.positiveMoodButton)
                    "negative" -> binding.moodToggleGroup.check(R.id.negativeMoodButton)
                    else -> binding.moodToggleGroup.check(R.id.neutralMoodButton)
                }
                try {
                    binding.collapsingToolbarLayout.setBackgroundColor(emotion.color)
                    EmojiViewUtils.setRoundedBackground(binding.colorLayout, emotion.color)
                    // Assigned after both view calls, so viewModel.color changes only if neither
                    // of them throws.
                    viewModel.color = emotion.color
                } catch (e: Exception) { }
            }
            // Also fills the header and keeps built-in emotions locked unless
            // canEditDefaultEmotions allows editing them.
            viewModel.emotion.observe(this, FunctionObserver(EmotionBindingCallback(this, 0), 0))

            val emotionViewModel = viewModel
            // Read synchronously, with an absent id value defaulting to 0. If no record comes
            // back, nothing is posted: the form stays empty, no mood button is checked and
            // viewModel.color keeps its starting value.
            val emotion = emotionViewModel.database.getEmotion(intent.getLongExtra(EXTRA_EMOTION_ID, 0L))
            if (emotion != null) {
                // An emotion shows either its own image or its emoji
                val imagePath = emotion.iconPath
                // An empty path leaves viewModel.iconPath untouched. saveEmotion stores a null
                // path as "", which takes this branch again on the next edit.
                if (imagePath.length == 0) {
                    emotionViewModel.emoji = emotion.emotionIcon
                } else {
                    emotionViewModel.iconPath = imagePath
                }
                // This value later supplies createdId, emotionId and reactionsCount to saveEmotion
                // and chooses its "changes saved" toast.
                emotionViewModel.mutableEmotion.setValue(emotion)
            }
        } else {
            // Create mode starts on positive, the same category saveEmotion falls back to when no
            // button is checked.
            binding.moodToggleGroup.check(R.id.positiveMoodButton)

            // The default colour is painted on the header and the swatch and then stored for
            // saving; as in edit mode, it is stored only if both view calls succeed.
            try {
                binding.collapsingToolbarLayout.setBackgroundColor(DEFAULT_FLAG)
                EmojiViewUtils.setRoundedBackground(binding.colorLayout, DEFAULT_FLAG)
                viewModel.color = DEFAULT_FLAG
            } catch (e: Exception) { }

            // Hides the header image so the header shows the default emoji; saveEmotion reads the
            // emoji from this header text, not from the input field.
            try {
                binding.emotionHeader.imageLayout.visibility = View.GONE
                binding.emotionHeader.emojiText.text = DEFAULT_EMOTION
                binding.emojiInput.emojiText.text = DEFAULT_EMOTION
            } catch (e: Exception) { }
        }

        // Watchers are attached after the create-mode setText calls, so those calls do not reach
        // them, whereas the edit-mode observer fills the fields later and does. Indexes 0, 1 and 2
        // go to the emoji, title and description watchers.
        binding.emojiInput.emojiText.addTextChangedListener(EmotionTextWatcher(this, 0))

        binding.titleEditText.addTextChangedListener(EmotionTextWatcher(this, 1))

        binding.descriptionEditText.addTextChangedListener(EmotionTextWatcher(this, 2))

        // The index picks which action each listener runs: save, close, colour sheet, emoji/photo sheet.
        binding.saveButton.setOnClickListener(EmotionPickerClickListener(this, 3))
        // Calls the dialog listener directly with a null dialog and BUTTON_NEGATIVE, running the
        // same action a dialog button wired to index 1 would run.
        binding.cancelButton.setOnClickListener { AddEmotionClickListener(this, 1).onClick(null, DialogInterface.BUTTON_NEGATIVE) }
        binding.colorLayout.setOnClickListener(EmotionPickerClickListener(this, 1))
        binding.addPhotoFab.setOnClickListener(EmotionPickerClickListener(this, 0))
    }

    /**
     * Cancel only dismisses, Save runs saveEmotion, and the discard button finishes without
     * writing. With an empty title, Save shows the title toast and returns, so the dialog closes
     * but the screen stays open.
     */
    fun showDiscardDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(resources.getString(R.string.discard_changes))
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
            .setNeutralButton(resources.getString(R.string.save)) { _, which ->
                saveEmotion()
            }
            .setPositiveButton(resources.getString(R.string.alert_dialog_ok_discard)) { _, which ->
                finish()
            }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_edit_emotion, menu)
        // Hidden in create mode because there is no stored record to delete.
        menu.findItem(R.id.action_delete).isVisible = intent.hasExtra(EXTRA_EMOTION_ID)
        return true
    }

    /**
     * Does not call super, so Back never closes the screen directly; leaving goes through the
     * buttons of showDiscardDialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showDiscardDialog()
    }

    override fun onResume() {
        super.onResume()

        // The flag reads as false until the preference has been written, so the first resume on a
        // device shows the tooltip.
        if (!EmojiTextUtils
                .getPreferences(this)
                .getBoolean(PREFERENCES_FIRST_ADD_NEW_EMOTION_INFO_SHOWN, false)
        ) {
            // Saved before the tooltip is shown, so the prompt appears at most once even if
            // showing it fails or the user leaves straight away.
            EmojiTextUtils.savePreference(this, PREFERENCES_FIRST_ADD_NEW_EMOTION_INFO_SHOWN, true)
            val rootView = binding.root
            // The prompt needs a laid-out target to measure; while layout is pending, the listener
            // waits for the next layout pass.
            if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
                showEmotionTooltip()
            } else {
                rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first so that later layout passes do not show the tooltip again.
                        v.removeOnLayoutChangeListener(this)
                        showEmotionTooltip()
                    }
                })
            }
        }
    }

    /**
     * Points at the title field, and ActionHandler(20, this) receives the prompt's state changes.
     * Each show*Tooltip method builds its prompt from scratch with the same styling and differs
     * only in target, text and state listener. Any exception from building or showing is
     * swallowed.
     */
    fun showEmotionTooltip() {
        try {
            val tooltip: MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(this)
            tooltip.setTarget(binding.titleInputLayout)
            tooltip.setPrimaryText(R.string.tooltip_advice_for_add_new_emotion)
            tooltip.setBackgroundColour(ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant))
            tooltip.setFocalColour(Color.WHITE)
            tooltip.setPrimaryTextColour(Color.WHITE)
            tooltip.setSecondaryTextColour(Color.WHITE)
            // Auto dismiss and auto finish let a tap outside or on the target close the prompt
            // without waiting for the timeout.
            tooltip.setAutoDismiss(true)
            tooltip.setAutoFinish(true)
            tooltip.setPrimaryTextGravity(48)
            tooltip.setSecondaryTextGravity(48)
            tooltip.setPromptBackground(RectanglePromptBackground())
            tooltip.setPromptFocal(RectanglePromptFocal())
            tooltip.setCaptureTouchEventOnFocal(true)
            tooltip.setPromptStateChangeListener(ActionHandler(20, this))
            // Shows the prompt and removes it after 5000 ms if the user has not closed it.
            tooltip.showFor(5000L)
        } catch (e: Exception) { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clears any orientation lock on return from a started activity before the result is
        // examined, so it happens for cancelled results too.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Only RESULT_OK with request code 1 or 2 is handled; other codes and cancelled results
        // pass through with nothing posted.
        when {
            (requestCode == REQUEST_CAMERA_PERMISSION && resultCode == RESULT_OK) -> {
                // The camera branch ignores data and resolves the URI kept in cameraImageUri into
                // a file path.
                cameraImageUri?.let {
                    imagePickerViewModel.mutableImage.setValue(
                        MediaAndParcelUtils.resolveFilePathFromUri(this, it)
                    )
                }
            }
            (requestCode == REQUEST_GALLERY_PERMISSION && resultCode == RESULT_OK) -> {
                // A gallery result without a URI returns early and posts nothing.
                val uri = data!!.data ?: return
                imagePickerViewModel.mutableImage.setValue(
                    MediaAndParcelUtils.resolveFilePathFromUri(this, uri)
                )
            }
        }
    }

    /**
     * Same prompt layout as showEmotionTooltip, aimed at the description field with
     * EmotionActionCallback index 0.
     */
    fun showDescriptionTooltip() {
        try {
            val tooltip: MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(this)
            tooltip.setTarget(binding.descriptionInputLayout)
            tooltip.setPrimaryText(2131886551)
            tooltip.setBackgroundColour(ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant))
            tooltip.setFocalColour(Color.WHITE)
            tooltip.setPrimaryTextColour(Color.WHITE)
            tooltip.setSecondaryTextColour(Color.WHITE)
            tooltip.setAutoDismiss(true)
            tooltip.setAutoFinish(true)
            tooltip.setPrimaryTextGravity(48)
            tooltip.setSecondaryTextGravity(48)
            tooltip.setPromptBackground(RectanglePromptBackground())
            tooltip.setPromptFocal(RectanglePromptFocal())
            tooltip.setCaptureTouchEventOnFocal(true)
            tooltip.setPromptStateChangeListener(EmotionActionCallback(this, 0))
            tooltip.showFor(5000L)
        } catch (e: Exception) { }
    }

    /**
     * Aimed at the cancel button, with EmotionActionCallback index 2.
     */
    fun showCancelButtonTooltip() {
        try {
            val tooltip: MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(this)
            tooltip.setTarget(binding.cancelButton)
            tooltip.setPrimaryText(2131886554)
            tooltip.setBackgroundColour(ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant))
            tooltip.setFocalColour(Color.WHITE)
            tooltip.setPrimaryTextColour(Color.WHITE)
            tooltip.setSecondaryTextColour(Color.WHITE)
            tooltip.setAutoDismiss(true)
            tooltip.setAutoFinish(true)
            tooltip.setPrimaryTextGravity(48)
            tooltip.setSecondaryTextGravity(48)
            tooltip.setPromptBackground(RectanglePromptBackground())
            tooltip.setPromptFocal(RectanglePromptFocal())
            tooltip.setCaptureTouchEventOnFocal(true)
            tooltip.setPromptStateChangeListener(EmotionActionCallback(this, 2))
            tooltip.showFor(5000L)
        } catch (e: Exception) { }
    }

    /**
     * Targets binding.saveButton, with EmotionActionCallback index 1.
     */
    fun showDeleteButtonTooltip() {
        try {
            val tooltip: MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(this)
            tooltip.setTarget(binding.saveButton)
            tooltip.setPrimaryText(2131886553)
            tooltip.setBackgroundColour(ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant))
            tooltip.setFocalColour(Color.WHITE)
            tooltip.setPrimaryTextColour(Color.WHITE)
            tooltip.setSecondaryTextColour(Color.WHITE)
            tooltip.setAutoDismiss(true)
            tooltip.setAutoFinish(true)
            tooltip.setPrimaryTextGravity(48)
            tooltip.setSecondaryTextGravity(48)
            tooltip.setPromptBackground(RectanglePromptBackground())
            tooltip.setPromptFocal(RectanglePromptFocal())
            tooltip.setCaptureTouchEventOnFocal(true)
            tooltip.setPromptStateChangeListener(EmotionActionCallback(this, 1))
            tooltip.showFor(5000L)
        } catch (e: Exception) { }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera code is handled here; any other request code is ignored.
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // Only the first result is checked; an empty array, which the platform delivers
                // when the request is interrupted, counts as a denial and opens the rationale
                // dialog.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    showImageSourceDialog()
                else
                    showPermissionRationaleDialog()
            }
        }
    }

    /**
     * Uses the library's default background, focal and text placement, and a state listener that
     * does nothing, so nothing else runs when it closes.
     */
    fun showAddPhotoTooltip() {
        try {
            val tooltip: MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(this)
            tooltip.setTarget(binding.addPhotoFab)
            tooltip.setPrimaryText(2131886555)
            tooltip.setBackgroundColour(ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant))
            tooltip.setFocalColour(Color.WHITE)
            tooltip.setPrimaryTextColour(Color.WHITE)
            tooltip.setSecondaryTextColour(Color.WHITE)
            tooltip.setAutoDismiss(true)
            tooltip.setAutoFinish(true)
            tooltip.setCaptureTouchEventOnFocal(true)
            tooltip.setPromptStateChangeListener { _, _ -> }
            tooltip.showFor(5000L)
        } catch (e: Exception) { }
    }

    /**
     * Targets the mood toggle group, with EmotionActionCallback index 3.
     */
    fun showMoodToggleTooltip() {
        try {
            val tooltip: MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(this)
            tooltip.setTarget(binding.moodToggleGroup)
            tooltip.setPrimaryText(2131886552)
            tooltip.setBackgroundColour(ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant))
            tooltip.setFocalColour(Color.WHITE)
            tooltip.setPrimaryTextColour(Color.WHITE)
            tooltip.setSecondaryTextColour(Color.WHITE)
            tooltip.setAutoDismiss(true)
            tooltip.setAutoFinish(true)
            tooltip.setPrimaryTextGravity(48)
            tooltip.setSecondaryTextGravity(48)
            tooltip.setPromptBackground(RectanglePromptBackground())
            tooltip.setPromptFocal(RectanglePromptFocal())
            tooltip.setCaptureTouchEventOnFocal(true)
            tooltip.setPromptStateChangeListener(EmotionActionCallback(this, 3))
            tooltip.showFor(5000L)
        } catch (e: Exception) { }
    }

    /**
     * Validates the title, writes one EmotionsData and closes the screen. A new emotion gets the
     * current time as createdId, emotionId 0 and reactionsCount 0, while an edit reuses all three
     * from viewModel.emotion. For example, editing a record with emotionId 7 and 3 reactions
     * writes emotionId 7 and reactionsCount 3 alongside the new title.
     */
    fun saveEmotion() {
        // isEmpty rejects only a zero-length title; a title made of spaces passes and is saved as
        // typed.
        if (binding.titleEditText.editableText.toString().isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.please_enter_a_title),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // A null image path is stored as "", the emoji is taken trimmed from the header, and the
        // colour comes from viewModel.color rather than from any view.
        dataBaseHandler.saveEmotion(
            EmotionsData(
                viewModel.emotion.value?.createdId ?: System.currentTimeMillis(),
                binding.titleEditText.editableText.toString(),
                binding.descriptionEditText.editableText.toString(),
                viewModel.emotion.value?.emotionId ?: 0,
                when(binding.moodToggleGroup.checkedButtonId) {
                    // Mirrors the mapping in the onCreate observer; any other id, including none
                    // checked, saves "positive".
                    R.id.positiveMoodButton -> "positive"
                    R.id.neutralMoodButton -> "neutral"
                    R.id.negativeMoodButton -> "negative"
                    else -> "positive"
                },
                viewModel.color,
                binding.emotionHeader.emojiText.text.toString().trim(),
                viewModel.iconPath ?: "",
                viewModel.emotion.value?.reactionsCount ?: 0,
                true,
            )
        )

        // A non-null emotion means a loaded record is being edited, which picks the "changes
        // saved" text; otherwise the new-emotion text is shown.
        Toast.makeText(
            this,
            if(viewModel.emotion.value != null) R.string.alert_dialog_changes_saved else R.string.alert_dialog_emotion_saved,
            Toast.LENGTH_LONG
        ).show()
        // Reached only after the write call; the empty-title path above returns before this and
        // leaves the screen open.
        finish()
    }


    /**
     * Shown after a camera permission denial. Turn on opens this app's system settings page, Back
     * closes this screen and Cancel only dismisses.
     */
    fun showPermissionRationaleDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.permission_required))
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .setPositiveButton(getString(R.string.turn_on)) { _,_ ->
                try {
                    // Kept so the previous orientation can be put back once startActivity returns.
                    val previousOrientation: Int = requestedOrientation
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package URI with this app's package name makes the details screen open
                        // on this app.
                        data = Uri.fromParts("package", packageName, null)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    startActivity(intent)
                    requestedOrientation = previousOrientation
                } catch (e: Exception) {
                    // Reached if startActivity throws, for example when no activity handles the
                    // settings intent; the user only sees a short toast.
                    Toast.makeText(
                        this,
                        getString(R.string.could_not_open_settings),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .setNeutralButton(getString(R.string.back)) { _,_ ->
                finish()
            }
            .show()
    }

    /**
     * Asks where the emotion's picture comes from: the camera (request code 1) or the gallery
     * (request code 2).
     */
    fun showImageSourceDialog() {
        // The two buttons pass indexes 3 and 4 to AddEmotionClickListener, which receives the
        // dialog and button on click.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.add_photo))
            .setPositiveButton(getString(R.string.camera), AddEmotionClickListener(this, 3))
            .setNegativeButton(getString(R.string.gallery), AddEmotionClickListener(this, 4))
            .show()
    }

    /**
     * Handles the up, delete and info items; anything else goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            (item.itemId == android.R.id.home) -> {
                // Up behaves like Back: it asks before leaving instead of finishing.
                showDiscardDialog()
                true
            }
            (item.itemId == R.id.action_delete) -> {
                // The delete item is only visible in edit mode. When no emotion has been loaded,
                // confirming only closes the screen.
                MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.alert_dialog_delete_emotion))
                    .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(getString(R.string.delete), AddEmotionClickListener(this, 2))
                    .show()
                true
            }
            (item.itemId == R.id.action_info) -> {
                // Opens a fresh info sheet each time, set to the add/edit page type, under the
                // "InfoBottomSheet" tag.
                InfoBottomSheetFragment().apply {
                    infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_ACTIVITY
                }.show(supportFragmentManager, "InfoBottomSheet")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        /**
         * Serves both as the camera permission request code and as the camera activity request
         * code, so both callbacks branch on it.
         */
        private const val REQUEST_CAMERA_PERMISSION = 1
        /**
         * Checked only in onActivityResult; onRequestPermissionsResult has no branch for it.
         */
        private const val REQUEST_GALLERY_PERMISSION = 2
        /**
         * Colour for new emotions, painted on the header and swatch and kept in viewModel.color
         * until the user picks another; public so other classes can read it.
         */
        const val DEFAULT_FLAG = 285277952
        /**
         * Emoji preset in both the header and the input for a new emotion.
         */
        private const val DEFAULT_EMOTION = "\ud83d\ude0c"
        /**
         * Intent key whose presence switches to edit mode; its value is read as the Long id of the
         * record to load.
         */
        private const val EXTRA_EMOTION_ID = "EMOTION_ID_EXTRA"
        /**
         * Key and stored name of the first-run flag; once it is true, onResume skips the tooltip.
         */
        private const val PREFERENCES_FIRST_ADD_NEW_EMOTION_INFO_SHOWN = "PREFERENCES_FIRST_ADD_NEW_EMOTION_INFO_SHOWN"
    }
}
