package com.misaza.gwmange.pojo;

/**
 * 通信设备: the same t_para_commequip row as ParaCommeqip, under the name the insert path uses.
 */
public class TBllCommequip extends ParaCommeqip {
}
