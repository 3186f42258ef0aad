/*
 * A single class implementing many small callback interfaces; the int variant chosen at
 * construction picks the branch in onSettingsFetched and setDataSource, and the other methods
 * ignore it. Many overrides are empty or return null. Others call Android APIs directly for the
 * clock, bitmaps, package signatures and media sources. Instances hold no state beyond variant, so
 * the methods can be called in any order.
 */
package app.crashreport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import app.time.ClockSource;

import bitmaps.BitmapCallback;

import decoding.ByteBufferDataSource;
import decoding.DataSourceSetter;
import decoding.LoadCallback;

import filecache.CrashFileProvider;
import filecache.CrashFileSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;

import keys.CrashFile;
import keys.DigestUpdater;

import providers.StateProvider;

import services.EventLogger;
import services.VersionInfo;

import state.InitialState;

import tasks.SettingsListener;
import tasks.SettingsResponse;

import versions.ComparisonResult;
import versions.VersionComparator;

public class CrashReportingHelper implements ClockSource, DigestUpdater, CrashFileProvider, BitmapCallback, VersionComparator, SettingsListener, StateProvider, LoadCallback, DataSourceSetter, EventLogger {
    /**
     * 22 makes onSettingsFetched log failures and 25 makes setDataSource read a ByteBuffer; every
     * other value takes the default branches.
     */
    public final int variant;

    public CrashReportingHelper(int i) {
        this.variant = i;
    }

    /**
     * The no-argument form fixes variant at 6, which takes the default branch in both switching
     * methods; the emptyList results are discarded.
     */
    public CrashReportingHelper() {
        this.variant = 6;
        Collections.emptyList();
        Collections.emptyList();
    }

    /**
     * Builds one straight segment from (f, f2) to (f3, f4) in a new Path on each call.
     */
    public static Path makeLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    private void discard(Object obj) {
    }

    public float measureScale(float f, float f2) {
        return 1.0f;
    }

    @Override
    public File getCrashFile(CrashFile crashFile) {
        return null;
    }

    @Override
    public void onBitmap(Bitmap bitmap, BitmapCallback bitmapCallback) {
    }

    @Override
    public void onFile(CrashFile crashFile, CrashFileSource crashFileSource) {
    }

    @Override
    public void onInt(int i) {
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onRelease() {
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores wall-clock
     * changes, so the difference between two readings is a reliable duration.
     */
    @Override
    public long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Comparison is 0 when both versions are 0, -1 when local is at least remote, and 1 when
     * remote is higher. For example, local 5 and remote 5 give -1, local 3 and remote 7 give 1,
     * and 0 and 0 give 0.
     */
    @Override
    public ComparisonResult compareVersions(Context context, String str, VersionInfo versionInfo) {
        ComparisonResult comparisonResult = new ComparisonResult();
        comparisonResult.leftVersion = versionInfo.getVersion(context, str);
        comparisonResult.rightVersion = versionInfo.getRemoteVersion(context, str, true);
        int i = comparisonResult.leftVersion;
        if (i == 0 && comparisonResult.rightVersion == 0) {
            comparisonResult.comparison = 0;
        } else if (i >= comparisonResult.rightVersion) {
            comparisonResult.comparison = -1;
        } else {
            comparisonResult.comparison = 1;
        }
        return comparisonResult;
    }

    @Override
    public Bitmap createBitmap(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public Bitmap createScaledBitmap(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Returns null in every case; with variant 22 it only logs the response's exception at error
     * level when the fetch failed.
     */
    @Override
    public Object onSettingsFetched(SettingsResponse settingsResponse) {
        switch (this.variant) {
            case 22:
                if (!settingsResponse.isSuccessful()) {
                    Log.e("FirebaseCrashlytics", "Error fetching settings.", settingsResponse.getException());
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Throws NameNotFoundException when no package named str is installed; the flags value 64 goes
     * straight to getPackageInfo.
     */
    public Signature[] getSigningSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    /**
     * Ignores the bundle and only writes a debug line, and only when the tag is loggable at level
     * 3 (Log.DEBUG).
     */
    @Override
    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object createState() {
        return new InitialState();
    }

    /**
     * obj must match the variant: a ByteBuffer for 25, otherwise a ParcelFileDescriptor; a
     * mismatch throws ClassCastException.
     */
    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        switch (this.variant) {
            case 25:
                mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
                return;
            default:
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
                return;
        }
    }
}
