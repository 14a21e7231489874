package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ObjectEncoderContext: the named fields of one object. */
public interface StructContext {
    StructContext addBoolean(FieldKey field, boolean value) throws IOException;

    StructContext addLong(FieldKey field, long value) throws IOException;

    StructContext addInt(FieldKey field, int value) throws IOException;

    StructContext addDouble(FieldKey field, double value) throws IOException;

    StructContext addObject(FieldKey field, Object obj) throws IOException;
}
