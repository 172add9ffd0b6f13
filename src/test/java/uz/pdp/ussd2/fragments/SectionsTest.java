/*
 * Exercises MainActivity's sections end to end against the database file. Each card or toolbar
 * item opens a list or a tabbed pager. Tapping a row opens a dialog whose button dials a USSD code
 * or opens a link, and back returns to the main fragment. Several checks read MainActivity's
 * static tab-state fields, which hold the open tabbed section's selected tab and -1 otherwise, and
 * its static operator position. Text checks cover the stored language, with the default text used
 * where a translation is absent.
 */
package uz.pdp.ussd2.fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import uz.pdp.ussd2.AppTestBase;
import uz.pdp.ussd2.R;
import uz.pdp.ussd2.activites.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SectionsTest extends AppTestBase {

    /** The list of the tabbed section's selected page. */
    private static RecyclerView page(ViewPager pager) {
        // A ViewPager keeps neighbouring pages as children too. The selected page is therefore the
        // child whose left edge equals the pager's scroll offset; when no child lines up, no page
        // is settled in view and the helper fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.list);
        }
        throw new AssertionError("no page shows");
    }

    /**
     * The child index matches the adapter position only while the list has not been scrolled.
     */
    private static void tapItem(RecyclerView list, int position) {
        tap(list.getChildAt(position).findViewById(R.id.card));
    }

    /**
     * Package and tariff dialogs are confirmed through this activation button rather than a
     * positive button.
     */
    private static void activate() {
        tap(latestDialog().findViewById(R.id.aktivlashtirish));
    }

    @Test
    public void internetPackagesInTabsDialTheirCode() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.card1));
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Kunlik", pager.getAdapter().getPageTitle(0));
        assertEquals("Oylik", pager.getAdapter().getPageTitle(1));
        RecyclerView packages = page(pager);
        assertEquals("Two", text(packages.getChildAt(0), R.id.name));
        assertEquals("Ten", text(packages.getChildAt(1), R.id.name));

        tapItem(packages, 0);
        // The package dialog shows its name as a title in its own layout, read through the
        // window's decor view.
        assertEquals("Two", text(latestDialog().getWindow().getDecorView(), R.id.title));
        activate();
        assertEquals("*2#", dialled());

        // Switching without smooth scrolling moves the scroll offset at once, and idle lays out
        // the new page so the page helper can find it.
        pager.setCurrentItem(1, false);
        idle();
        assertEquals("5 GB", text(page(pager).getChildAt(0), R.id.name));
    }

    @Test
    public void servicesMinutesAndSmsShowTheirTabs() {
        MainActivity activity = startMain();
        int[] cards = {R.id.card4, R.id.card5, R.id.card6};
        String[] tabs = {"Xizmat", "Daqiqa", "SMS"};
        String[] packages = {"Service", "Minute", "100 SMS"};
        for (int i = 0; i < cards.length; i++) {
            tap(activity.findViewById(cards[i]));
            ViewPager pager = activity.findViewById(R.id.pager);
            assertEquals(tabs[i], pager.getAdapter().getPageTitle(0));
            assertEquals(packages[i], text(page(pager).getChildAt(0), R.id.name));
            // Only the opened section's state is 0, its first tab; the other sections' states stay
            // -1.
            assertEquals(i == 0 ? 0 : -1, MainActivity.netServiceTabState);
            assertEquals(i == 1 ? 0 : -1, MainActivity.minuteTabState);
            assertEquals(i == 2 ? 0 : -1, MainActivity.smstabState);
            // Back has to return the state to -1 before the next card opens, since the next pass
            // checks all three fields.
            activity.onBackPressed();
            idle();
        }
        assertEquals(-1, MainActivity.smstabState);
    }

    @Test
    public void warningShowsTheSelectedTabsInfoWhileTheSectionShows() {
        settings().setLang("ru");
        MainActivity activity = startMain();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        tap(activity.findViewById(R.id.card1));
        assertTrue(menu.findItem(R.id.warning).isVisible());
        assertFalse(menu.findItem(R.id.alarm).isVisible());
        assertFalse(menu.findItem(R.id.telegram).isVisible());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        // Selecting page 1 updates the state through the pager; the warning then shows tab 1's
        // info in the stored language.
        assertEquals(1, MainActivity.netWorkTabState);
        tapToolbarItem(activity, R.id.warning);
        assertEquals("Месячные инфо", message(latestDialog()));

        activity.onBackPressed();
        idle();
        assertEquals(-1, MainActivity.netWorkTabState);
        assertFalse(menu.findItem(R.id.warning).isVisible());
        assertTrue(menu.findItem(R.id.alarm).isVisible());
    }

    @Test
    public void sectionFollowsDataChangesWhileShownAndTheWarningShowsOnce() throws IOException {
        // A temporary copy keeps the resource file unchanged, since setValue rewrites the whole
        // file named by the database.file property.
        File copy = File.createTempFile("database", ".json");
        copy.deleteOnExit();
        Files.copy(Paths.get("src/test/resources/database.json"), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("database.file", copy.getPath());
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.card1));
        tapToolbarItem(activity, R.id.warning);
        AlertDialog warning = latestDialog();
        DatabaseReference daily = FirebaseDatabase.getInstance().getReference("operators/-LD1_AaERV74AKKEIEsF/network/b/name");
        // The write reaches the open section's listener, which rebuilds the tabs with the new
        // title.
        daily.setValue("Daily");
        idle();
        assertEquals("Daily", ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getPageTitle(0));
        // The same dialog instance stays on top, so the data change does not open the warning
        // again.
        assertSame(warning, latestDialog());

        activity.onBackPressed();
        idle();
        // A change after leaving the section must not bring it back, so the container still holds
        // MainFragment.
        daily.setValue("Kunlik");
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
    }

    @Test
    public void recreatingWithATabbedSectionOpenShowsTheMainFragment() {
        settings().setTarget(true);
        for (int card : new int[]{R.id.card1, R.id.card4, R.id.card5, R.id.card6}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            tap(controller.get().findViewById(card));
            // Each pass builds a fresh controller, so a section opened for one card does not carry
            // into the next recreation.
            MainActivity activity = controller.recreate().get();
            idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
            Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
            assertFalse(menu.findItem(R.id.warning).isVisible());
            assertTrue(menu.findItem(R.id.telegram).isVisible());
            assertTrue(menu.findItem(R.id.alarm).isVisible());
            for (int state : new int[]{MainActivity.netWorkTabState, MainActivity.netServiceTabState, MainActivity.minuteTabState, MainActivity.smstabState}) {
                assertEquals(-1, state);
            }
        }
    }

    @Test
    public void warningPastTheLastEntrySaysNothingFound() {
        MainActivity activity = startMain();
        // The state is set directly, without opening any section, so the warning looks up an SMS
        // tab with no entry and falls back to the R.string.malumotlar_topilmadi text.
        MainActivity.smstabState = 1;
        tapToolbarItem(activity, R.id.warning);
        assertEquals(activity.getString(R.string.malumotlar_topilmadi), message(latestDialog()));
    }

    @Test
    public void ussdCodesAndTariffsDialTheirCodes() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.card2));
        RecyclerView codes = shownList(activity);
        assertEquals("Balans", text(codes.getChildAt(0), R.id.name));
        tapItem(codes, 0);
        assertEquals("Balans", message(latestDialog()));
        // Code dialogs confirm with the positive button, unlike the tariff dialog below, which
        // uses the activation button.
        tapButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("*100#", dialled());

        activity.onBackPressed();
        idle();
        tap(activity.findViewById(R.id.card3));
        RecyclerView tariffs = shownList(activity);
        assertEquals("Start", text(tariffs.getChildAt(0), R.id.name));
        tapItem(tariffs, 0);
        activate();
        assertEquals("*111*1#", dialled());
    }

    @Test
    public void contactsSortedByNumberAndCallDials() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.account));
        RecyclerView contacts = shownList(activity);
        // Contacts are listed by number, so Two comes before Ten.
        assertEquals("Two", text(contacts.getChildAt(0), R.id.name));
        assertEquals("Ten", text(contacts.getChildAt(1), R.id.name));
        tapItem(contacts, 0);
        AlertDialog dialog = latestDialog();
        assertEquals("Two", message(dialog));
        tapButton(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("1099", dialled());

        // A phone shown as "-" has nothing to call.
        tapItem(contacts, 1);
        assertEquals(View.GONE, latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void newsOfTheChosenOperatorOpenTheirLink() {
        MainActivity activity = startMain();
        tapToolbarItem(activity, R.id.alarm);
        RecyclerView news = shownList(activity);
        assertEquals(1, news.getAdapter().getItemCount());
        assertEquals("UMS news", text(news.getChildAt(0), R.id.name));
        tapItem(news, 0);
        assertEquals("UMS text", message(latestDialog()));
        tapButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://ums.example/1", viewed().toString());

        // Changing the static operator position switches which operator's news the next alarm tap
        // lists.
        MainActivity.positionCompany = 2;
        tapToolbarItem(activity, R.id.alarm);
        assertEquals("Ucell news", text(shownList(activity).getChildAt(0), R.id.name));
    }

    @Test
    public void textsFollowTheStoredLanguageAndFallBackToTheDefault() {
        settings().setLang("uz");
        // The language is stored before start. Under uz, the first contact shows its translated
        // name and the second falls back to the default text.
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.account));
        RecyclerView contacts = shownList(activity);
        assertEquals("Икки", text(contacts.getChildAt(0), R.id.name));
        assertEquals("Ten", text(contacts.getChildAt(1), R.id.name));

        // The language changes while the activity runs, and the section opened next reads the new
        // one, so texts are looked up when a section opens.
        settings().setLang("ru");
        activity.onBackPressed();
        idle();
        tap(activity.findViewById(R.id.card1));
        ViewPager pager = activity.findViewById(R.id.pager);
        // Tab 0 has no Russian title and falls back; tab 1 has one.
        assertEquals("Kunlik", pager.getAdapter().getPageTitle(0));
        assertEquals("Месячные", pager.getAdapter().getPageTitle(1));
        View two = page(pager).getChildAt(0);
        assertEquals("Two", text(two, R.id.name));
        // Within one row, price and mb_value take the Russian text, while name and value fall
        // back.
        assertEquals("1000 сум", text(two, R.id.narx));
        assertEquals("Два", text(two, R.id.mb_value));
        assertEquals("Two", text(two, R.id.value));

        activity.onBackPressed();
        idle();
        tapToolbarItem(activity, R.id.alarm);
        RecyclerView news = shownList(activity);
        assertEquals("Новость UMS", text(news.getChildAt(0), R.id.name));
        assertEquals("UMS text", text(news.getChildAt(0), R.id.description));
        tapItem(news, 0);
        tapButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The link follows the language too, giving the Russian address.
        assertEquals("https://ums.example/ru/1", viewed().toString());
    }
}
