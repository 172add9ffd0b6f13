/*
 * Checks that NetworkPagerFragmentAdapter orders its tabs by the numeric value of each title's
 * order. It also checks that each page moves with its title, by comparing each position's title
 * with the page adapter carried in its fragment's arguments.
 */
package uz.pdp.ussd2.adapters;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import uz.pdp.ussd2.AppTestBase;
import uz.pdp.ussd2.models.NetworkData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class NetworkPagerFragmentAdapterTest extends AppTestBase {

    @Test
    public void tabsSortByNumericOrderWithTheirPages() {
        ArrayList<NetworkData> titles = new ArrayList<>();
        ArrayList<NetworkPagerAdapter> pages = new ArrayList<>();
        // Tabs without an order keep their places; the others sort around them.
        String[] orders = {null, "10", "9", null, "2", "1"};
        for (int i = 0; i < orders.length; i++) {
            String order = orders[i] == null ? "null" : "\"" + orders[i] + "\"";
            titles.add(new Gson().fromJson("{\"order\":" + order + ",\"name\":\"tab " + i + "\"}", NetworkData.class));
            pages.add(new NetworkPagerAdapter(new ArrayList<>(), i));
        }
        // Nulls at places 0 and 3 stay put. Orders 10, 9, 2 and 1 at places 1, 2, 4 and 5 sort
        // numerically to 1, 2, 9, 10, which are tabs 5, 4, 2 and 1. A text sort would put "10"
        // before "2".
        int[] byOrder = {0, 5, 4, 3, 2, 1};
        // The copy keeps the original index order whatever the constructor does to pages.
        ArrayList<NetworkPagerAdapter> made = new ArrayList<>(pages);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NetworkPagerFragmentAdapter adapter = new NetworkPagerFragmentAdapter(activity, activity.getSupportFragmentManager(), pages, titles);
        for (int i = 0; i < byOrder.length; i++) {
            assertEquals("tab " + byOrder[i], adapter.getPageTitle(i));
            assertSame(made.get(byOrder[i]), adapter.getItem(i).getArguments().getParcelable("adapter"));
        }
    }
}
