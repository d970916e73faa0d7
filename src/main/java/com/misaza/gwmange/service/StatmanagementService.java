/*
 * Declares one paged listing taking page, limit and request filters, returned as ContextUtil.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.util.ContextUtil;

import javax.servlet.http.HttpServletRequest;

public interface StatmanagementService {
    ContextUtil listStatmanagement(int page, int limit, HttpServletRequest request);

}
