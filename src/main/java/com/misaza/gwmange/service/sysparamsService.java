/*
 * Offers one read returning the sysparams list, taking no filter arguments.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.sysparams;

import java.util.List;

public interface sysparamsService {

	List<sysparams> getSysparamslist();
}
