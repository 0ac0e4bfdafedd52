package com.elsanor.mobifitnessdemo.utils;

import android.text.util.Linkify;
import android.widget.TextView;

public final class LinkifyUtils {
    private LinkifyUtils() {
    }

    /** Makes web addresses, e-mail addresses and phone numbers in the text clickable. */
    public static void addLinks(TextView textView) {
        // Only text matching one of these patterns becomes a link; the rest stays plain.
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }
}
