/*
 * MyBatis mapper for RtuInfoGate with Integer-keyed CRUD and two full listings, one of the records
 * and one of RtuGateVO view objects.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.RtuInfoGate;
import com.misaza.gwmange.pojo.vo.RtuGateVO;

import java.util.List;

public interface RtuInfoGateMapper {

    int delete(Integer id);
    
    int insert(RtuInfoGate rtuInfoGate);
    
    RtuInfoGate selectByPrimaryKey(Integer id);
    
    int update(RtuInfoGate rtuInfoGate);


    List<RtuInfoGate> listRtuInfoGate();

    /**
     * Takes no filter, so every row the statement selects comes back as RtuGateVO.
     */
    List<RtuGateVO> listRtuGateVO();
}
