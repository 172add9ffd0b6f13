package uz.pdp.ussd2.interfaces;

/**
 * The type of MainActivity.onChangeLang. Nothing calls a member of it.
 */
public interface OnChangeLang {
}
