// Stand-in for the LoadSir library (not served): only the members this project calls.
// Java, so that a subclass may declare the overridden parameters nullable or not.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** One state page (empty, error, loading ...) that a LoadService shows in place of its content. */
public abstract class Callback {
    /** The layout of the state page. */
    protected abstract int onCreateView();

    /** Called when the state page is clicked; true keeps the click from reaching the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates the state page; a click on it goes to onReloadEvent, then to the listener. Used by LoadService. */
    public final View createView(Context context, final OnReloadListener listener) {
        View view = View.inflate(context, onCreateView(), null);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(v.getContext(), v) && listener != null) listener.onReload(v);
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
