package app.dispatch;

/** Stand-in for appcompat's action-mode fade-in listener: at the end the view is fully shown. */
public final class x_2 extends h1.j1_2 {
    public final int kind;
    public final PopupRunnable runnable;

    public x_2(int kind, PopupRunnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public void a() {
        runnable.owner.V.setAlpha(1f);
        runnable.owner.Y = null;
    }
}
