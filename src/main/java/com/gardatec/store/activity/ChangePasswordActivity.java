/*
 * Lets a store change its password: the submit tap runs checkValidation, then sends the store id
 * and access token from MyApp.appPref with the old and new passwords to the changePassword
 * endpoint. The reply decides the message shown in a snackbar and, on an accepted status, clears
 * all three fields. The full-screen overlay covers the screen from the call until either callback.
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
import com.gardatec.store.models.BaseModel;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the password of a store that logs in with its number and password; the server checks
 * the old one.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.edt_changePass_old)
    EditText edtChangePassOld;
    @BindView(R.id.edt_changePass_new)
    EditText edtChangePassNew;
    @BindView(R.id.edt_changePass_confirm)
    EditText edtChangePassConfirm;
    @BindView(R.id.tv_changePass_submit)
    TextView tvChangePassSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.change_password));
    }

    @OnClick({R.id.tv_changePass_submit, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_changePass_submit:
                // The fields are read again here, after validation, to build the request.
                if (checkValidation())
                    changePasswordApiCall(ValidateText.getText(edtChangePassOld), ValidateText.getText(edtChangePassNew));
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private boolean checkValidation() {
        // Checks stop at the first empty field, so later fields are not examined; the string
        // passed in is the prompt ValidateText is given for that field.
        String oldPass = ValidateText.getText(edtChangePassOld, getString(R.string.enter_old_password));
        if (TextUtils.isEmpty(oldPass))
            return false;

        String newPass = ValidateText.getText(edtChangePassNew, getString(R.string.enter_new_password));
        if (TextUtils.isEmpty(newPass))
            return false;

        // Confirm is read raw and compared exactly with the new password: "abc" against "Abc"
        // fails, focuses the confirm field and sets its error.
        if (!newPass.equals(edtChangePassConfirm.getText().toString())) {
            edtChangePassConfirm.requestFocusFromTouch();
            edtChangePassConfirm.setError(getString(R.string.password_not_match));
            return false;
        }
        return true;
    }

    private void changePasswordApiCall(String oldPass, String newPass) {
        showProgress(true, null);
        ApiClient.getApiInterface().changePassword(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken(), oldPass, newPass)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // The server-error text stays when the reply is not 2xx or has no body.
                        String msg = getString(R.string.api_Server_error);
                        BaseModel baseModel = response.body();
                        if (response.isSuccessful() && baseModel != null) {
                            msg = CommonUtil.getApiMsg(ChangePasswordActivity.this, baseModel.getMessageCode());
                            // Fields are cleared only when apiStatus accepts the status; otherwise
                            // what was typed stays for another try.
                            if (CommonUtil.apiStatus(ChangePasswordActivity.this, baseModel.getStatus(), msg, true)) {
                                edtChangePassOld.setText("");
                                edtChangePassNew.setText("");
                                edtChangePassConfirm.setText("");
                            }
                        }
                        // Reached on every onResponse path, so the overlay always closes and a
                        // message is shown.
                        showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        // A network failure shows the fail-error text and leaves the fields as
                        // they are.
                        showProgress(false, getString(R.string.api_fail_error));
                    }
                });
    }

    /**
     * The snackbar anchors to the submit view; a null msg only hides the overlay.
     */
    private void showProgress(boolean flag, String msg) {
        if (flag)
            rlProgressbarFull.setVisibility(View.VISIBLE);
        else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null)
                CommonUtil.snackBarToast(tvChangePassSubmit, msg);
        }
    }
}
