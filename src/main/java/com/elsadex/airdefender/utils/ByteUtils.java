/*
 * Converts a byte array to hex text.
 */
package com.elsadex.airdefender.utils;

public class ByteUtils {
    /**
     * Two lower-case hex digits per byte, no separators: {0x0a, 0xff} gives "0aff".
     */
    public static String byteArray2Hex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The & 0xf drops the sign bits that >> brings in: byte 0xff is -1, -1 >> 4 is still
            // -1, and masking gives 15, which prints as 'f'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
