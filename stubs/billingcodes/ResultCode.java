package billingcodes;

/** Stand-in for the billing wrapper's error types. */
public enum ResultCode {
    CLIENT_NOT_READY, CLIENT_DISCONNECTED, PRODUCT_NOT_EXIST, USER_CANCELED
}
