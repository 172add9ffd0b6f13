/*
 * Shows three language cards on first run. Tapping one saves a language code and a flag that a
 * choice was made through SharePreference, then opens MainActivity and closes this screen so Back
 * does not return here.
 */
package uz.pdp.ussd2.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.utils.SharePreference;

public class LangActivity extends AppCompatActivity {

    CardView uzBtn, krBtn, ruBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);

        uzBtn = findViewById(R.id.uz_btn);
        krBtn = findViewById(R.id.kr_btn);
        ruBtn = findViewById(R.id.ru_btn);

        // Stores "en" for this card. The hasLang flag set next is what lets SplashActivity skip
        // this screen on later launches.
        uzBtn.setOnClickListener(v -> {
            SharePreference.getInstance(this).setLang("en");
            SharePreference.getInstance(this).setHasLang(true);
            startActivity(new Intent(this,MainActivity.class));
            // finish() removes this screen from the back stack once MainActivity is started.
            finish();
        });

        krBtn.setOnClickListener(v -> {
            SharePreference.getInstance(this).setLang("uz");
            SharePreference.getInstance(this).setHasLang(true);
            startActivity(new Intent(this,MainActivity.class));
            finish();
        });

        ruBtn.setOnClickListener(v -> {
            SharePreference.getInstance(this).setLang("ru");
            SharePreference.getInstance(this).setHasLang(true);
            startActivity(new Intent(this,MainActivity.class));
            finish();
        });
    }
}
