/*
 * Provides helpers for controllers that extend it: looking up and refreshing login tokens held in
 * the shared in-memory list StartTask.tokenVOList, and reading session values, including whether
 * the logged-in user is a system administrator. The token methods work on that list directly, so a
 * token is found only after other code has added it there.
 */
package com.misaza.gwmange.controller;

import cn.hutool.core.date.DateUtil;

import com.misaza.gwmange.pojo.vo.TokenVO;
import com.misaza.gwmange.starttask.StartTask;

import java.util.Iterator;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class BaseController {
     
    //是否系统
    protected String IS_SYSTEM ="IS_SYSTEM";


    //key对应的值
    protected String CODE ="LOGIN_USER";

    /**
     * 判断token是否过期 未过期返回true
     */
    protected boolean tokenIsOverdue(String token) {
        // Scans the shared list for the first entry with an equal token. The result is true when
        // one is found and false otherwise.
        Optional<TokenVO> tokenVO = StartTask.tokenVOList.stream().filter(e -> e.getToken().equals(token)).findFirst();
        return tokenVO.isPresent() ? true : false;
    }

    /**
     * 更新时间
     *
     * @param token
     * @return
     */
    protected TokenVO updateToken(String token) {
        // Locks the shared list so the scan and the date change are not interleaved with other
        // code that synchronizes on the same list.
        synchronized (StartTask.tokenVOList) {
            for (Iterator iterator = StartTask.tokenVOList.iterator(); iterator.hasNext();) {
                TokenVO tokenVO = (TokenVO) iterator.next();
                if (tokenVO.getToken().equals(token)) {
                    // The first matching entry gets the current time and is returned. When no
                    // entry matches, the loop ends and null is returned.
                    tokenVO.setDate(DateUtil.date());
                    return tokenVO;
                }
            }
        }
        return null;
    }

    /**
     * Object 获取 Session
     *
     * @param req
     * @param key
     * @return
     */
    protected Object sessionGet(HttpServletRequest req, String key) {
        HttpSession session = req.getSession();
        return session.getAttribute(key);
    }

    /**
     * 登陆的用户是否系统管理员
     * @param req
     * @return
     */
    protected boolean isSystem(HttpServletRequest req) {
        HttpSession session = req.getSession();
        Integer isSystem = (Integer) session.getAttribute(IS_SYSTEM);
        // The flag is compared with 1; any other number gives false.
        if(isSystem == 1) {
            return true;
        } else {
            return false;
        }
    }
}
