/*
 * Turns the inflated login layout into typed references to its nine required views. Both inflate
 * overloads inflate R.layout.activity_login and pass the root to bind. bind looks each view up by
 * id in a fixed order and builds the binding only if all are found; otherwise it throws, naming
 * the first missing id. Only bind calls the private constructor, so every field of a built binding
 * is non-null.
 */
package com.jalrizo.video_intro_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrizo.video_intro_maker.R;

/**
 * View binding of layout activity_login (LoginActivity).
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Button currentUserButton;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final Button googleButton;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final Button resetPasswordButton;
    @NonNull
    public final Button signInButton;
    @NonNull
    public final Button signOutButton;
    @NonNull
    public final Button signUpButton;
    @NonNull
    public final TextView userText;

    /**
     * Private, so bind is the only caller, and each reference it passes has already passed its
     * null check.
     */
    private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button currentUserButton,
            @NonNull EditText emailInput, @NonNull Button googleButton, @NonNull EditText passwordInput,
            @NonNull Button resetPasswordButton, @NonNull Button signInButton, @NonNull Button signOutButton,
            @NonNull Button signUpButton, @NonNull TextView userText) {
        this.rootView = rootView;
        this.currentUserButton = currentUserButton;
        this.emailInput = emailInput;
        this.googleButton = googleButton;
        this.passwordInput = passwordInput;
        this.resetPasswordButton = resetPasswordButton;
        this.signInButton = signInButton;
        this.signOutButton = signOutButton;
        this.signUpButton = signUpButton;
        this.userText = userText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent; a given parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // attachToParent true needs a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so after a break id holds the id of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.current_user_button;
            Button currentUserButton = ViewBindings.findChildViewById(rootView, id);
            // Breaking skips the remaining lookups, so only the first missing view is reported.
            // Example: with no email_input view, id is R.id.email_input when control reaches the
            // throw.
            if (currentUserButton == null) break missingId;
            id = R.id.email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) break missingId;
            id = R.id.google_button;
            Button googleButton = ViewBindings.findChildViewById(rootView, id);
            if (googleButton == null) break missingId;
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) break missingId;
            id = R.id.reset_password_button;
            Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordButton == null) break missingId;
            id = R.id.sign_in_button;
            Button signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) break missingId;
            id = R.id.sign_out_button;
            Button signOutButton = ViewBindings.findChildViewById(rootView, id);
            if (signOutButton == null) break missingId;
            id = R.id.sign_up_button;
            Button signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) break missingId;
            id = R.id.user_text;
            TextView userText = ViewBindings.findChildViewById(rootView, id);
            if (userText == null) break missingId;
            // The cast throws ClassCastException if the root passed in is not a ScrollView.
            return new ActivityLoginBinding((ScrollView) rootView, currentUserButton, emailInput, googleButton,
                    passwordInput, resetPasswordButton, signInButton, signOutButton, signUpButton, userText);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
