package billingmodel;

import billingcodes.ResultCode;

/** Stand-in for the billing wrapper's error report: the error type, a message and Play's response code. */
public final class BillingResult {
    public final ResultCode code;
    public final String message;
    public final int responseCode;
    public final int kind;

    public BillingResult(ResultCode code, String message, int responseCode, int kind) {
        this.code = code;
        this.message = message;
        this.responseCode = responseCode;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return code + " (" + responseCode + "): " + message;
    }
}
