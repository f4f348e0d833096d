/*
 * Inflates or wraps the content_main layout and resolves its nineteen required views into final
 * fields under a LinearLayout root: buttons, image buttons, text views, an ad view, a progress bar
 * and a MySurfaceView. Both inflate overloads end in bind, which finds each view by id in a fixed
 * order and throws on the first one missing, so a constructed binding never holds a null field.
 * ActivityMainBinding calls bind on its Main child, so the same checks apply to that view of the
 * activity layout.
 */
package jp.gr.mgp.mr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import jp.gr.mgp.mr.MySurfaceView;
import jp.gr.mgp.mr.R;

public final class ContentMainBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout; it
     * is the same object bind received, cast.
     */
    private final LinearLayout rootView;

    /**
     * Required like every other field: a layout without a view at this id makes bind throw rather
     * than leave the field null.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final Button btnGet;

    @NonNull
    public final ImageButton btnGo;

    @NonNull
    public final Button btnItemA;

    @NonNull
    public final Button btnItemB;

    @NonNull
    public final Button btnItemC;

    @NonNull
    public final Button btnItemD;

    @NonNull
    public final ImageButton btnLeft;

    @NonNull
    public final Button btnLook;

    @NonNull
    public final Button btnMove;

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final Button btnPush;

    @NonNull
    public final ImageButton btnRight;

    @NonNull
    public final TextView editLocation;

    @NonNull
    public final TextView editMessage;

    @NonNull
    public final TextView editStatus;

    @NonNull
    public final LinearLayout frmInfo;

    @NonNull
    public final ProgressBar prgDrawing;

    /**
     * Typed as the app's own MySurfaceView, so the view at this id must be that class or a
     * subclass. The assignment from the generic findChildViewById casts it and throws
     * ClassCastException otherwise.
     */
    @NonNull
    public final MySurfaceView sfView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor only stores them.
     */
    private ContentMainBinding(
            @NonNull LinearLayout rootView,
            @NonNull AdView adView,
            @NonNull Button btnGet,
            @NonNull ImageButton btnGo,
            @NonNull Button btnItemA,
            @NonNull Button btnItemB,
            @NonNull Button btnItemC,
            @NonNull Button btnItemD,
            @NonNull ImageButton btnLeft,
            @NonNull Button btnLook,
            @NonNull Button btnMove,
            @NonNull Button btnOpen,
            @NonNull Button btnPush,
            @NonNull ImageButton btnRight,
            @NonNull TextView editLocation,
            @NonNull TextView editMessage,
            @NonNull TextView editStatus,
            @NonNull LinearLayout frmInfo,
            @NonNull ProgressBar prgDrawing,
            @NonNull MySurfaceView sfView) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnGet = btnGet;
        this.btnGo = btnGo;
        this.btnItemA = btnItemA;
        this.btnItemB = btnItemB;
        this.btnItemC = btnItemC;
        this.btnItemD = btnItemD;
        this.btnLeft = btnLeft;
        this.btnLook = btnLook;
        this.btnMove = btnMove;
        this.btnOpen = btnOpen;
        this.btnPush = btnPush;
        this.btnRight = btnRight;
        this.editLocation = editLocation;
        this.editMessage = editMessage;
        this.editStatus = editStatus;
        this.frmInfo = frmInfo;
        this.prgDrawing = prgDrawing;
        this.sfView = sfView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML produce no layout params, so
        // the caller must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater read the root's layout_ attributes for that
        // parent type while leaving attachment to the addView below.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            // Attaching separately keeps the returned view the layout's own root rather than the
            // parent. If attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.adView;
            // The match is cast to the declared type on assignment, so a view with this id but
            // another class throws ClassCastException instead of producing the message below.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btnGet;
            Button btnGet = ViewBindings.findChildViewById(rootView, id);
            if (btnGet == null) {
                break missingId;
            }

            id = R.id.btnGo;
            ImageButton btnGo = ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.btnItemA;
            Button btnItemA = ViewBindings.findChildViewById(rootView, id);
            if (btnItemA == null) {
                break missingId;
            }

            id = R.id.btnItemB;
            Button btnItemB = ViewBindings.findChildViewById(rootView, id);
            if (btnItemB == null) {
                break missingId;
            }

            id = R.id.btnItemC;
            Button btnItemC = ViewBindings.findChildViewById(rootView, id);
            if (btnItemC == null) {
                break missingId;
            }

            id = R.id.btnItemD;
            Button btnItemD = ViewBindings.findChildViewById(rootView, id);
            if (btnItemD == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnLook;
            Button btnLook = ViewBindings.findChildViewById(rootView, id);
            if (btnLook == null) {
                break missingId;
            }

            id = R.id.btnMove;
            Button btnMove = ViewBindings.findChildViewById(rootView, id);
            if (btnMove == null) {
                break missingId;
            }

            id = R.id.btnOpen;
            Button btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btnPush;
            Button btnPush = ViewBindings.findChildViewById(rootView, id);
            if (btnPush == null) {
                break missingId;
            }

            id = R.id.btnRight;
            ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.editLocation;
            TextView editLocation = ViewBindings.findChildViewById(rootView, id);
            if (editLocation == null) {
                break missingId;
            }

            id = R.id.editMessage;
            TextView editMessage = ViewBindings.findChildViewById(rootView, id);
            if (editMessage == null) {
                break missingId;
            }

            id = R.id.editStatus;
            TextView editStatus = ViewBindings.findChildViewById(rootView, id);
            if (editStatus == null) {
                break missingId;
            }

            id = R.id.frmInfo;
            LinearLayout frmInfo = ViewBindings.findChildViewById(rootView, id);
            if (frmInfo == null) {
                // Checks run in declaration order, so with both btnGo and sfView absent the error
                // names btnGo alone.
                break missingId;
            }

            id = R.id.prgDrawing;
            ProgressBar prgDrawing = ViewBindings.findChildViewById(rootView, id);
            if (prgDrawing == null) {
                break missingId;
            }

            id = R.id.sfView;
            MySurfaceView sfView = ViewBindings.findChildViewById(rootView, id);
            if (sfView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here after every lookup has passed.
            return new ContentMainBinding((LinearLayout) rootView, adView, btnGet, btnGo, btnItemA,
                    btnItemB, btnItemC, btnItemD, btnLeft, btnLook, btnMove, btnOpen, btnPush,
                    btnRight, editLocation, editMessage, editStatus, frmInfo, prgDrawing, sfView);
        }
        // getResourceName yields a package:type/entry string, so a missing progress bar gives a
        // message ending in id/prgDrawing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
