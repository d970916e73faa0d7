/*
 * Links one station, by id and name, to a camera record made of ys7Id, a video id, a channel and a
 * video URL. All of these are plain strings with no format checks, so an empty or malformed URL
 * passes through unchanged.
 */
package com.misaza.gwmange.pojo;

/**
 * 测站与摄像头的对应
 */
public class StVideo {
    private Integer id;

    private String stationId;

    private String stationName;

    private String ys7Id;

    private String videoId;

    private String videoUrl;

    /**
     * Because channel is a string, "1" and "01" are kept as different values.
     */
    private String channel;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getYs7Id() {
        return ys7Id;
    }

    public void setYs7Id(String ys7Id) {
        this.ys7Id = ys7Id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
