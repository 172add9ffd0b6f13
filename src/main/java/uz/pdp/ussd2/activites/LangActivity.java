package uz.pdp.ussd2.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.utils.SharePreference;

/**
 * First-run language picker. Each card stores a language code and marks the choice as made, so
 * SplashActivity opens MainActivity directly on later launches.
 */
public class LangActivity extends AppCompatActivity {

    CardView uzBtn, krBtn, ruBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);

        uzBtn = findViewById(R.id.uz_btn);
        krBtn = findViewById(R.id.kr_btn);
        ruBtn = findViewById(R.id.ru_btn);

        LangActivity activity = this;

        uzBtn.setOnClickListener(v -> {
            SharePreference.getInstance(activity).setLang("en");
            SharePreference.getInstance(activity).setHasLang(true);
            // Finishing keeps Back from returning to the picker once a language is stored.
            activity.startActivity(new Intent(activity,MainActivity.class));
            activity.finish();
        });

        krBtn.setOnClickListener(v -> {
            SharePreference.getInstance(activity).setLang("uz");
            SharePreference.getInstance(activity).setHasLang(true);
            activity.startActivity(new Intent(activity,MainActivity.class));
            activity.finish();
        });

        ruBtn.setOnClickListener(v -> {
            SharePreference.getInstance(activity).setLang("ru");
            SharePreference.getInstance(activity).setHasLang(true);
            activity.startActivity(new Intent(activity,MainActivity.class));
            activity.finish();
        });
    }
}
