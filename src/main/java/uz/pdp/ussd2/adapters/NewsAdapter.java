/*
 * Lists news items as cards showing name, description, time and an image chosen by the item's
 * company string. Name, description and url are picked by the saved language. A tap opens a dialog
 * with the chosen name and description, and its positive button opens the url through an
 * ACTION_VIEW intent.
 */
package uz.pdp.ussd2.adapters;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.models.NewsData;
import uz.pdp.ussd2.utils.SharePreference;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    /**
     * Shown in the given order; unlike the other adapters, this one does not sort.
     */
    private ArrayList<NewsData> data;

    public NewsAdapter(ArrayList<NewsData> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsData model = data.get(position);
        String name = model.getName();
        String url = model.getUrl();
        String description = model.getDescription();
        // "uz" takes getNameKr and "ru" takes getNameRu when non-null; otherwise getName stays.
        if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("uz") && model.getNameKr() != null) {
            name = model.getNameKr();
        } else if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("ru") && model.getNameRu() != null) {
            name = model.getNameRu();
        }

        // The url has only a Ru variant, so "uz" and every other language keep getUrl.
        if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("ru") && model.getUrlRu() != null) {
            url = model.getUrlRu();
        }

        // Uses the same language rule as the name, with getDescription as the fallback.
        if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("uz") && model.getDescriptionKr() != null) {
            description = model.getDescriptionKr();
        } else if (SharePreference.getInstance(holder.name.getContext()).getLang().equals("ru") && model.getDescriptionRu() != null) {
            description = model.getDescriptionRu();
        }

        holder.name.setText(name);
        holder.description.setText(description);
        holder.time.setText(model.getTime());

        // A switch on a String throws NullPointerException when getCompany returns null. Matching
        // is exact and case-sensitive against five uppercase keys. An unmatched value leaves the
        // ImageView unchanged, so a recycled card keeps the previous item's image.
        switch (model.getCompany()) {
            case "UMS":
                holder.img.setImageDrawable(
                        holder.img.getResources().getDrawable(R.drawable.ums)
                );
                break;
            case "UCELL":
                holder.img.setImageDrawable(
                        holder.img.getResources().getDrawable(R.drawable.ucell)
                );
                break;
            case "UZMOBILE":
                holder.img.setImageDrawable(
                        holder.img.getResources().getDrawable(R.drawable.uz_mobile)
                );
                break;

            case "BEELINE":
                holder.img.setImageDrawable(
                        holder.img.getResources().getDrawable(R.drawable.beeline)
                );
                break;
            case "PERFECTUM":
                holder.img.setImageDrawable(
                        holder.img.getResources().getDrawable(R.drawable.perfectum)
                );
                break;
        }
        // Final copies so the click lambda sees the language-chosen values.
        String finalName = name;
        String finalDescription = description;
        String finalUrl = url;
        holder.card.setOnClickListener(view -> {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(holder.card.getContext());
            builder1.setTitle(finalName);
            builder1.setMessage(finalDescription);

            builder1.setNegativeButton(
                    holder.card.getContext().getResources().getString(R.string.orqaga),
                    null);

            // Parses the chosen url and starts a view intent from the card's context. If no
            // installed app handles the intent, startActivity throws ActivityNotFoundException.
            builder1.setPositiveButton(
                    holder.card.getContext().getResources().getString(R.string.batafsil),
                    (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(finalUrl));
                        holder.card.getContext().startActivity(intent);
                    });

            builder1.show();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up its views once per holder, so each bind only sets text, images and the click
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView description;
        private TextView time;
        private ImageView img;
        private CardView card;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
            card = view.findViewById(R.id.card);
            time = view.findViewById(R.id.time);
            img = view.findViewById(R.id.img);
        }
    }
}
