package com.gardatec.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class OfferActivity extends BaseActivity {
    TextView tvToolbarTitle;
    EditText edtOfferMinBillAmount;
    EditText edtOfferDiscount;
    AppCompatSpinner spnOfferType;
    RelativeLayout rlProgressbarFull;

    public void onClick(View view) {
    }
}
