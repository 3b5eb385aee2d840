package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the config server's reply: a reply carrying "token" asks the client to send its request again with it.
 */
public class ResultParser {

    public static String extractToken(String result) {
        try {
            JSONObject reply = new JSONObject(result);
            // A JSON null token counts as absent, and a reply that is not JSON gives null instead
            // of throwing.
            return reply.isNull("token") ? null : reply.getString("token");
        } catch (JSONException e) {
            return null;
        }
    }
}
