package uz.pdp.ussd2.activites;

import org.junit.Test;
import org.robolectric.Robolectric;

import uz.pdp.ussd2.AppTestBase;
import uz.pdp.ussd2.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsActivityTest extends AppTestBase {

    @Test
    public void eachButtonStoresItsLanguageAndBackCloses() {
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3};
        String[] codes = {"en", "uz", "ru"};
        for (int i = 0; i < buttons.length; i++) {
            settings().setLang("none");
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            tap(activity.findViewById(buttons[i]));
            assertEquals(codes[i], settings().getLang());
            assertTrue(activity.isFinishing());
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        assertEquals("ru", settings().getLang());
    }
}
