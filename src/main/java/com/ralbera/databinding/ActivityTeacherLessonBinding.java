/*
 * Binds the teacher lesson layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by ID and
 * constructs the binding only if all are found. Otherwise it throws, naming the first missing ID.
 * The root must be a ConstraintLayout, and it is also exposed as main.
 */
package com.ralbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbera.R;

public final class ActivityTeacherLessonBinding implements ViewBinding {
  /**
   * Same object as main, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar TeacherLessonPB;

  @NonNull
  public final ImageView backLesson;

  @NonNull
  public final TextView datePickerTV;

  @NonNull
  public final RecyclerView lessonRv;

  @NonNull
  public final LinearLayout linearLayoutDate;

  @NonNull
  public final LinearLayout linearLayoutLesson;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatButton searchButtonLP;

  /**
   * Only bind reaches this, after all lookups have returned non-null views.
   */
  private ActivityTeacherLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar TeacherLessonPB, @NonNull ImageView backLesson,
      @NonNull TextView datePickerTV, @NonNull RecyclerView lessonRv,
      @NonNull LinearLayout linearLayoutDate, @NonNull LinearLayout linearLayoutLesson,
      @NonNull ConstraintLayout main, @NonNull AppCompatButton searchButtonLP) {
    this.rootView = rootView;
    this.TeacherLessonPB = TeacherLessonPB;
    this.backLesson = backLesson;
    this.datePickerTV = datePickerTV;
    this.lessonRv = lessonRv;
    this.linearLayoutDate = linearLayoutDate;
    this.linearLayoutLesson = linearLayoutLesson;
    this.main = main;
    this.searchButtonLP = searchButtonLP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_teacher_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLessonBinding bind(@NonNull View rootView) {
    // Keeps the ID last tried, so the error after a break names exactly the view that was missing.
    int id;
    // A null lookup breaks out of this block and skips the return.
    missingId: {
      // Checked first, so if it is missing it is the one reported even when later views are also
      // absent.
      id = R.id.TeacherLessonPB;
      ProgressBar TeacherLessonPB = ViewBindings.findChildViewById(rootView, id);
      if (TeacherLessonPB == null) {
        break missingId;
      }

      id = R.id.back_lesson;
      ImageView backLesson = ViewBindings.findChildViewById(rootView, id);
      if (backLesson == null) {
        break missingId;
      }

      id = R.id.datePickerTV;
      TextView datePickerTV = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTV == null) {
        break missingId;
      }

      id = R.id.lesson_rv;
      RecyclerView lessonRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonRv == null) {
        break missingId;
      }

      id = R.id.linearLayoutDate;
      LinearLayout linearLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDate == null) {
        break missingId;
      }

      id = R.id.linearLayoutLesson;
      LinearLayout linearLayoutLesson = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLesson == null) {
        break missingId;
      }

      // The root is itself the main view and is cast rather than searched for. A different root
      // type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.searchButtonLP;
      AppCompatButton searchButtonLP = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonLP == null) {
        break missingId;
      }

      return new ActivityTeacherLessonBinding((ConstraintLayout) rootView, TeacherLessonPB,
          backLesson, datePickerTV, lessonRv, linearLayoutDate, linearLayoutLesson, main,
          searchButtonLP);
    }
    // Reached only through a break. The numeric ID is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
