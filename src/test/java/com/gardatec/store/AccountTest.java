/*
 * Robolectric tests that drive the account screens against a StoreServer that is rebuilt before
 * each test. They check field errors, snackbar texts, which activity starts next, and what
 * MyApp.appPref ends up holding. Each screen is opened on its own with setup(). When one screen
 * starts another, the test takes the started Intent and opens the next screen with it. Server
 * answers do not arrive at once, so every check that depends on them waits through
 * TestSupport.await.
 */
package com.gardatec.store;

import static com.gardatec.store.TestSupport.CONTACT;
import static com.gardatec.store.TestSupport.PASSWORD;
import static com.gardatec.store.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.store.activity.ApprovalActivity;
import com.gardatec.store.activity.ChangePasswordActivity;
import com.gardatec.store.activity.LoginActivity;
import com.gardatec.store.activity.MainActivity;
import com.gardatec.store.activity.OTPActivity;
import com.gardatec.store.activity.RequiredAccInfoActivity;
import com.gardatec.store.activity.SignUpActivity;
import com.gardatec.store.activity.SplashActivity;
import com.gardatec.store.models.Authentication.AuthModel;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.network.ApiInterface;
import com.gardatec.store.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import storeserver.StoreServer;

/** Sign up, OTP, log in, forgotten password, approval, missing account data, change password. */
@RunWith(InstallProvidersTestRunner.class)
public class AccountTest {

    private StoreServer server;

    @Before
    public void setUp() {
        // Each test starts from a new server, so a password changed or a store approved in one
        // test is not seen by another.
        server = TestSupport.freshServer();
        // What the language/country screen saves before login is reached.
        MyApp.appPref.setLanguageCode("en");
        // The forgot-password dialog pre-fills this "+1", and the number fields extend it when
        // digits are appended, as the later checks of "+15550177" show.
        MyApp.appPref.setCountryCode("+1");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, such as the validation that sets a
        // field error, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String error(Activity a, int id) {
        // String.valueOf turns a missing error into the text "null", so a wrong case fails as an
        // unequal assertion instead of throwing.
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    /** The activity the screen starts next, once the server has answered. */
    private static String next(Activity a, Intent[] started) {
        // getNextStartedActivity also takes the Intent off the shadow's queue, so each call sees
        // the next start. The Intent is kept in started[0] so the caller can open that screen with
        // the same extras.
        await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    private static String next(Activity a) {
        return next(a, new Intent[1]);
    }

    private static void awaitSnackbar(Activity a, int stringId) {
        String expected = a.getString(stringId);
        await(() -> {
            // The snackbar's text view is looked up again on each poll, because it exists only
            // once a snackbar is shown.
            TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
            return bar != null && expected.equals(bar.getText().toString());
        });
    }

    @Test
    public void logInWithNumberAndPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        // Clicking with both fields empty, then with only the number filled, shows that validation
        // stops at the first empty field.
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.enter_phone_num), error(login, R.id.edt_email_login));
        type(login, R.id.edt_email_login, "5550100");
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.enterPassword), error(login, R.id.edt_pass_login));

        // A wrong password gets an answer, shown as api_msg_2, and leaves the store logged out.
        type(login, R.id.edt_pass_login, "wrong-password");
        click(login, R.id.tv_login);
        awaitSnackbar(login, R.string.api_msg_2);
        assertFalse(MyApp.appPref.isStoreLogin());

        type(login, R.id.edt_pass_login, PASSWORD);
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), next(login));
        // The id that is saved is the one of the seeded store this number belongs to.
        assertEquals(101, MyApp.appPref.getStoreID());
    }

    @Test
    public void forgottenPasswordResetWithOtpLogsIn() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_loginForgotPassword);
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText number = ask.findViewById(R.id.edt_forgotPass_contactNo);
        // Because the field starts with the country code saved in setUp, append produces a full
        // number.
        assertEquals("+1", number.getText().toString());
        number.append("5550999");
        ask.findViewById(R.id.btn_forgotPass_submit).performClick();
        TextView message = ask.findViewById(R.id.tv_forgotPass_message);
        // An unknown number is answered in the dialog's own message line, and the dialog stays
        // open.
        await(() -> login.getString(R.string.api_msg_12).equals(message.getText().toString()));

        number.setText(CONTACT);
        ask.findViewById(R.id.btn_forgotPass_submit).performClick();
        // A known number closes this dialog and opens a second one for the OTP and the new
        // password. A change in the latest dialog marks that switch.
        await(() -> ShadowDialog.getLatestDialog() != ask);
        assertFalse(ask.isShowing());
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.edt_forgotChangePass_otp)).setText(server.otpFor(CONTACT));
        ((EditText) reset.findViewById(R.id.edt_forgotChangePass_newPass)).setText("fresh-pass");
        reset.findViewById(R.id.btn_forgotChangePass_submit).performClick();
        // A successful reset logs the store straight in, so MainActivity starts with no second
        // login.
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals(101, MyApp.appPref.getStoreID());
    }

    @Test
    public void signUpThenVerifyOtpLandsOnApproval() {
        SignUpActivity signUp = open(SignUpActivity.class, null);
        type(signUp, R.id.edt_signUp_name, "Lee Market");
        type(signUp, R.id.edt_signUp_email, "lee@example.com");
        ((EditText) signUp.findViewById(R.id.edt_signUp_contactNo)).append("5550100");
        type(signUp, R.id.edt_signUp_password, "lee-secret");
        click(signUp, R.id.rBtn_female);
        click(signUp, R.id.tv_signUp);
        awaitSnackbar(signUp, R.string.api_msg_7);

        String contact = "+15550199";
        // Typed in full, this new number replaces the prefixed one.
        type(signUp, R.id.edt_signUp_contactNo, contact);
        click(signUp, R.id.tv_signUp);
        Intent[] started = new Intent[1];
        assertEquals(OTPActivity.class.getName(), next(signUp, started));

        OTPActivity otp = open(OTPActivity.class, started[0]);
        // The first OTP is kept to show that a resend makes it stop working.
        String first = server.otpFor(contact);
        click(otp, R.id.tv_otp_resend);
        awaitSnackbar(otp, R.string.api_msg_11);
        String fresh = server.otpFor(contact);
        if (!fresh.equals(first)) { // a resend may, once in 10000, draw the same 4 digits
            type(otp, R.id.edt_otp, first);
            click(otp, R.id.tv_otp_verify);
            awaitSnackbar(otp, R.string.api_msg_9);
        }
        type(otp, R.id.edt_otp, fresh);
        click(otp, R.id.tv_otp_verify);
        // A newly verified store is not yet approved, so the OTP screen leads to the approval
        // screen with the waiting message as STATUS_MESSAGE.
        assertEquals(ApprovalActivity.class.getName(), next(otp, started));
        assertEquals(otp.getString(R.string.api_msg_18), started[0].getStringExtra(Constant.STATUS_MESSAGE));
    }

    @Test
    public void approvalScreenRechecksUntilApproved() throws Exception {
        ApiInterface api = ApiClient.getApiInterface();
        // The store is created and verified directly through the API, skipping the screens covered
        // above. Its id and token are then saved the way a logged-in app holds them.
        AuthModel store = api.signUp("kim@example.com", "kim-secret", "Kim", "+15550188", "", 1, 1, "en", "+1", "$")
                .execute().body();
        api.callVerifyOtpApi(store.getStoreId(), store.getAccessToken(), server.otpFor("+15550188")).execute();
        MyApp.appPref.setStoreID(store.getStoreId());
        MyApp.appPref.setAccessToken(store.getAccessToken());

        // Opening the app again: the home call's "waiting" answer comes before the tabs' views.
        Intent[] started = new Intent[1];
        assertEquals(MainActivity.class.getName(), next(open(SplashActivity.class, null), started));
        // While the store is unapproved, MainActivity forwards to the approval screen.
        assertEquals(ApprovalActivity.class.getName(), next(open(MainActivity.class, started[0]), started));
        ApprovalActivity waiting = open(ApprovalActivity.class, started[0]);
        assertEquals(waiting.getString(R.string.api_msg_18),
                ((TextView) waiting.findViewById(R.id.tv_approval_message)).getText().toString());
        click(waiting, R.id.tv_approval_checkAgain);
        // Checking again while still unapproved reopens the approval screen instead of moving on.
        assertEquals(ApprovalActivity.class.getName(), next(waiting, started));

        // Approval happens only on the server. The screen opened from the last Intent still shows
        // the waiting text until the store checks again.
        server.approve(store.getStoreId());
        ApprovalActivity again = open(ApprovalActivity.class, started[0]);
        assertEquals(again.getString(R.string.api_msg_18),
                ((TextView) again.findViewById(R.id.tv_approval_message)).getText().toString());
        click(again, R.id.tv_approval_checkAgain);
        assertEquals(MainActivity.class.getName(), next(again));

        // The logout button sits on the same approval screen, so the activity is reused after it
        // has started MainActivity.
        click(again, R.id.tv_approval_logout);
        assertEquals(SplashActivity.class.getName(), next(again));
        assertFalse(MyApp.appPref.isStoreLogin());
    }

    @Test
    public void missingEmailOrNumberIsCompleted() {
        // The seed's store 102 has no e-mail on file.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edt_email_login, "5550102");
        type(login, R.id.edt_pass_login, "store5678");
        click(login, R.id.tv_login);
        Intent[] started = new Intent[1];
        // Only the e-mail is missing, so the screen hides the number field.
        assertEquals(RequiredAccInfoActivity.class.getName(), next(login, started));

        RequiredAccInfoActivity noEmail = open(RequiredAccInfoActivity.class, started[0]);
        assertEquals(View.GONE, noEmail.findViewById(R.id.edt_requiredInfo_contactNo).getVisibility());
        type(noEmail, R.id.edt_requiredInfo_email, "omar.at.example");
        click(noEmail, R.id.tv_requiredInfo_submit);
        // An address without an @ is rejected as a field error.
        assertEquals(noEmail.getString(R.string.valid_email), error(noEmail, R.id.edt_requiredInfo_email));
        type(noEmail, R.id.edt_requiredInfo_email, "omar@example.com");
        click(noEmail, R.id.tv_requiredInfo_submit);
        assertEquals(MainActivity.class.getName(), next(noEmail));
        assertEquals("omar@example.com", MyApp.appPref.getStoreEmail());
        // With the e-mail now saved, the same number and password log straight in.
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), next(login));

        // A number given here is a new one, so it has to be verified.
        RequiredAccInfoActivity noNumber = open(RequiredAccInfoActivity.class,
                new Intent(login, RequiredAccInfoActivity.class).putExtra(Constant.KEY_EMAIL, "omar@example.com"));
        assertEquals(View.GONE, noNumber.findViewById(R.id.edt_requiredInfo_email).getVisibility());
        click(noNumber, R.id.tv_requiredInfo_submit);
        assertEquals(noNumber.getString(R.string.enter_phone_num), error(noNumber, R.id.edt_requiredInfo_contactNo));
        ((EditText) noNumber.findViewById(R.id.edt_requiredInfo_contactNo)).append("5550177");
        click(noNumber, R.id.tv_requiredInfo_submit);
        // The number is saved in appPref with its prefix, and the OTP screen follows to verify it.
        assertEquals(OTPActivity.class.getName(), next(noNumber));
        assertEquals("+15550177", MyApp.appPref.getStoreNumber());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        TestSupport.loginSeededStore();
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        type(change, R.id.edt_changePass_old, "not-it");
        type(change, R.id.edt_changePass_new, "new-pass-1");
        type(change, R.id.edt_changePass_confirm, "new-pass-2");
        click(change, R.id.tv_changePass_submit);
        // The mismatch shows as a field error on the confirmation, ahead of any report about the
        // wrong old password.
        assertEquals(change.getString(R.string.password_not_match), error(change, R.id.edt_changePass_confirm));

        type(change, R.id.edt_changePass_confirm, "new-pass-1");
        click(change, R.id.tv_changePass_submit);
        // Once the fields match, the wrong old password comes back from the server as api_msg_14.
        awaitSnackbar(change, R.string.api_msg_14);
        type(change, R.id.edt_changePass_old, PASSWORD);
        click(change, R.id.tv_changePass_submit);
        awaitSnackbar(change, R.string.api_msg_15);

        ApiInterface api = ApiClient.getApiInterface();
        // A status of 1 for the new password and 0 for the old one shows that the change reached
        // the server, not only the screen.
        assertEquals(1, api.login("email", "", CONTACT, "new-pass-1", null, null, 1, "en", "0", "").execute().body().getStatus());
        assertEquals(0, api.login("email", "", CONTACT, PASSWORD, null, null, 1, "en", "0", "").execute().body().getStatus());
    }
}
