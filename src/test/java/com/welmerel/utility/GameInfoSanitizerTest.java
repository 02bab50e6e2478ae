/*
 * Checks GameInfoSanitizer, which rewrites role and order fields in place. Blank, "null"-text or
 * unparsable values get fixed fallbacks. Goods IDs are mapped through Base64-encoded AppConfig
 * entries. The description and unit price are derived from count and amount, and the product code
 * is chosen between configuration and the argument. Each check builds fresh entities, but
 * AppConfig values set here are not cleared.
 */
package com.welmerel.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmerel.entity.GameRoleInfo;
import com.welmerel.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class GameInfoSanitizerTest {

    /**
     * Config keys and values for goods mapping are stored as Base64 of UTF-8 text, so the test
     * writes them the same way.
     */
    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The goods name is always "Gem", so derived descriptions can be predicted. Sanitizing happens
     * before the order is returned.
     */
    private static OrderInfo order(String goodsId, int count, double amount, String desc) {
        OrderInfo order = new OrderInfo();
        order.setGoodsID(goodsId);
        order.setGoodsName("Gem");
        order.setCount(count);
        order.setAmount(amount);
        order.setGoodsDesc(desc);
        GameInfoSanitizer.checkOrderInfo(order);
        return order;
    }

    @Test
    public void blankRoleGetsFallbacks() {
        GameRoleInfo role = new GameRoleInfo();
        GameInfoSanitizer.checkRoleInfo(role);
        // With nothing set, every field gets its fallback: "9999" for the server ID, "undefine"
        // for the names, "1" for the role ID and "0" for the numbers.
        assertEquals("9999", role.getServerID());
        assertEquals("undefine", role.getServerName());
        assertEquals("undefine", role.getGameRoleName());
        assertEquals("1", role.getGameRoleID());
        assertEquals("0", role.getGameBalance());
        assertEquals("0", role.getVipLevel());
        assertEquals("0", role.getGameRoleLevel());
    }

    @Test
    public void roleKeepsValidFieldsAndReplacesNullTextAndNonPositiveNumbers() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("12");
        role.setServerName("null");
        role.setGameRoleName("Hero");
        // "null" text is treated as missing in either case, so both "null" and "NULL" are
        // replaced.
        role.setGameRoleID("NULL");
        role.setGameBalance("30");
        role.setVipLevel("2");
        // Only the user level is set, yet the role level is expected to read "7", so the sanitizer
        // fills one from the other.
        role.setGameUserLevel("7");
        GameInfoSanitizer.checkRoleInfo(role);
        assertEquals("12", role.getServerID());
        assertEquals("undefine", role.getServerName());
        assertEquals("Hero", role.getGameRoleName());
        assertEquals("1", role.getGameRoleID());
        assertEquals("30", role.getGameBalance());
        assertEquals("2", role.getVipLevel());
        assertEquals("7", role.getGameRoleLevel());

        // A second pass on the same object shows that a negative number ("-3") and text that is
        // not a number ("abc") both fall back.
        role.setServerID("-3");
        role.setGameBalance("abc");
        GameInfoSanitizer.checkRoleInfo(role);
        assertEquals("9999", role.getServerID());
        assertEquals("0", role.getGameBalance());
    }

    @Test
    public void buildCodeIsTheSameSixteenCharacters() {
        // Repeated calls must give the same 16 characters, not a fresh value each time.
        assertEquals(16, GameInfoSanitizer.buildCode().length());
        assertEquals(GameInfoSanitizer.buildCode(), GameInfoSanitizer.buildCode());
    }

    @Test
    public void orderGoodsIdMapsThroughConfig() {
        // A mapped value of "0" means "keep the original ID": "gem0" stays "gem0". IDs are trimmed
        // first, so " gem60 " finds the "gem60" entry, and the unmapped "gem99 " comes back as
        // "gem99".
        AppConfig.getInstance().setConfigValue(b64("gem60"), b64("ch.gem60"));
        AppConfig.getInstance().setConfigValue(b64("gem0"), b64("0"));
        assertEquals("ch.gem60", order(" gem60 ", 1, 6, null).getGoodsID());
        assertEquals("gem0", order("gem0", 1, 6, null).getGoodsID());
        assertEquals("gem99", order("gem99 ", 1, 6, null).getGoodsID());
    }

    @Test
    public void orderDescriptionAndPrice() {
        // The price is amount divided by count, rounded half up to two places: 2.25 / 2 = 1.125
        // gives 1.13. A "NULL" description becomes count plus name, "2Gem".
        OrderInfo halfUp = order("g", 2, 2.25, "NULL");
        assertEquals("2Gem", halfUp.getGoodsDesc());
        assertTrue(halfUp.toString(), halfUp.toString().contains("price=1.13,"));
        // 1.5 / 2 = 0.75 is raised to 1.0, and a free order (0 / 1) also gives 1.0, so the price
        // never goes below 1.0. With a count of 1, an empty description becomes just the name.
        OrderInfo floor = order("g", 2, 1.5, "Big pack");
        assertEquals("Big pack", floor.getGoodsDesc());
        assertTrue(floor.toString(), floor.toString().contains("price=1.0,"));
        OrderInfo free = order("g", 1, 0, "");
        assertEquals("Gem", free.getGoodsDesc());
        assertTrue(free.toString(), free.toString().contains("price=1.0,"));
    }

    @Test
    public void configuredProductCodeWinsOnlyOnANonZeroChannel() {
        // The order of steps matters. With no config the argument is used. Once product_code is
        // set it wins, until channel_type "0" makes the argument win again.
        assertEquals("arg", GameInfoSanitizer.resolveProductCode("arg"));
        AppConfig.getInstance().setConfigValue("product_code", "cfg");
        assertEquals("cfg", GameInfoSanitizer.resolveProductCode("arg"));
        AppConfig.getInstance().setConfigValue("channel_type", "0");
        assertEquals("arg", GameInfoSanitizer.resolveProductCode("arg"));
    }
}
