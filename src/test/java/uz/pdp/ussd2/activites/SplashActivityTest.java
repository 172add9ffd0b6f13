/*
 * Checks where the splash screen routes. A first launch records a sync in shared preferences and
 * opens the language picker. A later launch with a language chosen opens MainActivity under that
 * locale. Being offline stops the app only when no sync was ever recorded. Each case goes through
 * launch, which runs the main looper on before the test reads where the splash went.
 */
package uz.pdp.ussd2.activites;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import uz.pdp.ussd2.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by two seconds runs work the splash posts or delays within
        // that time, including database replies, which DatabaseReference posts to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private boolean synced() {
        // True only once a sync has stored the flag; false while the key was never written.
        return app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).getBoolean("data", false);
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstRunOpensLanguagePickerThenMainOnceChosen() {
        SplashActivity splash = launch();
        assertTrue(synced());
        assertEquals(LangActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        settings().setLang("ru");
        settings().setHasLang(true);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ru", Locale.getDefault().getLanguage());
    }

    @Test
    public void offlineWithoutEarlierSyncShowsToastAndCloses() {
        // A missing database file makes DatabaseReference's reads end in onCancelled, so no sync
        // can succeed.
        System.setProperty("database.file", "no-such-file.json");
        goOffline();
        SplashActivity splash = launch();
        assertFalse(synced());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Ma'lumotlarni yuklash uchun internetni yoqing!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineAfterEarlierSyncGoesOn() {
        // This launch reads the default file and stores the sync flag that lets the offline launch
        // below go on.
        launch();
        System.setProperty("database.file", "no-such-file.json");
        goOffline();
        SplashActivity splash = launch();
        assertEquals(LangActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
