/*
 * Keeps the back end's copy of this device's OneSignal push token current. checkFCMTokenUpdated
 * compares the token with the one SessionManager last stored. Only when they differ does it
 * request the URL built by Utils.getFCMUrl. The token is stored only after a successful response,
 * so after a failed send the tokens still differ and the next check sends it again.
 */
package com.dravanix.equinoxetv.fcm;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.utils.Utils;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NotificationUtils {

    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    /**
     * Sends this device's push token to the back end when it differs from the last one sent, and
     * remembers it once the back end has taken it.
     */
    public void checkFCMTokenUpdated(Activity activity) {
        OSDeviceState state = OneSignal.getDeviceState();
        String token = (state == null) ? null : state.getPushToken();
        if (Utils.isEmpty(token) || token.equals(SessionManager.get().getFCMToken())) {
            return;
        }
        Request request = new Request.Builder().url(Utils.getFCMUrl(mContext, token)).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    SessionManager.get().setFCMToken(token);
                }
                // The response is closed whether or not it succeeded, which releases its
                // connection.
                response.close();
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.sout(e.getMessage());
            }
        });
    }
}
