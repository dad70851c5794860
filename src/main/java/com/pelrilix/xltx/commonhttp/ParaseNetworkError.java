/*
 * Turns an exception into display text: a "Failed to connect" message maps to the shared
 * network-error text, and anything else keeps its message.
 */
package com.pelrilix.xltx.commonhttp;

import com.pelrilix.xltx.util.CommonConstant;

/**
 * 描述:网络请求异常
 */
public class ParaseNetworkError {
	private String errorDetail;
	
	public ParaseNetworkError(Exception ex){
		if(ex.getMessage() != null && ex.getMessage().contains("Failed to connect")){
			setErrorDetail(CommonConstant.errorNetwork);
		}else{
			// Concatenating "" turns a null message into the text "null".
			setErrorDetail(ex.getMessage() + "");
		} 
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}
}
