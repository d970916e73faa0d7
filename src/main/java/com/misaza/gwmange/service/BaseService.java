/*
 * Keeps login tokens in the shared StartTask.tokenVOList. getToken finds a user's existing token
 * and refreshes its time, and createToken adds a new one. Both lock on that list, so other code
 * that touches it has to lock the same object.
 */
package com.misaza.gwmange.service;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.misaza.gwmange.pojo.vo.TokenVO;
import com.misaza.gwmange.starttask.StartTask;

public class BaseService {


    /**
     * 获取 登陆用户的token
     *
     * @param userName
     */
    protected TokenVO getToken(String userName) {
        synchronized (StartTask.tokenVOList) {
            for (int i = 0; i < StartTask.tokenVOList.size(); i++) {
                TokenVO tokenVO = StartTask.tokenVOList.get(i);
                // The name match is case-sensitive, and only the first matching entry is refreshed
                // and returned.
                if (tokenVO.getUsername().equals(userName))
                    //已经登陆过就更新时间
                {
                    tokenVO.setDate(DateUtil.date());
                    return tokenVO;
                }
            }
            return null;
        }

    }

    protected TokenVO createToken(String userName, String password, String type) {
        TokenVO tokenVO = new TokenVO();
        tokenVO.setUsername(userName);
        tokenVO.setPassword(password);
        tokenVO.setGrant_type(type);
        tokenVO.setDate(DateUtil.date());
        // simpleUUID gives a random UUID with no hyphens. No check is made for an existing entry
        // for this user; with two entries for one name, getToken returns the earlier one.
        tokenVO.setToken(IdUtil.simpleUUID());
        synchronized (StartTask.tokenVOList) {
            StartTask.tokenVOList.add(tokenVO);
        }
        return tokenVO;
    }
}
