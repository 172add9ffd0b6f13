/*
 * Lets the user change the stored language code from a settings screen. Each of three buttons
 * writes a code through SharePreference and closes the screen, and the back icon closes it without
 * saving anything.
 */
package uz.pdp.ussd2.activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.utils.SharePreference;

public class SettingsActivity extends AppCompatActivity {

    Button btn_1,btn_2,btn_3;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        back = findViewById(R.id.back);
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        btn_3 = findViewById(R.id.btn_3);
        back.setOnClickListener(v -> {
            finish();
        });
        btn_1.setOnClickListener(v -> {
            // Only the language is rewritten here; the hasLang flag is not touched, so it keeps
            // whatever value LangActivity stored.
            SharePreference.getInstance(this).setLang("en");
            finish();
        });
        btn_2.setOnClickListener(v -> {
            SharePreference.getInstance(this).setLang("uz");
            finish();
        });
        btn_3.setOnClickListener(v -> {
            SharePreference.getInstance(this).setLang("ru");
            finish();
        });

    }
}
