package com.misaza.gwmange.pojo;

/**
 * 用户登录信息. No code reads or writes a field of it yet.
 */
public class TUser {
}
