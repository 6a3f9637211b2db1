/*
 * Tests CRC and BLEDataParser against frames laid out the way a device sends them. netStateReply
 * builds one 56-byte frame, and feed cuts it into 20-byte packets and hands them to parseData one
 * at a time. The tests read the parser's static cmdType and retObj after a frame completes.
 */
package com.elsadex.airdefender.model.service.near.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elsadex.airdefender.model.bean.NetState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleFrameTest {

    @Test
    public void crcIsCrc16Modbus() {
        // 0x4b37 is the standard CRC-16/MODBUS check value for the ASCII digits 123456789.
        assertEquals(0x4b37, CRC.getCRC("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    /** A net-state reply (36-byte body) with the given start number, as a device sends it. */
    private static byte[] netStateReply(int header) {
        ByteBuffer b = ByteBuffer.allocate(56);
        // Big-endian, ByteBuffer's default. The head is 20 bytes and ends in the body length 36,
        // so 20 + 36 = 56, the buffer's size; unused body bytes stay zero.
        b.putShort((short) header).putShort((short) 0).putInt(0x0502).putInt(0).putShort((short) 1).putShort((short) 1).putInt(36);
        b.putShort((short) 1).putShort((short) 2).put("home".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    private static boolean feed(byte[] frame, String mac, int rxHeader) {
        boolean done = false;
        for (int i = 0; i < frame.length; i += 20) {
            assertFalse("a frame completes only with its last packet", done);
            // A 56-byte frame goes as packets at offsets 0, 20 and 40, the last one 16 bytes long.
            // The assert above checks that the previous packet did not end the frame.
            done = BLEDataParser.parseData(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)), mac, rxHeader);
        }
        return done;
    }

    @Test
    public void parserJoinsTwentyBytePacketsOfFramesWithTheDeviceTypesHeader() {
        // A frame starting with 0x20a0 does not complete when the parser is given 0xa0. Each feed
        // uses a mac string not used before in this test.
        assertFalse(feed(netStateReply(0x20a0), "fas-as-air", 0xa0));
        assertTrue(feed(netStateReply(0x20a0), "fas", 0x20a0));
        assertEquals(0x0502, BLEDataParser.cmdType);
        NetState state = (NetState) BLEDataParser.retObj;
        assertEquals(2, state.wifiSta);
        assertEquals(1, state.internetSta);
        assertEquals("home", state.currentSSID);
        assertTrue(feed(netStateReply(0xa0), "air", 0xa0));
    }

    @Test
    public void bytesOfTheNextFrameInTheSameChunkAreKeptForIt() {
        byte[] two = new byte[112];
        System.arraycopy(netStateReply(0xa0), 0, two, 0, 56);
        System.arraycopy(netStateReply(0xa0), 0, two, 56, 56);
        // The first 60 bytes hold the whole first frame plus 4 bytes of the second; the remaining
        // 52 complete it, since 4 + 52 = 56.
        assertTrue(BLEDataParser.parseData(Arrays.copyOfRange(two, 0, 60), "two", 0xa0));
        // Cleared so the next assert can only see an object from the second frame.
        BLEDataParser.retObj = null;
        assertTrue(BLEDataParser.parseData(Arrays.copyOfRange(two, 60, 112), "two", 0xa0));
        assertEquals("home", ((NetState) BLEDataParser.retObj).currentSSID);
    }
}
