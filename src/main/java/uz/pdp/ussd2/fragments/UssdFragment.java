package uz.pdp.ussd2.fragments;

/**
 * The operator's USSD codes, read from "operators/<operatorKey>/ussd" as contacts whose tel is the
 * code, so "call" dials it.
 */
public class UssdFragment extends ContactFragment {

    @Override
    protected String node() {
        return "ussd";
    }
}
