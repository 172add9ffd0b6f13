/*
 * Shows one operator's entries from the Firebase Realtime Database as a vertical list.
 * onCreateView reads the operator key and color from the arguments and builds the path with
 * node(). It keeps that node synced and attaches a value listener whose callback rebuilds the
 * whole adapter on each update; onDestroyView detaches that listener. Subclasses can override
 * node() to list a different child of the same operator.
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
import uz.pdp.ussd2.adapters.ContactAdapter;
import uz.pdp.ussd2.models.ContactData;

public class ContactFragment extends Fragment {
    private RecyclerView list;
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;

    public ContactFragment() {
        // The database handle is taken once per instance, before any view exists, so each
        // onCreateView only has to build a reference from it.
        database = FirebaseDatabase.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Callers must set arguments holding operatorKey and operatorColor before the fragment is
        // shown; getInt gives 0 when the color is missing.
        String operatorKey = getArguments().getString("operatorKey");
        Integer operatorColor = getArguments().getInt("operatorColor");

        // With key k and the default node() this resolves to operators/k/contacts.
        databaseReference = database.getReference("operators/" + operatorKey + "/" + node());
        databaseReference.keepSynced(true);

        // The callback fires once with the current data and again on every change under the
        // node, until onDestroyView removes it.
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each update builds a fresh list from every child and swaps in a new adapter, so
                // nothing carries over between callbacks.
                ArrayList<ContactData> contacts = new ArrayList<>();
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    ContactData contactData = dataSnapshot1.getValue(ContactData.class);
                    contacts.add(contactData);
                }
                list.setAdapter(new ContactAdapter(contacts, operatorColor, getContext()));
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
        // Detaching here, paired with the attach in onCreateView, stops callbacks from writing
        // into a RecyclerView whose view is gone.
        databaseReference.removeEventListener(listener);
    }

    /**
     * The child of the operator's node that this list shows.
     */
    protected String node() {
        return "contacts";
    }
}
