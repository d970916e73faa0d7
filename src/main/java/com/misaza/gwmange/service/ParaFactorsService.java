/*
 * Declares ParaFactors coefficient lookups and updates by gprsnum, data id or colkey. Several
 * methods have a flow-suffixed twin, and deletes take ids as text or from the request.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.ParaFactors;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ParaFactorsService {
    /**总信息查询**/
    List<ParaFactors> listParaFactorsAddr(String gprsnum);
    /**
     * Same parameter and return type as listParaFactorsAddr above.
     */
    List<ParaFactors> listParaFactorsAddrflow(String gprsnum);

    /**获取数据ID**/
    ParaFactors getlistParaFactors(Integer i);
    /**
     * Unlike getlistParaFactors, which uses an Integer id, this is keyed by gprsnum and colkey.
     */
    ParaFactors getlistParaFactorsflow(String gprsnum,String colkey);

    /**更改返填系数**/
    boolean setlistParaFactors(ParaFactors factors,int mk);
    /**
     * Same parameters as setlistParaFactors; both report success as a boolean.
     */
    boolean setlistParaFactorsflow(ParaFactors factors,int mk);

    /**获取colkey**/
    ParaFactors getlistParaFactorsColKey(String gprsNum, String colKey);
    /**
     * Takes all ids in one string, while the other two deletes read theirs from the request.
     */
    int delFactors(String ids);
    int delParaFactors(HttpServletRequest request);
    List<ParaFactors> selectcolKey(String gprsnum,  String colkey);
    List<ParaFactors> selectcolKeyflow(String gprsnum,  String colkey);
    int delcolKey(HttpServletRequest request);
}
