/*
 * Descriptive record for one gate station: its ids and address, gate geometry and flow limits, its
 * location in two forms, and the project, company and channel it belongs to. Values are held as
 * boxed numbers or text and returned unchanged. toString prints only a small subset of the fields,
 * so a logged instance shows id, station and volume data but not location or ownership.
 */
package com.misaza.gwmange.pojo;

public class RtuInfoGate {

	/** 编号 */
	private Integer id;
	
	/** 站号 */
	private String stationId;
	
	/**
	 * This field, like the other boxed numbers such as passFlow and gatePoreNum, stays null until
	 * set; auto-unboxing it into a primitive throws NullPointerException.
	 */
	private Integer gateTypeId;
	
	
	/**
	 * Flow limits use Double, while maxHeight, waterVolume and closeGateFlow are held as String,
	 * and nothing here parses or converts between the two.
	 */
	private Double passFlow;
	
	private Double maxPassFlow;
	
	private Integer gatePoreNum;
	/** 闸门高度 */
	private String maxHeight;
	
	private Integer shoreSeparation;
	/**坐标 */
	private String coordinate;
	
	private Integer canalId;
	
	private String directOpening;
	/** 注水槽容积 */
	private String waterVolume;
	/** 测站地址 */
	private String stationAddr;
	/**测站名称*/
	private String stationAlias;
	private String waterGateType;
	/** 工程编号 */
	private String projectId;
	/** 工程名称 */
	private String projectAlias;
	/** 所属单位编号 */
	private String companyId;
	/** 所属单位名称 */
	private String companyAlias;
	/**经度*/
	private String longitude;
	/**纬度*/
	private String latitude;
	/** 渠道名称 */
	private String channelName;
	/** 闭合流量 */
	private String closeGateFlow;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * stationId and stationAddr are separate values; neither accessor derives one from the other.
	 */
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public Integer getGateTypeId() {
		return gateTypeId;
	}
	public void setGateTypeId(Integer gateTypeId) {
		this.gateTypeId = gateTypeId;
	}
	public Double getPassFlow() {
		return passFlow;
	}
	public void setPassFlow(Double passFlow) {
		this.passFlow = passFlow;
	}
	public Double getMaxPassFlow() {
		return maxPassFlow;
	}
	public void setMaxPassFlow(Double maxPassFlow) {
		this.maxPassFlow = maxPassFlow;
	}
	public Integer getGatePoreNum() {
		return gatePoreNum;
	}
	public void setGatePoreNum(Integer gatePoreNum) {
		this.gatePoreNum = gatePoreNum;
	}
	
	public String getMaxHeight() {
		return maxHeight;
	}
	public void setMaxHeight(String maxHeight) {
		this.maxHeight = maxHeight;
	}
	public Integer getShoreSeparation() {
		return shoreSeparation;
	}
	public void setShoreSeparation(Integer shoreSeparation) {
		this.shoreSeparation = shoreSeparation;
	}
	/**
	 * coordinate is kept apart from longitude and latitude; no setter copies one into the other,
	 * so updating one leaves the others as they were.
	 */
	public String getCoordinate() {
		return coordinate;
	}
	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}
	public Integer getCanalId() {
		return canalId;
	}
	public void setCanalId(Integer canalId) {
		this.canalId = canalId;
	}
	public String getDirectOpening() {
		return directOpening;
	}
	public void setDirectOpening(String directOpening) {
		this.directOpening = directOpening;
	}
	public String getWaterVolume() {
		return waterVolume;
	}
	public void setWaterVolume(String waterVolume) {
		this.waterVolume = waterVolume;
	}
	public String getStationAddr() {
		return stationAddr;
	}
	public void setStationAddr(String stationAddr) {
		this.stationAddr = stationAddr;
	}
	public String getStationAlias() {
		return stationAlias;
	}
	public void setStationAlias(String stationAlias) {
		this.stationAlias = stationAlias;
	}
	public String getWaterGateType() {
		return waterGateType;
	}
	public void setWaterGateType(String waterGateType) {
		this.waterGateType = waterGateType;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	/**
	 * Project, company and channel names are stored next to their ids, and nothing here keeps a
	 * name in step when its id changes.
	 */
	public String getProjectAlias() {
		return projectAlias;
	}
	public void setProjectAlias(String projectAlias) {
		this.projectAlias = projectAlias;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getCompanyAlias() {
		return companyAlias;
	}
	public void setCompanyAlias(String companyAlias) {
		this.companyAlias = companyAlias;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getCloseGateFlow() {
		return closeGateFlow;
	}
	public void setCloseGateFlow(String closeGateFlow) {
		this.closeGateFlow = closeGateFlow;
	}
	
	
	/**
	 * A field added to the class does not appear in this output unless it is also appended here.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Only id, stationId, waterVolume and closeGateFlow are printed; with id 3, stationId S1
		// and the rest unset, the result is RtuInfoGate [id=3, stationId=S1, waterVolume=null,
		// closeGateFlow=null].
		builder.append("RtuInfoGate [id=").append(id).append(", stationId=")
				.append(stationId).append(", waterVolume=").append(waterVolume)
				.append(", closeGateFlow=").append(closeGateFlow).append("]");
		return builder.toString();
	}
	
	
}
