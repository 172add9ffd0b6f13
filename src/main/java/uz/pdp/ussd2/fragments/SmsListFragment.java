/*
 * Shows the operator's SMS packages through NetworkFragment's tabbed view, keeping the selected
 * tab in MainActivity.smstabState.
 */
package uz.pdp.ussd2.fragments;

import uz.pdp.ussd2.activites.MainActivity;

/**
 * The operator's SMS packages: NetworkFragment on "operators/<operatorKey>/sms".
 */
public class SmsListFragment extends NetworkFragment {

    @Override
    protected String node() {
        return "sms";
    }

    @Override
    protected void setTabState(int tab) {
        MainActivity.smstabState = tab;
    }
}
