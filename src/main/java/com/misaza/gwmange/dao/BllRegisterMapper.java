/*
 * MyBatis mapper, registered as registerdao, that reads, inserts and updates BllRegister data.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllRegister;

import org.springframework.stereotype.Repository;

@Repository("registerdao")
public interface BllRegisterMapper {
	public BllRegister get();
	
	int insert(BllRegister register);

	int update(BllRegister register);
}
