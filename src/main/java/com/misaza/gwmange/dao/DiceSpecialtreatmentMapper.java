/*
 * Declares a MyBatis read-all and update for special-treatment records, exposed as
 * dictSpecialtreatmentDAO.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DiceSpecialtreatment;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("dictSpecialtreatmentDAO")
public interface DiceSpecialtreatmentMapper {
    /**
     * Takes no filter, so every row the statement selects is returned.
     */
    List<DiceSpecialtreatment>getData();

    int updateDiceSpecialtreatment(DiceSpecialtreatment record);
}
