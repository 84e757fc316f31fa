/*
 * Checks the sign-up form field by field and, when every check passes, sends the name, e-mail,
 * contact number, password and gender to the sign-up call. The stored push token, language,
 * country code and currency are sent along with them. The response is handled by
 * AuthModelCallback, which is given this screen's showProgress as its progress hook. Back, the
 * toolbar arrow and the log-in link all go through onBackPressed.
 */
package com.gardatec.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.network.AuthModelCallback;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.ValidateText;

/**
 * Registers a new store. LoginActivity finishes when it opens this screen, so the way back to it
 * (back arrow, Back, the log-in link) starts it again.
 */
public class SignUpActivity extends BaseActivity {

    private static final String TAG = "SignUpActivity";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.edt_signUp_name)
    EditText edtSignUpName;
    @BindView(R.id.edt_signUp_email)
    EditText edtSignUpEmail;
    @BindView(R.id.edt_signUp_contactNo)
    EditText edtSignUpContactNo;
    @BindView(R.id.edt_signUp_password)
    EditText edtSignUpPassword;
    @BindView(R.id.rBtn_male)
    RadioButton rBtnMale;
    @BindView(R.id.rBtn_female)
    RadioButton rBtnFemale;
    @BindView(R.id.tv_signUp)
    TextView tvSignUp;

    /**
     * Read once from preferences; it is used to prepare the number field, to check it, and as the
     * country sent with the request.
     */
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.sign_up));
        countryCode = MyApp.appPref.getCountryCode();
        CommonUtil.setContactNo(edtSignUpContactNo, countryCode);
    }

    @OnClick({R.id.tv_signUp, R.id.tv_signUp_loginHere, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_signUp:
                // Gender is 2 for female and 1 otherwise; checkValidation has already ensured that
                // one button is checked, so 1 means male. The contact number sent is the field's
                // trimmed text, and the password is sent untrimmed.
                if (checkValidation())
                    signUpApiCall(ValidateText.getText(edtSignUpName).trim(), ValidateText.getText(edtSignUpEmail).trim(),
                            edtSignUpContactNo.getText().toString().trim(), ValidateText.getText(edtSignUpPassword),
                            (rBtnFemale.isChecked()) ? 2 : 1);
                break;
            case R.id.tv_signUp_loginHere:
            // The log-in link falls through to the same path as the back arrow.
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Checks run in form order and stop at the first failure, so only one problem is reported per
     * tap; for example an empty name returns false before the e-mail is looked at.
     */
    private boolean checkValidation() {
        String name = ValidateText.getText(edtSignUpName, getString(R.string.enterName));
        if (TextUtils.isEmpty(name))
            return false;

        if (!ValidateText.isValidEmail(edtSignUpEmail))
            return false;

        if (TextUtils.isEmpty(ValidateText.getContactNo(edtSignUpContactNo, countryCode, getString(R.string.enter_phone_num))))
            return false;

        String pass = ValidateText.getText(edtSignUpPassword, getString(R.string.enterPassword));
        if (TextUtils.isEmpty(pass))
            return false;

        // When neither radio button is checked, the error goes to its own snackbar, because no
        // text field carries it.
        if (rBtnMale.isChecked() || rBtnFemale.isChecked()) {
            return true;
        } else {
            CommonUtil.snackBarToast(tvSignUp, getString(R.string.selectGender));
            return false;
        }
    }

    private void signUpApiCall(String name, String email, String contactNo, String pass, int gender) {
        String token = MyApp.appPref.getFireBaseToken();
        String language = MyApp.appPref.getLanguageCode();
        String currency = MyApp.appPref.getStoreCurrency();
        // The log line leaves out the password.
        Log.d(TAG, "signUpApiCall: " + name + "," + email + "," + contactNo + "," + gender);
        showProgress(true, null);
        ApiClient.getApiInterface().signUp(email, pass, name, contactNo, token, gender, 1, language, countryCode, currency)
                .enqueue(new AuthModelCallback(this, tvSignUp, false, this::showProgress));
    }

    /**
     * Shows or hides the overlay; when hiding, a non-null msg is shown as a snackbar on the
     * sign-up button.
     */
    private void showProgress(boolean flag, String msg) {
        if (flag)
            rlProgressbarFull.setVisibility(View.VISIBLE);
        else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null)
                CommonUtil.snackBarToast(tvSignUp, msg);
        }
    }
}
