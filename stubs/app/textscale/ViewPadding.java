package app.textscale;

/** Stand-in for material's ViewUtils.RelativePadding: a view's start, top, end and bottom padding. */
public final class ViewPadding {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public ViewPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public ViewPadding(ViewPadding other) {
        this(other.start, other.top, other.end, other.bottom);
    }
}
