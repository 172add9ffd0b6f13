package uz.pdp.ussd2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Dials a phone number or a USSD code.
 */
public class RunUssd {

    public static void call(Context context, String code) {
        // Encoded, "#" reaches the dialler; unencoded it would start the URI's fragment and cut
        // the code.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(code))));
    }
}
