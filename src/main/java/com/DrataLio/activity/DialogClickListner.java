/*
 * Callback through which a dialog reports one boolean result to its caller.
 */
package com.DrataLio.activity;

public interface DialogClickListner {
    public void onDialogClick(boolean result);
}
