/*
 * Creates an account from a username, email and password, and signs the new user in. The register
 * button trims the fields and checks them in order: username present, email present, email passing
 * Utils.isValidateEmail, password present. The first failure is reported on its field and nothing
 * is sent. callAPIRequest posts the values with the API key. Success stores the user, sets the
 * login and notification flags and opens MainActivity, while other outcomes reach onFailRequest.
 * The login button just finishes this screen.
 */
package com.dravanix.equinoxetv.activities;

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

public class RegistrationActivity extends BaseAppActivity implements View.OnClickListener {

    private EditText txtUsername, txtEmail, txtPassword;
    private String strUsername, strPassword, strEmail;
    /**
     * Pending register request, kept so that onDestroy can cancel it. It is overwritten on each
     * submit.
     */
    private Call<CallbackUser> callbackCall = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setImmersionBarTheme();
        txtEmail = findViewById(R.id.txtEmail);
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
            // Finishing returns to whatever started this screen, such as LoginActivity, rather
            // than opening a new login screen.
            finish();
        } else if (v.getId() == R.id.btnRegistration) {
            try {
                strUsername = txtUsername.getText().toString().trim();
                strEmail = txtEmail.getText().toString().trim();
                strPassword = txtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(strUsername)) {
                    String strError = getString(R.string.err_username_not_found);
                    DialogManager.checkEmptyFields(strError, txtUsername);
                } else if (TextUtils.isEmpty(strEmail)) {
                    String strError = getString(R.string.err_email_not_found);
                    DialogManager.checkEmptyFields(strError, txtEmail);
                } else if (!Utils.isValidateEmail(strEmail)) {
                    String strError = getString(R.string.err_invalid_email);
                    DialogManager.checkEmptyFields(strError, txtEmail);
                } else if (TextUtils.isEmpty(strPassword)) {
                    String strError = getString(R.string.err_password);
                    DialogManager.checkEmptyFields(strError, txtPassword);
                } else {
                    callAPIRequest();
                }
            } catch (Exception e) {
                Utils.getErrors(e);
            }
        }
    }

    private void callAPIRequest() {
        showWaitDialog();
        try {
            // The arguments go in the order username, password, email, which differs from the
            // order the fields were read.
            callbackCall = RestAdapter.createAPI(mActivity).register(Utils.getAPIKey(mActivity), strUsername, strPassword, strEmail);
            callbackCall.enqueue(new Callback<CallbackUser>() {
                @Override
                public void onResponse(Call<CallbackUser> call, Response<CallbackUser> response) {
                    hideWaitDialog();
                    CallbackUser resp = response.body();
                    // Only a non-null body whose status equals Constant.SUCCESS counts as success.
                    // A successful registration logs the user in right away, with the same session
                    // writes as login.
                    if (resp != null && resp.status.equals(Constant.SUCCESS)) {
                        SessionManager.get().setUserModel(resp.data);
                        SessionManager.get().setLogin(true);
                        SessionManager.get().setOnOffNotification(true);
                        Screens.showClearTopScreen(mActivity, MainActivity.class);
                    } else {
                        // A missing body, or a body with no message, uses the fallback.
                        onFailRequest((resp != null && !Utils.isEmpty(resp.message)) ? resp.message : getString(R.string.err_failed_to_load));
                    }
                }

                @Override
                public void onFailure(Call<CallbackUser> call, Throwable t) {
                    hideWaitDialog();
                    Utils.sout(t.getMessage());
                    // A cancelled call comes from onDestroy, so no dialog is shown for it. The
                    // message is still passed to Utils.sout first.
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
            // Without connectivity the given text is dropped and the no-internet dialog appears.
            // Otherwise the text is shown under the register title.
            if (Utils.isOnline(mActivity)) {
                DialogManager.showOKDialog(getString(R.string.btnRegister), strError);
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
            // isExecuted guards against cancelling a call that was never enqueued.
            if (callbackCall != null && callbackCall.isExecuted()) {
                callbackCall.cancel();
            }
        } catch (Exception e) {
            Utils.getErrors(e);
        }
    }
}
