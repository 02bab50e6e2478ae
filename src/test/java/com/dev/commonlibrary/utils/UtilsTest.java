/*
 * Tests Gson handling of IMessage through IMessageAdapter, GsonUtil's JSON output, and TimeUtil's
 * UTC text conversion and calendar fields. The adapter reads a CLASSNAME and INSTANCE pair to
 * rebuild the concrete message class. Classes outside IMessage, or ones that can't be loaded, are
 * refused.
 */
package com.dev.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dev.commonlibrary.bean.IMessage;
import com.dev.commonlibrary.bean.Player;
import com.dev.commonlibrary.bean.ZonePlayerMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Registered for the interface type, so calls must pass IMessage.class for the adapter to be
     * used.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(IMessage.class, new IMessageAdapter()).create();

    @Test
    public void messageRoundTripsToItsOwnClass() {
        Player player = new Player("Hero", "1001");
        player.setServerID("3");
        // Serialising as IMessage.class goes through the adapter, which keeps the concrete class
        // so fromJson can rebuild a ZonePlayerMessage.
        String json = gson.toJson(new ZonePlayerMessage(player), IMessage.class);

        ZonePlayerMessage back = (ZonePlayerMessage) gson.fromJson(json, IMessage.class);
        assertEquals("Hero", back.getMsg().getRoleName());
        assertEquals("3", back.getMsg().getServerID());
    }

    @Test
    public void refusesNonMessageAndUnknownClasses() {
        // A non-message class and a class that doesn't exist must both end in JsonParseException
        // rather than an object.
        for (String cls : new String[] {Player.class.getName(), "com.dev.Missing"}) {
            String json = "{\"CLASSNAME\":\"" + cls + "\",\"INSTANCE\":{}}";
            assertThrows(JsonParseException.class, () -> gson.fromJson(json, IMessage.class));
        }
    }

    @Test
    public void objToJsonStrKeepsHtmlCharacters() {
        // HTML escaping must be off, since Gson by default writes < and & as unicode escapes.
        assertEquals("{\"k\":\"<a>&b\"}", GsonUtil.objToJsonStr(Map.of("k", "<a>&b")));
    }

    @Test
    public void utcTextIsUtcInAnyDeviceZone() {
        // The text is UTC whatever the device's zone is.
        TimeZone zone = TimeZone.getDefault();
        // With the device zone at GMT+8, any zone-dependent parse or format would be eight hours
        // off. The finally block restores the zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            assertEquals(1704557100123L, TimeUtil.UTCToLong("2024-01-06T16:05:00.123Z"));
            assertEquals("2024-01-06T16:05:00.123Z", TimeUtil.longToUTC(1704557100123L));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Two separate failure values: empty text gives -1, and text not in the ISO form gives 0.
        assertEquals(-1, TimeUtil.UTCToLong(""));
        assertEquals(0, TimeUtil.UTCToLong("2024-01-06 16:05"));
    }

    @Test
    public void weekdayHourAndMinuteAtGmt8() {
        // Saturday 23:45 UTC is Sunday 07:45 at GMT+8; Sunday counts as 0.
        assertEquals(0, TimeUtil.getWeekDayByTimeInMillis(1704584700000L));
        assertEquals(7, TimeUtil.getHour(1704584700000L));
        assertEquals(45, TimeUtil.getMinute(1704584700000L));
    }
}
