package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ValueEncoderContext: one plain value. */
public interface ScalarContext {
    ScalarContext writeString(String str) throws IOException;

    ScalarContext writeBoolean(boolean value) throws IOException;
}
