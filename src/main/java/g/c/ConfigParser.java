package g.c;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigParser {

    /** An online parameter, a JSON object of strings, as a map; empty or unreadable gives an empty map. */
    public static Map<String, String> parse(String value) {
        Map<String, String> map = new HashMap<String, String>();
        if (value == null || value.isEmpty()) {
            return map;
        }
        try {
            // Text that is not a JSON object also ends in the empty map.
            JSONObject object = new JSONObject(value);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns numbers into text, so {"a":1} maps a to "1".
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            // Cleared so that a failure part-way never returns a partial map.
            map.clear();
        }
        return map;
    }
}
