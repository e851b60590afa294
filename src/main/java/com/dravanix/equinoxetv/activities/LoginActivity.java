/*
 * Signs a user in by username and password. onClick trims both fields, reports the first empty
 * one, and otherwise calls callAPIRequest; the registration button opens RegistrationActivity
 * instead. A successful response stores the returned user, marks the session logged in, turns
 * notifications on and opens MainActivity. Every other outcome goes through onFailRequest.
 * callbackCall keeps the pending request so that onDestroy can cancel it.
 */
package com.dravanix.equinoxetv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.api.RestAdapter;
import com.dravanix.equinoxetv.callbacks.CallbackUser;
import com.dravanix.equinoxetv.managers.DialogManager;
import com.dravanix.equinoxetv.managers.Screens;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.utils.Constant;
import com.dravanix.equinoxetv.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseAppActivity implements View.OnClickListener {

    private EditText txtUsername, txtPassword;
    private String strUsername, strPassword;
    /**
     * The last login request, or null before the first attempt. Each submit overwrites it.
     */
    private Call<CallbackUser> callbackCall = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setImmersionBarTheme();
        txtUsername = findViewById(R.id.txtUsername);
        txtPassword = findViewById(R.id.txtPassword);
        TextView btnLogin = findViewById(R.id.btnLogin);
        TextView btnRegistration = findViewById(R.id.btnRegistration);
        btnLogin.setOnClickListener(this);
        btnRegistration.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin) {
            try {
                // Trimming means input of only spaces fails the empty check, and surrounding
                // spaces are not sent.
                strUsername = txtUsername.getText().toString().trim();
                strPassword = txtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(strUsername)) {
                    String strError = getString(R.string.err_username_not_found);
                    DialogManager.checkEmptyFields(strError, txtUsername);
                } else if (TextUtils.isEmpty(strPassword)) {
                    String strError = getString(R.string.err_password);
                    DialogManager.checkEmptyFields(strError, txtPassword);
                } else {
                    callAPIRequest();
                }
            } catch (Exception e) {
                Utils.getErrors(e);
            }
        } else if (v.getId() == R.id.btnRegistration) {
            startActivity(new Intent(mActivity, RegistrationActivity.class));
        }
    }

    private void callAPIRequest() {
        showWaitDialog();
        try {
            // The device type, "Android", is sent as the last login argument.
            callbackCall = RestAdapter.createAPI(mActivity).login(Utils.getAPIKey(mActivity), strUsername, strPassword, Constant.DEVICE_TYPE);
            callbackCall.enqueue(new Callback<CallbackUser>() {
                @Override
                public void onResponse(Call<CallbackUser> call, Response<CallbackUser> response) {
                    hideWaitDialog();
                    CallbackUser resp = response.body();
                    // Success needs a non-null body with status equal to Constant.SUCCESS. The
                    // user model is saved before the login flag, so the session already holds user
                    // data when it is marked logged in.
                    if (resp != null && resp.status.equals(Constant.SUCCESS)) {
                        SessionManager.get().setUserModel(resp.data);
                        SessionManager.get().setLogin(true);
                        SessionManager.get().setOnOffNotification(true);
                        // All session writes happen before MainActivity is opened, so it starts
                        // with the user already stored.
                        Screens.showClearTopScreen(mActivity, MainActivity.class);
                    } else {
                        // A missing body, or a body with no message, falls back to the generic
                        // text.
                        onFailRequest((resp != null && !Utils.isEmpty(resp.message)) ? resp.message : getString(R.string.err_failed_to_load));
                    }
                }

                @Override
                public void onFailure(Call<CallbackUser> call, Throwable t) {
                    hideWaitDialog();
                    // The failure message is handed to Utils.sout even for a cancelled call; only
                    // the dialog is skipped in that case.
                    Utils.sout(t.getMessage());
                    if (!call.isCanceled()) {
                        onFailRequest(getString(R.string.lblFailed));
                    }
                }
            });
        } catch (Exception e) {
            hideWaitDialog();
            Utils.getErrors(e);
        }
    }

    private void onFailRequest(String strError) {
        try {
            // An offline device gets the no-internet dialog rather than the given text. Otherwise
            // the text is shown under the login title.
            if (Utils.isOnline(mActivity)) {
                DialogManager.showOKDialog(getString(R.string.lblLogin), strError);
            } else {
                DialogManager.showNoInternetDialog();
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling on destroy lets onFailure see a cancelled call and skip its dialog.
            if (callbackCall != null && callbackCall.isExecuted()) {
                callbackCall.cancel();
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }
}
