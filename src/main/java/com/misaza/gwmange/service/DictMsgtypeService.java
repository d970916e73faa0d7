/*
 * Declares one query listing all Msgtype entries as untyped objects.
 */
package com.misaza.gwmange.service;

import java.util.List;

public interface DictMsgtypeService {
    List<Object> listMsgtype();
}
