/*
 * Connects EditProfileActivity's annotated fields and its click handler to views in a layout. The
 * constructors look up each view by id in the source view, which defaults to the window's decor
 * view, and assign it to the matching activity field. The back, save and change-picture views each
 * get a DebouncingOnClickListener that forwards to target.onClick. unbind undoes all of this once;
 * a second call throws IllegalStateException.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the guard against unbinding twice.
     */
    private EditProfileActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners later.
     */
    private View view7f090145;
    private View view7f090094;
    private View view7f09025b;

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // Uses the window's decor view, so lookups search the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field or method for the library's error reporting when a
        // required view cannot be bound.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.ivEditProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_editProfilePic, "field 'ivEditProfilePic'", ImageView.class);
        target.edtEditProfileFullName = Utils.findRequiredViewAsType(source, R.id.edt_editProfile_fullName, "field 'edtEditProfileFullName'", EditText.class);
        target.edtEditProfileEmail = Utils.findRequiredViewAsType(source, R.id.edt_editProfile_email, "field 'edtEditProfileEmail'", EditText.class);
        target.edtEditProfileContactNo = Utils.findRequiredViewAsType(source, R.id.edt_editProfile_contactNo, "field 'edtEditProfileContactNo'", EditText.class);
        target.rBtnMale = Utils.findRequiredViewAsType(source, R.id.rBtn_male, "field 'rBtnMale'", RadioButton.class);
        target.rBtnFemale = Utils.findRequiredViewAsType(source, R.id.rBtn_female, "field 'rBtnFemale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
        view7f090145 = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_editProfile, "method 'onClick'");
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_editProfile_changePic, "method 'onClick'");
        view7f09025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileActivity target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.rlProgressbarFull = null;
        target.ivEditProfilePic = null;
        target.edtEditProfileFullName = null;
        target.edtEditProfileEmail = null;
        target.edtEditProfileContactNo = null;
        target.rBtnMale = null;
        target.rBtnFemale = null;

        // Each listener is removed before the reference is dropped, so those views no longer call
        // into the activity.
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
        view7f09025b.setOnClickListener(null);
        view7f09025b = null;
    }
}
