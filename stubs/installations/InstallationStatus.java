package installations;

/** Stand-in for Firebase Installations' registration status. */
public enum InstallationStatus {
    ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
}
