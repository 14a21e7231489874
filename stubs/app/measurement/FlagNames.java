package app.measurement;

import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.x9_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for the measurement library's flag registry: the flags it knows, registered when the class loads. */
public final class FlagNames {
    public static final List names = Collections.unmodifiableList(Arrays.asList(x9_2.a, f7_2.z));
}
