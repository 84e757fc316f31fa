/*
 * Lists the store's products grouped by category and lets each product be switched on or off.
 * After binding, it shows a full-screen progress layout, waits two seconds, then requests the
 * product list for the store in app preferences. The response is flattened into one row per
 * product and passed to the adapter. A toggle from the adapter sends the new status to the server
 * as 1 or 0. Errors and empty results appear in the empty-record layout or as a snackbar.
 */
package com.gardatec.store.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.adapters.AdapterProducts;
import com.gardatec.store.models.product.ProductListItem;
import com.gardatec.store.models.product.ProductListModel;
import com.gardatec.store.models.product.ProductListRecyclerView;
import com.gardatec.store.models.product.ProductsItem;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends BaseActivity {
    private static final String TAG = "ProductActivity";
    AdapterProducts adapterProducts;
    /**
     * Flattened rows, created once in initialization and appended to on each successful response.
     * Nothing here ever clears it.
     */
    private ArrayList<ProductListRecyclerView> productListRecyclerViews;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_productList)
    RecyclerView rvProductList;
    @BindView(R.id.tv_emptyRecord)
    TextView tvEmptyRecord;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout layoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.products));
        adapterProducts = new AdapterProducts();
        productListRecyclerViews = new ArrayList<>();
        prepareProducts();
    }

    private void prepareProducts() {
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        rvProductList.setAdapter(adapterProducts);
        adapterProducts.setProductStatusListener((adapterPosition, productID, status) -> {
            // The switch's boolean is sent as 1 for true and 0 for false.
            int productStatus = status ? 1 : 0;
            changeProductStatusApiCall(productID, productStatus);
        });
        showProgress(true, null);
        // The list request runs 2000 ms later on this thread's Handler. The progress layout shown
        // just before stays up through both the delay and the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getProductList();
            }
        }, 2000);

    }

    @OnClick({R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void getProductList() {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "getProductList:  storeID : " + storeID + " storeServiceID : " + storeServiceID);
        ApiClient.getApiInterface().getProductList(storeID, accessToken, storeServiceID).enqueue(new Callback<ProductListModel>() {
            @Override
            public void onResponse(Call<ProductListModel> call, Response<ProductListModel> response) {
                // After a successful HTTP response the progress is hidden with no error. If the
                // body is null, no rows are added and the empty layout is not shown.
                if (response.isSuccessful()) {
                    ProductListModel productListModel = response.body();
                    if (productListModel != null) {
                        productListItemResponse(productListModel);
                    }
                    showProgress(false, null);
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<ProductListModel> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    private void showProgress(boolean show, String error) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            // error doubles as the empty-state text. A non-null error reveals layoutEmptyRecord
            // with that text, while null only hides the progress and never hides the empty layout
            // again.
            if (error != null) {
                layoutEmptyRecord.setVisibility(View.VISIBLE);
                tvEmptyRecord.setText(error);
            }
        }
    }

    private void productListItemResponse(ProductListModel productListModel) {
        Log.d(TAG, "productListItemResponse: " + productListModel);
        int status = productListModel.getStatus();
        String message = CommonUtil.getApiMsg(this, productListModel.getMessageCode());
        if (CommonUtil.apiStatus(this, status, message, true)) {
            List<ProductListItem> productListItem = productListModel.getProductList();
            // Flattens categories into rows that carry the category name only on each category's
            // first product. For example, A with p1, p2 and B with p3 give rows (A,p1), (null,p2),
            // (B,p3). A category with no products adds no row, so its name is dropped.
            for (ProductListItem item : productListItem) {
                String categoryName = item.getCategoryName();
                List<ProductsItem> products = item.getProducts();
                for (int i = 0; i < products.size(); i++) {
                    int productId = products.get(i).getProductId();
                    String productName = products.get(i).getProductName();
                    int productStatus = products.get(i).getProductStatus();
                    if (i == 0) {
                        productListRecyclerViews.add(new ProductListRecyclerView(categoryName, productId, productName, productStatus));
                    } else {
                        productListRecyclerViews.add(new ProductListRecyclerView(null, productId, productName, productStatus));
                    }
                }
            }
            adapterProducts.updateData(productListRecyclerViews);
        } else {
            CommonUtil.snackBarToast(tvToolbarTitle, message);
        }
        // This runs after either branch, so a rejected status or a result with no products shows
        // no_record_found. onResponse then calls showProgress(false, null), which leaves this text
        // in place.
        if (productListRecyclerViews.size() == 0) {
            showProgress(false, getString(R.string.no_record_found));
        }
    }

    private void changeProductStatusApiCall(int productID, int productStatus) {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "changeProductStatusApiCall:  storeID : " + storeID + " storeServiceID : " + storeServiceID + " productId : " + productID + " productStatus : " + productStatus);
        // The full-screen progress covers the update. Each of the three outcomes below hides it
        // again.
        showProgress(true, null);
        ApiClient.getApiInterface().updateProductStatus(storeID, accessToken, storeServiceID, productID, productStatus).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject productStatusResponse = response.body();
                    Log.d(TAG, "onResponse: " + productStatusResponse);
                    if (productStatusResponse != null) {
                        // The body must contain both status and message keys. message is only a
                        // fallback for when message_code is absent.
                        int status = productStatusResponse.get("status").getAsInt();
                        String message = productStatusResponse.get("message").getAsString();
                        // When message_code is present, the server's message is replaced with the
                        // text CommonUtil.getApiMsg gives for that code.
                        if (productStatusResponse.get("message_code") != null) {
                            int messageCode = productStatusResponse.get("message_code").getAsInt();
                            message = CommonUtil.getApiMsg(getApplicationContext(), messageCode);
                        }
                        // The boolean result is discarded, and the product list is not reloaded
                        // after an update.
                        CommonUtil.apiStatus(ProductActivity.this, status, message, true);
                    }
                    showProgress(false, null);
                } else {
                    showProgress(false, null);
                    // An HTTP error keeps the current list and only shows the server-error
                    // snackbar.
                    CommonUtil.snackBarToast(tvToolbarTitle, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
                showProgress(false, null);
                CommonUtil.snackBarToast(tvToolbarTitle, getResources().getString(R.string.api_fail_error));
            }
        });

    }
}
