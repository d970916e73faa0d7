/*
 * Maps the columns of an external database table to configuration fields: element key, message
 * type, station types and default value. getColumnNames gets connection settings by database id
 * through ParaDatabaseMapper and reads the table's columns through TablesUtil. It then merges each
 * column with any saved mapping from ParaDataallocationMapper and turns codes into display names
 * through the dictionary mappers. ParaDataallocation saves the mapping for one column. It first
 * checks the submitted station types against those already stored for the table, then updates or
 * inserts depending on whether a mapping exists for the same database id, table and field. The
 * other methods list station types, delete a mapping by ID, or return the raw saved mappings for
 * one field.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.dao.DictMsgtypeMapper;
import com.misaza.gwmange.dao.DictStationtypeMapper;
import com.misaza.gwmange.dao.ParaDataallocationMapper;
import com.misaza.gwmange.dao.ParaDatabaseMapper;
import com.misaza.gwmange.pojo.ParaDataallocation;
import com.misaza.gwmange.pojo.ParaDatabase;
import com.misaza.gwmange.service.ParaDataallocationService;
import com.misaza.gwmange.util.ContextUtil;
import com.misaza.gwmange.util.TablesUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParaDataallocationServiceImpl implements ParaDataallocationService{
	Connection conn = null;  
	PreparedStatement stat = null;  
	ResultSet rs = null;
	@Autowired
	ParaDataallocationMapper bdaMapper;
	@Autowired
	DictMsgtypeMapper dictMsgtypeMapper;
	@Autowired
	DictElementMapper dictElementMapper;
	@Autowired
	ParaDatabaseMapper paraDatabaseMapper;
	@Autowired
	DictStationtypeMapper dictStationtypeMapper;
	
	@Override
	public ContextUtil getColumnNames(int databasename,String tables) {
		ContextUtil cu = new ContextUtil(); 
		TablesUtil database = new TablesUtil();
		List<ParaDatabase> listParaDatabase = paraDatabaseMapper.selectdatabase(databasename);
		String DRIVER = listParaDatabase.get(0).getDbDriver();
		String URL = listParaDatabase.get(0).getUrl();
		String USERNAME = listParaDatabase.get(0).getUsername();
		String PASSWORD = listParaDatabase.get(0).getPassword();
		String dbType = listParaDatabase.get(0).getDbType();
		int connid = listParaDatabase.get(0).getConnid();
             
            // Each column entry returned here becomes one JSON row in the result.
            List<ParaDataallocation> table = database.getColumnNames(DRIVER, URL, USERNAME, PASSWORD,tables,connid,dbType);
            for(int i=0;i<table.size();i++) {	
            	JSONObject obj = new JSONObject();
            	String FieldName = table.get(i).getFieldName();
            	// A null value becomes an empty string. The second test is always true when the
            	// first one holds, so any non-null value, including an empty one, passes through
            	// unchanged. The same pattern applies to IsKey, IsAuto and AllowNull.
            	if(FieldName == null && !"".equals(FieldName)) {
            		
            		obj.put("FieldName", "");
            	}else {
            		obj.put("FieldName", FieldName);
            	}
            	String IsKey = table.get(i).getIsKey();
            	if(IsKey == null && !"".equals(IsKey)) {
            		obj.put("IsKey", "");
            	}else {
            		obj.put("IsKey", IsKey);
            	}
            	String IsAuto = table.get(i).getIsAuto();
            	if(IsAuto == null && !"".equals(IsAuto)) {
            		obj.put("IsAuto", "");
            	}else {
            		obj.put("IsAuto", IsAuto);
            	}
            	String AllowNull = table.get(i).getAllowNull();
            	if(AllowNull == null && !"".equals(AllowNull)) {
            		obj.put("AllowNull", "");
            	}else {
            		obj.put("AllowNull", AllowNull);
            	}
            	// This looks up the saved mapping for the column by database id, table and field
            	// name, and uses only the first match. Without a match, the row gets empty strings
            	// for the mapped fields and no ID.
            	List<ParaDataallocation> getDataType = bdaMapper.getDataType(databasename, tables, FieldName);
        		if(getDataType != null && getDataType.size() > 0) {
        			Integer ID = getDataType.get(0).getID();
        			obj.put("ID", ID);
        			String defaultValue = getDataType.get(0).getDefaultValue();
        			if(defaultValue != null && !"".equals(defaultValue)) {
        				obj.put("defaultValue", defaultValue);
        			}else {
        				obj.put("defaultValue", "");
        			}
        			String MessageType = getDataType.get(0).getMessageType();
        			if(MessageType != null && !"".equals(MessageType)) {
        				// A message type of 0000 skips the dictionary and gets a fixed label. Any
        				// other code is resolved through dictMsgtypeMapper, and sttp keeps the raw
        				// code either way.
        				if("0000".equals(MessageType)) {
        					obj.put("sttp", "0000");
        					obj.put("MessageType", "所有类型");
        				}else {
        					obj.put("sttp", MessageType);
        					obj.put("MessageType",dictMsgtypeMapper.selectdetial(MessageType));
        				}
        			}else {
        				obj.put("MessageType", "");
        			}
        			String ElementKey = getDataType.get(0).getElementKey();
        			// colKeys always carries the raw element key, even when it is null. The two
        			// sentinel keys get fixed labels instead of a dictionary name.
        			obj.put("colKeys", ElementKey);
        			if("0xQQQQQQQQ".equals(ElementKey))
        			{
        				obj.put("ElementKey", "唯一UUID主键");
        			}else if("0xZZZZZZZZ".equals(ElementKey))
        			{
        				obj.put("ElementKey", "字段默认值");
        			}else if(ElementKey != null && !"".equals(ElementKey)) {
        				obj.put("colKeys", ElementKey);
        				obj.put("ElementKey", dictElementMapper.selectcolName(ElementKey));
        			}
        			else {
        				obj.put("ElementKey", "");
        			}
        			String stationType = getDataType.get(0).getStationType();
        			if(stationType != null && !"".equals(stationType)) {
        				obj.put("stationType", stationType);
        				// Station types are a comma-separated list of integer codes. Each code is
        				// looked up and its detail text is appended with a trailing comma, so
        				// "1,3" gives the two names joined and ending in a comma. A code that is
        				// not numeric throws NumberFormatException.
        				String [] aa = stationType.split(",");
        				String ret ="";
        				for(int j=0;j<aa.length;j++) {
        					String codea = aa[j];
        					 ret += dictStationtypeMapper.selectByPrimaryKey(Integer.parseInt(codea)).getDetial() + ",";
        				}
        				obj.put("stationTypeName", ret);
        			}else {
        				obj.put("stationType", "");
        				obj.put("stationTypeName", "");
        			}
        		}else {
        			obj.put("defaultValue", "");
        			obj.put("MessageType", "");
        			obj.put("ElementKey", "");
        			obj.put("stationType", "");
        			obj.put("stationTypeName", "");
        		}
            	cu.getData().add(obj);
            }
            // code 0 and a count equal to the number of columns read from the table.
            cu.setCode(0);
            cu.setCount(table.size());
		return cu;
	}

	@Override
	public String ParaDataallocation(HttpServletRequest request) {
		ParaDataallocation table = new ParaDataallocation();
		// YES becomes "1" and NO becomes "0"; any other value leaves IsAuto unset on the entity.
		String IsAuto = request.getParameter("IsAuto");
		if("YES".equals(IsAuto)) {
			table.setIsAuto("1");
		}else if("NO".equals(IsAuto)){
			table.setIsAuto("0");
		}
		String ElementKey = request.getParameter("ElementKey");
		String FieldName = request.getParameter("FieldName");
		String MessageType = request.getParameter("MessageType");
		String IsKey = request.getParameter("IsKey");
		String AllowNull = request.getParameter("AllowNull");
		String TableName = request.getParameter("TableName");
		String stationType = request.getParameter("stationType");
		String defaultValue = request.getParameter("defaultValue");
		// DbId is required, and a missing or non-numeric value throws NumberFormatException before
		// anything is saved.
		int DbId = Integer.parseInt(request.getParameter("DbId"));
		table.setElementKey(ElementKey);
		table.setFieldName(FieldName);
		table.setMessageType(MessageType);
		table.setIsKey(IsKey);
		table.setAllowNull(AllowNull);
		table.setTableName(TableName);
		table.setDbId(DbId);
		table.setStationType(stationType);
		table.setDefaultValue(defaultValue);
		JSONObject json = new JSONObject();
		
		// 已配置的测站类型须与本次提交的一致
		List<ParaDataallocation> listElements = bdaMapper.listElements(DbId, TableName);
		// The check runs only when the table already has mappings and both lists are non-empty;
		// otherwise any submission passes. The counts must be equal and each stored code must find
		// a match. For example, "2,1" against stored "1,2" gives bj 2 and passes, while "1,3"
		// against "1,2" gives bj 1 and is rejected.
		if(listElements.size()>0) {
			String sat = listElements.get(0).getStationType();
			if(stationType != null && !"".equals(stationType) && sat != null && !"".equals(sat)) {
				String[] aa = stationType.split(",");
				String[] bb = sat.split(",");
				if(aa.length!=bb.length) {
					json.put("message", "请正确选择测站类型");
					json.put("status", false);
					return json.toString();
				}else {
					int bj=0;
					for(int i=0;i<aa.length;i++) {
						for(int j=0;j<bb.length;j++) {
							if(aa[i].equals(bb[j]))
								bj++;
						}
					}
					if(bj!=bb.length) {
						json.put("message", "请正确选择测站类型");
						json.put("status", false);
						return json.toString();
					}
				}
			}}
		
		//先去数据库检查是否已有相同的
		List<ParaDataallocation> getDataType = bdaMapper.getDataType(DbId, TableName, FieldName);		
		// An existing mapping is updated and the response is success either way. A new mapping is
		// inserted, and 失败 is returned when no row was inserted.
		if(getDataType != null && getDataType.size() > 0) {
			int insertu = bdaMapper.UPParaDataallocation(table);
			if(insertu>0) {
				json.put("message", "成功");
				json.put("status", true);
			}else {
				json.put("message", "成功");
				json.put("status", true);
			}
		}else {
			int insertu = bdaMapper.ParaDataallocation(table);
			if(insertu>0) {
				json.put("message", "成功");
				json.put("status", true);
			}else {
				json.put("message", "失败");
				json.put("status", false);
			}
		}
		return json.toString();
	}

	@Override
	public int ParaDataallocationDel(int ID) {
		// Returns the mapper's result for deleting the mapping with this ID.
		return bdaMapper.ParaDataallocationDel(ID);
	}

	@Override
	public List<Object> listElements(int databasename, String tables) {
		
		// Returns a one-element array. Its object holds the first mapping's station type codes and
		// their names. With no mappings, or no station types, the object is empty.
		List<ParaDataallocation> listElements = bdaMapper.listElements(databasename, tables);
		JSONArray gateArray = new JSONArray();
		 JSONObject obj = new JSONObject();
		if(listElements.size()>0) {
        	String stationType = listElements.get(0).getStationType();
			if(stationType != null && !"".equals(stationType)) {
				obj.put("stationType", stationType);
				String [] aa = stationType.split(",");
				String ret ="";
				for(int j=0;j<aa.length;j++) {
					String codea = aa[j];
					 ret += dictStationtypeMapper.selectByPrimaryKey(Integer.parseInt(codea)).getDetial() + ",";
				}
				obj.put("stationTypeName", ret);
			}
		}
		gateArray.add(obj);		
		return gateArray;
	}

	@Override
	public JSONObject getDefaultValue(HttpServletRequest request) {
		// data is the raw list of matching mappings, which may be empty, and status is always 200.
		int DbId = Integer.parseInt(request.getParameter("DbId"));
		String TableName  = request.getParameter("TableName");
		String FieldName = request.getParameter("FieldName");
		List<ParaDataallocation> getDataType = bdaMapper.getDataType(DbId, TableName, FieldName);	
		JSONObject json = new JSONObject();
		json.put("data", getDataType);
		json.put("status", 200);
		return json;
	}

}
