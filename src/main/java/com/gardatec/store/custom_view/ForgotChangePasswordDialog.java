package com.gardatec.store.custom_view;

import android.app.Activity;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class ForgotChangePasswordDialog {
    public ForgotChangePasswordDialog(Activity activity) {
    }

    public ForgotChangePasswordDialog setDialogActionListener(DialogActionListener listener) {
        return this;
    }

    public void showDialog(boolean show) {
    }

    public void progressVisibility(boolean show, boolean dismiss, String msg) {
    }

    public interface DialogActionListener {
        void onAction(ForgotChangePasswordDialog dialog, String otp, String newPassword, boolean isSubmit);
    }
}
