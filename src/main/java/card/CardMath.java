/*
 * Static padding formulas; the vertical padding scales the base by 1.5.
 */
package card;

/**
 * Card padding for a shadow of the given size: with corner overlap prevented, the part of the
 * corner radius that a straight edge would cut off is added.
 */
public final class CardMath {
    /**
     * (1 - COS_45) * radius, about 0.293 of the radius, is the gap between a corner arc and its
     * square corner; radius 8 gives 2.34.
     */
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float horizontalPadding(float padding, float radius, boolean overlap) {
        return padding + (overlap ? (float) ((1 - COS_45) * radius) : 0);
    }

    public static float verticalPadding(float padding, float radius, boolean overlap) {
        return padding * 1.5f + (overlap ? (float) ((1 - COS_45) * radius) : 0);
    }
}
