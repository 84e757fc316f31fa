/*
 * Drives the store-owner screens end to end under Robolectric against the local test server, in a
 * 2000dp-high window so that list rows up to position 6 get view holders. Each test starts from a
 * reseeded server and usually logs in the seeded store. It then opens a screen, edits its views,
 * and runs the main looper until the progress overlay is gone or a snackbar shows. Finally it
 * reopens the screen, so that the assertions read what the server kept rather than local view
 * state. NoRowsProvider answers gallery lookups with an empty cursor.
 */
package com.gardatec.store;

import static com.gardatec.store.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.store.activity.EditProfileActivity;
import com.gardatec.store.activity.LoginActivity;
import com.gardatec.store.activity.MainActivity;
import com.gardatec.store.activity.OfferActivity;
import com.gardatec.store.activity.OrderHistoryActivity;
import com.gardatec.store.activity.ProductActivity;
import com.gardatec.store.activity.SelectLanguageAndCurrency;
import com.gardatec.store.activity.SettingActivity;
import com.gardatec.store.activity.SplashActivity;
import com.gardatec.store.activity.ViewOrderActivity;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.Constant;
import com.gardatec.store.utils.OrderStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** Products, settings, offer, profile, order history, language and currency, from their start. */
@RunWith(InstallProvidersTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class StoreManagementTest {

    @Before
    public void setUp() {
        // Reseeding before every test makes each one independent of the others' saves and of test
        // order.
        TestSupport.freshServer();
    }

    private static void login() throws Exception {
        TestSupport.loginSeededStore();
        // Amounts asserted below, such as "10 $", take their suffix from this stored currency.
        MyApp.appPref.setStoreCurrency("$");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first data requests
        // are already sent when this returns; the intent may be null.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which makes a layout change fail
        // loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // A position that is not laid out or bound yet gives null, which the await loops poll on.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static boolean idle(Activity a) {
        // Only GONE counts as idle; a visible or INVISIBLE overlay means a request is still
        // running.
        return a.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE;
    }

    private static String snackbar(Activity a) {
        TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null while no snackbar is attached to the activity's views.
        return bar == null ? null : bar.getText().toString();
    }

    /** Each product row as "header|name|on", the header empty where it is hidden. */
    private static String[] productRows(ProductActivity a) {
        RecyclerView list = a.findViewById(R.id.rv_productList);
        // Waits until the seventh row (index 6) is bound and loading has ended. Every adapter
        // position must then have a bound row, or the loop below dereferences null.
        await(() -> row(list, 6) != null && idle(a));
        String[] rows = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            View r = row(list, i);
            boolean header = r.findViewById(R.id.tv_product_header).getVisibility() == View.VISIBLE;
            // For example, a first row of its category gives "Dairy|Whole Milk 1L|true", and a
            // following row with its header hidden gives "|Cheddar Cheese 200g|true".
            rows[i] = (header ? text(r, R.id.tv_product_header) : "") + "|" + text(r, R.id.tv_productName)
                    + "|" + ((CompoundButton) r.findViewById(R.id.switch_productStatus)).isChecked();
        }
        return rows;
    }

    @Test
    public void productsListByCategoryAndSwitchAvailability() throws Exception {
        login();
        ProductActivity products = open(ProductActivity.class);
        // A category header shows only on the first product of each category; false marks a
        // product switched off.
        assertArrayEquals(new String[]{"Dairy|Whole Milk 1L|true", "|Cheddar Cheese 200g|true",
                "|Greek Yogurt 500g|false", "Bakery|Sourdough Bread|true", "|Butter Croissant|true",
                "Pharmacy|Paracetamol 500mg|true", "|Vitamin C 1000mg|false"}, productRows(products));

        RecyclerView list = products.findViewById(R.id.rv_productList);
        row(list, 2).findViewById(R.id.switch_productStatus).performClick(); // 203 on
        row(list, 5).findViewById(R.id.switch_productStatus).performClick(); // 221 off
        // Both toggles send requests; waiting for idle keeps the reopened list from loading before
        // they are stored.
        await(() -> idle(products));

        // A new activity reloads from the server, so these rows show the saved availability, not
        // the clicked switches.
        String[] reopened = productRows(open(ProductActivity.class));
        assertEquals("|Greek Yogurt 500g|true", reopened[2]);
        assertEquals("Pharmacy|Paracetamol 500mg|false", reopened[5]);
    }

    /** Each opening day as "day open-close on". */
    private static String day(RecyclerView days, int position) {
        View r = row(days, position);
        // For example, "Monday 08:00-21:00 true": day name, open and close times, and the day's
        // switch.
        return text(r, R.id.tv_settingDayName) + " " + text(r, R.id.tv_settingOpenTime) + "-"
                + text(r, R.id.tv_settingCloseTime) + " " + ((CompoundButton) r.findViewById(R.id.switch_settingDayStatus)).isChecked();
    }

    private static SettingActivity openSettings() {
        SettingActivity settings = open(SettingActivity.class);
        RecyclerView days = settings.findViewById(R.id.rv_settingDayList);
        // All seven day rows must be bound before day() may read position 6.
        await(() -> idle(settings) && row(days, 6) != null);
        return settings;
    }

    @Test
    public void settingsShowAndSaveDeliveryAmountsAndOpeningDays() throws Exception {
        login();
        SettingActivity settings = openSettings();
        Spinner eta = settings.findViewById(R.id.spn_EDT), radius = settings.findViewById(R.id.spn_STR);
        EditText minAmount = settings.findViewById(R.id.edt_settingOMA), packaging = settings.findViewById(R.id.edt_settingPackagingCharges);
        RecyclerView days = settings.findViewById(R.id.rv_settingDayList);
        // Spinner items are display strings with units; the amount fields show the currency suffix
        // set by login().
        assertEquals("30 min", eta.getSelectedItem());
        assertEquals("5.0 km", radius.getSelectedItem());
        assertEquals("10 $", minAmount.getText().toString());
        assertEquals("0.5 $", packaging.getText().toString());
        assertEquals("Monday 08:00-21:00 true", day(days, 0));
        assertEquals("Sunday 10:00-16:00 false", day(days, 6));

        // An amount with no number left in it is refused at its field, and nothing is sent.
        minAmount.setText(".");
        settings.findViewById(R.id.tv_settingSave).performClick();
        // String.valueOf turns a missing error into "null", so the assert fails instead of
        // throwing.
        assertEquals("Enter the minimum order amount", String.valueOf(minAmount.getError()));
        // Still idle right after the click shows that no request was started.
        assertTrue(idle(settings));
        // One looper turn lets anything the refused click posted run before the next edits.
        await(() -> true);

        // Per the assertions after reopening, position 4 is "45 min" and radius position 3 is
        // "10.0 km".
        eta.setSelection(4);
        radius.setSelection(3);
        // A grouping comma and a trailing currency are accepted; the value is shown back as
        // "1,250.5 $", while "1.25" returns as "1.25 $".
        minAmount.setText("1,250.5 $");
        packaging.setText("1.25");
        // Sunday starts switched off, so this click turns it on.
        row(days, 6).findViewById(R.id.switch_settingDayStatus).performClick();
        // The open-time click shows a TimePickerDialog; setting 7:30 and pressing OK should give
        // Monday 07:30.
        row(days, 0).findViewById(R.id.tv_settingOpenTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settings.findViewById(R.id.tv_settingSave).performClick();
        await(() -> idle(settings));

        SettingActivity reopened = openSettings();
        RecyclerView savedDays = reopened.findViewById(R.id.rv_settingDayList);
        assertEquals("45 min", ((Spinner) reopened.findViewById(R.id.spn_EDT)).getSelectedItem());
        assertEquals("10.0 km", ((Spinner) reopened.findViewById(R.id.spn_STR)).getSelectedItem());
        assertEquals("1,250.5 $", text(reopened.getWindow().getDecorView(), R.id.edt_settingOMA));
        assertEquals("1.25 $", text(reopened.getWindow().getDecorView(), R.id.edt_settingPackagingCharges));
        assertEquals("Monday 07:30-21:00 true", day(savedDays, 0));
        assertEquals("Sunday 10:00-16:00 true", day(savedDays, 6));

        // The store logs in on another device: this save is refused, and says so.
        ApiClient.getApiInterface().login("email", "", TestSupport.CONTACT, TestSupport.PASSWORD, null, null, 1,
                "en", "0", "").execute();
        // The second login above issued a new session, so this save still carries the older token
        // kept in MyApp.appPref.
        reopened.findViewById(R.id.tv_settingSave).performClick();
        // Both conditions are needed: the refusal must finish loading and then show its message.
        await(() -> idle(reopened) && snackbar(reopened) != null);
        assertEquals("Your session has ended. Please log in again.", snackbar(reopened));
    }

    private static OfferActivity openOffer() {
        OfferActivity offer = open(OfferActivity.class);
        // Waits for the stored offer to load into the fields before a test reads or edits them.
        await(() -> idle(offer));
        return offer;
    }

    @Test
    public void offerShowsAndSaves() throws Exception {
        login();
        OfferActivity offer = openOffer();
        EditText minBill = offer.findViewById(R.id.edt_offer_minBillAmount), discount = offer.findViewById(R.id.edt_offerDiscount);
        Spinner type = offer.findViewById(R.id.spn_offerType);
        assertEquals("20", minBill.getText().toString());
        assertEquals("10", discount.getText().toString());
        // The seeded offer uses the first type.
        assertEquals(0, type.getSelectedItemPosition());

        minBill.setText("25");
        discount.setText("5.5");
        type.setSelection(1);
        offer.findViewById(R.id.tv_offerUpdate).performClick();
        // The confirmation snackbar is what the test waits on to know the save completed.
        await(() -> "Offer saved.".equals(snackbar(offer)));

        OfferActivity reopened = openOffer();
        assertEquals("25", text(reopened.getWindow().getDecorView(), R.id.edt_offer_minBillAmount));
        assertEquals("5.5", text(reopened.getWindow().getDecorView(), R.id.edt_offerDiscount));
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.spn_offerType)).getSelectedItemPosition());
    }

    @Test
    public void offerWithoutDiscountIsRefused() throws Exception {
        login();
        OfferActivity offer = openOffer();
        EditText discount = offer.findViewById(R.id.edt_offerDiscount);
        // A blank-only discount is treated as empty.
        discount.setText(" ");
        offer.findViewById(R.id.tv_offerUpdate).performClick();
        // Idle right after the click shows that the refused form sent nothing.
        assertTrue(idle(offer));
        assertEquals(offer.getString(R.string.enter_offer_discount), discount.getError().toString());
    }

    /**
     * Image bytes that are written to a temporary file and picked as the new photo.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOI6jlBEmIY1TCqYfhqAAArnq4QbIHYuAAAAABJRU5ErkJggg==");

    @Test
    public void editProfileSavesNameGenderAndPickedPhoto() throws Exception {
        login();
        EditProfileActivity profile = open(EditProfileActivity.class);
        EditText name = profile.findViewById(R.id.edt_editProfile_fullName);
        assertEquals("Dana Reyes", name.getText().toString());
        // The seeded owner is stored as female, so the female button starts checked.
        assertTrue(((CompoundButton) profile.findViewById(R.id.rBtn_female)).isChecked());

        // The gallery pick, as the app asks for it: permission checked (Dexter), then ACTION_PICK for 112.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.tv_editProfile_changePic).performClick();
        ShadowActivity shadow = shadowOf(profile);
        shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result below is delivered against this same pick intent, so the screen receives it
        // under its own request code.
        assertEquals(Constant.REQUEST_IMAGE, pick.requestCode);
        // A gallery whose answer has no row and no file path: nothing is picked.
        Robolectric.setupContentProvider(NoRowsProvider.class, "gallery");
        // With no row and no file path, the screen must keep no photo; the file URI below is the
        // one that counts.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/7")));
        File photo = File.createTempFile("picked", ".png");
        Files.write(photo.toPath(), PNG);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One looper turn lets the screen finish handling the picked image before the form is
        // saved.
        await(() -> true);

        name.setText("Dana R. Reyes");
        profile.findViewById(R.id.rBtn_male).performClick();
        profile.findViewById(R.id.btn_editProfile).performClick();
        await(() -> "Profile saved".equals(snackbar(profile)));

        assertEquals("Dana R. Reyes", MyApp.appPref.getStoreOwnerName());
        // After the male button is chosen, the stored gender is 1.
        assertEquals(1, MyApp.appPref.getStoreOwnerGender());
        String image = MyApp.appPref.getStoreOwnerImage();
        // The saved image URL must point at the local test server's files path, on any port.
        assertTrue(image, image.matches("http://127\\.0\\.0\\.1:\\d+/files/profile-101-\\w+\\.png"));
        File sent = new File(profile.getCacheDir(), "images/" + photo.getName()); // compressed for the upload
        try (InputStream in = new URL(image).openStream()) {
            // The uploaded bytes must equal the compressed copy in the cache, not the original
            // PNG, which shows the compressed file is what was sent.
            assertArrayEquals(Files.readAllBytes(sent.toPath()), readAll(in));
        }
        // Removes the temporary source image; the cached compressed copy is left as it is.
        photo.delete();
    }

    /** A content provider that answers every query with no rows and only a name column. */
    public static class NoRowsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One column and zero rows, so moveToFirst on it returns false.
            return new MatrixCursor(new String[]{"_display_name"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1; the buffer is never empty, so 0 does not occur.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void editProfileRefusesMissingNameOrGender() throws Exception {
        login();
        // Gender 0 leaves neither choice set, so the first save is refused for gender before the
        // name is checked.
        MyApp.appPref.setStoreOwnerGender(0);
        EditProfileActivity profile = open(EditProfileActivity.class);
        EditText name = profile.findViewById(R.id.edt_editProfile_fullName);
        profile.findViewById(R.id.btn_editProfile).performClick();
        await(() -> profile.getString(R.string.selectGender).equals(snackbar(profile)));

        profile.findViewById(R.id.rBtn_male).performClick();
        // With a gender chosen, an empty name is now the reason for refusal.
        name.setText("");
        profile.findViewById(R.id.btn_editProfile).performClick();
        assertEquals(profile.getString(R.string.enterName), name.getError().toString());
        assertTrue(idle(profile));
        // The unchanged stored name confirms that neither refused save reached the server.
        assertEquals("Dana Reyes", MyApp.appPref.getStoreOwnerName());
    }

    @Test
    public void orderHistoryShowsCountsAndOpensOrdersReadOnly() throws Exception {
        login();
        OrderHistoryActivity history = open(OrderHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_orderHistory);
        // The seeded history has five orders; waiting for index 4 means every row is bound.
        await(() -> row(list, 4) != null);
        View root = history.getWindow().getDecorView();
        assertEquals("3", text(root, R.id.tv_completeValue));
        assertEquals("2", text(root, R.id.tv_cancelOrdersValue));
        assertEquals("7", text(root, R.id.tv_pendingOrdersValue));
        // The pending payment total is formatted with the currency suffix, like the order amounts.
        assertEquals("24.43 $", text(root, R.id.tv_pendingPaymentValue));
        assertEquals(5, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Order #ORD1008", text(first, R.id.tv_order_id));
        assertEquals("Priya Shah", text(first, R.id.tv_order_customerName));
        assertEquals("8.8 $", text(first, R.id.tv_order_amount));
        assertEquals("Completed", text(first, R.id.tv_viewOrderStatus));
        assertEquals("Cancelled", text(row(list, 3), R.id.tv_viewOrderStatus));

        // Row 3 is the cancelled order with id 1011; it opens with perform-action false, so
        // history orders are view only.
        row(list, 3).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(ViewOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1011, opened.getIntExtra(Constant.ORDER_ID, 0));
        assertEquals(OrderStatus.CANCELLED, opened.getSerializableExtra(Constant.ORDER_STATUS));
        assertFalse(opened.getBooleanExtra(Constant.ORDER_PERFORM_ACTION, true));
    }

    private static SelectLanguageAndCurrency openChoice(Intent intent) {
        SelectLanguageAndCurrency choice = open(SelectLanguageAndCurrency.class, intent);
        // Waits for loading to end and the currency spinner to hold its five entries, so the
        // selections below address real positions.
        await(() -> idle(choice) && ((Spinner) choice.findViewById(R.id.spn_currency)).getCount() == 5);
        return choice;
    }

    @Test
    public void firstStartSavesChoiceAndGoesOnToLogin() {
        // There is no login here, so splash treats this as a first start and sends the app to the
        // choice screen.
        SplashActivity splash = open(SplashActivity.class);
        SelectLanguageAndCurrency choice = openChoice(shadowOf(splash).getNextStartedActivity());
        Spinner language = choice.findViewById(R.id.spn_language);
        assertEquals("العربية", language.getSelectedItem());
        // The back arrow is hidden on a first start, since there is no earlier screen to return
        // to.
        assertEquals(View.INVISIBLE, choice.findViewById(R.id.iv_toolbar_back).getVisibility());
        // Per the assertions below, these positions are English, the +91 country and the ₹
        // currency.
        language.setSelection(1);
        ((Spinner) choice.findViewById(R.id.spn_country)).setSelection(2);
        ((Spinner) choice.findViewById(R.id.spn_currency)).setSelection(2);
        choice.findViewById(R.id.tv_selectSave).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choice.isFinishing());
        assertEquals("en", MyApp.appPref.getLanguageCode());
        assertEquals("+91", MyApp.appPref.getCountryCode());
        // Prices are formatted as the amount, a space, then the chosen currency symbol.
        assertEquals("12.5 ₹", CommonUtil.getPriceWithCurrency(12.5));
    }

    @Test
    public void drawerChoiceIsSentToServerAndReturns() throws Exception {
        login();
        // The country code preselects its matching entry, "United States (+1)".
        MyApp.appPref.setCountryCode("+1");
        // IS_TRUE opens the screen from the drawer: saving goes to the server, and the screen
        // closes only after the answer arrives.
        SelectLanguageAndCurrency choice = openChoice(new Intent().putExtra(Constant.IS_TRUE, true));
        assertEquals("English", ((Spinner) choice.findViewById(R.id.spn_language)).getSelectedItem());
        assertEquals("United States (+1)", ((Spinner) choice.findViewById(R.id.spn_country)).getSelectedItem());
        assertEquals("US Dollar ($)", ((Spinner) choice.findViewById(R.id.spn_currency)).getSelectedItem());
        ((Spinner) choice.findViewById(R.id.spn_country)).setSelection(1);
        ((Spinner) choice.findViewById(R.id.spn_currency)).setSelection(1);
        choice.findViewById(R.id.tv_selectSave).performClick();
        assertFalse(choice.isFinishing()); // waits for the server's answer
        await(choice::isFinishing);

        assertEquals("Language, country and currency saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choice).getNextStartedActivity()); // same language: back to the open home
        assertEquals("+44", MyApp.appPref.getCountryCode());
        // Currency position 1 is the pound, so prices now end in "£".
        assertEquals("24.43 £", CommonUtil.getPriceWithCurrency(24.43));

        // A new language restarts home in it; a server refusal (ended session) saves nothing and logs out.
        SelectLanguageAndCurrency again = openChoice(new Intent().putExtra(Constant.IS_TRUE, true));
        ((Spinner) again.findViewById(R.id.spn_language)).setSelection(0);
        // Language position 0 differs from the current English, so saving restarts home in the new
        // language.
        again.findViewById(R.id.tv_selectSave).performClick();
        await(again::isFinishing);
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the old screens, so home is recreated in the new
        // language.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("ar", MyApp.appPref.getLanguageCode());

        // A token the server does not recognise makes the next save fail as an ended session.
        MyApp.appPref.setAccessToken("ended");
        SelectLanguageAndCurrency refused = openChoice(new Intent().putExtra(Constant.IS_TRUE, true));
        ((Spinner) refused.findViewById(R.id.spn_currency)).setSelection(3);
        refused.findViewById(R.id.tv_selectSave).performClick();
        // peek leaves the intent in place for the assertion on the next line.
        await(() -> shadowOf(refused).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        // The logout clears the stored currency, and the chosen position 3 is not stored.
        assertEquals("", MyApp.appPref.getStoreCurrency());
    }
}
