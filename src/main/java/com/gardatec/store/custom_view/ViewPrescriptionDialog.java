package com.gardatec.store.custom_view;

import android.app.Activity;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class ViewPrescriptionDialog {
    public ViewPrescriptionDialog(Activity activity) {
    }

    public void setPrescriptionImage(String url) {
    }

    public void showDialog(boolean show) {
    }
}
