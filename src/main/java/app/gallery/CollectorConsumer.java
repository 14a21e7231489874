/*
 * Acts as a two-argument callback whose behaviour is chosen by kind. Kinds 0 and 1 add each value,
 * cast to Uri, to the target list and ignore the key. Any other kind writes a "key : value" entry
 * into the target SpannableStringBuilder, with the value shown in red.
 */
package app.gallery;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class CollectorConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public CollectorConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object key, Object value) {
        switch (kind) {
            case 0:
                ((ArrayList) target).add((Uri) value);
                break;
            case 1:
                ((ArrayList) target).add((Uri) value);
                break;
            default:
                SpannableStringBuilder logBuilder = (SpannableStringBuilder) target;
                logBuilder.append((String) key).append(" : ");


                // For the default kind, both key and value must be Strings, and target must be a
                // SpannableStringBuilder.
                SpannableString redValue = new SpannableString((String) value);
                // The span runs from 0 to the value's length and is exclusive at both ends, so the
                // " : " before it and the blank line appended after it stay uncoloured.
                redValue.setSpan(new ForegroundColorSpan(Color.RED), 0, redValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                logBuilder.append(redValue).append("\n\n");
                break;
        }
    }
}
