/*
 * Loads a store's delivery and opening-hours settings from the server into a form and sends edited
 * values back through the same request. On create, the views are bound, both spinners and the day
 * list are built, and a read request is sent with its update flag off. The response fills the two
 * amount fields, the day-list adapter and the spinner selections. Saving parses the amount fields,
 * maps spinner positions back into the two option arrays, serializes the adapter's day rows with
 * Gson and sends everything with the update flag on. A full-screen overlay covers each request and
 * is hidden with an optional snackbar message.
 */
package com.gardatec.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.adapters.AdapterSettingOpeningDays;
import com.gardatec.store.models.setting.SettingModel;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;

import java.util.AbstractList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    private static final String TAG = "SettingActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_settingDayList)
    RecyclerView rvSettingDayList;
    @BindView(R.id.spn_EDT)
    AppCompatSpinner spnEDT;
    @BindView(R.id.spn_STR)
    AppCompatSpinner spnSTR;
    @BindView(R.id.edt_settingOMA)
    EditText edtSettingOMA;
    @BindView(R.id.edt_settingPackagingCharges)
    EditText edtSettingPackagingCharges;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    AdapterSettingOpeningDays adapterSettingOpeningDays;
    /**
     * Minute options, in spinner order. The position chosen on save indexes this array directly,
     * so its order must match the adapter built from it.
     */
    Integer[] estimateDeliveryTimes = {10, 15, 20, 30, 45, 60};
    /**
     * Kilometre options, in spinner order. A loaded radius selects an entry only when it equals
     * one of these exactly.
     */
    float[] storeDeliveryRadius = {(float) 0.5, 1, 5, 10, 15, 20, 25, 30, 500};
    /**
     * Read once, when the activity object is created. It is the prefix kept in the amount fields
     * and stripped from them on save.
     */
    private String storeCurrency = MyApp.appPref.getStoreCurrency();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initialization, which uses every bound view.
        ButterKnife.bind(this);
        initialization();
        // Read request: the update flag is sent as 0, together with zero values and a null timing
        // string.
        getAndUpdateSetting(0, 0, 0, 0, null, false);

    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.setting));
        adapterSettingOpeningDays = new AdapterSettingOpeningDays();
        // -1 skips preselection; the loaded values are selected once the read response arrives.
        setEstimateDeliveryTimeSpinner(-1);
        setStoreDeliveryRadiusSpinner(-1);
        prepareDayList();
    }

    private void prepareDayList() {
        rvSettingDayList.setLayoutManager(new LinearLayoutManager(this));
        rvSettingDayList.setAdapter(adapterSettingOpeningDays);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_settingSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_settingSave:
                // Nothing is sent if either amount field fails to parse.
                updateStoreSetting();

                break;
        }
    }

    private void updateStoreSetting() {
        float OMA, P;
        int EDTIndex, STRIndex;
        String OMAText = edtSettingOMA.getText().toString();
        String PText = edtSettingPackagingCharges.getText().toString();
        // Each spinner's adapter is built from its option array in order, so these positions index
        // estimateDeliveryTimes and storeDeliveryRadius one to one.
        EDTIndex = spnEDT.getSelectedItemPosition();
        STRIndex = spnSTR.getSelectedItemPosition();
        // Strips the currency prefix and thousands commas before parsing. With "$" as the
        // currency, "$1,250.50" becomes 1250.5. A field holding only the prefix, or nothing,
        // counts as 0. Any other text that is not a number is refused at its field.
        try {
            if (!TextUtils.isEmpty(OMAText) && !TextUtils.isEmpty(OMAText.replace(storeCurrency, "").replace(",", "")))
                OMA = Float.parseFloat(OMAText.replace(storeCurrency, "").replace(",", ""));
            else
                OMA = 0;
        } catch (NumberFormatException e) {
            edtSettingOMA.setError(getString(R.string.enter_order_min_amount));
            return;
        }

        try {
            if (!TextUtils.isEmpty(PText) && !TextUtils.isEmpty(PText.replace(storeCurrency, "").replace(",", "")))
                P = Float.parseFloat(PText.replace(storeCurrency, "").replace(",", ""));
            else
                P = 0;
        } catch (NumberFormatException e) {
            edtSettingPackagingCharges.setError(getString(R.string.enter_packaging_charges));
            return;
        }

        Log.d(TAG, "updateStoreSetting: " + OMA);
        Log.d(TAG, "updateStoreSetting: " + P);
        Integer EDT = estimateDeliveryTimes[EDTIndex];
        float STR = storeDeliveryRadius[STRIndex];
        Log.d(TAG, "updateStoreSetting: " + EDT);
        Log.d(TAG, "updateStoreSetting: " + STR);
        List settingOpeningDaysTimeList = adapterSettingOpeningDays.getStoreTime();
        // The adapter's current rows, as edited in the list, travel as one JSON string in the
        // storeTiming parameter.
        String storeTiming = new Gson().toJson(settingOpeningDaysTimeList);
        Log.d(TAG, "updateStoreSetting: " + storeTiming);
        // With the flag on, the call saves, and its response refills the form the same way a load
        // does.
        getAndUpdateSetting(EDT, STR, OMA, P, storeTiming, true);
    }

    /**
     * Seeds the field with the currency symbol and puts it back whenever an edit removes the
     * leading prefix.
     */
    private void setOrderMinAmountListener() {
        edtSettingOMA.setText(storeCurrency);
        edtSettingOMA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep the currency prefix in front of the amount
                if (!editable.toString().startsWith(storeCurrency)) {
                    // The whole text is replaced by the prefix alone, so deleting the symbol also
                    // clears the typed amount. setText fires afterTextChanged again, which then
                    // does nothing because the text starts with the prefix.
                    edtSettingOMA.setText(storeCurrency);
                    // Moves the cursor to the end so typing continues after the prefix.
                    Selection.setSelection(edtSettingOMA.getText(), edtSettingOMA.getText().length());

                }
            }
        });
    }

    private void setOrderPackagingChargesListener() {
        edtSettingPackagingCharges.setText(storeCurrency);
        edtSettingPackagingCharges.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep the currency prefix in front of the amount
                if (!editable.toString().startsWith(storeCurrency)) {
                    // Same reset as the order minimum field: the text becomes just the prefix, and
                    // the cursor moves to the end.
                    edtSettingPackagingCharges.setText(storeCurrency);
                    Selection.setSelection(edtSettingPackagingCharges.getText(), edtSettingPackagingCharges.getText().length());

                }
            }
        });
    }

    /**
     * Rebuilds the adapter and selects selectedTime if it is one of estimateDeliveryTimes.
     */
    private void setEstimateDeliveryTimeSpinner(int selectedTime) {
        //estimate delivery time
        AbstractList<String> stringsEDT = new AbstractList<String>() {
            @Override
            public int size() {
                return estimateDeliveryTimes.length;
            }

            @Override
            public String get(int location) {
                return estimateDeliveryTimes[location] + " " + getString(R.string.min);
            }
        };
        // The AbstractList formats each entry on demand, and toArray collects them. For example,
        // 15 becomes "15 " followed by the localized min string.
        String[] items = stringsEDT.toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter(SettingActivity.this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnEDT.setAdapter(adapter);
        // Matches by value: a loaded time of 20 selects position 2. An unlisted value leaves
        // whatever selection the new adapter starts with.
        if (selectedTime != -1) {
            for (int i = 0; i < estimateDeliveryTimes.length; i++) {
                Log.d(TAG, "setEstimateDeliveryTimeSpinner: " + estimateDeliveryTimes[i] + "==" + selectedTime);
                // The Integer element is unboxed here, so values are compared, not references.
                if (estimateDeliveryTimes[i] == selectedTime) {
                    spnEDT.setSelection(i);
                    break;
                }
            }
        }

    }

    /**
     * Rebuilds the radius adapter and selects selectedRadius when it exactly equals an entry of
     * storeDeliveryRadius; -1 skips the selection.
     */
    private void setStoreDeliveryRadiusSpinner(float selectedRadius) {
        //store delivery radius
        AbstractList<String> stringsSTR = new AbstractList<String>() {
            @Override
            public int size() {
                return storeDeliveryRadius.length;
            }

            @Override
            public String get(int location) {
                // Float concatenation prints a decimal, so 1 shows as "1.0" and 0.5 as "0.5",
                // followed by the km string.
                return storeDeliveryRadius[location] + " " + getString(R.string.km);
            }
        };
        String[] STRStrings = stringsSTR.toArray(new String[0]);
        ArrayAdapter<String> adapterSTR = new ArrayAdapter(SettingActivity.this, android.R.layout.simple_spinner_item, STRStrings);
        adapterSTR.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnSTR.setAdapter(adapterSTR);
        if (selectedRadius != -1) {
            for (int i = 0; i < storeDeliveryRadius.length; i++) {
                // Exact float comparison. The loaded double is cast to float before this call, so
                // 0.5 and the whole-number entries match.
                if (storeDeliveryRadius[i] == selectedRadius) {
                    spnSTR.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Serves both load and save through one API call; update picks which by sending 1 or 0 as the
     * last argument.
     */
    private void getAndUpdateSetting(int EDT, float STR, float OMA, float P, String storeTiming, boolean update) {
        /* EDT                  = Estimate Delivery Time
           STR                  = Store Delivery Radius
           OMA                  = Order Minimum Amount
           P                    = Packaging Charges
           storeTiming          = Setting Open day,time with status
           update               = this flag is for get/update */
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceId = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "getAndUpdateSetting:=> ");
        Log.d(TAG, "getAndUpdateSetting: " +
                "\n storeID : " + storeID +
                "\n storeServiceID : " + storeServiceId +
                "\n EDT : " + EDT +
                "\n storeDeliveryRadius : " + STR +
                "\n OMA : " + OMA +
                "\n packagingCharge : " + P +
                "\n storeTiming : " + "\n" +
                " isUpdate  : " + update);
        // The overlay stays up until one of the callbacks below hides it.
        showProgress(true, null);
        ApiClient.getApiInterface()
                .getAndUpdateSetting(storeID, accessToken, storeServiceId, EDT, STR, OMA, P, storeTiming, update ? 1 : 0)
                .enqueue(new Callback<SettingModel>() {
                    @Override
                    public void onResponse(Call<SettingModel> call, Response<SettingModel> response) {
                        // A non-success HTTP response hides the overlay with the server-error
                        // message. A successful one with no body only hides it.
                        if (response.isSuccessful()) {
                            SettingModel settingModel = response.body();
                            if (settingModel != null) {
                                // setSettingData checks the status itself and may hide the overlay
                                // with its own message.
                                setSettingData(settingModel);
                                // The save confirmation is shown only for updates the server
                                // accepted. The call on the next line hides the overlay again
                                // without a message.
                                if (update && settingModel.getStatus() == 1) {
                                    showProgress(false, getString(R.string.update_setting));
                                }
                            }
                            showProgress(false, null);
                        } else {
                            showProgress(false, getResources().getString(R.string.api_Server_error));
                        }

                    }

                    @Override
                    public void onFailure(Call<SettingModel> call, Throwable t) {
                        // Network or conversion failure: the overlay is hidden with the generic
                        // failure message.
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        showProgress(false, getResources().getString(R.string.api_fail_error));

                    }
                });
    }

    /**
     * Fills the form only when CommonUtil.apiStatus accepts the status. Otherwise it hides the
     * overlay with the message mapped from the response's message code.
     */
    private void setSettingData(@NonNull SettingModel settingModel) {
        Log.d(TAG, "setSettingData: " + settingModel.toString());
        int apiStatus = settingModel.getStatus();
        String apiMsg = CommonUtil.getApiMsg(SettingActivity.this, settingModel.getMessageCode());
        if (CommonUtil.apiStatus(SettingActivity.this, apiStatus, apiMsg, true)) {
            int EDT = settingModel.getEtaDeliveryTime();
            double STR = settingModel.getServiceRadius();
            double OMA = settingModel.getOrderMinAmount();
            double P = settingModel.getPackagingCharges();
            // Formatting comes from CommonUtil.getPriceWithCurrency. On save, storeCurrency and
            // commas are stripped from whatever the field then holds.
            String OMAStr = CommonUtil.getPriceWithCurrency(OMA);
            String PStr = CommonUtil.getPriceWithCurrency(P);
            Log.d(TAG, "setSettingData: " + OMAStr + " " + PStr);

            edtSettingOMA.setText(OMAStr);
            edtSettingPackagingCharges.setText(PStr);

            List storeTimings = settingModel.getStoreTimings();
            Log.d(TAG, "setSettingData: " + new Gson().toJson(storeTimings));
            // Replaces the day rows; the next save serializes these rows back.
            adapterSettingOpeningDays.updateSetting(storeTimings);
            // Spinners are rebuilt first and then set to the loaded values.
            setEstimateDeliveryTimeSpinner(EDT);
            setStoreDeliveryRadiusSpinner((float) STR);
        } else {
            showProgress(false, apiMsg);
        }
    }

    /**
     * Shows the overlay, or hides it and shows apiMsg as a snackbar on the toolbar title. A null
     * apiMsg hides it silently.
     */
    private void showProgress(boolean show, @Nullable String apiMsg) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (apiMsg != null)
                CommonUtil.snackBarToast(tvToolbarTitle, apiMsg);
        }

    }
}
