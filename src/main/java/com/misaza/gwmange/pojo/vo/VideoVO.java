package com.misaza.gwmange.pojo.vo;

/**
 * 视频摄像头
 */
public class VideoVO {
}
