/*
 * Lists one operator's news live from the database's "news" node: onCreateView resolves the
 * company name from MainActivity's operator list at the "operator" index, subscribes to the whole
 * node, and on every change rebuilds the list from the items whose company equals that name.
 * onDestroyView drops the subscription, so updates stop reaching a view that is gone.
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
import uz.pdp.ussd2.activites.MainActivity;
import uz.pdp.ussd2.adapters.NewsAdapter;
import uz.pdp.ussd2.models.NewsData;

/**
 * The news of one operator: the items of "news" whose company is the name at the argument
 * "operator", an index into MainActivity's operator list.
 */
public class NewsFragment extends Fragment {
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;

    public NewsFragment() {
        database = FirebaseDatabase.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The argument is an index, e.g. 2 picks the third name in operatorList; the hosting
        // activity must be MainActivity or the cast fails.
        String company = ((MainActivity) getActivity()).operatorList.get(getArguments().getInt("operator"));

        databaseReference = database.getReference("news");
        // keepSynced keeps a local copy of the node up to date, so the list can fill from it again
        // when the view is rebuilt.
        databaseReference.keepSynced(true);
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<NewsData> news = new ArrayList<>();
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    NewsData newsData = item.getValue(NewsData.class);
                    // company is the receiver, so an item with no company simply fails the match
                    // instead of throwing.
                    if (company.equals(newsData.getCompany())) {
                        news.add(newsData);
                    }
                }
                list.setAdapter(new NewsAdapter(news));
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
