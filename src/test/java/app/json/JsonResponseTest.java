package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class JsonResponseTest {

    @Test
    public void parsesNestedValuesOfEveryKind() throws Exception {
        // 3000000000 does not fit in an int, so it is read with asLong. The phone number is kept
        // as a string, and "42" is a string read as a number.
        JsonResponse r = JsonResponse.parse(
                "{\"code\":1,\"big\":3000000000,\"money\":12.5,\"ok\":true,\"no\":false,\"none\":null,"
                        + "\"msg\":\"a\\\"b\\\\c\\nd\",\"user\":{\"Phone\":\"13800000000\",\"n\":\"42\"},"
                        + "\"list\":[{\"id\":1},{\"id\":2}]}");
        assertEquals(1, r.get("code").asInt());
        assertEquals(3000000000L, r.get("big").asLong());
        assertEquals(12.5, r.get("money").asDouble(), 0);
        assertTrue(r.get("ok").getBoolean());
        assertFalse(r.get("no").getBoolean());
        // A JSON null reads as an empty string.
        assertEquals("", r.get("none").asString());
        assertEquals("a\"b\\c\nd", r.get("msg").asString());
        assertEquals("13800000000", r.get("user").get("Phone").getString());
        // getInt converts a quoted number.
        assertEquals(42, r.get("user").get("n").getInt());
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonResponse item : r.get("list")) {
            ids.add(item.get("id").asInt());
        }
        assertEquals(2, ids.size());
        assertEquals(2, (int) ids.get(1));
    }

    @Test
    public void readsExponentsUnicodeEscapesAndDates() throws Exception {
        // Both date forms, new Date(ms) and /Date(ms)/, carry milliseconds since the epoch.
        JsonResponse r = JsonResponse.parse("{\"e\":1E5,\"p\":2.5e+3,\"s\":\"\\u4e2d\\u6587\","
                + "\"d\":new Date(1000),\"w\":/Date(2000)/}");
        assertEquals(100000, r.get("e").asInt());
        assertEquals(2500, r.get("p").asDouble(), 0);
        assertEquals("\u4e2d\u6587", r.get("s").asString());
        assertEquals(1000, r.get("d").getDate().getTime());
        assertEquals(2000, r.get("w").getDate().getTime());
    }

    @Test
    public void missingKeysReadAsEmpty() throws Exception {
        JsonResponse r = JsonResponse.parse("{\"code\":1}");
        assertFalse(r.has("list"));
        assertEquals(0, r.get("Money").asInt());
        assertEquals("", r.get("msg").asString());
        // A get on a missing key returns an empty value that can be chained, never null.
        assertEquals(0, r.get("a").get("b").getInt());
        assertFalse(r.get("list").iterator().hasNext());
        // A fresh, empty JsonResponse reads the same way.
        assertEquals(0, new JsonResponse().get("code").asInt());
    }

    @Test
    public void writesBackWhatReadsTheSame() throws Exception {
        JsonResponse request = new JsonResponse();
        request.put("userid", 7L).put("lat", 30.5).put("phone", "138\"0").put("code", 1);
        JsonResponse again = JsonResponse.parse(request.toJson());
        assertEquals(7, again.get("userid").asLong());
        assertEquals(30.5, again.get("lat").asDouble(), 0);
        assertEquals("138\"0", again.get("phone").asString());
        String nested = "{\"a\":[1,{\"b\":\"x\"}],\"c\":{}}";
        // Nesting and key order come back unchanged when written out.
        assertEquals(nested, JsonResponse.parse(nested).toJsonString());
        // A null is written back as null, not as an empty string.
        assertEquals("{\"none\":null}", JsonResponse.parse("{\"none\":null}").toJson());
        // toParams percent-encodes values, so ':' becomes %3A.
        assertEquals("mac=aa%3Abb&n=1", new JsonResponse().put("mac", "aa:bb").put("n", 1).toParams());
    }

    @Test
    public void malformedTextFails() {
        // Unclosed, non-JSON, empty and trailing-garbage inputs must each throw.
        for (String text : new String[] {"{\"a\":1", "[1,2", "<html>true</html>", "", "{\"a\":1}}"}) {
            try {
                JsonResponse.parse(text);
                fail(text);
            } catch (Exception expected) {
                // refused
            }
        }
    }
}
