/*
 * Holds typed references to the eleven child views of the forgotten-password layout and to its
 * RelativeLayout root. Both inflate overloads build the view tree and then hand it to bind. bind
 * looks up each view once and passes them all to the private constructor. From then on, callers
 * read the final public fields directly, and getRoot returns the tree to put on screen.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.zalrotia.mylib.R;

public final class ForgottenPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText answer;

  @NonNull
  public final TextInputLayout answerContainer;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout fpRoot;

  @NonNull
  public final TextView labelAnswer;

  @NonNull
  public final TextView labelSecretQuestion;

  @NonNull
  public final TextView labelUsername;

  @NonNull
  public final LinearLayout questionAnswerContainer;

  @NonNull
  public final TextView secretQuestion;

  @NonNull
  public final EditText username;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * built instance is null.
   */
  private ForgottenPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText answer, @NonNull TextInputLayout answerContainer,
      @NonNull Button cancel, @NonNull Button confirm, @NonNull LinearLayout fpRoot,
      @NonNull TextView labelAnswer, @NonNull TextView labelSecretQuestion,
      @NonNull TextView labelUsername, @NonNull LinearLayout questionAnswerContainer,
      @NonNull TextView secretQuestion, @NonNull EditText username) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerContainer = answerContainer;
    this.cancel = cancel;
    this.confirm = confirm;
    this.fpRoot = fpRoot;
    this.labelAnswer = labelAnswer;
    this.labelSecretQuestion = labelSecretQuestion;
    this.labelUsername = labelUsername;
    this.questionAnswerContainer = questionAnswerContainer;
    this.secretQuestion = secretQuestion;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container;
    // attaching is always left false here and is done by the next lines instead.
    View root = inflater.inflate(R.layout.forgotten_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgottenPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before the search. A break out of this labelled block
    // therefore leaves id naming the first view, in the order below, that was not found under
    // rootView.
    missingId: {
      id = R.id.answer;
      TextInputEditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerContainer;
      TextInputLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fp_root;
      LinearLayout fpRoot = ViewBindings.findChildViewById(rootView, id);
      if (fpRoot == null) {
        break missingId;
      }

      id = R.id.label_answer;
      TextView labelAnswer = ViewBindings.findChildViewById(rootView, id);
      if (labelAnswer == null) {
        break missingId;
      }

      id = R.id.label_secret_question;
      TextView labelSecretQuestion = ViewBindings.findChildViewById(rootView, id);
      if (labelSecretQuestion == null) {
        break missingId;
      }

      id = R.id.label_username;
      TextView labelUsername = ViewBindings.findChildViewById(rootView, id);
      if (labelUsername == null) {
        break missingId;
      }

      id = R.id.questionAnswerContainer;
      LinearLayout questionAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerContainer == null) {
        break missingId;
      }

      id = R.id.secret_question;
      TextView secretQuestion = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestion == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires the given root to be
      // a RelativeLayout; any other root type throws ClassCastException here.
      return new ForgottenPasswordBinding((RelativeLayout) rootView, answer, answerContainer,
          cancel, confirm, fpRoot, labelAnswer, labelSecretQuestion, labelUsername,
          questionAnswerContainer, secretQuestion, username);
    }
    // Converts the failing id into its resource name. For example, a tree lacking the username
    // view fails here with a message ending in the name registered for R.id.username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
