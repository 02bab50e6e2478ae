/*
 * Fills in fallback values on a game role record and an order record, editing each object in place
 * through its setters. checkOrderInfo maps the goods ID through AppConfig, derives a description
 * and computes a per-unit price. checkRoleInfo replaces empty, "null" or non-positive fields with
 * fixed defaults. The private check and resolve helpers apply the same rules as standalone
 * functions that return the value instead of setting it. resolveProductCode and resolveProductKey
 * prefer AppConfig values when a channel type is set.
 */
package com.welmerel.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.welmerel.entity.GameRoleInfo;
import com.welmerel.entity.OrderInfo;

import java.math.BigDecimal;

/**
 * Ensures game role and order data has valid fallback values.
 * All methods are static.
 */
public final class GameInfoSanitizer {

	private static final String TAG = "BaseLib.PUs";

	/**
	 * Floor for every computed unit price, and the amount used when the amount or count is not
	 * positive.
	 */
	private static final double MIN_PRICE = 1.0;

	// Fallback constants
	private static final String DEFAULT_SERVER_ID = "9999";
	private static final String DEFAULT_SERVER_NAME = "undefine";
	private static final String DEFAULT_ROLE_NAME = "undefine";
	private static final String DEFAULT_ROLE_ID = "1";
	private static final String DEFAULT_BALANCE = "0";
	private static final String DEFAULT_VIP_LEVEL = "0";
	private static final String DEFAULT_ROLE_LEVEL = "0";

	/**
	 * Logs an error and returns with no changes on null input. The goods ID must be non-null,
	 * since it is trimmed before any check.
	 */
	public static void checkOrderInfo(OrderInfo orderInfo) {
		if (orderInfo == null) {
			Log.e(TAG, "=>checkOrderInfo, roleInfo null error");
			return;
		}

		// Resolve goods ID: look up the Base64-encoded ID in AppConfig and decode the mapped value, fallback to original
		String originGoodsID = orderInfo.getGoodsID().trim();
		// The trimmed ID is Base64-encoded without line breaks, and the encoded text is the
		// AppConfig key; the stored value is also Base64 and is decoded back. When the decoded
		// result is empty or "0", the trimmed original is kept.
		byte[] encodeArr = Base64.encode(originGoodsID.getBytes(), Base64.NO_WRAP);
		String encodeGoodsID = AppConfig.getInstance().getConfigValue(new String(encodeArr));
		byte[] decodeArr = Base64.decode(encodeGoodsID, Base64.NO_WRAP);
		String goodsID = new String(decodeArr);
		if (TextUtils.isEmpty(goodsID) || "0".equalsIgnoreCase(goodsID)) {
			goodsID = originGoodsID;
		}
		orderInfo.setGoodsID(goodsID);

		// Goods desc fallback
		String goodsDesc = orderInfo.getGoodsDesc();
		int cnt = orderInfo.getCount();
		// The default description puts the count before the name unless the count is 1: count 1
		// with name Gold gives "Gold", and count 5 gives "5Gold". A stored description that is
		// null, empty or "null" in any case is replaced.
		String tmpGoodsDesc = (cnt == 1 ? "" : cnt) + orderInfo.getGoodsName();
		if (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc)) {
			goodsDesc = tmpGoodsDesc;
		}
		orderInfo.setGoodsDesc(goodsDesc);

		// Price calculation
		double amount = orderInfo.getAmount();
		int count = orderInfo.getCount();
		// Any non-positive amount or count becomes one unit at MIN_PRICE, so the division below
		// never divides by zero.
		if (amount <= 0 || count <= 0) {
			amount = MIN_PRICE;
			count = 1;
		}
		// Unit price is amount divided by count, rounded half-up to two decimals: 10 over 3 gives
		// 3.33; 1.5 over 2 gives 0.75, which is then raised to 1.0.
		double price = new BigDecimal(amount / count).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (price < MIN_PRICE) {
			price = MIN_PRICE;
		}
		orderInfo.setPrice(price);
	}

	/**
	 * Null input is logged and ignored; otherwise every field is written back, changed or not.
	 */
	public static void checkRoleInfo(GameRoleInfo roleInfo) {
		if (roleInfo == null) {
			Log.e(TAG, "=>checkRoleInfo, roleInfo null error");
			return;
		}

		// Server IDs that are not a positive int, such as "0", "abc" or "-2", become "9999".
		roleInfo.setServerID(checkServerId(roleInfo.getServerID()));

		String serverName = roleInfo.getServerName();
		if (TextUtils.isEmpty(serverName) || serverName.equalsIgnoreCase("null")) {
			serverName = DEFAULT_SERVER_NAME;
		}
		roleInfo.setServerName(serverName);

		String roleName = roleInfo.getGameRoleName();
		if (TextUtils.isEmpty(roleName) || roleName.equalsIgnoreCase("null")) {
			roleName = DEFAULT_ROLE_NAME;
		}
		roleInfo.setGameRoleName(roleName);

		String roleid = roleInfo.getGameRoleID();
		if (TextUtils.isEmpty(roleid) || roleid.equalsIgnoreCase("null")) {
			roleid = DEFAULT_ROLE_ID;
		}
		roleInfo.setGameRoleID(roleid);

		String balance = roleInfo.getGameBalance();
		int nBalance = 0;
		try {
			// Parse failures, including null, empty or decimal text like "12.5", leave nBalance at
			// 0, so those balances and any value of zero or below become "0"; "250" is kept as is.
			nBalance = Integer.parseInt(balance);
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(balance) || balance.equalsIgnoreCase("null") || nBalance <= 0) {
			balance = DEFAULT_BALANCE;
		}
		roleInfo.setGameBalance(balance);

		String vipLevel = roleInfo.getVipLevel();
		if (TextUtils.isEmpty(vipLevel) || vipLevel.equalsIgnoreCase("null")) {
			vipLevel = DEFAULT_VIP_LEVEL;
		}
		roleInfo.setVipLevel(vipLevel);

		String gameUserLevel = roleInfo.getGameRoleLevel();
		if (TextUtils.isEmpty(gameUserLevel) || gameUserLevel.equalsIgnoreCase("null")) {
			gameUserLevel = DEFAULT_ROLE_LEVEL;
		}
		roleInfo.setGameUserLevel(gameUserLevel);
	}

	/**
	 * Same lookup as in checkOrderInfo, but returns the resolved ID instead of setting it on an
	 * order.
	 */
	private static String getChannelGoodsId(String cpGoodsId) {
		String originGoodsID = cpGoodsId.trim();
		String invalidGoodsId = "0";
		String enCpGoodsId = Base64.encodeToString(originGoodsID.getBytes(), Base64.NO_WRAP);
		String enChannelGoodsId = AppConfig.getInstance().getConfigValue(enCpGoodsId);
		String channelGoodsId = new String(Base64.decode(enChannelGoodsId, Base64.NO_WRAP));
		if (TextUtils.isEmpty(channelGoodsId) || invalidGoodsId.equalsIgnoreCase(channelGoodsId)) {
			channelGoodsId = originGoodsID;
		}
		return channelGoodsId;
	}

	private static String resolveGoodsDesc(OrderInfo orderInfo) {
		String goodsDesc = orderInfo.getGoodsDesc();
		int cnt = orderInfo.getCount();
		String defaultGoodsDesc = (cnt == 1 ? "" : cnt) + orderInfo.getGoodsName();
		if (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc)) {
			goodsDesc = defaultGoodsDesc;
		}
		return goodsDesc;
	}

	/**
	 * Same rule as checkOrderInfo: a non-positive amount or count gives MIN_PRICE directly;
	 * otherwise the result is the half-up two-decimal quotient, floored at MIN_PRICE.
	 */
	private static double calculatePrice(double amount, int count) {
		double price;
		if (!(amount <= 0) && count > 0) {
			price = new BigDecimal(amount / count).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (price < MIN_PRICE) {
				price = MIN_PRICE;
			}
		} else {
			price = MIN_PRICE;
		}
		return price;
	}

	/**
	 * Parses only to test that the value is positive; when it passes, the original text is
	 * returned untrimmed.
	 */
	private static String checkServerId(String str) {
		int nServerid = 0;
		try {
			nServerid = Integer.parseInt(str);
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(str) || str.equalsIgnoreCase("null") || nServerid <= 0) {
			str = DEFAULT_SERVER_ID;
		}
		return str;
	}

	private static String checkServerName(String serverName) {
		if (TextUtils.isEmpty(serverName) || serverName.equalsIgnoreCase("null")) {
			serverName = DEFAULT_SERVER_NAME;
		}
		return serverName;
	}

	private static String checkRoleName(String roleName) {
		if (TextUtils.isEmpty(roleName) || roleName.equalsIgnoreCase("null")) {
			roleName = DEFAULT_ROLE_NAME;
		}
		return roleName;
	}

	private static String checkRoleId(String roleId) {
		if (TextUtils.isEmpty(roleId) || roleId.equalsIgnoreCase("null")) {
			roleId = DEFAULT_ROLE_ID;
		}
		return roleId;
	}

	private static String checkRoleBalance(String roleBalance) {
		int nBalance = 0;
		try {
			nBalance = Integer.parseInt(roleBalance);
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(roleBalance) || roleBalance.equalsIgnoreCase("null") || nBalance <= 0) {
			roleBalance = DEFAULT_BALANCE;
		}
		return roleBalance;
	}

	private static String checkVipLevel(String vipLevel) {
		if (TextUtils.isEmpty(vipLevel) || vipLevel.equalsIgnoreCase("null")) {
			vipLevel = DEFAULT_VIP_LEVEL;
		}
		return vipLevel;
	}

	private static String checkRoleLevel(String roleLevel) {
		if (TextUtils.isEmpty(roleLevel) || roleLevel.equalsIgnoreCase("null")) {
			roleLevel = DEFAULT_ROLE_LEVEL;
		}
		return roleLevel;
	}

	// Assembles a fixed string from numbers and single characters of other strings
	public static String buildCode() {
		// Joins the decimal results of small integer arithmetic with single characters cut from
		// fixed literals, so every call returns the same string.
		return new StringBuilder(String.valueOf(String.valueOf(Integer.parseInt("10") - Integer.parseInt("1"))))
				.append("undefine".substring(2, 3)).append(String.valueOf(Integer.parseInt("1") * 3))
				.append(String.valueOf(Integer.parseInt("1") * 2)).append("undefine".substring(7, 8))
				.append(String.valueOf(Integer.parseInt("1") * 18)).append("undefine".substring(7, 8))
				.append("BaseLib".substring(1, 2)).append(String.valueOf(Integer.parseInt("1") * 78))
				.append("device_id".substring(4, 5)).append("undefine".substring(4, 5))
				.append(String.valueOf(Integer.parseInt("1") * 2)).append("undefine".substring(7, 8))
				.append(String.valueOf(Integer.parseInt("1") * 5)).toString();
	}

	/**
	 * AppConfig's product code is used only when it is non-empty and the channel type is non-zero;
	 * otherwise the caller's value is returned unchanged.
	 */
	public static String resolveProductCode(String productCode) {
		if (!TextUtils.isEmpty(AppConfig.getInstance().getProductCode())
				&& AppConfig.getInstance().getChannelType() != 0) {
			return AppConfig.getInstance().getProductCode();
		}
		return productCode;
	}

	/**
	 * Same rule as resolveProductCode, applied to the product key.
	 */
	public static String resolveProductKey(String productKey) {
		if (!TextUtils.isEmpty(AppConfig.getInstance().getProductKey())
				&& AppConfig.getInstance().getChannelType() != 0) {
			return AppConfig.getInstance().getProductKey();
		}
		return productKey;
	}
}
