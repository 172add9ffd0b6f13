package uz.pdp.ussd2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the language code, whether a language was chosen on the first run, and
 * whether the guided tour was finished. One instance serves the application's preferences.
 */
public class SharePreference {
    private static SharePreference instance;
    private Context context;
    private SharedPreferences preferences;

    private SharePreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SharePreference getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new SharePreference(application);
        }
        return instance;
    }

    /**
     * "en" (Uzbek Latin, the default texts), "uz" (Uzbek Cyrillic) or "ru" (Russian).
     */
    public String getLang() {
        return preferences.getString("lang", "en");
    }

    public void setLang(String lang) {
        preferences.edit().putString("lang", lang).apply();
    }

    public boolean getHaslang() {
        return preferences.getBoolean("hasLang", false);
    }

    public void setHasLang(boolean hasLang) {
        preferences.edit().putBoolean("hasLang", hasLang).apply();
    }

    public boolean getTarget() {
        return preferences.getBoolean("target", false);
    }

    public void setTarget(boolean target) {
        preferences.edit().putBoolean("target", target).apply();
    }
}
