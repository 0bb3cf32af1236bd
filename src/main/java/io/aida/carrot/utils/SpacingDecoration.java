/*
 * Adds the same inset on all four sides of every RecyclerView item.
 */
package io.aida.carrot.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every grid cell the same spacing on all sides.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add an inset, so two cells sit 2 × spacing apart and the outer
        // edge gets 1 × spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
