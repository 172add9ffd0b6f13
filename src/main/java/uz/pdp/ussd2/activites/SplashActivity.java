/*
 * Shows a splash layout for two seconds, applies the stored language, asks Firebase to keep the
 * "operators" and "news" paths cached, then routes to LangActivity or MainActivity. A one-time
 * read of "news" sets a "data" flag in the "sharedPref" preferences. When the timer ends, the app
 * continues if a network is present or that flag was set on some earlier run; otherwise it shows a
 * toast and exits. Language state comes from SharePreference, while the data and app1 flags live
 * in the separate "sharedPref" file.
 */
package uz.pdp.ussd2.activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Locale;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.utils.SharePreference;

public class SplashActivity extends AppCompatActivity {

    private DatabaseReference databaseReference;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setLocale();

        // keepSynced(true) applies to the path, so "operators" stays cached even after the field
        // is pointed at "news" on the next line.
        databaseReference = database.getReference("operators");
        databaseReference.keepSynced(true);
        databaseReference = database.getReference("news");
        databaseReference.keepSynced(true);
        // A single-value listener is called once, from cache or server, and is not registered
        // again.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The first delivery of "news" records that data was loaded once. Nothing here
                // clears the flag, so later offline launches can proceed.
                saveFile(true);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // Waits 2000 ms in total; the 1000 ms ticks do nothing, so only onFinish matters. If the
        // "news" read completes before then, the flag it writes is seen by the check below.
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Example: a first launch offline gives false || false, so the toast path runs; a
                // later offline launch after one successful read gives false || true and proceeds.
                if (isNetworkConnected() || readData()) {
                    mStartActivity();
                } else {
                    Toast.makeText(SplashActivity.this, "Ma'lumotlarni yuklash uchun internetni yoqing!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }.start();

    }

    private void setLocale() {

        // Builds a Locale from the stored language code, such as "ru", and makes it both the JVM
        // default and the resources' locale, so later string lookups use it.
        Locale locale = new Locale(SharePreference.getInstance(SplashActivity.this).getLang());
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration,
                getResources().getDisplayMetrics());
    }

    /**
     * Counts any active network as online; a null NetworkInfo means there is no active network.
     */
    private boolean isNetworkConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;

    }

    private void saveFile(boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = sharedPreferences.edit();
        editer.putBoolean("data", value);
        // commit() writes synchronously, so the flag is stored before the callback returns.
        editer.commit();
    }

    private boolean readData() {
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("data", false);
    }

    private boolean readApp1() {
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("app1", false);
    }

    /**
     * Goes to MainActivity once a language has been stored, otherwise to LangActivity, then
     * finishes so Back cannot return to the splash.
     */
    private void mStartActivity() {
        if (readApp1()) {
            if (SharePreference.getInstance(SplashActivity.this).getHaslang()) {
                startActivity(new Intent(SplashActivity.this,MainActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, LangActivity.class));
            }
        } else {
            if (SharePreference.getInstance(SplashActivity.this).getHaslang()) {
                startActivity(new Intent(SplashActivity.this,MainActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, LangActivity.class));
            }
        }
        finish();
    }
}
