/*
 * Static helpers cover several jobs: binding an emoji or a circle-cropped image into a list row,
 * picking text and tint colours from an emotion's colour, small view effects, platform and
 * instant-app checks, building an emoji font config from a system content provider, argument
 * checks, integer mappings and reading content URI triggers from bytes. The colour helpers share
 * getAlphaRatio, which turns a colour's alpha into a threshold for ColorContrast; a threshold of
 * zero means the contrast override is skipped. isInstantAppCached keeps its result and the context
 * it came from in companion fields, updated only under the companion's lock. The instance side
 * answers get and setOf purely through getProvider and setOfProvider.
 */
package app.ui.helpers

import androidx.core.content.ContextCompat

import com.google.firebase.components.ComponentContainer
import com.google.firebase.inject.Provider

import app.journal.EmotionsData

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.provider.FontRequest
import androidx.databinding.InverseBindingListener
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.RequestOptions

import com.syvonix.friendyouremotionsandtrackmoods.R

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList

import androidx.work.ContentUriTriggers

import app.ui.colors.ColorContrast
import app.util.EmojiTextUtils
import app.logging.DebugLog
import listeners.ShareClickListener

/**
 * The class stays abstract: it resolves services only through getProvider and setOfProvider, which
 * it does not implement itself, and adds the direct get and setOf results on top of them.
 */
public abstract class EmojiViewUtils: ComponentContainer {

    companion object {

        /**
         * Shows either an emoji in a tinted circle or a circle-cropped image, chosen by whether
         * imageUrl is null or empty. Each branch hides the other holder, so a recycled row never
         * shows both. Whichever holder is visible gets a ShareClickListener built from isImage, id
         * and context. Any exception, including a missing child view, is caught and logged, which
         * can leave the row partly bound.
         */
        @JvmStatic
        fun bindEmojiItem(
            container: View,
            emoji: String?,
            imageUrl: String?,
            accent: Int,
            id: Long,
            isImage: Boolean,
        ) {

            try {
                // The !! turns a missing child into a NullPointerException, which the catch at the
                // end swallows.
                val imageView: ImageView = container.findViewById(R.id.imageview_imageholder)!!
                val emojiLayout: View = container.findViewById(R.id.emoji_holder)!!
                val emotionLabel: TextView = container.findViewById(R.id.emoji_label)!!
                val noteImageContainer: View = container.findViewById(R.id.note_image)!!
                val context = container.context ?: return
                if (imageUrl.isNullOrEmpty()) {
                    emojiLayout.visibility = View.VISIBLE
                    noteImageContainer.visibility = View.GONE
                    // Thresholds are tried from strictest to loosest and the first match wins: an
                    // accent passing the 0.9 check gets the darker circle, one passing only the
                    // 0.4 check gets the lighter circle, and one passing none gets the highlight
                    // background.
                    if (ColorContrast.isAboveThreshold(accent, 0.9))
                        emojiLayout.setBackgroundResource(R.drawable.circle_back_darker)
                    else if (ColorContrast.isAboveThreshold(accent, 0.5))
                        emojiLayout.setBackgroundResource(R.drawable.circle_back)
                    else if (ColorContrast.isAboveThreshold(accent, 0.4))
                        emojiLayout.setBackgroundResource(R.drawable.circle_back_lighter)
                    else
                        emojiLayout.setBackgroundResource(R.drawable.circle_back_highlight)
                    // Only a null emoji gets the fixed default; an empty string is passed to
                    // emojify unchanged.
                    val uri = emoji ?: "\uD83D\uDE42"
                    val emojiSymbol =
                        EmojiTextUtils.emojify(uri)
                    emotionLabel.text = emojiSymbol;
                    // The listener is set again on every bind, so a recycled row reports the
                    // current id rather than an old one.
                    emojiLayout.setOnClickListener(ShareClickListener(
                        isImage,
                        id,
                        context
                    ))
                } else {
                    // Image branch: the emoji holder is hidden so a row that earlier showed an
                    // emoji does not keep it.
                    noteImageContainer.visibility = View.VISIBLE
                    emojiLayout.visibility = View.GONE
                    noteImageContainer.setOnClickListener(
                        ShareClickListener(
                            isImage,
                            id,
                            context
                        )
                    )
                    // CenterCrop fills the target first and CircleCrop then masks the result; the
                    // opposite order would circle an image that is not yet cropped to fill.
                    val options = RequestOptions()
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                CircleCrop()
                            )
                        )
                    // imageUrl is already known to be non-null and non-empty here, so let only
                    // scopes the request.
                    imageUrl.let {
                        // into(imageView) replaces any earlier Glide request on the same
                        // ImageView, which keeps recycled rows from showing an older image.
                        val requestManager: RequestManager = Glide.with(container)
                        requestManager.`as`(
                            Drawable::class.java
                        ).load(it)
                            .apply(
                                options
                            )
                            .diskCacheStrategy(
                                DiskCacheStrategy.AUTOMATIC
                            )
                            .into(imageView)
                    }
                }
            } catch (e: Exception) {
                DebugLog.logError()
            }
        }

        /**
         * Writes only when the state differs, so a checked-change listener does not fire for a
         * value that already matches; this breaks loops with the listener set by
         * bindCheckedChange.
         */
        @JvmStatic
        fun setCheckedSafely(button: CompoundButton, value: Boolean) {
            if (button.isChecked != value) {
                button.isChecked = value
            }
        }

        /**
         * Thin wrapper that feeds the emotion's colour into setTextColorForEmotion.
         */
        @JvmStatic
        fun setEmotionTextColor(label: TextView, e: EmotionsData, isLightTheme: Boolean) {

            setTextColorForEmotion(label, e.color, isLightTheme)
        }

        /**
         * Unlike setTextColorForEmotion, it has no fallback: when the threshold is zero or the
         * check fails, the text colour is left as it was.
         */
        @JvmStatic
        fun applyEmotionTextColor(logo: TextView, e: EmotionsData) {
            val accent = e.color
            val alpha = getAlphaRatio(accent)
            if (alpha > 0 && ColorContrast.isAboveThreshold(accent, alpha)) {
                logo.setTextColor(
                    logo.context.resources
                        .getColor(R.color.text_gray)
                )
            }
        }

        /**
         * A null listener removes any previous one. Otherwise every checked change calls onChange
         * and ignores both the button and the new value, so the bound property is read back from
         * the button.
         */
        @JvmStatic
        fun bindCheckedChange(button: CompoundButton, listener: InverseBindingListener?) {

            if (listener == null) {
                button.setOnCheckedChangeListener(null)
            } else {
                button.setOnCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener { _, _ -> listener.onChange() }
                )
            }
        }

        /**
         * Sets a solid colour first so that container.background holds it, then wraps that
         * drawable as the content of a RippleDrawable in mid_gray. The one-entry ColorStateList
         * with an empty state set matches every state, and the null mask bounds the ripple by the
         * content. If no background results, the plain colour stays. Exceptions are ignored.
         */
        @JvmStatic
        fun setRippleBackground(container: View, notes: EmotionsData) {
            try {
                container.setBackgroundColor(notes.color)
                val oldBackground: Drawable = (container.background ?: return)
                container.background = RippleDrawable(
                    ColorStateList(
                        arrayOf(IntArray(0)),
                        intArrayOf(ContextCompat.getColor(container.context, R.color.mid_gray))
                    ),
                    oldBackground,
                    null
                )
            } catch (e: Exception) { }
        }

        /**
         * Replaces whatever background the view had, ripple included, with a fill of the given
         * colour whose corners are rounded by 10 pixels. Exceptions are ignored.
         */
        @JvmStatic
        fun setRoundedBackground(container: View, color: Int) {
            try {
                val shapeDrawable: GradientDrawable = GradientDrawable()
                shapeDrawable.cornerRadius = 10f
                shapeDrawable.setColor(color)

                container
                    .background = shapeDrawable
            } catch (e: Exception)
            { }
        }

        /**
         * The contrast override comes before the theme. For example, a colour with alpha 250 gets
         * threshold 0.4; if it passes isAboveThreshold at 0.4 the text becomes text_gray.
         * Otherwise a light theme uses text_gray1 and a dark theme uses a colour given by its
         * numeric resource id. A colour with alpha 50 gets threshold 0, so the first branch is
         * skipped whatever its contrast.
         */
        @JvmStatic
        fun setTextColorForEmotion(
            label: TextView,
            color: Int,
            isLightTheme: Boolean,
        ) {

            val alpha = getAlphaRatio(color)
            when {
                alpha > 0 && ColorContrast.isAboveThreshold(color, alpha) ->
                    label.setTextColor(label.context.resources.getColor(R.color.text_gray))
                isLightTheme -> label.setTextColor(label.context.resources.getColor(R.color.text_gray1))
                else -> label.setTextColor(label.context.resources.getColor(2131100298))
            }
        }

        /**
         * The view is reset to transparent and made visible before the animation, so the fade
         * always runs from 0 to 1 over 600 ms at a linear rate. translationZ is not animated: it
         * is set to 0, then to 1 just before start.
         */
        @JvmStatic
        fun fadeInView(v: View) {
            v.setAlpha(0f)
            v.setTranslationZ(0f)
            v.setVisibility(View.VISIBLE)
            val animator: ViewPropertyAnimator = v.animate()
            animator.setInterpolator(LinearInterpolator())
            animator.setDuration(600)
            animator.alpha(1f)
            v.setTranslationZ(1f)
            animator.start()
        }

        /**
         * Never returns normally. It always throws a RuntimeException that names the class and
         * keeps the reflective failure as its cause.
         */
        @JvmStatic
        fun wrapModuleError(
            clazz: Class<*>?, e: ReflectiveOperationException
        ) {
            val wrappedCause: RuntimeException = RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz", e
            )

            throw wrappedCause
        }

        /**
         * Resolves the class by name, builds it through its no-argument constructor and checks its
         * type. A missing class throws IllegalArgumentException; construction failures and
         * instances that are not a GlideModule throw RuntimeException.
         */
        @JvmStatic
        fun loadGlideModule(className: String) {
            val clazz: Class<*>
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {

                throw IllegalArgumentException(
                    "Unable to find GlideModule implementation",
                    e
                )
            }

            // Starts as null because the compiler cannot see that wrapModuleError always throws.
            var module: Any? = null
            try {
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                wrapModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                wrapModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                wrapModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                wrapModuleError(clazz, e)
            }

            // An instance that is not a GlideModule is rejected.
            if (module !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
        }

        /**
         * Volatile, so a write on one thread is seen by readers on other threads without locking.
         */
        @JvmField
        @Volatile
        var enabled: Boolean = true

        /**
         * Application context whose instant-app flag is held in instantAppCache. Both fields are
         * written only inside the synchronized isInstantAppCached.
         */
        @JvmField
        var appContext: Context? = null

        @JvmField
        var instantAppCache: Boolean? = null

        /**
         * True on SDK 31 and up, or on an SDK 30 preview build whose codename is not "REL" and
         * sorts at or after "S" when compared in upper case. For example, SDK 30 with codename "S"
         * gives true, and SDK 30 with "REL" gives false.
         */
        @JvmStatic
        fun isAtLeastS(): Boolean {
            if ((Build.VERSION.SDK_INT >= 31) || (Build.VERSION.SDK_INT >= 30 &&
                        "REL" != Build.VERSION.CODENAME &&
                        Build.VERSION.CODENAME.uppercase()
                            .compareTo("S".uppercase()) >= 0)
            ) {
                return true
            }
            return false
        }

        /**
         * Same test as isAtLeastS with levels 33 and 32 and the codename "Tiramisu". Codenames are
         * compared as strings, so any codename sorting at or after "TIRAMISU" also passes.
         */
        @JvmStatic
        fun isAtLeastTiramisu(): Boolean {
            if ((Build.VERSION.SDK_INT >= 33) || (Build.VERSION.SDK_INT >= 32 &&
                        "REL" != Build.VERSION.CODENAME &&
                        Build.VERSION.CODENAME.uppercase()
                            .compareTo("Tiramisu".uppercase()) >= 0)
            ) {
                return true
            }
            return false
        }

        /**
         * Recomputes when nothing is cached or when the application context is a different object;
         * the comparison is by identity, not equality. Synchronizing keeps two threads from
         * interleaving writes to the two fields.
         */
        @JvmStatic
        @Synchronized
        fun isInstantAppCached(context: Context): Boolean {
            val ctx = context.applicationContext
            if (appContext == null || instantAppCache == null || appContext !== ctx) {
                // The cache is cleared first, so if isInstantApp throws, the cache stays null and
                // the next call tries again.
                instantAppCache = null

                instantAppCache = ctx.packageManager.isInstantApp
                appContext = ctx
                return instantAppCache!!
            }
            return instantAppCache!!
        }

        /**
         * Throws IllegalArgumentException with the message s when the condition b is false. The
         * message comes before the condition.
         */
        @JvmStatic
        fun checkArgument(s: String, b: Boolean) {
            if (!b) {
                throw IllegalArgumentException(s)
            }
        }

        /**
         * Zero passes; only negative values throw, and without a message.
         */
        @JvmStatic
        fun requireNonNegative(i: Int) {
            if (i < 0) throw IllegalArgumentException()
        }

        @JvmStatic
        fun requireNonNegativeWithMessage(s: String, i: Int) {
            if (i < 0) throw IllegalArgumentException(s)
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun checkState(message: String, b: Boolean) {
            if (!b) throw IllegalStateException(message)
        }

        /**
         * Finds content providers for the emoji font action and takes the first one whose app
         * carries FLAG_SYSTEM. It collects that package's signing signatures and builds a
         * FontRequest from the provider's authority, package and a fixed query. It returns null
         * when no system provider is found or the package lookup fails.
         */
        @JvmStatic
        fun createEmojiCompatConfig(context: Context): FontRequestEmojiCompatConfig? {
            // The API 28 helper variant is used on SDK 28 and later; older levels get the base
            // helper.
            val helper: DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper
            // The helper type depends on the SDK level.
            helper = if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else {
                DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
            }
            val packageManager: PackageManager = context.packageManager
            EmojiViewUtils.requireNonNull(
                packageManager,
                "Package manager required to locate emoji font provider"
            )
            val packageProviders = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // Look for the first provider of the emoji font that belongs to a system app
            val providers =
                packageManager.queryIntentContentProviders(packageProviders, 0 /* no flags*/)
            var providerInfo: ProviderInfo? = null
            val iterator: Iterator<ResolveInfo> = providers.iterator()
            while (iterator.hasNext()) {
                val providerHasMetadata = iterator.next()
                val info: ProviderInfo? = providerHasMetadata.providerInfo
                if (info == null) continue
                val appInfo: ApplicationInfo? = info.applicationInfo
                if (appInfo == null) continue
                // Masking keeps only the system bit, so other flags on the app do not affect the
                // match.
                if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = info
                    break
                }
            }
            var request: FontRequest? = null
            var fontProviderPkg: String? = null
            if (providerInfo != null) {
                try {
                    fontProviderPkg = providerInfo.packageName
                    // All signatures go into one inner list. The outer list FontRequest takes is a
                    // set of alternative certificate groups, and here there is only one group.
                    val signatureHeads: MutableList<ByteArray> = ArrayList()
                    val signatures: Array<Signature> =
                        helper.getSigningSignatures(packageManager, fontProviderPkg)
                    for (i in signatures.indices) {

                        val signaturesHead: ByteArray = signatures.get(i).toByteArray()
                        signatureHeads.add(signaturesHead)
                    }
                    val signatureSet: List<List<ByteArray>> =
                        listOf(
                            signatureHeads
                        )
                    request = FontRequest(providerInfo.authority, fontProviderPkg,
                        "emojicompat-emoji-font", signatureSet);
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    request = null
                }
            }
            if (request != null) {
                return FontRequestEmojiCompatConfig(
                    context, request
                )
            }
            return null
        }

        /**
         * A MULTIPLY filter darkens the icon by text_gray only when the alpha-derived contrast
         * check passes; otherwise any existing filter is left as is.
         */
        @JvmStatic
        fun tintEmotionButton(
            button: ImageButton,
            emotion: EmotionsData
        ) {
            val accent = emotion.color

            val alpha = getAlphaRatio(accent)
            if (alpha > 0 && ColorContrast.isAboveThreshold(accent, alpha)) {
                button.setColorFilter(
                    ContextCompat.getColor(button.context, R.color.text_gray),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }

        // Threshold for the contrast check that depends on the colour's alpha; 0 for mostly transparent colours.
        @JvmStatic
        fun getAlphaRatio(accent: Int): Double {
            var alpha = 0.0
            val colorAlpha: Int = Color.alpha(accent)
            // Boundaries are strict: alpha 255 gives 0.4, alpha 221 gives 0.5, alpha 200 gives
            // 0.55, alpha 71 gives 0.85, and alpha 70 or less keeps 0.0.
            if (colorAlpha > 240) alpha = 0.4
            else if (colorAlpha > 220) alpha = 0.5
            else if (colorAlpha > 190) alpha = 0.55
            else if (colorAlpha > 160) alpha = 0.6
            else if (colorAlpha > 140) alpha = 0.65
            else if (colorAlpha > 110) alpha = 0.7
            else if (colorAlpha > 90) alpha = 0.75
            else if (colorAlpha > 70) alpha = 0.85
            return alpha
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            // When nothing has focus, a new View built for the activity supplies the window token.
            val view = activity.currentFocus ?: View(activity)
            hideKeyboardFromView(activity, view)
        }

        @JvmStatic
        fun hideKeyboardFromView(activity: Activity, view: View) {
            val imm = activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager;
            // Flags 0 requests no special hide behaviour.
            imm.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }

        /**
         * Maps stored values 0 and 1 to 1 and 2, an offset of one; any other value, including
         * negatives, throws.
         */
        @JvmStatic
        fun convertBackoffPolicy(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                else -> throw java.lang.IllegalArgumentException("Could not convert $i to BackoffPolicy")
            }
        }

        /**
         * Maps 0 to 4 onto 1 to 5. Input 5 maps to 6 only on SDK 30 or later and throws below
         * that; every other value throws.
         */
        @JvmStatic
        fun convertNetworkType(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                // Only accepted from API 30 on
                5 -> {
                    if (Build.VERSION.SDK_INT >= 30) {
                        6
                    } else {
                        throw java.lang.IllegalArgumentException("Could not convert $i to NetworkType")
                    }
                }
                else -> throw java.lang.IllegalArgumentException("Could not convert $i to NetworkType")
            }
        }

        /**
         * Same offset-by-one mapping as convertBackoffPolicy: 0 becomes 1, 1 becomes 2, and
         * anything else throws.
         */
        @JvmStatic
        fun convertOutOfQuotaPolicy(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                else -> throw java.lang.IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
            }
        }

        /**
         * Maps 0 to 5 onto 1 to 6; anything outside that range throws.
         */
        @JvmStatic
        fun convertWorkState(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> throw java.lang.IllegalArgumentException("Could not convert $i to State")
            }
        }

        /**
         * Expects an int count followed by one UTF string and one boolean per entry. Null input
         * gives empty triggers. An IOException, for example from truncated bytes, is printed, and
         * the entries read before it are returned.
         */
        @JvmStatic
        fun deserializeUriList(e: ByteArray?): ContentUriTriggers {
            val triggers = ContentUriTriggers()
            if (e == null) return triggers
            val inputStream = ByteArrayInputStream(e)
            var `in`: ObjectInputStream? = null
            try {
                `in` = ObjectInputStream(inputStream)
                // readInt runs once to fix the range, so a count of 2 reads exactly two pairs.
                for (i in 0 until `in`.readInt()) {
                    triggers.add(Uri.parse(`in`.readUTF()), `in`.readBoolean())
                }
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            } finally {
                // Each stream is closed in its own try, so a failing close on one still lets the
                // other close.
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (closeException: IOException) {
                        closeException.printStackTrace()
                    }
                }
                try {
                    inputStream.close()
                } catch (closeException: IOException) {
                    closeException.printStackTrace()
                }
            }
            return triggers
        }
    }

    /**
     * Returns null when no provider is registered. Otherwise it returns whatever the provider
     * yields.
     */
    override fun <T> get(serviceClass: Class<T>): T? {
        val provider: Provider<T> = getProvider(serviceClass) ?: return null
        return provider.get()
    }

    /**
     * Delegates to setOfProvider and returns the set from its get.
     */
    override fun <T> setOf(serviceClass: Class<T>): Set<T> {
        return setOfProvider(serviceClass).get()
    }
}
