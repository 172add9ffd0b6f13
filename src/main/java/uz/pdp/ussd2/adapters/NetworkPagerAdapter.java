/*
 * Shows network entries as cards in a RecyclerView, sorted by numeric order when the adapter is
 * built. Each bind picks nomi, narxi, muddati, mb and description in the saved language's variant
 * and fills the card. A tap opens a dialog built from a custom layout that lists these values,
 * with a button that dials the item's USSD code through RunUssd. The class is Parcelable, but the
 * parcel carries only the color.
 */
package uz.pdp.ussd2.adapters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.models.NetworkPagerData;
import uz.pdp.ussd2.utils.RunUssd;
import uz.pdp.ussd2.utils.SharePreference;

public class NetworkPagerAdapter extends RecyclerView.Adapter<NetworkPagerAdapter.ViewHolder>
        implements Parcelable {
    private ArrayList<NetworkPagerData> data;
    /**
     * Nullable in the parcel format, but each new holder unboxes it in setTextColor, so it must be
     * set before holders are created.
     */
    private Integer color;

    /**
     * Orders are compared as integers, and entries with a null order go last. A non-numeric order
     * makes parseInt throw NumberFormatException here.
     */
    public NetworkPagerAdapter(ArrayList<NetworkPagerData> data, Integer color) {
        Collections.sort(data, (o1, o2) -> {
            if (o1.getOrder() != null && o2.getOrder() != null)
                return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
            else
                return o1.getOrder() != null ? -1 : o2.getOrder() != null ? 1 : 0;
        });
        // Keeps the caller's list, which was sorted in place, not a copy.
        this.data = data;
        this.color = color;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NetworkPagerData model = data.get(position);
        String nomi = model.getNomi();
        String narxi = model.getNarxi();
        String muddati = model.getMuddati();
        String mb = model.getMb();

        // The same rule applies to each field below: "uz" takes the Kr variant and "ru" the Ru
        // variant when that variant is non-null; otherwise the default getter's value stays.
        if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("uz") && model.getNomiKr() != null) {
            nomi = model.getNomiKr();
        } else if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("ru") && model.getNomiRu() != null) {
            nomi = model.getNomiRu();
        }

        if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("uz") && model.getNarxiKr() != null) {
            narxi = model.getNarxiKr();
        } else if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("ru") && model.getNarxiRu() != null) {
            narxi = model.getNarxiRu();
        }

        if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("uz") && model.getMuddatiKr() != null) {
            muddati = model.getMuddatiKr();
        } else if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("ru") && model.getMuddatiRu() != null) {
            muddati = model.getMuddatiRu();
        }

        if (SharePreference.getInstance(holder.mb_value.getContext()).getLang().equals("uz") && model.getMbKr() != null) {
            mb = model.getMbKr();
        } else if (SharePreference.getInstance(holder.mb_value.getContext()).getLang().equals("ru") && model.getMbRu() != null) {
            mb = model.getMbRu();
        }

        // A null default becomes "", and a variant replaces it only when non-null, so description
        // is never null when appended to the dialog text.
        String description = (model.getDescription() != null) ? model.getDescription() : "";
        if (SharePreference.getInstance(holder.mb_value.getContext()).getLang().equals("uz") && model.getDescriptionKr() != null) {
            description = model.getDescriptionKr();
        } else if (SharePreference.getInstance(holder.mb_value.getContext()).getLang().equals("ru") && model.getDescriptionRu() != null) {
            description = model.getDescriptionRu();
        }
        holder.mb_value.setText(mb);
        // The size check uses the untranslated getMb(). For example, a value of 9 or more
        // characters drops the text to 18sp, while "500 MB" (6 characters) gets the layout's 24sp.
        if (model.getMb().length() > 8)
            holder.mb_value.setTextSize(18);
        else
            holder.mb_value.setTextSize(24);
        holder.muddat.setText(muddati);
        holder.name.setText(nomi);
        // This view gets the untranslated getMb, while mb_value above shows the language-chosen
        // mb.
        holder.value.setText(model.getMb());
        holder.narx.setText(narxi);

        // These final copies let the click lambda capture the language-chosen values.
        String finalNomi = nomi;
        String finalNarxi = narxi;
        String finalMuddati = muddati;
        String finalDescription = description;
        holder.card.setOnClickListener(view -> {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(holder.card.getContext());
            // Inflated with no parent, then handed to the dialog through setView.
            View view1 = LayoutInflater.from(holder.card.getContext()).inflate(R.layout.network_dialog, null, false);
            TextView title = view1.findViewById(R.id.title);
            TextView text = view1.findViewById(R.id.description);
            Button button = view1.findViewById(R.id.aktivlashtirish);

            title.setText(finalNomi);

            // A USSD value of "-" hides the button. The listener below checks again, so that value
            // is never dialled.
            if (model.getUssd().equals("-")) button.setVisibility(View.GONE);

            button.setOnClickListener(view11 -> {
                if (!model.getUssd().equals("-"))
                    RunUssd.call(holder.name.getContext(), model.getUssd());
            });
            // Builds three lines, each a resource label, a space and a value, then the description
            // on a fourth line. For example, with an empty description the text ends in "\n".
            text.setText(getString(
                    holder.card.getContext(),
                    R.string.to_plam_narxi)
                    + " "
                    + finalNarxi
                    + "\n"
                    + getString(
                    holder.card.getContext(),
                    R.string.berilgan_trafik_hajmi)
                    + " "
                    + model.getMb()
                    + "\n"
                    + getString(
                    holder.card.getContext(),
                    R.string.amal_qilish_muddati)
                    + " "
                    + finalMuddati
                    + "\n" + finalDescription
            );
            builder1.setView(view1);

            // The positive button has a null listener, so it only closes the dialog.
            builder1.setPositiveButton(
                    holder.card.getContext().getResources().getString(R.string.orqaga),
                    null);
            builder1.show();
        });
    }

    /**
     * Resolves the string through the given context's resources, which follow whatever locale that
     * context currently has.
     */
    private String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only mb_value and name take the adapter color; the other text views keep the layout's
     * colors.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mb_value;
        public TextView name;
        public TextView narx;
        public TextView value;
        public TextView muddat;
        public CardView card;

        public ViewHolder(View view) {
            super(view);
            mb_value = view.findViewById(R.id.mb_value);
            mb_value.setTextColor(color);
            name = view.findViewById(R.id.name);
            name.setTextColor(color);
            narx = view.findViewById(R.id.narx);
            value = view.findViewById(R.id.value);
            muddat = view.findViewById(R.id.muddat);
            card = view.findViewById(R.id.card);
        }
    }

    /**
     * Reads the parcel in the same order writeToParcel writes it: a flag byte, then the int only
     * when the flag is non-zero. Only color is restored; data is not part of the parcel.
     */
    protected NetworkPagerAdapter(Parcel in) {
        if (in.readByte() == 0) {
            color = null;
        } else {
            color = in.readInt();
        }
    }

    /**
     * Writes a 0 byte for a null color, or a 1 byte followed by the int, so null survives the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (color == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(color);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR field that Parcelable requires; it rebuilds an instance through the
     * Parcel constructor.
     */
    public static final Creator<NetworkPagerAdapter> CREATOR = new Creator<NetworkPagerAdapter>() {
        @Override
        public NetworkPagerAdapter createFromParcel(Parcel in) {
            return new NetworkPagerAdapter(in);
        }

        @Override
        public NetworkPagerAdapter[] newArray(int size) {
            return new NetworkPagerAdapter[size];
        }
    };
}
