/*
 * Converts between bytes and uppercase hex, ASCII and binary text for building and checking
 * telemetry frames. It also computes CRC-16/MODBUS and CRC-8 check values, parses BCD frame times
 * and writes dated log files. Outgoing frames are built up as a List<Byte> with listAdd and
 * listBytesAddHexstring, then flattened by listToBytes. Incoming ByteBuffers are checked by
 * crcCheck or crcCheckASCII, both reading by absolute index. PROP is loaded once at class
 * initialisation and gives log and delFile their directory and retention. Both methods are
 * synchronized on the class, so appends and deletions do not interleave.
 */
package com.misaza.gwmange.util;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * 报文工具：十六进制文本为大写、每字节两位、无分隔符；CRC、BCD 时间、日志文件。
 */
public class Utility {

	/** 日志目录与保留天数，取自 jdbc.properties 的 log.path、log.keepDays */
	private static final Properties PROP = new Database().DatabaseConnection();

	public static String byte2str(byte b) {
		// Masking yields the unsigned value 0..255, so byte -1 becomes 255 and prints FF.
		return String.format("%02X", b & 0xFF);
	}

	public static String bytes2str(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(byte2str(b));
		}
		return sb.toString();
	}

	/**
	 * 同 bytes2str，null 时返回空串（用于日志）
	 */
	public static String byteshstr(byte[] bytes) {
		return bytes == null ? "" : bytes2str(bytes);
	}

	/**
	 * 一或两位十六进制文本转一个字节
	 */
	public static byte str2byte(String hex) {
		// Narrowing the parsed int maps 80..FF to negative bytes, so "FF" gives -1. Non-hex text
		// throws NumberFormatException.
		return (byte) Integer.parseInt(hex, 16);
	}

	/**
	 * bytes2str 的逆运算
	 */
	public static byte[] str2bytes(String hex) {
		// Integer division drops an odd trailing digit, so "ABC" yields the single byte 0xAB.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = str2byte(hex.substring(i * 2, i * 2 + 2));
		}
		return bytes;
	}

	public static String bytesToAscii(byte[] bytes) {
		return new String(bytes, StandardCharsets.US_ASCII);
	}

	/**
	 * 字符串的 ASCII 码十六进制文本，"AB" -> "4142"
	 */
	public static String getAscHEX(String str) {
		return bytes2str(str.getBytes(StandardCharsets.US_ASCII));
	}

	public static String hexToDec(String hex) {
		// BigInteger accepts hex of any length and drops leading zeros, so "00FF" gives "255".
		return new java.math.BigInteger(hex, 16).toString();
	}

	/**
	 * BCD 码转数字文本，每字节两位
	 */
	public static String bcd2Str(byte[] bytes) {
		// Each BCD byte's two nibbles are its two digits, so the hex text is already the number:
		// bytes 0x25 0x12 give "2512".
		return bytes2str(bytes);
	}

	/**
	 * 字节的 8 位二进制文本（无符号，左补 0）
	 */
	public static String bytencode(byte b) {
		// 5 becomes 00000101; byte -128 masks to 128, which is already eight binary digits,
		// 10000000.
		return String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
	}

	public static void listAdd(List<Byte> list, byte[] bytes) {
		for (byte b : bytes) {
			list.add(b);
		}
	}

	/**
	 * 十六进制文本按两位一字节加入列表，时间数字因此成为 BCD 码
	 */
	public static void listBytesAddHexstring(List<Byte> list, String hex) {
		// For example, "2405" adds the two bytes 0x24 and 0x05.
		listAdd(list, str2bytes(hex));
	}

	public static byte[] listToBytes(List<Byte> list) {
		byte[] bytes = new byte[list.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = list.get(i);
		}
		return bytes;
	}

	public static byte[] byteList2bytes(List<Byte> list) {
		return listToBytes(list);
	}

	public static List<Byte> bytes2byteList(byte[] bytes) {
		List<Byte> list = new ArrayList<Byte>(bytes.length);
		listAdd(list, bytes);
		return list;
	}

	/**
	 * CRC-16/MODBUS（多项式 0xA001 反射，初值 0xFFFF），按 SL651 高字节在前返回两个字节
	 */
	public static byte[] Crc16_modbus(byte[] data, int off, int len) {
		// Covers data[off..off+len). A zero len returns FF FF, and a range past the array's end
		// throws.
		int crc = 0xFFFF;
		for (int i = off; i < off + len; i++) {
			crc ^= data[i] & 0xFF;
			for (int j = 0; j < 8; j++) {
				// Reflected form: shift right, then XOR in 0xA001 when the bit shifted out was 1.
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
		}
		// The high byte comes first, and both check methods compare in this order.
		return new byte[] { (byte) (crc >> 8), (byte) crc };
	}

	/**
	 * 对 [0, limit-2) 计算 CRC 并与最后两个字节比较，不改变 position
	 */
	public static boolean crcCheck(ByteBuffer buffer) {
		int limit = buffer.limit();
		// At least one data byte is needed besides the two CRC bytes.
		if (limit < 3) {
			return false;
		}
		// Absolute gets start at index 0 and ignore the position, so the whole frame up to limit
		// is checked even if part of it has been read.
		byte[] data = new byte[limit - 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = buffer.get(i);
		}
		byte[] crc = Crc16_modbus(data, 0, data.length);
		return crc[0] == buffer.get(limit - 2) && crc[1] == buffer.get(limit - 1);
	}

	/**
	 * ASCII 报文：CRC 以 4 个 ASCII 十六进制字符附在末尾，对其前所有字节计算
	 */
	public static boolean crcCheckASCII(ByteBuffer buffer) {
		int limit = buffer.limit();
		// At least one data byte must precede the four CRC characters.
		if (limit < 5) {
			return false;
		}
		byte[] data = new byte[limit];
		for (int i = 0; i < limit; i++) {
			data[i] = buffer.get(i);
		}
		// The CRC becomes four uppercase hex characters, e.g. 0x1A 0x2B gives "1A2B", and is
		// compared case-insensitively with the last four bytes read as ASCII.
		String crc = bytes2str(Crc16_modbus(data, 0, limit - 4));
		return crc.equalsIgnoreCase(new String(data, limit - 4, 4, StandardCharsets.US_ASCII));
	}

	/**
	 * SZY206 校验字节：CRC-8，生成多项式 X7+X6+X5+X2+1（0xE5），初值 0
	 */
	public static byte Crc_8(byte[] data, int len) {
		// Covers only the first len bytes; len must not exceed data.length.
		int crc = 0;
		for (int i = 0; i < len; i++) {
			crc ^= data[i] & 0xFF;
			for (int j = 0; j < 8; j++) {
				// Shift left and XOR in 0xE5 when the top bit was set; the mask keeps crc within
				// one byte.
				crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0xE5) & 0xFF : (crc << 1) & 0xFF;
			}
		}
		return (byte) crc;
	}

	/**
	 * 报文中的 BCD 时间 "yyMMddHHmmss" 或 "yyMMddHHmm" 转 Date
	 */
	public static Date date2date(String time) {
		// Twelve characters mean seconds are present. Any other length uses the minute pattern and
		// throws DateTimeParseException if the text does not fit. yy is read as 20yy.
		String pattern = time.length() == 12 ? "yyMMddHHmmss" : "yyMMddHHmm";
		LocalDateTime ldt = LocalDateTime.parse(time, DateTimeFormatter.ofPattern(pattern));
		// The wall-clock time is taken in the JVM's default time zone.
		return Date.from(ldt.atZone(ZoneId.systemDefault()).toInstant());
	}

	public static String getDateNowStr(String pattern) {
		// A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static byte[] readFileToBytes(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}

	/**
	 * 追加一行到 log.path 下按名称和日期分开的日志文件
	 */
	public static synchronized void log(String name, String text) {
		try {
			File dir = new File(PROP.getProperty("log.path"));
			// The result of mkdirs is not checked, so a directory that cannot be created surfaces
			// as an IOException from the write.
			dir.mkdirs();
			String line = getDateNowStr("yyyy-MM-dd HH:mm:ss") + " " + text + System.lineSeparator();
			// One file per name per day, such as rtu_yyyyMMdd.log. CREATE with APPEND starts a new
			// file each day and appends to it after that.
			Files.write(new File(dir, name + "_" + getDateNowStr("yyyyMMdd") + ".log").toPath(),
					line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			// I/O failures are printed and swallowed instead of reaching the caller.
			e.printStackTrace();
		}
	}

	/**
	 * 删除 log.path 下超过 log.keepDays 天未修改的日志文件
	 */
	public static synchronized void delFile() {
		File[] files = new File(PROP.getProperty("log.path")).listFiles();
		// listFiles gives null for a missing or unreadable directory, and then nothing is deleted.
		if (files == null) {
			return;
		}
		// The day count is converted to milliseconds in long arithmetic, so 7 days is 604800000
		// ms. A missing or non-numeric log.keepDays throws NumberFormatException.
		long before = System.currentTimeMillis()
				- Long.parseLong(PROP.getProperty("log.keepDays")) * 24 * 3600 * 1000;
		for (File f : files) {
			// Only regular .log files are removed, and the result of delete is ignored.
			if (f.isFile() && f.getName().endsWith(".log") && f.lastModified() < before) {
				f.delete();
			}
		}
	}
}
