/*
 * Matches one character by equality; toString names it as a Unicode escape with four uppercase hex
 * digits.
 */
package text.split;

public final class IsCharMatcher extends CharMatcher {
    public final char character;

    public IsCharMatcher(char match) {
        this.character = match;
    }

    @Override
    public final boolean matches(char c) {
        return c == character;
    }

    @Override
    public final String toString() {

        char[] chars = {'\\', 'u', 0, 0, 0, 0};
        char value = character;
        // Fills the four digit slots from right to left, low nibble first; a comma, 0x2C, gives
        // the digits 002C after the backslash and u.
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(value & 0xF);
            value >>= 4;
        }
        String charsAsString = String.copyValueOf(chars);
        return "CharMatcher.is('" +
                charsAsString +
                "')";
    }

}
