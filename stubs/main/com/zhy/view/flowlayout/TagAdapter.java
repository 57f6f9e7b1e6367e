// Stand-in for the FlowLayout library (com.zhy.view.flowlayout, not served): only the members this project calls.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.List;

/** Makes the view of each tag of a TagFlowLayout. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (layout != null) layout.fill();
    }
}
