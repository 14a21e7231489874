package protobuf;

import encoders.FieldKey;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the statics of firebase-encoders-proto's encoder context: the charset and the map entry fields. */
public final class ProtoFields {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final FieldKey MAP_KEY = new FieldKey("key");
    public static final FieldKey MAP_VALUE = new FieldKey("value");
}
