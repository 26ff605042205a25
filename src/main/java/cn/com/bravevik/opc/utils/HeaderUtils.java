/*
 * Makes a header value ASCII-only: line feeds are removed, then if any character below 0x20 or at
 * or above 0x7F remains, the whole string is URL-encoded as UTF-8, so "a<TAB>b c" becomes
 * "a%09b+c"; otherwise the value is returned unchanged.
 */
package cn.com.bravevik.opc.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HeaderUtils {
    /**
     * 编码 header 中含有中文会出现非法字符，导致请求出错
     */
    public static String getValueEncoded(String value) {
        if (value == null) {
            // A null value becomes the four-letter text "null", not a null header.
            return "null";
        }
        // removerCaracteresControle
        value = value.replace("\n", "");
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                try {
                    return URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        }
        return value;
    }

}
