/*
 * Describes the send element's six text children for JAXB, either nested in JindiResult or as a
 * root element of its own. Field access binds the private fields directly, so the getters and
 * setters serve only Java callers. propOrder fixes the order in which the children are written.
 */
package com.misaza.gwmange.pojo.resource;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)                           //按字段绑定xml
@XmlRootElement(name="send")                                    //设置xml根节点名称
@XmlType(propOrder={"error","message_status","error_description","failure_cause","ref_no","gateway"}) //字段的排序，对应到xml文件就是标签的顺序
public class JindiSend {
	private String error;
	// Underscored names are kept because field binding turns each field name into its element
	// name. Renaming a field changes the XML it matches, and the propOrder entry has to change
	// with it.
	private String message_status;
	private String error_description;
	private String failure_cause;
	private String ref_no;
	private String gateway;
	
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getMessage_status() {
		return message_status;
	}
	public void setMessage_status(String message_status) {
		this.message_status = message_status;
	}
	public String getError_description() {
		return error_description;
	}
	public void setError_description(String error_description) {
		this.error_description = error_description;
	}
	public String getFailure_cause() {
		return failure_cause;
	}
	public void setFailure_cause(String failure_cause) {
		this.failure_cause = failure_cause;
	}
	public String getRef_no() {
		return ref_no;
	}
	public void setRef_no(String ref_no) {
		this.ref_no = ref_no;
	}
	public String getGateway() {
		return gateway;
	}
	public void setGateway(String gateway) {
		this.gateway = gateway;
	}
	@Override
	public String toString() {
		// Lists all six fields in propOrder order.
		return "JindiResult [error=" + error + ", message_status=" + message_status + ", error_description="
				+ error_description + ", failure_cause=" + failure_cause + ", ref_no=" + ref_no + ", gateway="
				+ gateway + "]";
	}
	
	
}
