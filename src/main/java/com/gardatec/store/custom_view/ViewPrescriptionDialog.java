package com.gardatec.store.custom_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;

import com.gardatec.store.R;

/**
 * Shows the prescription image the customer uploaded with an order. The URL is set once the order
 * details arrive; the image is loaded with Picasso each time the dialog opens.
 */
public class ViewPrescriptionDialog {

    private final AlertDialog alertDialog;
    private final ImageView ivPrescription;
    private String prescriptionUrl;

    public ViewPrescriptionDialog(Activity activity) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_view_prescription, null, false);
        ivPrescription = view.findViewById(R.id.iv_prescription);
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.tv_prescriptionClose).setOnClickListener(v -> showDialog(false));
    }

    public void setPrescriptionImage(String url) {
        this.prescriptionUrl = url;
    }

    /**
     * Opening without a URL shows nothing, since there is no image to show.
     */
    public void showDialog(boolean show) {
        if (show) {
            if (!TextUtils.isEmpty(prescriptionUrl)) {
                Picasso.get().load(prescriptionUrl).into(ivPrescription);
                alertDialog.show();
            }
        } else if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
