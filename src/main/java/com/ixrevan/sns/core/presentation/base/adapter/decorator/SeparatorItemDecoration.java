/*
 * Draws a horizontal line along the bottom edge of each attached RecyclerView child except the
 * last one. The line is drawn over the items with a Paint that the constructor builds once from
 * the given color and stroke width.
 */
package com.ixrevan.sns.core.presentation.base.adapter.decorator;

import androidx.core.view.ViewGroupKt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    public final float endOffset;
    public final Paint paint;
    public final float startOffset;

    public SeparatorItemDecoration(float startOffset, float endOffset, float strokeWidth, int color) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        this.paint = paint;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // This counts only attached children, so no line is drawn under the last child on screen
        // even when more adapter items follow.
        int childCount = recyclerView.getChildCount();
        // Draws a separator under every child except the last one
        Iterator iterator = ViewGroupKt.iterator(recyclerView);
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Guard that throws if the running index has overflowed to a negative value.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View view = (View) next;
            if (index != childCount - 1) {
                float bottom = view.getBottom();
                // The line starts at startOffset in the RecyclerView's coordinates rather than at
                // the child's left edge, and it ends endOffset short of the child's right edge.
                canvas.drawLine(this.startOffset, bottom, view.getRight() - this.endOffset, bottom, this.paint);
            }
            index = nextIndex;
        }
    }
}
