/*
 * Draws up to four bitmaps into the largest square that fits inside the padding, centred in the
 * leftover space. setImageBitmaps stores a copy of the array and redraws. onDraw counts the
 * non-null bitmaps and picks a table of cells for that count. It then draws the non-null ones in
 * array order into successive cells, scaling each whole bitmap to its cell. Null entries are
 * skipped and take no cell.
 */
package com.zenmerix.mp.widgets.groupview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Group avatar made of several (round) member avatars: one fills the view, two sit on a diagonal,
 * three form a triangle, four or more fill a 2 x 2 grid (the first four are used).
 */
public class GroupView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private Bitmap[] bitmaps = new Bitmap[0];

    public GroupView(Context context) {
        super(context);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmaps(Bitmap... bitmaps) {
        // Cloning means later changes to the caller's array do not change what is drawn; a null
        // array becomes empty and draws nothing.
        this.bitmaps = bitmaps == null ? new Bitmap[0] : bitmaps.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        // In a 200x100 content area the square is 100 and starts 50 in from the left padding.
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        int count = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                count++;
            }
        }
        // Cells as (x, y, side) fractions of the square.
        float[][] cells;
        // Counts above four use the 2 x 2 grid, and the cell check below stops drawing after four.
        switch (Math.min(count, 4)) {
            case 0:
                return;
            case 1:
                cells = new float[][]{{0, 0, 1}};
                break;
            case 2:
                // The two cells overlap: the second starts at 0.4 and is drawn over the first.
                cells = new float[][]{{0, 0, 0.6f}, {0.4f, 0.4f, 0.6f}};
                break;
            case 3:
                cells = new float[][]{{0.25f, 0, 0.5f}, {0, 0.5f, 0.5f}, {0.5f, 0.5f, 0.5f}};
                break;
            default:
                cells = new float[][]{{0, 0, 0.5f}, {0.5f, 0, 0.5f}, {0, 0.5f, 0.5f}, {0.5f, 0.5f, 0.5f}};
                break;
        }
        int cell = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null || cell >= cells.length) {
                continue;
            }
            float[] c = cells[cell++];
            // With size 100 and cell {0.4, 0.4, 0.6}, dst runs from left+40, top+40 to left+100,
            // top+100.
            dst.set(left + c[0] * size, top + c[1] * size, left + (c[0] + c[2]) * size, top + (c[1] + c[2]) * size);
            // A null source rect draws the whole bitmap, scaled into dst.
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }
}
