/*
 * Declares one query returning all OperType entries as a JSON array.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONArray;

public interface DictOpertypeService {
    JSONArray listAllOperType();
}
