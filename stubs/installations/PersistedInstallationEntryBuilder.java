package installations;

/** Stand-in for Firebase Installations' PersistedInstallationEntry builder (kind 10). */
public final class PersistedInstallationEntryBuilder {
    public final int kind;
    public String fid;
    public InstallationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String fisError;

    public PersistedInstallationEntryBuilder(int kind) {
        this.kind = kind;
    }

    /** Sets the registration status. */
    public void setRegistrationStatus(InstallationStatus status) {
        registrationStatus = status;
    }

    /** Builds the entry. */
    public PersistedInstallationEntry build() {
        // Nothing is checked here; AutoValue's builder throws when registration status is unset.
        return new PersistedInstallationEntry(fid, registrationStatus, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
