package com.garrorix.wifi86.jedi.crypto.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.garrorix.wifi86.jedi.wifi.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user id in the session prefs is kept encoded; a stored id reads back, a never-stored one as 0. */
@RunWith(RobolectricTestRunner.class)
public class StringCodecTest {

    @Test
    public void theStoredUserIdRoundTripsAndTheUnencodedDefaultReadsAsZero() throws Exception {
        SessionStore.init(RuntimeEnvironment.getApplication());
        // With nothing stored, load leaves the id at 0.
        SessionStore.clear();
        SessionStore.load();
        assertEquals(0L, SessionStore.userId);

        // 9007199254740993 is 2^53 + 1, the first long a double cannot hold exactly, so the round
        // trip must not pass through a double.
        for (long id : new long[] {10086L, 7L, 9007199254740993L}) {
            SessionStore.userId = id;
            SessionStore.save();
            // The stored text differs from the plain decimal id.
            assertNotEquals(String.valueOf(id), SessionStore.getString("userID"));
            // Zeroing before load shows the value comes back from the prefs.
            SessionStore.userId = 0;
            SessionStore.load();
            assertEquals(id, SessionStore.userId);
        }
        assertEquals("10086", StringCodec.decode(StringCodec.encode("10086", false), false));
    }
}
