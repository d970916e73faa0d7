/*
 * MyBatis mapper for TBllCommequip with insert, update and delete by id, a single select and a
 * list of all items.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.TBllCommequip;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TBllCommequipMapper {

    int deleteByPrimaryKey(Integer id);

    int insert(TBllCommequip tBllCommequip);

    TBllCommequip selectByPrimaryKey(@Param("id") int id);

    List<TBllCommequip> selectCommequipItems();

    int updateByPrimaryKey(TBllCommequip tBllCommequip);

    int insertSelective(TBllCommequip record);

}
