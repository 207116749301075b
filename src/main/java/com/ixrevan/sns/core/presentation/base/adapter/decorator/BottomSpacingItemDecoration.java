/*
 * Adds a fixed bottom offset under each RecyclerView item except the adapter's last one, by
 * setting the bottom of the item's offset rect.
 */
package com.ixrevan.sns.core.presentation.base.adapter.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;

    public BottomSpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the count is 0, so the last index becomes -1; with 5 items, positions 0
        // to 3 get the spacing and position 4 gets none.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int position = recyclerView.getChildAdapterPosition(view);
        // Every item except the last one gets the bottom spacing
        if (position != itemCount - 1) {
            rect.bottom = this.bottomSpacing;
        }
    }
}
