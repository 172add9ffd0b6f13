package uz.pdp.ussd2.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.activites.MainActivity;
import uz.pdp.ussd2.adapters.NetworkPagerAdapter;
import uz.pdp.ussd2.adapters.NetworkPagerFragmentAdapter;
import uz.pdp.ussd2.models.NetworkData;
import uz.pdp.ussd2.models.NetworkPagerData;

/**
 * The internet packages of one operator, a tab for each child of "operators/<operatorKey>/network"
 * with its packages under "data". ServiceFragment, MinuteFragment and SmsListFragment show their
 * own node the same way. While it shows, the toolbar has the warning item and this section's tab
 * state in MainActivity is the selected tab, so the item shows that tab's info. The toolbar is
 * swapped from this fragment's options-menu callback, which runs after MainActivity's menu exists;
 * once the section is removed, the rebuilt menu is back in MainActivity's default state.
 */
public class NetworkFragment extends Fragment {
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;

    public NetworkFragment() {
        database = FirebaseDatabase.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((MainActivity) getActivity()).changeMenuItem();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        ViewPager pager = view.findViewById(R.id.pager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabState(position);
            }
        });
        setTabState(0);

        String operatorKey = getArguments().getString("operatorKey");
        Integer operatorColor = getArguments().getInt("operatorColor");

        databaseReference = database.getReference("operators/" + operatorKey + "/" + node());
        databaseReference.keepSynced(true);
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<NetworkData> titles = new ArrayList<>();
                ArrayList<NetworkPagerAdapter> adapters = new ArrayList<>();
                for (DataSnapshot tab : dataSnapshot.getChildren()) {
                    titles.add(tab.getValue(NetworkData.class));
                    ArrayList<NetworkPagerData> packages = new ArrayList<>();
                    for (DataSnapshot item : tab.child("data").getChildren()) {
                        packages.add(item.getValue(NetworkPagerData.class));
                    }
                    adapters.add(new NetworkPagerAdapter(packages, operatorColor));
                }
                // The adapter sorts titles and pages together by order, as the warning item sorts
                // the titles, so a tab index means the same entry in both.
                pager.setAdapter(new NetworkPagerFragmentAdapter(getContext(), getChildFragmentManager(), adapters, titles));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        databaseReference.removeEventListener(listener);
        setTabState(-1);
    }

    /**
     * The child of the operator's node whose children are the tabs.
     */
    protected String node() {
        return "network";
    }

    /**
     * Keeps this section's tab state in MainActivity: the selected tab, or -1 once it closes.
     */
    protected void setTabState(int tab) {
        MainActivity.netWorkTabState = tab;
    }
}
