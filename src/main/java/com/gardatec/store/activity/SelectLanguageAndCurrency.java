/*
 * Lets the user choose a language from a fixed pair, and a country and currency from lists fetched
 * from the server, then saves the three. initialization sets up the language spinner from the
 * stored code and starts the fetch; setLists fills the other two spinners when the fetch succeeds.
 * On save, the spinner positions are turned back into a language code, a country code and a
 * currency symbol. A first start stores them and opens LoginActivity, while the drawer path sends
 * them to the server and stores them only after it accepts.
 */
package com.gardatec.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.models.BaseModel;
import com.gardatec.store.models.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.gardatec.store.models.countryAndCurrencyList.CountryListItem;
import com.gardatec.store.models.countryAndCurrencyList.CurrencyListItem;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.Constant;
import com.gardatec.store.utils.LocalizationUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Language, country and currency. On a first start (from SplashActivity) saving goes on to
 * LoginActivity; from the drawer (extra Constant.IS_TRUE) the choice is also sent to the server and
 * the screen returns.
 */
public class SelectLanguageAndCurrency extends BaseActivity {
    private static final String TAG = "SelectLanguageAndCurr";
    /**
     * The app's languages, in spinner order; "ar" is the app's default.
     */
    private static final String[] LANGUAGE_CODES = {"ar", "en"};

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.spn_language)
    AppCompatSpinner spnLanguage;
    @BindView(R.id.spn_country)
    AppCompatSpinner spnCountry;
    @BindView(R.id.spn_currency)
    AppCompatSpinner spnCurrency;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * True when opened with Constant.IS_TRUE; it decides whether the back arrow shows and which
     * save path runs.
     */
    private boolean isFromDrawer;
    /**
     * Empty until a fetch succeeds; spinner positions index these lists, so they must be the same
     * lists the spinners were built from.
     */
    private List<CountryListItem> countryList = new ArrayList<>();
    private List<CurrencyListItem> currencyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language_and_currency);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        isFromDrawer = getIntent().getBooleanExtra(Constant.IS_TRUE, false);
        tvToolbarTitle.setText(getString(R.string.language_and_currency));
        // A first start has nothing to go back to.
        ivToolbarBack.setVisibility(isFromDrawer ? View.VISIBLE : View.INVISIBLE);
        // Labels must stay in LANGUAGE_CODES order, because the selected position is used as an
        // index into that array.
        String[] languages = {getString(R.string.language_arabic), getString(R.string.language_english)};
        spnLanguage.setAdapter(spinnerAdapter(languages));
        String languageCode = MyApp.appPref.getLanguageCode();
        // With no match the spinner stays on position 0, so a missing or unknown stored code
        // preselects "ar".
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            if (LANGUAGE_CODES[i].equals(languageCode))
                spnLanguage.setSelection(i);
        }
        getCountryAndCurrency();
    }

    private ArrayAdapter<String> spinnerAdapter(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_selectSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_selectSave:
                saveSelection();
                break;
        }
    }

    private void getCountryAndCurrency() {
        showProgress(true, null);
        ApiClient.getApiInterface().getCountryAndCurrency().enqueue(new Callback<CountryAndCurrencyListPojo>() {
            @Override
            public void onResponse(Call<CountryAndCurrencyListPojo> call, Response<CountryAndCurrencyListPojo> response) {
                // Starts as a generic server error and is cleared only when both lists arrive with
                // status 1, so every other outcome ends in a snackbar.
                String msg = getString(R.string.api_Server_error);
                if (response.isSuccessful()) {
                    CountryAndCurrencyListPojo pojo = response.body();
                    if (pojo != null) {
                        // Once a body is present, its message code replaces the generic text.
                        msg = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, pojo.getMessageCode());
                        if (pojo.getStatus() == 1 && pojo.getCountryList() != null && pojo.getCurrencyList() != null) {
                            setLists(pojo.getCountryList(), pojo.getCurrencyList());
                            msg = null;
                        }
                    }
                }
                showProgress(false, msg);
            }

            @Override
            public void onFailure(Call<CountryAndCurrencyListPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                showProgress(false, getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * Fills both spinners, each on the store's saved choice when it is in the list.
     */
    private void setLists(List<CountryListItem> countries, List<CurrencyListItem> currencies) {
        // Keeps the lists that the spinners are about to show, so that saveSelection maps
        // positions to the same items.
        countryList = countries;
        currencyList = currencies;
        String savedCountryCode = MyApp.appPref.getCountryCode();
        String savedCurrency = MyApp.appPref.getStoreCurrency();
        String[] countryNames = new String[countries.size()];
        // Stays 0 when the saved code is absent. The loop does not stop at a match, so with
        // duplicates the last one wins; a saved code that matches items 1 and 4 selects 4.
        int countryPosition = 0;
        for (int i = 0; i < countries.size(); i++) {
            CountryListItem country = countries.get(i);
            countryNames[i] = country.getCountryName() + " (" + country.getCountryCode() + ")";
            if (country.getCountryCode().equals(savedCountryCode)) countryPosition = i;
        }
        String[] currencyNames = new String[currencies.size()];
        int currencyPosition = 0;
        for (int i = 0; i < currencies.size(); i++) {
            CurrencyListItem currency = currencies.get(i);
            currencyNames[i] = currency.getCurrencyName() + " (" + currency.getCurrencySymbol() + ")";
            // Currency is matched by symbol, which is also the value that is saved and sent.
            if (currency.getCurrencySymbol().equals(savedCurrency)) currencyPosition = i;
        }
        spnCountry.setAdapter(spinnerAdapter(countryNames));
        spnCountry.setSelection(countryPosition);
        spnCurrency.setAdapter(spinnerAdapter(currencyNames));
        spnCurrency.setSelection(currencyPosition);
    }

    private void saveSelection() {
        // Country and currency come from the server; without them there is nothing to save.
        if (countryList.isEmpty() || currencyList.isEmpty()) {
            // A tap before the lists have loaded starts the fetch again instead of saving.
            getCountryAndCurrency();
            return;
        }
        // Positions come straight from the spinners, whose entries line up one to one with
        // LANGUAGE_CODES and the two stored lists.
        String languageCode = LANGUAGE_CODES[spnLanguage.getSelectedItemPosition()];
        String countryCode = countryList.get(spnCountry.getSelectedItemPosition()).getCountryCode();
        String currency = currencyList.get(spnCurrency.getSelectedItemPosition()).getCurrencySymbol();
        if (isFromDrawer) {
            updateCountryAndCurrency(languageCode, countryCode, currency);
        } else {
            storeSelection(languageCode, countryCode, currency);
            // finish removes this screen, so Back from the login screen does not return here.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Keeps the choice in AppPref and applies the language, which LocalizationUtil also saves.
     */
    private void storeSelection(String languageCode, String countryCode, String currency) {
        MyApp.appPref.setCountryCode(countryCode);
        MyApp.appPref.setStoreCurrency(currency);
        LocalizationUtil.setLocale(this, languageCode);
    }

    private void updateCountryAndCurrency(String languageCode, String countryCode, String currency) {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "updateCountryAndCurrency: " + languageCode + " " + countryCode + " " + currency);
        showProgress(true, null);
        ApiClient.getApiInterface().updateCountryAndCurrency(storeID, accessToken, storeServiceID, languageCode, countryCode, currency)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        String msg = getString(R.string.api_Server_error);
                        if (response.isSuccessful()) {
                            BaseModel baseModel = response.body();
                            if (baseModel != null) {
                                msg = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, baseModel.getMessageCode());
                                // Only an accepted status stores the choice; otherwise control
                                // falls through to the snackbar and the stored values stay as they
                                // were.
                                if (CommonUtil.apiStatus(SelectLanguageAndCurrency.this, baseModel.getStatus(), msg, true)) {
                                    // This is compared before storeSelection runs, because storing
                                    // overwrites the saved language code and the change could no
                                    // longer be detected.
                                    boolean languageChanged = !languageCode.equals(MyApp.appPref.getLanguageCode());
                                    storeSelection(languageCode, countryCode, currency);
                                    // The screen closes, so the server's message goes out as a toast.
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                    // Screens already open keep their language: a new one restarts home in it.
                                    if (languageChanged)
                                        CommonUtil.goToMainActivity(SelectLanguageAndCurrency.this);
                                    finish();
                                    // The return skips showProgress, since the screen is
                                    // finishing.
                                    return;
                                }
                            }
                        }
                        // Reached on an HTTP error, an empty body or a rejected status, each with
                        // its own message.
                        showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        showProgress(false, getString(R.string.api_fail_error));
                    }
                });
    }

    /**
     * Messages are shown as a snackbar anchored on the toolbar title.
     */
    private void showProgress(boolean show, @Nullable String msg) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null)
                CommonUtil.snackBarToast(tvToolbarTitle, msg);
        }
    }
}
