/*
 * Keeps a card's background drawable and its holder's padding in step with the owning CardView's
 * settings. updatePadding copies the elevation and the two CardView flags into the drawable, then
 * sets the holder's padding from the drawable's values. createLine builds a two-point Path. The
 * helper holds no state of its own.
 */
package app.resources;

import android.graphics.Path;

import androidx.cardview.widget.CardView;

import card.CardDrawable;
import card.CardMath;
import widget.CardViewHolder;

public final class CardPaddingHelper {

    public static Path createLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static CardDrawable getCardBackground(CardViewHolder holder) {
        return holder.background;
    }

    public void updatePadding(float elevation, CardViewHolder holder) {
        CardDrawable drawable = getCardBackground(holder);
        boolean useCompatPadding = ((CardView) holder.owner).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) holder.owner).getPreventCornerOverlap();
        // Bounds are recomputed and a redraw is requested only when the elevation or either flag
        // differs from what the drawable already holds, so repeated calls with the same values do
        // no drawing work.
        if (elevation != drawable.padding || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.padding = elevation;
            drawable.useCompatPadding = useCompatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }

        // Without compat padding the holder gets zero padding. Otherwise each side is CardMath's
        // padding rounded up by Math.ceil, so 2.1 becomes 3, and left/right and top/bottom are set
        // as equal pairs.
        if (!((CardView) holder.owner).getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
        } else {
            float padding = drawable.padding;
            float radius = drawable.radius;
            boolean overlap = ((CardView) holder.owner).getPreventCornerOverlap();
            int horizontal = (int) Math.ceil(CardMath.horizontalPadding(padding, radius, overlap));
            int vertical = (int) Math.ceil(CardMath.verticalPadding(drawable.padding, drawable.radius, ((CardView) holder.owner).getPreventCornerOverlap()));
            holder.setPadding(horizontal, vertical, horizontal, vertical);
        }
    }
}
