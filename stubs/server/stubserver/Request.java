// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import java.util.Map;

/** A decoded call: its name, its form fields, the signed-in user (null for open calls) and the state. */
public final class Request {
    public final String name;
    public final Map<String, String> form;
    public final State.User user;
    public final State state;

    Request(String name, Map<String, String> form, State.User user, State state) {
        this.name = name; this.form = form; this.user = user; this.state = state;
    }

    /** The form field, or null when the app did not send it. */
    public String param(String key) { return form.get(key); }

    public String param(String key, String fallback) { return form.getOrDefault(key, fallback); }
}
