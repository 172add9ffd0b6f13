package uz.pdp.ussd2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import uz.pdp.ussd2.activites.MainActivity;
import uz.pdp.ussd2.utils.SharePreference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app as its host starts it, on src/test/resources/database.json unless
 * a test names another database file, and the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        System.setProperty("database.file", "src/test/resources/database.json");
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The app's static state lives as long as its process; each test is a fresh process.
        MainActivity.positionCompany = 0;
        MainActivity.netWorkTabState = MainActivity.netServiceTabState = MainActivity.smstabState = MainActivity.minuteTabState = -1;
    }

    protected SharePreference settings() {
        return SharePreference.getInstance(app);
    }

    protected static void idle() {
        // A frame's time lets the window lay out, as it does on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** MainActivity after the guided tour, as on every launch but the first. */
    protected MainActivity startMain() {
        settings().setTarget(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void tapToolbarItem(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The list that the section on top of the container shows. */
    protected static RecyclerView shownList(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.container);
        return container.getChildAt(container.getChildCount() - 1).findViewById(R.id.list);
    }

    protected static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void tapButton(AlertDialog dialog, int which) {
        tap(dialog.getButton(which));
    }

    /** Checks that the activity asked Android to dial, and returns what it dials. */
    protected String dialled() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel", intent.getData().getScheme());
        return intent.getData().getSchemeSpecificPart();
    }

    protected Uri viewed() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }
}
