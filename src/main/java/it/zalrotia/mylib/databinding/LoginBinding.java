/*
 * Collects the views of the login layout into one object: the cancel, help and login buttons, the
 * forgot-password text, two field labels, and the username and password Material text fields with
 * their TextInputLayout containers. The inflate overloads create the tree and call bind, which
 * resolves ten children by id in a fixed order. The page field is not looked up; it is the
 * RelativeLayout root itself. Any child that cannot be found stops binding with a
 * NullPointerException naming that id, so every field of a returned instance is set.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.zalrotia.mylib.R;

public final class LoginBinding implements ViewBinding {
  /**
   * The same object as the public page field, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final Button help;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final TextView labelUsername;

  @NonNull
  public final Button login;

  @NonNull
  public final RelativeLayout page;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameContainer;

  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull TextView forgotPassword, @NonNull Button help, @NonNull TextView labelPassword,
      @NonNull TextView labelUsername, @NonNull Button login, @NonNull RelativeLayout page,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordContainer,
      @NonNull TextInputEditText username, @NonNull TextInputLayout usernameContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.forgotPassword = forgotPassword;
    this.help = help;
    this.labelPassword = labelPassword;
    this.labelUsername = labelUsername;
    this.login = login;
    this.page = page;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.username = username;
    this.usernameContainer = usernameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break reports the first absent view. For example,
    // if cancel, forgotPassword and help resolve but label_password is missing, the message names
    // label_password and the remaining lookups are skipped.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.help;
      Button help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // Field names are camelCase while these ids keep underscores: labelPassword binds
      // R.id.label_password and labelUsername binds R.id.label_username.
      id = R.id.label_password;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.label_username;
      TextView labelUsername = ViewBindings.findChildViewById(rootView, id);
      if (labelUsername == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The root view serves as page, so it needs no lookup or null check, and getRoot() and page
      // return the same object. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout page = (RelativeLayout) rootView;

      // The TextInputEditText and its TextInputLayout container are looked up under separate ids,
      // and both must be present.
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameContainer;
      TextInputLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      // rootView and page are passed as the same reference.
      return new LoginBinding((RelativeLayout) rootView, cancel, forgotPassword, help,
          labelPassword, labelUsername, login, page, password, passwordContainer, username,
          usernameContainer);
    }
    // Reached only through a break; id still holds the missing view's id, which getResourceName
    // converts to its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
