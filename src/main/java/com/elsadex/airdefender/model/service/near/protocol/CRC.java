/*
 * Computes a 16-bit CRC over a byte array bit by bit, with no lookup table; the returned int
 * always holds a value from 0 to 0xFFFF.
 */
package com.elsadex.airdefender.model.service.near.protocol;

/**
 * CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF) over a frame's inner block.
 */
public class CRC {
    public static int getCRC(byte[] data) {
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xa001 : crc >>> 1;
            }
        }
        return crc;
    }
}
