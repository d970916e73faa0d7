package com.misaza.gwmange.pojo;

/**
 * 操作日志. No code reads or writes a field of it yet.
 */
public class LogOperation {
}
