package app.encoding;

/** Stand-in for firebase-encoders' ProtoEnum: an enum written as its number. */
public interface NumberedEnum {
    int getNumber();
}
