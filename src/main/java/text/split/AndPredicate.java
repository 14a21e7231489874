/*
 * Combines a list of Guava predicates with logical AND and evaluates them in list order. Equality
 * and hash code follow the list, and toString prints the members in order.
 */
package text.split;

import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Predicate that holds only when every predicate in the list holds.
 */
public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;

    public AndPredicate(List list) {
        this.predicates = list;
    }

    @Override
    public final boolean apply(Object o) {
        // Stops at the first predicate that rejects o, so later ones are not called; an empty list
        // accepts everything.
        int i = 0;
        while (true) {
            List list = this.predicates;
            int size = list.size();
            if (i >= size) {
                return true;
            }
            Predicate predicate = (Predicate) list.get(i);
            if (!predicate.apply(o)) {
                break;
            }
            i++;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            AndPredicate that = (AndPredicate) obj;
            return this.predicates.equals(that.predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the list hash; equal lists still give equal hashes, which
        // matches equals.
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        // Two predicates p and q print as Predicates.and(p,q), separated by commas with no spaces.
        StringBuilder builder = new StringBuilder("Predicates.and(");
        Iterator it = this.predicates.iterator();
        boolean first = true;
        while (it.hasNext()) {
            Object predicate = it.next();
            if (!first) {
                builder.append(',');
            }
            builder.append(predicate);
            first = false;
        }
        return builder.append(')').toString();
    }
}
