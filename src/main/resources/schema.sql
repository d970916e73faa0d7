-- M1: stations and dictionaries (rtu_info, t_para_commequip, dict_*, flow factors, radar calculation)

CREATE TABLE IF NOT EXISTS rtu_info (
  id int NOT NULL AUTO_INCREMENT,
  station_id varchar(64) NOT NULL COMMENT '站号(测站地址)',
  station_rtuno varchar(64) DEFAULT NULL COMMENT 'rtu编号',
  station_addr varchar(64) DEFAULT NULL COMMENT '测站地址',
  station_alias varchar(255) DEFAULT NULL COMMENT '测站名称',
  station_type varchar(16) DEFAULT NULL COMMENT '测站类型 dict_stationtype.id',
  station_element varchar(255) DEFAULT NULL,
  station_man varchar(128) DEFAULT NULL COMMENT '厂商',
  station_status varchar(32) DEFAULT NULL COMMENT '在线/离线',
  station_version varchar(128) DEFAULT NULL COMMENT '软件版本',
  station_upchannel varchar(64) DEFAULT NULL,
  station_phone varchar(32) DEFAULT NULL COMMENT '短信通信的手机号',
  password varchar(32) DEFAULT NULL,
  phone varchar(32) DEFAULT NULL,
  central_station varchar(16) DEFAULT NULL,
  identification varchar(64) DEFAULT NULL COMMENT '连接标识',
  online varchar(8) DEFAULT '0' COMMENT '1 在线 0 离线',
  iskeeponline varchar(8) DEFAULT '0' COMMENT '1 保持在线',
  flow_interval varchar(16) DEFAULT NULL COMMENT '流量计算时间间隔',
  flow_calculation varchar(16) DEFAULT NULL COMMENT '流量计算方式',
  longitude varchar(32) DEFAULT NULL,
  latitude varchar(32) DEFAULT NULL,
  control_type int DEFAULT NULL COMMENT '闸门控制类型 0一控一 1一控二 2一控三 3一控四',
  project_id varchar(64) DEFAULT NULL,
  subsystem_id int DEFAULT NULL,
  create_datetime datetime DEFAULT CURRENT_TIMESTAMP,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_rtu_info_station_id (station_id),
  KEY idx_rtu_info_project (project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='测站信息';

CREATE TABLE IF NOT EXISTS rtu_info_gate (
  id int NOT NULL AUTO_INCREMENT,
  station_id varchar(64) NOT NULL COMMENT '站号',
  gate_type_id int DEFAULT NULL,
  water_gate_type varchar(64) DEFAULT NULL COMMENT '闸门类型',
  pass_flow double DEFAULT NULL,
  max_pass_flow double DEFAULT NULL,
  gate_pore_num int DEFAULT NULL,
  max_height varchar(32) DEFAULT NULL COMMENT '闸门高度',
  shore_separation int DEFAULT NULL,
  coordinate varchar(128) DEFAULT NULL,
  canal_id int DEFAULT NULL,
  channel_name varchar(128) DEFAULT NULL COMMENT '渠道名称',
  direct_opening varchar(32) DEFAULT NULL,
  water_volume varchar(32) DEFAULT NULL COMMENT '过闸水量',
  close_gate_flow varchar(32) DEFAULT NULL COMMENT '闸门关闭时的累积流量',
  PRIMARY KEY (id),
  KEY idx_rtu_info_gate_station (station_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='闸门站点';

CREATE TABLE IF NOT EXISTS t_para_commequip (
  id int NOT NULL AUTO_INCREMENT,
  type varchar(32) DEFAULT NULL COMMENT '通信方式',
  agreement varchar(32) DEFAULT NULL COMMENT '协议',
  centeraddr varchar(8) DEFAULT NULL COMMENT '中心站地址',
  serverport int DEFAULT NULL COMMENT 'TCP端口',
  com_number varchar(32) DEFAULT NULL COMMENT '串口',
  bps int DEFAULT NULL COMMENT '波特率',
  isenable int NOT NULL DEFAULT 0,
  url varchar(255) DEFAULT NULL COMMENT '图片路径',
  data int DEFAULT NULL COMMENT '数据保留天数',
  time int DEFAULT NULL,
  picture int DEFAULT NULL,
  size int DEFAULT NULL,
  cktotal_rail_gap int NOT NULL DEFAULT 0,
  image_storage int NOT NULL DEFAULT 0,
  platform_type int DEFAULT NULL,
  subsystem_id int DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='通信设备与系统参数';

CREATE TABLE IF NOT EXISTS t_bll_paramelse (
  id int NOT NULL AUTO_INCREMENT,
  total_rail_gap int DEFAULT 0,
  connyun int DEFAULT 0,
  targdbpath int DEFAULT 0,
  imgrecordindb int DEFAULT 0,
  generateimgmark int DEFAULT 0,
  imgpathchatimeaddr int DEFAULT 0,
  ddfilesize int DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='其他参数';

CREATE TABLE IF NOT EXISTS t_bll_sysparaset (
  id int NOT NULL AUTO_INCREMENT,
  autorev int DEFAULT NULL,
  showdata int DEFAULT NULL,
  savedata int DEFAULT NULL,
  record_debug int DEFAULT NULL,
  localsavedays int DEFAULT NULL,
  gprstime int DEFAULT NULL,
  imgpath varchar(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='运行参数';

CREATE TABLE IF NOT EXISTS dict_element (
  id int NOT NULL AUTO_INCREMENT,
  col_key varchar(16) NOT NULL COMMENT '要素标识 0X39, ASCII 标识符 Z',
  col_name varchar(128) DEFAULT NULL COMMENT '要素名称',
  col_position varchar(8) DEFAULT NULL COMMENT 't_bll_element 行转列位置 d1..d353',
  format varchar(16) DEFAULT NULL COMMENT '数据格式 N位数 或 F位数,小数位, H十六进制, A文本',
  PRIMARY KEY (id),
  UNIQUE KEY uk_dict_element_key (col_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='要素字典';

CREATE TABLE IF NOT EXISTS dict_sensorparameter (
  id int NOT NULL AUTO_INCREMENT,
  keyvalue varchar(16) NOT NULL COMMENT '参数标识 0X01',
  format varchar(16) DEFAULT NULL COMMENT '数据格式 N位数 或 F位数,小数位, H十六进制, A文本',
  detial varchar(128) DEFAULT NULL COMMENT '说明',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='参数字典';

CREATE TABLE IF NOT EXISTS dict_stationtype (
  id int NOT NULL AUTO_INCREMENT,
  sttp varchar(8) DEFAULT NULL COMMENT '测站分类码',
  detial varchar(64) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='测站类型';

CREATE TABLE IF NOT EXISTS dict_msgtype (
  id int NOT NULL AUTO_INCREMENT,
  msgtp varchar(8) NOT NULL COMMENT '功能码',
  detial varchar(128) DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_dict_msgtype (msgtp)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='报文类型';

CREATE TABLE IF NOT EXISTS dict_opertype (
  opertypeid varchar(8) NOT NULL,
  detial varchar(64) DEFAULT NULL,
  PRIMARY KEY (opertypeid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='远程控制操作';

CREATE TABLE IF NOT EXISTS dict_specialtreatment (
  id int NOT NULL,
  flag tinyint(1) NOT NULL DEFAULT 0 COMMENT '开关',
  remark varchar(128) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='特殊处理开关';

CREATE TABLE IF NOT EXISTS t_para_factors (
  id int NOT NULL AUTO_INCREMENT,
  station_addr varchar(64) NOT NULL,
  col_key varchar(16) NOT NULL COMMENT '要素标识 0X39',
  eqyatiom varchar(255) NOT NULL COMMENT '修正公式 y=...x...',
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_para_factors_addr (station_addr, col_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='要素修正系数';

CREATE TABLE IF NOT EXISTS t_para_factors_flow (
  id int NOT NULL AUTO_INCREMENT,
  station_addr varchar(64) NOT NULL,
  col_key varchar(16) NOT NULL COMMENT '参与计算的要素',
  col_key_jg varchar(16) NOT NULL COMMENT '计算结果要素',
  eqyatiom varchar(255) NOT NULL COMMENT '流量公式',
  flow_calculation varchar(16) DEFAULT NULL COMMENT '流量计算方式',
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_para_factors_flow_addr (station_addr, flow_calculation)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='流量计算公式';

CREATE TABLE IF NOT EXISTS t_radar_calcu (
  id int NOT NULL AUTO_INCREMENT,
  vertical varchar(32) DEFAULT NULL COMMENT '垂直距离',
  distance varchar(32) DEFAULT NULL COMMENT '斜距',
  altitude varchar(32) DEFAULT NULL COMMENT '高程',
  water_level varchar(32) DEFAULT NULL,
  water_depth varchar(32) DEFAULT NULL,
  send_time datetime DEFAULT NULL,
  area varchar(32) DEFAULT NULL,
  flow_speed varchar(32) DEFAULT NULL,
  part_flow varchar(32) DEFAULT NULL,
  sum_flow varchar(32) DEFAULT NULL,
  actual_flow varchar(32) DEFAULT NULL,
  actual_sum_flow varchar(32) DEFAULT NULL,
  speed varchar(32) DEFAULT NULL,
  vertical_distance varchar(32) DEFAULT NULL,
  flow_element_id int DEFAULT NULL,
  actual_flow_element_id int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_radar_calcu_element (flow_element_id, actual_flow_element_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='雷达测流计算过程';

-- seed rows: fixed ids, INSERT IGNORE keeps operator changes

INSERT IGNORE INTO t_para_commequip (id, type, agreement, centeraddr, serverport, com_number, bps, isenable, url, data, time, picture, size, cktotal_rail_gap, image_storage, platform_type, subsystem_id)
VALUES (1, 'TCP', '水文', '5A', 9100, NULL, NULL, 1, './data/Images', 30, NULL, 0, NULL, 0, 0, NULL, NULL);

INSERT IGNORE INTO t_bll_paramelse (id, total_rail_gap, connyun, targdbpath, imgrecordindb, generateimgmark, imgpathchatimeaddr, ddfilesize)
VALUES (1, 0, 0, 0, 0, 0, 0, 0);

INSERT IGNORE INTO t_bll_sysparaset (id, autorev, showdata, savedata, record_debug, localsavedays, gprstime, imgpath)
VALUES (1, 1, 1, 1, 1, 30, 1000, NULL);

INSERT IGNORE INTO dict_specialtreatment (id, flag, remark) VALUES
(1, 0, '水位大于等于600视为无效值'),
(2, 0, '实时与历史数据按主要要素排列, 启用组合数据'),
(4, 0, '转发时同时更新最新数据表与最新图片表'),
(5, 0, 'RTU数据文件导入进行中'),
(6, 0, '异常水位与流速处理'),
(8, 0, '登录后显示设备类型'),
(11, 0, '停止定时清理数据');

INSERT IGNORE INTO dict_stationtype (id, sttp, detial) VALUES
(1, '50', '降水'),
(2, '48', '河道'),
(3, '4B', '水库(湖泊)'),
(4, '5A', '闸坝'),
(5, '44', '泵站'),
(6, '54', '潮汐'),
(7, '4D', '墒情'),
(8, '47', '地下水'),
(9, '51', '水质'),
(10, '49', '取水口'),
(11, '4F', '排水口'),
(12, '60', '阀门');

INSERT IGNORE INTO dict_msgtype (id, msgtp, detial) VALUES
(1, '2F', '链路维持报'),
(2, '30', '测试报'),
(3, '31', '均匀时段水文信息报'),
(4, '32', '遥测站定时报'),
(5, '33', '遥测站加报报'),
(6, '34', '遥测站小时报'),
(7, '35', '遥测站人工置数报'),
(8, '36', '遥测站图片报或中心站查询遥测站图片采集信息'),
(9, '37', '中心站查询遥测站实时数据'),
(10, '38', '中心站查询遥测站时段数据'),
(11, '39', '中心站查询遥测站人工置数'),
(12, '3A', '中心站查询遥测站指定要素数据'),
(13, '40', '中心站修改遥测站基本配置表'),
(14, '41', '中心站读取遥测站基本配置表'),
(15, '42', '中心站修改遥测站运行参数配置表'),
(16, '43', '中心站读取遥测站运行参数配置表'),
(17, '44', '查询水泵电机实时工作数据'),
(18, '45', '查询遥测终端软件版本'),
(19, '46', '查询遥测站状态和报警信息'),
(20, '47', '初始化固态存储数据'),
(21, '48', '恢复终端机出厂设置'),
(22, '49', '修改密码'),
(23, '4A', '设置遥测站时钟'),
(24, '4B', '设置遥测终端IC卡状态'),
(25, '4C', '控制水泵开关命令或水泵状态信息自报'),
(26, '4D', '控制阀门开关命令或阀门状态信息自报'),
(27, '4E', '控制闸门开关命令或闸门状态信息自报'),
(28, '4F', '水量定值控制命令'),
(29, '50', '中心站查询遥测站事件记录'),
(30, '51', '中心站查询遥测站时钟'),
(31, 'E1', '读取摄像头参数'),
(32, 'E2', '设置摄像头参数'),
(33, 'E3', '读取采集要素参数'),
(34, 'E4', '设置采集要素参数'),
(35, 'E5', '读取雨量参数'),
(36, 'E6', '设置雨量参数'),
(37, 'E7', '读取系统参数'),
(38, 'E8', '设置系统参数'),
(39, 'E9', '读取要素属性参数'),
(40, 'EA', '设置要素属性参数'),
(41, 'EB', '设置命令及召测确认'),
(42, 'ED', '读取数据'),
(43, 'EF', '透传数据'),
(44, '7F', '北斗报文');

INSERT IGNORE INTO dict_opertype (opertypeid, detial) VALUES
('36', '图像查询'),
('45', '版本召测'),
('09', '电源召测'),
('52', '阀控器注册'),
('53', '阀控器控制'),
('93', '雷达测流召测');

INSERT IGNORE INTO dict_element (id, col_key, col_name, col_position, format) VALUES
(1, '0XF2', '人工置数', 'd1', 'A'),
(2, '0XF3', '图片信息', 'd4', 'PIC'),
(3, '0XF4', '1小时内每5分钟时段雨量', 'd5', 'H24'),
(4, '0XF5', '1小时内5分钟间隔相对水位1', 'd8', 'H48'),
(5, '0XF6', '1小时内5分钟间隔相对水位2', 'd9', 'H48'),
(6, '0XF7', '1小时内5分钟间隔相对水位3', 'd10', 'H48'),
(7, '0XF8', '1小时内5分钟间隔相对水位4', 'd11', 'H48'),
(8, '0XF9', '1小时内5分钟间隔相对水位5', 'd12', 'H48'),
(9, '0XFA', '1小时内5分钟间隔相对水位6', 'd13', 'H48'),
(10, '0XFB', '1小时内5分钟间隔相对水位7', 'd14', 'H48'),
(11, '0XFC', '1小时内5分钟间隔相对水位8', 'd15', 'H48'),
(12, '0XFD', '流速批量数据传输', 'd16', 'H'),
(13, '0X01', '断面面积', 'd21', 'F8,2'),
(14, '0X02', '瞬时气温', 'd25', 'F3,1'),
(15, '0X03', '瞬时水温', 'd28', 'F3,1'),
(16, '0X04', '时间步长码', 'd29', 'N6'),
(17, '0X05', '时段长', 'd30', 'F4,2'),
(18, '0X06', '日蒸发量', 'd31', 'F5,1'),
(19, '0X07', '当前蒸发', 'd32', 'F5,1'),
(20, '0X08', '气压', 'd33', 'N5'),
(21, '0X09', '闸坝、水库闸门开启高度', 'd7', 'F5,2'),
(22, '0X0A', '输水设备、闸门(组)编号', 'd34', 'N3'),
(23, '0X0B', '输水设备类别', 'd35', 'N1'),
(24, '0X0C', '水库、闸坝闸门开启孔数', 'd36', 'N3'),
(25, '0X0D', '地温', 'd37', 'F3,1'),
(26, '0X0E', '地下水瞬时埋深', 'd38', 'F6,2'),
(27, '0X0F', '波浪高度', 'd39', 'F5,2'),
(28, '0X10', '10厘米处土壤含水量', 'd40', 'F4,1'),
(29, '0X11', '20厘米处土壤含水量', 'd41', 'F4,1'),
(30, '0X12', '30厘米处土壤含水量', 'd42', 'F4,1'),
(31, '0X13', '40厘米处土壤含水量', 'd43', 'F4,1'),
(32, '0X14', '50厘米处土壤含水量', 'd44', 'F4,1'),
(33, '0X15', '60厘米处土壤含水量', 'd45', 'F4,1'),
(34, '0X16', '80厘米处土壤含水量', 'd46', 'F4,1'),
(35, '0X38', '电源电压', 'd6', 'F4,2'),
(36, '0X19', '开机台数', 'd49', 'N2'),
(37, '0X17', '100厘米处土壤含水量', 'd47', 'F4,1'),
(38, '0X18', '湿度', 'd48', 'F4,1'),
(39, '0X1A', '1小时时段降水量', 'd50', 'F5,1'),
(40, '0X1B', '2小时时段降水量', 'd51', 'F5,1'),
(41, '0X1C', '3小时时段降水量', 'd52', 'F5,1'),
(42, '0X1D', '6小时时段降水量', 'd53', 'F5,1'),
(43, '0X1E', '12小时时段降水量', 'd54', 'F5,1'),
(44, '0X1F', '日降水量', 'd55', 'F5,1'),
(45, '0X20', '当前降水量', 'd27', 'F5,1'),
(46, '0X21', '1分钟时段降水量', 'd56', 'F5,1'),
(47, '0X22', '5分钟时段降水量', 'd17', 'F5,1'),
(48, '0X23', '10分钟时段降水量', 'd57', 'F5,1'),
(49, '0X24', '30分钟时段降水量', 'd58', 'F5,1'),
(50, '0X25', '暴雨量', 'd59', 'F5,1'),
(51, '0X26', '降水量累计值', 'd26', 'F6,1'),
(52, '0X27', '瞬时流量', 'd18', 'F9,3'),
(53, '0X28', '取(排)水口流量1', 'd60', 'F9,3'),
(54, '0X29', '取(排)水口流量2', 'd61', 'F9,3'),
(55, '0X2A', '取(排)水口流量3', 'd62', 'F9,3'),
(56, '0X2B', '取(排)水口流量4', 'd63', 'F9,3'),
(57, '0X2C', '取(排)水口流量5', 'd64', 'F9,3'),
(58, '0X2D', '取(排)水口流量6', 'd65', 'F9,3'),
(59, '0X2E', '取(排)水口流量7', 'd66', 'F9,3'),
(60, '0X2F', '取(排)水口流量8', 'd67', 'F9,3'),
(61, '0X30', '总出库流量、过闸总流量', 'd68', 'F9,3'),
(62, '0X31', '输水设备流量、过闸(组)流量', 'd69', 'F9,3'),
(63, '0X32', '输沙量', 'd70', 'F11,3'),
(64, '0X33', '风向', 'd71', 'N2'),
(65, '0X34', '风力(级)', 'd73', 'N2'),
(66, '0X35', '风速', 'd75', 'F4,1'),
(67, '0X36', '断面平均流速', 'd76', 'F5,3'),
(68, '0X37', '当前瞬时流速', 'd19', 'F5,3'),
(69, '0X39', '瞬时河道水位、潮位', 'd3', 'F7,3'),
(70, '0X3A', '库(闸、站)下水位', 'd72', 'F7,3'),
(71, '0X3B', '库(闸、站)上水位', 'd20', 'F7,3'),
(72, '0X3C', '取(排)水口上、下游水位1', 'd77', 'F7,3'),
(73, '0X3D', '取(排)水口上、下游水位2', 'd78', 'F7,3'),
(74, '0X3E', '取(排)水口上、下游水位3', 'd79', 'F7,3'),
(75, '0X3F', '取(排)水口上、下游水位4', 'd80', 'F7,3'),
(76, '0X40', '取(排)水口上、下游水位5', 'd81', 'F7,3'),
(77, '0X41', '取(排)水口上、下游水位6', 'd82', 'F7,3'),
(78, '0X42', '取(排)水口上、下游水位7', 'd83', 'F7,3'),
(79, '0X43', '取(排)水口上、下游水位8', 'd84', 'F7,3'),
(80, '0X44', '含沙量', 'd85', 'F9,3'),
(81, '0X45', '遥测站状态及报警信息', 'd24', 'H8'),
(82, '0X46', 'pH值', 'd86', 'F4,2'),
(83, '0X47', '溶解氧', 'd87', 'F4,1'),
(84, '0X48', '电导率', 'd88', 'N5'),
(85, '0X49', '浊度', 'd89', 'N3'),
(86, '0X4A', '高锰酸盐指数', 'd90', 'F4,1'),
(87, '0X4B', '氧化还原电位', 'd91', 'F5,1'),
(88, '0X4C', '氨氮', 'd92', 'F6,2'),
(89, '0X4D', '总磷', 'd93', 'F5,3'),
(90, '0X4E', '总氮', 'd94', 'F5,2'),
(91, '0X4F', '总有机碳', 'd95', 'F4,2'),
(92, '0X50', '铜', 'd96', 'F7,4'),
(93, '0X51', '锌', 'd97', 'F6,4'),
(94, '0X52', '硒', 'd98', 'F7,5'),
(95, '0X53', '砷', 'd99', 'F7,5'),
(96, '0X54', '总汞', 'd100', 'F7,5'),
(97, '0X55', '镉', 'd101', 'F7,5'),
(98, '0X56', '铅', 'd102', 'F7,5'),
(99, '0X57', '叶绿素a', 'd103', 'F4,2'),
(100, '0X58', '水压1', 'd104', 'F6,2'),
(101, '0X59', '水压2', 'd105', 'F6,2'),
(102, '0X5A', '水压3', 'd106', 'F6,2'),
(103, '0X5B', '水压4', 'd107', 'F6,2'),
(104, '0X5C', '水压5', 'd108', 'F6,2'),
(105, '0X5D', '水压6', 'd109', 'F6,2'),
(106, '0X5E', '水压7', 'd110', 'F6,2'),
(107, '0X5F', '水压8', 'd111', 'F6,2'),
(108, '0X60', '水表1剩余水量', 'd112', 'F11,3'),
(109, '0X61', '水表2剩余水量', 'd113', 'F11,3'),
(110, '0X62', '水表3剩余水量', 'd114', 'F11,3'),
(111, '0X63', '水表4剩余水量', 'd115', 'F11,3'),
(112, '0X64', '水表5剩余水量', 'd116', 'F11,3'),
(113, '0X65', '水表6剩余水量', 'd117', 'F11,3'),
(114, '0X66', '水表7剩余水量', 'd118', 'F11,3'),
(115, '0X67', '水表8剩余水量', 'd119', 'F11,3'),
(116, '0X68', '水表1每小时水量', 'd120', 'F10,2'),
(117, '0X69', '水表2每小时水量', 'd121', 'F10,2'),
(118, '0X6A', '水表3每小时水量', 'd122', 'F10,2'),
(119, '0X6B', '水表4每小时水量', 'd123', 'F10,2'),
(120, '0X6C', '水表5每小时水量', 'd124', 'F10,2'),
(121, '0X6D', '水表6每小时水量', 'd125', 'F10,2'),
(122, '0X6E', '水表7每小时水量', 'd126', 'F10,2'),
(123, '0X6F', '水表8每小时水量', 'd127', 'F10,2'),
(124, '0XFF02', '温度', 'd134', 'F4,1'),
(125, '0XFF03', '信号强度', 'd22', 'N2'),
(126, '0XFF04', '累积流量', 'd23', 'F11,3'),
(127, '0XFF37', '启闭机限位', 'd135', 'F5,2'),
(128, '0XFF47', '阀控器列表', 'd136', 'H'),
(129, '0XFF6E', '启闭机动作', 'd138', 'N2'),
(130, '0XFF81', '启闭机状态', 'd139', 'N2'),
(131, '0XFFD5', '启闭机序号', 'd140', 'N2'),
(132, '0X70', '交流A相电压', 'd128', 'F4,1'),
(133, '0X71', '交流B相电压', 'd129', 'F4,1'),
(134, '0X72', '交流C相电压', 'd130', 'F4,1'),
(135, '0X73', '交流A相电流', 'd131', 'F4,1'),
(136, '0X74', '交流B相电流', 'd132', 'F4,1'),
(137, '0X75', '交流C相电流', 'd133', 'F4,1'),
(138, '0XFF4C', '开关状态', 'd137', 'H2'),
(139, '0XFFB1', '纬度', 'd141', 'A'),
(140, '0XFFB2', '经度', 'd142', 'A'),
(141, '0XFFD6', 'TY1流量', 'd143', 'F7,3'),
(142, '0XFFD7', 'TY2流量', 'd144', 'F7,3'),
(143, '0XFFD8', 'TY3流量', 'd145', 'F7,3'),
(144, '0XFFD9', 'TY4流量', 'd146', 'F7,3'),
(145, '0XFF15', 'DL2电导率', 'd147', 'N5'),
(146, '0XFF16', 'DL3电导率', 'd148', 'N5'),
(147, '0XFF17', 'DL4电导率', 'd149', 'N5'),
(148, '0XFF18', 'DL5电导率', 'd150', 'N5'),
(149, '0XFF19', 'DL6电导率', 'd151', 'N5'),
(150, '0XFF1A', 'DL7电导率', 'd152', 'N5'),
(151, '0XFF53', 'DL8电导率', 'd153', 'N5'),
(152, '0XFF1B', 'TL2地温', 'd154', 'F3,1'),
(153, '0XFF1C', 'TL3地温', 'd155', 'F3,1'),
(154, '0XFF1D', 'TL4地温', 'd156', 'F3,1'),
(155, '0XFF1E', 'TL5地温', 'd157', 'F3,1'),
(156, '0XFF1F', 'TL6地温', 'd158', 'F3,1'),
(157, '0XFF20', 'TL7地温', 'd159', 'F3,1'),
(158, '0XFF21', 'TL8地温', 'd160', 'F3,1'),
(159, '0XD3', '召测确认数据', 'd161', 'H'),
(160, 'Z', '测流水位', 'd339', 'A'),
(161, 'AI', 'ASCII气温', 'd340', 'A'),
(162, 'US', '风速', 'd341', 'A'),
(163, 'UC', '风向', 'd342', 'A'),
(164, 'ROLL', '横摇', 'd343', 'A'),
(165, 'PEND', '纵摆', 'd344', 'A'),
(166, 'VTM', '小车电压', 'd345', 'A'),
(167, 'VT', '设备电压', 'd346', 'A'),
(168, 'VJ', '垂线流速', 'd347', 'A'),
(169, 'SJLL', '实际流量', 'd348', 'A'),
(170, 'ZTM', '小车状态', 'd349', 'A'),
(171, 'ZTS', '测流状态', 'd350', 'A'),
(172, 'TS01', '张力1', 'd351', 'A'),
(173, 'TS02', '张力2', 'd352', 'A'),
(174, 'DIS', '起点距', 'd353', 'A');

INSERT IGNORE INTO dict_sensorparameter (id, keyvalue, format, detial) VALUES
(14, '0X01', 'H8', '中心站地址'),
(15, '0X02', 'H10', '遥测站地址'),
(16, '0X03', 'H4', '密码'),
(17, '0X0C', 'N2', '工作方式'),
(18, '0X0D', 'H16', '遥测站采集要素设置'),
(19, '0X0F', 'H', '中心站电话号码'),
(20, '0X10', 'N2', '遥测终端机状态'),
(21, '0X11', 'N2', 'ASCII呼叫方式'),
(22, '0X12', 'N2', '遥测终端类型'),
(27, '0X04', 'H', '中心站1主信道类型及地址'),
(28, '0X05', 'H', '中心站1备用信道类型及地址'),
(29, '0X06', 'H', '中心站2主信道类型及地址'),
(30, '0X07', 'H', '中心站2备用信道类型及地址'),
(31, '0X08', 'H', '中心站3主信道类型及地址'),
(32, '0X09', 'H', '中心站3备用信道类型及地址'),
(33, '0X0A', 'H', '中心站4主信道类型及地址'),
(35, '0X20', 'N2', '采集方式'),
(36, '0X21', 'N2', '数据发送方式'),
(37, '0X22', 'N4', '采集间隔(分钟)'),
(38, '0X23', 'N4', '定时采集时间点'),
(39, '0X24', 'N4', '固定发送时间点(主动)'),
(40, '0X27', 'F6,2', '水压气压补偿大气压'),
(41, '0X28', 'F6,2', '水大气压零点值'),
(42, '0X29', 'N2', '允许修改大气压零点值'),
(43, '0X2A', 'N4', '事件区域触发的高采样开始时间'),
(44, '0X30', 'N2', '水位单位'),
(45, '0X31', 'F7,3', '水位基值'),
(46, '0X32', 'F7,3', '水位超限阈值'),
(47, '0X38', 'N2', '流速单位'),
(48, '0X40', 'F5,3', '瞬时流速'),
(50, '0X25', 'N4', '水位历史数据存储间隔'),
(51, '0X26', 'N4', '历史数据发送间隔'),
(52, '0XFF01', 'H', 'MTR参数 FF01'),
(53, '0XFF02', 'H', 'MTR参数 FF02'),
(54, '0XFF03', 'H', 'MTR参数 FF03'),
(55, '0XFF04', 'H', 'MTR参数 FF04'),
(56, '0XFF05', 'H', 'MTR参数 FF05'),
(57, '0XFF06', 'H', 'MTR参数 FF06'),
(58, '0XFF07', 'H', 'MTR参数 FF07'),
(59, '0XFF08', 'H', 'MTR参数 FF08'),
(60, '0XFF09', 'H', 'MTR参数 FF09'),
(61, '0XFF0A', 'H', 'MTR参数 FF0A'),
(62, '0XFF0B', 'H', 'MTR参数 FF0B'),
(63, '0XFF0C', 'H', 'MTR参数 FF0C'),
(64, '0XFF0D', 'H', 'MTR参数 FF0D'),
(65, '0XFF0E', 'H', 'MTR参数 FF0E'),
(66, '0XFF0F', 'H', 'MTR参数 FF0F'),
(67, '0XFF10', 'H', 'MTR参数 FF10'),
(68, '0XFF11', 'H', 'MTR参数 FF11'),
(69, '0XFF12', 'H', 'MTR参数 FF12'),
(70, '0XFF13', 'H', 'MTR参数 FF13'),
(71, '0XFF14', 'H', 'MTR参数 FF14'),
(72, '0XFF15', 'H', 'MTR参数 FF15'),
(73, '0XFF16', 'H', 'MTR参数 FF16'),
(74, '0XFF17', 'H', 'MTR参数 FF17'),
(84, '0XFF18', 'H', 'MTR参数 FF18'),
(85, '0XFF19', 'H', 'MTR参数 FF19'),
(86, '0XFF1A', 'H', 'AIO参数 FF1A'),
(87, '0XFF1B', 'H', 'AIO参数 FF1B'),
(88, '0XFF1C', 'H', 'AIO参数 FF1C'),
(89, '0XFF1D', 'H', 'AIO参数 FF1D'),
(90, '0XFF1E', 'H', 'AIO参数 FF1E'),
(91, '0XFF1F', 'H', 'AIO参数 FF1F'),
(92, '0XFF20', 'H', 'AIO参数 FF20'),
(93, '0XFF21', 'H', 'AIO参数 FF21'),
(94, '0XFF22', 'H', 'AIO参数 FF22'),
(95, '0XFF23', 'H', 'AIO参数 FF23'),
(96, '0XFF24', 'H', 'AIO参数 FF24'),
(97, '0XFF25', 'H', 'AIO参数 FF25'),
(98, '0XFF26', 'H', 'AIO参数 FF26'),
(99, '0XFF27', 'H', 'AIO参数 FF27'),
(100, '0XFF28', 'H', 'AIO参数 FF28'),
(101, '0XFF29', 'H', 'AIO参数 FF29'),
(102, '0XFF2A', 'H', 'AIO参数 FF2A'),
(103, '0XFF2B', 'H', 'AIO参数 FF2B'),
(104, '0XFF2C', 'H', 'AIO参数 FF2C'),
(105, '0XFF2D', 'H', 'AIO参数 FF2D'),
(106, '0XFF2E', 'H', 'AIO参数 FF2E'),
(107, '0XFF2F', 'H', 'AIO参数 FF2F'),
(108, '0XFF30', 'H', 'AIO参数 FF30'),
(109, '0XFF31', 'H', 'AIO参数 FF31'),
(110, '0XFF32', 'H', 'AIO参数 FF32'),
(111, '0XFF33', 'H', 'PWM1参数 FF33'),
(112, '0XFF34', 'H', 'PWM1参数 FF34'),
(113, '0XFF38', 'H', 'PWM1参数 FF38'),
(114, '0XFF39', 'H', 'PWM1参数 FF39'),
(115, '0XFF3A', 'H', 'PWM1参数 FF3A'),
(116, '0XFF3B', 'H', 'PWM1参数 FF3B'),
(117, '0XFF3C', 'H', 'PWM1参数 FF3C'),
(118, '0XFF3D', 'H', 'PWM1参数 FF3D'),
(119, '0XFF3E', 'H', 'PWM1参数 FF3E'),
(120, '0XFF3F', 'H', 'PWM1参数 FF3F'),
(121, '0XFF40', 'H', 'PWM1参数 FF40'),
(122, '0XFF41', 'H', 'PWM1参数 FF41'),
(123, '0XFF46', 'H', 'PWM1参数 FF46'),
(124, '0XFF48', 'H', 'PWM1参数 FF48'),
(125, '0XFF4C', 'H', 'PWM1参数 FF4C'),
(126, '0XFF4D', 'H', 'PWM1参数 FF4D'),
(127, '0XFF35', 'H', 'PWM2/RTR2参数 FF35'),
(128, '0XFF36', 'H', 'PWM2/RTR2参数 FF36'),
(129, '0XFF47', 'H', 'PWM2/RTR2参数 FF47'),
(130, '0XFF37', 'H', 'PWM2/RTR2参数 FF37'),
(131, '0XFF42', 'H', 'PWM2/RTR2参数 FF42'),
(132, '0XFF43', 'H', 'PWM2/RTR2参数 FF43'),
(133, '0XFF44', 'H', 'PWM2/RTR2参数 FF44'),
(134, '0XFF45', 'H', 'PWM2/RTR2参数 FF45'),
(135, '0XFF49', 'H', 'PWM2/RTR2参数 FF49'),
(136, '0XFF4A', 'H', 'PWM2/RTR2参数 FF4A'),
(137, '0XFF4B', 'H', 'PWM2/RTR2参数 FF4B'),
(138, '0XFF52', 'H', 'PWM2/RTR2参数 FF52'),
(139, '0XFF4E', 'H', 'RTR3/AIO3参数 FF4E'),
(140, '0XFF4F', 'H', 'RTR3/AIO3参数 FF4F'),
(142, '0XFF50', 'H', 'RTR3/AIO3参数 FF50'),
(143, '0XFF51', 'H', 'RTR3/AIO3参数 FF51'),
(144, '0XFF58', 'N2', 'RTR3/AIO3参数 FF58'),
(145, '0XFF53', 'H', '扩展参数 FF53'),
(146, '0XFF54', 'H', '扩展参数 FF54'),
(147, '0XFF55', 'H', '扩展参数 FF55'),
(148, '0XFF56', 'H', '扩展参数 FF56'),
(149, '0XFF57', 'H', '扩展参数 FF57'),
(150, '0X41', 'N2', '瞬时流量单位'),
(151, '0X42', 'F9,3', '瞬时流量1'),
(152, '0X43', 'F11,3', '累计流量'),
(153, '0X44', 'F9,3', '流量超限阈值'),
(154, '0XFF58', 'N2', '短信报警使能'),
(155, '0XFF59', 'N2', '短信报警级别设置'),
(156, '0XFF5A', 'N2', '错误是否记录'),
(157, '0XFF5B', 'N4', '仅水旱灾界站采集间隔'),
(158, '0XFF5C', 'N2', '实际安装的电流传感器个数');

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

-- 用户、单位、项目、系统权限、运维工单

CREATE TABLE IF NOT EXISTS sys_user (
  id varchar(64) NOT NULL,
  code varchar(64) NOT NULL,
  name varchar(100) DEFAULT NULL,
  password varchar(100) DEFAULT NULL,
  phone varchar(255) DEFAULT NULL,
  mail varchar(255) DEFAULT NULL,
  company varchar(64) DEFAULT NULL,
  date datetime DEFAULT NULL,
  register_id varchar(255) DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_sys_user_code (code),
  KEY idx_sys_user_phone (phone)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role (
  id varchar(64) NOT NULL,
  role_name varchar(100) DEFAULT NULL,
  role_code varchar(100) DEFAULT NULL,
  subsystem_id int DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_role (
  id varchar(64) NOT NULL,
  user_id varchar(64) DEFAULT NULL,
  role_id varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_sys_user_role_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_right (
  id int NOT NULL AUTO_INCREMENT,
  name varchar(100) DEFAULT NULL,
  system_code int DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_right_role (
  id int NOT NULL AUTO_INCREMENT,
  role_id varchar(64) DEFAULT NULL,
  right_id int DEFAULT NULL,
  system_code int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_sys_right_role_role (role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_menu (
  code int NOT NULL,
  module_name varchar(100) DEFAULT NULL,
  module_rank int DEFAULT NULL,
  parent_code int DEFAULT NULL,
  system_code int DEFAULT NULL,
  PRIMARY KEY (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_menu_role (
  id int NOT NULL AUTO_INCREMENT,
  role_id varchar(64) DEFAULT NULL,
  menu_id int DEFAULT NULL,
  system_code int DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_sys_menu_role_role (role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_subsystem (
  id int NOT NULL AUTO_INCREMENT,
  subsystem_name varchar(100) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_subsystem_user (
  id int NOT NULL AUTO_INCREMENT,
  subsystem_id int DEFAULT NULL,
  user_id varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_sys_subsystem_user_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_project (
  id varchar(64) NOT NULL,
  user_id varchar(64) DEFAULT NULL,
  project_id varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_sys_user_project_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_rtu (
  id int NOT NULL AUTO_INCREMENT,
  user_id varchar(64) DEFAULT NULL,
  station_id varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_sys_user_rtu_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 平台设置：图片等文件的根目录 filepath，数据保留天数 data_gate/data_real/data_hty，转发延时秒数 sec
CREATE TABLE IF NOT EXISTS sys_companylogo (
  id int NOT NULL AUTO_INCREMENT,
  company_name varchar(200) DEFAULT NULL,
  platform_name varchar(200) DEFAULT NULL,
  javagateway_name varchar(200) DEFAULT NULL,
  javagateway_url varchar(255) DEFAULT NULL,
  copyright varchar(255) DEFAULT NULL,
  filepath varchar(255) DEFAULT NULL,
  logo1 longtext,
  logo2 varchar(500) DEFAULT NULL,
  company_alias varchar(100) DEFAULT NULL,
  project_alias varchar(100) DEFAULT NULL,
  customer varchar(200) DEFAULT NULL,
  data_gate int DEFAULT NULL,
  data_real int DEFAULT NULL,
  data_hty int DEFAULT NULL,
  sec int DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_bll_companyinfo (
  company_id varchar(64) NOT NULL,
  company_name varchar(200) DEFAULT NULL,
  company_alias varchar(100) DEFAULT NULL,
  company_address varchar(255) DEFAULT NULL,
  province_id varchar(20) DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  lat varchar(30) DEFAULT NULL,
  lng varchar(30) DEFAULT NULL,
  level varchar(10) DEFAULT NULL,
  subsystem_id int DEFAULT NULL,
  PRIMARY KEY (company_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_bll_projectinfo (
  project_id varchar(64) NOT NULL,
  project_name varchar(200) DEFAULT NULL,
  project_alias varchar(100) DEFAULT NULL,
  project_address varchar(255) DEFAULT NULL,
  remark varchar(500) DEFAULT NULL,
  plan_finish_time int DEFAULT NULL,
  province_id varchar(20) DEFAULT NULL,
  city_id varchar(20) DEFAULT NULL,
  father_project varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  PRIMARY KEY (project_id),
  KEY idx_t_bll_projectinfo_father (father_project)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_bll_project_company (
  id varchar(64) NOT NULL,
  project_id varchar(64) DEFAULT NULL,
  company_id varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_t_bll_project_company_project (project_id),
  KEY idx_t_bll_project_company_company (company_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_bll_province (
  id varchar(20) NOT NULL,
  name varchar(50) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_bll_city (
  city_index varchar(20) NOT NULL,
  name varchar(50) DEFAULT NULL,
  province_code varchar(20) DEFAULT NULL,
  PRIMARY KEY (city_index),
  KEY idx_t_bll_city_province (province_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS dict_ip_blacklist (
  id int NOT NULL AUTO_INCREMENT,
  ip varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_dict_ip_blacklist_ip (ip)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 运维工单 sch_id：2 处理中，3 已完成
CREATE TABLE IF NOT EXISTS yw_work_order (
  order_id int NOT NULL AUTO_INCREMENT,
  company_id varchar(64) DEFAULT NULL,
  project_id varchar(64) DEFAULT NULL,
  otype_id int DEFAULT NULL,
  order_name varchar(200) DEFAULT NULL,
  order_summary varchar(1000) DEFAULT NULL,
  sch_id int DEFAULT NULL,
  possess_usercode varchar(64) DEFAULT NULL,
  planfinish_time datetime DEFAULT NULL,
  finish_time datetime DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  PRIMARY KEY (order_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 工单的运维人员
CREATE TABLE IF NOT EXISTS yw_order_persons (
  id int NOT NULL AUTO_INCREMENT,
  order_id int DEFAULT NULL,
  user_code varchar(64) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_yw_order_persons_user (user_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS yw_order_register (
  id int NOT NULL AUTO_INCREMENT,
  order_id int DEFAULT NULL,
  user_code varchar(64) DEFAULT NULL,
  ischange_battery int DEFAULT NULL,
  ischange_solar_battery int DEFAULT NULL,
  ischange_wire int DEFAULT NULL,
  ischange_rtu int DEFAULT NULL,
  ischange_sim int DEFAULT NULL,
  ischange_sensor int DEFAULT NULL,
  imgurl0 varchar(255) DEFAULT NULL,
  imgurl1 varchar(255) DEFAULT NULL,
  imgurl2 varchar(255) DEFAULT NULL,
  summary varchar(1000) DEFAULT NULL,
  longitude varchar(30) DEFAULT NULL,
  latitude varchar(30) DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_yw_order_register_order (order_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 初始数据：子系统、管理员角色（权限 1 = 系统维护，登录时据此判定 IS_SYSTEM）、管理员 admin/admin123
INSERT IGNORE INTO sys_subsystem (id, subsystem_name) VALUES (1, '默认子系统');

INSERT IGNORE INTO sys_role (id, role_name, role_code, subsystem_id) VALUES ('1', '系统管理员', 'admin', 1);

INSERT IGNORE INTO sys_right (id, name, system_code) VALUES (1, '系统维护', 4);

INSERT IGNORE INTO sys_right_role (id, role_id, right_id, system_code) VALUES (1, '1', 1, 4);

INSERT IGNORE INTO sys_user (id, code, name, password, phone, mail, company, date, register_id)
VALUES ('1', 'admin', '系统管理员', 'admin123', NULL, NULL, NULL, '2024-01-01 00:00:00', NULL);

INSERT IGNORE INTO sys_user_role (id, user_id, role_id) VALUES ('1', 'admin', '1');

INSERT IGNORE INTO sys_subsystem_user (id, subsystem_id, user_id) VALUES (1, 1, 'admin');

INSERT IGNORE INTO sys_companylogo (id, company_name, platform_name, javagateway_name, javagateway_url, copyright,
  filepath, logo1, logo2, company_alias, project_alias, customer, data_gate, data_real, data_hty, sec)
VALUES (1, '水利监测', '水利监测数据网关', '数据网关', '', '', './data/', NULL, NULL, NULL, NULL, NULL, 180, 30, 365, 10);

INSERT IGNORE INTO sys_menu (code, module_name, module_rank, parent_code, system_code) VALUES
(1, '基础信息', 1, 0, 4),
(2, '数据查询', 1, 0, 4),
(3, '远程控制', 1, 0, 4),
(4, '系统设置', 1, 0, 4),
(11, '单位管理', 2, 1, 4),
(12, '项目管理', 2, 1, 4),
(13, '用户管理', 2, 1, 4),
(14, '角色管理', 2, 1, 4),
(15, '测站管理', 2, 1, 4),
(21, '实时数据', 2, 2, 4),
(22, '历史数据', 2, 2, 4),
(23, '测站状态', 2, 2, 4),
(31, '参数设置', 2, 3, 4),
(32, '闸门控制', 2, 3, 4),
(33, '固件升级', 2, 3, 4),
(41, '通信设置', 2, 4, 4),
(42, '数据转发', 2, 4, 4);

INSERT IGNORE INTO sys_menu_role (id, role_id, menu_id, system_code) VALUES
(1, '1', 1, 4), (2, '1', 2, 4), (3, '1', 3, 4), (4, '1', 4, 4),
(5, '1', 11, 4), (6, '1', 12, 4), (7, '1', 13, 4), (8, '1', 14, 4), (9, '1', 15, 4),
(10, '1', 21, 4), (11, '1', 22, 4), (12, '1', 23, 4),
(13, '1', 31, 4), (14, '1', 32, 4), (15, '1', 33, 4),
(16, '1', 41, 4), (17, '1', 42, 4);

INSERT IGNORE INTO t_bll_province (id, name) VALUES
('110000', '北京市'),
('330000', '浙江省'),
('350000', '福建省');

INSERT IGNORE INTO t_bll_city (city_index, name, province_code) VALUES
('110100', '北京市', '110000'),
('330100', '杭州市', '330000'),
('330200', '宁波市', '330000'),
('350100', '福州市', '350000'),
('350200', '厦门市', '350000'),
('350900', '宁德市', '350000');

