package encoders;

/** Stand-in for firebase-encoders' FieldDescriptor, under the name app/encoding uses: a field's name. */
public final class FieldKey {
    public final String name;

    public FieldKey(String name) {
        this.name = name;
    }
}
