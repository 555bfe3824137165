/*
 * Saves and reads back the text fields of one recipe in a private preferences file, one string
 * entry per name in KEYS. MainActivity writes it after reading Today, and the saved copy outlives
 * the process.
 */
package com.selreno.tastyrecipies.Others;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps today's recipe in SharedPreferences, for TodayFragment.
 */
public class SettingsSharedPref {
    /**
     * This order must match the values array in setRecipie, since entries are paired by index.
     * Counts and discuss are not stored.
     */
    private static final String[] KEYS = {"name", "descrip", "ingred", "direction", "servings", "link"};
    private final SharedPreferences pref;

    public SettingsSharedPref(Context context) {
        pref = context.getSharedPreferences("TodayRecipie", Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getRecipie() {
        HashMap<String, String> map = new HashMap<>();
        // A key never written yields null, so before the first save every value in the map is
        // null.
        for (String key : KEYS) map.put(key, pref.getString(key, null));
        return map;
    }

    public void setRecipie(Today today) {
        String[] values = {today.getName(), today.getDescrip(), today.getIngred(), today.getDirection(), today.getServings(), today.getLink()};
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < KEYS.length; i++) editor.putString(KEYS[i], values[i]);
        // apply writes to disk in the background. Reads in the same process see the new values at
        // once.
        editor.apply();
    }
}
