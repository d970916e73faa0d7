/*
 * Reads and writes per-station factor records through ParaFactorsMapper. The records come in two
 * parallel sets: the plain factor methods, and the "flow" methods that use separate mapper
 * statements. Records are addressed by a station address plus a column key. Saves insert or update
 * depending on an id of 0 or not. delFactors uses RtuInfoMapper to turn a station id into the
 * station alias that serves as the address.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.ParaFactorsMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.pojo.ParaFactors;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.service.ParaFactorsService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParaFactorsServiceImpl implements ParaFactorsService {

	@Autowired
	ParaFactorsMapper paraFactorsMapper;
	@Autowired
	RtuInfoMapper bllNewstMapper;

	@Override
	public ParaFactors getlistParaFactors(Integer id) {
		return null;
	}

	/**
	 * A null record gives false. An id of 0 inserts and any other id updates, and true means at
	 * least one row was affected; the flow variant below follows the same rule.
	 */
	@Override
	public boolean setlistParaFactors(ParaFactors nt, int id) {
		if (nt != null) {
			if (id == 0) {
				int ret = paraFactorsMapper.insertParaFactors(nt);
				if (ret > 0) {
					return true;
				} else {
					return false;
				}

			}else {
				int ret = paraFactorsMapper.updateParaFactors(nt);
				if (ret > 0) {
					return true;
				} else {
					return false;
				}
			}

		} else {
			return false;
		}
	}

	@Override
	public ParaFactors getlistParaFactorsColKey(String stationAddr, String colKey) {
		return paraFactorsMapper.getlistParaFactorsColKey(stationAddr, colKey);
	}

	@Override
	public List<ParaFactors> listParaFactorsAddr(String stationAddr) {
		List<ParaFactors> listParaFactorsAddr = paraFactorsMapper.listParaFactorsAddr(stationAddr);
		return listParaFactorsAddr;
	}

	/**
	 * Looks up the RTU by station id and uses its station alias as the address. All factors under
	 * that address are deleted, and the delete count is returned. When there are no factors to
	 * delete the result is 1, and an unknown station id gives a null RtuInfo, which throws
	 * NullPointerException.
	 */
	@Override
	public int delFactors(String iD) {
		RtuInfo getRtuBystationid = bllNewstMapper.getRtuBystationid(iD);
		String stationAddr = getRtuBystationid.getStationAlias();
		List<ParaFactors> listParaFactorsAddr = paraFactorsMapper.listParaFactorsAddr(stationAddr);
		if (listParaFactorsAddr.size()>0) {
			 return paraFactorsMapper.deleteStationAddr(stationAddr);
		}
		return 1;
	}

	/**
	 * Finds the factor by the "address" and "colKey" request parameters and deletes it by its id.
	 * The result is 0 when no factor matches.
	 */
	@Override
	public int delParaFactors(HttpServletRequest request) {
		String colkey = request.getParameter("colKey");		
		String station_addr = request.getParameter("address");		
		ParaFactors paraFactors = paraFactorsMapper.getlistParaFactorsColKey(station_addr, colkey);
		if (paraFactors == null) {
			return 0;
		}
		int id = paraFactors.getId();
		return paraFactorsMapper.delParaFactors(id);
	}

	@Override
	public List<ParaFactors> selectcolKey(String stationAddr, String colKey) {
		List<ParaFactors> selectcolKey = paraFactorsMapper.selectcolKey(stationAddr, colKey);
		return selectcolKey;
	}

	/**
	 * Only the first matching flow record is deleted, and an empty match list throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public int delcolKey(HttpServletRequest request) {
		String colKeyJg = request.getParameter("colKeyJg");		
		String station_addr = request.getParameter("address");
		List<ParaFactors> selectcolKeyflow = paraFactorsMapper.selectcolKeyflow( station_addr, colKeyJg);
		int id = selectcolKeyflow.get(0).getId();
		return paraFactorsMapper.delParaFactorsflow(id);
	}
	@Override
	public boolean setlistParaFactorsflow(ParaFactors nt, int id) {
		if (nt != null) {
			if (id == 0) {
				int ret = paraFactorsMapper.insertParaFactorsflow(nt);
				if (ret > 0) {
					return true;
				} else {
					return false;
				}

			}else {
				int ret = paraFactorsMapper.updateParaFactorsflow(nt);
				if (ret > 0) {
					return true;
				} else {
					return false;
				}
			}

		} else {
			return false;
		}
	}

	@Override
	public List<ParaFactors> listParaFactorsAddrflow(String stationAddr) {
		List<ParaFactors> listParaFactorsAddr = paraFactorsMapper.listParaFactorsAddrflow(stationAddr);
		return listParaFactorsAddr;
	}

	@Override
	public ParaFactors getlistParaFactorsflow(String stationAddr, String flowCalculation) {
		return paraFactorsMapper.getlistParaFactorsflow(stationAddr, flowCalculation);
	}

	@Override
	public List<ParaFactors> selectcolKeyflow(String stationAddr, String colKeyJg) {
		return paraFactorsMapper.selectcolKeyflow( stationAddr, colKeyJg);
	}
	

}
