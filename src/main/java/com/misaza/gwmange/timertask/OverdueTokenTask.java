/*
 * Removes tokens that are at least one hour old from the shared StartTask.tokenVOList.
 */
package com.misaza.gwmange.timertask;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.misaza.gwmange.pojo.vo.TokenVO;
import com.misaza.gwmange.starttask.StartTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OverdueTokenTask {
	
	//去掉tokenVOList中存在超过1小时的token
	public void run() {
		// The list stays locked for both the scan and the removal, against other code that locks
		// the same list.
		synchronized(StartTask.tokenVOList){
			// Expired tokens are gathered first and removed afterwards, because removing inside
			// the for-each loop would throw ConcurrentModificationException.
			List<TokenVO> delTokenVOList = new ArrayList<>();
			Date nowTime = DateUtil.date();
			for (TokenVO tokenVO : StartTask.tokenVOList) {
				long betweenHour = overdueToken(tokenVO, nowTime);
				if (betweenHour >=1) {
					delTokenVOList.add(tokenVO);
				}
			}
			StartTask.tokenVOList.removeAll(delTokenVOList);
		}
	}
	
	//计算token创建时间到当前时间相差的小时数
	public long overdueToken(TokenVO tokenVO, Date nowTime) {
		Date startTime = tokenVO.getDate();
		// The count is in whole hours, rounded down: 59 minutes gives 0 and the token stays, 61
		// minutes gives 1 and it is removed.
		return DateUtil.between(startTime, nowTime, DateUnit.HOUR);
	}

}
