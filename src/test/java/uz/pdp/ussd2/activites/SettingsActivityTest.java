/*
 * Drives the language screen from a running MainActivity. For each of the three language buttons,
 * it stores a placeholder language, pauses MainActivity, opens SettingsActivity and taps the
 * button. It then checks the stored code, that the screen finishes, and that MainActivity shows
 * the label in that language once resumed. A last pass checks that the back button closes the
 * screen and leaves the stored language alone.
 */
package uz.pdp.ussd2.activites;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import uz.pdp.ussd2.AppTestBase;
import uz.pdp.ussd2.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsActivityTest extends AppTestBase {

    @Test
    public void eachButtonStoresItsLanguageShownOnReturnAndBackCloses() {
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3};
        String[] codes = {"en", "uz", "ru"};
        String[] labels = {"Internet paketlar", "Интернет пакетлар", "Интернет-пакеты"};
        settings().setTarget(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < buttons.length; i++) {
            // Resetting to a value no button writes makes each check prove that this tap, not an
            // earlier pass, stored the code.
            settings().setLang("none");
            main.pause();
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            tap(activity.findViewById(buttons[i]));
            assertEquals(codes[i], settings().getLang());
            assertTrue(activity.isFinishing());
            main.resume();
            idle();
            assertEquals(labels[i], text(main.get().findViewById(R.id.container), R.id.text1));
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        assertEquals("ru", settings().getLang());
    }
}
