/*
 * Builds one page of a tabbed section: getInstance puts a ready NetworkPagerAdapter into the
 * arguments as a Parcelable, and onCreateView reads it back and sets it on a vertical list.
 */
package uz.pdp.ussd2.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.adapters.NetworkPagerAdapter;

/**
 * One page of a tabbed section: the packages of one tab, as the adapter in its arguments holds
 * them.
 */
public class NetworkListFragment extends Fragment {

    public static NetworkListFragment getInstance(NetworkPagerAdapter adapter) {
        NetworkListFragment fragment = new NetworkListFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field, since the fragment manager restores a
        // fragment's arguments when it recreates it.
        bundle.putParcelable("adapter", adapter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the contact list layout, which holds the list at R.id.list.
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        NetworkPagerAdapter adapter = getArguments().getParcelable("adapter");
        list.setAdapter(adapter);
        return view;
    }
}
