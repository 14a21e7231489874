package encoding;

import java.io.IOException;
import java.io.Writer;

/** Stand-in for the report encoder (firebase-encoders DataEncoder): writes a value as text. */
public interface DataEncoder {
    void encode(Object value, Writer writer) throws IOException;
}
