package com.misaza.gwmange.pojo;

/**
 * 工单人员. No code reads or writes a field of it yet.
 */
public class YwOrderPersons {
}
