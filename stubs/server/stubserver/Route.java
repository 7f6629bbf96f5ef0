// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonObject;

/** One call, POST /<name>. Answers a JSON object with "code" and "message" (see Server.ok/error). */
public interface Route {
    JsonObject handle(Request r) throws Exception;
}
