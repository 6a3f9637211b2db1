/*
 * Turns a stream of Bluetooth notification chunks into decoded device replies. parseData appends
 * each chunk, findHeaderNumber aligns the buffer on the start number, and isHeaderComplete reads
 * and range-checks the body length. isPackageComplete then waits for the whole frame, and
 * parseCmdBody decodes the body by command type and compacts the buffer. A caller checks the
 * boolean return, then reads cmdType and retObj; at most one frame is decoded per call, so a
 * second complete frame already buffered waits for the next chunk.
 */
package com.elsadex.airdefender.model.service.near.protocol;

import android.text.TextUtils;
import android.util.Log;

import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.utils.ByteUtils;
import com.telvalia.airdefender.bluetooth.BTProtocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Reassembles frames from Bluetooth chunks in one static 256-byte buffer whose position marks how
 * many bytes are buffered. Every call shares this state, so it holds one stream at a time; results
 * go to retObj, cmdType and frameLength rather than return values.
 */
public class BLEDataParser {

	public static final String TAG = "BLEDataParser";

	/**
	 * Source of the bytes now buffered; it is null only before the first call.
	 */
	private static String uuid = null;
	// Frame start the device sends: 0xA0 for AIR@, 0x20A0 for FAS@, else 0xFF (BTConnectorImpl)
	private static int rxStartNumber = BTProtocol.STARTNUMBER_NetmoduleMCU;

	/**
	 * Writes happen only through put, so position always equals the number of buffered bytes;
	 * every check reads from index 0 and then restores that position.
	 */
	public static ByteBuffer buffer = ByteBuffer.allocate(256);

	private static final int START_HEADER_SIZE = 2;
    private static final int HEADER_SIZE = 20;

	/**
	 * Set by isHeaderComplete from the header and read again by parseCmdBody; it counts body bytes
	 * only, not the 20-byte header.
	 */
	public static int frameLength = 0;
	public static int frameNumber = 0;
	/**
	 * Command type of the last fully decoded frame; it keeps its old value while a frame is still
	 * incomplete.
	 */
	public static int cmdType = 0;
	/**
	 * Holds a NetState, a ProductInfo or a boxed Integer; it is cleared before each decode, so an
	 * unknown command type or an empty product id leaves it null.
	 */
	public static Object retObj = null;

	
	public static boolean parseData(byte[] data, String uuid, int rxHeader) {
		boolean ret = false;
		// The caller supplies the start number on every call, so it can change between devices
		// without a reset.
		rxStartNumber = rxHeader;

		// A chunk from a different uuid discards any partial frame from the previous source.
		if (BLEDataParser.uuid == null) {
			BLEDataParser.uuid = uuid;
		} else if (!BLEDataParser.uuid.equals(uuid)) {
			BLEDataParser.uuid = uuid;
			buffer.clear();
		}

		// On overflow all buffered bytes are dropped, not just the oldest; a single chunk over 256
		// bytes is rejected outright.
		if (data.length > buffer.remaining()) {
			Log.i(TAG, "Buffer full, discard cached data");
			buffer.clear();
			if (data.length > buffer.capacity()) {
				Log.i(TAG, "Data larger than buffer, dropped");
				return false;
			}
		}

		buffer.put(data);

		// The three checks must run in this order, because each relies on the one before it
		// leaving the buffer aligned with its position at the end of the data.
		if (findHeaderNumber()) {
			if (isHeaderComplete()) {
				if (isPackageComplete()) {
					ret = true;
					retObj = null;
					parseCmdBody();
				}
			}
		}

		return ret;
	}

	/**
	 * Header layout, 20 bytes big-endian: start(2) crc(2) cmdType(4) state(4) fragNo(2)
	 * fragTotal(2) length(4). The body begins at offset 20, where the getters below leave the
	 * position.
	 */
	private static void parseCmdBody() {
		// Saved total of buffered bytes; the getters below move position into the body, and
		// skipFrame needs the old end to know how much follows the frame.
		int position = buffer.position();

		buffer.position(0);
		short headerNum = buffer.getShort();
		short crcCode = buffer.getShort();
		cmdType = buffer.getInt();
		int stateNumber = buffer.getInt();
		short fragmentNo = buffer.getShort();
		short fragmentTotal = buffer.getShort();
		frameLength = buffer.getInt();

		Log.i(TAG, "headerNum:" + headerNum + " crcCode:" + crcCode
				+ " cmdType" + cmdType + " stateNumber" + stateNumber
				+ " fragmentNo" + fragmentNo + " fragmentTotal" + fragmentTotal
				+ " frameLength" + frameLength);
		Log.i(TAG, "cmdType:" + Integer.toHexString(cmdType));

		switch (cmdType) {
		case BTProtocol.FACCMD_C2SendtoBLE_WifiState:
			parseNetState();
			break;
		case BTProtocol.FACCMD_C2SendtoBLE_ProductInfo:
			parseProductInfo();
			break;
		case BTProtocol.FACCMD_C2SendtoBLE_PasswordCheckRest:
			parseCheckPasswordResult();
			break;
		case BTProtocol.FACCMD_C2SendtoBLE_PasswordChangeRest:
			parseChangePasswordResult();
			break;
		default:
			break;
		}

		// Any bytes received past this frame are moved to the front and kept for the next frame.
		buffer.position(position);
		// Example: with 60 bytes buffered and a 36-byte body the frame is 56 bytes, so 4 bytes
		// move to index 0 and position becomes 4.
		skipFrame(HEADER_SIZE + frameLength);
		
	}

	/**
	 * Moves bytes after the first frameLength bytes to the front, leaving position just past them.
	 */
	private static void skipFrame(int frameLength) {
		int positionOld = buffer.position();
		// Requires positionOld >= frameLength, which isPackageComplete guarantees before
		// parseCmdBody runs.
		byte[] remained = new byte[positionOld - frameLength];
		buffer.position(frameLength);
		buffer.get(remained);
		buffer.position(0);
		buffer.put(remained);
	}

	private static void parseCheckPasswordResult() {
		Log.i(TAG, "parseCheckPasswordResult() position:"+buffer.position());
		// Reads the 4-byte big-endian result that directly follows the header.
		int ret = buffer.getInt();
		Log.i(TAG, "parseCheckPasswordResult INT::"+ret);
		retObj=ret;
	}

	private static void parseChangePasswordResult() {
		Log.i(TAG, "parseChangePasswordResult() position:"+buffer.position());
		int ret = buffer.getInt();
		Log.i(TAG, "parseChangePasswordResult INT::"+ret);
		retObj=ret;
	}

	private static void parseProductInfo() {
		Log.i(TAG, "parseProductInfo()");

		ProductInfo info = new ProductInfo();
		// Body: 12-byte ID rendered as hex, then 16-byte serial decoded with the platform charset;
		// the trim drops its NUL padding.
		byte[] id = new byte[12];
		buffer.get(id);
		String strId=ByteUtils.byteArray2Hex(id);

		byte[] sn = new byte[16];
		buffer.get(sn);
		String strSn=new String(sn).trim();

		if(!TextUtils.isEmpty(strId)){
			info.productID = strId;
			info.productSN = strSn;
			retObj = info;
		}
		System.out.println(strId);

	}

	private static void parseNetState() {
		Log.i(TAG, "parseNetState()");

		// The body is two status shorts followed by the 32-byte SSID field, 36 bytes in all.
		short internetStat = buffer.getShort();
		short wifiStat = buffer.getShort();

		// SSID is a 32-byte zero-terminated field; with no zero byte ssidPos stays 0 and the SSID
		// comes out empty rather than all 32 bytes.
		byte[] ssid=new byte[32];
		buffer.get(ssid);
		int ssidPos=0;
		for(int i=0; i<ssid.length; i++){
			if(((Byte)ssid[i])==0){
				ssidPos=i;
				break;
			}
		}

		byte[] readSSIDBytes = new byte[ssidPos];
		for (int i = 0; i < ssidPos; i++) {
			readSSIDBytes[i] = ssid[i];
		}
		String strSSID = new String(readSSIDBytes);

		Log.i(TAG, "SSID:" + strSSID);
		NetState state=new NetState();
		state.internetSta = internetStat;
		state.wifiSta = wifiStat;
		state.currentSSID = strSSID;
		retObj=state;
	}

	/**
	 * Shifts the buffer left one byte at a time until it begins with the start number or only 2
	 * bytes remain. On success position is restored to the end of the kept data.
	 */
	private static boolean findHeaderNumber() {
		boolean ret = false;

		Log.i(TAG, "findHeaderNumber()");

		// Fewer than 2 bytes cannot hold a start number, so they stay buffered for the next chunk.
		if (buffer.position() < START_HEADER_SIZE) {
			Log.i(TAG, "buffer's position less than START_HEADER_SIZE");
		} else {
			int positionOld = buffer.position();

			buffer.position(0);
			// Example with start number 0xA0: buffered bytes 11 00 A0 are read first as 0x1100;
			// one shift leaves 00 A0, read as 0x00A0, which matches.
			short startNumber = buffer.getShort();
			
			// Drop leading bytes one at a time until the buffer starts with the start number
			while (startNumber != rxStartNumber && positionOld > START_HEADER_SIZE) {

				// Copies bytes 1..positionOld-1 to index 0, discarding exactly one leading byte
				// per pass.
				byte[] tempData = new byte[positionOld - 1];
				buffer.position(1);
				buffer.get(tempData);
				buffer.position(0);
				buffer.put(tempData);
				buffer.position(0);
				positionOld--;
				startNumber = buffer.getShort();
			}

			// On a miss the final 2 bytes stay buffered, so a start number split across two chunks
			// can still match later.
			if (startNumber == rxStartNumber) {
				Log.i(TAG, "Find out STARTNUMBER_NetmoduleMCU");
				buffer.position(positionOld);
				ret = true;
			} else {
				Log.i(TAG, "findHeaderNumber() false");
			}
		}

		return ret;
	}

	private static boolean isHeaderComplete() {
		Log.i(TAG, "isHeaderComplete()");

		boolean ret = false;
		// A partial header returns false and keeps its bytes; the next chunk is appended after
		// them.
		if (buffer.position() < HEADER_SIZE) {
			Log.i(TAG, "Failed: buffer's position less than HEADER_SIZE");
		} else {

			int positionOld = buffer.position();

			buffer.position(0);
			short headerNum = buffer.getShort();
			short crcCode = buffer.getShort();
			int cmdType = buffer.getInt();
			int stateNumber = buffer.getInt();
			short fragmentNo = buffer.getShort();
			short fragmentTotal = buffer.getShort();
			frameLength = buffer.getInt();
			// Position is restored so the next chunk is appended after the buffered data rather
			// than over the header.
			buffer.position(positionOld);

			// Rejects lengths that could never fit after the 20-byte header, e.g. anything above
			// 236, clearing the buffer so a corrupt header cannot stall reassembly.
			if (frameLength < 0 || frameLength > buffer.capacity() - HEADER_SIZE) {
				Log.i(TAG, "Failed: frameLength out of range:" + frameLength);
				buffer.clear();
				return false;
			}

			Log.i(TAG, "isHeaderComplete()--");
			ret = true;
		}

		return ret;
	}

	private static boolean isPackageComplete() {
		Log.i(TAG, "isPackageComplete()");
		// A frame is complete once header plus body are buffered, e.g. 20 + 36 = 56 bytes for a
		// 36-byte body.
		if (buffer.position() < HEADER_SIZE + frameLength) {
			Log.i(TAG, "Failed: buffer's position less than frameLength");
			return false;
		}
		Log.i(TAG, "isPackageComplete() true");
		return true;
	}
}
