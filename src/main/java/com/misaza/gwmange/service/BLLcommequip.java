/*
 * Declares read, insert, update and delete for TBllCommequip records; the single-record lookup is
 * keyed by a station id, not a record id.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.TBllCommequip;

import java.util.List;

public interface BLLcommequip {
    /**查询设备通讯**/
    List<TBllCommequip> selectCommequipItems();

    /**
     * Deletes by the record's Integer id, while selectByPrimaryKey below looks up by station id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(TBllCommequip record);

    TBllCommequip selectByPrimaryKey(int stationid);

    int updateByPrimaryKey(TBllCommequip record);
}
