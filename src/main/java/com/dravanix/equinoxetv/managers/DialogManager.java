package com.dravanix.equinoxetv.managers;

import android.app.Activity;
import android.widget.EditText;

import com.dravanix.equinoxetv.R;
import com.kongzue.dialogx.dialogs.MessageDialog;

public class DialogManager {

    /**
     * Shows the error on the field itself and moves the focus there.
     */
    public static void checkEmptyFields(String error, EditText field) {
        field.setError(error);
        field.requestFocus();
    }

    public static void showOKDialog(String title, String message) {
        MessageDialog.show(title, message, "OK");
    }

    /**
     * isDone marks a finished task: its OK button then closes the activity too.
     */
    public static void showOKDialog(Activity activity, String title, String message, boolean isDone) {
        MessageDialog.show(title, message, activity.getString(R.string.lblOk)).setOkButton((dialog, v) -> {
            if (isDone) {
                activity.finish();
            }
            return false;
        });
    }

    public static void showNoInternetDialog() {
        MessageDialog.show(R.string.lblNoInternet, R.string.no_internet_text, R.string.lblOk);
    }
}
