package vb;

/** Stand-in for Firebase's Provider. */
public interface c_2 {
    Object get();
}
