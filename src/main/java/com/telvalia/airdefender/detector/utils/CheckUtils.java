/*
 * Adds up the bytes of an array as signed values into an int checksum.
 */
package com.telvalia.airdefender.detector.utils;

public class CheckUtils {

	public static int checkSum(byte[] stream) {
		int checksum = 0;
		for (int i = 0; i < stream.length; i++) {
			checksum += stream[i];
		}
		return checksum;
	}

}
