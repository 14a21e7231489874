package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ObjectEncoder: writes obj's fields into a StructContext. */
public interface StructEncoder {
    void encode(Object obj, Object target) throws IOException;
}
