package app.compat;

import content.ItemInfo;

import filter.FilterState;

import android.graphics.PointF;

import java.util.ArrayList;

public final class MathUtils {
    public static final PointF ZERO = new PointF();

    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    // Floor modulus of the operands truncated to int.
    public static int floorMod(float a, float b) {
        int ai = (int) a;
        int bi = (int) b;
        // The casts truncate toward zero before dividing; a b that truncates to 0 throws
        // ArithmeticException.
        int q = ai / bi;
        boolean sameSign = (ai ^ bi) >= 0;
        // Integer division truncates toward zero, so q steps down when the signs differ and a
        // remainder is left: -7 and 3 give q=-3 and a result of 2.
        if (!sameSign && ai % bi != 0) q--;
        return ai - (bi * q);
    }

    // If the filter matches the item's name at the given depth, adds a copy of current
    // extended by that name and resolved to the item.
    public static void addIfMatches(FilterState filter, int prefixLen, ArrayList results, FilterState current, ItemInfo item) {
        if (filter.matches(prefixLen, item.getName())) {
            String name = item.getName();
            FilterState withName = new FilterState(current);
            withName.names.add(name);
            // The item is set only on this second copy.
            FilterState next = new FilterState(withName);
            next.resolvedItem = item;
            results.add(next);
        }
    }
}
