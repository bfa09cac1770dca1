/*
 * Gives the login layout a typed holder for its username and password fields with their enclosing
 * input layouts, the login button, a progress bar, a logo image and a forgot-password text.
 * Callers get one through inflate, which inflates the layout and forwards its root to bind, or
 * call bind directly on an existing root. bind looks up all eight children in a fixed order and
 * builds the holder only when none is absent; the root stays private and is read through getRoot.
 */
package com.velmeza.aviatorpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velmeza.aviatorpro.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final TextView forgotPasswordText;
    public final MaterialButton loginButton;
    public final ProgressBar loginProgress;
    public final ImageView logoImage;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    private final ConstraintLayout rootView;
    public final TextInputEditText usernameInput;
    public final TextInputLayout usernameLayout;

    /**
     * Shorthand for inflating with no parent and no attachment, so the new root gets no layout
     * params from a parent.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches here, so bind always receives the layout's own root rather
        // than the parent the inflater returns when asked to attach.
        View root = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        // Passing true requires a non-null viewGroup to add the root to.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View view) {
        // Before each lookup id is set to that view's ID, so when a lookup fails the exception
        // reports it; for example, if the first seven views exist but usernameLayout does not, id
        // is R.id.usernameLayout at the throw.
        int id = R.id.forgotPasswordText;
        TextView forgotPasswordText = ViewBindings.findChildViewById(view, R.id.forgotPasswordText);
        if (forgotPasswordText != null) {
            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(view, R.id.loginButton);
            if (loginButton != null) {
                id = R.id.loginProgress;
                ProgressBar loginProgress = ViewBindings.findChildViewById(view, R.id.loginProgress);
                if (loginProgress != null) {
                    id = R.id.logoImage;
                    ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logoImage);
                    if (logoImage != null) {
                        id = R.id.passwordInput;
                        TextInputEditText passwordInput = ViewBindings.findChildViewById(view, R.id.passwordInput);
                        if (passwordInput != null) {
                            id = R.id.passwordLayout;
                            TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, R.id.passwordLayout);
                            if (passwordLayout != null) {
                                id = R.id.usernameInput;
                                TextInputEditText usernameInput = ViewBindings.findChildViewById(view, R.id.usernameInput);
                                if (usernameInput != null) {
                                    id = R.id.usernameLayout;
                                    TextInputLayout usernameLayout = ViewBindings.findChildViewById(view, R.id.usernameLayout);
                                    if (usernameLayout != null) {
                                        // The root cast assumes the layout's top element is a
                                        // ConstraintLayout; any other type makes this line throw
                                        // ClassCastException.
                                        return new ActivityLoginBinding((ConstraintLayout) view, forgotPasswordText, loginButton, loginProgress, logoImage, passwordInput, passwordLayout, usernameInput, usernameLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the stored ID into its resource
        // name for the message, and no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityLoginBinding(ConstraintLayout rootView, TextView forgotPasswordText, MaterialButton loginButton, ProgressBar loginProgress, ImageView logoImage, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextInputEditText usernameInput, TextInputLayout usernameLayout) {
        this.rootView = rootView;
        this.forgotPasswordText = forgotPasswordText;
        this.loginButton = loginButton;
        this.loginProgress = loginProgress;
        this.logoImage = logoImage;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
    }
}
