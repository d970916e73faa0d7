/*
 * Declares one query listing ParaError records, taking no filter.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.ParaError;

import java.util.List;

public interface ParaErrorService {
    List<ParaError> listParaError();
}
