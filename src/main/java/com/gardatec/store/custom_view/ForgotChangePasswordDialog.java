/*
 * Builds a title-less dialog from dialog_forgot_change_password and passes the OTP and new
 * password, with the dialog itself, to a DialogActionListener, so the caller can drive the dialog
 * while its request runs. The caller opens it with showDialog(true), and after a submit calls
 * progressVisibility to show progress, then to show a message or close. Without a listener, either
 * button just dismisses.
 */
package com.gardatec.store.custom_view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatec.store.R;
import com.gardatec.store.utils.ValidateText;

/**
 * Second step of a forgotten password: asks for the OTP that was sent and the new password, in that
 * order, and hands both to the listener. Cancel reaches the listener too, with isSubmit false.
 */
public class ForgotChangePasswordDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final EditText edtOtp;
    private final EditText edtNewPassword;
    private final TextView tvMessage;
    private final ProgressBar pbProgress;
    private final View btnSubmit;
    private DialogActionListener dialogActionListener;

    public ForgotChangePasswordDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_change_password);
        edtOtp = dialog.findViewById(R.id.edt_forgotChangePass_otp);
        edtNewPassword = dialog.findViewById(R.id.edt_forgotChangePass_newPass);
        tvMessage = dialog.findViewById(R.id.tv_forgotChangePass_message);
        pbProgress = dialog.findViewById(R.id.pb_forgotChangePass);
        btnSubmit = dialog.findViewById(R.id.btn_forgotChangePass_submit);

        dialog.findViewById(R.id.btn_forgotChangePass_cancel).setOnClickListener(v -> action(false));
        btnSubmit.setOnClickListener(v -> action(true));
    }

    public ForgotChangePasswordDialog setDialogActionListener(DialogActionListener listener) {
        dialogActionListener = listener;
        return this;
    }

    private void action(boolean isSubmit) {
        if (dialogActionListener == null) {
            showDialog(false);
            return;
        }
        if (isSubmit) {
            // An empty result stops the submit here, so the password field is read only once an
            // OTP is present.
            String otp = ValidateText.getText(edtOtp, activity.getString(R.string.enter_otp));
            if (TextUtils.isEmpty(otp))
                return;
            String newPassword = ValidateText.getText(edtNewPassword, activity.getString(R.string.enter_new_password));
            if (TextUtils.isEmpty(newPassword))
                return;
            // The OTP is trimmed here, while the password is passed on exactly as getText returned
            // it.
            dialogActionListener.onAction(this, otp.trim(), newPassword, true);
        } else {
            // Cancel skips validation and passes the raw field text, which may be empty; the
            // listener decides whether to close.
            dialogActionListener.onAction(this, edtOtp.getText().toString(), edtNewPassword.getText().toString(), false);
        }
    }

    /**
     * Each opening starts empty: an OTP typed for an earlier request is no longer valid.
     */
    public void showDialog(boolean show) {
        if (show) {
            edtOtp.setText("");
            edtNewPassword.setText("");
            tvMessage.setVisibility(View.GONE);
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public void progressVisibility(boolean show, boolean dismiss, String msg) {
        pbProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        // Submit stays disabled while progress shows, so a tap cannot reach action again until the
        // caller hides progress.
        btnSubmit.setEnabled(!show);
        if (dismiss)
            dialog.dismiss();
        // A message shows whatever the other flags are. With no message, an older one is hidden
        // only when progress starts, so hiding progress keeps an error visible.
        if (!TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
            tvMessage.setVisibility(View.VISIBLE);
        } else if (show) {
            tvMessage.setVisibility(View.GONE);
        }
    }

    public interface DialogActionListener {
        void onAction(ForgotChangePasswordDialog dialog, String otp, String newPassword, boolean isSubmit);
    }
}
