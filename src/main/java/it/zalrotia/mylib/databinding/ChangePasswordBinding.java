/*
 * Gives typed access to the views of the change_password layout, whose root is a LinearLayout. The
 * two inflate overloads build the tree and pass its root to bind, and bind also accepts a root
 * that was inflated elsewhere. bind resolves sixteen child views by ID, one after another, and
 * builds the object only when none is missing. Otherwise it throws, naming the first ID it could
 * not find. The oldPw, newPw, newPwConfirm, controlPhrase and controlPhraseAnswer fields each have
 * a matching Container field of type TextInputLayout, looked up under its own ID.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class ChangePasswordBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot hands back this same object, so adding
   * it to a parent places the whole form.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextInputEditText controlPhrase;

  @NonNull
  public final TextInputEditText controlPhraseAnswer;

  /**
   * Fetched by a separate ID from controlPhraseAnswer, so the layout must define both IDs, and
   * losing either one makes bind throw.
   */
  @NonNull
  public final TextInputLayout controlPhraseAnswerContainer;

  @NonNull
  public final TextInputLayout controlPhraseContainer;

  @NonNull
  public final LinearLayout domandaContainer;

  @NonNull
  public final TextInputEditText newPw;

  @NonNull
  public final TextInputEditText newPwConfirm;

  @NonNull
  public final TextInputLayout newPwConfirmContainer;

  @NonNull
  public final TextInputLayout newPwContainer;

  @NonNull
  public final TextInputEditText oldPw;

  @NonNull
  public final TextInputLayout oldPwContainer;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so the only way to get an instance is through bind, which reaches this call only once
   * all sixteen references are known to be non-null.
   */
  private ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button button2, @NonNull TextInputEditText controlPhrase,
      @NonNull TextInputEditText controlPhraseAnswer,
      @NonNull TextInputLayout controlPhraseAnswerContainer,
      @NonNull TextInputLayout controlPhraseContainer, @NonNull LinearLayout domandaContainer,
      @NonNull TextInputEditText newPw, @NonNull TextInputEditText newPwConfirm,
      @NonNull TextInputLayout newPwConfirmContainer, @NonNull TextInputLayout newPwContainer,
      @NonNull TextInputEditText oldPw, @NonNull TextInputLayout oldPwContainer,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button2 = button2;
    this.controlPhrase = controlPhrase;
    this.controlPhraseAnswer = controlPhraseAnswer;
    this.controlPhraseAnswerContainer = controlPhraseAnswerContainer;
    this.controlPhraseContainer = controlPhraseContainer;
    this.domandaContainer = domandaContainer;
    this.newPw = newPw;
    this.newPwConfirm = newPwConfirm;
    this.newPwConfirmContainer = newPwConfirmContainer;
    this.newPwContainer = newPwContainer;
    this.oldPw = oldPw;
    this.oldPwContainer = oldPwContainer;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The root has no layout
   * params from a container until the caller adds it somewhere.
   */
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root instead of the
    // parent. The parent is still used to size the root's layout params.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    // When attachToParent is true, parent cannot be null, because addView is called on it right
    // away.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a binding with every field set or throws. It never hands back a partly
    // filled one.
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks to the code after this block, and the block itself ends in a return,
    // so the throw below runs only after a failed lookup.
    missingId: {
      // id is overwritten before every lookup, so when a break happens it names the view that was
      // missing.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.controlPhrase;
      TextInputEditText controlPhrase = ViewBindings.findChildViewById(rootView, id);
      if (controlPhrase == null) {
        break missingId;
      }

      id = R.id.controlPhraseAnswer;
      TextInputEditText controlPhraseAnswer = ViewBindings.findChildViewById(rootView, id);
      if (controlPhraseAnswer == null) {
        break missingId;
      }

      id = R.id.controlPhraseAnswerContainer;
      TextInputLayout controlPhraseAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlPhraseAnswerContainer == null) {
        break missingId;
      }

      id = R.id.controlPhraseContainer;
      TextInputLayout controlPhraseContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlPhraseContainer == null) {
        break missingId;
      }

      id = R.id.domandaContainer;
      LinearLayout domandaContainer = ViewBindings.findChildViewById(rootView, id);
      if (domandaContainer == null) {
        break missingId;
      }

      id = R.id.newPw;
      TextInputEditText newPw = ViewBindings.findChildViewById(rootView, id);
      if (newPw == null) {
        break missingId;
      }

      id = R.id.newPwConfirm;
      TextInputEditText newPwConfirm = ViewBindings.findChildViewById(rootView, id);
      if (newPwConfirm == null) {
        break missingId;
      }

      id = R.id.newPwConfirmContainer;
      TextInputLayout newPwConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPwConfirmContainer == null) {
        break missingId;
      }

      id = R.id.newPwContainer;
      TextInputLayout newPwContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPwContainer == null) {
        break missingId;
      }

      id = R.id.oldPw;
      TextInputEditText oldPw = ViewBindings.findChildViewById(rootView, id);
      if (oldPw == null) {
        break missingId;
      }

      id = R.id.oldPwContainer;
      TextInputLayout oldPwContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldPwContainer == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new ChangePasswordBinding((LinearLayout) rootView, backButton, button2, controlPhrase,
          controlPhraseAnswer, controlPhraseAnswerContainer, controlPhraseContainer,
          domandaContainer, newPw, newPwConfirm, newPwConfirmContainer, newPwContainer, oldPw,
          oldPwContainer, textView3, textView4, topBar);
    }
    // Example: if newPwConfirm is absent, the ninth lookup fails, id still holds
    // R.id.newPwConfirm, and the seven later lookups are skipped. The message then names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view appears in the message, so fixing a layout may take several runs
    // if more than one ID is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
