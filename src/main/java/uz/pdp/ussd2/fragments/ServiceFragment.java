/*
 * Shows the operator's services through NetworkFragment's tabbed view, with the selected tab kept
 * in MainActivity.netServiceTabState.
 */
package uz.pdp.ussd2.fragments;

import uz.pdp.ussd2.activites.MainActivity;

/**
 * The operator's services: NetworkFragment on "operators/<operatorKey>/services".
 */
public class ServiceFragment extends NetworkFragment {

    @Override
    protected String node() {
        return "services";
    }

    @Override
    protected void setTabState(int tab) {
        MainActivity.netServiceTabState = tab;
    }
}
