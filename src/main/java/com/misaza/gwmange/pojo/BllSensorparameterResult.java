package com.misaza.gwmange.pojo;

/**
 * Custom-protocol parameter value from a setting reply; same properties as BllSensorparameterNew
 * (copied with BeanUtils), stored in its own table.
 */
public class BllSensorparameterResult extends BllSensorparameterNew {
}
