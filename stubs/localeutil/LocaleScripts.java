package localeutil;

import android.icu.util.ULocale;

import java.util.Locale;

/** Stand-in for androidx.core's ICU locale helpers; hands on to Android's ICU. */
public final class LocaleScripts {
    public static String toTag(Locale locale) {
        return locale.toLanguageTag();
    }

    public static String withLikelySubtags(String languageTag) {
        return ULocale.addLikelySubtags(ULocale.forLanguageTag(languageTag)).toLanguageTag();
    }

    public static String scriptOf(String languageTag) {
        return ULocale.forLanguageTag(languageTag).getScript();
    }
}
