/*
 * Plain holder read by DialogController; a null text drops its button and a null listener drops
 * its message.
 */
package compat.actionbar;

import android.content.DialogInterface;

/** What a dialog shows: a message or a list of items, and up to three buttons. */
public class DialogParams {

    public CharSequence message;
    /**
     * When non-null, the dialog shows these items and ignores message.
     */
    public CharSequence[] items;
    public boolean singleChoice;
    public DialogInterface.OnClickListener itemClickListener;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
}
