/*
 * Wraps the activated-start layout in an object whose fields are its two buttons and three text
 * views, found once so callers need no further lookups. Both inflate overloads inflate the layout
 * and pass its root to bind, and bind can also take a root built elsewhere. bind checks the views
 * in a fixed order and calls the private constructor only when every one exists; getRoot hands
 * back that root.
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
import com.velmeza.aviatorpro.R;

public final class ActivityActivatedStartBinding implements ViewBinding {
    public final MaterialButton continueButton;
    public final MaterialButton deactivateButton;
    public final TextView deviceIdText;
    public final TextView expiryDateText;
    public final TextView licenseKeyText;
    /**
     * Holds the view given to bind, cast to ConstraintLayout, so a layout whose root has another
     * type fails in bind with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public static ActivityActivatedStartBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityActivatedStartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated root itself; with true the
        // inflater would return the parent, which bind cannot use, so attaching is done by hand
        // below.
        View root = layoutInflater.inflate(R.layout.activity_activated_start, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityActivatedStartBinding bind(View view) {
        // id tracks the view being looked up, so the message below names the first one missing; if
        // continueButton is found but deactivateButton is not, id holds R.id.deactivateButton when
        // the throw runs.
        int id = R.id.continueButton;
        MaterialButton continueButton = ViewBindings.findChildViewById(view, R.id.continueButton);
        if (continueButton != null) {
            id = R.id.deactivateButton;
            MaterialButton deactivateButton = ViewBindings.findChildViewById(view, R.id.deactivateButton);
            if (deactivateButton != null) {
                id = R.id.deviceIdText;
                TextView deviceIdText = ViewBindings.findChildViewById(view, R.id.deviceIdText);
                if (deviceIdText != null) {
                    id = R.id.expiryDateText;
                    TextView expiryDateText = ViewBindings.findChildViewById(view, R.id.expiryDateText);
                    if (expiryDateText != null) {
                        id = R.id.licenseKeyText;
                        TextView licenseKeyText = ViewBindings.findChildViewById(view, R.id.licenseKeyText);
                        if (licenseKeyText != null) {
                            return new ActivityActivatedStartBinding((ConstraintLayout) view, continueButton, deactivateButton, deviceIdText, expiryDateText, licenseKeyText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityActivatedStartBinding(ConstraintLayout rootView, MaterialButton continueButton, MaterialButton deactivateButton, TextView deviceIdText, TextView expiryDateText, TextView licenseKeyText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.deactivateButton = deactivateButton;
        this.deviceIdText = deviceIdText;
        this.expiryDateText = expiryDateText;
        this.licenseKeyText = licenseKeyText;
    }
}
