/*
 * Binds the crash stack trace layout, a FrameLayout root holding a floating action button and two
 * text views, into final fields. Both inflate overloads inflate
 * CrashLayoutIds.activityCrashStackTrace and pass the result to bind. bind looks each child up by
 * id in a fixed order and fails on the first one missing. The one-argument inflate passes no
 * parent and does not attach.
 */
package ru.zenvinex.feature.crash_screen.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import crashreport.CrashLayoutIds;
import crashreport.CrashViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCrashStackTraceBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton floatingActionButton;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    private ActivityCrashStackTraceBinding(@NonNull FrameLayout frameLayout, @NonNull FloatingActionButton floatingActionButton, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = frameLayout;
        this.floatingActionButton = floatingActionButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static ActivityCrashStackTraceBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when a child is missing it still holds that child's
        // id; for example, if the button is found but firstText is not, the exception names
        // firstText's resource name.
        int id = CrashViewIds.floatingActionButton;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
        if (floatingActionButton != null) {
            id = CrashViewIds.firstText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = CrashViewIds.secondText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The root is cast to FrameLayout, so the layout's root must be a FrameLayout
                    // or a ClassCastException follows.
                    return new ActivityCrashStackTraceBinding((FrameLayout) view, floatingActionButton, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCrashStackTraceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCrashStackTraceBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToParent false and then added by hand; addView needs viewGroup to be
        // non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(CrashLayoutIds.activityCrashStackTrace, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
