package com.gardatec.store.custom_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardatec.store.R;

/**
 * A reusable question dialog with an optional text input. Every setter returns the dialog, so a
 * caller builds it in one chain and ends with showDialog(true). A button tap only reports to the
 * listener; the caller closes the dialog itself with showDialog(false).
 */
public class SimpleDialog {

    private final AlertDialog alertDialog;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final EditText edtInput;
    private final TextView tvPositive;
    private final TextView tvNegative;
    private ButtonClickListener buttonClickListener;

    public SimpleDialog(Activity activity) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_simple, null, false);
        tvTitle = view.findViewById(R.id.tv_dialogTitle);
        tvMessage = view.findViewById(R.id.tv_dialogMessage);
        edtInput = view.findViewById(R.id.edt_dialogInput);
        tvPositive = view.findViewById(R.id.tv_dialogPositive);
        tvNegative = view.findViewById(R.id.tv_dialogNegative);
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        tvPositive.setOnClickListener(v -> onButton(true));
        tvNegative.setOnClickListener(v -> onButton(false));
    }

    private void onButton(boolean isPositive) {
        if (buttonClickListener != null) {
            // The input is trimmed, so a reason made only of spaces reads as empty.
            buttonClickListener.onButtonClick(isPositive, edtInput.getText().toString().trim());
        }
    }

    public SimpleDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SimpleDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public SimpleDialog setPositiveButton(String text) {
        tvPositive.setText(text);
        return this;
    }

    public SimpleDialog setNegativeButton(String text) {
        tvNegative.setText(text);
        return this;
    }

    /**
     * A hint shows the input, emptied of what an earlier use typed; null hides it.
     */
    public SimpleDialog setInputField(String hint) {
        edtInput.setText("");
        edtInput.setHint(hint);
        edtInput.setVisibility(hint == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SimpleDialog setButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    public void showDialog(boolean show) {
        if (show) {
            alertDialog.show();
        } else if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public interface ButtonClickListener {
        /**
         * @param isPositive true for the positive button
         * @param input      the trimmed input text, "" when the input is hidden or left empty
         */
        void onButtonClick(boolean isPositive, String input);
    }
}
