/*
 * Rebuilds protocol frames from byte chunks that may arrive split or joined, in one static
 * 1024-byte little-endian buffer. The buffer position marks the end of the buffered data.
 * parseData appends a chunk, then aligns the data on the magic number, checks the ten-byte header
 * and its frame length, and checks that the whole frame has arrived. Only then does it decode the
 * header and body into the public static fields and shift the leftover bytes to the front. All
 * state is static, so calls must not overlap.
 */
package com.telvalia.airdefender.detector.protocol;

import android.util.Log;

import com.telvalia.airdefender.detector.modle.DDVaribInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CmdParser {

    /**
     * Sender of the buffered bytes; a different uuid discards the partial data.
     */
    private static String uuid = null;

    private static final int HEADER_SIZE = 10;
    private static final int MAGIC_NUMBER_SIZE = 2;

    public static final String TAG = "CmdParser";

    /**
     * Bytes [0, position) are buffered data. Helpers that read move position temporarily and
     * restore it, or set it to the new data end.
     */
    private static ByteBuffer buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);

    //协议域变量
    public static int frameLength = 0;
    public static int frameNumber = 0;
    /**
     * Command code of the last decoded frame.
     */
    public static int cmdType = 0;
    /**
     * Set to a DDVaribInfo only for air-quality reports; other commands leave the previous report
     * in place.
     */
    public static Object retObj = null;


    /**
     * Returns true when a frame was decoded in this call. At most one frame is decoded per call,
     * so a second buffered frame waits for the next call.
     */
    public static boolean parseData(byte[] data, String uuid) {

        if(CmdParser.uuid == null){
            CmdParser.uuid = uuid;
        }else{
            if(!CmdParser.uuid.equals(uuid)){
                CmdParser.uuid = uuid;
                //通讯双方发生变化时，上一次未完成的缓冲数据丢弃
                buffer.clear();
            }
        }

        boolean isCompletePackage = false;

        // If the chunk does not fit, the partial data is dropped first; if it still exceeds an
        // empty 1024-byte buffer, the chunk is rejected.
        if (data.length > buffer.remaining()) {
            //缓冲区空间不足时，丢弃未完成的缓冲数据
            buffer.clear();
        }
        if (data.length > buffer.remaining()) {
            Log.i(TAG, "data length exceeds buffer capacity:" + data.length);
            return false;
        }
        buffer.put(data);

        // The order matters: the magic search puts the frame at index 0, and the header check sets
        // the frameLength that isPackageComplete compares against.
        if (CmdParser.findHeaderMagicNumber() && CmdParser.isHeaderComplete() && CmdParser.isPackageComplete()) {
            isCompletePackage = true;
            //解析包体，将解析完的数据保存下来
            CmdParser.parseCmdBody();
        }

        return isCompletePackage;
    }

    private static void parseCmdBody() {

        int positionOld = buffer.position();

        buffer.position(0);

        // The header is five shorts, magic, version, length, frame number and command, which makes
        // the 10 bytes of HEADER_SIZE; the body starts at offset 10.
        buffer.getShort();//MagicNumber
        buffer.getShort();//Protocol Version
        // frameLength counts the whole frame including the header, because skipFrame drops exactly
        // that many bytes from index 0.
        CmdParser.frameLength = buffer.getShort();
        CmdParser.frameNumber = buffer.getShort();

        CmdParser.cmdType = buffer.getShort();

        switch (cmdType)
        {
            // The report body is seven shorts at offset 10, so a report frame spans at least 24
            // bytes.
            case Protocol.CMD_ReportAirQualityInfo:
                parseDDVaribInfo();
                break;
            default:
                break;
        }

        // Restores the data end, which skipFrame uses to size the leftover bytes.
        buffer.position(positionOld);

        //移动剩余的未解析的数据
        CmdParser.skipFrame(CmdParser.frameLength);
    }

    /**
     * Drops the first n bytes by copying [n, position) to the front, leaving position at the new
     * end. For example, with position 30 and n 24, six bytes move to 0..5 and position ends at 6.
     */
    private static void skipFrame(int frameLength) {

        int positionOld = buffer.position();

        byte[] remained = new byte[positionOld - frameLength];

        buffer.position(frameLength);

        buffer.get(remained);

        buffer.position(0);

        buffer.put(remained);
    }

    private static void parseDDVaribInfo(){

        DDVaribInfo ddVaribInfo = new DDVaribInfo();

        ddVaribInfo.setWorkState(buffer.getShort());

        ddVaribInfo.setDustValue(buffer.getShort());

        ddVaribInfo.setPm25Value(buffer.getShort());

        ddVaribInfo.setAQIValue(buffer.getShort());

        ddVaribInfo.setMCUTemputure(buffer.getShort());

        ddVaribInfo.setBatteryVoltage(buffer.getShort());

        ddVaribInfo.setBatteryState(buffer.getShort());

        retObj = ddVaribInfo;

    }

    /**
     * Shifts the data left one byte at a time until the first two bytes, read little-endian, equal
     * MAGICNUMBER or only two bytes remain. On a match, position goes back to the data end.
     * Otherwise the last two bytes stay buffered with position 2, so a magic number split across
     * chunks can still be found.
     */
    private static boolean findHeaderMagicNumber() {

        Log.i(TAG, "findHeaderMagicNumber()");

        boolean bFindHeaderMagicNum = false;

        //cache里面的数据长度能够放下帧头的长度
        if (buffer.position() < MAGIC_NUMBER_SIZE) {
            Log.i(TAG, "buffer's position less than MAGIC_NUMBER_SIZE");
        }else{
            int positionOld = buffer.position();

            buffer.position(0);
            int buffremian = positionOld - buffer.position();

            short magicnum = buffer.getShort();

            // 未找到帧头时，丢弃首字节后重新读取
            while(magicnum != Protocol.MAGICNUMBER && buffremian > MAGIC_NUMBER_SIZE){

                // Copies bytes 1..positionOld-1 to the front, removing one byte from the head.
                byte[] templist = new byte[positionOld - 1];

                buffer.position(1);
                buffer.get(templist);
                buffer.position(0);
                buffer.put(templist);

                buffer.position(0);

                positionOld -= 1;

                buffremian = positionOld - buffer.position();
                magicnum = buffer.getShort();
            }

            if (magicnum == Protocol.MAGICNUMBER) {
                Log.i(TAG, "Find out MAGICNUMBER");
                bFindHeaderMagicNum = true;
                buffer.position(positionOld);
            } else {
                Log.i(TAG, "findHeaderMagicNumber() false");
            }
        }

        return bFindHeaderMagicNum;
    }

    /**
     * Reads frameLength into the static field once ten bytes are buffered. A length below 10 or
     * above 1024 drops the two magic bytes and returns false, and the next call searches again
     * from the remaining bytes.
     */
    private static boolean isHeaderComplete() {

        Log.i(TAG, "isHeaderComplete()");

        boolean bRet = false;

        //cache里面的数据长度能够放下帧头的长度
        if (buffer.position() < HEADER_SIZE) {
            Log.i(TAG, "buffer's position less than HEADER_SIZE");
        }else{

            int positionOld = buffer.position();

            buffer.position(0);
            buffer.getShort();//MagicNumber
            buffer.getShort();//Protocol Version
            frameLength = buffer.getShort();//Framelngth

            buffer.position(positionOld);

            if (frameLength < HEADER_SIZE || frameLength > buffer.capacity()) {
                Log.i(TAG, "invalid frameLength:" + frameLength);
                //帧长度无效时，丢弃帧头后重新查找
                CmdParser.skipFrame(MAGIC_NUMBER_SIZE);
            } else {
                bRet = true;
            }

            Log.i(TAG, "isHeaderComplete()--");
        }

        return bRet;
    }

    private static boolean isPackageComplete() {

        Log.i(TAG, "isPackageComplete()");

        // Completes once the buffered bytes reach the frame length; extra bytes belong to the next
        // frame.
        if (buffer.position() < frameLength)
        {
            Log.i(TAG, "buffer's position less than frameLength");
            return false;
        }
        else
        {
            Log.i(TAG, "isPackageComplete() true");
            return true;
        }
    }

}
