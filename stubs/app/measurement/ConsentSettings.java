package app.measurement;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

/** Stand-in for the measurement library's consent settings: granted or denied for each type that is set. */
public final class ConsentSettings {
    public final int source;
    public final Map<ConsentType, Boolean> entries = new EnumMap<>(ConsentType.class);

    public ConsentSettings(int source) {
        this.source = source;
    }

    /** Reads one char a ConsentType, in declaration order: '1' granted, '0' denied, anything else unset. */
    public static ConsentSettings fromValues(int source, String values) {
        ConsentSettings settings = new ConsentSettings(source);
        ConsentType[] types = ConsentType.values();
        for (int i = 0; values != null && i < values.length() && i < types.length; i++) {
            char c = values.charAt(i);
            if (c == '1' || c == '0') {
                settings.entries.put(types[i], c == '1');
            }
        }
        return settings;
    }

    public boolean hasChanged(ConsentSettings previous, ConsentType[] types) {
        for (ConsentType type : types) {
            if (!Objects.equals(entries.get(type), previous.entries.get(type))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
