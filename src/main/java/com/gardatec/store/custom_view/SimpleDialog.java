package com.gardatec.store.custom_view;

import android.app.Activity;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class SimpleDialog {
    public SimpleDialog(Activity activity) {
    }

    public SimpleDialog setTitle(String title) {
        return this;
    }

    public SimpleDialog setMessage(String message) {
        return this;
    }

    public SimpleDialog setPositiveButton(String text) {
        return this;
    }

    public SimpleDialog setNegativeButton(String text) {
        return this;
    }

    public SimpleDialog setInputFiled(String hint) {
        return this;
    }

    public SimpleDialog setButtonClickListener(ButtonClickListener listener) {
        return this;
    }

    public void showDialog(boolean show) {
    }

    public interface ButtonClickListener {
        void onButtonClick(boolean isPositive, String input);
    }
}
