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
        for (String order : new String[]{"10", "9", "2", "1"}) {
            titles.add(new Gson().fromJson("{\"order\":\"" + order + "\",\"name\":\"tab " + order + "\"}", NetworkData.class));
            pages.add(new NetworkPagerAdapter(new ArrayList<>(), Integer.parseInt(order)));
        }
        ArrayList<NetworkPagerAdapter> byOrder = new ArrayList<>(pages);
        java.util.Collections.reverse(byOrder);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NetworkPagerFragmentAdapter adapter = new NetworkPagerFragmentAdapter(activity, activity.getSupportFragmentManager(), pages, titles);
        String[] expected = {"tab 1", "tab 2", "tab 9", "tab 10"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], adapter.getPageTitle(i));
            assertSame(byOrder.get(i), adapter.getItem(i).getArguments().getParcelable("adapter"));
        }
    }
}
