/*
 * Holds typed references to the dashboard layout's views: the drawer root, the navigation view and
 * toolbar, the profile header texts and image, the card views and the logout button. inflate turns
 * the layout resource into a tree and passes it to bind. bind resolves each required child by id
 * in a fixed order and constructs the holder, or throws an exception naming the first id it could
 * not find. The drawer root is reached both through getRoot and through the drawerLayout field.
 */
package com.ralbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;

/**
 * All fields are public final and non-null after construction; the class keeps no other state, so
 * one instance stays tied to one view tree.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView attendanceCV;

  /**
   * Declared as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View borderLine;

  @NonNull
  public final AppCompatButton btnLogout;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by a child lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout firstLinearCard;

  @NonNull
  public final TextView gender;

  @NonNull
  public final CardView homeworkCV;

  @NonNull
  public final TextView homeworkTv;

  @NonNull
  public final CardView lessonCV;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton navButton;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final LinearLayout profilehead;

  @NonNull
  public final CardView schoolInfoCV;

  @NonNull
  public final LinearLayout secondLinearCard;

  @NonNull
  public final ShapeableImageView studentProfileProfileImageview;

  @NonNull
  public final LinearLayout thirdLinearCard;

  @NonNull
  public final CardView timetableCV;

  /**
   * Uses the platform android.widget.Toolbar, so the layout's view with this id must be that class
   * or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbarHead;

  @NonNull
  public final CardView uploadCV;

  /**
   * Private: only bind calls it, after all 20 looked-up views were found.
   */
  private ActivityDashboardBinding(@NonNull DrawerLayout rootView, @NonNull CardView attendanceCV,
      @NonNull View borderLine, @NonNull AppCompatButton btnLogout,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout firstLinearCard,
      @NonNull TextView gender, @NonNull CardView homeworkCV, @NonNull TextView homeworkTv,
      @NonNull CardView lessonCV, @NonNull TextView name, @NonNull ImageButton navButton,
      @NonNull NavigationView navigationView, @NonNull TextView noticeTv,
      @NonNull LinearLayout profilehead, @NonNull CardView schoolInfoCV,
      @NonNull LinearLayout secondLinearCard,
      @NonNull ShapeableImageView studentProfileProfileImageview,
      @NonNull LinearLayout thirdLinearCard, @NonNull CardView timetableCV,
      @NonNull Toolbar toolbarHead, @NonNull CardView uploadCV) {
    this.rootView = rootView;
    this.attendanceCV = attendanceCV;
    this.borderLine = borderLine;
    this.btnLogout = btnLogout;
    this.drawerLayout = drawerLayout;
    this.firstLinearCard = firstLinearCard;
    this.gender = gender;
    this.homeworkCV = homeworkCV;
    this.homeworkTv = homeworkTv;
    this.lessonCV = lessonCV;
    this.name = name;
    this.navButton = navButton;
    this.navigationView = navigationView;
    this.noticeTv = noticeTv;
    this.profilehead = profilehead;
    this.schoolInfoCV = schoolInfoCV;
    this.secondLinearCard = secondLinearCard;
    this.studentProfileProfileImageview = studentProfileProfileImageview;
    this.thirdLinearCard = thirdLinearCard;
    this.timetableCV = timetableCV;
    this.toolbarHead = toolbarHead;
    this.uploadCV = uploadCV;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout type, narrowing ViewBinding's View return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so that inflate returns the new root rather than parent; with
    // attachToParent true the root is added afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view, and
    // leaving the labeled block skips the return and reaches the throw below. Example: if
    // btn_logout is absent after attendanceCV and borderLine have passed, id equals
    // R.id.btn_logout and the message names it.
    missingId: {
      id = R.id.attendanceCV;
      CardView attendanceCV = ViewBindings.findChildViewById(rootView, id);
      if (attendanceCV == null) {
        break missingId;
      }

      id = R.id.borderLine;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly; a root that is not a DrawerLayout throws
      // ClassCastException here, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.firstLinearCard;
      LinearLayout firstLinearCard = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearCard == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.homeworkCV;
      CardView homeworkCV = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCV == null) {
        break missingId;
      }

      id = R.id.homeworkTv;
      TextView homeworkTv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTv == null) {
        break missingId;
      }

      id = R.id.lessonCV;
      CardView lessonCV = ViewBindings.findChildViewById(rootView, id);
      if (lessonCV == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nav_button;
      ImageButton navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.noticeTv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.profilehead;
      LinearLayout profilehead = ViewBindings.findChildViewById(rootView, id);
      if (profilehead == null) {
        break missingId;
      }

      id = R.id.schoolInfoCV;
      CardView schoolInfoCV = ViewBindings.findChildViewById(rootView, id);
      if (schoolInfoCV == null) {
        break missingId;
      }

      id = R.id.secondLinearCard;
      LinearLayout secondLinearCard = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearCard == null) {
        break missingId;
      }

      id = R.id.studentProfile_profileImageview;
      // The declared type is ShapeableImageView, so a plain ImageView under this id fails the
      // implicit cast with ClassCastException.
      ShapeableImageView studentProfileProfileImageview = ViewBindings.findChildViewById(rootView, id);
      if (studentProfileProfileImageview == null) {
        break missingId;
      }

      id = R.id.thirdLinearCard;
      LinearLayout thirdLinearCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearCard == null) {
        break missingId;
      }

      id = R.id.timetableCV;
      CardView timetableCV = ViewBindings.findChildViewById(rootView, id);
      if (timetableCV == null) {
        break missingId;
      }

      id = R.id.toolbarHead;
      Toolbar toolbarHead = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHead == null) {
        break missingId;
      }

      id = R.id.uploadCV;
      CardView uploadCV = ViewBindings.findChildViewById(rootView, id);
      if (uploadCV == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same object.
      return new ActivityDashboardBinding((DrawerLayout) rootView, attendanceCV, borderLine,
          btnLogout, drawerLayout, firstLinearCard, gender, homeworkCV, homeworkTv, lessonCV, name,
          navButton, navigationView, noticeTv, profilehead, schoolInfoCV, secondLinearCard,
          studentProfileProfileImageview, thirdLinearCard, timetableCV, toolbarHead, uploadCV);
    }
    // Converts the numeric id into its full resource name, for example
    // com.ralbera:id/navigation_view, so the message names the layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the readable name, rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
