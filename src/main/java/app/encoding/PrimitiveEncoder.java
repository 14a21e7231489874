/*
 * Writes a single scalar into a ScalarContext. Kind 0 casts the value to String and writes it, and
 * any other kind casts it to Boolean and writes it.
 */
package app.encoding;

import encoders.ScalarContext;
import encoders.ScalarEncoder;

import java.io.IOException;

public final class PrimitiveEncoder implements ScalarEncoder {
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object target) throws IOException {
        switch (this.kind) {
            case 0:
                String text = (String) obj;
                ((ScalarContext) target).writeString(text);
                return;
            // A value that isn't a Boolean fails the cast here with ClassCastException.
            default:
                Boolean flag = (Boolean) obj;
                ((ScalarContext) target).writeBoolean(flag.booleanValue());
                return;
        }
    }
}
