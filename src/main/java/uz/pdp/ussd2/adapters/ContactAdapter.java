/*
 * Shows contacts as cards in a RecyclerView, sorted once by order when the adapter is built. Each
 * card shows the phone number and a name chosen by the saved language. Tapping a card opens a
 * dialog; a "call" button that dials through RunUssd appears only when the number is not "-". Each
 * newly created holder applies the given text color and also resets the app's locale from the
 * saved language.
 */
package uz.pdp.ussd2.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.models.ContactData;
import uz.pdp.ussd2.utils.RunUssd;
import uz.pdp.ussd2.utils.SharePreference;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private ArrayList<ContactData> data;
    /**
     * Unboxed by setTextColor in every new holder, so it must not be null or holder creation
     * throws NullPointerException.
     */
    private Integer color;
    private Context context;

    public ContactAdapter(ArrayList<ContactData> data, Integer color, Context context) {
        // Orders compare as numbers, so "2" comes before "10", which a string compare would
        // reverse. Items with a null order come after the others. A non-numeric order makes
        // parseInt throw from the constructor.
        Collections.sort(data, (o1, o2) -> {
            if (o1.getOrder() != null && o2.getOrder() != null)
                return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
            else
                return o1.getOrder() != null ? -1 : o2.getOrder() != null ? 1 : 0;
        });
        // The stored list is the caller's own list, now sorted in place, so the caller sees the
        // new order too.
        this.data = data;
        this.color = color;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds a Locale from the saved language code and sets it as the JVM default and on the
     * resources configuration. Later getString calls, such as the dialog button labels, then
     * return text for that language. It runs once per created holder, not once per bind.
     */
    private void setLocale() {
        String lang = SharePreference.getInstance(context).getLang();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactData model = data.get(position);
        String name = model.getName();
        // "uz" uses getNameKr and "ru" uses getNameRu, but only when that variant is non-null; any
        // other language keeps getName. For example, language "ru" with a null getNameRu shows
        // getName.
        if (SharePreference.getInstance(context).getLang().equals("uz") && model.getNameKr() != null) {
            name = model.getNameKr();
        } else if (SharePreference.getInstance(context).getLang().equals("ru") && model.getNameRu() != null) {
            name = model.getNameRu();

        }

        holder.tel.setText(model.getTel());
        holder.name.setText(name);

        // Copies the chosen name into a final local so the click lambda can capture it.
        final String finalName = name;
        holder.card.setOnClickListener(view -> {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(holder.card.getContext());
            builder1.setTitle(model.getTel());
            builder1.setMessage(finalName);

            builder1.setNegativeButton(
                    context.getResources().getString(R.string.orqaga),
                    null);

            // Reads the shown text, which was set from getTel above. A "-" number leaves the
            // dialog with only the back button.
            if (!holder.tel.getText().toString().equals("-")) {
                builder1.setPositiveButton(
                        context.getResources().getString(R.string.call),
                        (dialog, which) -> RunUssd.call(holder.name.getContext(), model.getTel()));
            }

            builder1.show();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner, not static, because it reads the adapter's color and calls setLocale.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tel;
        private CardView card;
        private TextView name;

        public ViewHolder(View view) {
            super(view);
            tel = view.findViewById(R.id.tel_value);
            card = view.findViewById(R.id.card);
            name = view.findViewById(R.id.name);
            name.setTextColor(color);
            tel.setTextColor(color);

            setLocale();
        }
    }
}
