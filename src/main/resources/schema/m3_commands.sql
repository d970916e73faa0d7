-- M3: commands and forwarding (gate commands, gates, valves, pumps, parameter records, firmware upgrade, forwarding targets)

CREATE TABLE IF NOT EXISTS t_bll_gate (
  id varchar(64) NOT NULL,
  rtu varchar(64) DEFAULT NULL COMMENT '闸门编号: 站号 或 站号#序号',
  gate varchar(64) DEFAULT NULL,
  gate_befor_water varchar(32) DEFAULT NULL COMMENT '闸前水位',
  gate_after_water varchar(32) DEFAULT NULL COMMENT '闸后水位',
  charnel_water varchar(32) DEFAULT NULL COMMENT '渠道水位',
  current_traffic varchar(32) DEFAULT NULL COMMENT '过闸流量',
  gate_opening varchar(32) DEFAULT NULL COMMENT '闸门开度',
  gate_condition varchar(64) DEFAULT NULL COMMENT '动作|状态',
  date datetime DEFAULT CURRENT_TIMESTAMP COMMENT '上传时间',
  gate_opening_max varchar(32) DEFAULT NULL COMMENT '闸门最大开高',
  water_volume varchar(32) DEFAULT NULL,
  voltage varchar(32) DEFAULT NULL,
  electric_current varchar(32) DEFAULT NULL,
  temp varchar(32) DEFAULT NULL,
  `load` varchar(32) DEFAULT NULL,
  state varchar(32) DEFAULT NULL,
  `limit` int DEFAULT 0,
  control_command int DEFAULT 0,
  control_state int DEFAULT 0,
  run_state int DEFAULT 0,
  PRIMARY KEY (id),
  KEY idx_bll_gate_rtu (rtu, date),
  KEY idx_bll_gate_date (date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='启闭机实时数据';

-- execute_back: NULL waiting for ControGateTask, 0 not online, 1 sent, 2 no reply in 15 s, 3 reply received (GateState)
CREATE TABLE IF NOT EXISTS t_gate_setting (
  id varchar(64) NOT NULL,
  rtu varchar(64) DEFAULT NULL COMMENT '站号 或 站号#序号',
  gate varchar(64) DEFAULT NULL,
  opening_setting varchar(32) DEFAULT NULL,
  flow_setting varchar(32) DEFAULT NULL,
  water_setting varchar(32) DEFAULT NULL,
  date varchar(32) DEFAULT NULL COMMENT 'yyyy-MM-dd HH:mm:ss[ SSS]',
  setting varchar(32) DEFAULT NULL COMMENT 'openingSetting/flowSetting/waterSetting',
  urgent varchar(16) DEFAULT NULL COMMENT 'nothing/stop/reset',
  ip varchar(64) DEFAULT NULL,
  setting_state varchar(16) DEFAULT NULL COMMENT '手动/远程',
  setting_user varchar(64) DEFAULT NULL,
  execute_back varchar(8) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_gate_setting_rtu (rtu, date),
  KEY idx_gate_setting_date (date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='闸门控制指令';

CREATE TABLE IF NOT EXISTS rtu_gate (
  id int NOT NULL AUTO_INCREMENT,
  station_id varchar(64) NOT NULL,
  gate_id varchar(64) NOT NULL COMMENT '站号 或 站号#序号',
  gate_name varchar(255) DEFAULT NULL,
  gate_num varchar(16) DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_rtu_gate_station (station_id),
  KEY idx_rtu_gate_gate (gate_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='测站闸门';

CREATE TABLE IF NOT EXISTS tv_site_info (
  site_id varchar(64) NOT NULL,
  site_alias varchar(255) DEFAULT NULL,
  valve_id varchar(64) DEFAULT NULL,
  subsystem_id int DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (site_id),
  KEY idx_tv_site_valve (valve_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='阀门站点';

CREATE TABLE IF NOT EXISTS tv_valve_info (
  valve_id varchar(64) NOT NULL,
  channel varchar(32) DEFAULT NULL,
  station_id varchar(64) DEFAULT NULL,
  signal_quality varchar(32) DEFAULT NULL,
  `signal` varchar(32) DEFAULT NULL,
  battery_voltage varchar(32) DEFAULT NULL,
  on_state varchar(16) DEFAULT NULL,
  command_time datetime DEFAULT NULL,
  data_time datetime DEFAULT NULL,
  PRIMARY KEY (valve_id),
  KEY idx_tv_valve_station (station_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='阀控器';

CREATE TABLE IF NOT EXISTS t_bll_valve (
  id int NOT NULL AUTO_INCREMENT,
  stationid varchar(64) DEFAULT NULL,
  single varchar(32) DEFAULT NULL,
  voltage varchar(32) DEFAULT NULL,
  state varchar(64) DEFAULT NULL,
  datatime datetime DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_bll_valve_station (stationid, datatime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='阀控器状态';

CREATE TABLE IF NOT EXISTS t_bll_waterpump (
  id varchar(64) NOT NULL COMMENT '测站编码',
  pump varchar(64) DEFAULT NULL COMMENT '水泵状态位(十六进制)',
  msg_id int DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='水泵状态';

-- state: 1 waiting to be sent when the station is online, 0 sent
CREATE TABLE IF NOT EXISTS t_bll_setting (
  id int NOT NULL AUTO_INCREMENT,
  hardwareid varchar(64) DEFAULT NULL,
  state varchar(8) DEFAULT NULL,
  type varchar(16) DEFAULT NULL,
  setting varchar(8) DEFAULT NULL COMMENT '0 查询 1 设置',
  version varchar(16) DEFAULT NULL,
  message text,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_bll_setting_hw (hardwareid, state)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='参数召测/设置指令';

CREATE TABLE IF NOT EXISTS t_bll_sensorparameter (
  id int NOT NULL AUTO_INCREMENT,
  stationaddr varchar(64) DEFAULT NULL,
  datatime datetime DEFAULT NULL,
  reporttime datetime DEFAULT NULL,
  recvtime datetime DEFAULT CURRENT_TIMESTAMP,
  datatype varchar(16) DEFAULT NULL,
  elementtype varchar(32) DEFAULT NULL,
  datacontent text,
  orgrecordid int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_bll_sensorparameter (stationaddr, elementtype),
  KEY idx_bll_sensorparameter_time (recvtime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='参数应答';

CREATE TABLE IF NOT EXISTS t_bll_sensorparameter_new (
  id varchar(64) NOT NULL,
  stationaddr varchar(64) DEFAULT NULL,
  recvtime datetime DEFAULT NULL,
  reporttime datetime DEFAULT NULL,
  datatype varchar(16) DEFAULT NULL,
  elementtype varchar(32) DEFAULT NULL,
  datacontent text,
  orgrecordid int DEFAULT NULL,
  serial varchar(16) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_bll_sensorparameter_new (stationaddr, datatype)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='自定义协议参数读取应答';

CREATE TABLE IF NOT EXISTS t_bll_sensorparameter_result (
  id varchar(64) NOT NULL,
  stationaddr varchar(64) DEFAULT NULL,
  recvtime datetime DEFAULT NULL,
  reporttime datetime DEFAULT NULL,
  datatype varchar(16) DEFAULT NULL,
  elementtype varchar(32) DEFAULT NULL,
  datacontent text,
  orgrecordid int DEFAULT NULL,
  serial varchar(16) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_bll_sensorparameter_result (stationaddr, datatype)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='自定义协议参数设置应答';

CREATE TABLE IF NOT EXISTS t_bll_remotecontrol (
  id int NOT NULL AUTO_INCREMENT,
  hardwareid varchar(64) DEFAULT NULL,
  type varchar(16) DEFAULT NULL,
  success varchar(8) DEFAULT '0' COMMENT '1 已应答',
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_bll_remotecontrol (hardwareid, type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='远程控制';

CREATE TABLE IF NOT EXISTS t_radar_param (
  id int NOT NULL AUTO_INCREMENT,
  vertical3 varchar(32) DEFAULT NULL,
  vertical7 varchar(32) DEFAULT NULL,
  altitude varchar(32) DEFAULT NULL,
  coefficient_k varchar(32) DEFAULT NULL,
  coefficient_b varchar(32) DEFAULT NULL,
  coefficient_a varchar(32) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='雷达测速参数';

CREATE TABLE IF NOT EXISTS t_bll_updatefirmware (
  id int NOT NULL AUTO_INCREMENT,
  station_id varchar(64) DEFAULT NULL,
  isdiscard int DEFAULT 0 COMMENT '1 已取消',
  pktotal int DEFAULT 0,
  pkindex int DEFAULT 0 COMMENT '测站已确认的包序号',
  last_update_time datetime DEFAULT NULL,
  restart_count int DEFAULT 0,
  update_file varchar(255) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  success int DEFAULT 0 COMMENT '1 完成',
  err_count int DEFAULT 0,
  lasttime datetime DEFAULT NULL,
  file_name varchar(255) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_bll_updatefirmware_station (station_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='终端升级';

CREATE TABLE IF NOT EXISTS t_bll_updatemsg (
  id int NOT NULL AUTO_INCREMENT,
  stationid varchar(64) DEFAULT NULL,
  msg longtext,
  pkindex int DEFAULT NULL,
  pktotal int DEFAULT NULL,
  last_update_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_bll_updatemsg_station (stationid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='升级包最后一帧';

-- connid is the DatabaseUtil2 slot 1..5
CREATE TABLE IF NOT EXISTS t_para_database (
  id int NOT NULL AUTO_INCREMENT,
  db_type varchar(32) DEFAULT NULL,
  db_driver varchar(255) DEFAULT NULL,
  url varchar(1000) DEFAULT NULL,
  username varchar(128) DEFAULT NULL,
  password varchar(128) DEFAULT NULL,
  db_url varchar(255) DEFAULT NULL,
  db_port varchar(16) DEFAULT NULL,
  db_name varchar(128) DEFAULT NULL,
  connid int DEFAULT NULL,
  station_coding varchar(16) DEFAULT NULL,
  storage_rules varchar(64) DEFAULT NULL,
  is_instance int DEFAULT NULL,
  instance_name varchar(128) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='转发目标数据库';

CREATE TABLE IF NOT EXISTS t_para_dataallocation (
  id int NOT NULL AUTO_INCREMENT,
  is_auto varchar(8) DEFAULT NULL,
  element_key varchar(64) DEFAULT NULL,
  field_name varchar(128) DEFAULT NULL,
  message_type varchar(16) DEFAULT NULL,
  is_key varchar(8) DEFAULT NULL,
  allow_null varchar(8) DEFAULT NULL,
  table_name varchar(128) DEFAULT NULL,
  db_id int DEFAULT NULL,
  station_type varchar(255) DEFAULT NULL,
  default_value varchar(255) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_para_dataallocation (db_id, table_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='转发字段映射';

CREATE TABLE IF NOT EXISTS t_para_error (
  id int NOT NULL AUTO_INCREMENT,
  `sum` int DEFAULT NULL COMMENT '原始报文ID',
  is_success int DEFAULT 0,
  sqlinsert longtext,
  dbid int DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='转发失败记录';

CREATE TABLE IF NOT EXISTS t_para_sum (
  id int NOT NULL AUTO_INCREMENT,
  `sum` int DEFAULT 0 COMMENT '已转发的最后原始报文ID',
  create_time datetime DEFAULT NULL COMMENT '该报文的接收时间',
  is_alarm int DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='转发进度';

INSERT IGNORE INTO t_para_sum (id, `sum`, create_time, is_alarm) VALUES (1, 0, '2000-01-01 00:00:00', 0);
