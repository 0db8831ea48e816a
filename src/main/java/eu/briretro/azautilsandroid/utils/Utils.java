package eu.briretro.azautilsandroid.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

public class Utils {

    public static void openUrl(Context context, String url) {
        // ads' urls may come without a scheme ("www.shop.example")
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // If no app handles the intent, startActivity throws ActivityNotFoundException, which
        // reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getSavedString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
