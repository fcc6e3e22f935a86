/*
 * Confirm/cancel alert dialog. setData sets the title and message and binds OK and Cancel to one
 * handler that forwards the choice to the listener.
 */
package com.renneria.hjdsakqw.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectionFrame extends AlertDialog {
    public SelectionFrame(Context context) {
        super(context);
    }

    public void setData(String title, String prompt, final OnSelectionFrameClickListener listener) {
        setTitle(title);
        setMessage(prompt);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button confirms; any other button, which here means Cancel,
                // calls cancelClick.
                if (which == BUTTON_POSITIVE) {
                    listener.confirmClick();
                } else {
                    listener.cancelClick();
                }
            }
        };
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), clickListener);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), clickListener);
    }

    /**
     * Receives the user's choice; exactly one method fires for each button press.
     */
    public interface OnSelectionFrameClickListener {
        void confirmClick();

        void cancelClick();
    }
}
