/*
 * Lets the signed-in user change their password. onCreate fills the email and @username labels
 * from the session's user model and wires the update button. A click trims the three fields, stops
 * at the first empty or mismatched one, and otherwise calls callAPIRequest. That method sends the
 * username, email, old and new password with the API key, and the Retrofit callback routes every
 * outcome through onRequestMessage. The pending call is kept in callbackCall so that onDestroy can
 * cancel it.
 */
package com.dravanix.equinoxetv.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.api.RestAdapter;
import com.dravanix.equinoxetv.callbacks.CallbackUser;
import com.dravanix.equinoxetv.managers.DialogManager;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.utils.Constant;
import com.dravanix.equinoxetv.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseAppActivity {

    private ChangePasswordActivity mActivity;
    private EditText txtOldPassword, txtNewPassword, txtConfirmPassword;
    private String strUsername, strEmail, strOldPassword, strNewPassword, strConfirmPassword;
    /**
     * Holds the in-flight request. It is null until the first submit and is replaced on each later
     * submit.
     */
    private Call<CallbackUser> callbackCall = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setImmersionBarTheme();
        mActivity = this;
        txtOldPassword = findViewById(R.id.txtOldPassword);
        txtNewPassword = findViewById(R.id.txtNewPassword);
        txtConfirmPassword = findViewById(R.id.txtConfirmPassword);

        // Username and email are captured once here, so the request sends the values the session
        // held when the screen opened, not any that change later.
        strUsername = SessionManager.get().getUserModel().getUsername();
        strEmail = SessionManager.get().getUserModel().getEmail();
        TextView lblEmail = findViewById(R.id.lblEmail);
        TextView lblUsername = findViewById(R.id.lblUsername);
        lblEmail.setText(SessionManager.get().getUserModel().getEmail());
        lblUsername.setText("@" + SessionManager.get().getUserModel().getUsername());

        findViewById(R.id.btnUpdate).setOnClickListener(view -> {
            try {
                // Values are trimmed, so a field holding only spaces counts as empty, and leading
                // or trailing spaces never reach the server.
                strOldPassword = txtOldPassword.getText().toString().trim();
                strNewPassword = txtNewPassword.getText().toString().trim();
                strConfirmPassword = txtConfirmPassword.getText().toString().trim();
                if (TextUtils.isEmpty(strOldPassword)) {
                    String strError = getString(R.string.err_old_password);
                    DialogManager.checkEmptyFields(strError, txtOldPassword);
                } else if (TextUtils.isEmpty(strNewPassword)) {
                    String strError = getString(R.string.err_new_password);
                    DialogManager.checkEmptyFields(strError, txtNewPassword);
                } else if (TextUtils.isEmpty(strConfirmPassword)) {
                    String strError = getString(R.string.err_confirm_password);
                    DialogManager.checkEmptyFields(strError, txtConfirmPassword);
                } else if (!strNewPassword.equals(strConfirmPassword)) {
                    String strError = getString(R.string.err_both_password);
                    DialogManager.checkEmptyFields(strError, txtConfirmPassword);
                } else {
                    callAPIRequest();
                }
            } catch (Exception e) {
                Utils.getErrors(e);
            }
        });
    }

    private void callAPIRequest() {
        showWaitDialog();
        try {
            callbackCall = RestAdapter.createAPI(mActivity).changePassword(Utils.getAPIKey(mActivity), strUsername, strEmail, strOldPassword, strNewPassword);
            callbackCall.enqueue(new Callback<CallbackUser>() {
                @Override
                public void onResponse(Call<CallbackUser> call, Response<CallbackUser> response) {
                    hideWaitDialog();
                    CallbackUser resp = response.body();
                    // Success requires a body whose status equals Constant.SUCCESS. The returned
                    // user replaces the stored model before the message is shown, and true is
                    // passed as the done flag.
                    if (resp != null && resp.status.equals(Constant.SUCCESS)) {
                        SessionManager.get().setUserModel(resp.data);
                        onRequestMessage(((!Utils.isEmpty(resp.message)) ? resp.message : getString(R.string.err_failed_to_load)), true);
                    } else {
                        onRequestMessage(((resp != null && !Utils.isEmpty(resp.message)) ? resp.message : getString(R.string.err_failed_to_load)), false);
                    }
                }

                @Override
                public void onFailure(Call<CallbackUser> call, Throwable t) {
                    hideWaitDialog();
                    // onDestroy cancels the pending call, and a cancelled call lands here. This
                    // check keeps a dialog from being raised for a screen that is closing.
                    if (!call.isCanceled()) {
                        onRequestMessage(getString(R.string.lblFailed), false);
                    }
                }
            });
        } catch (Exception e) {
            hideWaitDialog();
            Utils.getErrors(e);
        }
    }

    private void onRequestMessage(String strError, boolean isDone) {
        try {
            // Connectivity is checked only when a message is shown, so an offline device gets the
            // no-internet dialog instead of the server or fallback text.
            if (Utils.isOnline(mActivity)) {
                DialogManager.showOKDialog(mActivity, getString(R.string.lblChangePassword), strError, isDone);
            } else {
                DialogManager.showNoInternetDialog();
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // isExecuted is true once enqueue has run, so a call that was built but never enqueued
            // is left alone.
            if (callbackCall != null && callbackCall.isExecuted()) {
                callbackCall.cancel();
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }
}
