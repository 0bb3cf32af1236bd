package io.aida.carrot.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.ActivityCompat;

import com.parse.Parse;

import io.aida.carrot.titanbam.R;

import java.util.UUID;

/**
 * The app's stored state: the configured event, the current edition, the login record and the
 * settings, kept in one preferences file. Getters read the given context, so receivers and
 * services may call them before any screen has run.
 */
public class ActivityUtils {
    private static final String PREFS = "carrot";
    private static boolean parseInitialized = false;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getEventId(Context context) {
        return prefs(context).getInt("event_id", context.getResources().getInteger(R.integer.event_id));
    }

    public static int getEditionId(Context context) {
        return prefs(context).getInt("edition_id", -1);
    }

    public static void setEditionId(int editionId, Context context) {
        prefs(context).edit().putInt("edition_id", editionId).apply();
    }

    /**
     * Stores the login record written by a successful sign-in.
     */
    public static void saveLogin(Context context, String token, String userId, String groupId) {
        prefs(context).edit().putString("token", token).putString("user_id", userId)
                .putString("group_id", groupId).apply();
    }

    public static void clearLogin(Context context) {
        prefs(context).edit().remove("token").remove("user_id").remove("group_id").apply();
    }

    public static String getSessionToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static String getAuthToken(Context context) {
        return getSessionToken(context);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    public static String getSessionUser(Context context) {
        return getUserId(context);
    }

    public static String getCurrentUser(Context context) {
        return getUserId(context);
    }

    public static String getGroupId(Context context) {
        return prefs(context).getString("group_id", null);
    }

    public static String getServerUrl(Context context) {
        return prefs(context).getString("server_url", context.getString(R.string.server_url));
    }

    public static void setServerUrl(Context context, String serverUrl) {
        prefs(context).edit().putString("server_url", serverUrl).apply();
    }

    public static String getApiKey(Context context) {
        return context.getString(R.string.api_key);
    }

    public static String getInstanceName(Context context) {
        return context.getPackageName();
    }

    /**
     * A random id made on first use and kept for the life of the installation.
     */
    public static String getDeviceIdentity(Context context) {
        String identity = prefs(context).getString("device_identity", null);
        if (identity == null) {
            identity = UUID.randomUUID().toString();
            prefs(context).edit().putString("device_identity", identity).apply();
        }
        return identity;
    }

    public static int getImageWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getImageHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean hasEnteredContest(Context context) {
        return prefs(context).getBoolean("entered_contest", false);
    }

    public static void setEnteredContest(Context context) {
        prefs(context).edit().putBoolean("entered_contest", true).apply();
    }

    /**
     * Asks for the storage and camera permissions the photo screens need.
     */
    public static void requestPermission(int requestCode, Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Asks for the location permission the beacon scan needs.
     */
    public static void requestPermissionFallback(int requestCode, Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    /**
     * Initialises Parse, once per process, with the keys in the manifest.
     */
    public static void initialize(Context context) {
        if (!parseInitialized) {
            Parse.initialize(context.getApplicationContext());
            parseInitialized = true;
        }
    }
}
