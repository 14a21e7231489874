/*
 * Bounds whose limits both delegate to Bounds.SHARED; the constructor ignores its int argument, so
 * every instance behaves alike.
 */
package random;

import java.io.Serializable;

public final class RangeBounds extends Bounds implements Serializable {

    @Override
    public final int getLowerBound() {
        return Bounds.SHARED.getLowerBound();
    }

    @Override
    public final int getUpperBound() {
        return Bounds.SHARED.getUpperBound();
    }

    public RangeBounds(int flag) {
    }
}
