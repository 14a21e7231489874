package j6;

/** Stand-in for Couchbase Lite's DatabaseChangeListener. */
public interface n_2 {
    void changed(m_2 change);
}
