/*
 * Spring MVC interceptor whose real work is in preHandle. Requests from blacklisted client IPs are
 * redirected to the context root. Any parameter value that contains an entry of CrosXssFilter.list
 * aborts the request with an exception. Only sessions holding LOGIN_USER pass, and every other
 * request is sent to /login. postHandle and afterCompletion do nothing.
 */
package com.misaza.gwmange.analysis.interceptor;

import com.misaza.gwmange.filter.CrosXssFilter;
import com.misaza.gwmange.util.CustomerIPUtil;
import com.misaza.gwmange.util.DictIpBlacklist;

import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class LoginInterceptor implements HandlerInterceptor {
    /**
     * 在处理器之后，视图渲染之前执行
     */
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           ModelAndView mv) throws Exception {
    }

    /**
     * 在完成渲染之后执行
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
            throws Exception {
    }

    /**
     * 在处理器之前执行
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        // getSession() creates a session when none exists, so even requests that are rejected
        // later get one.
        HttpSession session = request.getSession();
        String ip= CustomerIPUtil.getIpAddress(request);
        if (DictIpBlacklist.countDictIpBlacklistByIp(ip)){
            response.sendRedirect(request.getContextPath() + "/");
            return false;
        }
        Map<String, String[]> maps = request.getParameterMap();
        for(Map.Entry<String,String[]> map : maps.entrySet()) {
            // All values of one parameter are joined in Arrays.toString form with a trailing
            // semicolon and matched by plain substring, e.g. a=x&a=y becomes "[x, y];"; parameter
            // names are never checked.
            String as = Arrays.toString(map.getValue())+";";
            for(String str : CrosXssFilter.list) {
                if(as.contains(str)) {
                    System.out.println(as);
                    throw new Exception("敏感词");
                }
            }
        }
        if (session.getAttribute("LOGIN_USER") != null){
            return true;
        }
        response.sendRedirect(request.getContextPath() + "/login");
        return false;
    }
}
