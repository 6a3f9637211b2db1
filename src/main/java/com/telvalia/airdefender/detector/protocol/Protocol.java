/*
 * Defines the frame magic number, command codes, and the detector's work and battery states. Codes
 * 0x101..0x104 are the queries and settings sent to the detector, and 0x601..0x604 are its reports
 * and replies. CmdParser compares the first little-endian short of a frame with MAGICNUMBER and
 * switches on the command code.
 */
package com.telvalia.airdefender.detector.protocol;

public class Protocol {

    //***************PROTOCOL HEADER DEFINE************************************

    public static final short MAGICNUMBER = (short)0x8899;

    //***************EMD DEFINE************************************

    //1、设计发向设计器的命令
    public static final int CMD_Detector = 0x600;

    public static final int CMD_DetectorSetting = 0x103;       // 设置侦烟器的ID

    public static final int CMD_QueryAirQualityInfo = 0x101;       // 查询侦烟器空气质量信息

    public static final int CMD_QueryDeviceHardwareInfo = 0x102;       // 查询侦烟器硬件信息

    public static final int CMD_SendSSIDandPassword = 0x104;       // 发送SSID和密码

    //2、设计器的应答

    public static final int CMD_Controller = 0x100;

    /**
     * The only code for which CmdParser decodes a body, filling a DDVaribInfo.
     */
    public static final int CMD_ReportAirQualityInfo = 0x601;      // 侦烟器上报环境信息

    public static final int CMD_ReportDeviceHardwareInfo = 0x602;  // 侦烟器上报硬件信息

    public static final int CMD_ReDetectorSetting = 0X603;         // 设置侦烟器ID返回

    public static final int CMD_ReSettingSSID = 0X604;             // 发送SSID和密码返回

    // 工作状态
    public static enum DetectorState{
        DoNothing,
        Working,
        Preheat,
        LowPower,
        Fault
    }

    // 电池状态
    public static enum DetectorBatteryState{
        OK,
        LowPower
    }
}
