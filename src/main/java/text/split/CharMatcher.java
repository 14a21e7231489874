package text.split;

public abstract class CharMatcher implements Condition {

    public int indexIn(int start, CharSequence sequence) {
        int length = sequence.length();
        t8.a_2.h(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object o) {
        return matches((Character) o);
    }
}
