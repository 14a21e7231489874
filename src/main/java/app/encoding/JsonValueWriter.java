/*
 * Writes Java values as JSON text through an android.util.JsonWriter that wraps the given Writer.
 * encodeValue picks an output form from the runtime type of the value. Fields go through
 * encodeField, which writes the member name and then calls back into encodeValue, so maps,
 * collections, arrays and structs can nest to any depth. Struct encoders drive this writer through
 * the StructContext add methods, and scalar encoders drive it through the ScalarContext write
 * methods, all on the one shared JsonWriter. The add methods write a member name, so JsonWriter
 * only accepts them while an object is open, as it is inside a struct encoder's encode call.
 */
package app.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import encoders.FieldKey;
import encoders.ScalarContext;
import encoders.ScalarEncoder;
import encoders.StructContext;
import encoders.StructEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements StructContext, ScalarContext {
    /**
     * checkNotClosed reads this flag, and once it is false each guarded write throws.
     */
    public boolean valid = true;
    /**
     * Struct encoders keyed by exact Class. A match is written as a JSON object, and this writer
     * adds the braces around the encoder's field calls.
     */
    public final Map objectEncoders;
    /**
     * Used last, for a value that no earlier rule in encodeValue matched, and also wrapped in
     * braces.
     */
    public final StructEncoder fallbackEncoder;
    public final JsonWriter writer;
    /**
     * When true, encodeField leaves a null field out entirely instead of writing it as name: null.
     */
    public final boolean skipNulls;
    /**
     * Scalar encoders keyed by exact Class. They write one bare value with no braces.
     */
    public final Map valueEncoders;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    /**
     * Primitive fields are written even when skipNulls is set, because they can't be null. The
     * name goes first, then the value, and the other primitive add methods follow the same order.
     */
    @Override
    public final StructContext addBoolean(FieldKey field, boolean value) throws IOException {
        String name = field.name;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final StructContext addLong(FieldKey field, long value) throws IOException {
        String name = field.name;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final StructContext addInt(FieldKey field, int value) throws IOException {
        String name = field.name;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final StructContext addDouble(FieldKey field, double value) throws IOException {
        String name = field.name;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ScalarContext writeString(String str) throws IOException {
        checkNotClosed();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ScalarContext writeBoolean(boolean value) throws IOException {
        checkNotClosed();
        this.writer.value(value);
        return this;
    }

    @Override
    public final StructContext addObject(FieldKey field, Object value) throws IOException {
        return encodeField(value, field.name);
    }

    /**
     * Rules are tried in a fixed order: null, Number, arrays, Collection, Map, registered struct
     * encoder, registered scalar encoder, Enum, and then the fallback encoder. Because Number is
     * checked early, a scalar encoder registered for Integer is never reached. Returns this so
     * calls can be chained.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        // Index shared by whichever array loop runs below.
        int i = 0;
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        // A byte[] becomes a single Base64 string. The other array types handled here become JSON
        // arrays.
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkNotClosed();
                // NO_WRAP adds no line breaks. For example, bytes {1, 2, 3} become "AQID".
                jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                int[] ints = (int[]) obj;
                int length = ints.length;
                while (i < length) {
                    jsonWriter.value(ints[i]);
                    i++;
                }
            } else if (obj instanceof long[]) {
                long[] longs = (long[]) obj;
                int length = longs.length;
                while (i < length) {
                    long value = longs[i];
                    checkNotClosed();
                    jsonWriter.value(value);
                    i++;
                }
            } else if (obj instanceof double[]) {
                double[] doubles = (double[]) obj;
                int length = doubles.length;
                while (i < length) {
                    jsonWriter.value(doubles[i]);
                    i++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] booleans = (boolean[]) obj;
                int length = booleans.length;
                while (i < length) {
                    jsonWriter.value(booleans[i]);
                    i++;
                }
            } else if (obj instanceof Number[]) {
                // Boxed elements recurse one at a time, so a null element becomes JSON null. For
                // example, {1, null} is written as [1,null].
                Number[] numbers = (Number[]) obj;
                int length = numbers.length;
                while (i < length) {
                    encodeValue(numbers[i]);
                    i++;
                }
            } else {
                // Each element goes back through encodeValue, so nested arrays, maps and structs
                // nest inside the array.
                Object[] objects = (Object[]) obj;
                int length = objects.length;
                while (i < length) {
                    encodeValue(objects[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            // Each entry becomes an object member, with its key used as the member name.
            Map map = (Map) obj;
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    // A key that fails the String cast is reported as an EncodingException naming
                    // the key and its type. For example, an Integer key 7 reports 7 of type class
                    // java.lang.Integer.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        Class<?> cls = obj.getClass();
        // The lookup uses the exact runtime class, so a subclass of a registered type does not
        // match here and falls through to the later rules.
        StructEncoder objectEncoder = (StructEncoder) this.objectEncoders.get(cls);
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        Class<?> valueClass = obj.getClass();
        ScalarEncoder valueEncoder = (ScalarEncoder) this.valueEncoders.get(valueClass);
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // An enum with no registered encoder writes its number if it is a NumberedEnum. Otherwise
        // it writes its constant name, so a constant RED becomes "RED".
        if (obj instanceof Enum) {
            if (obj instanceof NumberedEnum) {
                int number = ((NumberedEnum) obj).getNumber();
                checkNotClosed();
                jsonWriter.value(number);
                return this;
            }
            String name = ((Enum) obj).name();
            checkNotClosed();
            jsonWriter.value(name);
            return this;
        }
        // Nothing else matched, so the fallback encoder writes the value's fields inside new
        // braces.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * With skipNulls false, a null field "x" is written as "x":null. With skipNulls true, nothing
     * is written for it, not even the name.
     */
    public final JsonValueWriter encodeField(Object value, String name) throws IOException {
        if (!this.skipNulls) {
            checkNotClosed();
            JsonWriter jsonWriter = this.writer;
            jsonWriter.name(name);
            if (value == null) {
                jsonWriter.nullValue();
                return this;
            }
            return encodeValue(value);
        }
        if (value == null) {
            return this;
        }
        checkNotClosed();
        this.writer.name(name);
        return encodeValue(value);
    }

    /**
     * Throws IllegalStateException when valid is false, and returns silently otherwise.
     */
    public final void checkNotClosed() {
        if (this.valid) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
