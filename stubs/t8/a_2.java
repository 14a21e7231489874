package t8;

/** Stand-in for Guava's Preconditions.checkPositionIndex. */
public final class a_2 {
    public static int h(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + " is not in 0.." + size);
        }
        return index;
    }
}
