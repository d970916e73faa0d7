/*
 * Decodes a binary frame made of a one-byte header, a 4-byte station address, a 4-byte timestamp
 * in seconds, and then a run of elements, each a code byte followed by a value whose fixed length
 * comes from the element table. formatMsg copies the raw bytes as text, rewinds the buffer and
 * passes it to analysis. analysis first checks the minimum size with isStart, then reads the
 * address and time. It then calls formatElement until only the trailing END_LENGTH bytes remain or
 * an element cannot be decoded, and the collected result goes to COMRevData.insertData.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.misaza.gwmanage.enums.HYCustomElement;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.vo.CurrencyDataVO;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HYBDElementAnalysisUtil {

    public static final int HEADER_OR_TIME_LENGTH = 4;
    public static final int END_LENGTH = 3;

    /**
     * Returns null for an unknown code, a negative length or too few remaining bytes, after the
     * code byte has already been consumed; otherwise it reads the value as hex, converts it to
     * decimal and divides by the element divisor at `point` decimals, rounding toward positive
     * infinity, e.g. bytes 01 2C give "012C", 300, and with divisor 10 and point 1 give 30.0.
     */
    public static BllElement formatElement(String stationAddr, Date dataTime, ByteBuffer buffer) {
        BllElement bllElement = new BllElement();
        bllElement.setDatatime(dataTime);
        bllElement.setReporttime(dataTime);
        bllElement.setStationaddr(stationAddr);
        bllElement.setDatatype("7F");
        byte code = buffer.get();
        HYCustomElement hyCustomElement = HYCustomElement.getElementByCode(code);
        if (hyCustomElement == null || hyCustomElement.length < 0 || buffer.remaining() < hyCustomElement.length) {
            return null;
        }
        byte[] data = new byte[hyCustomElement.length];
        buffer.get(data);
        String HEX_data = Utility.bytes2str(data);
        bllElement.setDatacontent(HEX_data);
        HEX_data = BinaryUtil.transRadix(HEX_data, 16, 10);
        BigDecimal bigData = new BigDecimal(HEX_data);
        bigData = bigData.divide(hyCustomElement.divide, hyCustomElement.point, BigDecimal.ROUND_CEILING);
        bllElement.setDatacontent(bigData.toString());
        bllElement.setElementtype(hyCustomElement.element);
        return bllElement;
    }

    public static CurrencyDataVO analysis(ByteBuffer buffer) {
        if (!isStart(buffer))
            return null;
        CurrencyDataVO currencyDataVO = new CurrencyDataVO();
        buffer.get(); //skip header
        byte[] addrOrTime = new byte[HEADER_OR_TIME_LENGTH];
        buffer.get(addrOrTime);

        String stationAddr = Utility.bytes2str(addrOrTime);
        // Four address bytes give eight characters, so the "00" prefix brings a short address to
        // ten, e.g. "12345678" becomes "0012345678".
        if (stationAddr.length() < 10) {
            stationAddr = "00" + stationAddr;
        }
        currencyDataVO.setStationAddr(stationAddr);
        buffer.get(addrOrTime);
        String time = Utility.bytes2str(addrOrTime);
        time = BinaryUtil.transRadix(time, 16, 10);
        // The hex time is seconds, so it is scaled to milliseconds before being turned into a
        // Date.
        long timeL = Long.parseLong(time) * 1000;
        Date dataTime = DateUtil.date(timeL);
        // The decoded instant is moved back eight hours before being stored on the frame and on
        // every element.
        dataTime = DateUtil.offsetHour(dataTime, -8);
        currencyDataVO.setDataTime(dataTime);
        List<BllElement> elementList = new ArrayList<>();
        // Stops once END_LENGTH or fewer bytes are left, so the trailer is never parsed as an
        // element.
        while (buffer.hasRemaining() && buffer.remaining() > END_LENGTH) {
            BllElement bllElement = formatElement(stationAddr, dataTime, buffer);
            // An undecodable element ends parsing but keeps the elements already collected.
            if (bllElement == null) {
                break;
            }
            bllElement.setId(IdUtil.objectId());
            elementList.add(bllElement);
        }
        currencyDataVO.setBllElements(elementList);
        return currencyDataVO;
    }

    public static void formatMsg(ByteBuffer byteBuffer) {
        byte[] actualMsg = new byte[byteBuffer.remaining()];
        byteBuffer.get(actualMsg);
        // Copying the bytes moved the position to the limit; rewind returns it to zero so analysis
        // sees the whole frame.
        byteBuffer.rewind();
        CurrencyDataVO currencyDataVO = analysis(byteBuffer);
        if (currencyDataVO == null) {
            return;
        }
        currencyDataVO.setMsg(Utility.bytes2str(actualMsg));
        COMRevData comRevData = new COMRevData();
        comRevData.insertData(currencyDataVO);
    }

    public static boolean isHanYU(ByteBuffer byteBuffer) {
        // Rewinds and consumes the first byte, leaving the position at 1.
        byteBuffer.rewind();
        if (byteBuffer.get() == 0x7f) {
            return true;
        }
        return false;
    }

    // header byte + station address + time
    public static boolean isStart(ByteBuffer buffer) {
        // Needs more than nine bytes, the header, address and time plus at least one more.
        if (buffer.remaining() > (1 + HEADER_OR_TIME_LENGTH + HEADER_OR_TIME_LENGTH))
            return true;
        return false;
    }

}
