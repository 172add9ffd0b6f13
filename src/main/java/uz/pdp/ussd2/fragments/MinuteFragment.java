/*
 * Shows the operator's minute packages through NetworkFragment's tabbed view, keeping the selected
 * tab in MainActivity.minuteTabState.
 */
package uz.pdp.ussd2.fragments;

import uz.pdp.ussd2.activites.MainActivity;

/**
 * The operator's minute packages: NetworkFragment on "operators/<operatorKey>/minut".
 */
public class MinuteFragment extends NetworkFragment {

    @Override
    protected String node() {
        return "minut";
    }

    @Override
    protected void setTabState(int tab) {
        MainActivity.minuteTabState = tab;
    }
}
