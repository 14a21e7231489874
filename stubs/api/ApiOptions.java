package api;

/** Stand-in for Play services' Api.ApiOptions; NONE is NoOptions. */
public final class ApiOptions {
    public static final ApiOptions NONE = new ApiOptions();
}
