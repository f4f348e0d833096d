/*
 * Inflates or wraps the activity_main layout and resolves its three required children into final
 * fields: the app bar, its toolbar, and a nested ContentMainBinding built from the Main view. Both
 * inflate overloads end in bind, which looks up each child by id in turn and throws on the first
 * one missing. A binding that is returned therefore has every field set.
 */
package jp.gr.mgp.mr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import jp.gr.mgp.mr.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ContentMainBinding Main;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialToolbar topAppBar;

    private ActivityMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ContentMainBinding Main,
            @NonNull AppBarLayout appBarLayout,
            @NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.Main = Main;
        this.appBarLayout = appBarLayout;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params, and
        // attaching is left to the step below. A null parent is fine unless attachToParent is
        // true, because addView on null then throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.Main;
            View Main = ViewBindings.findChildViewById(rootView, id);
            if (Main == null) {
                break missingId;
            }
            // Binding the nested layout here means a view missing inside Main throws from
            // ContentMainBinding.bind before appBarLayout is checked.
            ContentMainBinding binding_Main = ContentMainBinding.bind(Main);

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, binding_Main, appBarLayout,
                    topAppBar);
        }
        // Lookups run in field order, so with both appBarLayout and topAppBar absent the message
        // names appBarLayout alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
