/*
 * Lists one operator's tariffs live from the node at "operators/" plus the "operatorKey" argument
 * plus "/tarif". Each change rebuilds the whole list: every child becomes a NetworkPagerData in
 * the order the snapshot gives, and a new NetworkPagerAdapter, coloured by the "operatorColor"
 * argument, replaces the old one. The subscription made in onCreateView is removed in
 * onDestroyView, so listeners do not pile up as the view is recreated.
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.adapters.NetworkPagerAdapter;
import uz.pdp.ussd2.models.NetworkPagerData;

/**
 * The operator's tariffs, read from "operators/<operatorKey>/tarif"; a tariff opens the package
 * dialog, whose button dials its code. The creator supplies "operatorKey" and "operatorColor".
 */
public class TarifFragment extends Fragment {
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;

    public TarifFragment() {
        database = FirebaseDatabase.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // getInt returns 0 when the argument is absent, so a missing colour reaches the adapter as
        // 0 rather than null.
        Integer operatorColor = getArguments().getInt("operatorColor");

        databaseReference = database.getReference("operators/" + getArguments().getString("operatorKey") + "/tarif");
        databaseReference.keepSynced(true);
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<NetworkPagerData> tarifs = new ArrayList<>();
                for (DataSnapshot tarif : dataSnapshot.getChildren()) {
                    tarifs.add(tarif.getValue(NetworkPagerData.class));
                }
                // A fresh adapter per change, rather than updating the old one, is what makes the
                // list follow additions and removals in the node.
                list.setAdapter(new NetworkPagerAdapter(tarifs, operatorColor));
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
    }
}
