/*
 * Signs the store in with a phone number and password, and handles password recovery. On create it
 * sets the toolbar title, builds the two recovery dialogs, fetches the Firebase messaging token
 * into preferences and prepares a Google sign-in client. Login validates both fields, prefixes the
 * number with the picker's country code and calls loginApiCall. That call sends the saved token,
 * currency and language with the credentials and passes a parsed reply to
 * CommonUtil.authModelResponse. Recovery takes two requests: the first sends the number and, on
 * status 1, stores the returned store id and opens the change dialog, whose submit sends that id
 * with the OTP and new password.
 */
package com.gardatec.store.activity;

import android.content.Intent;
import android.net.Uri;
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

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.custom_view.ForgotChangePasswordDialog;
import com.gardatec.store.custom_view.ForgotPasswordDialog;
import com.gardatec.store.models.Authentication.AuthModel;
import com.gardatec.store.models.ForgotPassword;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.ValidateText;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {


    private static final String TAG = "LoginActivity";

    @BindView(R.id.edt_email_login)
    EditText edtEmailLogin;
    @BindView(R.id.edt_pass_login)
    EditText edtPassLogin;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_loginForgotPassword)
    TextView tvLoginForgotPassword;
    @BindView(R.id.ccp_login)
    CountryCodePicker ccpLogin;
    @BindView(R.id.tv_title)
    TextView tvToolbarTitle;

    private ForgotPasswordDialog forgotPasswordDialog;
    private ForgotChangePasswordDialog forgotChangePasswordDialog;
    /**
     * Set by a successful forgot-password request and read by changePasswordApiCall, so the change
     * request depends on that first step. It is 0 until then.
     */
    private int forgotPassId;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent.
     */
    private static final int RC_SIGN_IN = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.login));
        // The dialog passes the contact number the user enters to forgotPassReqCall.
        forgotPasswordDialog = new ForgotPasswordDialog(this)
                .setActionListener
                        (this::forgotPassReqCall);
        forgotChangePasswordDialog = new ForgotChangePasswordDialog(this);
        // The token arrives asynchronously. A login before it arrives sends whatever
        // getFireBaseToken holds at that moment.
        getFirebaseToken();
        googleLoginInitialization();
    }

    private void getFirebaseToken() {
        // The received token is stored in preferences, where loginApiCall reads it. Success and
        // failure are each handled through their own getToken call.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> {
            MyApp.appPref.setFireBaseToken(s);
            Log.d(TAG, "onSuccess: token received");
        });
        FirebaseMessaging.getInstance().getToken().addOnFailureListener(e -> {
            Log.d(TAG, "onFailure: ======================= " + e.toString());
        });
    }

    private void forgotPassReqCall(String contactNo) {
        forgotPasswordDialog.showProgress(true, null);
        ApiClient.getApiInterface().forgotPass(contactNo).enqueue(new Callback<ForgotPassword>() {
            @Override
            public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                // Defaults to the generic failure text. On status 1 it is set to an empty string,
                // instead of the server message, before the dialog hides its progress.
                String msg = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    ForgotPassword forgotPassword = response.body();
                    if (forgotPassword != null) {
                        int status = forgotPassword.getStatus();
                        msg = CommonUtil.getApiMsg(LoginActivity.this, forgotPassword.getMessageCode());
                        if (status == 1) {
                            forgotPassId = forgotPassword.getStoreId();
                            showChangePassDialog();
                            msg = "";
                        }
                    }
                }
                forgotPasswordDialog.showProgress(false, msg);
            }

            @Override
            public void onFailure(Call<ForgotPassword> call, Throwable t) {
                forgotPasswordDialog.showProgress(false, getString(R.string.api_fail_error));
            }
        });
    }

    private void showChangePassDialog() {
        // Submit sends the OTP and new password to the server, and any other action just hides the
        // dialog. The listener is set before the dialog is shown.
        forgotChangePasswordDialog.setDialogActionListener((dialog, otp, newPass, isSubmit) -> {
            if (isSubmit) {
                changePasswordApiCall(otp, newPass);
            } else {
                forgotChangePasswordDialog.showDialog(false);
            }
        }).showDialog(true);
    }

    private void changePasswordApiCall(String otp, String newPass) {
        forgotChangePasswordDialog.progressVisibility(true, false, null);
        ApiClient.getApiInterface().forgotPassChange(forgotPassId, otp, newPass, 1).enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                String msg = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    AuthModel authModel = response.body();
                    if (authModel != null) {
                        msg = CommonUtil.getApiMsg(LoginActivity.this, authModel.getMessageCode());
                        // Only status 1 hands the reply to authModelResponse. The server message
                        // is shown in the dialog either way.
                        if (authModel.getStatus() == 1)
                            CommonUtil.authModelResponse(LoginActivity.this, tvLogin, authModel, false);
                    }
                }

                forgotChangePasswordDialog.progressVisibility(false, false, msg);
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                forgotChangePasswordDialog.progressVisibility(false, false, getString(R.string.api_fail_error));
            }
        });

    }

    private void googleLoginInitialization() {

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @OnClick({R.id.tv_login, R.id.tv_loginForgotPassword, R.id.ll_toolbar, R.id.tv_login_here_signup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:

                if (validateAndLogin()) {
                    String emailVal = ValidateText.getText(edtEmailLogin);
                    String passVal = ValidateText.getText(edtPassLogin);
                    // The country code is joined directly to the typed number. For example, "+1"
                    // and "5550100" give "+15550100".
                    authWithEmail(ccpLogin.getSelectedCountryCodeWithPlus() + emailVal, passVal);
                }

                break;
            case R.id.tv_loginForgotPassword:
                forgotPasswordDialog.showDialog(true);
                break;

            case R.id.ll_toolbar:
                onBackPressed();
                break;

            case R.id.tv_login_here_signup:
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                // Finishing here means pressing back from sign-up does not return to this screen.
                finish();
                break;
        }
    }




    private void googleLogin() {
        if (mGoogleSignInClient != null) {
            // Signing out first clears the cached account, so the next sign-in is not tied to the
            // previously chosen one.
            mGoogleSignInClient.signOut();
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }


    private void authWithGoogle(GoogleSignInAccount account) {

        // A null account does nothing. The login sends the email, display name and account id with
        // a null password. The photo URL is only logged.
        if (account != null) {
            String acctPersonName = account.getDisplayName();
            String acctEmail = account.getEmail();
            String acctId = account.getId();
            Uri acctImg = account.getPhotoUrl();
            loginApiCall("google", acctEmail, null, acctPersonName, acctId);

            Log.d(TAG, "authWithGoogle:email " + acctEmail);
            Log.d(TAG, "authWithGoogle:id " + acctId);
            Log.d(TAG, "authWithGoogle:img " + acctImg);

        }
    }

    private void authWithEmail(String emailVal, String passVal) {
        loginApiCall("email", emailVal, passVal, null, null);
    }

    private void loginApiCall(String loginType, String userName, String pass, String name, String socialId) {
        String token = MyApp.appPref.getFireBaseToken();
        Log.d(TAG, "loginApiCall: " + loginType + "," + userName + "," + name + "," + socialId + ",");
        String currency = MyApp.appPref.getStoreCurrency();
        String language = MyApp.appPref.getLanguageCode();
        // The request is built before the overlay is shown and then sent with enqueue.
        Call<AuthModel> call = ApiClient.getApiInterface().login(loginType, token, userName, pass, name, socialId, 1, language, "0", currency);
        showProgress(true, null);
        call.enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {

                // Success needs both an HTTP success and a non-null body. Either failure shows the
                // server-error text, and a transport failure shows the generic failure text.
                if (response.isSuccessful()) {
                    AuthModel authModel = response.body();
                    if (authModel != null) {
                        showProgress(false, null);
                        CommonUtil.authModelResponse(LoginActivity.this, tvLogin, authModel, false);
                    } else {
                        showProgress(false, getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }

                Log.d(TAG, "onResponse: " + response);
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });
    }


    private void goToHomeScreen() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // Clearing the task leaves MainActivity alone on the back stack, so back does not return
        // to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private boolean validateAndLogin() {

        // The phone number is checked before the password, and the first empty field stops
        // validation. Each call passes its own message to ValidateText.
        String phoneNo = ValidateText.getText(edtEmailLogin, getString(R.string.enter_phone_num));
        if (TextUtils.isEmpty(phoneNo))
            return false;

        String pass = ValidateText.getText(edtPassLogin, getString(R.string.enterPassword));
        if (TextUtils.isEmpty(pass))
            return false;

        return true;
    }

    /**
     * flag true only shows the overlay. flag false hides it and shows msg anchored on the login
     * button when msg is not null.
     */
    private void showProgress(boolean flag, String msg) {
        if (flag)
            rlProgressbarFull.setVisibility(View.VISIBLE);
        else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null)
                CommonUtil.snackBarToast(tvLogin, msg);
        }
    }
}
