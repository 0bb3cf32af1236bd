package io.aida.carrot.utils;

import android.os.Build;
import android.os.Environment;

import io.aida.carrot.activities.InfoActivity;
import io.aida.carrot.activities.login.EmailPinLoginActivity;

import java.io.File;

/**
 * Where the app goes: the screens behind the login and landing names, and the folders that hold
 * synced and captured images. Size-keyed folders take the image width and height.
 */
public class ActivityRouter {
    public static int apiLevel = Build.VERSION.SDK_INT;

    public static Class<?> getLoginActivityClass() {
        return EmailPinLoginActivity.class;
    }

    public static Class<?> getLoginActivity() {
        return getLoginActivityClass();
    }

    public static Class<?> getSignInActivityClass() {
        return getLoginActivityClass();
    }

    public static Class<?> getSignInActivity() {
        return getLoginActivityClass();
    }

    public static Class<?> getLandingActivityClass() {
        return InfoActivity.class;
    }

    public static File getImageDirectory(int editionId, int eventId) {
        return folder("edition", editionId + "_" + eventId);
    }

    public static File getSpeakerImageDirectory(int width, int height) {
        return folder("speakers", width + "x" + height);
    }

    public static File getSessionImageDirectory(int width, int height) {
        return folder("sessions", width + "x" + height);
    }

    public static File getSponsorImageDirectory(int width, int height) {
        return folder("sponsors", width + "x" + height);
    }

    public static File getAttractionImageDirectory(int width, int height) {
        return folder("attractions", width + "x" + height);
    }

    public static File getTimelineImagesDir(int width, int height) {
        return folder("timeline", width + "x" + height);
    }

    public static File getUserImageDirectory(int width, int height) {
        return folder("user_images", width + "x" + height);
    }

    /**
     * Downloaded user images are the ones the user-image screens show.
     */
    public static File getDownloadedImagesDir(int width, int height) {
        return getUserImageDirectory(width, height);
    }

    /**
     * Camera captures waiting for upload, per event and edition.
     */
    public static File getUserImagesDir(int eventId, int editionId) {
        return folder("capture", eventId + "_" + editionId);
    }

    private static File folder(String kind, String key) {
        return new File(new File(new File(Environment.getExternalStorageDirectory(), "carrot"), kind), key);
    }
}
