/*
 * MyBatis mapper for StVideo records. It adds, updates and removes by Integer id, looks one up by
 * station, id or video id, and lists videos by code, company, system, a String id or a map of
 * filters. Paged lists take a page int and have a count method with the same filter.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.StVideo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface StVideoMapper {

    /**
     * removebyYs7Id and removebyId both take an Integer but run different statements, so the name
     * picks the column the id is matched on.
     */
    int removebyYs7Id(Integer id);
    int removebyId(Integer id);

    int addVideo(StVideo video);

    /**
     * The three getVideo methods each return one record: null for no match, an exception for
     * several.
     */
    StVideo getVideoByStation(String stationId);
    StVideo getVideoById(int id);
    StVideo getVideoByVideoId(String videoId);

    /**
     * Takes a page number plus code. countVideo(code) supplies the matching total.
     */
    List<StVideo> listVideo(@Param("page") int page,@Param("code") String code);

    List<StVideo> listVideoByUser(@Param("code") String code);

    List<StVideo> listVideoBySys(@Param("id") int id);

    int countVideo( @Param("code") String code);

    int updateVideo(StVideo video);

    /**
     * Paired with countVideoCompanyId, and listVideoByDahua pairs with countVideoByDahua the same
     * way.
     */
    List<StVideo> listVideoCompanyId(@Param("page") int page,@Param("companyId") String companyId);

    int countVideoCompanyId(@Param("companyId") String companyId);

    List<StVideo> listVideoByDahua(@Param("page") int page,@Param("id") String id);

    int countVideoByDahua(@Param("id") String id);

    List<StVideo> listVideoByYs7(@Param("ys7") String ys7);

    /**
     * The map is bound as paramMap, so keys are read as paramMap.key. listVideoBySysAndYs below
     * uses the same binding.
     */
    List<StVideo> listVideoByUserAndYs(@Param("paramMap") Map<String, Object> paramsMap);

    List<StVideo> listVideoBySysAndYs(@Param("paramMap") Map<String, Object> paramsMap);
}
