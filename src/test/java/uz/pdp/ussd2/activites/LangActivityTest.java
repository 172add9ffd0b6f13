/*
 * Checks that each language card on LangActivity stores its code, marks the language as chosen,
 * and moves on to MainActivity while finishing itself.
 */
package uz.pdp.ussd2.activites;

import org.junit.Test;
import org.robolectric.Robolectric;

import uz.pdp.ussd2.AppTestBase;
import uz.pdp.ussd2.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LangActivityTest extends AppTestBase {

    @Test
    public void eachCardStoresItsLanguageAndOpensMain() {
        int[] cards = {R.id.uz_btn, R.id.kr_btn, R.id.ru_btn};
        // Paired with cards by index, so uz_btn stores "en".
        String[] codes = {"en", "uz", "ru"};
        for (int i = 0; i < cards.length; i++) {
            // The settings are reset before each card so the asserted values can only come from
            // that tap.
            settings().setLang("none");
            settings().setHasLang(false);
            LangActivity activity = Robolectric.buildActivity(LangActivity.class).setup().get();
            tap(activity.findViewById(cards[i]));
            assertEquals(codes[i], settings().getLang());
            assertTrue(settings().getHaslang());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
