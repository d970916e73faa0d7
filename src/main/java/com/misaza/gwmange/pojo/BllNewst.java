/*
 * Carries one station's latest state as a plain bean: address, name, type, maker and protocol ids,
 * status, code format, version, parameter strings, station id, online and keep-online flags,
 * password, phone, central station, device identification, flow settings, and the last data time
 * with its content. Accessors do no checks. Only address, name, version, the parameter strings,
 * rtu number and station id are trimmed. datatime carries Spring and Jackson date-format
 * annotations, so requests and JSON both use the same text layout.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class BllNewst {
    private Integer id;

    private String stationaddr;

    private String stationname;

    private String stationtype;

    private Integer rtumanid;

    private Integer stationstatus;

    private Integer codefromat;

    private String version;

    private String paramstring;

    private String localparamstring;

    private String stationrtuno;

    private Integer rtuagreeid;

    private String stationId;

    private String online;

    private String iskeeponline;

    private String password;

    private String phone;
    private String centralStation;


    /**
     * The field name starts with a capital letter, but the accessors getIdentification and
     * setIdentification expose it as the bean property identification.
     */
    private String Identification;//rtu对应的设备标识

    private Integer flowInterval;//流量计计算时间间隔
    private Integer flowCalculation;
    /**
     * DateTimeFormat applies when Spring binds request text to this Date; JsonFormat applies when
     * Jackson writes or reads JSON and uses the GMT+8 zone, so the same instant can print with a
     * different hour than in the server's local zone.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date datatime;
    private String datacontent;

    public Date getDatatime() {
        return datatime;
    }

    public void setDatatime(Date datatime) {
        this.datatime = datatime;
    }

    public String getDatacontent() {
        return datacontent;
    }

    public void setDatacontent(String datacontent) {
        this.datacontent = datacontent;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getFlowCalculation() {
        return flowCalculation;
    }

    public void setFlowCalculation(Integer flowCalculation) {
        this.flowCalculation = flowCalculation;
    }

    public Integer getFlowInterval() {
        return flowInterval;
    }

    public void setFlowInterval(Integer flowInterval) {
        this.flowInterval = flowInterval;
    }

    public String getCentralStation() {
        return centralStation;
    }

    public void setCentralStation(String centralStation) {
        this.centralStation = centralStation;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIskeeponline() {
        return iskeeponline;
    }

    public void setIskeeponline(String iskeeponline) {
        this.iskeeponline = iskeeponline;
    }

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        // Trimmed, with null kept as null; stationtype just below is stored unchanged.
        this.stationaddr = stationaddr == null ? null : stationaddr.trim();
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname == null ? null : stationname.trim();
    }

    public String getStationtype() {
        return stationtype;
    }

    public void setStationtype(String stationtype) {
        // Stored without trimming, unlike stationaddr and stationname.
        this.stationtype = stationtype;
    }

    public Integer getRtumanid() {
        return rtumanid;
    }

    public void setRtumanid(Integer rtumanid) {
        this.rtumanid = rtumanid;
    }

    public Integer getStationstatus() {
        return stationstatus;
    }

    public void setStationstatus(Integer stationstatus) {
        this.stationstatus = stationstatus;
    }

    public Integer getCodefromat() {
        return codefromat;
    }

    public void setCodefromat(Integer codefromat) {
        this.codefromat = codefromat;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version == null ? null : version.trim();
    }

    public String getParamstring() {
        return paramstring;
    }

    public void setParamstring(String paramstring) {
        this.paramstring = paramstring == null ? null : paramstring.trim();
    }

    public String getLocalparamstring() {
        return localparamstring;
    }

    public void setLocalparamstring(String localparamstring) {
        this.localparamstring = localparamstring == null ? null : localparamstring.trim();
    }

    public String getStationrtuno() {
        return stationrtuno;
    }

    public void setStationrtuno(String stationrtuno) {
        this.stationrtuno = stationrtuno == null ? null : stationrtuno.trim();
    }

    public Integer getRtuagreeid() {
        return rtuagreeid;
    }

    public void setRtuagreeid(Integer rtuagreeid) {
        this.rtuagreeid = rtuagreeid;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        // Trimmed so that surrounding spaces in a station id do not make otherwise equal ids
        // differ.
        this.stationId = stationId == null ? null : stationId.trim();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        // The online flag is kept as a String; nothing here limits which values it may hold.
        this.online = online;
    }

    public String getIdentification() {
        return Identification;
    }

    /**
     * Assigns the capitalised field; there is no this. prefix because the parameter name differs
     * from the field name.
     */
    public void setIdentification(String identification) {
        Identification = identification;
    }
}
