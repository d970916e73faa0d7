/*
 * Holds a flat set of settings as a mutable bean: two ports, an address, a password, several name
 * and version strings, numeric limits and many on/off flags. The fields have capitalised names,
 * but each accessor is named from its lower-case parameter, and the boolean getters take an is
 * prefix, which gives names such as isIsImageDir. Most fields start at the Java defaults of 0,
 * false or null. Imagespath, UpdateSum and SimpleName are given explicit starting values.
 */
package com.misaza.gwmange.pojo;

public class sysparams  {
    /**
     * Port numbers are plain ints with no bounds check, so values outside 0 to 65535 are kept as
     * given.
     */
    private int ServerPort;
    private boolean ImageInDataBase;
    /**
     * Set explicitly to false, which is the same value a boolean field gets by default.
     */
    private boolean   Imagespath=false;
    private String ServerIP;
    private String ExitPassword;
    private String CompanyName;
    private boolean IsImageDirBeginTime;
    private boolean AutoStartRecv;
    private boolean SaveOrgData;
    private boolean ImageAddsy;
    private int LocalDbSaveDays;
    private boolean SaveDebugInfo;
    /**
     * Starts at 1024 until setUpdateSum replaces it; there is no range check, so zero or negative
     * values are accepted.
     */
    private int UpdateSum = 1024;
    private boolean ConnectionYun;
    private boolean IsImageDir;
    /**
     * Starts as a preset non-null name, so getSimpleName returns text before any setter runs,
     * unless null is set later.
     */
    private String SimpleName = "示例企业";
    private int GprsTimeOutMinutes;
    private String Version;
    private boolean ViewOrgBytes;
    private int ControlPort;
    private int DownloadOuttimeH;
    private boolean IsPTSub;

	public int getServerPort() {
		return ServerPort;
	}

	public void setServerPort(int serverPort) {
		this.ServerPort = serverPort;
	}

	public boolean isImageInDataBase() {
		return ImageInDataBase;
	}

	public void setImageInDataBase(boolean imageInDataBase) {
		this.ImageInDataBase = imageInDataBase;
	}

	public boolean isImagespath() {
		return Imagespath;
	}

	public void setImagespath(boolean imagespath) {
		// Works without "this." because the field Imagespath and the parameter imagespath differ
		// only in case.
		Imagespath = imagespath;
	}

	public String getServerIP() {
		return ServerIP;
	}

	public void setServerIP(String serverIP) {
		this.ServerIP = serverIP;
	}

	public String getExitPassword() {
		return ExitPassword;
	}

	public void setExitPassword(String exitPassword) {
		this.ExitPassword = exitPassword;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		this.CompanyName = companyName;
	}

	/**
	 * Bean naming adds is to the field name IsImageDirBeginTime, so the getter reads
	 * isIsImageDirBeginTime while the setter is setIsImageDirBeginTime.
	 */
	public boolean isIsImageDirBeginTime() {
		return IsImageDirBeginTime;
	}

	public void setIsImageDirBeginTime(boolean isImageDirBeginTime) {
		this.IsImageDirBeginTime = isImageDirBeginTime;
	}

	public boolean isAutoStartRecv() {
		return AutoStartRecv;
	}

	public void setAutoStartRecv(boolean autoStartRecv) {
		this.AutoStartRecv = autoStartRecv;
	}

	public boolean isSaveOrgData() {
		return SaveOrgData;
	}

	public void setSaveOrgData(boolean saveOrgData) {
		this.SaveOrgData = saveOrgData;
	}

	public boolean isImageAddsy() {
		return ImageAddsy;
	}

	public void setImageAddsy(boolean imageAddsy) {
		this.ImageAddsy = imageAddsy;
	}

	public int getLocalDbSaveDays() {
		return LocalDbSaveDays;
	}

	public void setLocalDbSaveDays(int localDbSaveDays) {
		this.LocalDbSaveDays = localDbSaveDays;
	}

	public boolean isSaveDebugInfo() {
		return SaveDebugInfo;
	}

	public void setSaveDebugInfo(boolean saveDebugInfo) {
		this.SaveDebugInfo = saveDebugInfo;
	}

	public int getUpdateSum() {
		return UpdateSum;
	}

	/**
	 * Like every setter here, it stores the value directly, with no validation and no side
	 * effects.
	 */
	public void setUpdateSum(int updateSum) {
		this.UpdateSum = updateSum;
	}

	public boolean isConnectionYun() {
		return ConnectionYun;
	}

	public void setConnectionYun(boolean connectionYun) {
		this.ConnectionYun = connectionYun;
	}

	public boolean isIsImageDir() {
		return IsImageDir;
	}

	public void setIsImageDir(boolean isImageDir) {
		this.IsImageDir = isImageDir;
	}

	public String getSimpleName() {
		return SimpleName;
	}

	public void setSimpleName(String simpleName) {
		this.SimpleName = simpleName;
	}

	public int getGprsTimeOutMinutes() {
		return GprsTimeOutMinutes;
	}

	public void setGprsTimeOutMinutes(int gprsTimeOutMinutes) {
		this.GprsTimeOutMinutes = gprsTimeOutMinutes;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		this.Version = version;
	}

	public boolean isViewOrgBytes() {
		return ViewOrgBytes;
	}

	public void setViewOrgBytes(boolean viewOrgBytes) {
		this.ViewOrgBytes = viewOrgBytes;
	}

	public int getControlPort() {
		return ControlPort;
	}

	public void setControlPort(int controlPort) {
		this.ControlPort = controlPort;
	}

	public int getDownloadOuttimeH() {
		return DownloadOuttimeH;
	}

	public void setDownloadOuttimeH(int downloadOuttimeH) {
		this.DownloadOuttimeH = downloadOuttimeH;
	}

	public boolean isIsPTSub() {
		return IsPTSub;
	}

	/**
	 * Follows the same pattern as the other Is-prefixed flags: the getter is isIsPTSub and the
	 * setter is setIsPTSub.
	 */
	public void setIsPTSub(boolean isPTSub) {
		this.IsPTSub = isPTSub;
	}
    
}
