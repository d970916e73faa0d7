/*
 * Declares parameter operations for a device named by gprsNum. The list methods return ParamNewVO
 * results filtered by element, date or command, and the setting and reading methods return raw
 * bytes.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.vo.ParamNewVO;
import com.misaza.gwmange.pojo.vo.ParameterVO;

import java.util.Date;
import java.util.List;

public interface ParameterNewService {
    List<ParamNewVO> listSystemParam(String gprsNum, Integer elementId, String startDate, Date date);

    List<ParamNewVO> readSettingResult(String gprsNum, Integer elementId, String commandId, Date date);
  
    byte[] settingparam(String gprsNum, List<ParameterVO> parameterVoList);
  
    byte[] readElementParam(String gprsNum, Integer elementId, String level);
  
    byte[] settingElementParam(String gprsNum, List<ParameterVO> parameterVoList);
  
    /**
     * Overload of the method above that also takes a level, as readElementParam and
     * settingCameraParam do.
     */
    byte[] settingElementParam(String gprsNum, String level, List<ParameterVO> parameterVoList);
  
    byte[] settingRainParam(String gprsNum, List<ParameterVO> parameterVoList);
  
    byte[] settingCameraParam(String gprsNum, String level, List<ParameterVO> parameterVoList);
}
