package com.gardatec.store.custom_view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.ValidateText;

/**
 * First step of a forgotten password: asks for the contact number, which starts with the saved
 * country code, and hands it to the listener. The caller sends the request and reports back through
 * showProgress.
 */
public class ForgotPasswordDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final EditText edtContactNo;
    private final TextView tvMessage;
    private final ProgressBar pbProgress;
    private final View btnSubmit;
    private final String countryCode;
    private ActionListener actionListener;

    public ForgotPasswordDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_password);
        edtContactNo = dialog.findViewById(R.id.edt_forgotPass_contactNo);
        tvMessage = dialog.findViewById(R.id.tv_forgotPass_message);
        pbProgress = dialog.findViewById(R.id.pb_forgotPass);
        btnSubmit = dialog.findViewById(R.id.btn_forgotPass_submit);
        countryCode = MyApp.appPref.getCountryCode();
        CommonUtil.setContactNo(edtContactNo, countryCode);

        dialog.findViewById(R.id.btn_forgotPass_cancel).setOnClickListener(v -> showDialog(false));
        btnSubmit.setOnClickListener(v -> submit());
    }

    public ForgotPasswordDialog setActionListener(ActionListener listener) {
        actionListener = listener;
        return this;
    }

    private void submit() {
        String contactNo = ValidateText.getContactNo(edtContactNo, countryCode, activity.getString(R.string.enter_phone_num));
        if (TextUtils.isEmpty(contactNo))
            return;
        if (actionListener != null)
            actionListener.onSubmit(contactNo);
    }

    public void showDialog(boolean show) {
        if (show) {
            tvMessage.setVisibility(View.GONE);
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * While shown, the submit button is off. Once hidden, a message stays in the dialog; an empty
     * one means the request went through, so the dialog closes for the next step.
     */
    public void showProgress(boolean show, String msg) {
        pbProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(!show);
        if (show) {
            tvMessage.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(msg)) {
            dialog.dismiss();
        } else {
            tvMessage.setText(msg);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    public interface ActionListener {
        void onSubmit(String contactNumber);
    }
}
