/*
 * Binds the license-activation layout, exposing as fields its activate button, its device-ID and
 * status texts, and the license-key field with its input layout. inflate builds the view tree and
 * passes its root to bind, which looks up the five children in turn and constructs the holder only
 * if all are present; getRoot returns the root that bind was given.
 */
package com.velmeza.aviatorpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velmeza.aviatorpro.R;

public final class ActivityMainBinding implements ViewBinding {
    public final MaterialButton activateButton;
    public final TextView deviceIdText;
    public final TextInputEditText licenseKeyInput;
    public final TextInputLayout licenseKeyLayout;
    /**
     * The view passed to bind, kept as ConstraintLayout; bind's cast fails with ClassCastException
     * if the layout's root is another type.
     */
    private final ConstraintLayout rootView;
    public final TextView statusText;

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the call returns the inflated root, which bind needs;
        // with true it would return viewGroup instead. Attaching is then done below when
        // requested, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null, leaving id on that view; with
     * activateButton and deviceIdText present but licenseKeyInput absent, the message names
     * R.id.licenseKeyInput.
     */
    public static ActivityMainBinding bind(View view) {
        int id = R.id.activateButton;
        MaterialButton activateButton = ViewBindings.findChildViewById(view, R.id.activateButton);
        if (activateButton != null) {
            id = R.id.deviceIdText;
            TextView deviceIdText = ViewBindings.findChildViewById(view, R.id.deviceIdText);
            if (deviceIdText != null) {
                id = R.id.licenseKeyInput;
                TextInputEditText licenseKeyInput = ViewBindings.findChildViewById(view, R.id.licenseKeyInput);
                if (licenseKeyInput != null) {
                    id = R.id.licenseKeyLayout;
                    TextInputLayout licenseKeyLayout = ViewBindings.findChildViewById(view, R.id.licenseKeyLayout);
                    if (licenseKeyLayout != null) {
                        id = R.id.statusText;
                        TextView statusText = ViewBindings.findChildViewById(view, R.id.statusText);
                        if (statusText != null) {
                            return new ActivityMainBinding((ConstraintLayout) view, activateButton, deviceIdText, licenseKeyInput, licenseKeyLayout, statusText);
                        }
                    }
                }
            }
        }
        // Every view is required, so a missing one ends binding here instead of yielding a holder
        // with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityMainBinding(ConstraintLayout rootView, MaterialButton activateButton, TextView deviceIdText, TextInputEditText licenseKeyInput, TextInputLayout licenseKeyLayout, TextView statusText) {
        this.rootView = rootView;
        this.activateButton = activateButton;
        this.deviceIdText = deviceIdText;
        this.licenseKeyInput = licenseKeyInput;
        this.licenseKeyLayout = licenseKeyLayout;
        this.statusText = statusText;
    }
}
