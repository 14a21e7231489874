package app.gallery;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * Kinds 0 and 1 both add the second argument, as a Uri, to the target list and ignore the first.
 * Any other kind appends "key : value" with the value in red.
 */
public final class CollectorConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public CollectorConsumer(int i,Object arrayList) {
        kind = i;
        target = arrayList;
    }

    @Override
    public final void accept(Object o1, Object o2) {
        int i = kind;
        Object objectt = target;

        switch (i) {
            case 0:
                int i2 = LocalImageAndVideoViewer.DEFAULT_VALUE;
                ((ArrayList) objectt).add((Uri) o2);
                break;
            case 1:
                int i3 = LocalImageAndVideoViewer.DEFAULT_VALUE;
                ((ArrayList) objectt).add((Uri) o2);
                break;
            default:
                // In this branch the target must be a SpannableStringBuilder and both arguments
                // Strings, or the casts throw ClassCastException.
                SpannableStringBuilder logBuilder = (SpannableStringBuilder) objectt;
                String key = ((String) o1);
                String value = ((String) o2);
                int fallParamTwo = OngoingDownloadLogsFragment.DEFAULT_FLAG;
                logBuilder.append(key).append(" : ");


                SpannableString redValue = new SpannableString(value);
                // The span covers the whole value. EXCLUSIVE_EXCLUSIVE keeps text appended later
                // uncoloured.
                redValue.setSpan(new ForegroundColorSpan(Color.RED), 0, redValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                logBuilder.append(redValue).append("\n\n");
                break;
        }
    }
}
