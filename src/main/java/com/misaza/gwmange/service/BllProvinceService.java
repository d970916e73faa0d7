/*
 * Declares one query returning all provinces as a list of untyped objects.
 */
package com.misaza.gwmange.service;

import java.util.List;

public interface BllProvinceService {
    List<Object> selectProvinceAll();
}
