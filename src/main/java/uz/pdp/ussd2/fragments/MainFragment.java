/*
 * Builds the home screen: a horizontal carousel of five operators and six category cards whose
 * labels, icons, text colors and backgrounds are restyled when an operator is tapped. The tapped
 * company's id is stored in position, copied to MainActivity.positionCompany and used as the index
 * into the parallel operatorKeys and operatorColors lists. Each card click therefore opens a
 * detail fragment for that operator, passing its database key and color as arguments. A value
 * listener on the operators node, attached in onCreateView and removed in onDestroyView, collects
 * each operator's balance and network USSD values. onResume resets the card labels, choosing the
 * fifth by position.
 */
package uz.pdp.ussd2.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import uz.pdp.ussd2.R;
import uz.pdp.ussd2.activites.MainActivity;
import uz.pdp.ussd2.adapters.MainFragmentAdapter;
import uz.pdp.ussd2.models.MainCompany;
import uz.pdp.ussd2.models.OperatorData;

public class MainFragment extends Fragment {
    /**
     * Index of the selected operator; it starts at 0, so the cards target the first operator until
     * the carousel is tapped. The card handlers index operatorKeys and operatorColors with it, so
     * it has to stay below their size.
     */
    private int position = 0;

    private RecyclerView recycler_view;
    private LinearLayoutManager linearLayoutManager;
    private MainFragmentAdapter adapter;
    private ArrayList<MainCompany> mainCompanies;

    /**
     * Clickable category cards; each one opens a different detail fragment for the selected
     * operator.
     */
    View network;
    View ussd;
    View service;
    View tarif;
    View sms;
    View daqiqa;
    private FragmentTransaction transaction;
    /**
     * Card labels and icons restyled per operator by the carousel handler; text5 also switches its
     * string.
     */
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView text6;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;
    ImageView icon5;
    ImageView icon6;
    View layout;
    /**
     * Replaced with a fresh Bundle at the start of every card click before it is filled, so one
     * fragment's arguments are never reused for the next.
     */
    Bundle bundle;

    /**
     * Divider views tinted to match the text color of the selected operator.
     */
    View middle;
    View top;
    View bottom;

    /**
     * Parallel lists filled in onCreateView: index i holds the database key and color of the
     * operator whose MainCompany id is i.
     */
    private ArrayList<String> operatorKeys = new ArrayList<>();
    private ArrayList<Integer> operatorColors = new ArrayList<>();
    private int lastPos = -1;
    boolean flag = false;

    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;

    /**
     * Filled by the operators listener with each child's balance and network USSD values, in the
     * order the snapshot returns the children.
     */
    private ArrayList<String> balansList = new ArrayList<>();
    private ArrayList<String> networkList = new ArrayList<>();


    public MainFragment() {
        database = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        icon1 = view.findViewById(R.id.icon1);
        icon2 = view.findViewById(R.id.icon2);
        icon3 = view.findViewById(R.id.icon3);
        icon4 = view.findViewById(R.id.icon4);
        icon5 = view.findViewById(R.id.icon5);
        icon6 = view.findViewById(R.id.icon6);

        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        text5 = view.findViewById(R.id.text5);
        text6 = view.findViewById(R.id.text6);
        layout = view.findViewById(R.id.layout);

        // Must run before the adapter is built below, because the adapter is constructed from
        // mainCompanies.
        loadCompaniesData();


        middle = view.findViewById(R.id.middle);
        top = view.findViewById(R.id.top);
        bottom = view.findViewById(R.id.bottom);

        // Entries are appended in the same order as the ids in loadCompaniesData, so position
        // works directly as the list index. A second onCreateView on the same instance appends
        // five more entries, but indexes 0 to 4 still map to the same operators.
        operatorKeys.add("-LD1_AaERV74AKKEIEsF");
        operatorColors.add(getResources().getColor(R.color.ums));

        operatorKeys.add("-LD1_Q-u9Bh0PCVFpOeZ");
        operatorColors.add(getResources().getColor(R.color.uzmobile));

        operatorKeys.add("-LD1_K8RMsZJnkV2PwC-");
        operatorColors.add(getResources().getColor(R.color.ucell));

        operatorKeys.add("-LD1_XsYwmNJE5jtC3VM");
        operatorColors.add(getResources().getColor(R.color.beeline));

        operatorKeys.add("asdsaSAdasd");
        operatorColors.add(getResources().getColor(R.color.perfectum));

        network = view.findViewById(R.id.card1);
        ussd = view.findViewById(R.id.card2);
        tarif = view.findViewById(R.id.card3);
        service = view.findViewById(R.id.card4);
        daqiqa = view.findViewById(R.id.card5);
        sms = view.findViewById(R.id.card6);

        recycler_view = view.findViewById(R.id.recycler_view);
        // Horizontal, non-reversed layout for the operator carousel.
        linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);

        // The handler receives the tapped MainCompany; its id drives the selection and all of the
        // restyling that follows.
        adapter = new MainFragmentAdapter(mainCompanies, it -> {
            ((MainActivity) getActivity()).changeUI(it.getId());

            // Saved so that later card clicks and onResume use this operator; for example, tapping
            // the item with id 2 makes every card send operatorKeys.get(2) and
            // operatorColors.get(2).
            position = it.getId();

            // Also written to the static MainActivity.positionCompany, which outlives this
            // fragment instance.
            MainActivity.positionCompany = position;
            // Ids 1 and 3 get myTextColor text and dividers with the first icon set; ids 0, 2 and
            // 4 get white text and dividers with the second icon set. Each id sets its own
            // background drawable, and any other id changes the selection but not the styling.
            if (it.getId() == 1) {
                middle.setBackgroundColor(getResources().getColor(R.color.myTextColor));
                top.setBackgroundColor(getResources().getColor(R.color.myTextColor));
                bottom.setBackgroundColor(getResources().getColor(R.color.myTextColor));

                layout.setBackground(getResources().getDrawable(R.drawable.item_background_5));

                text1.setTextColor(getResources().getColor(R.color.myTextColor));
                text2.setTextColor(getResources().getColor(R.color.myTextColor));
                text3.setTextColor(getResources().getColor(R.color.myTextColor));
                text4.setTextColor(getResources().getColor(R.color.myTextColor));
                text5.setTextColor(getResources().getColor(R.color.myTextColor));
                text6.setTextColor(getResources().getColor(R.color.myTextColor));

                icon1.setImageResource(R.drawable.ic_world);
                icon2.setImageResource(R.drawable.ic_ussd_code);
                icon3.setImageResource(R.drawable.ic_tarif_rejalar_icon);
                icon4.setImageResource(R.drawable.ic_xizmatlar_icon);
                icon5.setImageResource(R.drawable.ic_daqiqa_icon);
                icon6.setImageResource(R.drawable.ic_sms_icon);

                // text5 is set in every branch because id 4 swaps it to a different label; without
                // this, moving from id 4 to another operator would keep that label.
                text5.setText(getString(R.string.daqiqa));


            } else if (it.getId() == 0) {
                layout.setBackground(getResources().getDrawable(R.drawable.item_background_4));

                middle.setBackgroundColor(getResources().getColor(R.color.white));
                top.setBackgroundColor(getResources().getColor(R.color.white));
                bottom.setBackgroundColor(getResources().getColor(R.color.white));

                text1.setTextColor(getResources().getColor(R.color.white));
                text2.setTextColor(getResources().getColor(R.color.white));
                text3.setTextColor(getResources().getColor(R.color.white));
                text4.setTextColor(getResources().getColor(R.color.white));
                text5.setTextColor(getResources().getColor(R.color.white));
                text6.setTextColor(getResources().getColor(R.color.white));

                icon1.setImageResource(R.drawable.ic_world2);
                icon2.setImageResource(R.drawable.ic_ussd_code2);
                icon3.setImageResource(R.drawable.ic_tarif_rejalar_icon2);
                icon4.setImageResource(R.drawable.ic_xizmatlar_icon2);
                icon5.setImageResource(R.drawable.ic_daqiqa_icon2);
                icon6.setImageResource(R.drawable.ic_sms_icon2);
                text5.setText(getString(R.string.daqiqa));

            } else if (it.getId() == 2) {
                layout.setBackground(getResources().getDrawable(R.drawable.item_background_2));

                middle.setBackgroundColor(getResources().getColor(R.color.white));
                top.setBackgroundColor(getResources().getColor(R.color.white));
                bottom.setBackgroundColor(getResources().getColor(R.color.white));

                text1.setTextColor(getResources().getColor(R.color.white));
                text2.setTextColor(getResources().getColor(R.color.white));
                text3.setTextColor(getResources().getColor(R.color.white));
                text4.setTextColor(getResources().getColor(R.color.white));
                text5.setTextColor(getResources().getColor(R.color.white));
                text6.setTextColor(getResources().getColor(R.color.white));

                icon1.setImageResource(R.drawable.ic_world2);
                icon2.setImageResource(R.drawable.ic_ussd_code2);
                icon3.setImageResource(R.drawable.ic_tarif_rejalar_icon2);
                icon4.setImageResource(R.drawable.ic_xizmatlar_icon2);
                icon5.setImageResource(R.drawable.ic_daqiqa_icon2);
                icon6.setImageResource(R.drawable.ic_sms_icon2);
                text5.setText(getString(R.string.daqiqa));
            } else if (it.getId() == 4) {
                layout.setBackground(getResources().getDrawable(R.drawable.item_background_3));

                middle.setBackgroundColor(getResources().getColor(R.color.white));
                top.setBackgroundColor(getResources().getColor(R.color.white));
                bottom.setBackgroundColor(getResources().getColor(R.color.white));

                text1.setTextColor(getResources().getColor(R.color.white));
                text2.setTextColor(getResources().getColor(R.color.white));
                text3.setTextColor(getResources().getColor(R.color.white));
                text4.setTextColor(getResources().getColor(R.color.white));
                text5.setTextColor(getResources().getColor(R.color.white));
                text6.setTextColor(getResources().getColor(R.color.white));

                icon1.setImageResource(R.drawable.ic_world2);
                icon2.setImageResource(R.drawable.ic_ussd_code2);
                icon3.setImageResource(R.drawable.ic_tarif_rejalar_icon2);
                icon4.setImageResource(R.drawable.ic_xizmatlar_icon2);
                icon5.setImageResource(R.drawable.ic_daqiqa_icon2);
                icon6.setImageResource(R.drawable.ic_sms_icon2);
                // Only id 4 shows this label on the fifth card instead of the minutes label;
                // onResume makes the same choice.
                text5.setText(getString(R.string.qushimcha_malumotlar));
            } else if (it.getId() == 3) {
                layout.setBackground(getResources().getDrawable(R.drawable.item_background));

                middle.setBackgroundColor(getResources().getColor(R.color.myTextColor));
                top.setBackgroundColor(getResources().getColor(R.color.myTextColor));
                bottom.setBackgroundColor(getResources().getColor(R.color.myTextColor));

                text1.setTextColor(getResources().getColor(R.color.myTextColor));
                text2.setTextColor(getResources().getColor(R.color.myTextColor));
                text3.setTextColor(getResources().getColor(R.color.myTextColor));
                text4.setTextColor(getResources().getColor(R.color.myTextColor));
                text5.setTextColor(getResources().getColor(R.color.myTextColor));
                text6.setTextColor(getResources().getColor(R.color.myTextColor));

                icon1.setImageResource(R.drawable.ic_world);
                icon2.setImageResource(R.drawable.ic_ussd_code);
                icon3.setImageResource(R.drawable.ic_tarif_rejalar_icon);
                icon4.setImageResource(R.drawable.ic_xizmatlar_icon);
                icon5.setImageResource(R.drawable.ic_daqiqa_icon);
                icon6.setImageResource(R.drawable.ic_sms_icon);

                text5.setText(getString(R.string.daqiqa));

            }
        });
        recycler_view.setAdapter(adapter);

        // Listens on the whole operators node, so a change under any operator triggers a full pass
        // over all children.
        databaseReference = database.getReference("operators");
        databaseReference.keepSynced(true);

        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                ArrayList<OperatorData> operatorDataArrayList = new ArrayList<>();
                // getValue maps each child onto OperatorData, visiting the children in the order
                // the snapshot holds them.
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {

                    OperatorData operatorData = dataSnapshot1.getValue(OperatorData.class);
                    operatorDataArrayList.add(operatorData);

                    // balansList and networkList each gain one entry per child on every callback.
                    balansList.add(dataSnapshot1.getValue(OperatorData.class).getBalans());
                    networkList.add(dataSnapshot1.getValue(OperatorData.class).getNetworkUssd());

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        // Each card click builds a fresh Bundle from the current position and adds the detail
        // fragment into R.id.container on top of this one. The transaction goes on the back stack,
        // so Back removes the detail fragment and returns here.
        network.setOnClickListener(it -> {
            NetworkFragment networkFragment = new NetworkFragment();
            bundle = new Bundle();
            bundle.putString("operatorKey", operatorKeys.get(position));
            bundle.putInt("operatorColor", operatorColors.get(position));
            // Only the network and service cards also pass position.
            bundle.putInt("position", position);
            networkFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, networkFragment);
            transaction.addToBackStack(networkFragment.toString());
            transaction.commit();
        });

        // Same flow as the network card, but without the position argument.
        ussd.setOnClickListener(it -> {
            UssdFragment ussdfragment = new UssdFragment();
            bundle = new Bundle();
            bundle.putString("operatorKey", operatorKeys.get(position));
            bundle.putInt("operatorColor", operatorColors.get(position));
            ussdfragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, ussdfragment);
            transaction.addToBackStack(ussdfragment.toString());
            transaction.commit();
        });

        // Same flow as the network card, including the position argument.
        service.setOnClickListener(it -> {
            ServiceFragment serviceFragment = new ServiceFragment();
            bundle = new Bundle();
            bundle.putString("operatorKey", operatorKeys.get(position));
            bundle.putInt("operatorColor", operatorColors.get(position));
            bundle.putInt("position", position);
            serviceFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, serviceFragment);
            transaction.addToBackStack(serviceFragment.toString());
            transaction.commit();
        });

        // Same flow as the ussd card, opening the tariff list for the selected operator.
        tarif.setOnClickListener(it -> {
            TarifFragment tarifFragment = new TarifFragment();
            bundle = new Bundle();
            bundle.putString("operatorKey", operatorKeys.get(position));
            bundle.putInt("operatorColor", operatorColors.get(position));
            tarifFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, tarifFragment);
            transaction.addToBackStack(tarifFragment.toString());
            transaction.commit();
        });

        // Same flow as the ussd card, opening the SMS list for the selected operator.
        sms.setOnClickListener(it -> {
            SmsListFragment smsListFragment = new SmsListFragment();
            bundle = new Bundle();
            bundle.putString("operatorKey", operatorKeys.get(position));
            bundle.putInt("operatorColor", operatorColors.get(position));
            smsListFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, smsListFragment);
            transaction.addToBackStack(smsListFragment.toString());
            transaction.commit();
        });

        // Same flow as the ussd card, opening the minutes list for the selected operator.
        daqiqa.setOnClickListener(it -> {
            MinuteFragment minuteFragment = new MinuteFragment();
            bundle = new Bundle();
            bundle.putString("operatorKey", operatorKeys.get(position));
            bundle.putInt("operatorColor", operatorColors.get(position));
            minuteFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, minuteFragment);
            transaction.addToBackStack(minuteFragment.toString());
            transaction.commit();
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener attached in onCreateView so updates stop once the view is gone; a
        // new listener is attached if the view is created again.
        databaseReference.removeEventListener(listener);
    }

    /**
     * The ids 0 to 4 set here are the values the carousel handler switches on and the indexes into
     * operatorKeys and operatorColors, so adding or reordering an operator means changing all
     * three together.
     */
    private void loadCompaniesData() {
        mainCompanies = new ArrayList<>();
        mainCompanies.add(new MainCompany(0, R.drawable.ums, getResources().getDrawable(R.drawable.stroke_line_4)));
        mainCompanies.add(new MainCompany(1, R.drawable.uz_mobile, getResources().getDrawable(R.drawable.stroke_line_5)));
        mainCompanies.add(new MainCompany(2, R.drawable.ucell, getResources().getDrawable(R.drawable.stroke_line_2)));
        mainCompanies.add(new MainCompany(3, R.drawable.beeline, getResources().getDrawable(R.drawable.stroke_line)));
        mainCompanies.add(new MainCompany(4, R.drawable.perfectum, getResources().getDrawable(R.drawable.stroke_line_3)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are reapplied on every resume. The fifth label follows position so it matches
        // what the carousel handler set: position 4 gives qushimcha_malumotlar, and any other
        // value gives daqiqa.
        text1.setText(R.string.internet_paketlar);
        text2.setText(R.string.ussd_kodlar);
        text3.setText(R.string.tarif_rejalari);
        text4.setText(R.string.xizmatlar);
        if (position == 4) {
            text5.setText(R.string.qushimcha_malumotlar);
        } else {
            text5.setText(R.string.daqiqa);
        }
        text6.setText(R.string.sms);

    }
}
