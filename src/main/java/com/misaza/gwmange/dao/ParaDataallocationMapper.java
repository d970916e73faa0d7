/*
 * Declares MyBatis access to data-allocation entries as the bean pdadao. Entries are grouped by
 * database id (DbId), table name and field or element key. Callers narrow from database to table
 * to element through the list methods.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ParaDataallocation;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("pdadao")
public interface ParaDataallocationMapper {
    /**
     * The insert is named after the class it stores.
     */
    int ParaDataallocation(ParaDataallocation pda);

    /**
     * The statement reads the capitalised keys DbId, TableName and FieldName.
     */
    List<ParaDataallocation> getDataType(@Param("DbId") int id,@Param("TableName") String tablename,@Param("FieldName") String fieldName );

    int UPParaDataallocation(ParaDataallocation pda);

    /**
     * Bound as ID in capitals, unlike the DbId used elsewhere.
     */
    int ParaDataallocationDel(@Param("ID") int ID);

    /**
     * Deletes by database id rather than by entry id.
     */
    int delTable(@Param("DbId") int ID);

    List<ParaDataallocation> listPDA();

    List<ParaDataallocation> listPDAID(@Param("DbId") int id);

    List<ParaDataallocation> listTablename(@Param("DbId") int id);

    List<ParaDataallocation> listElements(@Param("DbId") int did,@Param("TableName") String table);

    List<ParaDataallocation> listTablenameALL();

    /**
     * Adds ElementKey to the database and table filter of listElements.
     */
    List<ParaDataallocation> listElementsImg(@Param("DbId") int did,@Param("TableName") String table,@Param("ElementKey") String elementKey);
}
