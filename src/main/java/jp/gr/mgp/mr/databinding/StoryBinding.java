/*
 * Inflates or wraps the story layout, a ScrollView root that contains a WebView with id
 * IDTXT_STORY. bind looks up only that WebView. The scrollView1 field is taken from the root
 * itself, so scrollView1 and getRoot() return the same object.
 */
package jp.gr.mgp.mr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.gr.mgp.mr.R;

public final class StoryBinding implements ViewBinding {
    private final ScrollView rootView;

    @NonNull
    public final WebView IDTXTSTORY;

    @NonNull
    public final ScrollView scrollView1;

    private StoryBinding(@NonNull ScrollView rootView, @NonNull WebView IDTXTSTORY,
            @NonNull ScrollView scrollView1) {
        this.rootView = rootView;
        this.IDTXTSTORY = IDTXTSTORY;
        this.scrollView1 = scrollView1;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource id keeps the underscore that the field name drops, so a search for
            // either name needs both spellings.
            id = R.id.IDTXT_STORY;
            WebView IDTXTSTORY = ViewBindings.findChildViewById(rootView, id);
            if (IDTXTSTORY == null) {
                break missingId;
            }

            // No lookup is made here; the root is taken directly. The cast requires the layout
            // root to be a ScrollView and throws ClassCastException otherwise.
            ScrollView scrollView1 = (ScrollView) rootView;

            return new StoryBinding((ScrollView) rootView, IDTXTSTORY, scrollView1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
