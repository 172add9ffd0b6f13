/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a fragment container that starts
 * with MainFragment and takes ContactFragment and NewsFragment on top of it. Two Firebase Realtime
 * Database listeners keep local copies of the "bok_panel" and "operators" nodes, and the drawer
 * and toolbar handlers read those copies to open links, show dialogs or load per-tab info. The
 * static positionCompany index picks one entry from the parallel operatorKeys, operatorColors and
 * operatorList lists, and the four static tab-state fields pick which info row a warning dialog
 * shows. The saved language from SharePreference is applied in onCreate and again in onResume, and
 * each dialog text is chosen by that language. A three-step tap-target tour runs on first launch
 * until it is marked done.
 */
package uz.pdp.ussd2.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.fragments.ContactFragment;
import uz.pdp.ussd2.fragments.MainFragment;
import uz.pdp.ussd2.fragments.NewsFragment;
import uz.pdp.ussd2.interfaces.OnChangeLang;
import uz.pdp.ussd2.models.MenuData;
import uz.pdp.ussd2.models.NetworkData;
import uz.pdp.ussd2.models.NewsData;
import uz.pdp.ussd2.models.OperatorData;
import uz.pdp.ussd2.utils.SharePreference;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * These items exist only after onCreateOptionsMenu has inflated the menu; calling
     * changeMenuItem or showMenuItem before that dereferences null fields.
     */
    MenuItem warning, alarm, telegram;
    /**
     * Kept so onSaveInstanceState can store this fragment's reference in the saved state bundle.
     */
    MainFragment mainFragment;
    CardView account, settings;
    private FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Used to build both the store deep link and the plain web link to this app's listing.
     */
    private String packageName = "uz.pdp.ussd2";
    private DatabaseReference databaseReferenceNews, databaseReference, databaseReference1;
    /**
     * Local copy of the "bok_panel" children, replaced on every snapshot. Index 0 is read as the
     * channel link, index 1 as the contact email and index 2 as the about text, so those positions
     * must stay in that order in the database.
     */
    private ArrayList<MenuData> menuData = new ArrayList<>();
    private ValueEventListener menuListener, operatorsListener;
    /**
     * Replaced in full each time the "operators" node changes.
     */
    private ArrayList<OperatorData> operatorData = new ArrayList<>();
    /**
     * Index from 0 to 4 into operatorKeys, operatorColors and operatorList; it defaults to 0. This
     * class only reads it, and because it is static it keeps its value across activity instances
     * within the process.
     */
    public static int positionCompany;
    public ArrayList<String> operatorList = new ArrayList<>();
    /**
     * A value of -1 means that tab is not active. Any value above -1 is used in
     * onOptionsItemSelected as an index into that tab's info list after sorting by order.
     */
    public static int netWorkTabState = -1, netServiceTabState = -1, smstabState = -1, minuteTabState = -1;
    /**
     * Parallel to operatorColors and operatorList: the same index names the same operator in all
     * three, so entries must be added and kept in matching order.
     */
    private ArrayList<String> operatorKeys = new ArrayList<>();
    private ArrayList<Integer> operatorColors = new ArrayList<>();
    TextView mainDesc;
    NavigationView navigationView;
    public static OnChangeLang onChangeLang;

    /**
     * Builds the operator tables, toolbar, drawer and database listeners, shows MainFragment and
     * starts the first-run tour. The database listeners are attached before any click handler can
     * fire, but their data arrives later, so handlers that read menuData guard against an empty or
     * short list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each key is added right before its color here and matches the label at the same position
        // below, giving indexes 0 to 4 used by positionCompany.
        operatorKeys.add("-LD1_AaERV74AKKEIEsF");
        operatorColors.add(getResources().getColor(R.color.ums));
        operatorKeys.add("-LD1_Q-u9Bh0PCVFpOeZ");
        operatorColors.add(getResources().getColor(R.color.uzmobile));
        operatorKeys.add("-LD1_K8RMsZJnkV2PwC-");
        operatorColors.add(getResources().getColor(R.color.ucell));
        operatorKeys.add("-LD1_XsYwmNJE5jtC3VM");
        operatorColors.add(getResources().getColor(R.color.beeline));
        operatorKeys.add("asdsaSAdasd");
        operatorColors.add(getResources().getColor(R.color.perfectum));
        operatorList.add("UMS");
        operatorList.add("UZMOBILE");
        operatorList.add("UCELL");
        operatorList.add("BEELINE");
        operatorList.add("PERFECTUM");
        mainDesc = findViewById(R.id.description);
        toolbar = findViewById(R.id.toolbar);
        // The menu is inflated onto the toolbar before it becomes the support action bar;
        // onCreateOptionsMenu inflates the same menu resource again through the activity's menu
        // inflater.
        toolbar.inflateMenu(R.menu.main);
        setSupportActionBar(toolbar);
        account = findViewById(R.id.account);
        settings = findViewById(R.id.settings);
        // Asks for phone-state and call permissions up front, and only for those not already
        // granted.
        requestPermissions();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout , toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);

        // Brings the toggle's indicator in line with the drawer's current open or closed state;
        // without it the indicator can show the wrong state after recreation.
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Replaces the toggle's default indicator with a custom drawable while keeping the home
        // button active.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_left);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list makes the drawer show its item icons in their own colors instead of a
        // single tint.
        navigationView.setItemIconTintList(null);
        databaseReference1 = firebaseDatabase.getReference("bok_panel");
        // keepSynced keeps this node in the local cache, so the listener can deliver data offline
        // from the last synced state.
        databaseReference1.keepSynced(true);
        // Fires once with the current data and again on every change until removed in onDestroy.
        menuListener = databaseReference1.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The new list is built in full before menuData is touched, so menuData goes
                // straight from the old snapshot to the new one.
                ArrayList<MenuData> menuItems = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    menuItems.add(snapshot.getValue(MenuData.class));
                }
                menuData.clear();
                menuData.addAll(menuItems);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Every drawer item ends by closing the drawer and returning true, which marks the item as
        // handled.
        navigationView.setNavigationItemSelectedListener((MenuItem item) -> {
            switch (item.getItemId()) {
                case R.id.share:
                    // Opens the system share chooser with the app's listing URL as plain text.
                    ShareCompat.IntentBuilder.from(MainActivity.this)
                            .setType("text/plain")
                            .setChooserTitle(MainActivity.this.getResources().getString(R.string.share))
                            .setText("http://play.google.com/store/apps/details?id=" + packageName)
                            .startChooser();
                    break;
                case R.id.baholash:
                    // Tries the store app's scheme first; when no activity handles it, the
                    // ActivityNotFoundException branch opens the same listing over plain HTTP in
                    // whatever app handles web URLs.
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack once left, and
                    // MULTIPLE_TASK lets it start in its own task.
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    break;
                case R.id.telegram:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Index 0 of the bok_panel children is read as the channel link. The list
                    // stays empty until the first snapshot arrives, and until then nothing opens.
                    if (menuData.size() > 0 && menuData.get(0) != null) {
                        intent.setData(Uri.parse(menuData.get(0).getUrl()));
                        startActivity(intent);
                    }
                    break;
                case R.id.boglanish:
                    // The dialog text and the mailto target both come from menuData index 1;
                    // before that entry exists both fall back to an empty address, so the mail app
                    // opens with no recipient.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                    builder1.setTitle(this.getResources().getString(R.string.boglanish));
                    builder1.setMessage("Email:" + (menuData.size() > 1 && menuData.get(1) != null ? menuData.get(1).getUrl() : ""));
                    builder1.setNegativeButton(this.getResources().getString(R.string.orqaga), null);
                    // The send button builds a mailto: URI from the same address shown in the
                    // dialog and hands it to whatever app handles mail views.
                    builder1.setPositiveButton(this.getResources().getString(R.string.send_message), (dialog, which) -> {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.setData(Uri.parse("mailto:" + (menuData.size() > 1 && menuData.get(1) != null ? menuData.get(1).getUrl() : "")));
                        MainActivity.this.startActivity(sendIntent);
                    });
                    builder1.show();
                    break;
                case R.id.about:
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(this.getResources().getString(R.string.about));
                    // Picks the about text by language. The English URL field is the default; "ru"
                    // switches to getUrlRu and "uz" to getUrlKr, each only when that field is
                    // non-null. Example: language "uz" with getUrlKr null keeps the default text.
                    // Before entry 2 arrives the dialog shows an empty message.
                    MenuData about = menuData.size() > 2 ? menuData.get(2) : null;
                    String url = about != null ? about.getUrl() : "";
                    url = about != null && SharePreference.getInstance(MainActivity.this).getLang().equals("ru") && about.getUrlRu() != null ?about.getUrlRu(): url;
                    url = (about != null && SharePreference.getInstance(MainActivity.this).getLang().equals("uz") && about.getUrlKr() != null ?about.getUrlKr(): url);
                    builder.setMessage(url);
                    builder.setNegativeButton(this.getResources().getString(R.string.orqaga), null);
                    builder.show();

                    break;
            }
            // Runs after any item, including ones with no matching case, so a tap always closes
            // the drawer.
            drawerLayout.closeDrawers();
            return true;
        });
        // Closes the drawer first so it is not left open behind the external app that handles the
        // link.
        findViewById(R.id.pdp).setOnClickListener(view -> {
            drawerLayout.closeDrawers();
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse("https://t.me/example_channel"));
            startActivity(intent1);
        });
        // Same pattern as the "bok_panel" listener: cached, and its list is replaced in full on
        // every snapshot.
        databaseReference = firebaseDatabase.getReference("operators");
        databaseReference.keepSynced(true);
        operatorsListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<OperatorData> operators = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    operators.add(snapshot.getValue(OperatorData.class));
                }
                operatorData.clear();
                operatorData.addAll(operators);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Applied before MainFragment is created so the fragment inflates its strings in the saved
        // language.
        setLocale();
        mainFragment = new MainFragment();
        // replace leaves MainFragment as the only fragment in the container; it is not put on the
        // back stack, so later back presses stop at it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFragment).commit();
        // Opens the contact screen for the current operator, passing its key and color at
        // positionCompany. Example: positionCompany 2 passes the third key and the color added
        // with it.
        account.setOnClickListener(v -> {
            Bundle b = new Bundle();
            ContactFragment contactFragment = new ContactFragment();
            b.putString("operatorKey", operatorKeys.get(positionCompany));
            b.putInt("operatorColor", operatorColors.get(positionCompany));
            contactFragment.setArguments(b);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add, not replace, so MainFragment stays underneath; addToBackStack lets back, or the
            // pop in onBackPressed, remove only this fragment.
            fragmentTransaction.add(R.id.container, contactFragment);
            fragmentTransaction.addToBackStack(contactFragment.toString());
            fragmentTransaction.commit();
        });
        settings.setOnClickListener(v -> {
            // Pops the top back-stack entry, if any, before leaving for settings, so the user
            // returns to a screen with one fragment fewer.
            getSupportFragmentManager().popBackStack();
            Intent settings = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(settings);
        });
        // The tour runs until its last step sets the flag to true; leaving partway means it starts
        // again on the next launch.
        if (!SharePreference.getInstance(this).getTarget()) {
            targets();
        }
    }

    /**
     * Detaches both long-lived listeners so they stop delivering data into this destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference1.removeEventListener(menuListener);
        firebaseDatabase.getReference("operators").removeEventListener(operatorsListener);
    }

    /**
     * Order of checks: an open drawer is closed first; with fragments on the back stack the top
     * one is popped; only on the bare main screen does back lead to exit, and that takes two
     * presses.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // A second press while the flag is still set exits through the default handler; the
            // first press only sets the flag and shows a toast.
            if (backPressedToExitOnce) {
                super.onBackPressed();
            } else {
                this.backPressedToExitOnce = true;
                Toast.makeText(this, getResources().getString(R.string.ask_exit), Toast.LENGTH_SHORT).show();
                // Clears the flag 2000 ms later, so two presses must fall within that window to
                // exit. Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms
                // only show the toast twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedToExitOnce = false;
                    }
                }, 2000);

            }

        } else {
            // Removes only the top fragment, leaving MainFragment and any lower entries in place.
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Stores the three toggled items in fields and starts in the default state, with the warning
     * item hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        warning = menu.findItem(R.id.warning);
        telegram = menu.findItem(R.id.telegram);
        alarm = menu.findItem(R.id.alarm);
        showMenuItem();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows only the warning item and hides the news and channel items, the opposite of
     * showMenuItem.
     */
    public void changeMenuItem() {
        warning.setVisible(true);
        telegram.setVisible(false);
        alarm.setVisible(false);
    }

    /**
     * Default toolbar state: news and channel items visible, warning item hidden.
     */
    public void showMenuItem() {
        warning.setVisible(false);
        telegram.setVisible(true);
        alarm.setVisible(true);
    }

    /**
     * Handles the news, channel and warning toolbar items. Each warning branch reads its node once
     * and shows its own dialog, so if several tab states are above -1 at once, several dialogs
     * open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.alarm) {
            Bundle b = new Bundle();
            // The top back-stack entry is popped before the news fragment is added, so repeated
            // taps swap the top fragment rather than piling news screens on each other.
            getSupportFragmentManager().popBackStack();
            // NewsFragment gets the operator index itself, not its database key.
            b.putInt("operator", positionCompany);
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(b);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, newsFragment);
            fragmentTransaction.addToBackStack(newsFragment.toString());
            fragmentTransaction.commit();
        } else if (id == R.id.telegram) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Same guard as the drawer's channel item: nothing opens until menuData has a non-null
            // first entry.
            if (menuData.size() > 0 && menuData.get(0) != null) {
                intent.setData(Uri.parse(menuData.get(0).getUrl()));
                startActivity(intent);
            }
        } else if (id == R.id.warning) {
            if (MainActivity.netWorkTabState > -1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                // Reads operators/<key>/network once for the current operator; the same field is
                // reused for the services, sms and minut paths below.
                databaseReference = firebaseDatabase.getReference("operators/" + operatorKeys.get(positionCompany) + "/network");
                databaseReference.keepSynced(true);
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        ArrayList<NetworkData> networkData = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            networkData.add(snapshot.getValue(NetworkData.class));
                        }
                        // Orders rows by their order field read as an integer, not as text.
                        // Example: orders "10", "2", "1" sort to 1, 2, 10. An order value that is
                        // not a decimal integer makes parseInt throw NumberFormatException inside
                        // this callback.
                        Collections.sort(networkData, (f1, f2) -> Integer.compare(Integer.parseInt(f1.getOrder()), Integer.parseInt(f2.getOrder())));
                        // The size check keeps the tab index in range. Example: three rows with
                        // netWorkTabState 2 shows the third row; netWorkTabState 3 shows the
                        // not-found message.
                        if (networkData.size() > MainActivity.netWorkTabState) {
                            String lang = SharePreference.getInstance(MainActivity.this).getLang();
                            // Picks the info text for the saved language; a language code other
                            // than "en", "ru" or "uz" sets no message and the dialog shows only
                            // its OK button.
                            if (lang.equals("en")){
                                builder.setMessage(networkData.get(MainActivity.netWorkTabState).getInfo());
                            }else if (lang.equals("ru")){
                                builder.setMessage(networkData.get(MainActivity.netWorkTabState).getInfoRu());
                            }else if (lang.equals("uz")) {
                                builder.setMessage(networkData.get(MainActivity.netWorkTabState).getInfoKr());
                            }
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        } else {
                            // Shown when the node has fewer rows than the tab index needs,
                            // including when it has none.
                            builder.setMessage(R.string.malumotlar_topilmadi);
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
            // Same read, sort and range check as the network branch, on the services node and
            // netServiceTabState.
            if (MainActivity.netServiceTabState > -1) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                databaseReference = firebaseDatabase.getReference("operators/" + operatorKeys.get(positionCompany) + "/services");
                databaseReference.keepSynced(true);
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        ArrayList<NetworkData> networkData = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            networkData.add(snapshot.getValue(NetworkData.class));
                        }
                        Collections.sort(networkData, (f1, f2) -> Integer.compare(Integer.parseInt(f1.getOrder()), Integer.parseInt(f2.getOrder())));
                        if (networkData.size() > MainActivity.netServiceTabState) {
                            String lang = SharePreference.getInstance(MainActivity.this).getLang();
                            if (lang.equals("en")){
                                builder.setMessage(networkData.get(MainActivity.netServiceTabState).getInfo());
                            }else if (lang.equals("ru")){
                                builder.setMessage(networkData.get(MainActivity.netServiceTabState).getInfoRu());
                            }else if (lang.equals("uz")) {
                                builder.setMessage(networkData.get(MainActivity.netServiceTabState).getInfoKr());
                            }
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        } else {
                            builder.setMessage(R.string.malumotlar_topilmadi);
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
            // Same read, sort and range check as the network branch, on the sms node and
            // smstabState.
            if (MainActivity.smstabState > -1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                databaseReference = firebaseDatabase.getReference("operators/" + operatorKeys.get(positionCompany) + "/sms");
                databaseReference.keepSynced(true);
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        ArrayList<NetworkData> networkData = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            networkData.add(snapshot.getValue(NetworkData.class));
                        }
                        Collections.sort(networkData, (f1, f2) -> Integer.compare(Integer.parseInt(f1.getOrder()), Integer.parseInt(f2.getOrder())));
                        if (networkData.size() > MainActivity.smstabState) {
                            String lang = SharePreference.getInstance(MainActivity.this).getLang();
                            if (lang.equals("en")){
                                builder.setMessage(networkData.get(MainActivity.smstabState).getInfo());
                            }else if (lang.equals("ru")){
                                builder.setMessage(networkData.get(MainActivity.smstabState).getInfoRu());
                            }else if (lang.equals("uz")) {
                                builder.setMessage(networkData.get(MainActivity.smstabState).getInfoKr());
                            }
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        } else {
                            builder.setMessage(R.string.malumotlar_topilmadi);
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
            // Same read, sort and range check as the network branch, on the minut node and
            // minuteTabState.
            if (MainActivity.minuteTabState > -1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                databaseReference = firebaseDatabase.getReference("operators/" + operatorKeys.get(positionCompany) + "/minut");
                databaseReference.keepSynced(true);
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        ArrayList<NetworkData> networkData = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            networkData.add(snapshot.getValue(NetworkData.class));
                        }
                        Collections.sort(networkData, (f1, f2) -> Integer.compare(Integer.parseInt(f1.getOrder()), Integer.parseInt(f2.getOrder())));
                        if (networkData.size() > MainActivity.minuteTabState) {
                            String lang = SharePreference.getInstance(MainActivity.this).getLang();
                            if (lang.equals("en")){
                                builder.setMessage(networkData.get(MainActivity.minuteTabState).getInfo());
                            }else if (lang.equals("ru")){
                                builder.setMessage(networkData.get(MainActivity.minuteTabState).getInfoRu());
                            }else if (lang.equals("uz")) {
                                builder.setMessage(networkData.get(MainActivity.minuteTabState).getInfoKr());
                            }
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        } else {
                            builder.setMessage(R.string.malumotlar_topilmadi);
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }

        }
        // Passes the item on so the drawer toggle and other default handling still see it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the list of missing permissions and asks for all of them in one system dialog with
     * request code 1. When both are already granted, no request is made.
     */
    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(android.Manifest.permission.CALL_PHONE);
        }
        // requestPermissions is skipped for an empty list, so no dialog appears when nothing is
        // missing.
        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[permissions.size()]),
                    1);
        }
    }

    /**
     * Sets both the JVM default locale and the resources configuration to the saved language code,
     * so strings loaded after this call come from that language's resources.
     */
    private void setLocale() {
        Locale mLocale = new Locale(SharePreference.getInstance(this).getLang());
        Locale.setDefault(mLocale);
        Configuration config = getResources().getConfiguration();
        config.locale = mLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Runs after returning from settings as well as on first start. The locale is reapplied and
     * the drawer titles and descriptions are reloaded so they follow a language change made
     * elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocale();
        TextView headerDesc = navigationView.getHeaderView(0).findViewById(R.id.desc);
        // Titles are set by position, so these five positions must match the order of items in the
        // drawer menu resource.
        navigationView.getMenu().getItem(0).setTitle(this.getResources().getString(R.string.telegram_kanal));
        navigationView.getMenu().getItem(1).setTitle(this.getResources().getString(R.string.boglanish));
        navigationView.getMenu().getItem(2).setTitle(this.getResources().getString(R.string.share));
        navigationView.getMenu().getItem(3).setTitle(this.getResources().getString(R.string.baholash));
        navigationView.getMenu().getItem(4).setTitle(this.getResources().getString(R.string.about));
        // Uses the same index to description mapping as changeUI; a positionCompany outside 0 to 4
        // leaves both texts unchanged.
        if (MainActivity.positionCompany == 3) {
            headerDesc.setText(this.getResources().getString(R.string.beeline_description));
            mainDesc.setText(this.getResources().getString(R.string.beeline_description));
        } else if (MainActivity.positionCompany == 2) {
            headerDesc.setText(this.getResources().getString(R.string.ucell_description));
            mainDesc.setText(this.getResources().getString(R.string.ucell_description));
        } else if (MainActivity.positionCompany == 4) {
            headerDesc.setText(this.getResources().getString(R.string.perfectum_description));
            mainDesc.setText(this.getResources().getString(R.string.perfectum_description));
        } else if (MainActivity.positionCompany == 0) {
            headerDesc.setText(this.getResources().getString(R.string.ums_description));
            mainDesc.setText(this.getResources().getString(R.string.ums_description));
        } else if (MainActivity.positionCompany == 1) {
            headerDesc.setText(this.getResources().getString(R.string.uzmobile_description));
            mainDesc.setText(this.getResources().getString(R.string.uzmobile_description));
        }

    }

    /**
     * Restyles the drawer header and main description for the operator at position: header color,
     * header image loaded through Picasso, and description text. Positions outside 0 to 4 leave
     * all three views as they were.
     */
    public void changeUI(int position) {
        databaseReference = firebaseDatabase.getReference("news");
        databaseReference.keepSynced(true);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<NewsData> newsData = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (snapshot.getValue(NewsData.class).getCompany().equals(position)) {
                        newsData.add(snapshot.getValue(NewsData.class));
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Header views are looked up on each call rather than cached, so the drawer's current
        // header is always the one changed.
        View headerView = navigationView.getHeaderView(0);
        ImageView navHeader = navigationView.findViewById(R.id.nav_header);
        View container = headerView.findViewById(R.id.container);
        TextView headerDesc = headerView.findViewById(R.id.desc);
        if (position == 3) {
            mainDesc.setText(this.getResources().getString(R.string.beeline_description));
            container.setBackgroundColor(getResources().getColor(R.color.beeline));
            Picasso.get().load(R.drawable.beeline).into(navHeader);
            headerDesc.setText(this.getResources().getString(R.string.beeline_description));
        } else if (position == 2) {
            container.setBackgroundColor(getResources().getColor(R.color.ucell));
            Picasso.get().load(R.drawable.ucell).into(navHeader);
            headerDesc.setText(this.getResources().getString(R.string.ucell_description));
            mainDesc.setText(this.getResources().getString(R.string.ucell_description));
        } else if (position == 4) {
            container.setBackgroundColor(getResources().getColor(R.color.perfectum));
            Picasso.get().load(R.drawable.perfectum).into(navHeader);
            headerDesc.setText(this.getResources().getString(R.string.perfectum_description));
            mainDesc.setText(this.getResources().getString(R.string.perfectum_description));
        } else if (position == 0) {
            container.setBackgroundColor(getResources().getColor(R.color.ums));
            Picasso.get().load(R.drawable.ums).into(navHeader);
            headerDesc.setText(this.getResources().getString(R.string.ums_description));
            mainDesc.setText(this.getResources().getString(R.string.ums_description));
        } else if (position == 1) {
            container.setBackgroundColor(getResources().getColor(R.color.uzmobile));
            Picasso.get().load(R.drawable.uz_mobile).into(navHeader);
            headerDesc.setText(this.getResources().getString(R.string.uzmobile_description));
            mainDesc.setText(this.getResources().getString(R.string.uzmobile_description));
        }

    }

    /**
     * putFragment records mainFragment's reference in the saved state; it needs that fragment
     * still attached to this manager, which holds because later transactions only add fragments on
     * top of it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "fragment", mainFragment);
    }

    /**
     * Sets the title on the toolbar view itself, which is also the support action bar.
     */
    public void changeToolbar(String text) {
        this.toolbar.setTitle(text);
    }

    /**
     * Set by the first back press on the main screen and cleared by the delayed runnable in
     * onBackPressed.
     */
    private boolean backPressedToExitOnce = false;


    /**
     * First-run tour of three highlights: the news toolbar item, then the account card, then the
     * settings card. Each step is built inside the previous step's click callback, so the next one
     * appears only after the user taps the current target. cancelable(false) means a tap outside
     * the target does not dismiss it.
     */
    private void targets() {
        TapTargetView.showFor(this,
                TapTarget.forToolbarMenuItem(
                        toolbar,
                        R.id.alarm,
                        getResources().getString(R.string.news_description))
                        .outerCircleColor(R.color.ums)
                        .outerCircleAlpha(0.5f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(10)
                        .descriptionTextColor(R.color.white)
                        .textColor(R.color.white)
                        .textTypeface(Typeface.SANS_SERIF)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(false)
                        .targetRadius(60)
                , new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Second step, shown only after the news item target is tapped; it
                        // highlights the account card with a transparent target so the card stays
                        // visible.
                        TapTargetView.showFor(MainActivity.this,
                                TapTarget.forView(account,
                                        MainActivity.this.getResources().getString(R.string.operator_title), getResources().getString(R.string.operator_description))
                                        .outerCircleColor(R.color.ums)
                                        .outerCircleAlpha(0.5f)
                                        .targetCircleColor(R.color.white)
                                        .titleTextSize(20)
                                        .titleTextColor(R.color.white)
                                        .descriptionTextSize(10)
                                        .descriptionTextColor(R.color.white)
                                        .textColor(R.color.white)
                                        .textTypeface(Typeface.SANS_SERIF)
                                        .drawShadow(true)
                                        .cancelable(false)
                                        .tintTarget(true)
                                        .transparentTarget(true)
                                        .targetRadius(60)
                                        .targetCircleColor(R.color.ums)
                                , new TapTargetView.Listener() {
                                    @Override
                                    public void onTargetClick(TapTargetView view) {
                                        super.onTargetClick(view);
                                        // Third step, shown only after the account target is
                                        // tapped; same styling, aimed at the settings card.
                                        TapTargetView.showFor(MainActivity.this,
                                                TapTarget.forView(settings,
                                                        MainActivity.this.getResources().getString(R.string.setting_title), getResources().getString(R.string.setting_description))
                                                        .outerCircleColor(R.color.ums)
                                                        .outerCircleAlpha(0.5f)
                                                        .targetCircleColor(R.color.white)
                                                        .titleTextSize(20)
                                                        .titleTextColor(R.color.white)
                                                        .descriptionTextSize(10)
                                                        .descriptionTextColor(R.color.white)
                                                        .textColor(R.color.white)
                                                        .textTypeface(Typeface.SANS_SERIF)
                                                        .drawShadow(true)
                                                        .cancelable(false)
                                                        .tintTarget(true)
                                                        .transparentTarget(true)
                                                        .targetRadius(60)
                                                        .targetCircleColor(R.color.ums)
                                                , new TapTargetView.Listener() {
                                                    @Override
                                                    public void onTargetClick(TapTargetView view) {
                                                        super.onTargetClick(view);
                                                        // The done flag is written only here, after the last
                                                        // step is tapped; onCreate checks it before starting
                                                        // the tour.
                                                        SharePreference.getInstance(MainActivity.this).setTarget(true);
                                                    }
                                                });
                                    }
                                });
                    }
                });

    }
}
