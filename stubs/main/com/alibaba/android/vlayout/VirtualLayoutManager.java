// Stand-in for vlayout's VirtualLayoutManager (vlayout 1.3.0 is built on the old support library): only its LayoutParams are used.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager {
  private VirtualLayoutManager() {}

  public static class LayoutParams extends RecyclerView.LayoutParams {
    public LayoutParams(int width, int height) {
      super(width, height);
    }
  }
}
