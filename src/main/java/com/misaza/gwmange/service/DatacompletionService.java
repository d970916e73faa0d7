/*
 * Declares two request-driven queries: one returns a string and one returns a count.
 */
package com.misaza.gwmange.service;

import javax.servlet.http.HttpServletRequest;

public interface DatacompletionService {
    String information(HttpServletRequest request);
    int amount(HttpServletRequest request);
}
