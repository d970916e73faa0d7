/*
 * Provides the API for outside applications under the thirdparty prefix and answers every call
 * with a ThirdPartyJSONResult. Login checks that its three parameters are not blank and hands them
 * to ThirdpartyService. Each of the three water-gate setters first needs the inherited
 * tokenIsOverdue to accept the token. It then needs setVal to parse as a number in [0, 100), and
 * only after that calls the service with the user name from updateToken. The six getter endpoints
 * pass the whole request to the service without checks of their own.
 */
package com.misaza.gwmange.controller;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmange.service.ThirdpartyService;
import com.misaza.gwmange.util.ThirdPartyJSONResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Title:ThirdpartyController<br>
 * Description:第三方接口(提供给第三方应用的接口)Controller<br>
 */
@RestController
@RequestMapping("thirdparty")
public class ThirdpartyController extends BaseController {

	@Autowired
	ThirdpartyService thirdpartyService;
	
	@PostMapping("/restful/login")
	public ThirdPartyJSONResult login(
			@RequestParam("grant_type") String grant_type,
			@RequestParam("username") String username,
			@RequestParam("password") String password) {
		// StrUtil.isBlank rejects null, empty and whitespace-only values. grant_type is checked
		// before the credentials, so a request that is blank in all three gets only the grant-type
		// message.
		if(StrUtil.isBlank(grant_type)){
			return ThirdPartyJSONResult.errorMsg("授权类型不能为空不能为空");
		}
		if(StrUtil.isBlank(password)||StrUtil.isBlank(username)){
			return ThirdPartyJSONResult.errorMsg("用户名密码不能为空");
		}
		
		// The service takes the arguments in the order username, password, grant type, which is
		// not the order of the request parameters.
		return thirdpartyService.login(username, password, grant_type);
	}
	
	/**
	 * 第三方-闸门开度设定
	 * @param id
	 * @param setVal
	 * @param token
	 * @return
	 */
	@PostMapping("/restful/setter/waterGateOpenPos")
	public ThirdPartyJSONResult waterGateOpenPos(@RequestParam("id") String id, @RequestParam("setVal") String setVal, @RequestParam("token") String token) {
		// A false result from the inherited tokenIsOverdue gets the token-expired message, so the
		// token must make it return true before the setter goes on.
		if (!tokenIsOverdue(token)) {
			return ThirdPartyJSONResult.errorMsg("token已经过期");
		}
		Double intvalue;
		try {
			// Double.parseDouble accepts forms such as "12.5", "1e1" or "Infinity". Text that is
			// not a number is caught and gets the bad-value reply.
			intvalue = Double.parseDouble(setVal);
		} catch (NumberFormatException e) {
			return ThirdPartyJSONResult.errorMsg("请输入合适的值");
		}
		// Accepted values run from 0 up to but not including 100. "0" and "99.9" pass, while
		// "100", "-1" and "NaN" fail, and "Infinity" fails because it is not below 100.
		if (intvalue.isNaN() || intvalue < 0 || intvalue >= 100) {
			return ThirdPartyJSONResult.errorMsg("请输入合适的值");
		}
		// The service gets the original setVal string, not the parsed double. updateToken is
		// called only after every check has passed, and the user name from its result is passed
		// on.
		return thirdpartyService.waterGateOpenPos(id, setVal,updateToken(token).getUsername());
	}
	/**
	 * 第三方-闸门流量设定
	 * @param id
	 * @param setVal
	 * @param token
	 * @return
	 */
	@PostMapping("/restful/setter/waterGateFlow")
	public ThirdPartyJSONResult waterGateFlow(@RequestParam("id") String id, @RequestParam("setVal") String setVal, @RequestParam("token") String token) {
		// Uses the same token and [0, 100) range checks as waterGateOpenPos; only the service
		// method called at the end differs.
		if (!tokenIsOverdue(token)) {
			return ThirdPartyJSONResult.errorMsg("token已经过期");
		}
		Double intvalue;
		try {
			intvalue = Double.parseDouble(setVal);
		} catch (NumberFormatException e) {
			return ThirdPartyJSONResult.errorMsg("请输入合适的值");
		}
		if (intvalue.isNaN() || intvalue < 0 || intvalue >= 100) {
			return ThirdPartyJSONResult.errorMsg("请输入合适的值");
		}
		return thirdpartyService.waterGateFlow(id, setVal,updateToken(token).getUsername());
	}
	/**
	 * 第三方-闸后水位设定
	 * @param id
	 * @param setVal
	 * @param token
	 * @return
	 */
	@PostMapping("/restful/setter/waterGateAfterDepth")
	public ThirdPartyJSONResult waterGateAfterDepth(@RequestParam("id") String id, @RequestParam("setVal") String setVal, @RequestParam("token") String token) {
		
		// The after-gate level setting uses the same token check and the same [0, 100) range as
		// the other two setters.
		if (!tokenIsOverdue(token)) {
			return ThirdPartyJSONResult.errorMsg("token已经过期");
		}
		Double intvalue;
		try {
			intvalue = Double.parseDouble(setVal);
		} catch (NumberFormatException e) {
			return ThirdPartyJSONResult.errorMsg("请输入合适的值");
		}
		if (intvalue.isNaN() || intvalue < 0 || intvalue >= 100) {
			return ThirdPartyJSONResult.errorMsg("请输入合适的值");
		}
		return thirdpartyService.waterGateAfterDepth(id, setVal ,updateToken(token).getUsername() );
	}
	

	/**
	 * 提供给第三方 闸门列表
	 * @param request
	 * @return
	 */
	@PostMapping("/restful/getter/waterGateList")
	public ThirdPartyJSONResult waterGateList(HttpServletRequest request) {
		// The service reads the parameters from the raw request. Unlike the setters, the
		// controller makes no token check here.
		return thirdpartyService.waterGateList(request);
	}
	
	/**
	 * 提供给第三方 最新一条闸门实时监测数据
	 * @param request
	 * @return
	 */
	@PostMapping("/restful/getter/waterGateLatestMonitorDataList")
	public ThirdPartyJSONResult waterGateLatestMonitorDataList(HttpServletRequest request) {
		return thirdpartyService.waterGateLatestMonitorDataList(request);
	}
	
	/**
	 * 提供给第三方 最新一条闸门工况信息
	 * @param request
	 * @return
	 */
	@PostMapping("/restful/getter/waterGateLatestWorkInfoList")
	public ThirdPartyJSONResult waterGateLatestWorkInfoList(HttpServletRequest request) {
		return thirdpartyService.waterGateLatestWorkInfoList(request);
	}
	
	/**
	 * 提供给第三方 闸门的报警信息
	 * @param request
	 * @return
	 */
	@PostMapping("/restful/getter/waterGateAlertList")
	public ThirdPartyJSONResult waterGateAlertList(HttpServletRequest request) {
		return thirdpartyService.waterGateAlertList(request);
	}
	
	/**
	 * 提供给第三方 历史监测信息的数据列表
	 * @param request
	 * @return
	 */
	@PostMapping("/restful/getter/waterGateHistoryRecordList")
	public ThirdPartyJSONResult waterGateHistoryRecordList(HttpServletRequest request) {
		return thirdpartyService.waterGateHistoryRecordList(request);
	}
	
	
	/**
	 * 提供给第三方闸门操作日志记录列表
	 * @param request
	 * @return
	 */
	@PostMapping("/restful/getter/waterGateOperateRecordList")
	public ThirdPartyJSONResult waterGateOperateRecordList(HttpServletRequest request) {
		return thirdpartyService.waterGateOperateRecordList(request);
	}

}
