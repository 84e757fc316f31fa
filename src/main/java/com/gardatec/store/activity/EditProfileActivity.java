/*
 * Lets the store owner view and change their name, gender and profile picture. On create, the form
 * is filled from the MyApp.appPref preferences. Tapping change-picture asks for storage read
 * permission, then opens the gallery; onActivityResult previews the chosen image and keeps its
 * file path in photoURI. Save runs checkValidation, then updateProfileData sends a multipart
 * request with the stored IDs and token, the name, a gender code and, if one was picked, the
 * compressed image. On a passing status the returned values are written back to preferences and
 * the form is refilled. Email and contact number are shown but are not sent.
 */
package com.gardatec.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.models.edit_profile.EditProfileModel;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.Constant;
import com.gardatec.store.utils.ValidateText;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity {

    private static final String TAG = "EditProfileActivity";
    /**
     * Full-screen overlay that showProgress shows while the request runs and hides when it ends.
     */
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.iv_editProfilePic)
    ImageView ivEditProfilePic;
    @BindView(R.id.edt_editProfile_fullName)
    EditText edtEditProfileFullName;
    @BindView(R.id.edt_editProfile_email)
    EditText edtEditProfileEmail;
    @BindView(R.id.edt_editProfile_contactNo)
    EditText edtEditProfileContactNo;
    @BindView(R.id.rBtn_male)
    RadioButton rBtnMale;
    @BindView(R.id.rBtn_female)
    RadioButton rBtnFemale;

    /**
     * File Uri of the picked image. It stays null until a gallery pick yields a non-empty path,
     * and while it is null no image part is built. It is not reset after a successful save, so a
     * later save sends the same image again.
     */
    private Uri photoURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        // initialization reads and writes the bound views, so it has to run after
        // ButterKnife.bind.
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.editProfile));
        setProfileData();
    }

    /**
     * One handler serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_editProfile_changePic, R.id.btn_editProfile, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_editProfile_changePic:
                requestStoragePermission();
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_editProfile:
                if (checkValidation())
                    updateProfileData(ValidateText.getText(edtEditProfileFullName), (rBtnFemale.isChecked()) ? 2 : 1);
                break;
        }
    }

    /**
     * Also called from the success callback, so the form shows the values the server returned and
     * saved.
     */
    private void setProfileData() {
        String storeOwnerName = MyApp.appPref.getStoreOwnerName();
        String storeOwnerImage = MyApp.appPref.getStoreOwnerImage();
        String storeEmail = MyApp.appPref.getStoreEmail();
        String storeNumber = MyApp.appPref.getStoreNumber();
        int storeOwnerGender = MyApp.appPref.getStoreOwnerGender();
        edtEditProfileFullName.setText(storeOwnerName);
        edtEditProfileContactNo.setText(storeNumber);
        edtEditProfileEmail.setText(storeEmail);

        // Code 1 checks male and 2 checks female. Any other stored value, such as 0, leaves both
        // unchecked, so the user must pick one before saving.
        if (storeOwnerGender == 1)
            rBtnMale.setChecked(true);
        else if (storeOwnerGender == 2)
            rBtnFemale.setChecked(true);

        // An empty stored URL leaves the current image as it is. resize(500, 0) scales to 500
        // pixels wide, and the 0 height keeps the aspect ratio.
        if (!TextUtils.isEmpty(storeOwnerImage))
            Picasso.get()
                    .load(storeOwnerImage)
                    .resize(500, 0)
                    .into(ivEditProfilePic);
    }

    private boolean checkValidation() {
        // An empty result rejects the form. The enterName string is the message handed to
        // ValidateText for that case.
        String name = ValidateText.getText(edtEditProfileFullName, getString(R.string.enterName));
        if (TextUtils.isEmpty(name))
            return false;

        // Gender is required. Without it, the snackbar is anchored on the female button and saving
        // stops.
        if (rBtnMale.isChecked() || rBtnFemale.isChecked()) {
            return true;
        } else {
            CommonUtil.snackBarToast(rBtnFemale, getString(R.string.selectGender));
            return false;
        }
    }

    private void updateProfileData(String name, int gender) {
        MultipartBody.Part body = null;
        // The overlay goes up before the request is built. Both callbacks hide it again.
        showProgress(true, null);
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        // The image part is only built after a gallery pick. Otherwise body stays null and is
        // passed to editProfile as null.
        if (photoURI!=null) {
            // photoURI is a file Uri, so getPath gives the file-system path that the compressor
            // needs.
            File compressFile = getCompressFile(new File(photoURI.getPath()));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
            body = MultipartBody.Part.createFormData("profile_image", compressFile.getName(), requestFile);
        }
        Log.d(TAG, "updateProfileData: " + " storeID : " + storeID + " storeServiceID : " + storeServiceID + " name : " + name + " gender : " + gender);

        // Each field is its own text/plain part, and numbers are turned into text first. For
        // example, a storeID of 42 is sent as "42".
        RequestBody storeIDBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(storeID));
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("text/plain"), accessToken);
        RequestBody storeServiceIDBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(storeServiceID));
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody genderBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(gender));
        // The description part is always sent as an empty string.
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), "");
        ApiClient.getApiInterface().editProfile(storeIDBody, accessTokenBody, storeServiceIDBody, body, descriptionBody, nameBody, genderBody)
                .enqueue(new Callback<EditProfileModel>() {
                    @Override
                    public void onResponse(Call<EditProfileModel> call, Response<EditProfileModel> response) {
                        Log.d(TAG, "onResponse: " + response);
                        // msg starts as the generic failure text. It is replaced by the server's
                        // message-code text when a body is parsed, and by the success text when
                        // the status passes.
                        String msg = getString(R.string.api_fail_error);
                        if (response.isSuccessful()) {
                            EditProfileModel editProfileModel = response.body();
                            if (editProfileModel != null) {
                                int status = editProfileModel.getStatus();
                                msg = CommonUtil.getApiMsg(EditProfileActivity.this, editProfileModel.getMessageCode());
                                Log.d(TAG, "onResponse: " + editProfileModel.toString());
                                if (CommonUtil.apiStatus(EditProfileActivity.this, status, msg, true)) {
                                    int providerGender = editProfileModel.getProviderGender();
                                    String providerName = editProfileModel.getProviderName();
                                    String providerProfileImage = editProfileModel.getProviderProfileImage();

                                    // The values the server returned are stored, not the typed
                                    // ones. This keeps preferences and the refilled form in line
                                    // with the server.
                                    MyApp.appPref.setStoreOwnerGender(providerGender);
                                    MyApp.appPref.setStoreOwnerName(providerName);
                                    msg = getString(R.string.editProfileSuccess);
                                    MyApp.appPref.setStoreOwnerImage(providerProfileImage);
                                    setProfileData();
                                }
                            }
                        }
                        // Hides the overlay and shows msg on every path through onResponse,
                        // including an HTTP error or an empty body.
                        showProgress(false, msg);
                    }

                    @Override
                    public void onFailure(Call<EditProfileModel> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        showProgress(false, getResources().getString(R.string.api_fail_error));
                    }
                });

    }

    /**
     * Returns the compressed copy. If Compressor throws IOException, it returns the original file,
     * so the upload still goes ahead uncompressed.
     */
    private File getCompressFile(File actualFile) {
        File compressedImageFile = actualFile;
        try {
            compressedImageFile = new Compressor(this).compressToFile(actualFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressedImageFile;
    }

    /**
     * b true only shows the overlay and ignores msg. b false hides the overlay and shows msg in a
     * snackbar when msg is not null.
     */
    private void showProgress(boolean b, String msg) {
        if (b) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null)
                CommonUtil.snackBarToast(tvToolbarTitle, msg);
        }
    }

    private void openGallery() {
        // Picks from external image storage. The result comes back in onActivityResult under
        // Constant.REQUEST_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, Constant.REQUEST_IMAGE);
    }

    private void requestStoragePermission() {
        // The gallery opens only once permission is granted. On denial, the settings dialog
        // appears after a 1000 ms delay. When a rationale is due, the request simply continues
        // without one.
        Dexter.withActivity(EditProfileActivity.this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        openGallery();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(EditProfileActivity.this, false), 1000);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);

        // Cancelled picks and other request codes are ignored and leave photoURI unchanged.
        if (resultCode == RESULT_OK && requestCode == Constant.REQUEST_IMAGE) {
            Uri selectedImageUri = data.getData();
            // The preview loads the content Uri directly, so the new image shows even when no file
            // path is found.
            Glide.with(getApplicationContext())
                    .load(selectedImageUri)
                    .override(500, 0)
                    .into(ivEditProfilePic);
            String path = getRealPathFromURIPath(selectedImageUri, EditProfileActivity.this);
            // With no path found, photoURI keeps its earlier value, which may be null.
            if (!TextUtils.isEmpty(path)) {
                photoURI = Uri.fromFile(new File(path));
            }
            Log.d(TAG, "onActivityResult:file path " + photoURI);
        }
    }

    /**
     * @return real path of the images, or null when the provider gives no row or no file path
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        // A null cursor falls back to the Uri's own path, which suits file Uris. Otherwise the
        // DATA column of the first row is read. The result is null when there is no row or no such
        // column. The cursor is closed before returning.
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.moveToFirst() && idx != -1 ? cursor.getString(idx) : null;
            cursor.close();
            return path;
        }
    }

}
