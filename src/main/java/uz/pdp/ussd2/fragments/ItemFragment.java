/*
 * Inflates the company_card_item layout with no data binding or listeners; passing false leaves
 * attaching the view to the container to the fragment manager.
 */
package uz.pdp.ussd2.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uz.pdp.ussd2.R;

public class ItemFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.company_card_item, container, false);
    }
}
