/*
 * Collects whichever of e-mail and contact number the caller left empty, checks only those, and
 * sends the pair to the server's social required-field call. initialization reads both extras and
 * hides the edit text for each value that is already present. submit then reuses the present
 * values unchanged and takes the missing ones from the visible fields. The response goes to
 * AuthModelCallback, which is handed this screen's showProgress as its progress hook.
 */
package com.gardatec.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.gardatec.store.utils.Constant;
import com.gardatec.store.utils.ValidateText;

/**
 * Asks only for what the account lacks: the e-mail and/or the contact number passed empty under
 * Constant.KEY_EMAIL / KEY_CONTACT_NUMBER. The answer is routed like a login, so a new number
 * leads to its OTP.
 */
public class RequiredAccInfoActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.edt_requiredInfo_email)
    EditText edtRequiredInfoEmail;
    @BindView(R.id.edt_requiredInfo_contactNo)
    EditText edtRequiredInfoContactNo;
    @BindView(R.id.tv_requiredInfo_submit)
    TextView tvRequiredInfoSubmit;

    /**
     * Values from the intent; null or empty means the user must supply that field.
     */
    private String email;
    private String contactNumber;
    /**
     * Set only when the contact number is missing, which is also the only case in which submit
     * reads it.
     */
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_acc_info);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.complete_account));
        email = getIntent().getStringExtra(Constant.KEY_EMAIL);
        contactNumber = getIntent().getStringExtra(Constant.KEY_CONTACT_NUMBER);
        // A value that is already present needs no input, so its field is hidden; for example an
        // intent with an e-mail but no number shows only the number field.
        if (!TextUtils.isEmpty(email))
            edtRequiredInfoEmail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(contactNumber)) {
            edtRequiredInfoContactNo.setVisibility(View.GONE);
        } else {
            countryCode = MyApp.appPref.getCountryCode();
            // Prepares the number field with the stored country code, the same code later passed
            // to getContactNo.
            CommonUtil.setContactNo(edtRequiredInfoContactNo, countryCode);
        }
    }

    @OnClick({R.id.tv_requiredInfo_submit, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_requiredInfo_submit:
                submit();
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void submit() {
        // Start from the intent values so that a hidden field is still sent exactly as it was
        // given.
        String newEmail = email;
        String newContactNumber = contactNumber;
        if (TextUtils.isEmpty(email)) {
            // A failed check stops the submit with nothing sent; the e-mail is checked before the
            // number, so an invalid e-mail is reported first.
            if (!ValidateText.isValidEmail(edtRequiredInfoEmail))
                return;
            newEmail = ValidateText.getText(edtRequiredInfoEmail).trim();
        }
        if (TextUtils.isEmpty(contactNumber)) {
            newContactNumber = ValidateText.getContactNo(edtRequiredInfoContactNo, countryCode, getString(R.string.enter_phone_num));
            // An empty result from getContactNo aborts without a request.
            if (TextUtils.isEmpty(newContactNumber))
                return;
        }
        requiredFieldApiCall(newEmail, newContactNumber);
    }

    private void requiredFieldApiCall(String newEmail, String newContactNumber) {
        // The overlay goes up before the call is enqueued; hiding it again is left to the callback
        // through the showProgress reference.
        showProgress(true, null);
        ApiClient.getApiInterface().socialRequiredField(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken(), newEmail, newContactNumber)
                .enqueue(new AuthModelCallback(this, tvRequiredInfoSubmit, true, this::showProgress));
    }

    /**
     * true shows the overlay and ignores msg; false hides it and, when msg is non-null, shows msg
     * as a snackbar on the submit view.
     */
    private void showProgress(boolean flag, String msg) {
        if (flag)
            rlProgressbarFull.setVisibility(View.VISIBLE);
        else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null)
                CommonUtil.snackBarToast(tvRequiredInfoSubmit, msg);
        }
    }
}
