/*
 * Works out, for each RTU gate, how much water passed since the gate was last closed, and stores
 * it back on the gate row. run loads every gate view from the mapper and keeps all changes in
 * memory before any write. For an open gate, calcuWaterVolume compares the station's latest
 * outflow reading, fetched by gateFlowNew, with the flow recorded at closing. For a closed gate,
 * the volume is set to "0" and the current outflow becomes the new closing flow. All flows and
 * volumes travel as strings and are parsed to BigDecimal only for comparison and subtraction.
 */
package com.misaza.gwmange.timertask;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.RtuInfoGateMapper;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.RtuInfoGate;
import com.misaza.gwmange.pojo.vo.RtuGateVO;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CalcuWaterVolumeTask {


    @Autowired
    RtuInfoGateMapper rtuInfoGateMapper;

    @Autowired
    BllElementMapper elementMapper;

    /**
     * Two passes: every volume is computed in memory first, then every row is written back. Rows
     * skipped for a missing, blank or non-numeric gate opening are still written, with their values
     * unchanged.
     */
    public void run() {
        //查询RTU闸门信息列表，根据闸门开度计算过闸水量
        List<RtuGateVO> rtuGateVOList = rtuInfoGateMapper.listRtuGateVO();
        for (RtuGateVO rtuGateVO: rtuGateVOList) {
            //开度大于0时计算过闸水量；
            //否则过闸水量为0，并将过闸流量设为当前最新出流量
            if (rtuGateVO.getGateOpenVO() ==null) {
                continue;
            }
            String open =rtuGateVO.getGateOpenVO().getOpen();
            // A blank or non-numeric opening skips this gate like a missing one.
            BigDecimal openDecimal;
            try {
                openDecimal = new BigDecimal(open);
            } catch (NumberFormatException e) {
                continue;
            }
            // Only an opening strictly above zero counts as open. compareTo ignores scale, so
            // "0.00" is treated as closed just like "0", and a negative opening is closed too.
            if (openDecimal.compareTo(BigDecimal.ZERO)>0) {
                rtuGateVO.setWaterVolume(calcuWaterVolume(rtuGateVO.getCloseGateFlow(), rtuGateVO.getStationId()));
            } else {
                rtuGateVO.setWaterVolume("0");
                // Refreshing the closing flow while the gate is shut sets the baseline that
                // calcuWaterVolume subtracts once the gate opens again.
                rtuGateVO.setCloseGateFlow(gateFlowNew(rtuGateVO.getStationId()));
            }

        }

        for (RtuGateVO rtuGateVO: rtuGateVOList) {
            RtuInfoGate rtuInfoGate = new RtuInfoGate();
            // Properties are copied by matching name from the view into a fresh entity, and one
            // update is issued per gate, including gates skipped in the first pass.
            BeanUtils.copyProperties(rtuGateVO, rtuInfoGate);
            rtuInfoGateMapper.update(rtuInfoGate);
        }

    }


    /*
     * desc：根据实时表中最新的出流量与闸门关闭时记录的过闸流量，计算闸门过水量
     * @param closeGateFlow 闸门关闭时记录的过闸流量
     * @param stationAddr 站点地址
     * @return 过闸水量
     */
    public String calcuWaterVolume(String closeGateFlow, String stationAddr) {
        String result = gateFlowNew(stationAddr);
        // "0" also stands for "no reading" (no element row, or a value containing F), so no
        // subtraction is tried.
        if ("0".equals(result)) {
            return result;
        }
        // Without a recorded closing flow, the whole latest outflow counts as the volume.
        if (StrUtil.isBlank(closeGateFlow)) {
            return result;
        }

        BigDecimal resultDecimal = new BigDecimal(result);
        // A non-numeric closing flow throws NumberFormatException here. It is not caught in run,
        // so that run ends before any row is written.
        BigDecimal closeGateFlowDecimal = new BigDecimal(closeGateFlow);
        //如果实时表的出流量小于等于设置表的过闸流量，那么过闸水量就是实时表的出流量；
        //如果实时表的出流量大于设置表的过闸流量，那么过闸水量就是实时表的出流量 - 设置表的过闸流量
        if (resultDecimal.compareTo(closeGateFlowDecimal)<=0) {
            return result;
        }
        resultDecimal = resultDecimal.subtract(closeGateFlowDecimal);
        return resultDecimal.toString();
    }
    //获取t_bll_element最新的出流量值
    public String gateFlowNew(String stationAddr) {
        // The first row the mapper returns for this station and element type is taken as the
        // latest reading.
        List<BllElement> elementList = elementMapper.listBllElementByElementType(stationAddr, "0XFF04");
        if (elementList == null || elementList.size()==0) {
            return "0";
        } else {
            String result= elementList.get(0).getDatacontent().toUpperCase();
            // Upper-casing first means a lowercase f is caught as well, and any such value is
            // reported as "0".
            if (result.contains("F")){
                return "0";
            } else {
                return result;
            }
        }
    }
}
