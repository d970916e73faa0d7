/*
 * Declares MyBatis access to configured database connections as the bean pdbdao: listing, insert,
 * update, delete, duplicate counts and a URL lookup.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ParaDatabase;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("pdbdao")
public interface ParaDatabaseMapper {
    List<ParaDatabase> listdatabase();

    List<ParaDatabase> selectdatabase(@Param("id") int id);

    int addParameters(ParaDatabase pdb);

    /**
     * The count for the type, URL and name triple; callers compare it with zero before adding.
     */
    int selectdataCount(@Param("dbType") String dbType, @Param("dbUrl") String dbUrl, @Param("dbName") String dbname);

    int delDatabase(@Param("id") int id);

    int countDarabase();

    int updateParameters(ParaDatabase pdb);

    /**
     * Same three keys as selectdataCount plus the id, for checks during modification.
     */
    int selectdataCountmodify(@Param("dbType") String dbType, @Param("dbUrl") String dbUrl, @Param("dbName") String dbname, @Param("id") int id);

    int addStationCoding(ParaDatabase pdb);

	int updateByPrimaryKeySelective(ParaDatabase pdb);
	
	int insertSelective(ParaDatabase pdb);
	
	/**
	 * Returns one record or null for the URL; several matches make MyBatis throw.
	 */
	ParaDatabase selectByUrl(@Param("url") String url);

	
}
