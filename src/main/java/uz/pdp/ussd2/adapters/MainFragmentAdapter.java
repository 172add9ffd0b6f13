/*
 * Binds MainCompany items to cards. Each card takes the item's image resource as its background,
 * and its id from 0 to 4 picks a fixed label, text color and card color. A tap passes the bound
 * item to the OnItemClickListener given at construction.
 */
package uz.pdp.ussd2.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.models.MainCompany;

public class MainFragmentAdapter extends RecyclerView.Adapter<MainFragmentAdapter.VH>{

    private ArrayList<MainCompany> mainCompanies;
    /**
     * Called with the tapped item; it must be non-null or the click throws NullPointerException.
     */
    private OnItemClickListener listener;

    public MainFragmentAdapter(ArrayList<MainCompany> mainCompanies, OnItemClickListener listener) {
        this.mainCompanies = mainCompanies;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.company_card_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // All binding happens in the holder's onBind, so this adapter only looks up the item by
        // position.
        vh.onBind(mainCompanies.get(i));
    }

    @Override
    public int getItemCount() {
        return mainCompanies.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        View companyImage;
        CardView card;
        TextView company_name;

        public VH(@NonNull View itemView) {
            super(itemView);
            companyImage = itemView.findViewById(R.id.company_image);
            card = itemView.findViewById(R.id.card);
            company_name = itemView.findViewById(R.id.company_name);
        }

        public void onBind(MainCompany mainCompany) {
            companyImage.setBackgroundResource(mainCompany.getCompanyImage());
            // Sets a white card first as the default. An id outside 0 to 4 keeps this white card,
            // but its label and text color stay whatever the recycled view last held.
            card.setCardBackgroundColor(this.itemView.getResources().getColor(R.color.white));

            // The branches are exclusive and each sets three things: label, text color and card
            // color. For example, id 2 gets a white label on the color from its own resource.
            if (mainCompany.getId() == 0) {
                company_name.setText("UMS");
                company_name.setTextColor(itemView.getResources().getColor(R.color.white));
                card.setCardBackgroundColor(itemView.getResources().getColor(R.color.ums));

            } else if (mainCompany.getId() == 1) {
                company_name.setText("Uzmobile");
                company_name.setTextColor(itemView.getResources().getColor(R.color.myTextColor));
                card.setCardBackgroundColor(itemView.getResources().getColor(R.color.uzmobile));

            } else if (mainCompany.getId() == 2) {
                company_name.setText("Ucell");
                company_name.setTextColor(itemView.getResources().getColor(R.color.white));
                card.setCardBackgroundColor(itemView.getResources().getColor(R.color.ucell));

            } else if (mainCompany.getId() == 3) {
                company_name.setText("Beeline");
                company_name.setTextColor(itemView.getResources().getColor(R.color.myTextColor));
                card.setCardBackgroundColor(itemView.getResources().getColor(R.color.beeline));

            } else if (mainCompany.getId() == 4) {
                company_name.setText("Perfectum");
                company_name.setTextColor(itemView.getResources().getColor(R.color.white));
                card.setCardBackgroundColor(itemView.getResources().getColor(R.color.perfectum));
            }

            // Set again on every bind, replacing the earlier listener, so a recycled card reports
            // the item it currently shows.
            card.setOnClickListener(view -> {
                listener.onItemClick(mainCompany);
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MainCompany company);
    }
}
