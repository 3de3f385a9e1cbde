/*
 * Builds a flat JSON object of bank-card binding fields by string concatenation, escaping each
 * value with escapeJson and optionally URL-encoding the result.
 */
package com.zenmerix.mp.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JsonUtil {
	
	// 拼装银行卡相关信息的JSON
	public static String makeBankBindInfo(String name, String id_number,
			String card_number, String bank, String account_of_bank,
			String province, String city, String phone, boolean isNeedEncode) {
		// Null arguments become empty strings so every key is present with a string value.
		if (name == null) {
			name = "";
		}

		if (id_number == null) {
			id_number = "";
		}

		if (card_number == null) {
			card_number = "";
		}

		if (bank == null) {
			bank = "";
		}

		if (account_of_bank == null) {
			account_of_bank = "";
		}

		if (province == null) {
			province = "";
		}

		if (city == null) {
			city = "";
		}

		if (phone == null) {
			phone = "";
		}

		// Keys go out in fixed order: name, id_number, card_number, bank, account_of_bank,
		// province, city, phone.
		StringBuffer bankInfoJson = new StringBuffer();
		bankInfoJson.append("{");
		bankInfoJson.append("\"" + "name" + "\"" + ":" + "\"" + escapeJson(name) + "\"");
		bankInfoJson.append("," + "\"" + "id_number" + "\"" + ":" + "\""
				+ escapeJson(id_number) + "\"");
		bankInfoJson.append("," + "\"" + "card_number" + "\"" + ":" + "\""
				+ escapeJson(card_number) + "\"");
		bankInfoJson.append("," + "\"" + "bank" + "\"" + ":" + "\"" + escapeJson(bank)
				+ "\"");
		bankInfoJson.append("," + "\"" + "account_of_bank" + "\"" + ":" + "\""
				+ escapeJson(account_of_bank) + "\"");
		bankInfoJson.append("," + "\"" + "province" + "\"" + ":" + "\""
				+ escapeJson(province) + "\"");
		bankInfoJson.append("," + "\"" + "city" + "\"" + ":" + "\"" + escapeJson(city)
				+ "\"");
		bankInfoJson.append("," + "\"" + "phone" + "\"" + ":" + "\"" + escapeJson(phone)
				+ "\"");
		bankInfoJson.append("}");

		if (isNeedEncode) {
			try {
				// UTF-8 URL encoding turns spaces into '+' and percent-escapes braces and quotes;
				// the plain string is returned if the encoding throws.
				return URLEncoder.encode(bankInfoJson.toString(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				return bankInfoJson.toString();
			}
		} else {
			return bankInfoJson.toString();
		}
	}

	// 转义反斜杠和双引号，避免破坏JSON结构
	private static String escapeJson(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again: a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

    /**
     * Console demo of quote escaping: the quoted input "123" prints as "\"123\"".
     */
    public static void main(String[] args) {

        String data="\"123\"";
        data=data.replace("\"", "\\\"");
        System.out.println("\""+data+"\"");
    }

}
