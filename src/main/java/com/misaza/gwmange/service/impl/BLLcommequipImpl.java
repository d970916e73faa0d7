/*
 * Spring service that forwards each call unchanged to TBllCommequipMapper and returns its result,
 * adding no checks of its own.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.TBllCommequipMapper;
import com.misaza.gwmange.pojo.TBllCommequip;
import com.misaza.gwmange.service.BLLcommequip;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BLLcommequipImpl implements BLLcommequip{

	@Resource
    TBllCommequipMapper  dao;

	@Override
	public int deleteByPrimaryKey(Integer id) {
		return dao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TBllCommequip record) {
		return dao.insert(record);
	}

	/**
	 * Takes a primitive int id, unlike deleteByPrimaryKey's Integer, so a null id cannot reach
	 * this lookup.
	 */
	@Override
	public TBllCommequip selectByPrimaryKey(int id) {
		return dao.selectByPrimaryKey(id);
	}

	@Override
	public List<TBllCommequip> selectCommequipItems() {
		return dao.selectCommequipItems();
	}

	@Override
	public int updateByPrimaryKey(TBllCommequip record) {
		
		return dao.updateByPrimaryKey(record);
	}
}
