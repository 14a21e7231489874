/*
 * Contract for turning a response and its parsed JSON root into a FetchResult.
 */
package app.sync;

import org.json.JSONException;
import org.json.JSONObject;

import request.Response;

public interface JsonParser {
  FetchResult parse(Response response, JSONObject root) throws JSONException;
}
