/*
 * Row describing how one element of an incoming message maps onto a database column: which table
 * and field it fills, under which message and station type, whether it is a key or may be null,
 * and its default value. Plain accessors store and return each value unchanged.
 */
package com.misaza.gwmange.pojo;

/**
 * @ClassName ParaDataallocation
 * @Description 测试接受信息
 */
public class ParaDataallocation {
	private Integer ID;
	/**
	 * This flag, IsKey and AllowNull are strings rather than booleans, so the accepted spellings
	 * are fixed only by whoever fills and reads them.
	 */
	private String IsAuto;
	/**
	 * /节点名/
	 */
	private String ElementKey;
	/**
	 * 数据库字段名
	 */
	private String FieldName;
	
	private String MessageType;
	/**
	 * 是否是主键
	 */
	private String IsKey;
	/**
	 * 是否允许为空
	 */
	private String AllowNull;
	/**
	 * 数据库表名
	 */
	private String TableName;
	/**
	 * dbid
	 */
	private Integer DbId;
	
	/**
	 * 测站类型
	 */
	
	private String stationType;
	
	/**
	 * 默认值
	 */
	private String defaultValue;
	
	
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public String getStationType() {
		return stationType;
	}
	public void setStationType(String stationType) {
		this.stationType = stationType;
	}
	public Integer getDbId() {
		return DbId;
	}
	/**
	 * The parameter differs from the field DbId only in case, so the unqualified assignment writes
	 * the field; the other capitalised fields are set the same way.
	 */
	public void setDbId(Integer dbId) {
		DbId = dbId;
	}
	public Integer getID() {
		return ID;
	}
	public void setID(Integer iD) {
		ID = iD;
	}
	public String getIsAuto() {
		return IsAuto;
	}
	public void setIsAuto(String isAuto) {
		IsAuto = isAuto;
	}
	public String getElementKey() {
		return ElementKey;
	}
	public void setElementKey(String elementKey) {
		ElementKey = elementKey;
	}
	public String getFieldName() {
		return FieldName;
	}
	public void setFieldName(String fieldName) {
		FieldName = fieldName;
	}
	public String getMessageType() {
		return MessageType;
	}
	public void setMessageType(String messageType) {
		MessageType = messageType;
	}
	public String getIsKey() {
		return IsKey;
	}
	public void setIsKey(String isKey) {
		IsKey = isKey;
	}
	public String getAllowNull() {
		return AllowNull;
	}
	public void setAllowNull(String allowNull) {
		AllowNull = allowNull;
	}
	public String getTableName() {
		return TableName;
	}
	public void setTableName(String tableName) {
		TableName = tableName;
	}
	
	
}
