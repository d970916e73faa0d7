/*
 * Manages saved connection records for external databases, and reads the table names of one of
 * those databases through five numbered connection slots held as static fields in DatabaseUtil2.
 * ParaDatabaseMapper stores each record, and the record's connid (1 to 5) picks the slot it uses.
 * Intdatabase reports which slot numbers no record has taken yet. addParameters and
 * modifyParameters test the submitted credentials with DatabaseUtil2.getConn before they write
 * anything. listParaDatabase sets up the chosen slot, reads the table names and then tears the
 * slot down again, and delDatabase also removes allocation rows through ParaDataallocationMapper.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.dao.DictMsgtypeMapper;
import com.misaza.gwmange.dao.ParaDataallocationMapper;
import com.misaza.gwmange.dao.ParaDatabaseMapper;
import com.misaza.gwmange.pojo.ParaDataallocation;
import com.misaza.gwmange.pojo.ParaDatabase;
import com.misaza.gwmange.service.ParaDatabaseService;
import com.misaza.gwmange.util.DatabaseUtil2;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParaDatabaseServiceImpl implements ParaDatabaseService {
	PreparedStatement stat = null;
	ResultSet rs = null;
	@Autowired
	ParaDatabaseMapper paraDatabaseMapper;
	@Autowired
	DictMsgtypeMapper dictMsgtypeMapper;
	@Autowired
	DictElementMapper dictElementMapper;
	@Autowired
	ParaDataallocationMapper bdaMapper;
	
	/**
	 * Builds a fastjson array of {data: id, value: label} pairs, one per stored record; JSONArray
	 * is itself a List, which is why it can be returned directly. For example, dbName "hydro",
	 * dbUrl "host1" and instanceName "SQLEXPRESS" give "hydro(host1-SQLEXPRESS)" when isInstance
	 * is 1, and "hydro(host1)" otherwise, including when isInstance is null.
	 */
	@Override
	public List<Object> listdatabase() {
		JSONArray gateArray = new JSONArray();
		List<ParaDatabase> listdatabase = paraDatabaseMapper.listdatabase();
		for (ParaDatabase database : listdatabase) {
			JSONObject job = new JSONObject();
			Integer id = database.getId();
			String dbName = database.getDbName();
			String dbUrl = database.getDbUrl();
			String name = null;
			if (database.getIsInstance() != null && database.getIsInstance() == 1) {
				name = dbName + "(" + dbUrl+"-"+database.getInstanceName()+ ")";
			}else {
				name = dbName + "(" + dbUrl+ ")";
			}
			job.put("data", id);
			job.put("value", name);
			gateArray.add(job);
		}
		return gateArray;
	}

	/**
	 * The method is synchronized because it reads and reassigns DatabaseUtil2's static connN and
	 * dataSourceN fields, which every caller shares. Only the first record returned for the id is
	 * used, so an unknown id throws IndexOutOfBoundsException before the try block is reached.
	 */
	@Override
	public synchronized List<String> listParaDatabase(Integer id) {
		List<ParaDatabase> listParaDatabase = paraDatabaseMapper.selectdatabase(id);
		String DRIVER = listParaDatabase.get(0).getDbDriver();
		String URL =  listParaDatabase.get(0).getUrl();
		String USERNAME =listParaDatabase.get(0).getUsername();
		String PASSWORD =listParaDatabase.get(0).getPassword();
		// 连接池id
		int connid = listParaDatabase.get(0).getConnid();
		List<String> tableNames = null;
		try {
			String biao = "";
			// Sets up the slot named by connid. For a connid outside 1 to 5, biao stays "", so no
			// table names are read and the method returns null.
			if (connid==1) {
				biao = DatabaseUtil2.Connection1( DRIVER, URL, USERNAME, PASSWORD);
			}else if(connid==2){
				biao = DatabaseUtil2.Connection2( DRIVER, URL, USERNAME, PASSWORD);
			}else if(connid==3){
				biao = DatabaseUtil2.Connection3( DRIVER, URL, USERNAME, PASSWORD);
			}else if(connid==4){
				biao = DatabaseUtil2.Connection4( DRIVER, URL, USERNAME, PASSWORD);
			}else if(connid==5){
				biao = DatabaseUtil2.Connection5( DRIVER, URL, USERNAME, PASSWORD);
			}
			if ("1".equals(biao)) {
				//判断当前连接是否关闭
				if (connid==1) {
					// Reuses the slot's open connection and only fetches a new one when the field
					// is null or already closed; the other four branches do the same for their own
					// slot.
					if (DatabaseUtil2.conn1 == null || DatabaseUtil2.conn1.isClosed()) {
						DatabaseUtil2.conn1=DatabaseUtil2.getConnection1();
					}
					tableNames = DatabaseUtil2.getTableNames(DatabaseUtil2.conn1);
				}else if(connid==2){
					if (DatabaseUtil2.conn2 == null || DatabaseUtil2.conn2.isClosed()) {
						DatabaseUtil2.conn2=DatabaseUtil2.getConnection2();
					}
					tableNames = DatabaseUtil2.getTableNames(DatabaseUtil2.conn2);
				}else if(connid==3){
					if (DatabaseUtil2.conn3 == null || DatabaseUtil2.conn3.isClosed()) {
						DatabaseUtil2.conn3=DatabaseUtil2.getConnection3();
					}
					tableNames = DatabaseUtil2.getTableNames(DatabaseUtil2.conn3);
				}else if(connid==4){
					if (DatabaseUtil2.conn4 == null || DatabaseUtil2.conn4.isClosed()) {
						DatabaseUtil2.conn4=DatabaseUtil2.getConnection4();
					}
					tableNames = DatabaseUtil2.getTableNames(DatabaseUtil2.conn4);
				}else if(connid==5){
					if (DatabaseUtil2.conn5 == null || DatabaseUtil2.conn5.isClosed()) {
						DatabaseUtil2.conn5=DatabaseUtil2.getConnection5();
					}
					tableNames = DatabaseUtil2.getTableNames(DatabaseUtil2.conn5);
				}
			}
		} catch (Exception e) {
			// 出错时返回已取得的表名
			e.printStackTrace();
		} finally {
			//关闭连接
			if (connid==1) {
				 // This block runs whether or not the read succeeded, so after every call the
				 // slot's connection has been passed to its close method and its dataSource field
				 // set to null.
				 DatabaseUtil2.closeConnection1(DatabaseUtil2.conn1);
				 DatabaseUtil2.dataSource1=null;
			}else if(connid==2){
				DatabaseUtil2.closeConnection2(DatabaseUtil2.conn2);
				DatabaseUtil2.dataSource2=null;
			}else if(connid==3){
				DatabaseUtil2.closeConnection3(DatabaseUtil2.conn3);
				DatabaseUtil2.dataSource3=null;
			}else if(connid==4){
				DatabaseUtil2.closeConnection4(DatabaseUtil2.conn4);
				DatabaseUtil2.dataSource4=null;
			}else if(connid==5){
				DatabaseUtil2.closeConnection5(DatabaseUtil2.conn5);
				DatabaseUtil2.dataSource5=null;
			}
		}
		// The result is null when connid is outside 1 to 5, when slot setup does not return "1",
		// or when an exception is thrown before getTableNames returns.
		return tableNames;
	}

	/**
	 * Returns 2 when a record with the same url already exists, 1 when the connection test passes
	 * and exactly one row is inserted, and 0 in every other case.
	 */
	@Override
	public int addParameters(HttpServletRequest request) {
		int aa=0;
		String dbDriver = request.getParameter("dbDriver");
		String url = request.getParameter("url");
		String username = request.getParameter("username");
		String password = request.getParameter("password");
		String dbType = request.getParameter("dbType");
		String dbUrl = request.getParameter("dbUrl");
		String dbPort = request.getParameter("dbPort");
		String dbName = request.getParameter("dbName");
		String stationBM = request.getParameter("stationBM");
		String storageRules = request.getParameter("storageRules");
		// These two parses sit outside the try block, so a missing or non-numeric connid or
		// isInstance throws NumberFormatException to the caller instead of producing 0.
		int connid = Integer.parseInt(request.getParameter("connid"));		
		Integer isInstance = Integer.parseInt(request.getParameter("isInstance"));	
		String instanceName = request.getParameter("instanceName");		
		// The duplicate check runs before the connection test, so a url that is already registered
		// is rejected without any attempt to connect.
		ParaDatabase selectByUrl = paraDatabaseMapper.selectByUrl(url);
		if (selectByUrl!=null) {
			return 2;
		}
		ParaDatabase pdb=new ParaDatabase();
		try {	
		// Only a "1" result counts as a working connection; any other value skips the insert and
		// leaves the result at 0.
		String biao = DatabaseUtil2.getConn(dbDriver, url, username, password);
			if (!"1".equals(biao)) {
				aa=0;
			}else {
				pdb.setDbDriver(dbDriver);
				pdb.setUrl(url);
				pdb.setUsername(username);
				pdb.setPassword(password);
				pdb.setDbType(dbType);
				pdb.setDbUrl(dbUrl);
				pdb.setDbPort(dbPort);
				pdb.setDbName(dbName);
				pdb.setConnid(connid);
				pdb.setStationCoding(stationBM);
				pdb.setStorageRules(storageRules);
				pdb.setIsInstance(isInstance);
				pdb.setInstanceName(instanceName);
			int jii = paraDatabaseMapper.addParameters(pdb);
			if (jii==1) {
				aa=1;
			}else {
				aa=0;}
			}
		} catch (Exception e2) {
			System.out.println(e2.getMessage());
			aa= 0;
		}
		return aa;
	}

	/**
	 * Deletes the record first and then any allocation rows linked to the same id. When allocation
	 * rows exist, the result is 1 only if the record delete affected exactly one row and at least
	 * one allocation row was removed. When none exist, the result is the record delete count as it
	 * stands.
	 */
	@Override
	public int delDatabase(int id) {
		int i = paraDatabaseMapper.delDatabase(id);
		List<ParaDataallocation> listPDAID = bdaMapper.listPDAID(id);
		if (listPDAID.size()>0) {
			int j=bdaMapper.delTable(id);
			if (i==1&&j>0) {
				return 1;
			}
			return 0;
		}
		return i;
	}

	@Override
	public List<ParaDatabase> listParameters(int id) {
		List<ParaDatabase> listParameters = paraDatabaseMapper.selectdatabase(id);
		return listParameters;
	}

	@Override
	public int countDarabase() {
		return paraDatabaseMapper.countDarabase();
	}

	/**
	 * Returns 0 when the connection test does not give "1" or any exception is thrown. Otherwise
	 * it returns 1 once updateParameters returns, without looking at how many rows were changed.
	 * The id, connid and isInstance parses throw NumberFormatException outside the try block when
	 * those parameters are missing or not numeric.
	 */
	@Override
	public int modifyParameters(HttpServletRequest request) {
		int id = Integer.parseInt(request.getParameter("id"));
		String dbDriver = request.getParameter("dbDriver");
		String url = request.getParameter("url");
		String username = request.getParameter("username");
		String password = request.getParameter("password");
		String dbType = request.getParameter("dbType");
		String dbUrl = request.getParameter("dbUrl");
		String dbPort = request.getParameter("dbPort");
		String dbName = request.getParameter("dbName");
		String stationBM = request.getParameter("stationBM");
		String storageRules = request.getParameter("storageRules");
		int connid = Integer.parseInt(request.getParameter("connid"));
		Integer isInstance = Integer.parseInt(request.getParameter("isInstance"));	
		String instanceName = request.getParameter("instanceName");	
		ParaDatabase pdb=new ParaDatabase();
		try {
		String biao = DatabaseUtil2.getConn(dbDriver, url, username, password);
			if (!"1".equals(biao)) {
				return 0;
			}else {
				pdb.setId(id);
				pdb.setDbDriver(dbDriver);
				pdb.setUrl(url);
				pdb.setUsername(username);
				pdb.setPassword(password);
				pdb.setDbType(dbType);
				pdb.setDbUrl(dbUrl);
				pdb.setDbPort(dbPort);
				pdb.setDbName(dbName);
				pdb.setConnid(connid);
				pdb.setStationCoding(stationBM);
				pdb.setStorageRules(storageRules);
				pdb.setIsInstance(isInstance);
				pdb.setInstanceName(instanceName);
				paraDatabaseMapper.updateParameters(pdb);
				
				return 1;
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			return 0;
			
		}
	}

	/**
	 * Lists the slot numbers 1 to 5 that no stored record uses as its connid. For example, records
	 * with connids 2 and 4 leave [1, 3, 5].
	 */
	@Override
	public List<Integer> Intdatabase() {
		List<Integer> person = new ArrayList<Integer>();
		person.add(1);
		person.add(2);
		person.add(3);
		person.add(4);
		person.add(5);		
		List<ParaDatabase> listdatabase = paraDatabaseMapper.listdatabase();
		for (int j = 0; j < listdatabase.size(); j++) {
			int connid = listdatabase.get(j).getConnid();
			for (int i = 0; i < person.size(); i++) {
				if (connid==person.get(i)) {
					// get(i) returns an Integer, so this calls remove(Object) and drops the
					// matching value, not the element at index i.
					person.remove(person.get(i));
				}
			}			
		}
		return person;
	}

	@Override
	public int selectdataCount(String dbType, String dbUrl, String dbName) {
		int count = paraDatabaseMapper.selectdataCount( dbType, dbUrl, dbName);
		return count;
	}

	/**
	 * The record id comes from the "databasename" parameter. The record is loaded, its station
	 * coding is replaced, and it is saved through addStationCoding. The result is 1 when exactly
	 * one row changed and 2 otherwise, and an unknown id throws IndexOutOfBoundsException.
	 */
	@Override
	public int addStationCoding(HttpServletRequest request) {
		int id = Integer.parseInt(request.getParameter("databasename"));
		String stationCoding = request.getParameter("stationCoding");
		List<ParaDatabase> selectdatabase = paraDatabaseMapper.selectdatabase(id);
		ParaDatabase pdb = selectdatabase.get(0);
		pdb.setId(id);
		pdb.setStationCoding(stationCoding);
		int ji = paraDatabaseMapper.addStationCoding(pdb);
		if (ji==1) {
			return 1;
		}else {
			return 2;
		}
	}

}
