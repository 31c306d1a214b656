/*
 * Binds the subject-marks layout to typed view fields. inflate creates the tree from the layout
 * resource and passes its root to bind. bind resolves each required child by ID in a fixed order
 * and only then calls the private constructor. A lookup that returns null ends the search and
 * raises an exception naming that ID, so no binding is returned with a null field. The root must
 * be a ConstraintLayout, and getRoot and main return that same object.
 */
package com.ralbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbera.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySubjectMarksBinding implements ViewBinding {
  /**
   * Same object as the main field, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMarks;

  @NonNull
  public final LinearLayout linearLayoutFirstSM;

  @NonNull
  public final LinearLayout linearLayoutSecondSM;

  @NonNull
  public final LinearLayout linearLayoutThirdSM;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FloatingActionButton saveAttendanceMarkFB;

  @NonNull
  public final AppCompatButton searchButtonSM;

  @NonNull
  public final Spinner spinnerClassSM;

  @NonNull
  public final Spinner spinnerSectionSM;

  @NonNull
  public final RecyclerView subjectMarksRV;

  /**
   * Called only from bind once every lookup has found its view.
   */
  private ActivitySubjectMarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMarks, @NonNull LinearLayout linearLayoutFirstSM,
      @NonNull LinearLayout linearLayoutSecondSM, @NonNull LinearLayout linearLayoutThirdSM,
      @NonNull ConstraintLayout main, @NonNull FloatingActionButton saveAttendanceMarkFB,
      @NonNull AppCompatButton searchButtonSM, @NonNull Spinner spinnerClassSM,
      @NonNull Spinner spinnerSectionSM, @NonNull RecyclerView subjectMarksRV) {
    this.rootView = rootView;
    this.backMarks = backMarks;
    this.linearLayoutFirstSM = linearLayoutFirstSM;
    this.linearLayoutSecondSM = linearLayoutSecondSM;
    this.linearLayoutThirdSM = linearLayoutThirdSM;
    this.main = main;
    this.saveAttendanceMarkFB = saveAttendanceMarkFB;
    this.searchButtonSM = searchButtonSM;
    this.spinnerClassSM = spinnerClassSM;
    this.spinnerSectionSM = spinnerSectionSM;
    this.subjectMarksRV = subjectMarksRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectMarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView below, so the
    // view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_subject_marks, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectMarksBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID whose lookup failed, which the exception message
    // reports.
    int id;
    // Any null lookup breaks out of this block, past the return, to the code that builds the
    // error.
    missingId: {
      id = R.id.back_marks;
      ImageView backMarks = ViewBindings.findChildViewById(rootView, id);
      if (backMarks == null) {
        break missingId;
      }

      id = R.id.linearLayoutFirstSM;
      LinearLayout linearLayoutFirstSM = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirstSM == null) {
        break missingId;
      }

      id = R.id.linearLayoutSecondSM;
      LinearLayout linearLayoutSecondSM = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecondSM == null) {
        break missingId;
      }

      id = R.id.linearLayoutThirdSM;
      LinearLayout linearLayoutThirdSM = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThirdSM == null) {
        break missingId;
      }

      // The root is the main view, so it is cast instead of looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.saveAttendanceMarkFB;
      FloatingActionButton saveAttendanceMarkFB = ViewBindings.findChildViewById(rootView, id);
      if (saveAttendanceMarkFB == null) {
        break missingId;
      }

      id = R.id.searchButtonSM;
      AppCompatButton searchButtonSM = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonSM == null) {
        break missingId;
      }

      id = R.id.spinnerClassSM;
      Spinner spinnerClassSM = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClassSM == null) {
        break missingId;
      }

      id = R.id.spinnerSectionSM;
      Spinner spinnerSectionSM = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSectionSM == null) {
        break missingId;
      }

      id = R.id.subjectMarksRV;
      RecyclerView subjectMarksRV = ViewBindings.findChildViewById(rootView, id);
      if (subjectMarksRV == null) {
        break missingId;
      }

      return new ActivitySubjectMarksBinding((ConstraintLayout) rootView, backMarks,
          linearLayoutFirstSM, linearLayoutSecondSM, linearLayoutThirdSM, main,
          saveAttendanceMarkFB, searchButtonSM, spinnerClassSM, spinnerSectionSM, subjectMarksRV);
    }
    // For example, if spinnerClassSM is absent, id was last set to R.id.spinnerClassSM, and its
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
