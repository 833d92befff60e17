/*
 * getItemOffsets opens the gap and onDraw paints the line into it; both skip the item that isLast
 * reports, so they agree on which item has neither. Lines run between the list's left and right
 * padding.
 */
package com.quamedex.libcommon.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a vertical list: a gap of space pixels below every item but the last, with a thin line
 * across the middle of the gap.
 */
public class VerticalLineDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public VerticalLineDecoration(int space) {
        this.space = space;
        paint.setColor(0xFFEEEEEE);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every item counts as last, so no gaps or lines appear. Last means the
        // adapter's final position, not the last visible child.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = isLast(view, parent) ? 0 : space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        // Half a dp but at least 1 px; at density 3 that is 1.5 px.
        float lineHeight = Math.max(1f, parent.getResources().getDisplayMetrics().density / 2);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Centres the line in the gap; for example, space 20 and a 1.5 px line start 9.25 px
            // below the child. Adding translationY keeps the line with a child that is moving in
            // an animation.
            float y = child.getBottom() + child.getTranslationY() + (space - lineHeight) / 2;
            c.drawRect(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(),
                    y + lineHeight, paint);
        }
    }
}
