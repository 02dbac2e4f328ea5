/*
 * Saves and reads single string values in one private SharedPreferences file named by the app_name
 * string resource, so both methods share data only while that resource is unchanged.
 */
package com.dorreto.adventure.story.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorreto.adventure.story.R;

public class Preferences {
    public static void savePreferences(Context context, String key, String value) {
        SharedPreferences myPrefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString(key, value);
        // commit writes synchronously, and its boolean success result is ignored here.
        prefsEditor.commit();

    }

    public static String readPreferences(Context context, String key) {
        SharedPreferences myPrefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing key yields the string "-1", not null.
        return myPrefs.getString(key, "-1");
    }
}
