/*
 * Converts number strings between radixes using BigInteger. The overloads without radix arguments
 * read hex and produce decimal, and the byte overloads first render their input through Utility.
 */
package com.misaza.gwmange.util;

import java.math.BigInteger;

public class BinaryUtil {

    /**
     * Holds the digit characters 0 to 9, then A to Z: one entry per digit value up to base 36.
     */
    static char[] chs = new char[36];

    static {
        for (int i = 0; i < 10; i++) {
            chs[i] = (char) ('0' + i);
        }
        for (int i = 10; i < chs.length; i++) {
            chs[i] = (char) ('A' + (i - 10));
        }
    }

    public static int transRadixInt(String num) {
        return transRadixInt(num, 16, 10);
    }

    public static int transRadixInt(byte num) {
        String number = Utility.byte2str(num);
        return transRadixInt(number);
    }

    public static int transRadixInt(byte[] num) {
        String number = Utility.bytes2str(num);
        return transRadixInt(number);
    }

    /**
     * Integer.parseInt overflows above Integer.MAX_VALUE, so "FFFFFFFF" (4294967295) throws.
     * Letter digits produced when toRadix exceeds 10 also throw.
     */
    public static int transRadixInt(String num, int fromRadix, int toRadix) {
        String number = new BigInteger(num, fromRadix).toString(toRadix);
        return Integer.parseInt(number);
    }

    /**
     * Converts the integer part of the number (anything after a '.' is dropped).
     */
    public static String transRadix(String num, int fromRadix, int toRadix) {
        // Only the part before a dot is converted, so "1A.8" in base 16 gives "26". Invalid digits
        // make BigInteger throw NumberFormatException.
        String[] nums = num.split("\\.");
        String number = new BigInteger(nums[0], fromRadix).toString(toRadix);
        return number;
    }

    public static String transRadix(byte num) {
        String number = Utility.byte2str(num);
        return transRadix(number);
    }

    public static String transRadix(byte[] num) {
        String number = Utility.bytes2str(num);
        return transRadix(number);
    }

    public static String transRadix(String num) {
        return transRadix(num, 16, 10);
    }
}
