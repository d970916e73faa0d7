/*
 * Declares one query listing ParaSum records, taking no filter.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.ParaSum;

import java.util.List;

public interface ParaSumService {
    List<ParaSum> listSum();
}
