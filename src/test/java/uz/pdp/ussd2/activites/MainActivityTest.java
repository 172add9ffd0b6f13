/*
 * Drives MainActivity as a user would, through the operator strip, toolbar, drawer, back key,
 * guided tour and permission prompt, on the database file that AppTestBase sets up, and checks
 * what the screen shows and which intents Android is asked to start. Most tests begin from
 * startMain, which marks the tour as done; the tour test builds the activity directly so the tour
 * runs.
 */
package uz.pdp.ussd2.activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import uz.pdp.ussd2.AppTestBase;
import uz.pdp.ussd2.R;
import uz.pdp.ussd2.fragments.ItemFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The drawer's first header view, which carries the operator description and colour.
     */
    private static View header(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static void tapDrawerItem(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Samples the pixel at 32,32 of a bitmap drawable, or 0 while the image holds no bitmap, so a
     * still-loading logo compares unequal.
     */
    private static int centre(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(32, 32) : 0;
    }

    @Test
    public void operatorStripRestylesCardsHeaderAndDescription() throws InterruptedException {
        MainActivity activity = startMain();
        RecyclerView strip = activity.findViewById(R.id.recycler_view);
        // Cards go by child index: child 1 is Uzmobile, the second operator, so positionCompany
        // becomes 1.
        tap(strip.getChildAt(1).findViewById(R.id.card));
        assertEquals(1, MainActivity.positionCompany);
        String description = activity.getString(R.string.uzmobile_description);
        assertEquals(description, text(activity, R.id.description));
        assertEquals(description, ((TextView) header(activity).findViewById(R.id.desc)).getText().toString());
        int uzmobile = activity.getResources().getColor(R.color.uzmobile);
        assertEquals(uzmobile, ((ColorDrawable) header(activity).findViewById(R.id.container).getBackground()).getColor());
        int dark = activity.getResources().getColor(R.color.myTextColor);
        // For Uzmobile the first label takes the dark text colour; for operator 4 it is white, as
        // checked below.
        assertEquals(dark, ((TextView) activity.findViewById(R.id.text1)).getCurrentTextColor());
        assertEquals(activity.getString(R.string.daqiqa), text(activity, R.id.text5));
        // Picasso decodes the logo on its own thread and hands it to the main thread.
        ImageView logo = activity.findViewById(R.id.nav_header);
        int uzmobileLogo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.uz_mobile).getPixel(32, 32);
        // Polls up to 100 times, 50 ms apart, about 5 s in all, letting the main looper run
        // between checks so the decoded logo can be posted.
        for (int i = 0; i < 100 && centre(logo) != uzmobileLogo; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(uzmobileLogo, centre(logo));

        // Position 4 may lie off screen, so the strip is scrolled first and the card is then taken
        // as the last laid-out child.
        strip.scrollToPosition(4);
        idle();
        tap(strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.card));
        assertEquals(4, MainActivity.positionCompany);
        assertEquals(activity.getString(R.string.qushimcha_malumotlar), text(activity, R.id.text5));
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) activity.findViewById(R.id.text1)).getCurrentTextColor());
    }

    @Test
    public void channelOpensFromToolbarAndDrawer() {
        MainActivity activity = startMain();
        // The toolbar and drawer items share the id telegram, and both must open the same channel
        // link.
        tapToolbarItem(activity, R.id.telegram);
        assertEquals("https://t.me/channel", viewed().toString());
        tapDrawerItem(activity, R.id.telegram);
        assertEquals("https://t.me/channel", viewed().toString());
    }

    @Test
    public void linksBeforeTheMenuDataArriveOpenNothing() {
        // Pointing at a database file that does not exist means the menu data never arrive, so
        // links must start nothing and dialogs show only their fixed text, e.g. just "Email:".
        System.setProperty("database.file", "missing.json");
        MainActivity activity = startMain();
        // Clears the intents started while launching so the null check below sees only the taps.
        shadowOf(app).clearNextStartedActivities();
        tapToolbarItem(activity, R.id.telegram);
        tapDrawerItem(activity, R.id.telegram);
        assertNull(shadowOf(app).getNextStartedActivity());
        tapDrawerItem(activity, R.id.boglanish);
        assertEquals("Email:", message(latestDialog()));
        tapDrawerItem(activity, R.id.about);
        assertEquals("", message(latestDialog()));
    }

    @Test
    public void drawerItems() {
        // Language "uz" is Uzbek Cyrillic, so the about dialog shows the Cyrillic text.
        settings().setLang("uz");
        // Set before launch, so the activity must start on the third operator, Ucell, as the
        // description checks show.
        MainActivity.positionCompany = 2;
        MainActivity activity = startMain();
        assertEquals(activity.getString(R.string.ucell_description), text(activity, R.id.description));
        assertEquals(activity.getString(R.string.ucell_description), ((TextView) header(activity).findViewById(R.id.desc)).getText().toString());

        tapDrawerItem(activity, R.id.boglanish);
        assertEquals("Email:mail@example.uz", message(latestDialog()));
        // The positive button turns the shown address into a mailto link.
        tapButton(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("mailto:mail@example.uz", viewed().toString());

        tapDrawerItem(activity, R.id.share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=uz.pdp.ussd2", share.getStringExtra(Intent.EXTRA_TEXT));

        tapDrawerItem(activity, R.id.about);
        assertEquals("Ҳақида", message(latestDialog()));

        // The pdp view opens a Telegram link distinct from the channel item's.
        tap(activity.findViewById(R.id.pdp));
        assertEquals("https://t.me/example_channel", viewed().toString());
    }

    @Test
    public void rateOpensTheStoreOrFallsBackToTheWeb() {
        MainActivity activity = startMain();
        // With activity checks off, any intent counts as started, so the first tap opens the
        // market link.
        tapDrawerItem(activity, R.id.baholash);
        assertEquals("market://details?id=uz.pdp.ussd2", viewed().toString());

        // With no store app installed, only a browser handles the link.
        shadowOf(app).checkActivities(true);
        // Registering a browser for only the web link makes the market intent fail to resolve,
        // which drives the app onto its fallback.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=uz.pdp.ussd2"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        tapDrawerItem(activity, R.id.baholash);
        assertEquals(web.getData(), viewed());
    }

    @Test
    public void guidedTourShowsThreeTargetsOnceAndStoresTheFlag() {
        // Built directly rather than by startMain, so the tour flag is still false and the tour
        // runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        String[] titles = {activity.getString(R.string.news_description), activity.getString(R.string.operator_title),
                activity.getString(R.string.setting_title)};
        for (String title : titles) {
            assertFalse(settings().getTarget());
            TapTargetView target = tourTarget(activity);
            assertEquals(title, ((TextView) target.getChildAt(0)).getText().toString());
            tap(target);
        }
        assertNull(tourTarget(activity));
        assertTrue(settings().getTarget());
        // A second launch reads the stored flag and shows no tour.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(tourTarget(again));
    }

    /**
     * The tour draws its target as a direct child of the window's decor view; returns null when
     * none is there.
     */
    private static TapTargetView tourTarget(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) return (TapTargetView) decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void backClosesDrawerThenSectionThenAsksBeforeExit() {
        MainActivity activity = startMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens one section so the back stack holds an entry to pop.
        tap(activity.findViewById(R.id.account));
        // Opened without animation so the test starts from a fully open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The close slides over frames that draw; this host draws none, so the test steps them.
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        // The first back with nothing to close only warns with the ask_exit toast; a second back
        // soon after finishes.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.ask_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleBackAfterTheExitWindowDoesNotClose() {
        MainActivity activity = startMain();
        activity.onBackPressed();
        // Waiting 2 s lets the exit window lapse, so the next back counts as a first press again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequested() {
        MainActivity activity = startMain();
        // With neither permission granted, both are requested together in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // Each relaunch requests only what is still missing; with both granted no request is made.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = startMain();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        activity = startMain();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void itemFragmentShowsTheCompanyCard() {
        MainActivity activity = startMain();
        // commitNow attaches the fragment at once, so its view is already the last child of the
        // container.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, new ItemFragment()).commitNow();
        ViewGroup container = activity.findViewById(R.id.container);
        View card = container.getChildAt(container.getChildCount() - 1);
        assertEquals(R.id.card, card.getId());
        assertTrue(card.findViewById(R.id.company_name) instanceof TextView);
    }
}
