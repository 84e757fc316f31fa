/*
 * Keeps the store's offer editable through two amount fields and a discount-type spinner.
 * updateOffer checks and parses the fields before anything is sent. getAndUpdateOffer sends them
 * with the store id, access token and store service id from MyApp.appPref. setOfferData writes a
 * successful reply back into the form, so after a save the fields show the server's values rather
 * than the typed ones. Both paths share showProgress, which covers the screen during a call and
 * afterwards shows any message as a snackbar on the toolbar title.
 */
package com.gardatec.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.models.offer.OfferModel;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.ValidateText;

import java.text.NumberFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store's offer: a discount from a minimum bill amount. Opening the screen reads it and
 * tv_offerUpdate saves it, both through getAndUpdateOffer (is_update 0 or 1); each answer
 * refills the form.
 */
public class OfferActivity extends BaseActivity {
    private static final String TAG = "OfferActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_offer_minBillAmount)
    EditText edtOfferMinBillAmount;
    @BindView(R.id.edt_offerDiscount)
    EditText edtOfferDiscount;
    @BindView(R.id.spn_offerType)
    AppCompatSpinner spnOfferType;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.offer));
        // Spinner position + 1 is the server's offer_discount_type: 1 percentage, 2 flat amount.
        String[] types = {getString(R.string.discount_type_percentage), getString(R.string.discount_type_flat)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnOfferType.setAdapter(adapter);
        // The zeros and type 1 only fill the parameters of the first read; the form is then filled
        // from its reply.
        getAndUpdateOffer(0, 0, 1, false);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_offerUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_offerUpdate:
                updateOffer();
                break;
        }
    }

    private void updateOffer() {
        // The fields are checked in order, and the first empty one stops the save, so the discount
        // is not looked at until the bill amount has text.
        String billAmount = ValidateText.getText(edtOfferMinBillAmount, getString(R.string.enter_offer_min_bill_amount));
        if (TextUtils.isEmpty(billAmount))
            return;
        String discount = ValidateText.getText(edtOfferDiscount, getString(R.string.enter_offer_discount));
        if (TextUtils.isEmpty(discount))
            return;
        float bill, disc;
        try {
            // Text such as "12,5" or "abc" throws here; the field is marked with an error and the
            // save stops.
            bill = Float.parseFloat(billAmount.trim());
        } catch (NumberFormatException e) {
            edtOfferMinBillAmount.setError(getString(R.string.enter_offer_min_bill_amount));
            return;
        }
        try {
            disc = Float.parseFloat(discount.trim());
        } catch (NumberFormatException e) {
            edtOfferDiscount.setError(getString(R.string.enter_offer_discount));
            return;
        }
        // Reached only when both numbers parse. For example, choosing flat (position 1) sends type
        // 2.
        getAndUpdateOffer(bill, disc, spnOfferType.getSelectedItemPosition() + 1, true);
    }

    /**
     * One endpoint reads (update false, the amounts are ignored) and saves (update true).
     */
    private void getAndUpdateOffer(float billAmount, float discount, int discountType, boolean update) {
        // The store id, token and service id are read fresh for each call.
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "getAndUpdateOffer: " + billAmount + " " + discount + " " + discountType + " isUpdate : " + update);
        showProgress(true, null);
        ApiClient.getApiInterface().getAndUpdateOffer(storeID, accessToken, storeServiceID, billAmount, discount, discountType, update ? 1 : 0)
                .enqueue(new Callback<OfferModel>() {
                    @Override
                    public void onResponse(Call<OfferModel> call, Response<OfferModel> response) {
                        String msg = getString(R.string.api_Server_error);
                        // A non-2xx reply or a null body keeps the generic server error as the
                        // message.
                        if (response.isSuccessful()) {
                            OfferModel offerModel = response.body();
                            if (offerModel != null) {
                                Log.d(TAG, "onResponse: " + offerModel);
                                msg = CommonUtil.getApiMsg(OfferActivity.this, offerModel.getMessageCode());
                                // A failing status leaves the form as it was and shows the
                                // server's message.
                                if (CommonUtil.apiStatus(OfferActivity.this, offerModel.getStatus(), msg, true)) {
                                    setOfferData(offerModel);
                                    // A plain read needs no message; a save shows the server's.
                                    if (!update) msg = null;
                                }
                            }
                        }
                        showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<OfferModel> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        showProgress(false, getString(R.string.api_fail_error));
                    }
                });
    }

    private void setOfferData(OfferModel offerModel) {
        // Both amounts go through formatAmount, so whole values show without a trailing ".0".
        edtOfferMinBillAmount.setText(formatAmount(offerModel.getOfferMinBillAmount()));
        edtOfferDiscount.setText(formatAmount(offerModel.getOfferDiscount()));
        // Server type 1 or 2 becomes spinner position 0 or 1. Any other value leaves the spinner
        // where it was; for example, type 0 gives -1 and is skipped.
        int position = offerModel.getOfferDiscountType() - 1;
        if (position >= 0 && position < spnOfferType.getCount())
            spnOfferType.setSelection(position);
    }

    /**
     * Plain number for editing, without grouping: 20.0 gives "20", 5.5 gives "5.5".
     */
    private static String formatAmount(float amount) {
        // Locale.US fixes the decimal point, so Float.parseFloat can read the text again on the
        // next save; a comma-decimal locale would give "5,5".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setGroupingUsed(false);
        // At most two decimals are kept, rounded: 3.456 shows as "3.46".
        formatter.setMaximumFractionDigits(2);
        return formatter.format(amount);
    }

    private void showProgress(boolean show, @Nullable String msg) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            // A null message hides the overlay without a snackbar.
            if (msg != null)
                CommonUtil.snackBarToast(tvToolbarTitle, msg);
        }
    }
}
