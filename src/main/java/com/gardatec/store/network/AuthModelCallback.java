/*
 * A Retrofit callback that several screens share. A successful reply with a body hides the
 * progress with no message, then passes the AuthModel and the logOutOnError flag to
 * CommonUtil.authModelResponse. An HTTP error or an empty body hides the progress with the
 * server-error text. A transport failure hides it with the fail text. The calling screen supplies
 * the Progress hook, so it alone decides how the message is shown.
 */
package com.gardatec.store.network;

import android.app.Activity;
import android.view.View;

import com.gardatec.store.R;
import com.gardatec.store.models.Authentication.AuthModel;
import com.gardatec.store.utils.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of sign-up, check-service-status or social-required-field, routed like a login through
 * CommonUtil.authModelResponse. The screen only hides its progress, with a message when there is
 * no answer to route.
 */
public class AuthModelCallback implements Callback<AuthModel> {

    public interface Progress {
        /**
         * A null msg means the answer is routed and nothing needs showing; a non-null msg is the
         * error to show.
         */
        void showProgress(boolean flag, String msg);
    }

    private final Activity activity;
    private final View rootView;
    /**
     * This class never reads the flag itself; it passes it through unchanged to
     * CommonUtil.authModelResponse.
     */
    private final boolean logOutOnError;
    private final Progress progress;

    public AuthModelCallback(Activity activity, View rootView, boolean logOutOnError, Progress progress) {
        this.activity = activity;
        this.rootView = rootView;
        this.logOutOnError = logOutOnError;
        this.progress = progress;
    }

    @Override
    public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
        // The body is read before the check, so a 2xx reply with no body takes the error branch
        // instead of reaching the router as null.
        AuthModel authModel = response.body();
        if (response.isSuccessful() && authModel != null) {
            progress.showProgress(false, null);
            // The progress is hidden first, so it is already gone when the router moves to another
            // screen.
            CommonUtil.authModelResponse(activity, rootView, authModel, logOutOnError);
        } else {
            progress.showProgress(false, activity.getString(R.string.api_Server_error));
        }
    }

    @Override
    public void onFailure(Call<AuthModel> call, Throwable t) {
        progress.showProgress(false, activity.getString(R.string.api_fail_error));
    }
}
