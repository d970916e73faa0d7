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
VALUES (1, '水利监测', '水利监测数据网关', '数据网关', '', '', './data', NULL, NULL, NULL, NULL, NULL, 180, 30, 365, 10);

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
