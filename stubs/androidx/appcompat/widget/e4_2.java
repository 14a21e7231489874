package androidx.appcompat.widget;

import xb.InstallationStatus;
import xb.PersistedInstallationEntry;

/** Stand-in for Firebase Installations' PersistedInstallationEntry builder (kind 10). */
public final class e4_2 {
    public final int kind;
    public String A;
    public InstallationStatus B;
    public String C;
    public String D;
    public long E;
    public long F;
    public String G;

    public e4_2(int kind) {
        this.kind = kind;
    }

    /** Sets the registration status. */
    public void j(InstallationStatus status) {
        B = status;
    }

    /** Builds the entry. */
    public PersistedInstallationEntry h() {
        return new PersistedInstallationEntry(A, B, C, D, F, E, G);
    }
}
