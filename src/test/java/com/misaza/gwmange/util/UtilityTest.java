/*
 * Checks Utility's frame helpers against one known SL651 frame. Its hex text turns into bytes and
 * back unchanged, the modbus CRC of all but the last two bytes equals those two bytes, and
 * crcCheck accepts the whole frame. The test also round-trips all 256 byte values through hex and
 * parses 12- and 10-digit BCD times.
 */
package com.misaza.gwmange.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

/**
 * 报文规则：SL651 CRC、十六进制互转、BCD 时间
 */
class UtilityTest {

	/** SL651 标准示例帧，末两字节 6BCA 为其前所有字节的 CRC */
	private static final String FRAME = "7E7E01001234567812342F0008020003591011155111036BCA";

	@Test
	void frameRules() {
		byte[] frame = Utility.str2bytes(FRAME);
		assertEquals(FRAME, Utility.bytes2str(frame));
		assertArrayEquals(new byte[] { 0x6B, (byte) 0xCA }, Utility.Crc16_modbus(frame, 0, frame.length - 2));
		assertTrue(Utility.crcCheck(ByteBuffer.wrap(frame)));

		byte[] all = new byte[256];
		for (int i = 0; i < all.length; i++) {
			all[i] = (byte) i;
		}
		assertArrayEquals(all, Utility.str2bytes(Utility.bytes2str(all)));
		assertEquals("0AFF", Utility.bytes2str(new byte[] { 0x0A, (byte) 0xFF }));

		assertEquals(LocalDateTime.of(2019, 10, 11, 15, 51, 11),
				LocalDateTime.ofInstant(Utility.date2date("191011155111").toInstant(), ZoneId.systemDefault()));
		// The 10-digit form carries no seconds, so 1910111551 gives 2019-10-11 15:51:00.
		assertEquals(LocalDateTime.of(2019, 10, 11, 15, 51),
				LocalDateTime.ofInstant(Utility.date2date("1910111551").toInstant(), ZoneId.systemDefault()));
	}
}
