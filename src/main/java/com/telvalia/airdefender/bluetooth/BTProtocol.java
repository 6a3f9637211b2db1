/*
 * Holds the integer command codes and start numbers exchanged over the Bluetooth link, kept as
 * public constants so sender and parser code can share them. The codes fall into two ranges by
 * their high byte: the C2SendtoBLE commands sit in the 0x05xx range and the BLEFeedbackC2 commands
 * in the 0x06xx range.
 */
package com.telvalia.airdefender.bluetooth;

public class BTProtocol {

	/**
	 * The numbering has gaps, for example 0x0501 and 0x0503 are absent from this group.
	 */
	public static final int FACCMD_C2SendtoBLE_WifiState = 0x0502;
	public static final int FACCMD_C2SendtoBLE_ProductInfo = 0x0504;
	public static final int FACCMD_C2SendtoBLE_SystemBusy = 0x0505;
	public static final int FACCMD_C2SendtoBLE_PasswordCheckRest = 0x0506;
	public static final int FACCMD_C2SendtoBLE_PasswordChangeRest = 0x0507;
	public static final int FACCMD_C2SendtoBLE_PasswordCleanRest = 0x0508;

	/**
	 * These feedback codes run without gaps from 0x0606 to 0x060F; only 0x0604 and 0x0605 are
	 * skipped.
	 */
	public static final int FACCMD_BLEFeedbackC2_QueryWifiState = 0x0602;
	public static final int FACCMD_BLEFeedbackC2_getWifiState = 0x0603;
	public static final int FACCMD_BLEFeedbackC2_SetSSID = 0x0606;
	public static final int FACCMD_BLEFeedbackC2_QueryProductInfo = 0x0607;
	public static final int FACCMD_BLEFeedbackC2_GetProductInfo = 0x0608;
	public static final int FACCMD_BLEFeedbackC2_GetSystemBusy = 0x0609;
	public static final int FACCMD_BLEFeedbackC2_CheckPassword= 0x060A;
	public static final int FACCMD_BLEFeedbackC2_ChangePassword = 0x060B;
	public static final int FACCMD_BLEFeedbackC2_CleanPassword = 0x060C;
	public static final int FACCMD_BLEFeedbackC2_GetCheckPasswordRest = 0x060D;
	public static final int FACCMD_BLEFeedbackC2_GetChangePasswordRest = 0x060E;
	public static final int FACCMD_BLEFeedbackC2_GetCleanPasswordRest = 0x060F;

	/**
	 * Single-byte start values, one for each of the two named controllers.
	 */
	public static final int STARTNUMBER_NetmoduleMCU = 0xA0;
	public static final int STARTNUMBER_BLEMCU = 0xC9;
}
