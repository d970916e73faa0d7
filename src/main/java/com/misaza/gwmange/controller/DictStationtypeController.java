/*
 * Exposes station-type dictionary data in three ways. The first is the raw list as JSON. The
 * second reshapes the same list into a total/data envelope with upper-case keys. The third is a
 * tree of RTUs by type, which the service builds from the request.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.DictStationtype;
import com.misaza.gwmange.service.DictStationtypeService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DictStationtypeController {

    @Autowired
    DictStationtypeService dictStationtypeService;

    @RequestMapping("selectStationtype")
    @ResponseBody
    public List<DictStationtype> selectStationtype() {
        List<DictStationtype> Stationtype = dictStationtypeService.getDicStationList();
        return Stationtype;
    }

    /**
     * 获取station数据
     */
    @ResponseBody
    @RequestMapping("getStationtype")
    public String getStationtype() {

        JSONObject json = new JSONObject();

        List<DictStationtype> list = dictStationtypeService.getDicStationList();
        JSONArray jsa = new JSONArray();
        // A null or empty list still yields data as an empty array with total 0, so both keys are
        // always present. Three types give total 3 and three objects.
        if (!CollectionUtils.isEmpty(list)) {

            for (DictStationtype t : list) {

                JSONObject jsona = new JSONObject();
                // Output keys are upper-case and spelled exactly ID, STTP and DETIAL, and the
                // getter values are copied without conversion.
                jsona.put("ID", t.getId());
                jsona.put("STTP", t.getSttp());
                jsona.put("DETIAL", t.getDetial());
                jsa.add(jsona);

            }
            json.put("total", list.size());

        } else {
            json.put("total", 0);
        }

        json.put("data", jsa);
        // Returned as a serialized string, unlike selectStationtype, which lets Spring convert the
        // list.
        return json.toString();
    }

    @RequestMapping("Stationtype")
    @ResponseBody
    public List<Object> selectRtuByTypeTree(HttpServletRequest request) {
        List<Object> Stationtype = dictStationtypeService.selectRtuByTypeTree(request);
        return Stationtype;
    }
}
