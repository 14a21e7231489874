package playcore;

/** Stand-in for Play Core's asset-pack session: its state and that state's status. */
public final class SessionInfo {
    public final State state;

    public SessionInfo(int status) {
        this.state = new State(status);
    }

    public static final class State {
        public final int status;

        public State(int status) {
            this.status = status;
        }
    }
}
