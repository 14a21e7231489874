package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ValueEncoder: writes obj as one value into a ScalarContext. */
public interface ScalarEncoder {
    void encode(Object obj, Object target) throws IOException;
}
