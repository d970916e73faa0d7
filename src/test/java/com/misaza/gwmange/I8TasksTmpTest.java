package com.misaza.gwmange;

import com.misaza.GatewayTest;
import com.misaza.gwmange.starttask.StartTask;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class I8TasksTmpTest extends GatewayTest {
    @Autowired StartTask t;
    @Test
    void all() throws Exception {
        jdbc.update("insert into rtu_info (station_id, online) values ('0800000099','1')");
        jdbc.update("insert ignore into t_bll_register (id, customer, register_id) values (1, 'c', 'r')");
        t.clearStation();
        System.out.println("I8 online=" + jdbc.queryForList("select online from rtu_info where station_id='0800000099'"));
        t.autoClearLastMsgTask(); t.autoDataPressure(); t.overdueToken(); t.CalcuWaterVolumeTask(); t.clearLogFile(); t.autoMapData(); t.dataManageTask();
        jdbc.update("delete from rtu_info where station_id='0800000099'");
        System.out.println("I8 TASKS OK");
    }
}
