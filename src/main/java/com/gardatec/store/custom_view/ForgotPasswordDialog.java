package com.gardatec.store.custom_view;

import android.app.Activity;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class ForgotPasswordDialog {
    public ForgotPasswordDialog(Activity activity) {
    }

    public ForgotPasswordDialog setActionListener(ActionListener listener) {
        return this;
    }

    public void showDialog(boolean show) {
    }

    public void showProgress(boolean show, String msg) {
    }

    public interface ActionListener {
        void onSubmit(String contactNumber);
    }
}
