/*
 * Draws an anti-aliased rounded rectangle from a cached RectF. draw only reads that cached
 * rectangle, so updateBounds must run after the bounds, padding, radius or either flag changes.
 * With useCompatPadding on, the rectangle is inset on each side by CardMath's paddings rounded up
 * to whole pixels. Alpha and color filter go straight to the Paint.
 */
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Card background: a rounded rectangle of radius, inset by the card padding when compat padding
 * is on.
 */
public final class CardDrawable extends Drawable {
    public float padding;
    public float radius;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();

    /**
     * A null bounds means the drawable's own bounds.
     */
    public final void updateBounds(Rect bounds) {
        // Lets callers recompute from the current bounds without passing a Rect.
        if (bounds == null) {
            bounds = getBounds();
        }
        this.card.set(bounds);
        if (this.useCompatPadding) {
            // Rounded up so the inset is a whole pixel; padding 4 and radius 8 with overlap
            // prevented give 6.34, which becomes 7, and 8.34, which becomes 9.
            float horizontal = (float) Math.ceil(CardMath.horizontalPadding(this.padding, this.radius, this.preventCornerOverlap));
            float vertical = (float) Math.ceil(CardMath.verticalPadding(this.padding, this.radius, this.preventCornerOverlap));
            this.card.inset(horizontal, vertical);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRoundRect(this.card, this.radius, this.radius, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Always reports translucent, because the corners outside the rounded rectangle are left
        // undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
