/*
 * Gathers static helpers, exposed to Java through @JvmStatic, for three jobs: reading
 * length-prefixed fields out of a Parcel, turning a content or file Uri into a local file path,
 * and building display text from string resources and preferences. The parcel readers share one
 * header scheme. readSizeHeader takes the size from the upper 16 bits of a field header, or from
 * the next int when those bits are all ones, and each reader then moves the parcel to the end of
 * that field. readObjectHeader yields an end offset that enforceNoOverread checks the final
 * position against. resolveFilePathFromUri picks a branch by authority or scheme and, for most
 * content sources, hands a stream to writeImageToFile, which copies the data (or rescales and
 * rotates JPEG and PNG) into a file named by createUniqueOriginalFile.
 */
package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.provider.DocumentsContract
import android.text.format.DateFormat
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

import app.journal.EmotionsData
import app.journal.ReminderData

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.math.MathUtils
import androidx.exifinterface.media.ExifInterface
import app.logging.DebugLog
import app.util.EmojiTextUtils
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException


import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only the companion's members do work; the instance side is a set of overridable callbacks, some
 * abstract and some with empty or zero defaults, so a subclass must implement every abstract one
 * before it can be instantiated.
 */
abstract class MediaAndParcelUtils {

    companion object {
        @JvmField
        var backgroundThread: Thread? = null

        /**
         * Resolves the field size from the header, which may consume an extra int from the parcel,
         * and throws ParseException unless it equals expected; a header whose upper 16 bits are
         * 0x0004 passes when expected is 4. The message shows the bad size in both decimal and
         * hex.
         */
        @JvmStatic
        fun enforceSize(parcel: Parcel, position: Int, expected: Int) {
            val size = readSizeHeader(parcel, position)
            if (size != expected) {
                val badSizeHex: String = java.lang.Integer.toHexString(size)
                val message = (
                        "Expected size "
                                + expected
                                + " got "
                                + size
                                + " (0x"
                                + badSizeHex
                                + ")")
                throw ParseException(message, parcel)
            }
        }

        /**
         * Same check as enforceSize but for a size already known, so nothing is read from the
         * parcel and the position does not move.
         */
        @JvmStatic
        fun enforceExactSize(
            parcel: Parcel,
            size: Int,
            expected: Int
        ) {
            if (size != expected) {
                val badSizeHex = java.lang.Integer.toHexString(size)
                val message = (
                        "Expected size "
                                + expected
                                + " got "
                                + size
                                + " (0x"
                                + badSizeHex
                                + ")")
                throw ParseException(message, parcel)
            }
        }

        /**
         * Reads the object header and returns the offset at which the object ends.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The header int carries a 16-bit id in its low half and a size in its high half, or
            // all ones there when an extended size int follows.
            val objectHeader: Int = parcel.readInt()
            // toShort keeps only the low 16 bits, sign-extended, so the comparison below sees the
            // id alone.
            val headerId = objectHeader.toShort().toInt()
            // Read before the id check, so an extended size int is consumed even when the header
            // turns out not to match.
            val size = readSizeHeader(parcel, objectHeader)

            // The object body starts here, after the header and any extended size int.
            val startOffset: Int = parcel.dataPosition()
            if (headerId != 0x4f45) {
                val hexHeader = java.lang.Integer.toHexString(objectHeader)
                val message = "Expected object header. Got 0x$hexHeader"
                throw ParseException(message, parcel)
            }
            // A negative extended size, or an addition that wraps past Int.MAX_VALUE, gives an end
            // below startOffset, which the next check rejects.
            val endOffset = startOffset + size

            // The end must also fit inside the parcel's data; start 8 with size 100 in a 64-byte
            // parcel throws.
            if (endOffset < startOffset || endOffset > parcel.dataSize()) {
                val message =
                    "Size read is invalid start=" +
                            startOffset +
                            " end=" +
                            endOffset
                throw ParseException(message, parcel)
            }
            return endOffset
        }

        /**
         * Skips over the field described by the given header.
         */
        @JvmStatic
        fun skipField(parcel: Parcel, position: Int) {
            // Reading the size first also moves past any extended size int, so the jump starts at
            // the field's body.
            val size = readSizeHeader(parcel, position)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun scrambleHash(h: Int): Int {
            // Int multiplication wraps on overflow, keeping the low 32 bits of each product; the
            // rotation moves the top 15 bits to the bottom before the second multiply.
            val k = h * -0x3361d2af
            return k.rotateLeft(15) * 0x1b873593
        }

        /**
         * The parameter named size is the header. Upper 16 bits not all ones give those bits as an
         * unsigned value, so 0x00080003 yields 8; a header of 0xFFFF0003 instead reads and returns
         * the next int, advancing the parcel by 4 bytes.
         */
        @JvmStatic
        fun readSizeHeader(parcel: Parcel, size: Int): Int {
            // toChar().code maps the shifted value into 0..65535, dropping the sign bits that shr
            // copies in, so 0x8000xxxx yields 32768.
            return if (size and -0x10000 != -0x10000) {
                (size shr 16).toChar().code
            } else {
                parcel.readInt()
            }
        }

        @JvmStatic
        fun enforceNoOverread(parcel: Parcel, end: Int) {
            val dataPosition: Int = parcel.dataPosition()
            // Requires an exact match, so stopping short of end throws just as reading past it
            // does.
            if (dataPosition != end) {
                throw ParseException("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Throws an [IllegalStateException] with the formatted message if the [condition] is false.
         */
        @JvmStatic
        fun checkState(condition: Boolean, errorMessageTemplate: String?, vararg errorMessageArgs: Any?) {
            // errorMessageTemplate is only dereferenced when the condition fails; a null template
            // then throws NullPointerException instead of IllegalStateException.
            if (!condition) {
                throw IllegalStateException(String.format(errorMessageTemplate!!, *errorMessageArgs))
            }
        }

        /**
         * The field must be exactly 4 bytes; any non-zero int reads as true.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            enforceSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun interleave(str1: String, str2: String): String {
            // str1 must be the same length as str2 or exactly one longer; any other difference
            // throws.
            if (str1.length - str2.length < 0 || str1.length - str2.length > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            // Characters alternate starting with str1, so "abc" and "xy" give "axbyc"; when the
            // lengths match, the result ends with str2's last character.
            val sb = StringBuilder(str1.length + str2.length)
            for (i in str1.indices) {
                sb.append(str1[i])
                if (str2.length > i) {
                    sb.append(str2[i])
                }
            }
            return sb.toString()
        }

        /**
         * Stores the given [SavedStateRegistryOwner] in this view's tag.
         */
        @JvmStatic
        fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
            // Passing null stores null under the same tag id.
            setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun createAdjustedTypeface(configuration: Configuration, typeface: Typeface): Typeface? {
            // fontWeightAdjustment and Typeface.weight are read only from API 31; older versions
            // always get null.
            if (Build.VERSION.SDK_INT >= 31) {
                // Int.MAX_VALUE marks an undefined adjustment and 0 means none, so both leave the
                // typeface as is.
                if (configuration.fontWeightAdjustment != Int.MAX_VALUE && configuration.fontWeightAdjustment != 0) {
                    // The adjusted weight is kept within 1..1000: weight 400 with adjustment 300
                    // gives 700, and 900 with 300 gives 1000.
                    val fontWeight =
                        MathUtils.clamp(
                            configuration.fontWeightAdjustment + typeface.weight,
                            1,
                            1000
                        )
                    return Typeface.create(typeface, fontWeight, typeface.isItalic)
                }
            }
            // Null tells the caller no adjusted typeface is needed.
            return null
        }

        /**
         * Requires a 4-byte field before reading the int; readLong below requires 8.
         */
        @JvmStatic
        fun readInteger(parcel: Parcel, header: Int): Int {
            enforceSize(parcel, header, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readLong(parcel: Parcel, header: Int): Long {
            enforceSize(parcel, header, 8)
            return parcel.readLong()
        }

        /**
         * A zero size means null, and nothing past the header is read.
         */
        @JvmStatic
        fun readString(parcel: Parcel, header: Int): String? {
            val size = readSizeHeader(parcel, header)
            // Recorded after readSizeHeader, so it points at the field body even when an extended
            // size int was present.
            val currentOffset = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.readString()
            // Jumping to the recorded start plus size leaves the parcel at the field's end however
            // many bytes readString consumed, so any bytes it left unread inside the field are
            // skipped.
            parcel.setDataPosition(currentOffset + size)
            return result
        }

        @JvmStatic
        fun scanParentViews(
            editorInfo: EditorInfo,
            inputConnection: InputConnection?,
            view: TextView
        ) {
            // Nothing is done unless a connection exists and the editor has no hint text; then the
            // loop climbs parents until it reaches one that is not a View, or null.
            if (inputConnection != null && editorInfo.hintText == null) {
                var viewParent: ViewParent? = view.parent
                while (viewParent is View) {
                    viewParent = viewParent.parent
                }
            }
        }

        /**
         * Copies the content behind uri into app storage through writeImageToFile, named by its
         * display name, and returns the new path. Any exception, including the
         * NullPointerException from a null cursor, yields an empty string.
         */
        @JvmStatic
        fun resolveMediaProviderPath(activity: Context, uri: Uri): String {
            val cursor: Cursor? =
                activity.contentResolver.query(uri, arrayOf("_display_name", "_size"), null, null, null)
            var result = ""
            try {
                cursor!!.getColumnIndex("_display_name")
                cursor.moveToFirst()
                val inputStream =
                    activity.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    // The name comes from a second query through getDisplayName, not from the
                    // cursor above.
                    val path =
                        getDisplayName(activity.contentResolver, uri)
                    result = writeImageToFile(activity, inputStream, uri, path)
                }
                cursor.close()
            } catch (e: java.lang.Exception) {
                // The cursor may be null here when the query returned none.
                cursor?.close()
                DebugLog.logError()
                result = ""
            }
            return result
        }

        /**
         * Writes the stream's data to a file from createUniqueOriginalFile(activity, path) and
         * returns its path, or an empty string if anything outside the image fallback throws.
         * Non-image types are copied byte for byte; JPEG and PNG are decoded, scaled, rotated and
         * saved as JPEG, with a smaller second JPEG written beside them. The caller's stream is
         * closed here on both success paths.
         */
        @JvmStatic
        fun writeImageToFile(
            activity: Context,
            inputStream: InputStream,
            uri: Uri,
            path: String
        ): String {
            var result = ""
            try {
                // The extension comes from the resolver's MIME type; an unknown type gives an
                // empty string and takes the copy path.
                val mime = MimeTypeMap.getSingleton()
                val type: String =
                    mime?.getExtensionFromMimeType(activity.contentResolver.getType(uri)) ?: ""
                var isPicture = false
                if (type.equals("jpg", ignoreCase = true) || type.equals(
                        "jpeg",
                        ignoreCase = true
                    ) || type.equals("png", ignoreCase = true)
                ) {
                    isPicture = true
                }
                // Only a name is chosen here; the file appears when a FileOutputStream opens it.
                val newFile = createUniqueOriginalFile(activity, path)
                if (!isPicture) {
                    val output = FileOutputStream(newFile)
                    val buf = ByteArray(1024)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } != -1) {
                        output.write(buf, 0, len)
                    }
                    inputStream.close()
                    output.close()
                } else {
                    // Detect rotation from the EXIF orientation tag
                    var rotation = 0
                    val matrix = Matrix()
                    // EXIF is read from a fresh stream so the caller's stream stays unread for
                    // decoding below.
                    val exifInput = activity.contentResolver.openInputStream(uri)
                    if (exifInput != null) {
                        val reader = ExifInterface(exifInput)
                        val tag: String? =
                            reader.getAttribute("Orientation")
                        if (tag != null) {
                            var temp = 0
                            try {
                                // A tag that is not a number counts as 0, which maps to no
                                // rotation.
                                temp = tag.toInt()
                            } catch (e: NumberFormatException) {
                            }
                            // Only orientation values 6, 3 and 8 rotate, by 90, 180 and 270
                            // degrees; every other value keeps 0.
                            when (temp) {
                                6 -> rotation = 90
                                3 -> rotation = 180
                                8 -> rotation = 270
                                else -> rotation = 0
                            }
                        }
                        // Rotation is set only when the EXIF stream could be opened; otherwise the
                        // matrix stays identity.
                        matrix.postRotate(rotation.toFloat())
                        exifInput.close()
                    }
                    try {
                        // Scale picture
                        val dpi =
                            activity.resources.displayMetrics.densityDpi
                        // The longest side is capped by screen density; 960 is kept for densities
                        // that match no branch.
                        var maxResizeRes = 960f
                        if (0 <= dpi && dpi < 160) {
                            maxResizeRes = 720f
                            DebugLog.logDensity()
                        } else if (160 <= dpi && dpi < 320) {
                            maxResizeRes = 960f
                            DebugLog.logDensity()
                        } else if (320 <= dpi && dpi < 420) {
                            maxResizeRes = 1120f
                            DebugLog.logDensity()
                        } else if (420 <= dpi && dpi < 541) {
                            maxResizeRes = 1280f
                            DebugLog.logDensity()
                        } else if (480 <= dpi && dpi < 641) {
                            maxResizeRes = 1440f
                            DebugLog.logDensity()
                        }
                        // decodeStream gives null for data it cannot decode; the width read below
                        // then throws, and the outer handler copies the original bytes instead.
                        val pictureOriginal = BitmapFactory.decodeStream(inputStream)
                        inputStream.close()
                        val fWidth: Float
                        val fHeight: Float
                        // The longer side is scaled to maxResizeRes, keeping the aspect ratio:
                        // 4000x3000 with a cap of 1280 gives 1280x960. A square image takes the
                        // else branch and is limited by height.
                        if (pictureOriginal.width > pictureOriginal.height) {
                            if (pictureOriginal.width > maxResizeRes) {
                                fWidth = maxResizeRes
                                fHeight =
                                    pictureOriginal.height * maxResizeRes / pictureOriginal.width
                            } else {
                                fWidth = pictureOriginal.width.toFloat()
                                fHeight = pictureOriginal.height.toFloat()
                            }
                        } else {
                            if (pictureOriginal.height > maxResizeRes) {
                                fWidth = pictureOriginal.width * maxResizeRes / pictureOriginal.height
                                fHeight = maxResizeRes
                            } else {
                                fWidth = pictureOriginal.width.toFloat()
                                fHeight = pictureOriginal.height.toFloat()
                            }
                        }
                        val pictureScaledDown =
                            Bitmap.createScaledBitmap(
                                pictureOriginal,
                                fWidth.toInt(),
                                fHeight.toInt(),
                                true
                            )
                        // The EXIF rotation held in matrix is applied while copying the scaled
                        // bitmap.
                        val pictureRotated =
                            Bitmap.createBitmap(
                                pictureScaledDown,
                                0,
                                0,
                                fWidth.toInt(),
                                fHeight.toInt(),
                                matrix,
                                true
                            )
                        // Overwrites newFile; the picture is always saved as JPEG, even for a PNG
                        // source, while the file keeps the name chosen from path.
                        val out =
                            FileOutputStream(newFile)
                        pictureRotated.compress(
                            Bitmap.CompressFormat.JPEG,
                            70,
                            out
                        ) // JPEG quality 70
                        out.close()

                        // Create thumbnail
                        var maxThumbRes = 360f;
                        val fThumbWidth: Float
                        val fThumbHeight: Float
                        // The thumbnail caps the longer scaled side at 360, so 1280x960 yields
                        // 360x270; smaller pictures keep their size.
                        if (fWidth > fHeight) {
                            if (fWidth > maxThumbRes) {
                                fThumbWidth = maxThumbRes
                                fThumbHeight = fHeight * maxThumbRes / fWidth
                            } else {
                                fThumbWidth = fWidth
                                fThumbHeight = fHeight
                            }
                        } else {
                            if (fHeight > maxThumbRes) {
                                fThumbHeight = maxThumbRes
                                fThumbWidth = fWidth * maxThumbRes / fHeight
                            } else {
                                fThumbWidth = fWidth
                                fThumbHeight = fHeight
                            }
                        }
                        try {
                            val pictureScaledDownThumb =
                                Bitmap.createScaledBitmap(
                                    pictureRotated,
                                    fThumbWidth.toInt(),
                                    fThumbHeight.toInt(),
                                    true
                                )
                            // newFile exists by now, so this call picks the next free name, such
                            // as photo(1).jpg next to photo.jpg; this path is not returned.
                            val newFileThumb =
                                createUniqueOriginalFile(activity, path)
                            val outThumb =
                                FileOutputStream(newFileThumb)
                            pictureScaledDownThumb.compress(
                                Bitmap.CompressFormat.JPEG,
                                90,
                                outThumb
                            ) // JPEG quality 90
                            outThumb.close()
                        } catch (e: java.lang.Exception) {
                            // A failed thumbnail is only logged; the main file is already written
                            // and its path is still returned.
                            DebugLog.logError()
                        }
                    } catch (e: java.lang.Exception) {
                        // Fall back to copying the original data unchanged
                        val output = FileOutputStream(newFile)
                        // A new stream is opened because the caller's stream may already be partly
                        // read or closed by the failed attempt.
                        val copyInput =
                            activity.contentResolver.openInputStream(uri)
                        val buf = ByteArray(1024)
                        var len: Int
                        while (copyInput!!.read(buf).also { len = it } != -1) {
                            output.write(buf, 0, len)
                        }
                        copyInput!!.close()
                        output.close()
                    }
                }
                // Reached on the copy, picture and fallback paths alike; an exception before this
                // leaves the empty result.
                result = newFile.path
            } catch (e: java.lang.Exception) {
                DebugLog.logError()
            }
            return result
        }

        /**
         * Same pattern as readString: a zero size gives null, and otherwise the parcel ends at the
         * field's end after the parcel's own bundle reader runs.
         */
        @JvmStatic
        fun readBundle(parcel: Parcel, header: Int): Bundle? {
            val size = readSizeHeader(parcel, header)
            val currentOffset = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(currentOffset + size)
            return bundle
        }

        /**
         * Delegates body parsing to creator; a null creator throws NullPointerException only when
         * the field is non-empty.
         */
        @JvmStatic
        fun <T : Parcelable?> readParcelable(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>?
        ): T? {
            val size = readSizeHeader(parcel, header)
            val currentOffset = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = creator!!.createFromParcel(parcel)
            parcel.setDataPosition(currentOffset + size)
            return result

        }

        /**
         * Reads a typed array with the given creator; a zero size gives null, and the position
         * always ends at the field's end.
         */
        @JvmStatic
        fun <T> readTypedArray(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): Array<T>? {
            val size = readSizeHeader(parcel, header)
            val currentOffset = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.createTypedArray(creator)
            parcel.setDataPosition(currentOffset + size)
            return result
        }

        /**
         * Document Uris are handled by provider authority, other content Uris are copied or mapped
         * to their last path segment, file Uris give their path, and anything else gives an empty
         * string. Several branches copy the data into app storage first, so the returned path may
         * point to a copy rather than the source.
         */
        @JvmStatic
        fun resolveFilePathFromUri(
            activity: Context,
            uri: Uri
        ): String {
            var result = ""
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                // For these two authorities, the cursor's display name names the copy.
                if ("com.google.android.apps.docs.storage" == uri.authority || "com.google.android.apps.docs.storage.legacy" == uri.authority) {
                    // A null cursor throws here, outside the try, and the exception reaches the
                    // caller.
                    val cursor: Cursor = activity.contentResolver.query(uri, null, null, null, null)!!
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    try {
                        cursor.moveToFirst()
                        val fileName: String = cursor.getString(nameIndex)
                        val iStream: InputStream? =
                            activity.contentResolver.openInputStream(
                                uri
                            )
                        val path = if (iStream != null) {
                            writeImageToFile(activity, iStream, uri, fileName)
                        } else {
                            ""
                        }
                        cursor.close()
                        result = path
                    } catch (e: java.lang.Exception) {
                        cursor.close()
                        DebugLog.logError()
                    }
                } else if ("com.android.externalstorage.documents" == uri.authority) {
                    // The document id is split at ':' into a volume type and a relative path.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val type = split[0]
                    // "primary:DCIM/a.jpg" gives the external storage directory plus
                    // "/DCIM/a.jpg"; a bare "primary" gives that directory with a trailing slash.
                    if ("primary".equals(type, ignoreCase = true)) {
                        if (split.size > 1) {
                            result =
                                "${Environment.getExternalStorageDirectory()}/" + split[1]
                        } else {
                            result = "${Environment.getExternalStorageDirectory()}/"
                        }
                    } else {
                        // "ABCD:Pictures/x.png" becomes "storage/ABCD/Pictures/x.png", a relative
                        // path with every ':' replaced by '/'.
                        result = "storage/" + docId.replace(":", "/")
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // Opening may throw, and that is not caught here; a null descriptor leaves the
                    // result empty.
                    val parcelFileDescriptor: ParcelFileDescriptor? =
                        activity.contentResolver.openFileDescriptor(uri, "r", null)
                    if (parcelFileDescriptor != null) {
                        // The stream wraps the descriptor, which is closed after writeImageToFile
                        // returns.
                        val iStream = FileInputStream(parcelFileDescriptor.fileDescriptor)
                        val fileName: String =
                            getDisplayName(activity.contentResolver, uri)
                        result = writeImageToFile(activity, iStream, uri, fileName)
                        parcelFileDescriptor.close()
                    }
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Media documents are copied the same way as plain content Uris.
                    result = resolveMediaProviderPath(activity, uri)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For this authority, the last path segment itself is returned; a Uri with no
                // segments throws.
                if ("com.google.android.apps.photos.content" == uri.authority) {
                    result = uri.lastPathSegment!!
                } else {
                    result = resolveMediaProviderPath(activity, uri)
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // A file Uri with no path throws here.
                result = uri.path!!
            }
            return result
        }

        /**
         * Formats the reminder's hour and minute on today's date, as "HH:mm" under the device's
         * 24-hour setting and "hh:mma" otherwise, so 14:05 shows as "14:05" or "02:05PM". The
         * formatter uses the default locale for AM/PM text; the Calendar's locale does not change
         * the printed fields.
         */
        @JvmStatic
        fun formatReminderTime(context: Context, reminder: ReminderData): String {
            val calendar = Calendar.getInstance(Locale.GERMAN)
            calendar.set(Calendar.HOUR_OF_DAY, reminder.hour)
            calendar.set(Calendar.MINUTE, reminder.minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return if (DateFormat.is24HourFormat(context)) {
                SimpleDateFormat("HH:mm").format(Date(calendar.timeInMillis))
            } else {
                SimpleDateFormat("hh:mma").format(Date(calendar.timeInMillis))
            }
        }

        /**
         * Same output rules as formatReminderTime, for a bare hour and minute.
         */
        @JvmStatic
        fun formatTime(activity: Context, hour: Int, minute: Int): String {
            val calendar = Calendar.getInstance(Locale.US)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return if (DateFormat.is24HourFormat(activity)) {
                SimpleDateFormat("HH:mm").format(Date(calendar.timeInMillis))
            } else {
                SimpleDateFormat("hh:mma").format(Date(calendar.timeInMillis))
            }
        }

        /**
         * Builds a day list from a prefix string followed by each id's text in list order, with ",
         * " between items and a separate joining string before the last. An id of 100 anywhere
         * returns one fixed string instead.
         */
        @JvmStatic
        fun getDaysSummary(context: Context, r: ReminderData): String {
            val testEveryday = 100
            @Suppress("UNCHECKED_CAST")
            val repeatIds: MutableList<Int> = r.repeatIds as MutableList<Int>
            if (repeatIds.contains(testEveryday)) {
                return context.getResources().getString(2131886319)
            }
            val result: String = context.getResources().getString(2131886318)
            var resultString = result
            // Ids outside 2..8 add no text but still get a separator.
            for (i in repeatIds) {
                resultString += when (i) {
                    2 -> context.getString(2131886366)
                    3 -> context.getString(2131886423)
                    4 -> context.getString(2131886426)
                    5 -> context.getString(2131886413)
                    6 -> context.getString(2131886324)
                    7 -> context.getString(2131886390)
                    8 -> context.getString(2131886405)
                    else -> ""
                }
                // indexOf finds the first occurrence, so a repeated id uses the separator of its
                // first position. With [2,3,4], index 0 gets ", ", index 1 gets the joining string
                // and index 2 gets nothing.
                val number = repeatIds.indexOf(i)
                if (number < repeatIds.size - 2) {
                    resultString += ", "
                } else if (number < repeatIds.size - 1) {
                    resultString += context.getString(2131886288)
                }
            }
            return resultString
        }

        /**
         * Maps an emotion id to its string resource and returns the text.
         */
        @JvmStatic
        fun getStringResourceText(context: Context, emotionId: Int): String {
            val id = when (emotionId) {
                1 -> 2131886464
                90 -> 2131886463
                11 -> 2131886466
                12 -> 2131886467
                13 -> 2131886465
                14 -> 2131886458
                20 -> 2131886446
                21 -> 2131886448
                22 -> 2131886447
                23 -> 2131886449
                30 -> 2131886468
                31 -> 2131886471
                32 -> 2131886469
                33 -> 2131886470
                34 -> 2131886472
                40 -> 2131886454
                41 -> 2131886455
                42 -> 2131886456
                43 -> 2131886457
                50 -> 2131886459
                51 -> 2131886461
                52 -> 2131886462
                53 -> 2131886460
                60 -> 2131886477
                61 -> 2131886480
                62 -> 2131886478
                63 -> 2131886479
                70 -> 2131886450
                71 -> 2131886453
                72 -> 2131886452
                73 -> 2131886451
                80 -> 2131886473
                81 -> 2131886474
                82 -> 2131886476
                83 -> 2131886475
                else -> 0
            }
            // 0 marks an unmapped id, so getString is never called with it and the result is
            // empty.
            return if (id != 0) context.getString(id) else ""
        }

        /**
         * Looks up the label by the emotion's emotionId.
         */
        @JvmStatic
        fun getEmotionText(context: Context, emotion: EmotionsData): String {
            return getStringResourceText(context, emotion.emotionId)
        }

        /**
         * Returns the ringtone's title, or a dedicated string for the literal "SILENT_SOUND"
         * value. A fallback string is returned when alarm is null, no ringtone is found, or any
         * lookup throws.
         */
        @JvmStatic
        fun getRingtoneTitle(context: Context, alarm: Uri?): String {
            if (alarm != null) {
                try {
                    if ("SILENT_SOUND" == alarm.toString()) {
                        return context.getString(2131886398)
                    }
                    val ringtone = RingtoneManager.getRingtone(context, alarm)
                    if (ringtone != null) {
                        return ringtone.getTitle(context)
                    }
                } catch (e: Exception) {
                }
            }
            return context.getString(2131886302)
        }

        /**
         * SALE_TYPE 1 or 2 selects its own text regardless of percentage. Otherwise only a
         * SALE_PERCENTAGE of 30, 50 or 70 has text, and the default -1 gives an empty string.
         */
        @JvmStatic
        fun getSalePercentageText(context: Context): String {
            val percentage = EmojiTextUtils.getPreferences(context).getInt("SALE_PERCENTAGE", -1)
            return when (EmojiTextUtils.getPreferences(context).getInt("SALE_TYPE", 0)) {
                1 -> context.getString(2131886338)
                2 -> context.getString(2131886341)
                else -> when (percentage) {
                    30 -> context.getString(2131886335)
                    50 -> context.getString(2131886336)
                    70 -> context.getString(2131886337)
                    else -> ""
                }
            }
        }

        @JvmStatic
        fun getSaleExpiryText(context: Context): String {
            val saleEnds = EmojiTextUtils.getSaleExpiry(context)
            // 24 and 72 hours in milliseconds (86,400,000 and 259,200,000) fit in Int before being
            // added to the current time.
            val in24Hours = System.currentTimeMillis() + 24 * 60 * 60 * 1000
            val in72Hours = System.currentTimeMillis() + 72 * 60 * 60 * 1000
            val isIn24Hours = in24Hours > saleEnds
            val isIn72Hours = in72Hours > saleEnds
            // The 24-hour check comes first, so an expiry already in the past also gets the
            // 24-hour text; an expiry more than 72 hours away gives an empty string.
            return if (isIn24Hours) {
                context.getString(2131886340)
            } else if (isIn72Hours) {
                context.getString(2131886339)
            } else {
                ""
            }
        }

        /**
         * Returns the _display_name column of the first row, or an empty string when the query
         * returns no cursor.
         */
        @JvmStatic
        fun getDisplayName(contentResolver: ContentResolver, uri: Uri): String {
            val cursor = contentResolver.query(uri, null, null, null, null)
            var result = ""
            if (cursor != null) {
                try {
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    cursor.moveToFirst()
                    result = cursor.getString(nameIndex)
                } finally {
                    // Closing in finally releases the cursor even when a missing row or column
                    // makes the read throw; that exception still reaches the caller.
                    cursor.close()
                }
            }
            return result
        }

        /**
         * Picks a file under filesDir/orig that does not exist yet, based on the last segment of
         * path, without creating it. "a/b/photo.jpg" gives orig/photo.jpg, then photo(1).jpg,
         * photo(2).jpg and so on as earlier names exist.
         */
        @JvmStatic
        fun createUniqueOriginalFile(activity: Context, path: String): File {
            val origDir = File("" + activity.filesDir.toString() + "/orig/")
            if (!origDir.exists()) {
                origDir.mkdir()
            }
            val name = lastNameSegment(path)
            // The extension includes its dot, and a name without a dot has none. A name whose only
            // dot is first, like ".nomedia", is all extension with an empty base.
            val extension =
                if (name.lastIndexOf('.') != -1) name.substring(
                    name.lastIndexOf('.')
                ) else ""
            val baseName =
                if (name.lastIndexOf('.') != -1) name.substring(
                    0,
                    name.lastIndexOf('.')
                ) else name
            // Fall back to a generated name when the original one is too long
            val fileName = if ((baseName + extension).length > 127) {
                "file" + System.currentTimeMillis() + extension
            } else {
                name
            }
            var newFile = File(origDir, fileName)
            var i = 0
            // Each pass checks the next numbered name against the directory until a free one turns
            // up.
            while (newFile.exists()) {
                i++
                var tmpPath = baseName + "(" + i + ")" + extension
                // Numbered names over 127 characters also switch to a generated name.
                if (tmpPath.length > 127) {
                    tmpPath = "file" + System.currentTimeMillis() + extension
                }
                newFile = File(origDir, tmpPath)
            }
            return newFile
        }

        /**
         * Returns the text after the last '/', or all of it when there is none; "." and ".."
         * become empty so they do not refer to the directory itself or its parent.
         */
        private fun lastNameSegment(name: String): String {
            val segment = name.substring(name.lastIndexOf('/') + 1)
            return if (segment == "." || segment == "..") "" else segment
        }

        /**
         * On API 29 and later, only the active network's INTERNET capability counts; earlier
         * versions accept any network reported as connected.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= 29) {
                val capabilities: NetworkCapabilities? =
                    manager.getNetworkCapabilities(manager.activeNetwork)
                // No capabilities, for example with no active network, means unavailable.
                return if (capabilities == null) {
                    false
                } else capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            // This deprecated list is the pre-29 path; null entries in it are skipped.
            @Suppress("Deprecation") val allNetworks = manager.allNetworkInfo
            for (networkInfo in allNetworks) {
                if (networkInfo != null && networkInfo.isConnected) {
                    return true
                }
            }

            return false
        }

    }
    /**
     * Empty default, so subclasses override it only when they need this notice.
     */
    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int);

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    /**
     * createIntent and parseResult take and return untyped values, so subclasses cast input and
     * result themselves.
     */
    abstract fun createIntent(context: Context, input: Any): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    open fun getSynchronousResult(context: Context, input: Any?): ActivityResultContract.SynchronousResult<Any?>? {
        // Null, under ActivityResultContract's convention, means no immediate result is available.
        return null
    }

    /**
     * onReset and onStateChanged default to doing nothing.
     */
    open fun onReset() {}

    open fun onStateChanged(state: Int, newState: Int) {}

    /**
     * Both drag ranges default to zero; the horizontal one ignores its child argument.
     */
    open fun getViewVerticalDragRange(): Int = 0

    open fun getViewHorizontalDragRange(child: View): Int = 0

    /**
     * Both clamp methods must be supplied, each returning the position the child may take on its
     * axis.
     */
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun tryCaptureView(view: View, i: Int): Boolean
    abstract fun onDragStateChanged(state: Int);

}
