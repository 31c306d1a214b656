/*
 * Holds typed references to every view of the add-lesson-plan layout, so callers reach them
 * without repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * passes it to bind, which finds each required child by id and builds the immutable holder. bind
 * can also be called directly on a tree that is already inflated. A missing child stops binding
 * with an exception naming its resource id, so a layout edit that drops or renames a view fails on
 * first inflation rather than later.
 */
package com.ralbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbera.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every public field is final and set once in the constructor; after bind returns, none of them is
 * null.
 */
public final class ActivityAddLessonPlanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backAddLesson;

  @NonNull
  public final TextInputEditText generalET;

  @NonNull
  public final Spinner lessonSP;

  @NonNull
  public final LinearLayout linearLayoutEightALP;

  @NonNull
  public final LinearLayout linearLayoutFirstALP;

  @NonNull
  public final LinearLayout linearLayoutFourthALP;

  @NonNull
  public final LinearLayout linearLayoutSecondALP;

  @NonNull
  public final LinearLayout linearLayoutSeventhALP;

  @NonNull
  public final LinearLayout linearLayoutThirdALP;

  /**
   * Refers to the same ScrollView as rootView; bind takes it from the root rather than from a
   * child search.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextInputEditText presentationET;

  @NonNull
  public final AppCompatButton saveSyllabusBtn;

  @NonNull
  public final TextInputEditText subTopicET;

  @NonNull
  public final TextInputEditText teachingET;

  @NonNull
  public final Spinner topicSP;

  @NonNull
  public final WebView webViewLP;

  /**
   * Private, so instances come only from bind, which has already checked each argument.
   */
  private ActivityAddLessonPlanBinding(@NonNull ScrollView rootView, @NonNull ImageView backAddLesson,
      @NonNull TextInputEditText generalET, @NonNull Spinner lessonSP,
      @NonNull LinearLayout linearLayoutEightALP, @NonNull LinearLayout linearLayoutFirstALP,
      @NonNull LinearLayout linearLayoutFourthALP, @NonNull LinearLayout linearLayoutSecondALP,
      @NonNull LinearLayout linearLayoutSeventhALP, @NonNull LinearLayout linearLayoutThirdALP,
      @NonNull ScrollView main, @NonNull TextInputEditText presentationET,
      @NonNull AppCompatButton saveSyllabusBtn, @NonNull TextInputEditText subTopicET,
      @NonNull TextInputEditText teachingET, @NonNull Spinner topicSP, @NonNull WebView webViewLP) {
    this.rootView = rootView;
    this.backAddLesson = backAddLesson;
    this.generalET = generalET;
    this.lessonSP = lessonSP;
    this.linearLayoutEightALP = linearLayoutEightALP;
    this.linearLayoutFirstALP = linearLayoutFirstALP;
    this.linearLayoutFourthALP = linearLayoutFourthALP;
    this.linearLayoutSecondALP = linearLayoutSecondALP;
    this.linearLayoutSeventhALP = linearLayoutSeventhALP;
    this.linearLayoutThirdALP = linearLayoutThirdALP;
    this.main = main;
    this.presentationET = presentationET;
    this.saveSyllabusBtn = saveSyllabusBtn;
    this.subTopicET = subTopicET;
    this.teachingET = teachingET;
    this.topicSP = topicSP;
    this.webViewLP = webViewLP;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLessonPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new tree stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLessonPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters are built for it, but always with false so the
    // check below decides about attaching; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_add_lesson_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityAddLessonPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so when a view is missing,
    // id still holds that view's id as control leaves the block. For example, if backAddLesson is
    // found but generalET is not, the break exits with id equal to R.id.generalET and the message
    // names generalET.
    missingId: {
      id = R.id.back_addLesson;
      // findChildViewById returns a generic type, so a view whose class does not match the
      // declared one fails here with ClassCastException rather than at a later use.
      ImageView backAddLesson = ViewBindings.findChildViewById(rootView, id);
      if (backAddLesson == null) {
        break missingId;
      }

      id = R.id.generalET;
      TextInputEditText generalET = ViewBindings.findChildViewById(rootView, id);
      if (generalET == null) {
        break missingId;
      }

      id = R.id.lessonSP;
      Spinner lessonSP = ViewBindings.findChildViewById(rootView, id);
      if (lessonSP == null) {
        break missingId;
      }

      id = R.id.linearLayoutEightALP;
      LinearLayout linearLayoutEightALP = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEightALP == null) {
        break missingId;
      }

      id = R.id.linearLayoutFirstALP;
      LinearLayout linearLayoutFirstALP = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirstALP == null) {
        break missingId;
      }

      id = R.id.linearLayoutFourthALP;
      LinearLayout linearLayoutFourthALP = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFourthALP == null) {
        break missingId;
      }

      id = R.id.linearLayoutSecondALP;
      LinearLayout linearLayoutSecondALP = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecondALP == null) {
        break missingId;
      }

      id = R.id.linearLayoutSeventhALP;
      LinearLayout linearLayoutSeventhALP = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeventhALP == null) {
        break missingId;
      }

      id = R.id.linearLayoutThirdALP;
      LinearLayout linearLayoutThirdALP = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThirdALP == null) {
        break missingId;
      }

      // The root is taken by a cast, not a search; a root that is not a ScrollView throws
      // ClassCastException here.
      ScrollView main = (ScrollView) rootView;

      id = R.id.presentationET;
      TextInputEditText presentationET = ViewBindings.findChildViewById(rootView, id);
      if (presentationET == null) {
        break missingId;
      }

      id = R.id.saveSyllabusBtn;
      AppCompatButton saveSyllabusBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveSyllabusBtn == null) {
        break missingId;
      }

      id = R.id.subTopicET;
      TextInputEditText subTopicET = ViewBindings.findChildViewById(rootView, id);
      if (subTopicET == null) {
        break missingId;
      }

      id = R.id.teachingET;
      TextInputEditText teachingET = ViewBindings.findChildViewById(rootView, id);
      if (teachingET == null) {
        break missingId;
      }

      id = R.id.topicSP;
      Spinner topicSP = ViewBindings.findChildViewById(rootView, id);
      if (topicSP == null) {
        break missingId;
      }

      id = R.id.webViewLP;
      WebView webViewLP = ViewBindings.findChildViewById(rootView, id);
      if (webViewLP == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as main.
      return new ActivityAddLessonPlanBinding((ScrollView) rootView, backAddLesson, generalET,
          lessonSP, linearLayoutEightALP, linearLayoutFirstALP, linearLayoutFourthALP,
          linearLayoutSecondALP, linearLayoutSeventhALP, linearLayoutThirdALP, main,
          presentationET, saveSyllabusBtn, subTopicET, teachingET, topicSP, webViewLP);
    }
    // Resolves the numeric id to its full resource name, for example
    // com.ralbera:id/webViewLP, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
