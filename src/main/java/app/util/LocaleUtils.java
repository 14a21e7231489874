/*
 * Decides whether two locales count as the same for matching. Equal locales match. Different
 * languages never match. Any other pairing that involves a pseudo-locale fails. Otherwise the
 * scripts of both locales are compared after likely subtags are filled in. When the first locale
 * yields no script, the comparison falls back to country.
 */
package app.util;

import java.util.Locale;

import localeutil.LocaleScripts;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLocale(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    public static boolean areLocalesEquivalent(Locale a, Locale b) {
        // Equality is checked before the pseudo-locale test, so en-XA against en-XA still returns
        // true.
        if (a.equals(b)) {
            return true;
        }
        if (!a.getLanguage().equals(b.getLanguage())) {
            return false;
        }
        boolean isAPseudoLocale = false;
        Locale[] pseudoLocales = PSEUDO_LOCALES;
        int length = pseudoLocales.length;
        int i = 0;
        while (true) {
            if (i < length) {
                if (pseudoLocales[i].equals(a)) {
                    isAPseudoLocale = true;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // For example, en against en-XA reaches this point with equal languages but returns false
        // because b is a pseudo-locale.
        if (isAPseudoLocale) {
            return false;
        }
        boolean isBPseudoLocale = false;
        int index = 0;
        while (true) {
            if (index < pseudoLocales.length) {
                if (pseudoLocales[index].equals(b)) {
                    isBPseudoLocale = true;
                    break;
                }
                index++;
            } else {
            break;
            }
        }
        if (isBPseudoLocale) {
            return false;
        }
        // The script comes from the tag after likely subtags are added, so a bare language can
        // still yield a script.
        String userScript = LocaleScripts.scriptOf(LocaleScripts.withLikelySubtags(LocaleScripts.toTag(a)));
        if (userScript.isEmpty()) {
            String country = a.getCountry();
            // When a has no script, a with a country needs the same country in b. When a has
            // neither, any b of the same language matches.
            if (!country.isEmpty()) {
                return country.equals(b.getCountry());
            }
            return true;
        }
        String systemScript = LocaleScripts.scriptOf(LocaleScripts.withLikelySubtags(LocaleScripts.toTag(b)));
        // An empty systemScript never equals the non-empty userScript, so the result is false.
        return userScript.equals(systemScript);
    }
}
