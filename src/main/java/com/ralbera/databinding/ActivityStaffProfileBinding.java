/*
 * Binds the staff profile layout to typed view fields so callers reach its views without repeated
 * lookups. Either inflate overload builds the view tree from the layout resource and hands its
 * root to bind. bind looks up each required child by ID and only then calls the private
 * constructor. Because bind stops at the first view it cannot find and throws, a binding it
 * returns has every field filled. The root must be a LinearLayout, and getRoot and the main field
 * return that same object.
 */
package com.ralbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbera.R;

public final class ActivityStaffProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it holds the same object as the main field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backProfileIV;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView profileAccTV;

  @NonNull
  public final TextView profileContactTV;

  @NonNull
  public final TextView profileDOBTV;

  @NonNull
  public final TextView profileEmailTV;

  @NonNull
  public final TextView profileEmpIDTV;

  @NonNull
  public final TextView profileFatherTV;

  @NonNull
  public final TextView profileGenderTV;

  @NonNull
  public final TextView profileMotherTV;

  @NonNull
  public final TextView profileNameTV;

  @NonNull
  public final TextView profileShiftTV;

  @NonNull
  public final ImageView staffProfileImage;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private ActivityStaffProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backProfileIV, @NonNull LinearLayout main, @NonNull TextView profileAccTV,
      @NonNull TextView profileContactTV, @NonNull TextView profileDOBTV,
      @NonNull TextView profileEmailTV, @NonNull TextView profileEmpIDTV,
      @NonNull TextView profileFatherTV, @NonNull TextView profileGenderTV,
      @NonNull TextView profileMotherTV, @NonNull TextView profileNameTV,
      @NonNull TextView profileShiftTV, @NonNull ImageView staffProfileImage) {
    this.rootView = rootView;
    this.backProfileIV = backProfileIV;
    this.main = main;
    this.profileAccTV = profileAccTV;
    this.profileContactTV = profileContactTV;
    this.profileDOBTV = profileDOBTV;
    this.profileEmailTV = profileEmailTV;
    this.profileEmpIDTV = profileEmpIDTV;
    this.profileFatherTV = profileFatherTV;
    this.profileGenderTV = profileGenderTV;
    this.profileMotherTV = profileMotherTV;
    this.profileNameTV = profileNameTV;
    this.profileShiftTV = profileShiftTV;
    this.staffProfileImage = staffProfileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached to a container nor given layout
    // parameters from one; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // The parent still supplies layout parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_staff_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.back_profileIV;
      ImageView backProfileIV = ViewBindings.findChildViewById(rootView, id);
      if (backProfileIV == null) {
        break missingId;
      }

      // The root itself serves as main, so it is cast rather than searched for among the children.
      // A root of any other type throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      // Lookups run in a fixed order, so only the first absent view is reported. With both
      // profileAccTV and profileShiftTV missing, the error names profileAccTV's ID, because the
      // break happens before profileShiftTV is tried.
      id = R.id.profileAccTV;
      TextView profileAccTV = ViewBindings.findChildViewById(rootView, id);
      if (profileAccTV == null) {
        break missingId;
      }

      id = R.id.profileContactTV;
      TextView profileContactTV = ViewBindings.findChildViewById(rootView, id);
      if (profileContactTV == null) {
        break missingId;
      }

      id = R.id.profileDOBTV;
      TextView profileDOBTV = ViewBindings.findChildViewById(rootView, id);
      if (profileDOBTV == null) {
        break missingId;
      }

      id = R.id.profileEmailTV;
      TextView profileEmailTV = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTV == null) {
        break missingId;
      }

      id = R.id.profileEmpIDTV;
      TextView profileEmpIDTV = ViewBindings.findChildViewById(rootView, id);
      if (profileEmpIDTV == null) {
        break missingId;
      }

      id = R.id.profileFatherTV;
      TextView profileFatherTV = ViewBindings.findChildViewById(rootView, id);
      if (profileFatherTV == null) {
        break missingId;
      }

      id = R.id.profileGenderTV;
      TextView profileGenderTV = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderTV == null) {
        break missingId;
      }

      id = R.id.profileMotherTV;
      TextView profileMotherTV = ViewBindings.findChildViewById(rootView, id);
      if (profileMotherTV == null) {
        break missingId;
      }

      id = R.id.profile_nameTV;
      TextView profileNameTV = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTV == null) {
        break missingId;
      }

      id = R.id.profileShiftTV;
      TextView profileShiftTV = ViewBindings.findChildViewById(rootView, id);
      if (profileShiftTV == null) {
        break missingId;
      }

      id = R.id.staffProfile_image;
      ImageView staffProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (staffProfileImage == null) {
        break missingId;
      }

      return new ActivityStaffProfileBinding((LinearLayout) rootView, backProfileIV, main,
          profileAccTV, profileContactTV, profileDOBTV, profileEmailTV, profileEmpIDTV,
          profileFatherTV, profileGenderTV, profileMotherTV, profileNameTV, profileShiftTV,
          staffProfileImage);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
