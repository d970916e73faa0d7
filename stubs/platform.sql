-- Stand-in for the third-party platform database that waterLib (MainDBUtils, FormMain) writes to:
-- only the tables and columns its SQL uses. Apply it to the database of the setting platform.url
-- (jdbc.properties, default gwplatform), e.g.  mysql -uroot gwplatform < stubs/platform.sql
-- (platformType 3: MainDBUtils; platformType 2: FormMain, which registers the gateway and its stations)

CREATE TABLE IF NOT EXISTS t_equipment (
  equipment_id varchar(64) NOT NULL,
  area_id varchar(64) DEFAULT NULL,
  equipment_hardware_id varchar(64) DEFAULT NULL,
  PRIMARY KEY (equipment_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_runinfo_valve (
  equipment_id varchar(64), signal_size varchar(32), electric_voltage varchar(32), gather_time datetime, create_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_area_picture (
  area_id varchar(64), equipment_id varchar(64), picture_name varchar(255), gather_time datetime, create_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_runinfo_waterlevel (
  waterlevel varchar(32), equipment_id varchar(64), gather_time datetime, create_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_runinfo_waterpump (
  signal_size varchar(32), pressure varchar(32), total_water_flow varchar(32), electric_voltage varchar(32),
  timely_water_flow varchar(32), gather_time datetime, create_time datetime, equipment_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_runinfo_weather_humidity (
  humidity varchar(32), depth varchar(8), gather_time datetime, create_time datetime, equipment_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_runinfo_weather_station (
  signal_size varchar(32), wind_speed varchar(32), wind_direction varchar(32), air_temperature varchar(32),
  humidity varchar(32), pressure varchar(32), electric_voltage varchar(32), gather_time datetime, create_time datetime,
  equipment_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS project_info (
  project_id varchar(64) NOT NULL, project_name varchar(128), project_alias varchar(128), project_ip varchar(64),
  create_time date, project_enable varchar(8), status varchar(8), ispass varchar(8), project_code varchar(16),
  PRIMARY KEY (project_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS rtu_info (
  station_id varchar(64) NOT NULL, station_rtuno varchar(64), station_addr varchar(64), station_alias varchar(128),
  station_type varchar(16), station_element varchar(1000), station_man varchar(128), station_status varchar(16),
  station_version varchar(64), project_id varchar(64), create_datetime date, station_upchannel varchar(32),
  PRIMARY KEY (station_id)
) DEFAULT CHARSET=utf8mb4;
