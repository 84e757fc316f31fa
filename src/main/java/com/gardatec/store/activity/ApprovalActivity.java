/*
 * Shows the waiting-for-approval screen: after binding views it fills the title and the status
 * message from the intent, and its three buttons all go through onClick. Checking again raises a
 * full-screen overlay and sends the store id and access token from MyApp.appPref to
 * checkServiceStatus. It hands AuthModelCallback the message view and showProgress so that it can
 * lower the overlay when the reply arrives.
 */
package com.gardatec.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.network.AuthModelCallback;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.Constant;

/**
 * Shows why the store cannot work yet (Constant.STATUS_MESSAGE). Checking again routes through
 * CommonUtil.authModelResponse: an approved store goes home, one still waiting comes back here.
 */
public class ApprovalActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_approval_message)
    TextView tvApprovalMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.waiting_for_approval));
        // With no STATUS_MESSAGE extra, getStringExtra gives null and the message view shows no
        // text.
        tvApprovalMessage.setText(getIntent().getStringExtra(Constant.STATUS_MESSAGE));
    }

    @OnClick({R.id.tv_approval_checkAgain, R.id.tv_approval_logout, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_approval_checkAgain:
                checkServiceStatus();
                break;
            case R.id.tv_approval_logout:
                CommonUtil.logOutFromApp(this);
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void checkServiceStatus() {
        showProgress(true, null);
        // appPref must already hold the store id and token; nothing here checks them before the
        // call.
        ApiClient.getApiInterface().checkServiceStatus(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken())
                .enqueue(new AuthModelCallback(this, tvApprovalMessage, true, this::showProgress));
    }

    /**
     * Its (boolean, String) shape is what this::showProgress passes in as the callback; a null msg
     * hides the overlay without a snackbar.
     */
    private void showProgress(boolean flag, String msg) {
        if (flag)
            rlProgressbarFull.setVisibility(View.VISIBLE);
        else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null)
                CommonUtil.snackBarToast(tvApprovalMessage, msg);
        }
    }
}
