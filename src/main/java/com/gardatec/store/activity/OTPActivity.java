/*
 * Lets the store confirm its number with the code it received. onClick routes three buttons:
 * verify sends the typed code, resend asks for a new one, and back leaves the screen. Both calls
 * read the store id and access token from MyApp.appPref and share showProgress. showProgress
 * raises the full-screen overlay when a call starts; when the call ends it hides the overlay and
 * shows any message as a snackbar on tvOtpVerify.
 */
package com.gardatec.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.models.resendOtp.ResendOtpPojo;
import com.gardatec.store.models.verifyOtp.VerifyOtpPojo;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.network.AuthModelCallback;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the contact number of the store in AppPref (CommonUtil.goToOTPActivity passes no
 * extras). Once verified, the store's status is fetched again and routed as the server says.
 */
public class OTPActivity extends BaseActivity {

    private static final String TAG = "OTPActivity";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_otp_sentTo)
    TextView tvOtpSentTo;
    @BindView(R.id.edt_otp)
    EditText edtOtp;
    @BindView(R.id.tv_otp_verify)
    TextView tvOtpVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and then bind must come before initialization, which writes to the bound
        // views.
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.verify_number));
        // Fills the format string with the number stored in AppPref.
        tvOtpSentTo.setText(getString(R.string.otp_sent_to, MyApp.appPref.getStoreNumber()));
    }

    @OnClick({R.id.tv_otp_verify, R.id.tv_otp_resend, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_otp_verify:
                String otp = ValidateText.getText(edtOtp, getString(R.string.enter_otp));
                // Empty or null text stops here with no call. Otherwise the text is trimmed, so
                // spaces around the code are not sent.
                if (!TextUtils.isEmpty(otp))
                    verifyOtpApiCall(otp.trim());
                break;
            case R.id.tv_otp_resend:
                resendOtpApiCall();
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Success chains into checkServiceStatus; every other outcome hides the overlay and shows a
     * message.
     */
    private void verifyOtpApiCall(String otp) {
        showProgress(true, null);
        ApiClient.getApiInterface().callVerifyOtpApi(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken(), otp)
                .enqueue(new Callback<VerifyOtpPojo>() {
                    @Override
                    public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response) {
                        // Starts as the generic server error. It is kept when the HTTP status is
                        // not 2xx or the body is null, for example on a 500 reply.
                        String msg = getString(R.string.api_Server_error);
                        VerifyOtpPojo verifyOtpPojo = response.body();
                        if (response.isSuccessful() && verifyOtpPojo != null) {
                            Log.d(TAG, "onResponse: " + verifyOtpPojo.toString());
                            msg = CommonUtil.getApiMsg(OTPActivity.this, verifyOtpPojo.getMessageCode());
                            Integer status = verifyOtpPojo.getStatus();
                            // status is an Integer and is checked for null before use; only a
                            // passing status moves on.
                            if (status != null && CommonUtil.apiStatus(OTPActivity.this, status, msg, true)) {
                                checkServiceStatus();
                                // Returning skips showProgress(false), so the overlay stays up
                                // while the status check runs. That call is handed showProgress
                                // for what follows.
                                return;
                            }
                        }
                        showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<VerifyOtpPojo> call, Throwable t) {
                        // Network failures and failures to read the reply land here, with their
                        // own message.
                        showProgress(false, getString(R.string.api_fail_error));
                    }
                });
    }

    private void checkServiceStatus() {
        // Passes this activity, tvOtpVerify, true and showProgress on to AuthModelCallback, which
        // handles the reply.
        ApiClient.getApiInterface().checkServiceStatus(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken())
                .enqueue(new AuthModelCallback(this, tvOtpVerify, true, this::showProgress));
    }

    private void resendOtpApiCall() {
        // Unlike verify, resend has no input to check, so it starts the overlay at once.
        showProgress(true, null);
        ApiClient.getApiInterface().callResendOtp(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken())
                .enqueue(new Callback<ResendOtpPojo>() {
                    @Override
                    public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response) {
                        String msg = getString(R.string.api_Server_error);
                        ResendOtpPojo resendOtpPojo = response.body();
                        if (response.isSuccessful() && resendOtpPojo != null) {
                            msg = CommonUtil.getApiMsg(OTPActivity.this, resendOtpPojo.getMessageCode());
                            // The earlier OTP no longer counts.
                            if (CommonUtil.apiStatus(OTPActivity.this, resendOtpPojo.getStatus(), msg, true))
                                edtOtp.setText("");
                        }
                        // Every resend outcome ends the overlay here and shows either the server's
                        // message or the error message.
                        showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<ResendOtpPojo> call, Throwable t) {
                        showProgress(false, getString(R.string.api_fail_error));
                    }
                });
    }

    private void showProgress(boolean flag, String msg) {
        if (flag)
            rlProgressbarFull.setVisibility(View.VISIBLE);
        else {
            rlProgressbarFull.setVisibility(View.GONE);
            // A null message only hides the overlay, with no snackbar.
            if (msg != null)
                CommonUtil.snackBarToast(tvOtpVerify, msg);
        }
    }
}
