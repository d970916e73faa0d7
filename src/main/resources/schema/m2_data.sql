-- M2: element data, raw records, images, alarms, video accounts and cameras

-- Decoded elements, one row per element value. t_bll_element keeps the recent days (forwarding,
-- real-time reads), t_bll_element_hty the history, t_bll_element_new the newest value of each
-- station and element type. Column names follow the SQL written in DataJoint and SQLScriptUtils.
CREATE TABLE IF NOT EXISTS t_bll_element (
  id varchar(64) NOT NULL,
  StationAddr varchar(64) DEFAULT NULL,
  RecvTime datetime DEFAULT NULL,
  ReportTime datetime DEFAULT NULL,
  DataTime datetime DEFAULT NULL,
  DataType varchar(16) DEFAULT NULL,
  elementtype varchar(32) DEFAULT NULL,
  DataContent varchar(1000) DEFAULT NULL,
  orgRecordId int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_element_station (StationAddr, elementtype, DataTime),
  KEY idx_element_recv (StationAddr, RecvTime),
  KEY idx_element_org (orgRecordId),
  KEY idx_element_time (DataTime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_bll_element_hty (
  id varchar(64) NOT NULL,
  StationAddr varchar(64) DEFAULT NULL,
  RecvTime datetime DEFAULT NULL,
  ReportTime datetime DEFAULT NULL,
  DataTime datetime DEFAULT NULL,
  DataType varchar(16) DEFAULT NULL,
  elementtype varchar(32) DEFAULT NULL,
  DataContent varchar(1000) DEFAULT NULL,
  orgRecordId int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_hty_station (StationAddr, DataTime),
  KEY idx_hty_type (StationAddr, elementtype, DataTime),
  KEY idx_hty_time (DataTime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_bll_element_new (
  id varchar(64) NOT NULL,
  StationAddr varchar(64) DEFAULT NULL,
  RecvTime datetime DEFAULT NULL,
  ReportTime datetime DEFAULT NULL,
  DataTime datetime DEFAULT NULL,
  DataType varchar(16) DEFAULT NULL,
  elementtype varchar(32) DEFAULT NULL,
  DataContent varchar(1000) DEFAULT NULL,
  orgRecordId int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_new_station (StationAddr, elementtype)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Raw frames received from and sent to the stations (send 1 received, 0 sent).
CREATE TABLE IF NOT EXISTS t_bll_orgrecord (
  id int NOT NULL AUTO_INCREMENT,
  stationaddr varchar(64) DEFAULT NULL,
  serialno int DEFAULT NULL,
  recvtime datetime DEFAULT NULL,
  reporttime datetime DEFAULT NULL,
  orgdatabytes longtext,
  opertypeid varchar(16) DEFAULT NULL,
  send varchar(4) DEFAULT NULL,
  source int DEFAULT NULL,
  sumpacket int DEFAULT NULL,
  indexpacket int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_org_recv (recvtime),
  KEY idx_org_station (stationaddr, recvtime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Images (column names follow DataJoint: stationid, msg_id, sendtime, datatime, img_url, img_name,
-- base64, data_hex).
CREATE TABLE IF NOT EXISTS t_bll_img (
  id int NOT NULL AUTO_INCREMENT,
  stationid varchar(64) DEFAULT NULL,
  msg_id int DEFAULT NULL,
  datatime datetime DEFAULT NULL,
  sendtime datetime DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  img_url varchar(512) DEFAULT NULL,
  img_name varchar(255) DEFAULT NULL,
  base64 longtext,
  data_hex longtext,
  PRIMARY KEY (id),
  KEY idx_img_station (stationid, datatime),
  KEY idx_img_msg (msg_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Alarm log (push_success 0 open, 1 processed).
CREATE TABLE IF NOT EXISTS st_alarm_query (
  id int NOT NULL AUTO_INCREMENT,
  station_id varchar(64) DEFAULT NULL,
  station_name varchar(255) DEFAULT NULL,
  alarm_type int DEFAULT NULL,
  alarm_data varchar(255) DEFAULT NULL,
  actual_data varchar(255) DEFAULT NULL,
  alarm_time datetime DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  push_success int DEFAULT 0,
  code varchar(64) DEFAULT NULL,
  process_time datetime DEFAULT NULL,
  approach varchar(512) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_alarm_station (station_id, alarm_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Device alarms (state 1 open, 2 closed), their detail readings and the links between them.
CREATE TABLE IF NOT EXISTS device_alarm (
  id varchar(64) NOT NULL,
  station_id varchar(64) DEFAULT NULL,
  alarm_type int DEFAULT NULL,
  state int DEFAULT NULL,
  start_time datetime DEFAULT NULL,
  end_time datetime DEFAULT NULL,
  duration varchar(32) DEFAULT NULL,
  alarm_time datetime DEFAULT NULL,
  content varchar(512) DEFAULT NULL,
  push_success varchar(32) DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_dalarm_station (station_id, alarm_type, state)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS device_alarm_details (
  id varchar(64) NOT NULL,
  station_id varchar(64) DEFAULT NULL,
  data_time datetime DEFAULT NULL,
  voltage varchar(32) DEFAULT NULL,
  `signal` varchar(32) DEFAULT NULL,
  temperature varchar(32) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS device_alarm_relation (
  id varchar(64) NOT NULL,
  alarm_id varchar(64) DEFAULT NULL,
  details_id varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_drel_alarm (alarm_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS device_alarm_type (
  id varchar(64) NOT NULL,
  name varchar(64) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Water level threshold and contact (one row).
CREATE TABLE IF NOT EXISTS jb_warn_threshold (
  id int NOT NULL AUTO_INCREMENT,
  threshold varchar(32) DEFAULT NULL,
  contact_person varchar(64) DEFAULT NULL,
  phone varchar(32) DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Registration of this gateway with the monitoring server (one row).
CREATE TABLE IF NOT EXISTS t_bll_register (
  id int NOT NULL AUTO_INCREMENT,
  register_id varchar(64) DEFAULT NULL,
  customer varchar(255) DEFAULT NULL,
  tomcat_version varchar(64) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Video platform accounts (accounttype: see VideoType) and the cameras bound to stations.
CREATE TABLE IF NOT EXISTS st_ys7 (
  id int NOT NULL AUTO_INCREMENT,
  account_name varchar(128) DEFAULT NULL,
  appkey varchar(128) DEFAULT NULL,
  secret varchar(128) DEFAULT NULL,
  company_id varchar(64) DEFAULT NULL,
  accounttype int DEFAULT 1,
  access_token varchar(512) DEFAULT NULL,
  expire_time datetime DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS st_video (
  id int NOT NULL AUTO_INCREMENT,
  station_id varchar(64) DEFAULT NULL,
  ys7_id varchar(64) DEFAULT NULL,
  video_id varchar(128) DEFAULT NULL,
  video_url varchar(512) DEFAULT NULL,
  channel varchar(32) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_video_station (station_id),
  KEY idx_video_ys7 (ys7_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Camera presets.
CREATE TABLE IF NOT EXISTS device_perset (
  id int NOT NULL AUTO_INCREMENT,
  deviceserial varchar(128) DEFAULT NULL,
  presetnum int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_perset_serial (deviceserial)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Device alarm types (codes of the DeviceAlarmType enum).
INSERT IGNORE INTO device_alarm_type (id, name) VALUES ('1', '信号异常报警');
INSERT IGNORE INTO device_alarm_type (id, name) VALUES ('2', '温度异常报警');
INSERT IGNORE INTO device_alarm_type (id, name) VALUES ('3', '电压异常报警');
INSERT IGNORE INTO device_alarm_type (id, name) VALUES ('4', '通讯异常报警');
