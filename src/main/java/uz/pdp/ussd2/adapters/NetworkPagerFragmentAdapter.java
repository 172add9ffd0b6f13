package uz.pdp.ussd2.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import uz.pdp.ussd2.fragments.NetworkListFragment;
import uz.pdp.ussd2.models.NetworkData;
import uz.pdp.ussd2.utils.SharePreference;

/**
 * Pages of network lists. adapters and titles are parallel lists: index i in one belongs to index
 * i in the other, and both must have the same length.
 */
public class NetworkPagerFragmentAdapter extends FragmentStatePagerAdapter implements Serializable {

    private ArrayList<NetworkPagerAdapter> adapters;
    private ArrayList<NetworkData> titles;
    private Context context;

    /**
     * Sorts both lists by the numeric order of data and applies every swap to both lists, so they
     * stay aligned. pagers must have at least data.size() entries. Runs data.size() passes of
     * swaps between each entry and the previous one with an order, at k. d carries the larger
     * value forward, so j = 0 never swaps. For example, orders 3,1,2 become 1,3,2 at j = 1 and
     * then 1,2,3 at j = 2. Entries with a null order are skipped, keep their places and do not
     * advance d.
     */
    private void sort(ArrayList<NetworkPagerAdapter> pagers, ArrayList<NetworkData> data) {
        NetworkData d;
        NetworkPagerAdapter adapter;
        int k;
        for (int i = 0; i < data.size(); i++) {
            d = data.get(0);
            adapter = pagers.get(0);
            k = 0;
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getOrder() != null){
                    if (d.getOrder() != null && Integer.parseInt(data.get(j).getOrder()) < Integer.parseInt(d.getOrder())) {
                        NetworkData data1 = data.get(j);
                        NetworkPagerAdapter pager = pagers.get(j);
                        pagers.set(j, adapter);
                        pagers.set(k, pager);
                        data.set(j, d);
                        data.set(k, data1);

                    }
                    d = data.get(j);
                    adapter = pagers.get(j);
                    k = j;
                }
            }
        }
    }

    public NetworkPagerFragmentAdapter(Context context, FragmentManager fm,
                                       ArrayList<NetworkPagerAdapter> adapters,
                                       ArrayList<NetworkData> titles) {
        super(fm);
        sort(adapters, titles);
        this.adapters = adapters;
        this.titles = titles;
        this.context = context;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Title fallback: "uz" uses the Kr name and "ru" uses the Ru name, each only when present.
        // Otherwise the default name is used.
        NetworkData model = titles.get(position);
        String name = model.getName();

        if (SharePreference.getInstance(context).getLang().equals("uz") && model.getNameKr() != null) {
            name = model.getNameKr();
        } else if (SharePreference.getInstance(context).getLang().equals("ru") && model.getNameRu() != null) {
            name = model.getNameRu();
        }
        return name;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built for each requested position from the adapter at the same
        // index.
        return NetworkListFragment.getInstance(adapters.get(position));
    }

    @Override
    public int getCount() {
        return adapters.size();
    }
}
