/*
 * Static helpers shared by the app's screens: switching between the splash, OTP, approval,
 * required-info and main screens, handling login responses, and small UI, formatting, locale and
 * system-service tasks. authModelResponse is the central path: it turns the message code into text
 * with getApiMsg, lets apiStatus act on the status code, saves the returned account to
 * MyApp.appPref when apiStatus reports success, and then picks the next screen from email, phone,
 * verification and service status. The screen-switching helpers start their target as the only
 * activity in a new task, so Back can't return to the screen that called them. MyApp.appPref holds
 * the shared state: login writes it and logout clears it.
 */
package com.gardatec.store.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.activity.ApprovalActivity;
import com.gardatec.store.activity.MainActivity;
import com.gardatec.store.activity.OTPActivity;
import com.gardatec.store.activity.RequiredAccInfoActivity;
import com.gardatec.store.activity.SplashActivity;
import com.gardatec.store.models.Authentication.AuthModel;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static, and the class keeps no state of its own; shared data is read and written
 * only through MyApp.appPref.
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * Shows a long Snackbar on rootView. A null view, or a null or empty message, shows nothing,
     * which is how an unknown message code from getApiMsg (an empty string) stays silent.
     */
    public static void snackBarToast(View rootView, String message) {
        if (rootView != null && !TextUtils.isEmpty(message))
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Reports whether the app may draw over other apps. Below Android M nothing is checked and the
     * result stays true; from M on it is whatever Settings.canDrawOverlays returns.
     */
    public static boolean checkAlertWindowPermission(Activity activity) {
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = Settings.canDrawOverlays(activity);
        }
        return permission;
    }

    /**
     * Signs out of Firebase and clears stored user data before launching the splash screen, so
     * that screen starts with no stored session. The flags make splash the only activity in a
     * fresh task, which removes the caller without a finish call.
     */
    public static void logOutFromApp(Activity activity) {
        FirebaseAuth.getInstance().signOut();
        MyApp.appPref.clearUserData();

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK makes the main screen the task's only activity, so Back can't reach
     * the login or OTP screens it replaced.
     */
    public static void goToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Passes the message and verified flag as extras under Constant.STATUS_MESSAGE and
     * Constant.STORE_VERIFIED; every caller in this class passes true. The caller is finished as
     * well as cleared by the flags.
     */
    public static void goToApprovalActivity(Activity activity, String message, boolean isVerify) {

        Log.d(TAG, "goToApprovalActivity: " + message);
        Intent intent = new Intent(activity, ApprovalActivity.class);
        intent.putExtra(Constant.STATUS_MESSAGE, message);
        intent.putExtra(Constant.STORE_VERIFIED, isVerify);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same task-clearing launch as the other screen helpers, plus an explicit finish of the
     * caller; apiStatus (status 2) and authModelResponse (store not verified) route here.
     */
    public static void goToOTPActivity(Activity activity) {
        Intent intent = new Intent(activity, OTPActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Built from fixed literals, giving "V1.3.2 5"; nothing is read from the installed package.
     */
    public static String getVersionCodeAndName() {
        return "V" + "1.3.2" + " " + 5;
    }


    /**
     * Only the class of targetActivity is used; that instance is never started or touched. The new
     * activity becomes the task root.
     */
    public static void openActivityWithClearPreviousActivity(Activity activity, Activity targetActivity) {
        activity.startActivity(new Intent(activity, targetActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Acts on an API status code and reports whether the caller may go on; only 1 returns true.
     * Code 2 opens OTP, 3, 6, 7 and 8 open approval with message, 4 logs out, and 5 logs out only
     * when logOutOnError is set; 0 and any unlisted code do nothing. Every case but 1 returns
     * false, including those that already navigated, so false doesn't tell the caller whether a
     * screen change has started. Example: code 5 with logOutOnError false returns false with no
     * screen change, and authModelResponse then shows message in a snackbar.
     */
    public static boolean apiStatus(Activity activity, int code, String message, boolean logOutOnError) {
        Log.d(TAG, "apiStatus: " + message);
        switch (code) {
            case 0:
                break;
            case 1:
                return true;
            case 2:
                goToOTPActivity(activity);
                break;
            // Four codes share this branch. When called from authModelResponse, message is
            // getApiMsg's text, so an unknown message code reaches the approval screen as an empty
            // string.
            case 3:
            case 6:
            case 7:
            case 8:
                Log.d(TAG, "apiStatus: " + message);
                goToApprovalActivity(activity, message, true);
                break;
            case 4:
                logOutFromApp(activity);
                break;
            case 5:
                if (logOutOnError) {
                    logOutFromApp(activity);
                }

                break;
        }
        return false;
    }

    /**
     * Checks a store's service status: 1 returns true; 0, 2 and 4 log message and open the
     * approval screen; any other value returns false with no screen change. Example: 3 falls to
     * default and returns false quietly, while 2 leaves the switch by break and reaches the
     * approval launch below.
     */
    public static boolean serviceStatus(Activity activity, int serviceStatus, String message) {
        switch (serviceStatus) {
            case 0:
            case 2:
            case 4:
                break;
            case 1:
                return true;
            default:
                return false;
        }
        // Reached only from the 0, 2 and 4 cases, since every other case returns inside the
        // switch.
        Log.d(TAG, "serviceStatus: " + message);
        goToApprovalActivity(activity, message, true);
        return false;
    }

    /**
     * Maps a numeric order code to OrderStatus: 1 NEW, 2 ACCEPTED, 3 and 4 CANCELLED, 5
     * PROCESSING, 6 to 8 DISPATCHED, 9 COMPLETE. Codes outside 1 to 9, such as 0 or 10, keep the
     * initial NEW, so the result can't tell them apart from code 1.
     */
    public static OrderStatus checkOrderStatus(int orderStatus) {

        OrderStatus newStatus = OrderStatus.NEW;
        switch (orderStatus) {
            case 1:
                newStatus = OrderStatus.NEW;
                break;
            case 2:
                newStatus = OrderStatus.ACCEPTED;
                break;
            case 3:
            case 4:
                newStatus = OrderStatus.CANCELLED;
                break;
            case 5:
                newStatus = OrderStatus.PROCESSING;
                break;
            case 6:
            case 7:
            case 8:
                newStatus = OrderStatus.DISPATCHED;
                break;
            case 9:
                newStatus = OrderStatus.COMPLETE;
                break;
        }
        return newStatus;
    }

    /**
     * authModel must be non-null, since it is dereferenced at once. The displayed text comes from
     * messageCode while apiStatus acts on status, so the two codes are independent. On success the
     * account fields are saved to MyApp.appPref before any screen is chosen, so the next screen
     * can read the store id and access token. Then a missing email or number opens the
     * required-info screen; otherwise a verified store (1) passes through serviceStatus to the
     * main screen, and any other verification value goes to OTP.
     */
    public static void authModelResponse(Activity activity, View rootView, AuthModel authModel, boolean logOutOnError) {
        Log.d(TAG, "authModelResponse: " + authModel.toString());

        int resultStatus = authModel.getStatus();
        // Resolved before apiStatus so the same text serves the approval screen and the snackbar;
        // an unknown code gives an empty string and so no snackbar.
        String msg = getApiMsg(activity, authModel.getMessageCode());

        if (apiStatus(activity, resultStatus, msg, logOutOnError)) {
            int isStoreActive = authModel.getServiceStatus();
            String userEmail = authModel.getEmail();
            String userNumber = authModel.getContactNumber();
            // A response whose status isn't 1 writes none of these values.
            MyApp.appPref.setStoreID(authModel.getStoreId());
            MyApp.appPref.setAccessToken(authModel.getAccessToken());
            String serviceNotStartMsg = authModel.getServiceMessage();
            MyApp.appPref.setStoreServiceID(authModel.getStoreServiceId());
            MyApp.appPref.setStoreServiceCatName(authModel.getServiceCategoryName());
            MyApp.appPref.setStoreImage(authModel.getStoreBanner());
            MyApp.appPref.setStoreName(authModel.getStoreName());
            MyApp.appPref.setStoreEmail(userEmail);
            MyApp.appPref.setStoreNumber(userNumber);
            MyApp.appPref.setStoreServiceCurrentStatus(authModel.getServiceCurrentStatus());
            MyApp.appPref.setLoginType(authModel.getLoginType());

            MyApp.appPref.setStoreOwnerName(authModel.getProviderName());
            MyApp.appPref.setStoreOwnerImage(authModel.getProviderProfileImage());
            MyApp.appPref.setStoreOwnerGender(authModel.getProviderGender());

            int storeVerify = authModel.getStoreVerified();

            // Checked before verification: an empty or null email or number opens the
            // required-info screen with both current values as extras, whatever storeVerified and
            // serviceStatus hold.
            if (TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(userNumber)) {
                Intent intent = new Intent(activity, RequiredAccInfoActivity.class);
                intent.putExtra(Constant.KEY_EMAIL, userEmail).putExtra(Constant.KEY_CONTACT_NUMBER, userNumber);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // Only exactly 1 counts as verified; 0 or any other value routes to OTP.
                if (storeVerify == 1) {
                    // When serviceStatus returns false it may already have opened the approval
                    // screen (status 0, 2 or 4); the snackbar below is still shown on the old
                    // rootView.
                    if (serviceStatus(activity, isStoreActive, serviceNotStartMsg)) {
                        goToMainActivity(activity);
                    } else {
                        snackBarToast(rootView, msg);
                    }
                } else {
                    goToOTPActivity(activity);
                }
            }

        } else {
            // Reached for every status but 1, after apiStatus may already have started another
            // screen.
            snackBarToast(rootView, msg);
        }
    }

    public static void hiddenKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getSystemService can return null; then nothing happens. The keyboard is hidden from an
        // activity's window, so any other context has none to hide.
        if (inputMethodManager != null && context instanceof Activity) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Cancels one notification by id, looking the service up through the application context; a
     * null manager means nothing is cancelled, and an id with no shown notification is ignored by
     * the system.
     */
    public static void clearNotification(Activity activity, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Opens the app's store page by a web URL built from the package name, as a separate document
     * task kept out of history. If no activity handles it, the same URI is retried once without
     * the flags; a second ActivityNotFoundException isn't caught and reaches the caller.
     */
    public static void rateApp(Activity activity) {
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * True only when a ConnectivityManager exists and its active network reports connected; a
     * missing manager, no active network or a caught NullPointerException all give false. This
     * reflects link state, not whether any server answers.
     */
    public static boolean isOnline(Activity activity) {
        boolean isNetworkConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = null;
            if (cm != null) {
                netInfo = cm.getActiveNetworkInfo();
            }
            isNetworkConnected = netInfo != null && netInfo.isConnected();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return isNetworkConnected;
    }

    /**
     * Asks the user to grant a permission in system settings. The dialog can't be dismissed by
     * Back or an outside tap, so one of the two buttons must be pressed; finish decides whether
     * Cancel also closes the activity.
     */
    public static void showSettingsDialog(Activity activity, boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.need_permission));
        builder.setCancelable(false);
        builder.setMessage(activity.getString(R.string.need_permission_msg));
        builder.setPositiveButton(activity.getString(R.string.goto_setting), (dialog, which) -> {
            dialog.cancel();
            // The activity stays open here so it can receive the settings result.
            openSettings(activity);
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
            if (finish) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * Opens this app's details page in system settings through startActivityForResult with
     * Constant.SETTING_CODE, so the calling activity's onActivityResult sees that request code
     * when the user returns.
     */
    private static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, Constant.SETTING_CODE);
    }

    /**
     * Formats with US separators and grouping and at most two decimals, then appends the stored
     * currency after a space. Trailing zeros are dropped: with currency X, 1234.5 gives "1,234.5
     * X", 10.0 gives "10 X" and 3.456 gives "3.46 X".
     */
    public static String getPriceWithCurrency(double price) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        return formatter.format(price) + " " + MyApp.appPref.getStoreCurrency();
    }

    /**
     * Rounds to two places by scaling by 100, rounding with Math.round and scaling back: 3.14159
     * becomes 314.159, then 314, then 3.14. Halves round toward positive infinity, so -2.345
     * becomes -234.5, then -234, then -2.34.
     */
    private static double round(double value) {
        long places = (long) Math.pow(10, 2);
        double value1 = (value * places);
        double value2 = Math.round(value1);
        return (value2 / places);
    }

    /**
     * Maps a payment mode to its label: 2 card, 3 wallet, and 1 or any unlisted value cash,
     * because the string is preset to cash before the switch.
     */
    public static String getPaymentType(Context context, int paymentMode) {
        String type = context.getResources().getString(R.string.payment_cash);
        switch (paymentMode) {
            case 1:
                type = context.getResources().getString(R.string.payment_cash);
                break;
            case 2:
                type = context.getResources().getString(R.string.payment_card);

                break;
            case 3:
                type = context.getResources().getString(R.string.payment_wallet);

                break;
        }
        return type;
    }

    /**
     * Each code from 0 to 119 gives the resource string with the same number, except that 86 and
     * 87 both give api_msg_87. Any other code, negatives and 120 upward included, returns an empty
     * string, which snackBarToast then ignores.
     */
    public static String getApiMsg(Context context, int messageCode) {
        String msg = "";
        switch (messageCode) {
            case 0:
                msg = context.getString(R.string.api_msg_0);
                break;
            case 1:
                msg = context.getString(R.string.api_msg_1);
                break;
            case 2:
                msg = context.getString(R.string.api_msg_2);
                break;
            case 3:
                msg = context.getString(R.string.api_msg_3);
                break;
            case 4:
                msg = context.getString(R.string.api_msg_4);
                break;
            case 5:
                msg = context.getString(R.string.api_msg_5);
                break;
            case 6:
                msg = context.getString(R.string.api_msg_6);
                break;
            case 7:
                msg = context.getString(R.string.api_msg_7);
                break;
            case 8:
                msg = context.getString(R.string.api_msg_8);
                break;
            case 9:
                msg = context.getString(R.string.api_msg_9);
                break;
            case 10:
                msg = context.getString(R.string.api_msg_10);
                break;
            case 11:
                msg = context.getString(R.string.api_msg_11);
                break;
            case 12:
                msg = context.getString(R.string.api_msg_12);
                break;
            case 13:
                msg = context.getString(R.string.api_msg_13);
                break;
            case 14:
                msg = context.getString(R.string.api_msg_14);
                break;
            case 15:
                msg = context.getString(R.string.api_msg_15);
                break;
            case 16:
                msg = context.getString(R.string.api_msg_16);
                break;
            case 17:
                msg = context.getString(R.string.api_msg_17);
                break;
            case 18:
                msg = context.getString(R.string.api_msg_18);
                break;
            case 19:
                msg = context.getString(R.string.api_msg_19);
                break;
            case 20:
                msg = context.getString(R.string.api_msg_20);
                break;
            case 21:
                msg = context.getString(R.string.api_msg_21);
                break;
            case 22:
                msg = context.getString(R.string.api_msg_22);
                break;
            case 23:
                msg = context.getString(R.string.api_msg_23);
                break;
            case 24:
                msg = context.getString(R.string.api_msg_24);
                break;
            case 25:
                msg = context.getString(R.string.api_msg_25);
                break;
            case 26:
                msg = context.getString(R.string.api_msg_26);
                break;
            case 27:
                msg = context.getString(R.string.api_msg_27);
                break;
            case 28:
                msg = context.getString(R.string.api_msg_28);
                break;
            case 29:
                msg = context.getString(R.string.api_msg_29);
                break;
            case 30:
                msg = context.getString(R.string.api_msg_30);
                break;
            case 31:
                msg = context.getString(R.string.api_msg_31);
                break;
            case 32:
                msg = context.getString(R.string.api_msg_32);
                break;
            case 33:
                msg = context.getString(R.string.api_msg_33);
                break;
            case 34:
                msg = context.getString(R.string.api_msg_34);
                break;
            case 35:
                msg = context.getString(R.string.api_msg_35);
                break;
            case 36:
                msg = context.getString(R.string.api_msg_36);
                break;
            case 37:
                msg = context.getString(R.string.api_msg_37);
                break;
            case 38:
                msg = context.getString(R.string.api_msg_38);
                break;
            case 39:
                msg = context.getString(R.string.api_msg_39);
                break;
            case 40:
                msg = context.getString(R.string.api_msg_40);
                break;
            case 41:
                msg = context.getString(R.string.api_msg_41);
                break;
            case 42:
                msg = context.getString(R.string.api_msg_42);
                break;
            case 43:
                msg = context.getString(R.string.api_msg_43);
                break;
            case 44:
                msg = context.getString(R.string.api_msg_44);
                break;
            case 45:
                msg = context.getString(R.string.api_msg_45);
                break;
            case 46:
                msg = context.getString(R.string.api_msg_46);
                break;
            case 47:
                msg = context.getString(R.string.api_msg_47);
                break;
            case 48:
                msg = context.getString(R.string.api_msg_48);
                break;
            case 49:
                msg = context.getString(R.string.api_msg_49);
                break;
            case 50:
                msg = context.getString(R.string.api_msg_50);
                break;
            case 51:
                msg = context.getString(R.string.api_msg_51);
                break;
            case 52:
                msg = context.getString(R.string.api_msg_52);
                break;
            case 53:
                msg = context.getString(R.string.api_msg_53);
                break;
            case 54:
                msg = context.getString(R.string.api_msg_54);
                break;
            case 55:
                msg = context.getString(R.string.api_msg_55);
                break;
            case 56:
                msg = context.getString(R.string.api_msg_56);
                break;
            case 57:
                msg = context.getString(R.string.api_msg_57);
                break;
            case 58:
                msg = context.getString(R.string.api_msg_58);
                break;
            case 59:
                msg = context.getString(R.string.api_msg_59);
                break;
            case 60:
                msg = context.getString(R.string.api_msg_60);
                break;
            case 61:
                msg = context.getString(R.string.api_msg_61);
                break;
            case 62:
                msg = context.getString(R.string.api_msg_62);
                break;
            case 63:
                msg = context.getString(R.string.api_msg_63);
                break;
            case 64:
                msg = context.getString(R.string.api_msg_64);
                break;
            case 65:
                msg = context.getString(R.string.api_msg_65);
                break;
            case 66:
                msg = context.getString(R.string.api_msg_66);
                break;
            case 67:
                msg = context.getString(R.string.api_msg_67);
                break;
            case 68:
                msg = context.getString(R.string.api_msg_68);
                break;
            case 69:
                msg = context.getString(R.string.api_msg_69);
                break;
            case 70:
                msg = context.getString(R.string.api_msg_70);
                break;
            case 71:
                msg = context.getString(R.string.api_msg_71);
                break;
            case 72:
                msg = context.getString(R.string.api_msg_72);
                break;
            case 73:
                msg = context.getString(R.string.api_msg_73);
                break;
            case 74:
                msg = context.getString(R.string.api_msg_74);
                break;
            case 75:
                msg = context.getString(R.string.api_msg_75);
                break;
            case 76:
                msg = context.getString(R.string.api_msg_76);
                break;
            case 77:
                msg = context.getString(R.string.api_msg_77);
                break;
            case 78:
                msg = context.getString(R.string.api_msg_78);
                break;
            case 79:
                msg = context.getString(R.string.api_msg_79);
                break;
            case 80:
                msg = context.getString(R.string.api_msg_80);
                break;
            case 81:
                msg = context.getString(R.string.api_msg_81);
                break;
            case 82:
                msg = context.getString(R.string.api_msg_82);
                break;
            case 83:
                msg = context.getString(R.string.api_msg_83);
                break;
            case 84:
                msg = context.getString(R.string.api_msg_84);
                break;
            case 85:
                msg = context.getString(R.string.api_msg_85);
                break;
            case 86:
            case 87:
                msg = context.getString(R.string.api_msg_87);
                break;
            case 88:
                msg = context.getString(R.string.api_msg_88);
                break;
            case 89:
                msg = context.getString(R.string.api_msg_89);
                break;
            case 90:
                msg = context.getString(R.string.api_msg_90);
                break;
            case 91:
                msg = context.getString(R.string.api_msg_91);
                break;
            case 92:
                msg = context.getString(R.string.api_msg_92);
                break;
            case 93:
                msg = context.getString(R.string.api_msg_93);
                break;
            case 94:
                msg = context.getString(R.string.api_msg_94);
                break;
            case 95:
                msg = context.getString(R.string.api_msg_95);
                break;
            case 96:
                msg = context.getString(R.string.api_msg_96);
                break;
            case 97:
                msg = context.getString(R.string.api_msg_97);
                break;
            case 98:
                msg = context.getString(R.string.api_msg_98);
                break;
            case 99:
                msg = context.getString(R.string.api_msg_99);
                break;
            case 100:
                msg = context.getString(R.string.api_msg_100);
                break;
            case 101:
                msg = context.getString(R.string.api_msg_101);
                break;
            case 102:
                msg = context.getString(R.string.api_msg_102);
                break;
            case 103:
                msg = context.getString(R.string.api_msg_103);
                break;
            case 104:
                msg = context.getString(R.string.api_msg_104);
                break;
            case 105:
                msg = context.getString(R.string.api_msg_105);
                break;
            case 106:
                msg = context.getString(R.string.api_msg_106);
                break;
            case 107:
                msg = context.getString(R.string.api_msg_107);
                break;
            case 108:
                msg = context.getString(R.string.api_msg_108);
                break;
            case 109:
                msg = context.getString(R.string.api_msg_109);
                break;
            case 110:
                msg = context.getString(R.string.api_msg_110);
                break;
            case 111:
                msg = context.getString(R.string.api_msg_111);
                break;
            case 112:
                msg = context.getString(R.string.api_msg_112);
                break;
            case 113:
                msg = context.getString(R.string.api_msg_113);
                break;
            case 114:
                msg = context.getString(R.string.api_msg_114);
                break;
            case 115:
                msg = context.getString(R.string.api_msg_115);
                break;
            case 116:
                msg = context.getString(R.string.api_msg_116);
                break;
            case 117:
                msg = context.getString(R.string.api_msg_117);
                break;
            case 118:
                msg = context.getString(R.string.api_msg_118);
                break;
            case 119:
                msg = context.getString(R.string.api_msg_119);
                break;
        }
        return msg;
    }

    /**
     * Forces the field to start with defCountryCode. The initial check uses contains while the
     * watcher uses startsWith, so text holding the code anywhere other than the start is kept at
     * first and replaced by the bare code on the next edit. Each call adds another watcher, and
     * none is removed here.
     */
    public static void setContactNo(EditText edtContactNum, String defCountryCode) {
        if (!edtContactNum.getText().toString().contains(defCountryCode))
            edtContactNum.setText(defCountryCode);

        edtContactNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit that breaks the prefix resets the text to the bare code and moves the
                // cursor to the end, dropping typed digits: with code "+91", deleting the 1 from
                // "+91555" leaves "+9555", which becomes "+91". The setText call fires this
                // watcher again, but the new text starts with the code, so the second pass changes
                // nothing.
                if (!editable.toString().startsWith(defCountryCode)) {
                    edtContactNum.setText(defCountryCode);
                    Selection.setSelection(edtContactNum.getText(),
                            edtContactNum.getText().length());
                }
            }
        });
    }

    /**
     * Changes the locale and layout direction of this activity's resources in place. Unlike
     * LocalizationUtil.setLocale nothing is persisted, and only resources looked up after the call
     * use the new language.
     */
    public static void setLocale(String languageCode, Activity activity) {
        Log.d(TAG, "setLocale: ===> " + languageCode);
        Locale myLocale = new Locale(languageCode);
        Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = myLocale;
        configuration.setLayoutDirection(myLocale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp as 12-hour time; a time part of 14:05:00 gives
     * "2:05 PM". Both formatters use Locale.US and the default time zone, so AM/PM stays English
     * and the hour isn't shifted. Text that fails to parse returns an empty string after the stack
     * trace is printed.
     */
    public static String getCurrentTime(String time) {
        Log.d(TAG, "getCurrentTime:before " + time);
        String dateTime = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat format2 = new SimpleDateFormat("h:mm a", Locale.US);
        try {
            Date date = format1.parse(time);
            dateTime = format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getCurrentTime:after " + dateTime);
        return dateTime;
    }

    /**
     * Margins are in pixels and are set only when the view's layout params support margins;
     * otherwise nothing changes. requestLayout makes the view be laid out again so the new margins
     * take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    private static void openRequiredInfoActivity() {
    }
}
