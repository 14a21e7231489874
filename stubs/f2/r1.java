package f2;

/** Stand-in for media3's VideoSize. */
public final class r1 {
    public final int width;
    public final int height;

    public r1(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
