/*
 * Gives typed access to the views of the attendance layout, from the class and section spinners
 * and the search button to the list, progress bar and save and update buttons. The inflate
 * overloads build the view tree from the layout resource and hand it to bind. bind looks up each
 * child by id and either returns the filled holder or throws, naming the first id it did not find.
 */
package com.ralbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbera.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot; every public field is a descendant found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public and final, so callers read them directly and cannot swap a view after
   * binding.
   */
  @NonNull
  public final RecyclerView attendancesRV;

  @NonNull
  public final ImageView backAttendence;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final CheckBox holidayCB;

  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final LinearLayout linearLayoutThird;

  @NonNull
  public final ProgressBar listPB;

  @NonNull
  public final TextView recordTV;

  @NonNull
  public final FloatingActionButton saveAttendanceFB;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final Spinner spinnerClass;

  @NonNull
  public final Spinner spinnerSection;

  @NonNull
  public final ImageButton updateAttendanceFB;

  /**
   * Only bind calls this, after confirming that all fourteen views exist.
   */
  private ActivityAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attendancesRV, @NonNull ImageView backAttendence,
      @NonNull TextView dateTv, @NonNull CheckBox holidayCB, @NonNull LinearLayout linearLayoutFirst,
      @NonNull LinearLayout linearLayoutSecond, @NonNull LinearLayout linearLayoutThird,
      @NonNull ProgressBar listPB, @NonNull TextView recordTV,
      @NonNull FloatingActionButton saveAttendanceFB, @NonNull AppCompatButton searchButton,
      @NonNull Spinner spinnerClass, @NonNull Spinner spinnerSection,
      @NonNull ImageButton updateAttendanceFB) {
    this.rootView = rootView;
    this.attendancesRV = attendancesRV;
    this.backAttendence = backAttendence;
    this.dateTv = dateTv;
    this.holidayCB = holidayCB;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.linearLayoutThird = linearLayoutThird;
    this.listPB = listPB;
    this.recordTV = recordTV;
    this.saveAttendanceFB = saveAttendanceFB;
    this.searchButton = searchButton;
    this.spinnerClass = spinnerClass;
    this.spinnerSection = spinnerSection;
    this.updateAttendanceFB = updateAttendanceFB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no layout parameters are generated for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case so that the root view itself is returned;
    // attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block makes a failed lookup skip the return and fall through to the throw. id
    // then holds the id of the first view found missing, because each lookup sets id before it
    // searches. With attendancesRV present and backAttendence absent, the exception names
    // back_attendence.
    missingId: {
      id = R.id.attendancesRV;
      // The search covers the descendants of rootView; the result is cast to RecyclerView on
      // assignment, so a view of another class under this id throws ClassCastException.
      RecyclerView attendancesRV = ViewBindings.findChildViewById(rootView, id);
      if (attendancesRV == null) {
        break missingId;
      }

      id = R.id.back_attendence;
      ImageView backAttendence = ViewBindings.findChildViewById(rootView, id);
      if (backAttendence == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.holidayCB;
      CheckBox holidayCB = ViewBindings.findChildViewById(rootView, id);
      if (holidayCB == null) {
        break missingId;
      }

      id = R.id.linearLayoutFirst;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = R.id.linearLayoutSecond;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = R.id.linearLayoutThird;
      LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThird == null) {
        break missingId;
      }

      id = R.id.listPB;
      ProgressBar listPB = ViewBindings.findChildViewById(rootView, id);
      if (listPB == null) {
        break missingId;
      }

      id = R.id.recordTV;
      TextView recordTV = ViewBindings.findChildViewById(rootView, id);
      if (recordTV == null) {
        break missingId;
      }

      id = R.id.saveAttendanceFB;
      FloatingActionButton saveAttendanceFB = ViewBindings.findChildViewById(rootView, id);
      if (saveAttendanceFB == null) {
        break missingId;
      }

      id = R.id.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.spinnerClass;
      Spinner spinnerClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClass == null) {
        break missingId;
      }

      id = R.id.spinnerSection;
      Spinner spinnerSection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSection == null) {
        break missingId;
      }

      id = R.id.updateAttendanceFB;
      ImageButton updateAttendanceFB = ViewBindings.findChildViewById(rootView, id);
      if (updateAttendanceFB == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups pass; a root of another
      // type throws ClassCastException instead of the missing-view exception.
      return new ActivityAttendanceBinding((ConstraintLayout) rootView, attendancesRV,
          backAttendence, dateTv, holidayCB, linearLayoutFirst, linearLayoutSecond,
          linearLayoutThird, listPB, recordTV, saveAttendanceFB, searchButton, spinnerClass,
          spinnerSection, updateAttendanceFB);
    }
    // Turns the numeric id into a readable name such as com.ralbera:id/dateTv for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so by type alone callers cannot tell it
    // apart from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
