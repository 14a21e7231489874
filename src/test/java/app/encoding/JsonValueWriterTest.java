/*
 * Checks that JsonValueWriter turns maps, lists, numbers, booleans, byte arrays and registered
 * objects into compact JSON, and that it rejects non-String map keys and types with no encoder.
 * Each test gets a writer from writer(), which registers an object encoder for SimpleEntry and
 * value encoders for String and Boolean, then compares the text left in out with the expected
 * JSON. The skipNulls flag decides whether a null map value is written as null or left out.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.EncodingException;

import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonValueWriterTest {
    /**
     * JUnit makes a new instance for each test, so this buffer starts empty in every test. Every
     * writer built by writer() in the same test appends to it.
     */
    private final StringWriter out = new StringWriter();

    /**
     * The registries are raw HashMaps keyed by the class to encode. Only SimpleEntry, String and
     * Boolean are registered, so any other type must be handled by the writer itself or fail.
     */
    private JsonValueWriter writer(boolean skipNulls) {
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(AbstractMap.SimpleEntry.class, new MapEntryEncoder(1));
        HashMap valueEncoders = new HashMap();
        valueEncoders.put(String.class, new PrimitiveEncoder(0));
        valueEncoders.put(Boolean.class, new PrimitiveEncoder(1));
        return new JsonValueWriter(out, objectEncoders, valueEncoders, new MapEntryEncoder(0), skipNulls);
    }

    @Test
    public void writesNestedMapWithListNumberBooleanAndBytes() throws Exception {
        // LinkedHashMap keeps insertion order, so keys are written in the order they are put. The
        // exact-string assertion below depends on that order.
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("ok", true);
        inner.put("bytes", new byte[]{1, 2, 3});
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("name", "site");
        // The numbers keep their form inside the JSON array: Integer 1 is written as 1 and Double
        // 2.5 as 2.5.
        root.put("list", Arrays.asList(1, 2.5, false));
        root.put("inner", inner);

        writer(false).encodeValue(root);

        // The byte array {1, 2, 3} is written as the quoted Base64 string "AQID", not as a JSON
        // array.
        assertEquals("{\"name\":\"site\",\"list\":[1,2.5,false],\"inner\":{\"ok\":true,\"bytes\":\"AQID\"}}", out.toString());
    }

    @Test
    public void nullFieldsAreWrittenOrSkipped() throws Exception {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("a", null);
        root.put("b", 1);
        writer(false).encodeValue(root);
        assertEquals("{\"a\":null,\"b\":1}", out.toString());

        // A separate buffer is needed because out already holds the first result.
        StringWriter skipped = new StringWriter();
        HashMap none = new HashMap();
        // With skipNulls true, key "a" and its comma are dropped, leaving {"b":1}. Empty
        // registries are enough here because maps and numbers need no registered encoder.
        new JsonValueWriter(skipped, none, none, new MapEntryEncoder(0), true).encodeValue(root);
        assertEquals("{\"b\":1}", skipped.toString());
    }

    @Test
    public void registeredObjectEncoderWritesItsFieldsInsideBraces() throws Exception {
        // The registered MapEntryEncoder(1) writes the entry's key and value as the fields "key"
        // and "value", and the writer supplies the surrounding braces.
        writer(false).encodeValue(new AbstractMap.SimpleEntry<>("k", 7));
        assertEquals("{\"key\":\"k\",\"value\":7}", out.toString());
    }

    @Test
    public void unsupportedKeysAndTypesFail() {
        // The Integer key 5 is refused, because the writer accepts only String keys in maps.
        Map<Object, Object> intKeys = new HashMap<>();
        intKeys.put(5, "x");
        EncodingException keyError = assertThrows(EncodingException.class, () -> writer(false).encodeValue(intKeys));
        assertTrue(keyError.getMessage().contains("Only String keys"));

        // A plain Object is in neither registry and is not a built-in kind, so encoding fails with
        // a message that names the class.
        EncodingException typeError = assertThrows(EncodingException.class, () -> writer(false).encodeValue(new Object()));
        assertTrue(typeError.getMessage().startsWith("Couldn't find encoder for type java.lang.Object"));
    }
}
