/*
 * Wraps an AlertDialog.Builder into a yes/no prompt that reports the user's choice to a
 * DialogClickListner. The builder is set up once in the constructor, and show displays it.
 */
package com.DrataLio.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.DrataLio.activity.DialogClickListner;

/**
 * A two-button confirmation: the positive button reports true, the negative false.
 */
public class CustomAlertDialog {
    private final AlertDialog.Builder builder;

    public CustomAlertDialog(Activity activity, String title, String negative, String positive, String message,
                             final DialogClickListner listner) {
        builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> listner.onDialogClick(true))
                .setNegativeButton(negative, (dialog, which) -> listner.onDialogClick(false));
    }

    public void show() {
        builder.show();
    }
}
