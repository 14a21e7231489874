/*
 * Acts as a StructEncoder whose behaviour is chosen by kind. Kind 1 writes a Map.Entry as a struct
 * with key and value fields, while every other kind rejects the value with an EncodingException
 * naming its class. JsonValueWriter takes an instance of this class as its fallback encoder.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import encoders.StructContext;
import encoders.StructEncoder;

import java.io.IOException;
import java.util.Map;

import protobuf.ProtoFields;

public final class MapEntryEncoder implements StructEncoder {
    /**
     * Selects the branch in encode, where only 1 encodes anything.
     */
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object target) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                StructContext context = (StructContext) target;
                Object key = entry.getKey();
                // Both parts go through addObject, so a null key or value follows the context's
                // null handling.
                context.addObject(ProtoFields.MAP_KEY, key);
                context.addObject(ProtoFields.MAP_VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
