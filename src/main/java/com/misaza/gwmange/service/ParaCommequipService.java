/*
 * Declares ParaCommeqip operations: JSON listings and an edit driven by the request, plus typed
 * lookup and update by id.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.ParaCommeqip;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ParaCommequipService {
    JSONObject listParamsSettings(HttpServletRequest request);
    JSONObject listParaCommequip();
    List<ParaCommeqip> listParamsSettingsBJ(int id);
    /**
     * Together with updateByPrimaryKey, this lets a caller read one record by equipid, change it
     * and write it back.
     */
    ParaCommeqip selectByPrimaryKey(int equipid);
    int updateByPrimaryKey(ParaCommeqip record);
    JSONObject editcommequip(HttpServletRequest request);
}
