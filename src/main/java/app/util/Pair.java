/*
 * Pairs two objects, either of which may be null, in final fields. Equality and the hash code both
 * depend on both parts, so pairs work as map keys as long as their parts do.
 */
package app.util;

import java.io.Serializable;
import java.util.Objects;

public final class Pair implements Serializable {
    public final Object first;

    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Pair)) {
            return false;
        }

        Pair pair = (Pair) obj;
        if (!Objects.equals(this.first, pair.first)) {
            return false;
        }

        if (!Objects.equals(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // A null part hashes as 0, and the first part is weighted by 31. Example: part hashes 2
        // and 3 give 2*31+3 = 65, while swapping them gives 3*31+2 = 95.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return hashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
